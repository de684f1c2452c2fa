/*
 * Shows one book page inside the book pager. It has a header, a list of the page's verses from the
 * SparseArray it was constructed with, and left and right page images that alternate with page
 * parity. Row taps and the close, share and bookmark buttons go to listener classes that work on
 * this fragment's package-level fields. ayaText and ayaPrefix hold the selected verse, and
 * ayaController is the panel those listeners show or hide.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.habeshaapps.amharicquran.R;

public class QuranBookListFragment extends Fragment {
	private ListView pageListView;
	QuranBookAdapter pageAdapter;
	private TextView pageHeader;
	String ayaText;
	String ayaPrefix;
	RelativeLayout ayaController;
	TextView arabicAyaView;
	TextView translationAyaView;
	QuranData bookData;
	private ImageView leftPageImage;
	private ImageView rightPageImage;
	SparseArray pageData;

	private String headerText;
	private int pageIndex;

	/**
	 * This constructor leaves pageData null, so onCreateView returns no view for an instance built
	 * this way.
	 */
	public QuranBookListFragment() {

	}

	/**
	 * All four values are kept only in fields, not in fragment arguments, so they exist only when
	 * this constructor built the instance.
	 */
	public QuranBookListFragment(final SparseArray pageData,
			final String header, final int pageIndex, final QuranData bookData) {
		this.pageData = pageData;
		headerText = header;
		this.pageIndex = pageIndex;
		this.bookData = bookData;
	}

	/**
	 * Casts the toast's view to LinearLayout and centres the text of its first child; with no
	 * children it changes nothing.
	 */
	public void centerToastText(final Toast t) {
		final LinearLayout toastLayout = (LinearLayout) t.getView();
		if (toastLayout.getChildCount() > 0) {
			final TextView textView = (TextView) toastLayout.getChildAt(0);
			textView.setGravity(Gravity.CENTER);
		}
	}

	/**
	 * Sends the current ayaText through a text/plain ACTION_SEND chooser; any exception from
	 * starting it is only printed.
	 */
	final void shareAya() {
		final String subject = this.getActivity().getResources()
				.getString(R.string.shareAya_subject);
		final String body = ayaText;

		try {
			final Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setType("text/plain");
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			emailIntent.putExtra(Intent.EXTRA_TEXT, body);
			startActivity(Intent.createChooser(emailIntent,
					"Share Verse with:"));

		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * View.setBackground exists only from Jelly Bean (API 16), so older devices use
	 * setBackgroundDrawable.
	 */
	private boolean usesLegacyBackground() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		// A page that the system recreated has no rows; the book's pager puts a new one in its place.
		if (pageData == null)
			return null;
		final View rootView = inflater.inflate(R.layout.fragment_quranbooklist,
				container, false);

		pageListView = (ListView) rootView
				.findViewById(R.id.quran_booklistview);

		pageHeader = (TextView) rootView
				.findViewById(R.id.txt_viewPager_header);

		leftPageImage = (ImageView) rootView
				.findViewById(R.id.left_page_img);

		rightPageImage = (ImageView) rootView
				.findViewById(R.id.right_page_img);

		ayaController = (RelativeLayout) rootView
				.findViewById(R.id.book_aya_controller);

		// For the controller to be covered
		ayaController.setOnClickListener(null);

		final ImageView btnBookmark = (ImageView) rootView
				.findViewById(R.id.book_btn_bookmark_aya);

		pageHeader.setText(headerText);

		final boolean legacyBackground = usesLegacyBackground();

		// Page parity decides which side gets the "mpage" image: index 4 puts it on the right, and
		// index 5 puts it on the left.
		if (pageIndex % 2 == 0) {
			if (legacyBackground) {
				rightPageImage.setBackgroundDrawable(getActivity().getResources()
						.getDrawable(R.drawable.right_mpage_img3));
				leftPageImage.setBackgroundDrawable(getActivity().getResources()
						.getDrawable(R.drawable.left_page_img2));
			} else {
				rightPageImage.setBackground(getActivity().getResources()
						.getDrawable(R.drawable.right_mpage_img3));
				leftPageImage.setBackground(getActivity().getResources()
						.getDrawable(R.drawable.left_page_img2));
			}
		} else {
			if (legacyBackground) {
				rightPageImage.setBackgroundDrawable(getActivity().getResources()
						.getDrawable(R.drawable.right_page_img2));
				leftPageImage.setBackgroundDrawable(getActivity().getResources()
						.getDrawable(R.drawable.left_mpage_img3));
			} else {
				rightPageImage.setBackground(getActivity().getResources()
						.getDrawable(R.drawable.right_page_img2));
				leftPageImage.setBackground(getActivity().getResources()
						.getDrawable(R.drawable.left_mpage_img3));
			}
		}
		// The adapter is rebuilt from the same pageData on each view creation, and the list is
		// scrolled back to the first row.
		pageAdapter = new QuranBookAdapter(this.getActivity(),
				pageData);

		pageListView.setAdapter(pageAdapter);
		pageListView.setSelection(0);

		// The same btnBookmark instance goes to both the row tap listener and the bookmark
		// listener.
		pageListView.setOnItemClickListener(new BookAyaItemClickListener(this, btnBookmark));

		final ImageView btnClose = (ImageView) rootView
				.findViewById(R.id.book_close_aya_controller);

		btnClose.setOnClickListener(new ClearSelectionClickListener(
				this));

		final ImageView btnShare = (ImageView) rootView
				.findViewById(R.id.book_btn_share_aya);

		btnShare.setOnClickListener(new PanelActionClickListener(this));

		btnBookmark.setOnClickListener(new BookBookmarkClickListener(this, btnBookmark));

		return rootView;
	}

	/**
	 * Does nothing before onCreateView has built the adapter.
	 */
	public void refreshAdapter() {
		if (pageAdapter != null)
			pageAdapter.notifyDataSetChanged();
	}
}
