/*
 * Handles a tap in the sura list. It checks and scrolls to the row and turns the position into a
 * sura number. It gives the list fragment, found by tag, the new page index, headers and sura, and
 * gives the book fragment that sura's first page. Either fragment is skipped when it is not found.
 * Finally the host activity hides its panels and is told that the sura changed.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;

import com.habeshaapps.amharicquran.QuranDetailActivity;

class SuraListItemClickListener implements AdapterView.OnItemClickListener {

    final SuraLoadCallback callback;
    private final SuraIndex suras;
    private final FragmentManager manager;
    private final QuranData quranData;
    SuraListItemClickListener(final SuraLoadCallback callback,SuraIndex suras,FragmentManager manager,QuranData quranData)
    {
        this.callback=callback;
        this.suras=suras;
        this.manager=manager;
        this.quranData=quranData;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        view.setSelected(true);
        callback.fragment.suraList.setItemChecked(position, true);
        callback.fragment.suraList.setSelection(position);
        // The number comes from the sura's own id, not from the position; for example, id "2" at
        // position 1 selects sura 2.
        int suraNum = Integer.parseInt(((Sura) suras.getSuras().get(position)).getId());
        QuranListFragment fragment = (QuranListFragment) manager.findFragmentByTag("QuranListFragment");
        if (fragment != null) {
            if (fragment.adapter != null) {
                fragment.adapter.setPageIndex(suraNum);
                fragment.adapter.notifyDataSetChanged();
            }
            fragment.showArabicHeader(suraNum);
            fragment.showEnglishHeader(suraNum);
            fragment.setCurrentSura(suraNum);
            fragment.hideController();
            fragment.listView.setSelection(0);
        }
        QuranBookFragment bookFragment = (QuranBookFragment) callback.fragment.getActivity().getSupportFragmentManager().findFragmentByTag("QuranBookFragment");
        if (bookFragment != null) {
            // The book page index is 604 minus the page number of the sura's first aya, so page 1
            // gives 603 and page 604 gives 0.
            int page = 604 - quranData.getPageIndex().getPageNumber(suraNum, 1);
            if (page != -1) {
                bookFragment.setCurrentPage(page);
            }
        }
        ((QuranDetailActivity) callback.fragment.getActivity()).hidePanels();
        ((QuranDetailActivity) callback.fragment.getActivity()).onSuraChanged(suraNum);
    }
}
