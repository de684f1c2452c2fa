/*
 * Supplies the pager's two tabs: position 0 creates a new JuzListFragment and position 1 a new
 * SuraListFragment, with titles taken from string resources.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.habeshaapps.amharicquran.R;

public class QuranPagerAdapter extends FragmentStatePagerAdapter {


	private Context context;
	public QuranPagerAdapter(FragmentManager f, Context context) {
		super(f);
		this.context=context;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		if(position==0)
		{
			fragment = new JuzListFragment();
	   
			}
		else if(position==1)
		{
			fragment = new SuraListFragment();
			
		}
		
		return fragment;
	}

	@Override
	public int getCount() {

		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		
		// Any position other than 0 gets the sura title, which matches the two pages that getCount
		// reports.
		return position==0?context.getResources().getString(R.string.goto_juz):context.getResources().getString(R.string.goto_sura);
	}

}
