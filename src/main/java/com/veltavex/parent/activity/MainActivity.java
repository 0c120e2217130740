package com.veltavex.parent.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.veltavex.parent.R;
import com.veltavex.parent.assessment.modelclass.DrawerLocker;

/**
 * The signed-in screen: the toolbar the modules share, the drawer, and R.id.container_body, where
 * each module's fragments replace one another on the back stack.
 */
public class MainActivity extends AppCompatActivity implements DrawerLocker {

    DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
    }

    @Override
    public void setDrawerLocked(boolean shouldLock) {
        drawerLayout.setDrawerLockMode(shouldLock ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                : DrawerLayout.LOCK_MODE_UNLOCKED);
    }
}
