/*
 * Caches the four views that VerseAdapter looks up once per inflated row and stores as that row's
 * tag.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {

  TextView ayaNumber;
  LinearLayout numContainer;
  TextView arabicText;
  TextView transText;

}
