/*
 * Stand-in for the support library's DrawerLayout, which no package registry serves in a version
 * that this app's support library (r7) can use. It is a plain FrameLayout: the child laid out with
 * gravity start is the drawer, shown over the content when open and gone when closed, with no
 * sliding. Only the members that the app calls are here.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findDrawer().setVisibility(View.GONE);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    /**
     * The gravity argument is ignored here, while the support library's DrawerLayout checks the
     * drawer at that gravity.
     */
    public boolean isDrawerOpen(int gravity) {
        return findDrawer().getVisibility() == View.VISIBLE;
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawer();
        if (drawer.getVisibility() != View.VISIBLE) {
            drawer.setVisibility(View.VISIBLE);
            drawer.bringToFront();
            if (listener != null)
                listener.onDrawerOpened(drawer);
        }
    }

    public void closeDrawer(int gravity) {
        View drawer = findDrawer();
        if (drawer.getVisibility() == View.VISIBLE) {
            drawer.setVisibility(View.GONE);
            if (listener != null)
                listener.onDrawerClosed(drawer);
        }
    }

    private View findDrawer() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).gravity == Gravity.START)
                return child;
        }
        throw new IllegalStateException("DrawerLayout has no child with gravity start");
    }
}
