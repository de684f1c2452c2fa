/*
 * Callback that stores the loaded QuranData in the book fragment's bookData field; a null result
 * leaves any earlier value in place.
 */
package unnamed;

public class BookDataCallback implements AsyncCallback {
	final QuranBookFragment quranBookFragment;

	public BookDataCallback(final QuranBookFragment quranBookFragment) {
		this.quranBookFragment = quranBookFragment;
	}

	@Override
	public void onResult(final Object result) {
		setBookData((QuranData) result);
	}

	public void setBookData(final QuranData result) {
		if (result != null) {
			quranBookFragment.bookData = result;
		}
	}
}
