package com.veltavex.parent.paymentgateways;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.veltavex.parent.R;

/**
 * Base of the gateway screens: sets the layout the screen names and shows its title in the
 * toolbar, so subclasses can look up their views right after super.onCreate.
 */
public abstract class PaymentBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the toolbar lookup, and every subclass layout must hold
        // R.id.toolbar with a txt_toolbar inside it.
        setContentView(getLayoutResource());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTxt = (TextView) toolbar.findViewById(R.id.txt_toolbar);
        // Called while super.onCreate runs, so a subclass must not rely here on fields it sets
        // after super.onCreate.
        toolbarTxt.setText(setToolbarTxt());
    }

    /** The title shown in the toolbar (what is being paid for). */
    protected abstract String setToolbarTxt();

    /** The layout of the screen. */
    protected abstract int getLayoutResource();
}
