package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.habeshaapps.amharicquran.R;

/**
 * Lists the juz once the Quran data loads off the UI thread.
 */
public class JuzListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the sura list layout. The list stays empty until the load finishes.
        View view = inflater.inflate(R.layout.fragment_suralist, container, false);
        ListView juzList = (ListView) view.findViewById(R.id.suraList);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb2);

        // The adapter and click listener are attached later in DetailHost.
        new LoadQuranTask(getActivity(), progressBar, new DetailHost(this, juzList)).execute();

        // Returned at once, before any data arrives. If loading fails, the list stays empty.
        return view;
    }
}
