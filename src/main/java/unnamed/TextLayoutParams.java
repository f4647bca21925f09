/*
 * Holds a TextPaint with a text direction, a break strategy and a hyphenation frequency as
 * settings for laying out text. equals compares the paint attribute by attribute instead of by
 * identity. hashCode hashes a subset of those attributes with Objects.hash, so separate paints
 * with matching settings give equal instances. The second constructor takes all four values from a
 * platform PrecomputedText.Params.
 */
package unnamed;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

/**
 * Immutable information used to configure text. 
 */
public final class TextLayoutParams {
    public final TextPaint paint;
    public final TextDirectionHeuristic textDirection;
    public final int breakStrategy;
    public final int hyphenationFrequency;

    public TextLayoutParams(TextPaint paint, TextDirectionHeuristic direction, int breakStrategy, int hyphenationFrequency) {
        if (Build.VERSION.SDK_INT >= 29) {
            // Built only for its side effects; the result is discarded.
            new android.text.PrecomputedText.Params.Builder(paint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(direction).build();
        }
        // The paint is stored by reference, so later changes to it change the results of equals,
        // hashCode and toString.
        this.paint = paint;
        this.textDirection = direction;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        if (obj == this) {
            result = true;
        } else if (obj instanceof TextLayoutParams) {
            TextLayoutParams other = (TextLayoutParams) obj;
            // The two int fields are checked before any paint attribute is read.
            if (this.breakStrategy == other.breakStrategy && this.hyphenationFrequency == other.hyphenationFrequency) {
                TextPaint paint = this.paint;
                TextPaint otherPaint = other.paint;
                // Float attributes are compared with ==, so a NaN value never matches and 0.0
                // matches -0.0.
                if (paint.getTextSize() == otherPaint.getTextSize() && paint.getTextScaleX() == otherPaint.getTextScaleX() && paint.getTextSkewX() == otherPaint.getTextSkewX()
                    && paint.getLetterSpacing() == otherPaint.getLetterSpacing() 
                    && TextUtils.equals(paint.getFontFeatureSettings(), otherPaint.getFontFeatureSettings()) 
                    && paint.getFlags() == otherPaint.getFlags() 
                    && paint.getTextLocales().equals(otherPaint.getTextLocales()) 
                    && (paint.getTypeface() != null ? paint.getTypeface().equals(otherPaint.getTypeface()) : otherPaint.getTypeface() == null) 
                    && paint.isElegantTextHeight() == otherPaint.isElegantTextHeight()
                    && this.textDirection == other.textDirection) {
                    return true;
                }
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Font feature settings are left out of the hash. Equal objects still hash equally,
        // because equals checks those settings on top of the hashed values.
        Object[] values = new Object[11];
        values[0] = Float.valueOf(this.paint.getTextSize());
        values[1] = Float.valueOf(this.paint.getTextScaleX());
        values[2] = Float.valueOf(this.paint.getTextSkewX());
        values[3] = Float.valueOf(this.paint.getLetterSpacing());
        values[4] = Integer.valueOf(this.paint.getFlags());
        values[5] = this.paint.getTextLocales();
        values[6] = this.paint.getTypeface();
        values[7] = Boolean.valueOf(this.paint.isElegantTextHeight());
        values[8] = this.textDirection;
        values[9] = Integer.valueOf(this.breakStrategy);
        values[10] = Integer.valueOf(this.hyphenationFrequency);
        // Objects.hash accepts a null typeface in slot 6.
        return Objects.hash(values);
    }

    @Override
    public final String toString() { 
        TextPaint paint = this.paint;
        String separator = "{";
        String textSize = "textSize=" + paint.getTextSize();
        String textScaleX = ", textScaleX=" + paint.getTextScaleX();
        String textSkewX = ", textSkewX=" + paint.getTextSkewX();
        String letterSpacing = ", letterSpacing=" + paint.getLetterSpacing();
        String elegantTextHeight = ", elegantTextHeight=" + paint.isElegantTextHeight();
        String textLocale = ", textLocale=" + paint.getTextLocales();
        String typeface = ", typeface=" + paint.getTypeface();
        // Variation settings appear in the text even though neither equals nor hashCode looks at
        // them.
        String variationSettings = ", variationSettings=" + paint.getFontVariationSettings();
        String textDir = ", textDir=" + this.textDirection;
        String breakStrategy = ", breakStrategy=" + this.breakStrategy;
        String hyphenationFrequency = ", hyphenationFrequency=" + this.hyphenationFrequency;
        return separator + textSize + textScaleX + textSkewX + letterSpacing + elegantTextHeight + textLocale + typeface
                + variationSettings + textDir + breakStrategy + hyphenationFrequency + "}";
    }

    /**
     * Unlike the other constructor, this one has no SDK check and builds nothing. It only reads
     * the four values from params.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.paint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }
}
