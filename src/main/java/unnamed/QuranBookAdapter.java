/*
 * Adapts one page of ayas to rows of the book list. Ayas come from key 1 of the given SparseArray,
 * and optional second translations come from key 2, matched by position. selectPosition stores the
 * selected row, redraws the list for the highlight and records that aya's sura and aya numbers,
 * which the click listeners read back. getView builds one of two row styles: a centered Arabic
 * line with brackets, or a numbered translation line aligned to the end.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.habeshaapps.amharicquran.R;

import java.util.List;

public class QuranBookAdapter extends BaseAdapter {


	private Context context;
	private List items;
	private List translations;
	/**************** Layout *******************/
	private LayoutInflater inflater;

	/**
	 * -1 means no row is selected. Sura and aya start at 1, so the getters return sura 1, aya 1
	 * before any selection.
	 */
	private int selectedPosition=-1;
	private int suraNumber=1;
	private int ayaNumber=1;
	private int count;
	public QuranBookAdapter(final Context context, final SparseArray lists) {
		super();
		this.context=context;
		inflater = LayoutInflater.from(this.context);
		items=(List) lists.get(1);
		// Translations are read only when the array holds exactly two entries; otherwise
		// translations stays null and rows show no second translation.
		if(lists.size()==2)
		translations=(List) lists.get(2);
		count=items.size();
		
	}
	public int getAyaNumber()
	{
		return this.ayaNumber;
	}
	public void selectPosition(int position)
	{
		this.selectedPosition=position;
		// notifyDataSetChanged makes the list call getView again so the highlight moves. With -1,
		// the sura and aya numbers keep their previous values.
		this.notifyDataSetChanged();
		if(position!=-1)
		{
			Aya ayaItem=(Aya) items.get(position);
			setSuraNumber(ayaItem.getSuraNumber());
			setAyaNumber(ayaItem.getAyaNumber());	 
		}
	}

	public int getSuraNumber() {
		return this.suraNumber;
	}

	public void setAyaNumber(final int ayaNumber) {
		this.ayaNumber = ayaNumber;
		
	}
	public void setSuraNumber(final int surahNumber) {
		this.suraNumber = surahNumber;
	}

	@Override
	public int getCount() {
		
		return count;
	}

	@Override
	public Object getItem(final int position) {
		
		return null;
	}

	@Override
	public long getItemId(final int position) {
		
		return 0;
	}


	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {

		QuranRowHolder rowHolder = null;
		View view = convertView;
		
		// Views are looked up once per inflated row and stored in its tag; recycled rows take them
		// back from the tag.
		if(view==null)
		{ 
			view = inflater.inflate(R.layout.quranbooklist_item_layout,parent,false);
			rowHolder=new QuranRowHolder();
		    rowHolder.arabicText=(TextView) view.findViewById(R.id.book_txt_arabic_aya);
		    rowHolder.translationText=(TextView) view.findViewById(R.id.book_txt_trans_aya);
		    rowHolder.topLine=(TextView) view.findViewById(R.id.top_line);
		    rowHolder.bottomLine=(TextView) view.findViewById(R.id.bottom_line);
		    rowHolder.leftBracket=(ImageView) view.findViewById(R.id.book_img_leftbra);
		    rowHolder.rightBracket=(ImageView) view.findViewById(R.id.book_img_rightbra);
		    rowHolder.arabicContainer=(LinearLayout) view.findViewById(R.id.arAya_container);
		    rowHolder.textContainer=(LinearLayout) view.findViewById(R.id.book_text_container);
		    view.setTag(rowHolder);
		}else{
			rowHolder = (QuranRowHolder) view.getTag();
		}
		// Both colours are set on every call because a recycled row may still carry the highlight
		// of the row it showed before.
		if(selectedPosition!=-1&&position==selectedPosition)
			view.setBackgroundColor(context.getResources().getColor(R.color.list_background_pressed));
		else
			view.setBackgroundColor(context.getResources().getColor(R.color.list_background));
		Aya rowItem = (Aya) items.get(position);
        Aya transItem = translations != null ? (Aya) translations.get(position) : null;
		
		
		// Font name, size and digit setting are reread for every row, so a settings change shows
		// on the next redraw. The size string is parsed as a float, so "24" becomes 24 sp.
		String fontName = AppSettings.getFontName(context);
		String fontSize=AppSettings.getFontSize(context);
		boolean ayaNumberFarsi=AppSettings.isAyaNumberFarsi(context);
		float fontSizeInt=Float.parseFloat(fontSize);
		if (rowItem != null) {
			if(rowItem.getArabicText()!=null)
			{
				rowHolder.arabicText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName));
				
				if(ayaNumberFarsi)
				{
					rowHolder.arabicText.setText(ArabicText.convert(rowItem.getArabicText()));
				}
				else
				{
					rowHolder.arabicText.setText(rowItem.getArabicText());
				}
				rowHolder.arabicText.setTextSize(TypedValue.COMPLEX_UNIT_SP,  fontSizeInt);
				rowHolder.arabicText.setVisibility(View.VISIBLE);
                // The translation view is cleared and hidden here because this row may be a
                // recycled translation row.
                rowHolder.translationText.setText(null);
                rowHolder.translationText.setVisibility(View.GONE);
				rowHolder.topLine.setVisibility(View.VISIBLE);
				rowHolder.bottomLine.setVisibility(View.VISIBLE);
				rowHolder.leftBracket.setVisibility(View.VISIBLE);
				rowHolder.rightBracket.setVisibility(View.VISIBLE);
				rowHolder.arabicContainer.setGravity(Gravity.CENTER);
				rowHolder.textContainer.setGravity(Gravity.CENTER);
				
			}else{
                rowHolder.arabicText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName));
                if(ayaNumberFarsi)
                {
                    // The aya number is wrapped in a coloured HTML span and followed by the
                    // translation. For example, aya 3 renders as a coloured "(3)", then " - " and
                    // the text, with digits converted when the setting is on.
                    rowHolder.arabicText.setText
                            (Html.fromHtml("<font color=#73b6ed >(" + ArabicText.convert(rowItem.getAyaNumber()+"") + ")</font> - " + ArabicText.convert(rowItem.getTranslation()))) ;
                }
                else
                {
                    rowHolder.arabicText.setText(Html.fromHtml("<font color=#73b6ed ><b>("+rowItem.getAyaNumber()+")</b></font> - "+rowItem.getTranslation())) ;
                }
                rowHolder.arabicText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeInt);
// The second translation uses the fixed AbyssinicaSIL font at the same size, and is set only when
// an entry exists at this position.
if(transItem!=null) {
	rowHolder.translationText.setText(transItem.getTranslation());
	rowHolder.translationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeInt);
    rowHolder.translationText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/AbyssinicaSIL.ttf"));
    rowHolder.translationText.setVisibility(View.VISIBLE);
}
                rowHolder.topLine.setVisibility(View.INVISIBLE);
                rowHolder.bottomLine.setVisibility(View.INVISIBLE);
                rowHolder.leftBracket.setVisibility(View.GONE);
                rowHolder.rightBracket.setVisibility(View.GONE);
                rowHolder.arabicContainer.setGravity(Gravity.END);
                rowHolder.textContainer.setGravity(Gravity.END);
			}
		}

		return view;
	}
}
