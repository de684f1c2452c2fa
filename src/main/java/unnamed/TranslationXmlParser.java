package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the Arabic text (key 1) and the translation (key 2) from the assets, one SuraSection a
 * sura. An Arabic section of a sura that opens with the bismillah starts with a header Aya (aya 0,
 * the bismillah as its Arabic text); every verse keeps its text as its translation, so aya n of a
 * translation section stands at index n-1.
 */
public class TranslationXmlParser {
	private Context context;

	public TranslationXmlParser(Context context) {
		this.context = context;
	}

	public SparseArray parse() throws XmlPullParserException, IOException {
		SparseArray result = new SparseArray();
		// Keys 1 and 2 match the keys QuranBookPagerAdapter reads for the Arabic and translation
		// data.
		result.put(1, readSections("quran-text.xml"));
		result.put(2, readSections("quran-translation.xml"));
		return result;
	}

	private SectionList readSections(String asset) throws XmlPullParserException, IOException {
		List sections = new ArrayList();
		// Stays null until the first sura tag, so an aya tag before any sura would fail on add.
		List ayat = null;
		// Carries over to every aya until the next sura tag.
		int suraId = 0;
		InputStream in = context.getAssets().open(asset);
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG)
					continue;
				if (parser.getName().equals("sura")) {
					SuraSection section = new SuraSection();
					suraId = Integer.parseInt(QuranXmlParser.attribute(parser, "index"));
					section.setId(suraId);
					ayat = new ArrayList();
					section.setAyat(ayat);
					sections.add(section);
				} else if (parser.getName().equals("aya")) {
					String bismillah = QuranXmlParser.attribute(parser, "bismillah");
					// A bismillah attribute puts a header row before this aya, so every later aya
					// of the section moves up one index.
					if (bismillah != null) {
						Aya header = newAya(suraId, 0);
						header.setArabicText(bismillah);
						ayat.add(header);
					}
					Aya aya = newAya(suraId, Integer.parseInt(QuranXmlParser.attribute(parser, "index")));
					aya.setTranslation(QuranXmlParser.attribute(parser, "text"));
					ayat.add(aya);
				}
			}
		} finally {
			// Closed in finally so the asset is released even when parsing throws.
			in.close();
		}
		return new SectionList(sections);
	}

	private static Aya newAya(int suraNumber, int ayaNumber) {
		Aya aya = new Aya();
		aya.setSuraNumber(suraNumber);
		aya.setAyaNumber(ayaNumber);
		return aya;
	}
}
