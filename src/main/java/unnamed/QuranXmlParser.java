/*
 * Parses the bundled XML in one pull pass into a QuranData. Sura and juz start tags become Sura
 * and JuzItem objects kept in document order, and page tags fill a map that PageIndex searches.
 * All other tags and events are skipped. Parse and I/O errors propagate to the caller, and the
 * asset stream is closed either way.
 */
package unnamed;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads quran-data.xml from the assets: the 114 suras, the first aya of each juz and of each of the
 * 604 pages.
 */
public class QuranXmlParser {
	private Context context;

	public QuranXmlParser(Context context) {
		this.context = context;
	}

	public QuranData parse() throws XmlPullParserException, IOException {
		List suras = new ArrayList();
		List juzs = new ArrayList();
		// TreeMap keeps pages ordered by index, and PageIndex reads them by key from 2 up to its
		// size.
		Map pages = new TreeMap();
		InputStream in = context.getAssets().open("quran-data.xml");
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG)
					continue;
				String tag = parser.getName();
				if (tag.equals("sura")) {
					suras.add(new Sura(attribute(parser, "index"), attribute(parser, "tname"),
							attribute(parser, "name"), attribute(parser, "ename"),
							attribute(parser, "ayas"), attribute(parser, "type")));
				} else if (tag.equals("juz")) {
					juzs.add(new JuzItem(attribute(parser, "index"), attribute(parser, "sura"),
							attribute(parser, "aya")));
				} else if (tag.equals("page")) {
					// The page's sura and aya are parsed to ints because PageIndex compares them
					// numerically, while sura and juz attributes stay strings.
					pages.put(Integer.valueOf(attribute(parser, "index")), new PageEntry(
							Integer.parseInt(attribute(parser, "sura")),
							Integer.parseInt(attribute(parser, "aya"))));
				}
			}
		} finally {
			in.close();
		}
		return new QuranData(new PageIndex(pages), new SuraIndex("suras", suras), new ItemList(juzs));
	}

	static String attribute(XmlPullParser parser, String name) {
		// Passing a null namespace matches attributes without a namespace. getAttributeValue
		// returns null when the attribute is absent.
		return parser.getAttributeValue(null, name);
	}
}
