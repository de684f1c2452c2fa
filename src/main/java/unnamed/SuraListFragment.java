/*
 * Shows the sura list. onCreateView inflates the layout, keeps the list and progress bar, and
 * starts LoadQuranTask. The task's SuraLoadCallback later fills the list and attaches click
 * handling.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.habeshaapps.amharicquran.R;

public class SuraListFragment extends Fragment {
    /**
     * These fields are package-visible so that SuraLoadCallback and SuraListItemClickListener can
     * set the adapter and move the selection.
     */
    SuraAdapter suraAdapter;
    ListView suraList;
    private ProgressBar progressBar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suralist, container, false);
        suraList = (ListView) view.findViewById(R.id.suraList);
        progressBar = (ProgressBar) view.findViewById(R.id.pb2);


        new LoadQuranTask(getActivity(),progressBar,new SuraLoadCallback(this)).execute();

        return view;
    }
}
