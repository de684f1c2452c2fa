package unnamed;

/**
 * Receives what a background task has loaded, or null when loading failed.
 */
public interface AsyncCallback<T> {
	/**
	 * result may be null, so implementations must check it before use, as DetailHost does.
	 */
	void onResult(T result);
}
