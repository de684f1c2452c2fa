/*
 * Subclasses the support-library drawer toggle so that the action bar shows the same fixed title
 * whether the drawer is open or closed. Two activity references are passed in: mActivity goes to
 * the superclass constructor, and activity is used for the title and menu calls.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.habeshaapps.amharicquran.QuranDetailActivity;

/**
 * Drawer toggle that resets the action bar title and calls
 * activity.supportInvalidateOptionsMenu() whenever the drawer opens or closes.
 */
public class DrawerToggle extends ActionBarDrawerToggle {

	final QuranDetailActivity activity;
	private final String title;

	public DrawerToggle(final QuranDetailActivity activity,
			final Activity mActivity, final DrawerLayout drawerLayout,
			final int drawerImageRes, final int openDrawerContentDescRes,
			final int closeDrawerContentDescRes, final String title) {
		super(mActivity, drawerLayout, drawerImageRes, openDrawerContentDescRes,
				closeDrawerContentDescRes);
		this.activity = activity;
		this.title = title;
	}

	@Override
	public void onDrawerClosed(final View view) {
		// The superclass handler runs first, so its drawer-state work is done before the title and
		// the menu are refreshed.
		super.onDrawerClosed(view);
		activity.getActionBar().setTitle(title);
		activity.supportInvalidateOptionsMenu();

	}

	@Override
	public void onDrawerOpened(final View drawerView) {
		super.onDrawerOpened(drawerView);
		activity.getActionBar().setTitle(title);
		activity.supportInvalidateOptionsMenu();
	}
}
