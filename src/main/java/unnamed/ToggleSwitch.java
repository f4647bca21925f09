package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.CompoundButton;

import app.whereareyou.MainActivity;

/** A compact, animated on/off toggle switch that presents itself to accessibility services as a {@code Switch}. */
public final class ToggleSwitch extends CompoundButton {
    /**
     * Density is read when the field initializes, which happens after the superclass constructor;
     * until then it is 0.
     */
    public final float density = getResources().getDisplayMetrics().density;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * False while the superclass constructor runs, because field assignments and the constructor
     * body have not happened yet.
     */
    public final boolean initialized;
    public float checkedProgress;
    public ValueAnimator animator;

    /**
     * Reporting the Switch class name makes accessibility services announce this control as an
     * on/off switch, not as a plain button.
     */
    @Override public CharSequence getAccessibilityClassName() { return "android.widget.Switch"; }

    @Override public final void onDraw(Canvas canvas) {
        // The track is 48 by 28 dp, inside a view measured at 52 by 48 dp. At density 2 that is a
        // 96 by 56 pixel track.
        float width = 48 * density, height = 28 * density; // track dimensions in pixels
        float left = (getWidth() - width) / 2, top = (getHeight() - height) / 2; // track top-left (centered)
        int off = Palette.offColor, on = Palette.onColor;
        // Each channel is interpolated linearly. At checkedProgress 0.5 a channel halfway between
        // 0 and 200 gives 100. Color.rgb makes the result fully opaque.
        int track = Color.rgb( // blended track color, moving from the off color to the on color as the switch gets checked
                (int) ((Color.red(on) - Color.red(off)) * checkedProgress + Color.red(off)),
                (int) ((Color.green(on) - Color.green(off)) * checkedProgress + Color.green(off)),
                (int) ((Color.blue(on) - Color.blue(off)) * checkedProgress + Color.blue(off)));
        paint.setColor(track);
        canvas.drawRoundRect(left, top, left + width, top + height, height / 2, height / 2, paint); // pill-shaped track
        paint.setColor(0xFFFFFFFF); // white thumb circle
        float diameter = 22 * density;
        // The thumb sits 3 dp from either end of the track, so it travels 48 - 6 - 22 = 20 dp. At
        // density 2 its left edge moves from left+6 to left+46 pixels.
        float x = left + 3 * density + (width - 6 * density - diameter) * checkedProgress; // thumb's left edge, between the off and on positions
        canvas.drawCircle(x + diameter / 2, top + height / 2, diameter / 2, paint);
    }

    public ToggleSwitch(MainActivity activity) {
        super(activity);
        super.setBackground(null); // remove the default button background
        setButtonDrawable(null); // remove the default platform button check drawable
        setClickable(true);
        setFocusable(true);
        // Matches the drawing to a checked state set before this line, with no animation.
        checkedProgress = isChecked() ? 1 : 0;
        initialized = true;
    }

    @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is always 52 by 48 dp, whatever the measure specs ask for.
        setMeasuredDimension((int) (52 * density), (int) (48 * density));
    }

    @Override public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (!initialized) return; // called by the superclass constructor before this one has run
        float target = checked ? 1 : 0;
        // A running animation is cancelled so that two animators never write checkedProgress at
        // once.
        if (animator != null) animator.cancel();
        if (changed && isAttachedToWindow() && !Equality.reduceMotion(getContext())) { // animate a real change on screen
            // The animation starts from the current progress, so reversing it halfway continues
            // from where the thumb is.
            animator = ValueAnimator.ofFloat(checkedProgress, target);
            animator.setDuration(160);
            animator.addUpdateListener(new AnimatorListener(this, (byte) 0));
            animator.start();
        } else { // jump straight to the new state
            checkedProgress = target;
            invalidate();
        }
    }

    @Override public void setEnabled(boolean enabled) { // dims the control while disabled
        super.setEnabled(enabled);
        setAlpha(enabled ? 1 : 0.4f);
    }
}
