/*
 * Fills the juz list: each row shows a juz id, the Arabic name of a sura and an aya number, all
 * read from the JuzItem at that position. The sura name comes from QuranData's sura map, keyed by
 * the item's sura id parsed as an integer.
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

import java.util.List;

public class JuzListAdapter extends BaseAdapter {

	QuranData data;
	FragmentManager manager; 
    private List juzs;
    private Context context;

	public JuzListAdapter(Context context,int layoutResourceId,QuranData data,FragmentManager fragManager) {
			  this.context=context;
		this.data = data;
		this.manager = fragManager;
        // getView reads the list cached here, while getCount asks QuranData each time, so both
        // have to refer to the same list.
        juzs=this.data.getItemList().getItems();
	}


	@Override
	public int getCount() {
		
		return data.getItemList().getItems().size();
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
		 
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView =inflater.inflate(R.layout.juzulist_item_layout,parent,false);
		}
		
		JuzItem juz = (JuzItem) juzs.get(position);
		if(juz!=null)
		{
			TextView m_JuzId=(TextView) convertView.findViewById(R.id.txt_juzId);
			TextView m_Juz_SuraName=(TextView) convertView.findViewById(R.id.txt_juzsuraName);
			TextView m_AyaNo=(TextView) convertView.findViewById(R.id.txt_ayaNo);
			m_JuzId.setText(juz.getJuzId());
			// The sura id is parsed from text, so "2" looks up sura 2, and a non-numeric value
			// throws NumberFormatException.
			int suraId=Integer.parseInt(juz.getSuraId());
			Sura sura=(Sura) data.getSuraIndex().getSuraMap().get(suraId);
			m_Juz_SuraName.setText(ArabicText.convert(sura.getArabicName()));
			m_AyaNo.setText(juz.getAyaNumber());
		}
		return convertView;
	}




}
