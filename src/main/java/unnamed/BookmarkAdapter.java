/*
 * Adapts a list of Bookmark objects to rows of the bookmarks list. Each row shows the sura number,
 * the English name, the converted Arabic name, a verse label and the converted excerpt. getItem
 * and getBookmark read the same list given to the superclass, so a clicked position yields its
 * Bookmark.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.habeshaapps.amharicquran.R;

import java.util.List;

public class BookmarkAdapter extends ArrayAdapter {
	private List bookmarks;
	private LayoutInflater inflater;
	public BookmarkAdapter(Context context,int layoutResId, int textViewResourceId, List bookmarks) {
		super(context, layoutResId,textViewResourceId, bookmarks);
		this.bookmarks=bookmarks;
		inflater = LayoutInflater.from(context);
	}

    public Bookmark getBookmark(int index)
    {
        return (Bookmark) bookmarks.get(index);
    }

    @Override
    public Object getItem(int position) {
        return getBookmark(position);
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused; a new row is inflated only when none is offered.
			if(convertView==null)
			{ 
			convertView =inflater.inflate(R.layout.bookmark_listitem_layout, null);
			}
			Bookmark bookmark = (Bookmark) bookmarks.get(position);
			if(bookmark!=null)
			{

				TextView suraId=(TextView) convertView.findViewById(R.id.txt_suraIdb);
				suraId.setText(bookmark.getSuraNumber()+".");
				TextView suraNameEng=(TextView) convertView.findViewById(R.id.txt_suraEngTitleb);
				suraNameEng.setText(bookmark.getEnglishName());
				TextView suraNameAr=(TextView) convertView.findViewById(R.id.txt_suraArabTitleb);
				suraNameAr.setText(ArabicText.convert(bookmark.getArabicName()));
				TextView ayaInfo=(TextView) convertView.findViewById(R.id.txt_versesNob);
                int ayaNo = bookmark.getAyaNumber();
                // In suras 1 and 9, where BookAyaItemClickListener allows aya 0 to be selected,
                // the stored number is shown one higher. For example, aya 0 of sura 9 displays as
                // "Verse no: 1".
                if(bookmark.getSuraNumber()==1||bookmark.getSuraNumber()==9)
                    ayaNo++;
				ayaInfo.setText("Verse no: "+ayaNo);
				 TextView ayaText=(TextView) convertView.findViewById(R.id.txt_exerpt);
				 ayaText.setText(ArabicText.convert(bookmark.getExcerpt()));
			}
			
		return convertView;
	}

}
