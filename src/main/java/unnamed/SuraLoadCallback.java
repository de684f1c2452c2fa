/*
 * Receives the loaded QuranData for SuraListFragment. onResult casts the result, and showSuras
 * builds a SuraAdapter over the sura index, sets it on the list and attaches a
 * SuraListItemClickListener. The listener shares this callback, the index and the data.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

public class SuraLoadCallback implements AsyncCallback {

    final SuraListFragment fragment;
    public SuraLoadCallback(final SuraListFragment fragment)
    {
        this.fragment=fragment;
    }
    @Override
    public void onResult(Object result) {
        showSuras((QuranData) result);
    }
    public void showSuras(final QuranData data) {

        // A null result leaves the list empty and without a click listener.
        if (data != null) {


            final SuraIndex suraIndex = data.getSuraIndex();
            final FragmentManager manager = fragment.getActivity().getSupportFragmentManager();
            fragment.suraAdapter = new SuraAdapter(fragment.getActivity(), suraIndex, fragment.getActivity().getSupportFragmentManager());
            fragment.suraList.setAdapter(fragment.suraAdapter);
            fragment.suraList.setOnItemClickListener(new SuraListItemClickListener(this, suraIndex, manager, data));
        }
    }

}
