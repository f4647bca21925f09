/*
 * Builds the welcome layout from top to bottom: a rounded frame holding the CommuteAnimationView
 * story, a stack of caption pages drawn from pages, a PageDotsView, and a column of sign-in
 * actions. createView assigns root, story and dots, and the other methods read them through checks
 * that throw via RuntimeChecks.throwUninitialized, so createView must run before onShow, onHide,
 * applyInsets or updateStoryFraction. onShow starts the story's animator and onHide cancels it,
 * both through the animator field on the story view. updateStoryFraction turns one fraction into
 * page alphas, accessibility flags and dot progress.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.whereareyou.MainActivity;
import app.whereareyou.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * Welcome: a looping intro story with captions and page dots, then the sign-in options.
 */
public final class WelcomeScreen extends BaseScreen {
    /**
     * Created in createView with a ScreenCallback; onShow and onHide start and stop the
     * ValueAnimator stored on it.
     */
    public CommuteAnimationView story;
    public LinearLayout root;
    public LinearLayout googleSignInButton;
    /**
     * Assigned in createView; updateStoryFraction writes its progress and forces a redraw.
     */
    public PageDotsView dots;

    /**
     * Title and body pairs in display order; a page's position here is the index later handed to
     * Easing.pageAlpha.
     */
    public final List pages = CollectionsKt.listOf(new ChoiceItem[]{new ChoiceItem("See your people on one map", "Everyone who shares with you, in one place, live."), new ChoiceItem("Know they got there", "Get told when someone arrives at Home, School or work."), new ChoiceItem("Reach them when it matters", "Turn their ringer up, even on silent, if they allow you.")});
    /**
     * Caption views are added in the same order as pages, so index i in updateStoryFraction refers
     * to the i-th entry of pages.
     */
    public final ArrayList pageViews = new ArrayList();

    public WelcomeScreen(MainActivity host) {
        super(host);
    }

    @Override
    public final View createView() {
        MainActivity host = this.activity;
        LinearLayout createVerticalLayout = host.getUi().createVerticalLayout();
        createVerticalLayout.setBackgroundColor(Palette.background);
        root = createVerticalLayout;

        story = new CommuteAnimationView(host, new ScreenCallback(this, (byte) 1));
        FrameLayout frame = new FrameLayout(host);
        frame.setBackground(UiFactory.createRoundedShapeDefault(host.getUi(), Palette.surface, 32, null, 12));
        // Clipping to the outline of the rounded background keeps the animation's drawing inside
        // the rounded corners.
        frame.setClipToOutline(true);
        CommuteAnimationView commuteAnimationView = story;
        if (commuteAnimationView == null) {
            RuntimeChecks.throwUninitialized("story");
            throw null;
        }
        frame.addView(commuteAnimationView, new FrameLayout.LayoutParams(-1, -1));
        frame.setOnClickListener(new ClickHandler(this, (byte) 3));
        frame.setContentDescription("Intro story, tap for the next part");

        LinearLayout ll = root;
        if (ll == null) {
            RuntimeChecks.throwUninitialized("root");
            throw null;
        }
        // A height of 0 with weight 1 makes the story frame take whatever vertical space is left
        // after the captions, dots and buttons are measured.
        ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(-1, 0, 1.0F);
        marginLayoutParams.setMargins(host.getUi().dp(16), host.getUi().dp(16), host.getUi().dp(16), 0);
        ll.addView(frame, marginLayoutParams);

        // A FrameLayout stacks every caption page in the same spot, so switching pages is done
        // only by changing alpha, not by moving views.
        FrameLayout copy = new FrameLayout(host);
        copy.setPadding(host.getUi().dp(24), host.getUi().dp(24), host.getUi().dp(24), 0);
        int i = 0;
        for (Object obj : pages) {
            int index = i + 1;
            // i can only be negative after the int counter overflows.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ChoiceItem page = (ChoiceItem) obj;
            String title = (String) page.first;
            String body = (String) page.second;
            LinearLayout p = host.getUi().createVerticalLayout();
            TextView textView = host.getUi().createTitle(title, 26.0F);
            p.addView(textView);
            TextView textView2 = host.getUi().createCaption(body, 15.0F);
            p.addView(textView2, UiFactory.createParams(host.getUi(), 0, 8, 3));
            // Only the first page starts visible; 1 and 4 are the View constants for accessibility
            // yes and no-hide-descendants, so hidden pages are also skipped by screen readers
            // until updateStoryFraction raises their alpha.
            p.setAlpha(i == 0 ? 1.0f : 0.0f);
            p.setImportantForAccessibility(i == 0 ? 1 : 4);
            pageViews.add(p);
            copy.addView(p, new FrameLayout.LayoutParams(-1, -2));
            i = index;
        }
        LinearLayout ll2 = root;
        if (ll2 == null) {
            RuntimeChecks.throwUninitialized("root");
            throw null;
        }
        ll2.addView(copy, UiFactory.createParams(host.getUi(), 0, 0, 7));

        PageDotsView dotsView = new PageDotsView(host);
        dots = dotsView;
        LinearLayout ll3 = root;
        if (ll3 == null) {
            RuntimeChecks.throwUninitialized("root");
            throw null;
        }
        // The dots strip is a fixed 50dp by 8dp, and its 24dp left margin lines it up with the
        // captions' 24dp padding.
        ViewGroup.MarginLayoutParams subParams = new LinearLayout.LayoutParams(host.getUi().dp(50), host.getUi().dp(8));
        subParams.leftMargin = host.getUi().dp(24);
        subParams.topMargin = host.getUi().dp(12);
        ll3.addView(dotsView, subParams);

        LinearLayout sub = host.getUi().createVerticalLayout();
        sub.setPadding(host.getUi().dp(20), host.getUi().dp(20), host.getUi().dp(20), host.getUi().dp(22));

        OnClickAction clickListener = new OnClickAction(this, (byte) 0);
        int i2 = 62;
        Button email = UiFactory.createPrimaryButton(host.getUi(), "Continue with email", 0, 0, null, null, null, clickListener, i2);
        sub.addView(email);

        OnClickAction clickListener2 = new OnClickAction(this, (byte) 1);
        LinearLayout googleButton = CloudFeatures.createGoogleSignInButton(host.getUi(), 50, clickListener2);
        // The Google option stays GONE, taking no space, unless a google_client_id string is
        // stored in the shared preferences.
        googleButton.setVisibility(host.getPrefs().sharedPreferences.getString("google_client_id", null) != null ? View.VISIBLE : View.GONE);
        googleSignInButton = googleButton;
        sub.addView(googleButton, UiFactory.createParams(host.getUi(), host.getUi().dp(50), 8, 1));

        OnClickAction clickListener3 = new OnClickAction(this, (byte) 2);
        LinearLayout link = host.getUi().createHorizontalLayout(8);
        // Centred, for both the icon and the text.
        link.setGravity(Gravity.CENTER);
        // A 48dp minimum height gives the text link the common 48dp touch-target size.
        link.setMinimumHeight(host.getUi().dp(48));
        link.setBackground(host.getUi().createRippleDrawable(null, 12, false));
        link.setClickable(true);
        link.setFocusable(true);
        link.setContentDescription("I have an invite code");
        link.setOnClickListener(new ActionClickListener(clickListener3, (byte) 4));

        ImageView iconView = host.getUi().createIcon(R.drawable.ic_keypad, Palette.accent, 18);
        link.addView(iconView);

        TextView textView3 = UiFactory.createText(host.getUi(), "I have an invite code", 15.0F, Palette.accent, false, false, 40);
        link.addView(textView3);

        sub.addView(link, UiFactory.createParams(host.getUi(), 0, 8, 3));

        LinearLayout ll4 = root;
        if (ll4 == null) {
            RuntimeChecks.throwUninitialized("root");
            throw null;
        }
        ll4.addView(sub, UiFactory.createParams(host.getUi(), 0, 0, 7));

        CommuteAnimationView commuteAnimationView2 = story;
        if (commuteAnimationView2 == null) {
            RuntimeChecks.throwUninitialized("story");
            throw null;
        }
        // Aligns captions and dots with the story's current fraction right away; this must come
        // after pageViews and dots are filled, since updateStoryFraction reads both.
        updateStoryFraction(commuteAnimationView2.getFrac());

        LinearLayout ll5 = root;
        if (ll5 == null) {
            RuntimeChecks.throwUninitialized("root");
            throw null;
        }
        return ll5;
    }

    @Override
    public final void onHide() {
        CommuteAnimationView commuteAnimationView = story;
        if (commuteAnimationView == null) {
            RuntimeChecks.throwUninitialized("story");
            throw null;
        }
        ValueAnimator valueAnimator = commuteAnimationView.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        commuteAnimationView.animator = null;
    }

    @Override
    public final void applyInsets(int top, int bottom) {
        LinearLayout ll = root;
        if (ll != null) {
            ll.setPadding(0, top, 0, bottom);
        } else {
            RuntimeChecks.throwUninitialized("root");
            throw null;
        }
    }

    /**
     * Each time the screen is shown, this resumes the looping story and submits a background
     * request on AppState.
     */
    @Override
    public final void onShow() {
        CommuteAnimationView commuteAnimationView = story;
        if (commuteAnimationView == null) {
            RuntimeChecks.throwUninitialized("story");
            throw null;
        }
        // No animator is started under reduced motion, which leaves the story at its current
        // frame, and an existing animator is kept, so repeated calls do not stack a second one.
        if (!commuteAnimationView.reducedMotion && commuteAnimationView.animator == null) {
            // Runs from 0 to 1 over 12000 ms, repeating forever (repeat count -1) with a linear
            // interpolator, so the fraction grows in step with time: 3 seconds in, it is 0.25.
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.setDuration(12000L);
            animator.setRepeatCount(-1);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new AnimatorListener(commuteAnimationView, (byte) 3));
            animator.start();
            commuteAnimationView.animator = animator;
        }
        ScreenCallback callback = new ScreenCallback(this, (byte) 0);
        MainActivity host = this.activity;
        // Throws only if the activity is null, before anything is submitted.
        host.getClass();
        ExecutorService executorService = AppState.executor;
        AppState.submitTask(new RequestTask((byte) 2), new ActionCallback(host, callback, (byte) 4), new ApiResult(-1, new JSONObject()));
    }

    /**
     * For each page, alpha comes from Easing.pageAlpha with the page index and the shared
     * fraction. A page is exposed to screen readers only at 0.5 or above (0.6 is read, 0.4 is
     * hidden), so mostly faded captions stay silent. The dots then get the same fraction, and
     * invalidate redraws them.
     */
    public final void updateStoryFraction(float frac) {
        int i = 0;
        for (Object obj : this.pageViews) {
            int index = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            View view = (View) obj;
            float[] fadeStopsA = CommuteAnimationView.fadeStopsA;
            float v = Easing.pageAlpha(i, frac);
            view.setAlpha(v);
            view.setImportantForAccessibility(v >= 0.5f ? 1 : 4);
            i = index;
        }
        PageDotsView dotsView = dots;
        if (dotsView != null) {
            dotsView.progress = frac;
            dotsView.invalidate();
        } else {
            RuntimeChecks.throwUninitialized("dots");
            throw null;
        }
    }
}
