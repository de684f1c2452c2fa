package unnamed;

/**
 * Joins Arabic letters into their presentation forms (isolated, final, initial or medial, and the
 * lam-alef ligatures) for text views that do not join them. Diacritics are split off first, so they
 * neither break a join nor move, and are put back in place afterwards.
 */
public class ArabicShaper implements DiacriticMatcher {

	/**
	 * How many forms each code point from U+0621 to U+064A has in Arabic Presentation Forms-B,
	 * where they stand in this order from U+FE80 on: 1 never joins, 2 joins the letter before it
	 * only, 4 joins on both sides, 0 is no letter of that block.
	 */
	private static final String FORMS = "12222424244444222244444444" + "000000" + "4444444224";
	private static final char TATWEEL = '\u0640';
	private static final char LAM = '\u0644';
	private static final char ALEF_WASLA = '\u0671';
	/** Alefs with madda, hamza above, hamza below and plain, whose ligatures with lam start at U+FEF5. */
	private static final String LAM_ALEFS = "\u0622\u0623\u0625\u0627";
	/** Stands for the alef that a ligature takes in, until the diacritics are back. */
	private static final char TAKEN = '\uFFFF';

	private static final ArabicShaper INSTANCE = new ArabicShaper();

	@Override
	public boolean isDiacritic(char c) {
		return Character.getType(c) == Character.NON_SPACING_MARK;
	}

	public static String shape(String text) {
		DiacriticSplitter splitter = new DiacriticSplitter(INSTANCE, text);
		char[] letters = splitter.baseChars;
		StringBuilder shaped = new StringBuilder(letters.length);
		for (int i = 0; i < letters.length; i++) {
			char c = letters[i];
			int forms = forms(c);
			// A letter joins the one before it only if it has a final form and the previous letter
			// joins on both sides.
			boolean joinsBefore = forms >= 2 && i > 0 && forms(letters[i - 1]) == 4;
			boolean joinsAfter = forms == 4 && i + 1 < letters.length && forms(letters[i + 1]) >= 2;
			int alef = i + 1 < letters.length ? LAM_ALEFS.indexOf(letters[i + 1]) : -1;
			// Example: lam before plain alef (index 3) gives U+FEFB, or U+FEFC when the lam joins
			// the letter before it.
			if (c == LAM && alef >= 0) {
				// TAKEN keeps one char per letter, so the diacritics go back where they were. i++
				// skips the alef the ligature took in.
				shaped.append((char) (0xFEF5 + 2 * alef + (joinsBefore ? 1 : 0))).append(TAKEN);
				i++;
			} else if (forms == 0 || c == TATWEEL) {
				shaped.append(c);
			} else {
				// Isolated, final, initial and medial follow each other.
				shaped.append((char) (isolated(c) + (joinsAfter ? 2 : 0) + (joinsBefore ? 1 : 0)));
			}
		}
		// TAKEN is removed only after recombining, so the taken alef's diacritics are placed
		// first.
		return splitter.recombine(shaped.toString()).replace(String.valueOf(TAKEN), "");
	}

	private static int forms(char c) {
		// Tatweel has no forms of its own but lets both neighbours join it.
		if (c == TATWEEL)
			return 4;
		// Alef wasla lies outside the table range. It joins only the letter before it, and its
		// isolated form is U+FB50.
		if (c == ALEF_WASLA)
			return 2;
		return c >= '\u0621' && c <= '\u064A' ? FORMS.charAt(c - '\u0621') - '0' : 0;
	}

	private static char isolated(char c) {
		if (c == ALEF_WASLA)
			return '\uFB50';
		// The isolated form is U+FE80 plus the form counts of every code point before c. U+0621
		// has none before it, so it maps to U+FE80.
		int form = 0xFE80;
		for (char before = '\u0621'; before < c; before++)
			form += FORMS.charAt(before - '\u0621') - '0';
		return (char) form;
	}
}
