package unnamed;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.habeshaapps.amharicquran.R;

/**
 * Fills the juz list after loading, and is the fragment that SuraItemClickListener moves the reader
 * from. If the result is null, nothing is shown.
 */
public class DetailHost implements AsyncCallback {

    final Fragment fragment;
    private final ListView list;

    public DetailHost(final Fragment fragment, final ListView list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onResult(Object result) {
        QuranData data = (QuranData) result;
        // A failed load leaves the list empty and without a click handler.
        if (data != null) {
            list.setAdapter(new JuzListAdapter(fragment.getActivity(), R.layout.juzulist_item_layout,
                    data, fragment.getActivity().getSupportFragmentManager()));
            // The adapter and the click listener use the same loaded data.
            list.setOnItemClickListener(new SuraItemClickListener(this, data.getItemList(), data));
        }
    }
}
