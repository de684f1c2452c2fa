package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.habeshaapps.amharicquran.R;

/**
 * Shows the book as a ViewPager of pages, filled once both the book data and the page data have
 * loaded.
 */
public class QuranBookFragment extends Fragment implements AsyncCallback {
	private SparseArray pageData;
	private QuranPagerAdapter2 pageAdapter;
	int currentPage=1;

	private ViewPager pager;
	private int startPage;
	QuranData bookData;

	private SuraLoader dataLoader;
	private SuraPageLoader pageLoader;
	private ProgressBar loadingBar;

	@Override
	public View a(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_quranbook,
				container, false);
		pager = (ViewPager)rootView.findViewById(R.id.pager);
		loadingBar = (ProgressBar)rootView.findViewById(R.id.QuranBook_pb);
		
		// Arguments are optional; without them startPage keeps its current value.
		if(this.i()!=null)
		startPage = this.i().getInt("alKahfPageNo");
		// Two loaders run independently; the page loader reports back to this fragment through
		// onResult, the data loader through BookDataCallback.
		dataLoader = new SuraLoader(this
				.j(), loadingBar, new BookDataCallback(this));
		dataLoader.execute();

		pageLoader = new SuraPageLoader(
				loadingBar, this.j(), this);
		pageLoader.execute();
		
		pager.setOnPageChangeListener(new QuranBookPageChangeListener(this));

		return rootView;
	}

	public void refreshAdapter() {
		if (pageAdapter != null) {
			pageAdapter.c();
		}
	}

	public void setStartPage(final int startPage) {
		this.startPage = startPage;
	}

	@Override
	public void a(final Bundle state) {
		super.a(state);
		// Starts on the last pager item, which is page 1 because pages are reversed.
		startPage = 604;
		c(true);
	}

	/**
	 * A null result is ignored, so the pager stays empty and keeps any previous adapter.
	 */
	public void showPages(final SparseArray pageData) {
		if (pageData != null) {
			this.pageData = pageData;

			// bookData may still be null here if the page loader finishes before the data loader.
			pageAdapter = new QuranPagerAdapter2(this.j(), m(), this.pageData,bookData);
			pager.setAdapter(pageAdapter);
			pager.setCurrentItem(startPage);
		}
	}

	@Override
	public void onResult(final Object result) {
		final SparseArray data = (SparseArray) result;
		showPages(data);
	}

	public void setCurrentPage(final int page) {
		pager.setCurrentItem(page);
	}

	@Override
	public void r() {
		super.r();

	}

	@Override
	public void t() {
		super.t();
	}
}
