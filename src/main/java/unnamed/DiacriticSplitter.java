/*
 * Separates a string into its diacritic and non-diacritic characters, using owner.isDiacritic, and
 * records each character's original index. recombine then places a new base string into the
 * non-diacritic slots and puts the diacritics back where they were. For example, with ' as a
 * diacritic, "a'b" keeps "ab" at indexes 0 and 2, and recombine("xy") returns "x'y".
 */
package unnamed;

class DiacriticSplitter
{
	final DiacriticMatcher owner;
	int[] diacriticIndexes;
	char[] diacritics;
	int[] baseIndexes;
	char[] baseChars;
	
	DiacriticSplitter(DiacriticMatcher owner, String base)
	{
		this.owner = owner;
		
		// determine how many diacritics
		int n = 0;
		
		int len = base.length();
		
		// This first pass only counts the diacritics, so that all four arrays can be sized exactly
		// before the second pass fills them.
		for (int i = 0; i < len; i++)
		{
		    char c = base.charAt(i);
			
			if (owner.isDiacritic(c))
				n++;
		}
		
		// create arrays
		diacriticIndexes = new int[n];
		diacritics = new char[n];
		baseIndexes = new int[len - n];
		baseChars = new char[len - n];
		
		n = 0;
		int m = 0;
		
		for (int i = 0; i < base.length(); i++)
		{
			if (owner.isDiacritic(base.charAt(i)))
			{
				diacriticIndexes[n] = i;
				diacritics[n++] = base.charAt(i);
			}
			else
			{
				baseIndexes[m] = i;
				baseChars[m++] = base.charAt(i);
			}
		}
	}
	
	/**
	 * realBase should have one character per non-diacritic slot. Each character at index i is
	 * written to baseIndexes[i].
	 */
	String recombine(String realBase)
	{
		int n = 0;
		char[] chars = new char[realBase.length() + diacritics.length];
		
		for (int i = 0; i < baseIndexes.length; i++)
		{
			chars[baseIndexes[i]] = realBase.charAt(i);
		}
		
		for (; n < diacriticIndexes.length; n++)
		{
			chars[diacriticIndexes[n]] = diacritics[n];
		}
		
		return new String(chars);
	}
}
