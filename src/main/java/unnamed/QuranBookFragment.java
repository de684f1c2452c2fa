/*
 * Hosts the book view, a ViewPager of pages built from page data. Creating the view starts two
 * tasks. LoadQuranTask delivers through BookDataCallback into bookData. LoadTranslationTask
 * delivers a SparseArray to onResult, which builds the pager adapter. The adapter takes bookData
 * as it stands when the page data arrives, so the order in which the two tasks finish decides what
 * it receives.
 */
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

public class QuranBookFragment extends Fragment implements AsyncCallback {
	private SparseArray pageData;
	private QuranBookPagerAdapter pageAdapter;
	int currentSura=1;

	private ViewPager pager;
	private int startPage;
	QuranData bookData;

	private LoadQuranTask dataLoader;
	private LoadTranslationTask pageLoader;
	private ProgressBar loadingBar;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_quranbook,
				container, false);
		pager = (ViewPager)rootView.findViewById(R.id.pager);
		loadingBar = (ProgressBar)rootView.findViewById(R.id.QuranBook_pb);
		
		if(this.getArguments()!=null)
		startPage = this.getArguments().getInt("alKahfPageNo");
		dataLoader = new LoadQuranTask(this
				.getActivity(), loadingBar, new BookDataCallback(this));
		dataLoader.execute();

		pageLoader = new LoadTranslationTask(
				loadingBar, this.getActivity(), this);
		pageLoader.execute();
		
		pager.setOnPageChangeListener(new QuranBookPageChangeListener(this));

		return rootView;
	}

	public void refreshAdapter() {
		if (pageAdapter != null) {
			pageAdapter.notifyDataSetChanged();
		}
	}

	public void setStartPage(final int startPage) {
		this.startPage = startPage;
	}

	@Override
	public void onCreate(final Bundle state) {
		super.onCreate(state);
		// 604 is the default start position. onCreate runs before onCreateView, where arguments,
		// if present, override it with "alKahfPageNo"; a Bundle without that key yields 0.
		startPage = 604;
		setHasOptionsMenu(true);
	}

	public void showPages(final SparseArray pageData) {
		if (pageData != null) {
			this.pageData = pageData;

			pageAdapter = new QuranBookPagerAdapter(this.getActivity(), getFragmentManager(), this.pageData,bookData);
			pager.setAdapter(pageAdapter);
			// startPage is applied only here, so setStartPage takes effect only if it is called
			// before the page data arrives.
			pager.setCurrentItem(startPage);
		}
	}

	@Override
	public void onResult(final Object result) {
		showPages((SparseArray) result);
	}

	public void setCurrentPage(final int page) {
		pager.setCurrentItem(page);
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
