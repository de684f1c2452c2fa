/*
 * Fills a verse list from one SuraSection, chosen by page id from the Arabic SectionList, with an
 * optional matching translation section. hasArabic picks the layout. If the first verse has Arabic
 * text, row 0 is a centred heading with no translation, and row n takes its translation from index
 * n-1. Otherwise rows and translations share the same index. The selected row is highlighted. Font
 * name, size and shaping are read from AppSettings on every getView call.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.habeshaapps.amharicquran.R;

import java.util.List;

public class VerseAdapter extends BaseAdapter {

  private Context        			context;
  private List 					  	verses;
  private int 						pageIndex;
  /**
   * Only stored and returned; getView does not read it.
   */
  private int 						ayaNumber = 1;
  /**
   * -1 means no row is highlighted.
   */
  private int 						selectedPosition;
  private SectionList       		arabicData;
  private SectionList       		transData;
  private SuraSection				arabicPage;
  private SuraSection				transPage;
  boolean hasArabic = true;
  FragmentManager pagerHost;
  
  /**
   * data holds Arabic data under key 1 and, only when its size is 2, translation data under key 2.
   * Its sections are looked up by pageID.
   */
  public VerseAdapter(Context context, int pageID, int ayaNumber, SparseArray data, FragmentManager pagerHost) {
	  this.context= context;
	  this.pageIndex = pageID;
	  this.ayaNumber = ayaNumber;
	  this.selectedPosition = -1;
	  this.pagerHost = pagerHost;
	  
      isPreJellyBean();
      
	  // Requires the page id to be a key in the Arabic section map and that section to have at
	  // least one verse, because row 0 is read right away.
	  if(data!=null){
		  this.arabicData = (SectionList)data.get(1);
		  this.arabicPage = (SuraSection)arabicData.getSectionMap().get(pageIndex);
		  if(((Aya)arabicPage.getAyat().get(0)).getArabicText() == null){
			  hasArabic = false;
		  }else
			  hasArabic = true;
		  // With only key 1 present, transData and transPage stay null and no translation is
		  // drawn.
		  if(data.size() == 2){
			  this.transData = (SectionList)data.get(2);
			  this.transPage = (SuraSection)transData.getSectionMap().get(pageIndex);
		  }
	  }  
  }
  
  private boolean isPreJellyBean()
  {
      if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
      {
          return true;
      }
      else
      {
          return false;
      }
  }

  public int getAyaNumber() {
	  return this.ayaNumber;
  }
  
  public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		notifyDataSetChanged();
  }
  
  public int getPageIndex() {
	  return this.pageIndex;
  }
  
  public void setAyaNumber(int ayaNumber) {
	this.ayaNumber = ayaNumber;
  }
  
  /**
   * Needs the constructor to have received non-null data. The translation section is switched only
   * when one was loaded, and hasArabic is worked out again for the new section.
   */
  public void setPageIndex(int number) {
	  this.pageIndex = number;
	  arabicPage = (SuraSection)arabicData.getSectionMap().get(number);
	  if(transPage != null)
		  transPage = (SuraSection)transData.getSectionMap().get(number);
	  if(((Aya)arabicPage.getAyat().get(0)).getArabicText() == null){
		  hasArabic = false;
	  }else
		  hasArabic = true;
  }
	  
  
  @Override
  public int getCount() {

    // The row count follows the Arabic list. When hasArabic is true, the translation list is
    // expected to be one entry shorter.
    return arabicPage.getAyat().size();
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
	  
    ViewHolder holder;
    // Re-read on each call so that a section set by setPageIndex takes effect.
    verses = arabicPage.getAyat();
    if (convertView == null) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      convertView = inflater.inflate(R.layout.quranlist_item_layout, parent, false);

      holder = new ViewHolder();
      holder.ayaNumber  = (TextView) convertView.findViewById(R.id.txt_arabic_ayaNo);
      holder.numContainer = (LinearLayout)convertView.findViewById(R.id.num_container);
      holder.arabicText = (TextView) convertView.findViewById(R.id.txt_arabic_aya);
      holder.transText    = (TextView) convertView.findViewById(R.id.txt_trans_aya);
      

      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
	// Recycled rows keep their background, so both branches set a colour explicitly.
	if (selectedPosition  != -1 && position == selectedPosition) {
		// highlight the selected row
		convertView.setBackgroundColor(context.getResources().getColor(R.color.list_background_pressed));
	} else {
		convertView.setBackgroundColor(context.getResources().getColor(R.color.list_background));
	}
    Aya mListItem = (Aya)verses.get(position);
    
	String FONT_NAME = AppSettings.getFontName(context);
	String FONT_SIZE = AppSettings.getFontSize(context);
	final boolean shaping = AppSettings.isShapingEnabled(context);
	// The font size setting must parse as a float, otherwise this throws NumberFormatException.
	float fontSize = Float.parseFloat(FONT_SIZE);
    if(transPage != null){
    	List translations = transPage.getAyat();
    	if(hasArabic){
    		// The heading row has no translation, so its translation view is hidden with GONE.
    		if(position == 0){
    			holder.transText.setText(null);
    			holder.transText.setVisibility(View.GONE);
    		}else{
    			// Offset by one because of the heading row. Example: row 3 shows translation index
    			// 2.
    			Aya translation = (Aya)translations.get(position - 1);
    			// A null translation leaves a recycled row's previous translation text and
    			// visibility unchanged.
    			if(translation != null){
    				holder.transText.setText(translation.getTranslation());
    				holder.transText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
    				holder.transText.setTypeface(
    					Typeface.createFromAsset(context.getAssets(), "fonts/AbyssinicaSIL.ttf"));
    				holder.transText.setVisibility(View.VISIBLE);
    			}
    		}
    	}else{
    		Aya translation = (Aya)translations.get(position);
			if(translation != null){
				holder.transText.setText(translation.getTranslation());
				holder.transText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
				holder.transText.setTypeface(
					Typeface.createFromAsset(context.getAssets(), "fonts/AbyssinicaSIL.ttf"));
				holder.transText.setVisibility(View.VISIBLE);
			}
    	}
    }
							
    if (mListItem != null) {
    	// The number container is INVISIBLE rather than GONE, so it keeps its space while the
    	// heading text is centred.
    	if(position == 0 && hasArabic){
			holder.ayaNumber.setText(String.valueOf(mListItem.getAyaNumber()));
			holder.numContainer.setVisibility(View.INVISIBLE);
			holder.arabicText.setTypeface(
				Typeface.createFromAsset(context.getAssets(), "fonts/" + FONT_NAME));
			if(shaping){
				holder.arabicText.setText(ArabicShaper.shape(mListItem.getArabicText()));
			}else{
				holder.arabicText.setText(mListItem.getArabicText());
			}
			holder.arabicText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
			holder.arabicText.setGravity(Gravity.CENTER);
			holder.arabicText.setVisibility(View.VISIBLE);
    	}else if(position == 0 && !hasArabic){
    		holder.ayaNumber.setText(String.valueOf(mListItem.getAyaNumber()));
    		holder.numContainer.setVisibility(View.VISIBLE);
    		holder.arabicText.setTypeface(
				Typeface.createFromAsset(context.getAssets(), "fonts/" + FONT_NAME));
			if(shaping){
				holder.arabicText.setText(ArabicShaper.shape(mListItem.getTranslation()));
			}else{
				holder.arabicText.setText(mListItem.getTranslation());
			}
			holder.arabicText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
			holder.arabicText.setGravity(Gravity.RIGHT);
			holder.arabicText.setVisibility(View.VISIBLE);
    	}else{
    		// Rows after the first take their main text from getTranslation() of the Arabic-list
    		// item, not from getArabicText().
    		holder.ayaNumber.setText(String.valueOf(mListItem.getAyaNumber()));
    		holder.numContainer.setVisibility(View.VISIBLE);
    		holder.arabicText.setGravity(Gravity.RIGHT);
    		holder.arabicText.setTypeface(
					Typeface.createFromAsset(context.getAssets(), "fonts/" + FONT_NAME));
    		if(shaping){
				holder.arabicText.setText(ArabicShaper.shape(mListItem.getTranslation()));
			}else{
				holder.arabicText.setText(mListItem.getTranslation());
			}
    		holder.arabicText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
    	}
    }

    return convertView;
  }

}
