/*
 * Toggles the bookmark of the aya currently selected in the book list. It reads the sura and aya
 * numbers that the page adapter kept from the last row selection. It removes the bookmark if one
 * exists and adds one otherwise, then shows a centered toast and swaps the shared bookmark icon. A
 * new bookmark stores host.ayaPrefix, which BookAyaItemClickListener set on that same selection,
 * so both listeners act on one shared selection.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.habeshaapps.amharicquran.R;

class BookBookmarkClickListener implements View.OnClickListener {
    final QuranBookListFragment host;
    private final ImageView bookmarkIcon;
    BookBookmarkClickListener(final QuranBookListFragment host,ImageView bookmarkicon)
    {
        this.host=host;
        this.bookmarkIcon=bookmarkicon;
    }

    @Override
    public void onClick(View view) {
        int suraNum = host.pageAdapter.getSuraNumber();
        int ayaNum = host.pageAdapter.getAyaNumber();

        // Both names are looked up by sura number in the loaded sura index and passed into the new
        // Bookmark.
        String suraName = ((Sura) host.bookData.getSuraIndex().getSuraMap().get(suraNum)).getArabicName();
        String englishName = ((Sura) host.bookData.getSuraIndex().getSuraMap().get(suraNum)).getEnglishName();
        BookmarkDao bookmarkDao = new BookmarkDao(host.getActivity());
        bookmarkDao.open();
        if (bookmarkDao.isBookmarked(suraNum, ayaNum)) {
            String delSuccess = host.getActivity().getResources().getString(R.string.bookmark_delete_success);
            bookmarkDao.removeBookmark(suraNum, ayaNum);
            Toast toast = Toast.makeText(host.getActivity(), delSuccess, Toast.LENGTH_SHORT);
            host.centerToastText(toast);
            toast.show();
            bookmarkIcon.setImageResource(R.drawable.bookmark_ayaoff_selctor);

        } else {
            long added = bookmarkDao.addBookmark(new Bookmark(suraNum, ayaNum, suraName, englishName, host.ayaPrefix));
            // A result of -1 counts as a failed insert: an error toast is shown and the icon stays
            // in its unbookmarked state.
            if (added != -1) {
                String addSuccess = host.getActivity().getResources().getString(R.string.bookmark_add_success);
                Toast toast = Toast.makeText(host.getActivity(), addSuccess, Toast.LENGTH_SHORT);
                host.centerToastText(toast);
                toast.show();
                bookmarkIcon.setImageResource(R.drawable.bookmark_aya_selector);
            } else {
                String addError = host.getActivity().getResources().getString(R.string.bookmark_add_error);
                Toast toast = Toast.makeText(host.getActivity(), addError, Toast.LENGTH_SHORT);
                host.centerToastText(toast);
                toast.show();

            }
        }
        bookmarkDao.close();

    }
}
