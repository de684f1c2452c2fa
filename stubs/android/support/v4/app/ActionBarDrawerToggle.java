/*
 * Stand-in for the support library's ActionBarDrawerToggle, which no package registry serves in a
 * version that this app's support library (r7) can use. It listens to a DrawerLayout, shows the
 * drawer image as the action bar's home indicator, and opens or closes the drawer when the home
 * button is pressed. Only the members that the app calls are here.
 */
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final int openDrawerContentDescRes;
    private final int closeDrawerContentDescRes;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int drawerImageRes,
            int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.openDrawerContentDescRes = openDrawerContentDescRes;
        this.closeDrawerContentDescRes = closeDrawerContentDescRes;
        // The indicator is set at construction here, while the support library's toggle sets it
        // only when syncState is called.
        activity.getActionBar().setHomeAsUpIndicator(drawerImageRes);
        activity.getActionBar().setHomeActionContentDescription(openDrawerContentDescRes);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home)
            return false;
        if (drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else
            drawerLayout.openDrawer(Gravity.START);
        return true;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.getActionBar().setHomeActionContentDescription(closeDrawerContentDescRes);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.getActionBar().setHomeActionContentDescription(openDrawerContentDescRes);
    }
}
