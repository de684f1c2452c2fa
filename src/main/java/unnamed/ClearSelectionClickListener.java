/*
 * Hides the aya controller and clears the book list's row highlight.
 */
package unnamed;

import android.view.View;

class ClearSelectionClickListener implements View.OnClickListener {

    final QuranBookListFragment host;
    ClearSelectionClickListener(final QuranBookListFragment host)
    {
        this.host=host;
    }

    @Override
    public void onClick(View view) {
        host.ayaController.setVisibility(View.INVISIBLE);
        // Passing -1 removes the highlight but leaves the adapter's last sura and aya numbers in
        // place.
        host.pageAdapter.selectPosition(-1);
    }
}
