package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** A link in a text to a page of the service's site, given by its path (such as "/terms"). */
public final class LinkSpan extends ClickableSpan {
    public final String path;

    public LinkSpan(String path) {
        this.path = path;
    }

    @Override
    public final void onClick(View view) {
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ApiClient.baseUrl + this.path)));
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        paint.setColor(Palette.accent);
        paint.setUnderlineText(false);
    }
}
