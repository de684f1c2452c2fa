/*
 * Caches the views of one book list row; QuranBookAdapter stores it as the row's tag so the views
 * are not looked up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class QuranRowHolder
{
	TextView arabicText;
	TextView translationText;
	TextView topLine;
	TextView bottomLine;
	ImageView leftBracket;
	ImageView rightBracket;
	LinearLayout arabicContainer;
	LinearLayout textContainer;
}
