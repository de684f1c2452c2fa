package unnamed;

import java.util.Map;

/**
 * The 604 pages of the book, keyed 1 to 604, each with the aya it starts with.
 */
public class PageIndex {
	private Map pageMap;

	public PageIndex(Map pageMap) {
		this.pageMap = pageMap;
	}

	public Map getPageMap() {
		return pageMap;
	}

	/**
	 * The page holding the aya: the last page that starts at or before it. Anything before the
	 * first page's start gives page 1.
	 */
	public int getPageNumber(int sura, int aya) {
		int page = 1;
		// Scans from page 1 one page at a time, so the map must hold every key from 1 to its size,
		// or get returns null here.
		while (page < pageMap.size()) {
			PageEntry next = (PageEntry) pageMap.get(page + 1);
			// An aya equal to a page's start belongs to that page, so only a strictly later start
			// ends the scan.
			if (next.getSuraId() > sura || (next.getSuraId() == sura && next.getAyaId() > aya))
				break;
			page++;
		}
		return page;
	}
}
