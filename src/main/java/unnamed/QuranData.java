/*
 * Bundles the page index, sura index and item list from one parse into a single result.
 * QuranBookPagerAdapter uses the page index and the sura index to find each page's bounds and
 * build its title.
 */
package unnamed;

public class QuranData {
	PageIndex pageIndex;

	SuraIndex	suraIndex;

	ItemList	itemList;

	public QuranData(PageIndex pageIndex, SuraIndex suraIndex, ItemList itemList) {

		this.pageIndex = pageIndex;
		this.suraIndex = suraIndex;
		this.itemList = itemList;
	}

	public PageIndex getPageIndex() {
		return pageIndex;
	}

	public SuraIndex getSuraIndex() {
		return suraIndex;
	}

	public ItemList getItemList() {
		return itemList;
	}
}
