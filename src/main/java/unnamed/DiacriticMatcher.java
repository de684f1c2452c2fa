package unnamed;

/**
 * Tells DiacriticSplitter which characters are diacritics.
 */
interface DiacriticMatcher {
	/**
	 * ArabicShaper treats every non-spacing mark as a diacritic.
	 */
	boolean isDiacritic(char c);
}
