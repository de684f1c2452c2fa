/*
 * Forwards a click to the host book list fragment's shareAya.
 */
package unnamed;

import android.view.View;

class PanelActionClickListener implements View.OnClickListener {
    final QuranBookListFragment host;
    PanelActionClickListener(final QuranBookListFragment host)
    {
        this.host=host;
    }

    @Override
    public void onClick(View view) {
        host.shareAya();
    }
}
