/*
 * Pages through 604 Quran pages in reverse: position 0 is page 604. For each position, getItem
 * looks up the page's sura and aya bounds in the page index and builds a title from every sura
 * name on the page. It then assembles a SparseArray with Arabic rows under key 1 and translation
 * rows under key 2 for a new QuranBookListFragment. The adapter reads loadedData and quranData and
 * never modifies them.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.habeshaapps.amharicquran.R;

import java.util.ArrayList;
import java.util.List;

public class QuranBookPagerAdapter extends FragmentStatePagerAdapter {

	private Context						context;
	/**
	 * arabicData and transData are reloaded from loadedData keys 1 and 2 on every loadPageData
	 * call, before buildPageItems reads them.
	 */
	private SectionList					arabicData;
	private SectionList					transData;
	private QuranData					quranData;
	/**
	 * Rebuilt in loadPageData and read right afterwards in getItem, so those two steps must run in
	 * that order.
	 */
	private String						pageTitle;
	private SparseArray loadedData;

	@SuppressWarnings({ "unchecked", })
	public QuranBookPagerAdapter(Context context, FragmentManager fm,
			SparseArray suraData, QuranData quranData) {
		super(fm);
		this.context = context;
		this.quranData = quranData;
		this.loadedData = suraData;
	}

	/**
	 * Keeps both lists the same length, so row i of each list is the same verse. For a sura with a
	 * basmala, its Arabic list holds the basmala at index 0 and aya k at index k, while its
	 * translation list holds aya k at k-1. That is why the loops pair loop with loop-1, and why a
	 * basmala row gets a null translation.
	 */
	private SparseArray buildPageItems(int sura, int start, int endSura, int end) {
		int loop = 0;
		int lpEnd=0;
		List arabicPageItems = new ArrayList();
		List translationPageItems = new ArrayList();
		SparseArray pageItems = new SparseArray();
		
		if(sura == endSura){
			if(hasBasmala(sura)){
				// A page that starts at aya 1 also shows the basmala, so the loop starts at Arabic
				// index 0. Example: sura 2, ayat 1 to 5 gives Arabic indices 0 to 5, and
				// translations null followed by indices 0 to 4.
				if(start == 1){
					loop = start - 1;
					while(loop <= end){
						
						arabicPageItems.add(((SuraSection)arabicData.getSections().get(sura-1)).getAyat().get(loop));
						if(loop == 0){
							translationPageItems.add(null);
						}else{
							translationPageItems.add(((SuraSection)transData.getSections().get(sura-1)).getAyat().get(loop-1));
						}
						loop++;
					}
				}else{
					loop = start;
				
					while(loop <= end){
						
						arabicPageItems.add(((SuraSection)arabicData.getSections().get(sura-1)).getAyat().get(loop));
						translationPageItems.add(((SuraSection)transData.getSections().get(sura-1)).getAyat().get(loop-1));
						loop++;
					}
				}
			}else{
				// Suras 1 and 9 have no separate basmala entry, so both lists use index loop-1.
				loop = start;
				while(loop <= end){
					
					arabicPageItems.add(((SuraSection)arabicData.getSections().get(sura-1)).getAyat().get(loop-1));
					translationPageItems.add(((SuraSection)transData.getSections().get(sura-1)).getAyat().get(loop-1));
					loop++;
				}
			}
		}else{
			loop = start;
			
			// When the page crosses suras, the first sura runs to its last verse, which is parsed
			// from its verse count string.
			lpEnd = Integer.parseInt(((Sura)quranData.getSuraIndex().getSuras().get(sura-1)).getVerseCount());
			
			if(hasBasmala(sura)){
				
				if(start == 1){
					loop = start - 1;
					while(loop <= lpEnd){
						
						arabicPageItems.add(((SuraSection)arabicData.getSections().get(sura-1)).getAyat().get(loop));
						if(loop == 0){
							translationPageItems.add(null);
						}else{
							translationPageItems.add(((SuraSection)transData.getSections().get(sura-1)).getAyat().get(loop-1));
						}
						loop++;
					}
				}else{
					loop = start;
					
					while(loop <= lpEnd){
						
						arabicPageItems.add(((SuraSection)arabicData.getSections().get(sura-1)).getAyat().get(loop));
						translationPageItems.add(((SuraSection)transData.getSections().get(sura-1)).getAyat().get(loop-1));
						loop++;
					}
				}
			}else{
				loop = start;
				
				while(loop <= lpEnd){
					
					arabicPageItems.add(((SuraSection)arabicData.getSections().get(sura-1)).getAyat().get(loop-1));
					translationPageItems.add(((SuraSection)transData.getSections().get(sura-1)).getAyat().get(loop-1));
					loop++;
				}
			}
			
			loop=sura+1;
			
			// Suras that lie wholly inside the page are added in full. The null keeps the
			// translation list aligned with the Arabic basmala row.
			while(loop>sura && loop<endSura){
				
				arabicPageItems.addAll(((SuraSection)arabicData.getSections().get(loop-1)).getAyat());
				translationPageItems.add(null);
				translationPageItems.addAll(((SuraSection)transData.getSections().get(loop-1)).getAyat());
				loop++;
					
			}
			
			// The end sura starts from its first Arabic entry, which is the basmala when the sura
			// has one.
			if(hasBasmala(endSura)){
				
				loop = 0;
				
				while(loop <= end){
					
					arabicPageItems.add(((SuraSection)arabicData.getSections().get(endSura-1)).getAyat().get(loop));
					if(loop == 0){
						translationPageItems.add(null);
					}else{
						translationPageItems.add(((SuraSection)transData.getSections().get(endSura-1)).getAyat().get(loop-1));
					}
					loop++;
				}
			}else{
				loop = 1;
				while(loop <= end){
					
					arabicPageItems.add(((SuraSection)arabicData.getSections().get(endSura-1)).getAyat().get(loop-1));
					translationPageItems.add(((SuraSection)transData.getSections().get(endSura-1)).getAyat().get(loop-1));
					loop++;
				}
			}
			
		}
		pageItems.put(1, arabicPageItems);
		pageItems.put(2, translationPageItems);
		return pageItems;
	}
	
	/**
	 * Every sura except 1 and 9 is treated as holding a basmala entry at Arabic index 0.
	 */
	private boolean hasBasmala(int sura) {
		if(sura != 1 && sura != 9){
			return true;
		}else{
			return false;
		}
		
	}

	@Override
	public int getItemPosition (Object object) {
		// Refreshes the page's list in place. super returns POSITION_UNCHANGED, so the pager keeps
		// its existing fragments.
		if ( object instanceof QuranBookListFragment ) {
			((QuranBookListFragment) object).refreshAdapter();
		}
		return super.getItemPosition(object);
	}

	/**
	 * The pager restores the pages that the system recreated, and those have lost their rows, so
	 * each is swapped for a new page from getItem.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object page = super.instantiateItem(container, position);
		if (((QuranBookListFragment) page).pageData == null) {
			// destroyItem empties that slot, so the second super call creates a new page through
			// getItem.
			destroyItem(container, position, page);
			page = super.instantiateItem(container, position);
		}
		return page;
	}

	@Override
	public Fragment getItem(int position) {

		SparseArray itemArray = this.loadPageData(position);
		// The page number is 604 - position. Example: position 0 shows page 604 and position 603
		// shows page 1.
		String title = pageTitle + "   [" + context.getResources().getString(R.string.page_header) + " " + (604 - position) + "]";
		return new QuranBookListFragment(itemArray, title, position,quranData);
	}

	@Override
	public int getCount() {
		return 604;

	}

	protected SparseArray loadPageData(int position) {

		arabicData = (SectionList) loadedData.get(1);
		transData = (SectionList) loadedData.get(2);

		int pageIndex = 604 - position;

		Integer[] pageBound = this.getPageBounds(pageIndex);

		pageTitle = ((Sura) quranData.getSuraIndex().getSuraMap().get(pageBound[0])).getName();
		// Appends each further sura name through the end sura. Example: a page spanning suras 2 to
		// 3 shows both names joined by " - ".
		for (int i = pageBound[0] + 1; i <= pageBound[2]; i++) {

			pageTitle = pageTitle
					+ " - " + ((Sura) quranData.getSuraIndex().getSuraMap().get(i)).getName();
		}
		return buildPageItems(pageBound[0], pageBound[1], pageBound[2], pageBound[3]);
	}

	/**
	 * Returns {start sura, start aya, end sura, end aya}, with the index clamped to the range 1 to
	 * 604. The end comes from the next page's start. If the next page starts in the same sura,
	 * this page ends one aya earlier in that sura. If it starts in a later sura past aya 1, this
	 * page ends in that sura at its aya minus one. If it starts a sura at aya 1, this page ends at
	 * the last verse of the sura before.
	 */
	public Integer[] getPageBounds(int index) {

		if (index > 604) {
			index = 604;
		}
		if (index < 1) {
			index = 1;
		}
		Integer[] pageBound = new Integer[4];
		int suraID;
		
		pageBound[0] = ((PageEntry) quranData.getPageIndex().getPageMap().get(index)).getSuraId();
		pageBound[1] = ((PageEntry) quranData.getPageIndex().getPageMap().get(index)).getAyaId();
		
		// The last page has no next entry, so its end is fixed at sura 114, aya 6.
		if(index == 604){
			pageBound[2] = 114;
			pageBound[3] = 6;
		}else{
			suraID = ((PageEntry) quranData.getPageIndex().getPageMap().get(index+1)).getSuraId();
			
			pageBound[3] = ((PageEntry) quranData.getPageIndex().getPageMap().get(index+1)).getAyaId();
			
			if(suraID == pageBound[0]){
				pageBound[2] = pageBound[0];
				pageBound[3] = pageBound[3] - 1;
			}else{
				if(pageBound[3] > 1){
					pageBound[2] = suraID;
					pageBound[3] = pageBound[3] - 1;
				}else{
					// Example: if the next page starts at sura 3, aya 1, this page ends in sura 2
					// at sura 2's verse count.
					pageBound[2] = suraID - 1;
					pageBound[3] = Integer.parseInt(((Sura) quranData.getSuraIndex().getSuraMap().get(pageBound[2])).getVerseCount());
				}
			}
		}
		return pageBound;

	}
}
