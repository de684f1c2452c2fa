/*
 * Shows one list row per Sura, in the order of suraIndex.getSuras(). Each row gets the id followed
 * by a dot, the English name, the shaped Arabic name, the verse count and the place. getItem
 * returns null and getItemId returns 0, so callers must map a clicked position to its sura
 * themselves.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.habeshaapps.amharicquran.R;

public class SuraAdapter extends BaseAdapter {

  private Context   context;
  private SuraIndex suraIndex;
  FragmentManager pagerHost;

  public SuraAdapter(Context context, SuraIndex suraIndex, FragmentManager pagerHost) {
	this.context = context;
	this.suraIndex = suraIndex;
	this.pagerHost = pagerHost;
  }

  @Override
  public int getCount() {
    return this.suraIndex.getSuras().size();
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
    View customView = convertView;

    // Inflates only when the list offers no recycled row. attachToRoot is false, so the parent
    // supplies layout params but the row is not added to it here.
    if (customView == null) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      customView = inflater.inflate(R.layout.suralist_item_layout, parent, false);
    }

    final Sura  mListItem = (Sura) suraIndex.getSuras().get(position);

    // A null entry leaves a recycled row showing its previous sura.
    if (mListItem != null) {
    (( TextView ) customView.findViewById(R.id.txt_suraId)).setText(mListItem.getId() + ".");
    (( TextView ) customView.findViewById(R.id.txt_suraEngTitle)).setText(mListItem.getEnglishName());
    (( TextView ) customView.findViewById(R.id.txt_suraArabTitle)).setText(ArabicShaper.shape(mListItem.getArabicName()));
    (( TextView ) customView.findViewById(R.id.txt_versesNo)).setText("Verses: " + mListItem.getVerseCount());
    (( TextView ) customView.findViewById(R.id.txt_suraPlace)).setText(mListItem.getPlace());
    }

    // Return the view.
    return customView;
  }

}
