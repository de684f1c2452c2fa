/*
 * Builds a dialog list of either the current sura's aya numbers or the saved bookmarks. Beside it
 * goes an ItemList of JuzItem targets in the same order, so a tapped row's position picks its
 * target. onCreateDialog needs the host to be QuranDetailActivity with its data already loaded. A
 * tap hands the target to a SuraItemClickListener and then dismisses the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.habeshaapps.amharicquran.QuranDetailActivity;
import com.habeshaapps.amharicquran.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the ayas of the sura being read or, with the argument "bookmarks", the saved bookmarks. A
 * tap moves the shown form to that aya the way the juz list does, and closes the list.
 */
public class AyaListDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {
	private ItemList ayaItems;
	private QuranData quranData;

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final QuranDetailActivity activity = (QuranDetailActivity) getActivity();
		quranData = activity.getQuranData();
		final List items = new ArrayList();
		final ListView list = new ListView(activity);
		final String title;
		if (getArguments() != null && getArguments().getBoolean("bookmarks")) {
			final BookmarkDao bookmarkDao = new BookmarkDao(activity);
			bookmarkDao.open();
			final BookmarkAdapter adapter = new BookmarkAdapter(activity, R.layout.bookmark_listitem_layout,
					R.id.txt_exerpt, bookmarkDao.getBookmarks());
			bookmarkDao.close();
			for (int i = 0; i < adapter.getCount(); i++) {
				final Bookmark bookmark = adapter.getBookmark(i);
				// The juz id is left empty, and the sura and aya come from the bookmark in the
				// same row.
				items.add(new JuzItem("", String.valueOf(bookmark.getSuraNumber()),
						String.valueOf(bookmark.getAyaNumber())));
			}
			list.setAdapter(adapter);
			title = getString(R.string.menu_bookmarks);
		} else {
			final int sura = activity.getCurrentSura();
			final Sura current = (Sura) quranData.getSuraIndex().getSuraMap().get(sura);
			final List numbers = new ArrayList();
			// The verse count is stored as a string, so "7", for example, yields rows 1 to 7.
			for (int aya = 1; aya <= Integer.parseInt(current.getVerseCount()); aya++) {
				numbers.add(String.valueOf(aya));
				items.add(new JuzItem("", String.valueOf(sura), String.valueOf(aya)));
			}
			list.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, numbers));
			title = current.getName();
		}
		ayaItems = new ItemList(items);
		list.setOnItemClickListener(this);
		return new AlertDialog.Builder(activity).setTitle(title).setView(list).create();
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position,
			final long id) {
		// DetailHost wraps this fragment with no list, so the listener has a fragment to act from.
		// A new listener is built for each tap.
		new SuraItemClickListener(new DetailHost(this, null), ayaItems, quranData).onItemClick(parent,
				view, position, id);
		dismiss();
	}
}
