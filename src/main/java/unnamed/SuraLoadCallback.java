package unnamed;

import android.support.v4.app.FragmentManager;

/**
 * Fills the sura list after loading. If the result is null, nothing is shown.
 */
public class SuraLoadCallback implements AsyncCallback {

    final SuraListFragment fragment;
    public SuraLoadCallback(final SuraListFragment fragment)
    {
        this.fragment=fragment;
    }
    @Override
    public void onResult(Object result) {
        QuranData data = (QuranData) result;

        showSuras(data);
    }
    public void showSuras(final QuranData data) {

        if (data != null) {


            final SuraIndex suraIndex = data.getSuraIndex();
            // The manager handed to the click listener comes from the activity, not the fragment.
            final FragmentManager f1 = fragment.getActivity().getSupportFragmentManager();
            fragment.suraAdapter = new SuraAdapter(fragment.getActivity(), suraIndex, fragment.getActivity().getSupportFragmentManager());
            fragment.suraList.setAdapter(fragment.suraAdapter);
            fragment.suraList.setOnItemClickListener(new SuraListItemClickListener(SuraLoadCallback.this, suraIndex, f1, data));
        }
    }

}
