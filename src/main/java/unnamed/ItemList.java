/*
 * Wraps the List it was constructed with and returns that same reference.
 */
package unnamed;

import java.util.List;

public class ItemList {

	private List items;

	public ItemList(List items) {
		this.items = items;
	}

	public List getItems() {
		return items;
	}
}
