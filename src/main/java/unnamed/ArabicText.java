package unnamed;

/**
 * Arabic display helpers.
 */
public class ArabicText {

	/**
	 * Western digits become Arabic-Indic ones (U+0660 to U+0669); every other character stays.
	 */
	public static String convert(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] >= '0' && chars[i] <= '9')
				chars[i] += '\u0660' - '0';
		}
		return new String(chars);
	}
}
