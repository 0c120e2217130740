/*
 * Shows the cashless section as a two-column grid of four tiles (balance, statement, notification,
 * top-up) and opens the matching screen when a tile is clicked. onCreateView builds the tile list
 * from string resources and wraps each entry in a CustomGridList for CashlessCustomGridAdapter. It
 * then sets the toolbar title. The adapter reports clicks back through layoutOnClickInterface,
 * which picks a fragment by comparing the tile title with the same strings and swaps it into
 * container_body after a short delay. A badge path turns a stored or pushed wallet notification
 * count into a capped label, and the back key, handled from onResume, replaces the screen with
 * HomeFragment.
 */
package com.veltavex.parent.CASHLESS.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.SuperscriptSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.veltavex.parent.CASHLESS.Adapter.CashlessCustomGridAdapter;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.fragments.NotificationAdmFragment;
import com.veltavex.parent.administration.modelclasses.CustomGridList;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.veltavex.parent.firebaseservices.PushNotificationEvent;
import com.veltavex.parent.fragments.HomeFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CashlessFragment extends Fragment {
    View rootView;

    TextView notifyCountTv;

    //layouts
    LinearLayout layout_statement, layout_balance, layout_topup, layout_notification;

    Animation alphaAnimation;

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    Fragment fragment;

    /**
     * Last wallet notification count, read from preferences by setUpBadge.
     */
    int notifyCount = 0;

    //class
    CheckNetworkConnection checkNetworkConnection;
    JsonParsingURL jsonParsingURL;

    Context context;

    Bitmap bitmap;

    String itemName = null;
    /**
     * Holds the name and description pairs for the tiles; addViewsToLayout turns them into
     * customGridList entries, so this list must be filled before the adapter is built.
     */
    ArrayList<HashMap<String, String>> itemHashList;
    HashMap<String, String> hashMap;
    CashlessCustomGridAdapter cashlessCustomGridAdapter;
    RecyclerView recyclerView;
    List<CustomGridList> customGridList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cashless, container, false);
        context = getActivity();
        // initialiseUI needs rootView and context set just above. setValues then reads the
        // activity's toolbar, so the activity must already hold R.id.toolbar with a txt_toolbar
        // child.
        initialiseUI();
        initializeClass();
        setValues();
        return rootView;
    }

    private void initializeClass() {
        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();
    }

    //Updating UI values
    private void setValues() {
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        TextView tv = (TextView) toolbar.findViewById(R.id.txt_toolbar);
        tv.setText(context.getString(R.string.home_item_cashless));
    }


    private void initialiseUI() {
        alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_animation);
        // This is the activity's support manager, so both tile and back-key transactions replace
        // the activity's container_body rather than a child container.
        fragmentManager = getActivity().getSupportFragmentManager();


        itemHashList = new ArrayList<>();
        recyclerView = rootView.findViewById(R.id.recycler_view);
        customGridList = new ArrayList<>();

        // The order of these calls is the order of the tiles in the grid. The label strings are
        // also the keys matched in onLayoutClick, so a label used here and the one compared there
        // always stay in step.
        itemName = getResources().getString(R.string.label_balance);
        addItemsInHashList(itemName, getResources().getString(R.string.explain_balance));

        itemName = getResources().getString(R.string.label_statement);
        addItemsInHashList(itemName, getResources().getString(R.string.explain_statement));

        itemName = getResources().getString(R.string.label_notification);
        addItemsInHashList(itemName, getResources().getString(R.string.shows_notification_here));

        itemName = getResources().getString(R.string.label_topup);
        addItemsInHashList(itemName, getResources().getString(R.string.explain_topup));

        addViewsToLayout();
    }

    private void addItemsInHashList(String itemName, String itemDescription) {
        // A new map is needed on each call; reusing the previous map would make every list entry
        // point to the same, last-written pair.
        hashMap = new HashMap<>();
        hashMap.put("item_name", itemName);
        hashMap.put("item_description", itemDescription);
        itemHashList.add(hashMap);
    }

    private void addViewsToLayout() {
        for (int i = 0; i < itemHashList.size(); i++) {
            CustomGridList listItem = new CustomGridList(itemHashList.get(i).get("item_name"), itemHashList.get(i).get("item_description"));
            customGridList.add(listItem);
        }

        // Two vertical columns, so the four tiles fill two rows.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        // layoutOnClickInterface is a field initialiser, so it is already set when the adapter
        // receives it here.
        cashlessCustomGridAdapter = new CashlessCustomGridAdapter(context, customGridList, layoutOnClickInterface);
        recyclerView.setAdapter(cashlessCustomGridAdapter);
    }

    CashlessCustomGridAdapter.LayoutOnClickInterface layoutOnClickInterface = new CashlessCustomGridAdapter.LayoutOnClickInterface() {
        @Override
        public void onLayoutClick(final LinearLayout layout, String layoutTitle) {
            Bundle bundle = new Bundle();

            // Dispatch compares the clicked tile's title with the localized labels. Top-up and
            // balance both open BalanceFragment and differ only by the "type" argument.
            if (layoutTitle.equals(context.getString(R.string.label_topup))) {
                fragment = new BalanceFragment();
                bundle.putString("type", context.getString(R.string.label_topup));
                fragment.setArguments(bundle);
            } else if (layoutTitle.equals(context.getString(R.string.label_balance))) {
                fragment = new BalanceFragment();
                bundle.putString("type", context.getString(R.string.label_balance));
                fragment.setArguments(bundle);
            } else if (layoutTitle.equals(context.getString(R.string.label_statement))) {
                fragment = new StatementFragment();
            } else if (layoutTitle.equals(context.getString(R.string.label_notification))) {
                // The notification screen is limited to the "smart_card" category, which is passed
                // under the key held in the notification_category string.
                fragment = new NotificationAdmFragment();
                Bundle fragmentBundle = new Bundle();
                fragmentBundle.putString(getString(R.string.notification_category), "smart_card");
                fragment.setArguments(fragmentBundle);
            }

            // Delayed by 400 ms so the tile's click animation can play before the screen is
            // swapped. The fragment is captured when the tile is clicked, not when the delay ends.
            final Fragment targetFragment = fragment;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    layout.clearAnimation();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    // Tile navigation goes on the back stack, so pressing back from the opened
                    // screen returns here.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.container_body, targetFragment);
                    // Allows state loss: the app may have been stopped during the 400 ms delay.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }, 400);
        }
    };

    private void setUpBadge() {
        // Reads the stored read flag and count and passes both to setNotificationCount; the
        // "wallet_rd" key is used as written.
        boolean isNotificationRead = new SharedPreference().GetBoolean("wallet_rd", context);
        notifyCount = new SharedPreference().GetInt(SharedPreferenceConstant.Wallet_Notify_Count, context);
        setNotificationCount(isNotificationRead, notifyCount);
    }

    private void setNotificationCount(boolean isNotificationRead, int notifyCount) {
        // Examples: a count of 0 hides the badge; 5 unread shows "5"; 150 unread shows "99+" with
        // the plus raised; any count marked as read also hides it.
        if (notifyCount == 0)
            setNotifyCountInvisible();
        else if (!isNotificationRead && notifyCount != 0) {
            if (notifyCount > 99) {
                SpannableString ss = new SpannableString(Math.min(notifyCount, 99) + "+");
                // Characters 2 to 3 of "99+" cover only the plus sign, so only the plus becomes
                // superscript.
                ss.setSpan(new SuperscriptSpan(), 2, 3, 33);
                notifyCountTv.setText(ss);
            } else
                notifyCountTv.setText(String.valueOf(Math.min(notifyCount, 99)));

            if (notifyCountTv.getVisibility() != View.VISIBLE) {
                notifyCountTv.setVisibility(View.VISIBLE);
            }
        } else
            setNotifyCountInvisible();
    }

    private void setNotifyCountInvisible() {
        if (notifyCountTv.getVisibility() != View.GONE) {
            notifyCountTv.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void customEventReceived(PushNotificationEvent event) {
        // A pushed event always counts as unread, so the badge shows whenever the wallet category
        // count is non-zero.
        setNotificationCount(false, event.getWalletCategoryCount());
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events through the listener
        // below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    fragmentManager = getActivity().getSupportFragmentManager();
                    HomeFragment homeFragment = new HomeFragment();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // Back replaces this screen with a new HomeFragment without using the back
                    // stack. Returning true consumes the key, so the activity does not also handle
                    // it.
                    fragmentTransaction.replace(R.id.container_body, homeFragment);
                    fragmentTransaction.commit();

                    return true;
                }
                return false;
            }
        });
    }
}
