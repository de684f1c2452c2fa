/*
 * Holds one verse as a mutable bean whose sura number, verse number, Arabic text and translation
 * are filled in through setters after the empty constructor. Fields that are never set stay 0 or
 * null, and VerseAdapter treats a null Arabic text on a section's first verse as a
 * translation-only section.
 */
package unnamed;

public class Aya{
	
	private int suraNumber;
	private int ayaNumber;
	private String arabicText;
	private String translation;
	
	public Aya(){
		
	}

	public int getSuraNumber() {
		return suraNumber;
	}

	public void setSuraNumber(int suraNumber) {
		this.suraNumber = suraNumber;
	}
	
	public void setTranslation(String translation){
		this.translation = translation;
	}

	/**
	 * @return the ayaNumber
	 */
	public int getAyaNumber() {
		return ayaNumber;
	}

	/**
	 * @param ayaNumber the ayaNumber to set
	 */
	public void setAyaNumber(int ayaNumber) {
		this.ayaNumber = ayaNumber;
	}
	
	public void setArabicText(String arabicText) {
		this.arabicText = arabicText;
	}

	/**
	 * @return the translation
	 */
	public String getTranslation() {
		return translation;
	}

	/**
	 * @return the arabicText
	 */
	public String getArabicText() {
		return arabicText;
	}

}
