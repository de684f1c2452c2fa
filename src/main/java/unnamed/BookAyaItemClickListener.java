/*
 * Handles a tap on an aya row in the book list. It highlights the row through the host's page
 * adapter and reads back the row's sura and aya numbers. It then either hides the aya controller,
 * or fills the host's shared text fields, checks the bookmark table and shows the controller with
 * a matching icon. BookBookmarkClickListener later reads the same selection and prefix, and swaps
 * the same icon view.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.habeshaapps.amharicquran.R;

class BookAyaItemClickListener implements AdapterView.OnItemClickListener {
    final QuranBookListFragment host;
    private final ImageView bookmarkIcon;
    BookAyaItemClickListener(final QuranBookListFragment host,ImageView bookmarkicon)
    {
        this.host=host;
        this.bookmarkIcon=bookmarkicon;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                     int position, long id) {
        // selectPosition has to run first, because getSuraNumber and getAyaNumber return the
        // values it stores from the Aya at this position.
        host.pageAdapter.selectPosition(position);
        int suraNum = host.pageAdapter.getSuraNumber();
        int ayaNum = host.pageAdapter.getAyaNumber();

        // Aya 0 is a sura header; it can only be selected in suras 1 and 9
        boolean isVisible = false;
        if (ayaNum == 0) {
            if (suraNum == 1 || suraNum == 9) {
                isVisible = true;
            }
        } else {
            isVisible = true;
        }
        if (isVisible) {

            host.arabicAyaView = (TextView) view.findViewById(R.id.book_txt_arabic_aya);
            host.translationAyaView = (TextView) view.findViewById(R.id.book_txt_trans_aya);
            host.ayaText = "\n" + host.arabicAyaView.getText() + "\n \n" + host.translationAyaView.getText();
            // Split limit 6 keeps any text past the fifth space in the last part. The first two
            // parts are the aya number and its dash, so fewer than three leave no words to take.
            String[] parts = host.arabicAyaView.getText().toString().split(" ",6);
            // Example: "5 - a b c d e" splits into "5", "-", "a", "b", "c", "d e", which is six
            // parts, so the prefix is "a b c". "5 - a" gives three parts and the prefix "a ".
            if (parts.length < 3) {
                host.ayaPrefix = "";
            } else if (parts.length == 3) {
                host.ayaPrefix = parts[2] + " ";
            } else if (parts.length == 4) {
                host.ayaPrefix = parts[2] + " " + parts[3] + " ";
            } else {
                host.ayaPrefix = parts[2] + " " + parts[3] + " " + parts[4];
            }
            // The DAO is opened just for this one lookup and closed again before the controller
            // becomes visible.
            BookmarkDao bookmarkDao = new BookmarkDao(host.getActivity());
            bookmarkDao.open();
            if (bookmarkDao.isBookmarked(suraNum, ayaNum)) {
                bookmarkIcon.setImageResource(R.drawable.bookmark_aya_selector);
            } else {
                bookmarkIcon.setImageResource(R.drawable.bookmark_ayaoff_selctor);
            }


            bookmarkDao.close();
            host.ayaController.setVisibility(View.VISIBLE);
        } else {
            host.ayaController.setVisibility(View.INVISIBLE);
        }
    }
}
