package unnamed;

import android.content.Intent;
import android.provider.MediaStore;

import org.json.JSONObject;

/** PhotoPage actions: 0 back, 1 take a photo, 2 choose from the gallery, 3 remove my photo. */
public final class ChooseAction implements Task {
    public final byte kind;
    public final PhotoPage page;

    public ChooseAction(PhotoPage page, byte kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final Object call() {
        PhotoPage page = this.page;
        switch (this.kind) {
            case 0:
                page.activity.popIfTop(page);
                break;
            case 1:
                // The camera hands back a small Bitmap in the "data" extra (onActivityResult, code 21).
                page.activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 21);
                break;
            case 2:
                page.pickImage();
                break;
            default: {
                String token = page.getToken();
                if (token != null) {
                    AppState.submitTask(new NameUpdateTask(token, null, (byte) 3), new DispatchCallback(page, (byte) 7), new ApiResult(-1, new JSONObject()));
                }
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
