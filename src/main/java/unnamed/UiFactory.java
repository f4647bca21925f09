/*
 * Builds Android views and drawables in code for the app's screens, converting every dp size
 * through the density read once in the constructor. createText is the base of every text-like
 * widget, createRoundedShape and createShape make the fills, and createRippleDrawable wraps a fill
 * in press feedback; rows, icon buttons, cards and fields are assembled from these. Taps, toggles
 * and keyboard actions reach the caller's Task or Callback through ClickTask, CheckedChange and
 * EditorAction, while TilePhoto delivers a loaded bitmap. The only state is the four final fields,
 * and the view builders use host as their context.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.whereareyou.MainActivity;
import app.whereareyou.R;
import kotlin.Unit;

/**
 * The UI kit the screens are built with in code: sizes in dp, layouts, cards, texts, shapes,
 * icons, buttons, rows and fields in the app's palette. MainActivity makes it with kind 12.
 * DataStoreHolder also builds this type around one of its store parts (kind 9: the store
 * wrapper, kind 10: the handler for an unreadable file); for those it only holds that part in {@code owner}.
 * The static helpers take the kit first and a defaults mask last; they use the values passed
 * (only createIconButton reads the mask, for its default colours and size).
 */
public final class UiFactory {
    /**
     * The MainActivity or store part this kit was built around, kept as given.
     */
    public final Object owner;
    public final byte kind;
    /**
     * Set only when owner is a MainActivity, otherwise null; new views and font lookups all go
     * through it.
     */
    public final MainActivity host;
    /**
     * Pixels per dp from the host's display metrics, or 1.0 without a host, so dp values then pass
     * through unchanged.
     */
    public final float density;

    public UiFactory(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
        this.host = owner instanceof MainActivity ? (MainActivity) owner : null;
        this.density = host != null ? host.getResources().getDisplayMetrics().density : 1.0f;
    }

    /** Runs a Task when a view is clicked. */
    public static final class ClickTask implements View.OnClickListener {
        public final Task task;

        public ClickTask(Task task) {
            this.task = task;
        }

        @Override
        public void onClick(View view) {
            // The clicked view is ignored; a null task would throw here, at click time, not when
            // the listener is attached.
            task.call();
        }
    }

    // Units and fonts

    public final int dp(int value) {
        // Rounds to the nearest pixel: at density 2.75, dp(16) is round(44.0) = 44 and dp(1) is
        // round(2.75) = 3.
        return Math.round(value * density);
    }

    public final float dpFloat(float value) {
        // Left unrounded, for corner radii and elevations that take fractional pixels.
        return value * density;
    }

    public final Typeface font(int fontRes) {
        return FontLoader.load(host, fontRes);
    }

    // Layouts and cards

    public final LinearLayout createVerticalLayout() {
        LinearLayout layout = new LinearLayout(host);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    /** A row whose children are gapDp apart and centred vertically. */
    public final LinearLayout createHorizontalLayout(int gapDp) {
        LinearLayout layout = new LinearLayout(host);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Centres children on the cross axis so icons, texts and switches of different heights
        // line up.
        layout.setGravity(Gravity.CENTER_VERTICAL);
        setGap(layout, gapDp, true);
        return layout;
    }

    public final void setGap(LinearLayout layout, int gapDp, boolean horizontal) {
        // A zero or negative gap sets no divider, leaving whatever the layout already has.
        if (gapDp > 0) {
            // The divider has no fill, so it only reserves space; SHOW_DIVIDER_MIDDLE puts it
            // between children, never before the first or after the last.
            GradientDrawable gap = new GradientDrawable();
            // Only the size along the layout's axis is set: in a row the divider is gapDp wide, in
            // a column gapDp tall.
            gap.setSize(horizontal ? dp(gapDp) : 0, horizontal ? 0 : dp(gapDp));
            layout.setDividerDrawable(gap);
            layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        }
    }

    /** A white rounded card whose rows are split by thin lines. */
    public final LinearLayout createDividedCard() {
        LinearLayout card = createVerticalLayout();
        // Same fill, 20 dp radius and 1 dp border as createCard, but with no padding, so rows
        // reach the card's edges.
        card.setBackground(createRoundedShape(Palette.card, 20, Palette.border, 1));
        // Clips children and their ripples to the rounded corners, so a first or last row's press
        // highlight stays inside them.
        card.setClipToOutline(true);
        GradientDrawable line = new GradientDrawable();
        line.setColor(Palette.divider);
        // A hairline of half a dp, floored by integer division and raised to at least one pixel:
        // density 3 gives 3 / 2 = 1 px, density 1 gives 1 / 2 = 0, raised to 1.
        line.setSize(0, Math.max(1, dp(1) / 2));
        card.setDividerDrawable(line);
        card.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        return card;
    }

    /** A white rounded card with paddingDp inside (16 when 0) and gapDp between children. */
    public static LinearLayout createCard(UiFactory ui, int paddingDp, int gapDp, int mask) {
        LinearLayout card = ui.createVerticalLayout();
        // Padding 0 selects 16 dp, so this card always has padding; 12 at density 2 gives 24 px on
        // every side.
        int padding = ui.dp(paddingDp == 0 ? 16 : paddingDp);
        card.setPadding(padding, padding, padding, padding);
        card.setBackground(ui.createRoundedShape(Palette.card, 20, Palette.border, 1));
        // Children are stacked vertically, so the gap divider is sized along the height.
        ui.setGap(card, gapDp, false);
        return card;
    }

    // Texts

    public static TextView createText(UiFactory ui, CharSequence text, float sizeSp, int color, boolean bold, boolean medium, int mask) {
        TextView view = new TextView(ui.host);
        view.setText(text);
        view.setTextSize(sizeSp);
        // Colour 0 selects the primary text colour, so fully transparent text can't be asked for
        // here.
        view.setTextColor(color == 0 ? Palette.textPrimary : color);
        // bold wins over medium when both are true; neither selects the regular weight.
        view.setTypeface(ui.font(bold ? R.font.inter_semibold : medium ? R.font.inter_medium : R.font.inter_regular));
        view.setLineSpacing(0.0f, 1.15f);
        // Drops the font's extra top and bottom padding, so the view's height comes from its text
        // lines and the caller's padding.
        view.setIncludeFontPadding(false);
        return view;
    }

    public final TextView createTitle(CharSequence text, float sizeSp) {
        TextView view = createText(this, text, sizeSp, Palette.textPrimary, false, false, 0);
        // Must come after createText, which has already set the regular Inter face; this replaces
        // it.
        applyExtraBoldFont(view);
        view.setLetterSpacing(-0.01f);
        return view;
    }

    public final TextView createTitle(CharSequence text) {
        return createTitle(text, 24.0f);
    }

    public final TextView createBodyText(CharSequence text, float sizeSp) {
        TextView view = createText(this, text, sizeSp, Palette.textBody, false, false, 0);
        // Overrides the 1.15 spacing createText set, giving paragraphs more room.
        view.setLineSpacing(0.0f, 1.3f);
        return view;
    }

    public final TextView createCaption(CharSequence text, float sizeSp) {
        TextView view = createText(this, text, sizeSp, Palette.textSecondary, false, false, 0);
        view.setLineSpacing(0.0f, 1.3f);
        return view;
    }

    public final TextView createSectionLabel(CharSequence text) {
        TextView view = createText(this, text, 13.0f, Palette.sectionLabel, true, false, 0);
        view.setLetterSpacing(0.02f);
        return view;
    }

    public final void applyExtraBoldFont(TextView view) {
        view.setTypeface(font(R.font.jakarta_extrabold));
    }

    public static void setSingleLine(TextView view) {
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
    }

    // Layout params

    /** Full width; heightPx 0 means wrap content; topMarginDp may be negative. */
    public static LinearLayout.LayoutParams createParams(UiFactory ui, int heightPx, int topMarginDp, int mask) {
        // heightPx is used as raw pixels, while the top margin is converted through dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                heightPx == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : heightPx);
        // Converted through dp, so a negative value pulls the view up over the one before it.
        params.topMargin = ui.dp(topMarginDp);
        return params;
    }

    /** Wraps its content, with a top margin. */
    public static LinearLayout.LayoutParams createMarginParams(UiFactory ui, int topMarginDp, int mask) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = ui.dp(topMarginDp);
        return params;
    }

    /** Takes the room left in a row. */
    public static LinearLayout.LayoutParams createWeightedParams(UiFactory ui) {
        // Width 0 with weight 1 makes the row give this child all the space its siblings don't
        // use.
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
    }

    // Shapes and ripples

    /** A rounded rectangle (radius 999 is a pill) with a 1 dp stroke when strokeColor is given. */
    public static GradientDrawable createRoundedShapeDefault(UiFactory ui, int fillColor, int radiusDp, Integer strokeColor, int mask) {
        // A null stroke colour becomes width 0, which createRoundedShape takes as no stroke at
        // all.
        return ui.createRoundedShape(fillColor, radiusDp, strokeColor == null ? 0 : strokeColor, strokeColor == null ? 0 : 1);
    }

    public final GradientDrawable createRoundedShape(int fillColor, int radiusDp, int strokeColor, int strokeWidthDp) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(fillColor);
        // GradientDrawable clamps a radius larger than half the shorter side, which is how 999
        // gives fully round ends.
        shape.setCornerRadius(dpFloat(radiusDp));
        // strokeColor is ignored when strokeWidthDp is 0 or less; the width is rounded by dp, so 1
        // dp at density 2.75 is 3 px.
        if (strokeWidthDp > 0) {
            shape.setStroke(dp(strokeWidthDp), strokeColor);
        }
        return shape;
    }

    /** An oval with a 2 dp stroke when strokeColor is given. */
    public final GradientDrawable createShape(int fillColor, Integer strokeColor, int mask) {
        GradientDrawable shape = new GradientDrawable();
        // The oval fills the view's bounds, so it is a circle only when the view is square.
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(fillColor);
        if (strokeColor != null) {
            shape.setStroke(dp(2), strokeColor);
        }
        return shape;
    }

    /** Draws the drawable heightDp tall, centred, so the view around it can be a larger tap target. */
    public final Drawable createInsetLayer(Drawable drawable, int heightDp) {
        LayerDrawable layer = new LayerDrawable(new Drawable[]{drawable});
        // Only layer 0 exists; its height is fixed while its width still stretches with the view.
        layer.setLayerHeight(0, dp(heightDp));
        layer.setLayerGravity(0, Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL);
        return layer;
    }

    /** The pressed-state ripple over content (or over nothing), clipped to radiusDp corners. */
    public final RippleDrawable createRippleDrawable(Drawable content, int radiusDp, boolean onDark) {
        // Only the mask's shape and opacity limit the ripple, so opaque white keeps it inside the
        // rounded corners even when content is null; radius 0 gives a plain rectangle.
        GradientDrawable mask = createRoundedShape(0xFFFFFFFF, radiusDp, 0, 0);
        // Press colour: white at alpha 0x40 over dark surfaces, black at alpha 0x1F over light
        // ones.
        return new RippleDrawable(ColorStateList.valueOf(onDark ? 0x40FFFFFF : 0x1F000000), content, mask);
    }

    /** A round fill of the colour with a ripple. */
    public final RippleDrawable createRipple(int color) {
        return createRippleDrawable(createShape(color, null, 2), 999, false);
    }

    // Icons

    public final ImageView createIcon(int drawableRes, int tint, int sizeDp) {
        ImageView icon = new ImageView(host);
        icon.setImageResource(drawableRes);
        // The tint recolours the whole drawable to a single colour, whatever its own colours are.
        icon.setImageTintList(ColorStateList.valueOf(tint));
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // These LinearLayout params apply when the icon goes straight into a row; createIconCircle
        // replaces them with FrameLayout params.
        icon.setLayoutParams(new LinearLayout.LayoutParams(dp(sizeDp), dp(sizeDp)));
        return icon;
    }

    /** An icon centred on a rounded square (or circle) of the background colour. */
    public final FrameLayout createIconCircle(int drawableRes, int background, int tint, int sizeDp, int radiusDp, int iconDp) {
        FrameLayout badge = new FrameLayout(host);
        // A radiusDp of half sizeDp, or 999, makes the badge round.
        badge.setBackground(createRoundedShape(background, radiusDp, 0, 0));
        badge.setLayoutParams(new LinearLayout.LayoutParams(dp(sizeDp), dp(sizeDp)));
        badge.addView(createIcon(drawableRes, tint, iconDp), new FrameLayout.LayoutParams(dp(iconDp), dp(iconDp), Gravity.CENTER));
        return badge;
    }

    public final FrameLayout createIconButton(int drawableRes, String description, int background, int tint, int sizeDp, Task onClick) {
        // The circle is built with a transparent fill, then given the ripple background below; the
        // glyph is half the button but at least 18 dp: 44 dp gives 22, 30 dp gives 18.
        FrameLayout button = createIconCircle(drawableRes, 0, tint, sizeDp, 999, Math.max(18, sizeDp / 2));
        button.setBackground(createRippleDrawable(createShape(background, null, 2), 999, false));
        // description must not be null since it is split; its first word is shown at sizeDp / 4.5
        // sp, so a 48 dp button gets a label of about 10.7 sp.
        showWord(button, description.split(" ")[0], sizeDp / 4.5f, tint);
        button.setContentDescription(description);
        button.setOnClickListener(new ClickTask(onClick));
        return button;
    }

    /** The icons are placeholder dots, so an icon-only button (its icon is child 0) shows a word in its place. */
    public final void showWord(FrameLayout button, String word, float sizeSp, int color) {
        // Relies on child 0 being the icon added by createIconCircle; GONE also takes it out of
        // layout, so only the word takes space.
        button.getChildAt(0).setVisibility(View.GONE);
        // -2 is WRAP_CONTENT; the bold word is centred over the badge.
        button.addView(createText(this, word, sizeSp, color, true, false, 0), new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
    }

    /** The round white button floating over a map. */
    public final FrameLayout createIconButton(int drawableRes, Task onClick, String description) {
        // A white 44 dp circle with a primary-colour label of 44 / 4.5, about 9.8 sp.
        FrameLayout button = createIconButton(drawableRes, description, Palette.surface, Palette.textPrimary, 44, onClick);
        // The elevation casts a shadow that lifts the button off the map.
        button.setElevation(dpFloat(3.0f));
        return button;
    }

    /** Defaults: a white circle, a dark icon, 40 dp. */
    public static FrameLayout createIconButton(UiFactory ui, int drawableRes, String description, int background, int tint, int sizeDp, Task onClick, int mask) {
        // Bits 4, 8 and 16 each swap one argument for its default: mask 28 uses all three
        // defaults, mask 4 only the white background; other bits are not read.
        return ui.createIconButton(drawableRes, description, (mask & 4) != 0 ? Palette.surface : background,
                (mask & 8) != 0 ? Palette.textPrimary : tint, (mask & 16) != 0 ? 40 : sizeDp, onClick);
    }

    // Buttons

    /** A full-width filled button: the accent and white text unless colours are given; strokeColor outlines it. */
    public static Button createPrimaryButton(UiFactory ui, String text, int background, int textColor, Integer strokeColor, ButtonSize size, String description, Task onClick, int mask) {
        // Any size other than MEDIUM, null included, gets the larger 16 sp text and 52 dp height.
        boolean medium = size == ButtonSize.MEDIUM;
        Button button = new Button(ui.host);
        button.setAllCaps(false);
        // Drops the platform button's press elevation animation, so the button stays flat and only
        // the ripple shows a press.
        button.setStateListAnimator(null);
        button.setMinWidth(0);
        // TextView and View each keep their own minimum width, so both are set to 0; the height
        // pair below works the same way.
        button.setMinimumWidth(0);
        button.setText(text);
        button.setTextSize(medium ? 15.0f : 16.0f);
        button.setTypeface(ui.font(R.font.inter_semibold));
        // 0 selects the default for either colour, as in createText.
        button.setTextColor(textColor == 0 ? Palette.onPrimary : textColor);
        button.setGravity(Gravity.CENTER);
        button.setMinHeight(ui.dp(medium ? 44 : 52));
        button.setMinimumHeight(ui.dp(medium ? 44 : 52));
        button.setPadding(ui.dp(20), 0, ui.dp(20), 0);
        // Shape and ripple share the 14 dp radius, so the press effect follows the button's
        // corners.
        button.setBackground(ui.createRippleDrawable(createRoundedShapeDefault(ui, background == 0 ? Palette.accent : background,
                14, strokeColor, 0), 14, false));
        if (description != null) {
            button.setContentDescription(description);
        }
        button.setOnClickListener(new ClickTask(onClick));
        return button;
    }

    /** A compact pill button coloured by its role. */
    public final TextView createButton(String text, ColorRole role, String description, Task onClick) {
        int background;
        int textColor;
        // A null role would throw in this switch; the static overload replaces null with OUTLINE
        // first.
        switch (role) {
            case GREEN: background = Palette.success; textColor = Palette.onPrimary; break;
            case BLUE: background = Palette.accent; textColor = Palette.onPrimary; break;
            case SOFT: background = Palette.accentSoft; textColor = Palette.accentText; break;
            case DANGER: background = Palette.dangerSoft; textColor = Palette.DANGER_TEXT; break;
            case NAVY: background = 0xFF1E2A3B; textColor = Palette.onPrimary; break;
            // OUTLINE and any role not listed land here; only OUTLINE also gets the stroke below.
            default: background = Palette.surface; textColor = Palette.textPrimary; break;
        }
        TextView button = createText(this, text, 14.0f, textColor, true, false, 0);
        button.setGravity(Gravity.CENTER);
        button.setMinHeight(dp(36));
        button.setPadding(dp(16), dp(8), dp(16), dp(8));
        button.setBackground(createRippleDrawable(createRoundedShapeDefault(this, background, 999,
                role == ColorRole.OUTLINE ? Integer.valueOf(Palette.OUTLINE) : null, 0), 999, false));
        if (description != null) {
            button.setContentDescription(description);
        }
        button.setOnClickListener(new ClickTask(onClick));
        return button;
    }

    /** The outline role unless one is given. */
    public static TextView createButton(UiFactory ui, String text, ColorRole role, String description, Task onClick, int mask) {
        return ui.createButton(text, role == null ? ColorRole.OUTLINE : role, description, onClick);
    }

    /** A text-only button. */
    public final TextView createSecondaryButton(int color, Task onClick, String text) {
        TextView button = createText(this, text, 15.0f, color, true, false, 0);
        button.setGravity(Gravity.CENTER);
        button.setMinHeight(dp(48));
        button.setPadding(dp(12), dp(10), dp(12), dp(10));
        // With no content the button has no fill; only the pressed ripple shows, clipped to 12 dp
        // corners.
        button.setBackground(createRippleDrawable(null, 12, false));
        button.setOnClickListener(new ClickTask(onClick));
        return button;
    }

    public final FrameLayout createBackButton(Task onClick) {
        // Transparent fill at 48 dp: the glyph slot is 24 dp, and showWord puts "Back" in its
        // place.
        return createIconButton(R.drawable.ic_back, "Back", Palette.transparent, Palette.textPrimary, 48, onClick);
    }

    // Rows

    /** A list row: optional icon badge, title and subtitle, an optional trailing view; tappable when onClick is given. */
    public final LinearLayout createListItem(Integer icon, int background, int tint, String title, String subtitle, View trailing, Task onClick) {
        LinearLayout row = createHorizontalLayout(14);
        row.setPadding(dp(16), dp(12), dp(16), dp(12));
        row.setMinimumHeight(dp(56));
        if (icon != null) {
            // A 36 dp badge with 12 dp corners around an 18 dp glyph.
            row.addView(createIconCircle(icon, background, tint, 36, 12, 18));
        }
        LinearLayout texts = createVerticalLayout();
        texts.addView(createText(this, title, 15.0f, Palette.textPrimary, false, true, 0));
        if (subtitle != null) {
            texts.addView(createText(this, subtitle, 13.0f, Palette.textSecondary, false, false, 0), createParams(this, 0, 2, 0));
        }
        // The weighted text column takes the leftover width, which keeps the trailing view at the
        // row's end.
        row.addView(texts, createWeightedParams(this));
        if (trailing != null) {
            row.addView(trailing);
        }
        // Rows without onClick get no background and no listener, so they show no press feedback.
        if (onClick != null) {
            // Radius 0 gives a rectangular ripple across the whole row.
            row.setBackground(createRippleDrawable(null, 0, false));
            row.setOnClickListener(new ClickTask(onClick));
        }
        return row;
    }

    /** A tinted box with an icon and a note. */
    public final LinearLayout createIconRow(int icon, int background, int tint, String text) {
        LinearLayout row = createHorizontalLayout(12);
        row.setPadding(dp(14), dp(12), dp(14), dp(12));
        row.setBackground(createRoundedShape(background, 14, 0, 0));
        row.addView(createIcon(icon, tint, 20));
        row.addView(createText(this, text, 13.0f, Palette.textBody, false, false, 0), createWeightedParams(this));
        return row;
    }

    /** A tinted note box; a grey box with secondary text unless colours are given. */
    public static TextView createIconRowDefault(UiFactory ui, String text, int background, int textColor, int mask) {
        // Unlike createIconRow this returns a single TextView: its padding and rounded background
        // make the box, and there is no icon.
        TextView box = createText(ui, text, 13.0f, textColor == 0 ? Palette.textSecondary : textColor, false, false, 0);
        box.setLineSpacing(0.0f, 1.3f);
        box.setPadding(ui.dp(14), ui.dp(12), ui.dp(14), ui.dp(12));
        // Background 0 selects surfaceVariant, as textColor 0 selects textSecondary above.
        box.setBackground(ui.createRoundedShape(background == 0 ? Palette.surfaceVariant : background, 14, 0, 0));
        return box;
    }

    /** A bordered tappable row: icon, title, optional detail and a chevron. */
    public final LinearLayout createActionRow(String title, String detail, int icon, Task onClick) {
        LinearLayout row = createListItem(icon, Palette.accentSoft, Palette.accent, title, detail, createIcon(R.drawable.ic_chevron, Palette.chevron, 20), onClick);
        // Must follow createListItem, which set a bare ripple when onClick is given; this replaces
        // it with a ripple over a bordered card shape.
        row.setBackground(createRippleDrawable(createRoundedShape(Palette.surface, 16, Palette.border, 1), 16, false));
        return row;
    }

    // Other widgets

    /** A round tile with the person's initials on their colour. */
    public final FrameLayout createImageTile(String name, String id, String photoUrl, String token, int sizeDp, int textSp) {
        FrameLayout tile = new FrameLayout(host);
        // The fill colour is chosen from the id, not the name.
        tile.setBackground(createShape(Palette.colorFor(id), null, 2));
        // Clipping to the oval outline makes a square photo appear round.
        tile.setClipToOutline(true);
        tile.setLayoutParams(new LinearLayout.LayoutParams(dp(sizeDp), dp(sizeDp)));
        TextView initials = createText(this, initials(name), textSp, Palette.onPrimary, true, false, 0);
        initials.setGravity(Gravity.CENTER);
        tile.addView(initials, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tile.setContentDescription(name);
        if (photoUrl != null) {
            // The photo covers the initials once it is loaded.
            ImageView photo = new ImageView(host);
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Added after the initials, so it is drawn on top of them.
            tile.addView(photo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Bitmap cached = (Bitmap) BitmapCache.cache.get(photoUrl);
            // A cache hit is shown at once; on a miss a load starts with the token, and TilePhoto
            // fills the view later.
            if (cached != null) {
                photo.setImageBitmap(cached);
            } else {
                BitmapCache.load(photoUrl, token, new TilePhoto(photo));
            }
        }
        return tile;
    }

    /** Shows a loaded photo; a failed load leaves the initials. */
    public static final class TilePhoto implements Callback {
        public final ImageView photo;

        public TilePhoto(ImageView photo) {
            this.photo = photo;
        }

        @Override
        public Object invoke(Object bitmap) {
            // A null bitmap, from a failed load, leaves the ImageView empty so the initials below
            // stay visible.
            if (bitmap != null) {
                photo.setImageBitmap((Bitmap) bitmap);
            }
            // Returns Unit because the callback type expects a result value.
            return Unit.INSTANCE;
        }
    }

    public static String initials(String name) {
        StringBuilder out = new StringBuilder();
        if (name != null) {
            // Takes the upper-cased first code point of at most the first two words: "blue sky
            // team" gives "BS", " sky " gives "S", and null, empty or blank input gives "?".
            for (String word : name.trim().split("\\s+")) {
                // out.length() counts chars, so a first word starting with a character outside the
                // Basic Multilingual Plane fills both slots and the second word is skipped.
                if (!word.isEmpty() && out.length() < 2) {
                    // Code points keep surrogate pairs whole where charAt would split them.
                    out.appendCodePoint(Character.toUpperCase(word.codePointAt(0)));
                }
            }
        }
        return out.length() == 0 ? "?" : out.toString();
    }

    /** A small pill; a dot of dotColor leads the text when given. */
    public final TextView createChip(String text, int background, int textColor, Integer dotColor) {
        TextView chip = createText(this, text, 12.0f, textColor, true, false, 0);
        chip.setGravity(Gravity.CENTER_VERTICAL);
        chip.setPadding(dp(10), dp(4), dp(10), dp(4));
        chip.setBackground(createRoundedShape(background, 999, 0, 0));
        if (dotColor != null) {
            GradientDrawable dot = createShape(dotColor, null, 2);
            // The dot needs an explicit size, because the WithIntrinsicBounds call uses the
            // drawable's intrinsic size and an unsized GradientDrawable has none.
            dot.setSize(dp(8), dp(8));
            // The relative form puts the dot on the start side, which is the right side in
            // right-to-left layouts.
            chip.setCompoundDrawablesRelativeWithIntrinsicBounds(dot, null, null, null);
            chip.setCompoundDrawablePadding(dp(6));
        }
        return chip;
    }

    /** A round count, red (grey when muted). */
    public final TextView createCountBadge(int count, boolean muted) {
        TextView badge = createText(this, String.valueOf(count), 12.0f, Palette.onPrimary, true, false, 0);
        badge.setGravity(Gravity.CENTER);
        // Equal minimum width and height with a pill radius make a circle for one digit and a
        // wider pill for longer counts.
        badge.setMinWidth(dp(22));
        badge.setMinHeight(dp(22));
        badge.setPadding(dp(6), 0, dp(6), 0);
        badge.setBackground(createRoundedShape(muted ? Palette.neutral : Palette.countBg, 999, 0, 0));
        return badge;
    }

    /** An on/off switch; the listener gets the new state as a Boolean. */
    public final ToggleSwitch createCheckbox(boolean checked, String label, Callback onChange) {
        ToggleSwitch toggle = new ToggleSwitch(host);
        // Set before the listener is attached, so the initial state doesn't reach onChange.
        toggle.setChecked(checked);
        toggle.setContentDescription(label);
        toggle.setOnCheckedChangeListener(new CheckedChange(onChange));
        return toggle;
    }

    public static final class CheckedChange implements CompoundButton.OnCheckedChangeListener {
        public final Callback callback;

        public CheckedChange(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
            // The state arrives boxed, since Callback takes an Object.
            callback.invoke(Boolean.valueOf(checked));
        }
    }

    /** A labelled text field: first is the row, second the EditText. onAction runs on the keyboard's action. */
    public static ChoiceItem createInputField(UiFactory ui, String label, int inputType, String value, String hint, String autofillHint, int imeAction, Task onAction, int mask) {
        LinearLayout row = ui.createVerticalLayout();
        row.addView(createText(ui, label, 13.0f, Palette.labelColor, false, true, 0));
        EditText input = new EditText(ui.host);
        input.setInputType(inputType);
        input.setSingleLine(true);
        // imeAction selects the keyboard's action key; EditorAction handles its press.
        input.setImeOptions(imeAction);
        input.setTextSize(16.0f);
        input.setTextColor(Palette.textPrimary);
        input.setHintTextColor(Palette.hintColor);
        input.setTypeface(ui.font(R.font.inter_regular));
        input.setPadding(ui.dp(14), ui.dp(12), ui.dp(14), ui.dp(12));
        input.setBackground(ui.createRoundedShape(Palette.inputBackground, 14, Palette.border, 1));
        input.setContentDescription(label);
        if (value != null) {
            input.setText(value);
        }
        if (hint != null) {
            input.setHint(hint);
        }
        if (autofillHint != null) {
            input.setAutofillHints(autofillHint);
        }
        if (onAction != null) {
            input.setOnEditorActionListener(new EditorAction(onAction));
        }
        // Puts 6 dp between the label and the input box.
        row.addView(input, createParams(ui, 0, 6, 0));
        return new ChoiceItem(row, input);
    }

    public static final class EditorAction implements TextView.OnEditorActionListener {
        public final Task task;

        public EditorAction(Task task) {
            this.task = task;
        }

        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            // A soft keyboard action arrives with a null event; a hardware Enter sends down and up
            // events and only the down one runs the task, so it runs once per press.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                task.call();
            }
            // Returns true for every event, the skipped up event included, so the editor treats
            // the action as handled.
            return true;
        }
    }

    /** A "could not load" note with a retry button. */
    public final LinearLayout createErrorMessage(Task retry) {
        LinearLayout box = createVerticalLayout();
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setPadding(dp(24), dp(32), dp(24), dp(32));
        // 48 dp with 24 dp corners makes a circular badge.
        box.addView(createIconCircle(R.drawable.ic_wifi_off, Palette.warningSoft, Palette.warning, 48, 24, 22));
        TextView text = createBodyText("Couldn't load this. Check your connection and try again.", 14.0f);
        text.setGravity(Gravity.CENTER);
        box.addView(text, createParams(this, 0, 12, 0));
        box.addView(createSecondaryButton(Palette.accent, retry, "Try again"), createMarginParams(this, 4, 0));
        return box;
    }

    public static LinearLayout loadingView(UiFactory ui) {
        LinearLayout box = ui.createHorizontalLayout(10);
        box.setGravity(Gravity.CENTER);
        box.setPadding(0, ui.dp(32), 0, ui.dp(32));
        ProgressBar spinner = new ProgressBar(ui.host);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(Palette.accent));
        box.addView(spinner, new LinearLayout.LayoutParams(ui.dp(20), ui.dp(20)));
        box.addView(createText(ui, "Loading…", 14.0f, Palette.textSecondary, false, false, 0));
        return box;
    }

    public final View divider() {
        View line = new View(host);
        line.setBackgroundColor(Palette.divider);
        // max keeps the line at least one pixel tall even where dp(1) rounds to 0.
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(1))));
        return line;
    }

    /** A line, "or", a line. */
    public final LinearLayout createOrDivider() {
        LinearLayout row = createHorizontalLayout(12);
        // Both lines have weight 1, so they split the width left over by "or" equally; these
        // params replace the ones divider() set.
        row.addView(divider(), new LinearLayout.LayoutParams(0, Math.max(1, dp(1)), 1.0f));
        row.addView(createText(this, "or", 13.0f, Palette.textMuted, false, false, 0));
        row.addView(divider(), new LinearLayout.LayoutParams(0, Math.max(1, dp(1)), 1.0f));
        return row;
    }
}
