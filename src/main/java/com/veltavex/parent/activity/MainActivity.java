/*
 * Sets up the toolbar and the navigation drawer, then swaps fragments into R.id.container_body:
 * the home fragment on a fresh start, and whatever a drawer item picks after that. Drawer picks go
 * on the back stack, so Back returns to the screen before; the first home fragment does not. The
 * drawerLayout field is set in onCreate and read by the item listener and setDrawerLocked, so
 * neither may run before onCreate.
 */
package com.veltavex.parent.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.veltavex.parent.R;
import com.veltavex.parent.SETTINGS.fragments.SettingsFragment;
import com.veltavex.parent.academics.fragments.TimeTableFragment;
import com.veltavex.parent.assessment.modelclass.DrawerLocker;
import com.veltavex.parent.communication.fragments.AdministratorFragment;
import com.veltavex.parent.communication.fragments.ParentsFragment;
import com.veltavex.parent.communication.fragments.RealTimeChatFragment;
import com.veltavex.parent.educationworldnews.fragments.EduNewsMainListFragment;
import com.veltavex.parent.fragments.HomeFragment;

/**
 * The signed-in screen: the toolbar the modules share, the drawer, and R.id.container_body, where
 * the home screen and each module's fragments replace one another on the back stack.
 */
public class MainActivity extends AppCompatActivity implements DrawerLocker,
        NavigationView.OnNavigationItemSelectedListener {

    DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer, and it must be added as a
        // drawer listener for the icon to follow the drawer. syncState sets the icon to the
        // drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        // savedInstanceState is null only on a first creation. On recreation the fragment manager
        // restores the fragment it had, and a second HomeFragment would be stacked on top of it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_body, new HomeFragment()).commit();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // An item id that matches no branch falls back to a new HomeFragment.
        Fragment fragment;
        int id = item.getItemId();
        if (id == R.id.nav_settings) {
            fragment = new SettingsFragment();
        } else if (id == R.id.nav_news) {
            fragment = new EduNewsMainListFragment();
        } else if (id == R.id.nav_timetable) {
            fragment = new TimeTableFragment();
        } else if (id == R.id.nav_administrators) {
            fragment = new AdministratorFragment();
        } else if (id == R.id.nav_chat) {
            fragment = new RealTimeChatFragment();
            // The chat fragment gets an empty Bundle, so its getArguments() returns a Bundle and
            // not null.
            fragment.setArguments(new Bundle());
        } else if (id == R.id.nav_parents) {
            fragment = new ParentsFragment();
        } else {
            fragment = new HomeFragment();
        }
        // Each pick pushes one back stack entry, even when the same item is picked twice in a row,
        // and Back pops one entry at a time.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_body, fragment).addToBackStack(null).commit();
        drawerLayout.closeDrawer(GravityCompat.START);
        // Returning true tells NavigationView to show the item as selected.
        return true;
    }

    @Override
    public void setDrawerLocked(boolean shouldLock) {
        // LOCK_MODE_LOCKED_CLOSED shuts the drawer and blocks the swipe that opens it;
        // LOCK_MODE_UNLOCKED brings the usual gestures back.
        drawerLayout.setDrawerLockMode(shouldLock ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                : DrawerLayout.LOCK_MODE_UNLOCKED);
    }
}
