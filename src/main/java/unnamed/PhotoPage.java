/*
 * Builds the onboarding screen where the user sets a profile photo and handles the picked image
 * through to upload. createView assembles a Page with a circular face holder, the name,
 * explanation text and a card of option rows made by buildOptionRow, then fills the holder through
 * showFace. onActivityResult takes a picker URI or a bitmap extra, centre-crops it to a 384 px
 * square, previews it with showFace and submits an upload to AppState. displayName and
 * AppState.userState supply both the name text and the fallback tile. createView must run before
 * showFace or onActivityResult, because they use faceHolder, initialsRow and page.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.whereareyou.MainActivity;
import app.whereareyou.R;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public final class PhotoPage extends BaseScreen implements OnboardingStepListener {

    /**
     * Set to true when an upload is submitted; while it is true, later results only show the
     * progress message. This class never clears it.
     */
    public boolean uploading;
    public Page page;

    /**
     * Container inside the ring whose one child showFace replaces each time.
     */
    public FrameLayout faceHolder;
    /**
     * Kept so that showFace can hide the option to remove the photo when there is no photo to
     * remove.
     */
    public LinearLayout initialsRow;

    public PhotoPage(MainActivity activity) {
        super(activity);
    }

    @Override
    public final View createView() {
        // Stored in a field because applyInsets and onActivityResult use it later for resizing and
        // for messages.
        page = new Page(this.activity, "Your photo", new ChooseAction(this, (byte) 0), null, 24);

        UiFactory ui = this.activity.getUi();

        LinearLayout column = ui.createVerticalLayout();

        //Big photo bubble with camera badge

        column.setGravity(Gravity.CENTER_HORIZONTAL);

        FrameLayout photoFrame = new FrameLayout(activity);
        // Clipping is off so the badge, placed with negative margins, can stick out past the
        // frame's edge.
        photoFrame.setClipChildren(false);

        FrameLayout ring = new FrameLayout(activity);
        ring.setBackground(UiFactory.createRoundedShapeDefault(ui, Palette.surface, 52, null, 12));
        ring.setElevation(this.activity.getUi().dpFloat(10.0f));
        // 138 dp face plus 5 dp padding on each side gives 148 dp, which matches the ring's size
        // in the frame, so the face fills the ring exactly.
        ring.setPadding(
            this.activity.getUi().dp(5),
            this.activity.getUi().dp(5),
            this.activity.getUi().dp(5),
            this.activity.getUi().dp(5)
        );

        faceHolder = new FrameLayout(activity);
        ring.addView(faceHolder, new FrameLayout.LayoutParams(
            this.activity.getUi().dp(138),
            this.activity.getUi().dp(138)
        ));
        photoFrame.addView(ring, new FrameLayout.LayoutParams(
            this.activity.getUi().dp(148),
            this.activity.getUi().dp(148)
        ));

        FrameLayout editBadge = new FrameLayout(activity);
        editBadge.setBackground(this.activity.getUi().createShape(Palette.accent, Palette.accentBorder, 4));
        editBadge.setElevation(this.activity.getUi().dpFloat(11.0f));
        editBadge.setContentDescription("Change photo");
        editBadge.setClickable(true);
        editBadge.setFocusable(true);
        editBadge.setOnClickListener(new ClickHandler(this, (byte) 8));
        ImageView camera = ui.createIcon(R.drawable.ic_camera, -1, 20);
        editBadge.addView(camera, new FrameLayout.LayoutParams(
            this.activity.getUi().dp(20),
            this.activity.getUi().dp(20),
            Gravity.CENTER
        ));
        FrameLayout.LayoutParams badge = new FrameLayout.LayoutParams(
            this.activity.getUi().dp(48),
            this.activity.getUi().dp(48),
            Gravity.BOTTOM | Gravity.END
        );
        // The -6 dp margins push the 48 dp badge past the bottom-end corner of the photo.
        badge.setMarginEnd(-this.activity.getUi().dp(6));
        badge.bottomMargin = -this.activity.getUi().dp(6);
        photoFrame.addView(editBadge, badge);

        LinearLayout.LayoutParams photoParams = new LinearLayout.LayoutParams(
            this.activity.getUi().dp(148),
            this.activity.getUi().dp(148)
        );
        photoParams.topMargin = this.activity.getUi().dp(18);
        column.addView(photoFrame, photoParams);

        //Name, reassurance copy

        TextView name = UiFactory.createText(
            ui,
            displayName(),
            20.0f,
            0,
            false,
            false,
            60
        );
        ui.applyExtraBoldFont(name);
        column.addView(name, UiFactory.createMarginParams(ui, 14, 2));

        TextView copy = ui.createBodyText(
            "Your photo shows on the map. People who can see you, or who you have a request with, can see it.",
            14.0f
        );
        copy.setGravity(Gravity.CENTER);
        copy.setLineSpacing(0.0f, 1.5f);
        copy.setMaxWidth(this.activity.getUi().dp(290));
        column.addView(copy, UiFactory.createMarginParams(ui, 14, 2));

        page.add(column, 12);

        //Pick-a-photo card: camera, gallery, initials

        ViewGroup card = ui.createDividedCard();

        card.addView(buildOptionRow(
            ui.createIconCircle(
                R.drawable.ic_camera,
                Palette.iconTint,
                Palette.iconBackground,
                38,
                12,
                20
            ),
            "Take a photo",
            null,
            new ChooseAction(this, (byte) 1)
        ));

        card.addView(buildOptionRow(
            ui.createIconCircle(
                R.drawable.ic_image,
                Palette.iconTint,
                Palette.iconBackground,
                38,
                12,
                20
            ),
            "Choose from gallery",
            null,
            new ChooseAction(this, (byte) 2)
        ));

        TextView initialsSwatch = UiFactory.createText(
            ui,
            UiFactory.initials(displayName()),
            14.0f,
            -1,
            false,
            false,
            56
        );
        ui.applyExtraBoldFont(initialsSwatch);
        initialsSwatch.setGravity(Gravity.CENTER);
        // The swatch colour is keyed on the user id when one is stored and on the display name
        // otherwise; showFace passes the same key to its tile.
        String initialsName = this.activity.getPrefs().getUserId();
        if (initialsName == null) {
            initialsName = displayName();
        }
        initialsSwatch.setBackground(UiFactory.createRoundedShapeDefault(
            ui,
            Palette.colorFor(initialsName),
            12,
            null,
            12
        ));
        initialsSwatch.setLayoutParams(new LinearLayout.LayoutParams(
            this.activity.getUi().dp(38),
            this.activity.getUi().dp(38)
        ));
        // The row is kept in initialsRow so that showFace can change its visibility.
        initialsRow = buildOptionRow(
            initialsSwatch,
            "Use initials instead",
            "Removes your photo",
            new ChooseAction(this, (byte) 3)
        );
        card.addView(initialsRow);

        page.add(card, 26);

        //Shrink note

        TextView shrinkNote = ui.createBodyText(
            "Photos are shrunk to a small square on your phone before they are sent, so they upload quickly and use little data.",
            13.0f
        );
        shrinkNote.setGravity(Gravity.CENTER);
        shrinkNote.setLineSpacing(0.0f, 1.5f);
        shrinkNote.setPadding(this.activity.getUi().dp(8), 0, this.activity.getUi().dp(8), 0);
        page.add(shrinkNote, 18);

        // Called last because it needs faceHolder and initialsRow, which are both assigned above.
        showFace(null);

        return page.root;
    }

    @Override
    public final void applyInsets(int width, int height) {
        page.resize(width, height);
    }

    //One tappable option row: [leading view] [title + subtitle] [chevron?]

    public final LinearLayout buildOptionRow(View iconView, String title, String subtitle, Task onClick) {
        // Builds a clickable row with a ripple background: the given leading view, a weighted text
        // column, and a chevron only when there is no subtitle.
        UiFactory ui = this.activity.getUi();
        LinearLayout row = ui.createHorizontalLayout(12);
        row.setPadding(
            this.activity.getUi().dp(16),
            this.activity.getUi().dp(14),
            this.activity.getUi().dp(16),
            this.activity.getUi().dp(14)
        );
        row.setBackground(this.activity.getUi().createRippleDrawable(null, 0, false));
        row.setClickable(true);
        row.setFocusable(true);
        String label = title;
        if (subtitle != null) {
            // The accessibility label joins title and subtitle, for example "Use initials instead,
            // Removes your photo".
            label = LayoutUtils.concatThree(title, ", ", subtitle);
        }
        row.setContentDescription(label);
        row.setOnClickListener(new ActionClickListener(onClick, (byte) 6));
        row.addView(iconView);

        LinearLayout texts = ui.createVerticalLayout();
        texts.addView(UiFactory.createText(
            ui,
            title,
            15.0f,
            Palette.textPrimary,
            false,
            true,
            24
        ));
        if (subtitle != null) {
            texts.addView(this.activity.getUi().createBodyText(subtitle, 12.0f), UiFactory.createParams(
                this.activity.getUi(),
                0,
                1,
                3
            ));
        }
        row.addView(texts, UiFactory.createWeightedParams(this.activity.getUi()));

        // On this screen only the camera and gallery rows have no subtitle, so only they get a
        // chevron.
        if (subtitle == null) {
            row.addView(this.activity.getUi().createIcon(R.drawable.ic_chevron, Palette.textHint, 18));
        }
        return row;
    }

    //Open the system picker for one image

    public final void pickImage() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        }
        activity.startActivityForResult(intent, 20);
    }

    @Override
    public final void onPermissionResult(int reason) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result is ignored without any message.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Bitmap big = null;
        if (requestCode == 20) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    Context context = this.activity;
                    try {
                        BitmapFactory.Options bounds = new BitmapFactory.Options();
                        // The first pass reads only the image size, so the sample size can be
                        // chosen before any pixels are decoded. A second stream is opened below
                        // because this one is used up.
                        bounds.inJustDecodeBounds = true;
                        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
                            if (stream != null) {
                                BitmapFactory.decodeStream(stream, null, bounds);
                            }
                        }
                        //Largest power-of-two sample size that keeps both sides at least 384 px
                        int sampleSize = 1;
                        // For a 4000×3000 image, halves give 2000×1500, so the size becomes 2;
                        // quarters give 1000×750, so it becomes 4; eighths give 500×375, which
                        // fails because 375 < 384. The decode therefore uses 4, giving about
                        // 1000×750. If the size could not be read, the loop does not run and the
                        // sample size stays 1.
                        while (bounds.outWidth / (sampleSize * 2) >= 384 && bounds.outHeight / (sampleSize * 2) >= 384) {
                            sampleSize *= 2;
                        }
                        Bitmap decoded;
                        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
                            if (stream == null) {
                                decoded = null;
                            } else {
                                BitmapFactory.Options sampled = new BitmapFactory.Options();
                                sampled.inSampleSize = sampleSize;
                                decoded = BitmapFactory.decodeStream(stream, null, sampled);
                            }
                        }
                        if (decoded != null) {
                            // Centre-crop to the shorter side: for 1000×750 the side is 750 with x
                            // offset (1000−750)/2 = 125 and y offset 0. The square is then scaled
                            // to 384×384 with filtering.
                            int side = Math.min(decoded.getWidth(), decoded.getHeight());
                            Bitmap square = Bitmap.createBitmap(decoded, (decoded.getWidth() - side) / 2, (decoded.getHeight() - side) / 2, side, side);
                            big = Bitmap.createScaledBitmap(square, 384, 384, true);
                        }
                    } catch (Exception e) {
                        // Any failure while opening or decoding leaves big null, which leads to
                        // the "could not be opened" message below.
                        big = null;
                    }
                }
            }
        } else if (requestCode == 21) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // This result carries the bitmap itself under the "data" extra rather than
                        // a URI; on API 33 and later it is read through ParcelableReader.readData.
                        big = ParcelableReader.readData(extras);
                    } else {
                        big = (Bitmap) extras.getParcelable("data");
                    }
                }
            }
            if (big != null) {
                // The same centre crop and 384 px scale as the gallery path, so both sources
                // upload a square of the same size.
                int side = Math.min(big.getWidth(), big.getHeight());
                Bitmap square = Bitmap.createBitmap(big, (big.getWidth() - side) / 2, (big.getHeight() - side) / 2, side, side);
                big = Bitmap.createScaledBitmap(square, 384, 384, true);
            }
        } else {
            // Other request codes are not for this screen, so nothing else happens.
            return;
        }
        if (big == null) {
            this.page.showMessage("That photo could not be opened.", true);
            return;
        }
        // A null getToken result stops here with no message and no preview; the value goes both to
        // the upload task and to showFace's tile.
        String baseUrl = getToken();
        if (baseUrl == null) {
            return;
        }
        // A second result that arrives during an upload is dropped, and only the progress message
        // is shown again.
        boolean busy = this.uploading;
        if (busy) {
            this.page.showMessage("Uploading...", false);
            return;
        }
        // The flag, the preview and the message are all set before the task is submitted; the
        // callback is built with this page and the same bitmap.
        this.uploading = true;
        showFace(big);
        this.page.showMessage("Uploading...", false);
        ExecutorService executor = AppState.executor;
        AppState.submitTask(new SwitchTask(baseUrl, big, (byte) 14), new ActionCallback(this, big, (byte) 16), new ApiResult(-1, new JSONObject()));
    }

    /**
     * Replaces the holder's content. A picked bitmap is shown as a rounded, clipped image; with
     * null, a tile built from the stored profile and preferences is shown. It then sets the
     * initials row's visibility.
     */
    public final void showFace(Bitmap picked) {
        // Clearing first keeps the holder at exactly one child.
        faceHolder.removeAllViews();
        View face;
        if (picked != null) {
            final View shot = new ImageView(activity);
            face = shot;
            ((ImageView) shot).setImageBitmap(picked);
            ((ImageView) shot).setScaleType(ImageView.ScaleType.CENTER_CROP);
            shot.setBackground(UiFactory.createRoundedShapeDefault(this.activity.getUi(), Palette.surface, 47, null, 12));
            // With clipToOutline, the bitmap is cut to the rounded background's outline.
            shot.setClipToOutline(true);
        } else {
            UiFactory ui = this.activity.getUi();
            String name = displayName();
            String initialsName = this.activity.getPrefs().getUserId();
            if (initialsName == null) {
                initialsName = displayName();
            }
            UserProfile profile = AppState.userState;
            String photoUrl = profile != null ? profile.photoUrl : null;
            String baseUrl = getToken();
            // The tile's size of 138 matches the holder's 138 dp.
            face = ui.createImageTile(name, initialsName, photoUrl, baseUrl, 138, 47);
        }
        faceHolder.addView(face, new FrameLayout.LayoutParams(-1, -1));
        int visibility;
        if (picked == null) {
            //Nothing to remove when there is neither a new nor a stored photo
            UserProfile profile = AppState.userState;
            visibility = (profile != null ? profile.photoUrl : null) == null ? View.GONE : View.VISIBLE;
        } else {
            visibility = View.VISIBLE;
        }
        this.initialsRow.setVisibility(visibility);
    }

    /**
     * Returns the profile name if it is not empty, then the stored preference name, then "You"; an
     * empty profile name counts as missing.
     */
    public final String displayName() {
        String name = null;
        UserProfile profile = AppState.userState;
        if (profile != null) {
            String s = profile.name;
            if (s.length() != 0) {
                name = s;
            }
        }
        if (name != null) {
            return name;
        }
        String stored = this.activity.getPrefs().getName();
        return stored == null ? "You" : stored;
    }
}
