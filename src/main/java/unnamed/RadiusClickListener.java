package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/** A size chip of PlaceEditor: picks that radius, marks its chip and redraws the preview circle. */
public final class RadiusClickListener implements View.OnClickListener {
    public final PlaceEditor editor;
    public final int radius;
    public final LinearLayout row;

    public RadiusClickListener(PlaceEditor editor, int radius, LinearLayout row) {
        this.editor = editor;
        this.radius = radius;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        editor.radiusMeters = radius;
        PlaceEditor.populateRadii(row, editor);
        editor.showPreview();
    }
}
