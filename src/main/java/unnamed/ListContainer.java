package unnamed;

import android.content.Context;
import android.widget.ListView;

/** The list of a drop-down popup (bundled AppCompat code); selector is its pending selection drawable. */
public class ListContainer extends ListView {
    public Object selector;

    public ListContainer(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
