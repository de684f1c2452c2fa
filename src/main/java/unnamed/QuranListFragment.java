/*
 * Shows one sura as a list of verses, with Arabic and English headers and a verse controller
 * panel. onCreateView starts two tasks. LoadQuranTask goes through ListDataCallback to fill
 * bookData and suraMap and draw the headers. LoadTranslationTask delivers a SparseArray to
 * onResult, which builds the VerseAdapter. The package-level fields are the state shared with the
 * listener classes: adapter and currentSura drive sura navigation, and ayaText and ayaPrefix carry
 * the tapped verse to sharing and bookmarking.
 */
package unnamed;

import android.content.Intent;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.habeshaapps.amharicquran.R;

import java.util.Map;

public class QuranListFragment extends Fragment implements AsyncCallback {

	/**
	 * Null until the page data arrives; rows can be tapped only after this adapter is attached to
	 * listView.
	 */
	public VerseAdapter adapter;
	/**
	 * Kept between 1 and 114 by the navigation listeners.
	 */
	public int currentSura = 1;
	String ayaText;
	String ayaPrefix;
	QuranData bookData;
	public Map suraMap;
	public ListView listView;
	private TextView arabicHeader;
	private TextView englishHeader;
	private TextView bismillahView;
	RelativeLayout ayaController;

	private ProgressBar loadingBar;

	private LoadQuranTask suraLoader;
	private LoadTranslationTask suraPageLoader;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setHasOptionsMenu(true);
		
	}

	/**
	 * Casts the toast view to LinearLayout and centres the text of its first child.
	 */
	public void centerToastText(final Toast t) {
		final LinearLayout toastLayout = (LinearLayout) t.getView();
		if (toastLayout.getChildCount() > 0) {
			final TextView textView = (TextView) toastLayout.getChildAt(0);
			textView.setGravity(Gravity.CENTER);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_quran_list,
				container, false);

		listView = (ListView) rootView.findViewById(R.id.quran_listview);
		loadingBar = (ProgressBar) rootView.findViewById(R.id.QuranList_pb);
		ayaController = (RelativeLayout) rootView
				.findViewById(R.id.aya_controller);
		// For the controller to be covered
		ayaController.setOnClickListener(null);
		arabicHeader = (TextView) rootView.findViewById(R.id.txt_pageHeader);
		englishHeader = (TextView) rootView
				.findViewById(R.id.txt_pageHeaderEng);
		bismillahView = (TextView) rootView.findViewById(R.id.txt_bismillah);

		// getInt returns 0 for a Bundle that lacks "suraIndex", and currentSura then becomes 0.
		if (getArguments() != null) {
			currentSura = getArguments().getInt("suraIndex");
		}

		suraLoader = new LoadQuranTask(getActivity(), loadingBar,
				new ListDataCallback(this));
		suraLoader.execute();

		suraPageLoader = new LoadTranslationTask(loadingBar,
				getActivity(), this);
		suraPageLoader.execute();

		final ImageView btnPrevSura = (ImageView) rootView
				.findViewById(R.id.btn_prev_sura);
		btnPrevSura.setOnClickListener(new NextSuraClickListener(this));

		final ImageView btnNextSura = (ImageView) rootView
				.findViewById(R.id.btn_next_sura);
		btnNextSura.setOnClickListener(new PreviousSuraClickListener(this));

		final ImageView btnBookmark = (ImageView) rootView
				.findViewById(R.id.btn_bookmark_aya);

		listView.setOnItemClickListener(new AyaItemClickListener(this, btnBookmark));

		final ImageView btnClose = (ImageView) rootView
				.findViewById(R.id.close_aya_controller);

		btnClose.setOnClickListener(new CloseAyaControllerListener(this));

		final ImageView btnShare = (ImageView) rootView
				.findViewById(R.id.btn_share_aya);

		btnShare.setOnClickListener(new ShareAyaClickListener(this));

		// This finds the same view as btnBookmark, so the click listener and the icon updates act
		// on one button.
		final ImageView btnBookmarkAya = (ImageView) rootView
				.findViewById(R.id.btn_bookmark_aya);

		btnBookmarkAya.setOnClickListener(new BookmarkClickListener(this, btnBookmark));

		return rootView;
	}

	/**
	 * Also called by the sura navigation and sura list listeners whenever the shown sura changes.
	 */
	public void hideController() {
		ayaController.setVisibility(View.INVISIBLE);
		if (adapter != null)
			adapter.setSelectedPosition(-1);
	}

	public void setCurrentSura(final int sura) {
		currentSura = sura;
	}

	/**
	 * ayaText is null until a non-bismillah row has been tapped; exceptions from starting the
	 * chooser are only printed.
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
	 * A null result leaves the loading bar visible and no adapter attached.
	 */
	public void showSuras(final SparseArray pageData) {
		if (pageData != null) {
			loadingBar.setVisibility(View.INVISIBLE);
			adapter = new VerseAdapter(getActivity(), currentSura, 1,

					pageData, this.getActivity().getSupportFragmentManager());

			listView.setAdapter(adapter);
		}
	}

	@Override
	public void onResult(final Object result) {
		showSuras((SparseArray) result);
	}

	/**
	 * Joins the localized suraArabic string, a space and the sura's Arabic name; the header is
	 * left unchanged until suraMap is loaded.
	 */
	public void showArabicHeader(final int index) {
		String suraHeaderTxtAr;
		final String suraName;

		suraHeaderTxtAr = this.getActivity().getResources()
				.getString(R.string.suraArabic);

		if (suraMap != null) {
			suraName = ((Sura) suraMap.get(index)).getArabicName();
			suraHeaderTxtAr += " " + suraName;

			// The Arabic text goes through ArabicShaper.shape before it is shown.
			arabicHeader.setText(ArabicShaper.shape(suraHeaderTxtAr));

		}

	}

	/**
	 * Builds "index. name"; for example, index 2 gives "2. " followed by that sura's English name.
	 * Nothing changes before suraMap is loaded.
	 */
	public void showEnglishHeader(final int index) {
		String suraHeaderTxtEn = "";

		if (suraMap != null) {
			suraHeaderTxtEn = ((Sura) suraMap.get(index)).getEnglishName();
			suraHeaderTxtEn = Integer.toString(index) + ". "
					+ suraHeaderTxtEn;

			englishHeader.setText(suraHeaderTxtEn);

		}

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}
}
