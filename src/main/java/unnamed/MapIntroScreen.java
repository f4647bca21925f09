/*
 * Builds an intro screen that drops a pin with the user's avatar tile onto a scrim and shows a
 * bottom sheet with a check badge, a message and two buttons. createView builds the view tree and
 * keeps root, pin, shadow, sheet and check in fields. applyInsets and onEnter read those fields
 * later, so createView must run first; otherwise each read hits RuntimeChecks.throwUninitialized.
 * applyInsets sets the sheet's bottom margin from the inset height. Unless Equality.reduceMotion
 * is true, onEnter plays three timed animations: the pin drop, the shadow, and a delayed pop of
 * the check badge.
 */
package unnamed;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.Property;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.whereareyou.MainActivity;
import app.whereareyou.R;

public final class MapIntroScreen extends BaseScreen
{
    /**
     * Top container that createView returns; every other view here is added to it directly.
     */
    public FrameLayout root;
    public LinearLayout pin;
    public View shadow;
    public BottomSheetView sheet;
    public View check;
    /**
     * h and w hold the last values passed to applyInsets; nothing else in this class reads them.
     */
    public int h;
    public int w;
    
    @Override
    public final View createView() {
        final MainActivity a = this.activity;
        (this.root = new FrameLayout(a)).addView(new ScrimView(a, 0.0f), new FrameLayout.LayoutParams(-1, -1));
        final FrameLayout root2 = this.root;
        // Each field read is guarded like this; if throwUninitialized returns normally, the
        // following throw null still ends the path with a NullPointerException.
        if (root2 == null) {
            RuntimeChecks.throwUninitialized("root");
            throw null;
        }
        final PinView pinView = new PinView(a);
        // A 192dp square pin view, centred horizontally (gravity 1 is CENTER_HORIZONTAL) with its
        // top 183dp from the top of the root.
        final FrameLayout.LayoutParams pinViewParams = new FrameLayout.LayoutParams(a.getUi().dp(192), a.getUi().dp(192), 1);
        pinViewParams.topMargin = a.getUi().dp(183);
        root2.addView(pinView, pinViewParams);
        final View shadow = new View(a);
        final GradientDrawable background = new GradientDrawable();
        // Shape 1 is GradientDrawable.OVAL, so the shadow is a flat ellipse.
        background.setShape(1);
        background.setColor(Palette.PULSE);
        shadow.setBackground(background);
        // 0.25 is the same value the shadow animation in onEnter ends on, so the animated and
        // reduced-motion layouts look the same once they settle.
        shadow.setAlpha(0.25f);
        this.shadow = shadow;
        final FrameLayout root3 = this.root;
        if (root3 == null) {
            RuntimeChecks.throwUninitialized("root");
            throw null;
        }
        final FrameLayout.LayoutParams shadowParams = new FrameLayout.LayoutParams(a.getUi().dp(24), a.getUi().dp(8), 1);
        // The 24x8dp ellipse sits 300dp down, centred under the pin.
        shadowParams.topMargin = a.getUi().dp(300);
        root3.addView(shadow, shadowParams);
        final UiFactory ui = a.getUi();
        final UiFactory ui2 = a.getUi();
        final String s = a.getPrefs().getName();
        // Falls back to "You" and "me" when the stored name or user id is null.
        final String s5 = s == null ? "You" : s;
        final String handle = a.getPrefs().getUserId();
        final String s10 = handle == null ? "me" : handle;
        final UserProfile userState = AppState.userState;
        // The photo URL is null when AppState.userState is null. The wrapped tile is kept in pin,
        // because onEnter animates it.
        final LinearLayout pin = this.pin = Equality.wrapInLayout(ui, ui2.createImageTile(s5, s10, userState != null ? userState.photoUrl : null, this.getToken(), 58, 19), 12);
        final FrameLayout root4 = this.root;
        if (root4 == null) {
            RuntimeChecks.throwUninitialized("root");
            throw null;
        }
        final FrameLayout.LayoutParams pinParams = new FrameLayout.LayoutParams(-2, -2, 1);
        // The avatar tile's top sits 206dp down, 23dp lower than the pin view's top, so it
        // overlaps the pin graphic.
        pinParams.topMargin = a.getUi().dp(206);
        root4.addView(pin, pinParams);
        // The first child of the sheet's content is used as the check badge, and its background is
        // replaced with an accent shape below.
        final View child = (this.sheet = new BottomSheetView(a, a.getUi(), R.drawable.ic_check, "You're on the map", "Nobody sees you yet. Invite the people you trust; they see you once they join.")).getContent().getChildAt(0);
        // getClass() works as a null check here: it throws NullPointerException if getChildAt(0)
        // returned null.
        child.getClass();
        this.check = child;
        child.setBackground(a.getUi().createShape(Palette.accent, null, 2));
        final View check = this.check;
        if (check == null) {
            RuntimeChecks.throwUninitialized("check");
            throw null;
        }
        FrameLayout frameLayout;
        // The icon is tinted only when the badge is a FrameLayout whose first child is an
        // ImageView. Any other structure skips the tint without an error.
        if (check instanceof FrameLayout) {
            frameLayout = (FrameLayout)check;
        }
        else {
            frameLayout = null;
        }
        View child3;
        if (frameLayout != null) {
            child3 = frameLayout.getChildAt(0);
        }
        else {
            child3 = null;
        }
        ImageView imageView;
        if (child3 instanceof ImageView) {
            imageView = (ImageView)child3;
        }
        else {
            imageView = null;
        }
        if (imageView != null) {
            imageView.setImageTintList(ColorStateList.valueOf(Palette.ON_ACCENT));
        }
        final BottomSheetView sheet = this.sheet;
        if (sheet == null) {
            RuntimeChecks.throwUninitialized("sheet");
            throw null;
        }
        final ViewGroup actions = sheet.getActions();
        final UiFactory ui3 = a.getUi();
        // The same ActionListener class serves both buttons; it gets tag 0 here and tag 1 for the
        // Later button.
        final ActionListener inviteAction = new ActionListener(this, (byte)0);
        final LinearLayout inviteButton = ui3.createHorizontalLayout(10);
        inviteButton.setGravity(Gravity.CENTER);
        inviteButton.setBackground(ui3.createRippleDrawable(UiFactory.createRoundedShapeDefault(ui3, Palette.primary, 18, null, 12), 18, true));
        // The 56dp minimum height, clickable and focusable flags and content description let the
        // row act as one accessible button.
        inviteButton.setMinimumHeight(ui3.dp(56));
        inviteButton.setClickable(true);
        inviteButton.setFocusable(true);
        inviteButton.setContentDescription("Invite someone");
        inviteButton.setOnClickListener(new ActionClickListener(inviteAction, (byte) 10));
        inviteButton.addView(ui3.createIcon(R.drawable.ic_user_plus, -1, 20));
        inviteButton.addView(UiFactory.createText(ui3, "Invite someone", 16.0f, -1, true, false, 48));
        inviteButton.setLayoutParams(UiFactory.createParams(ui3, 0, 0, 7));
        actions.addView(inviteButton, UiFactory.createParams(a.getUi(), 0, 18, 3));
        final BottomSheetView sheet1 = this.sheet;
        if (sheet1 == null) {
            RuntimeChecks.throwUninitialized("sheet");
            throw null;
        }
        final ViewGroup actions1 = sheet1.getActions();
        final TextView laterButton = a.getUi().createSecondaryButton(Palette.MUTED, new ActionListener(this, (byte)1), "Later");
        // The Later button's typeface is set separately to the Inter semibold font resource.
        laterButton.setTypeface(FontLoader.load(a, R.font.inter_semibold));
        actions1.addView(laterButton, UiFactory.createParams(a.getUi(), 0, 6, 3));
        final FrameLayout root5 = this.root;
        if (root5 == null) {
            RuntimeChecks.throwUninitialized("root");
            throw null;
        }
        final BottomSheetView sheet2 = this.sheet;
        if (sheet2 == null) {
            RuntimeChecks.throwUninitialized("sheet");
            throw null;
        }
        // The sheet is added without params, so the FrameLayout gives it FrameLayout.LayoutParams,
        // which applyInsets depends on when it casts.
        root5.addView(sheet2);
        final View sheet3 = this.sheet;
        if (sheet3 == null) {
            RuntimeChecks.throwUninitialized("sheet");
            throw null;
        }
        // The layout-change listener is attached after the sheet joins the root, so it sees the
        // sheet's layout passes from then on.
        sheet3.addOnLayoutChangeListener(new SheetLayoutListener(this, (byte)1));
        final FrameLayout root6 = this.root;
        if (root6 == null) {
            RuntimeChecks.throwUninitialized("root");
            throw null;
        }
        return root6;
    }
    
    @Override
    public final void applyInsets(final int w, final int h) {
        this.w = w;
        this.h = h;
        final View sheet = this.sheet;
        if (sheet == null) {
            RuntimeChecks.throwUninitialized("sheet");
            throw null;
        }
        // The cast succeeds only because createView added the sheet to a FrameLayout.
        final ViewGroup.LayoutParams layoutParams = sheet.getLayoutParams();
        layoutParams.getClass();
        ((FrameLayout.LayoutParams)layoutParams).bottomMargin = LayoutUtils.lookupAndAdd(this.activity, 12, h);
        final View sheet2 = this.sheet;
        if (sheet2 == null) {
            RuntimeChecks.throwUninitialized("sheet");
            throw null;
        }
        // The new margin takes effect only after this layout request.
        sheet2.requestLayout();
    }
    
    @Override
    public final void onEnter() {
        final MainActivity a = this.activity;
        // Returning here leaves every view as createView built it: the sheet is not moved
        // offscreen and the check stays at full scale.
        if (Equality.reduceMotion(a)) {
            return;
        }
        // Keyframe distances are in dp, so at density 3 the pin starts 360px above its place.
        final float floatValue = a.getUi().dpFloat(1.0f);
        final LinearLayout h = this.pin;
        if (h == null) {
            RuntimeChecks.throwUninitialized("pin");
            throw null;
        }
        // Pin drops in with a small bounce while fading in
        final PropertyValuesHolder[] pinHolders = new PropertyValuesHolder[2];
        // Over 1150ms the pin falls from 120dp up, overshoots 6dp below at about 700ms (0.609),
        // rebounds to 3dp above at about 950ms (0.826) and settles at 0.
        pinHolders[0] = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, Keyframe.ofFloat(0.0f, -120.0f * floatValue),
                Keyframe.ofFloat(0.609f, 6.0f * floatValue), Keyframe.ofFloat(0.826f, floatValue * -3.0f), Keyframe.ofFloat(1.0f, 0.0f));
        final Property<View, Float> alpha = View.ALPHA;
        // The pin is fully opaque by the moment it first lands at fraction 0.609.
        pinHolders[1] = PropertyValuesHolder.ofKeyframe(alpha, Keyframe.ofFloat(0.0f, 0.0f),
                Keyframe.ofFloat(0.609f, 1.0f), Keyframe.ofFloat(1.0f, 1.0f));
        final ObjectAnimator pinAnimator = ObjectAnimator.ofPropertyValuesHolder(h, pinHolders);
        pinAnimator.setDuration(1150L);
        pinAnimator.start();
        final View shadow = this.shadow;
        if (shadow == null) {
            RuntimeChecks.throwUninitialized("shadow");
            throw null;
        }
        final PropertyValuesHolder[] shadowHolders = new PropertyValuesHolder[3];
        final Property<View, Float> scaleX = View.SCALE_X;
        // The shadow grows from 0.3 to 1.1 scale as the pin lands, then settles to 1.0.
        shadowHolders[0] = PropertyValuesHolder.ofKeyframe(scaleX, Keyframe.ofFloat(0.0f, 0.3f),
                Keyframe.ofFloat(0.609f, 1.1f), Keyframe.ofFloat(1.0f, 1.0f));
        final Property<View, Float> scaleY = View.SCALE_Y;
        shadowHolders[1] = PropertyValuesHolder.ofKeyframe(scaleY, Keyframe.ofFloat(0.0f, 0.3f),
                Keyframe.ofFloat(0.609f, 1.1f), Keyframe.ofFloat(1.0f, 1.0f));
        // Shadow alpha peaks at 0.35 on landing and ends at 0.25, the static value set in
        // createView.
        shadowHolders[2] = PropertyValuesHolder.ofKeyframe(alpha, Keyframe.ofFloat(0.0f, 0.0f),
                Keyframe.ofFloat(0.609f, 0.35f), Keyframe.ofFloat(1.0f, 0.25f));
        final ObjectAnimator shadowAnimator = ObjectAnimator.ofPropertyValuesHolder(shadow, shadowHolders);
        shadowAnimator.setDuration(1150L);
        shadowAnimator.start();
        final View sheet = this.sheet;
        if (sheet == null) {
            RuntimeChecks.throwUninitialized("sheet");
            throw null;
        }
        // The sheet is pushed 600dp down before the posted DispatchRunnable runs on a later
        // main-thread pass.
        sheet.setTranslationY(a.getUi().dpFloat(600.0f));
        final View sheet2 = this.sheet;
        if (sheet2 == null) {
            RuntimeChecks.throwUninitialized("sheet");
            throw null;
        }
        sheet2.post(new DispatchRunnable(this, (byte)12));
        final View check = this.check;
        if (check == null) {
            RuntimeChecks.throwUninitialized("check");
            throw null;
        }
        // The check starts at zero scale on both axes so the delayed animation below can pop it
        // in.
        check.setScaleX(0.0f);
        final View check2 = this.check;
        if (check2 == null) {
            RuntimeChecks.throwUninitialized("check");
            throw null;
        }
        check2.setScaleY(0.0f);
        final View check3 = this.check;
        if (check3 == null) {
            RuntimeChecks.throwUninitialized("check");
            throw null;
        }
        final ObjectAnimator checkAnimator = ObjectAnimator.ofPropertyValuesHolder(check3,
                PropertyValuesHolder.ofKeyframe(scaleX, Keyframe.ofFloat(0.0f, 0.0f),
                Keyframe.ofFloat(0.667f, 1.15f), Keyframe.ofFloat(1.0f, 1.0f)),
                PropertyValuesHolder.ofKeyframe(scaleY, Keyframe.ofFloat(0.0f, 0.0f),
                Keyframe.ofFloat(0.667f, 1.15f), Keyframe.ofFloat(1.0f, 1.0f)));
        // The 1500ms delay starts the pop 350ms after the 1150ms pin animation ends. Its peak of
        // 1.15 comes at 400ms (0.667 of 600ms), and it settles at 1.0 at 2100ms overall.
        checkAnimator.setStartDelay(1500L);
        checkAnimator.setDuration(600L);
        checkAnimator.start();
    }
    
    /**
     * The constructor builds no views; createView does that.
     */
    public MapIntroScreen(final MainActivity a) {
        super(a);
    }
}
