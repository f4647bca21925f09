/*
 * Custom view that draws an animated illustration from elapsed time on each onDraw. It shows a
 * dotted curve from a ring dot near the left edge to a rounded white bubble with a tail, three
 * arcs above the bubble, an avatar inside the bubble and a status badge on its top-right corner.
 * Time is measured from startTime with System.nanoTime; the animator's listener holds this view,
 * and the animator is cancelled on detach. active gives the settled look, and reduceMotion fixes
 * elapsed time at zero and skips the pulse ring.
 */
package unnamed;

import android.animation.TimeAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

public final class PinAnimationView extends View {
   public final float density = this.getResources().getDisplayMetrics().density;
   public final Paint paint = new Paint(1);
   public final RectF rect;
   public final Path path;
   public final TimeAnimator animator;
   public long startTime;
   public boolean active;
   public final boolean reduceMotion;

   public PinAnimationView(Context context) {
      super(context);
      this.reduceMotion = Equality.reduceMotion(context);
      this.startTime = System.nanoTime();
      TimeAnimator timeAnimator = new TimeAnimator();
      timeAnimator.setTimeListener(new InvalidatingTimeListener(this));
      this.animator = timeAnimator;
      this.rect = new RectF();
      this.path = new Path();
   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      this.animator.cancel();
   }

   @Override
   public final void onDraw(Canvas canvas) {
      canvas.getClass();
      boolean reduceMotion = this.reduceMotion;
      float elapsedMs;
      if (reduceMotion) {
         elapsedMs = 0.0F;
      } else {
         elapsedMs = (System.nanoTime() - this.startTime) / 1E06F;
      }

      float width = this.getWidth();
      float height = this.getHeight();
      float centerX = width / 2.0F;
      float density = this.density;
      // Gentle vertical bobbing of the bubble while idle.
      float bob = !reduceMotion && !this.active
            ? (float) Math.sin(elapsedMs / 2800.0F * 2.0F * 3.141592653589793) * 4.0F * density
            : 0.0F;
      // Sizes are dp times density, and bob is a 2800 ms sine of 4 dp. With height 1000, density 2
      // and no bob, the 152 px bubble spans 344 to 496 around 42% of the height, and its tip sits
      // one dash gap lower, at 516.
      float bubbleSize = 76.0F * density;
      float halfBubble = bubbleSize / 2.0F;
      float bubbleTop = bob + (0.42F * height - halfBubble);
      float bubbleBottom = bubbleTop + bubbleSize;
      float dashGap = 10.0F * density;
      float tipY = dashGap + bubbleBottom;
      float startX = width * 0.12F;
      float startY = 0.52F * height;
      Path path = this.path;
      path.reset();
      path.moveTo(startX, startY);
      float shadowRadius = 12.0F * density;
      float inset = 3.0F * density;
      // The curve ends 3 dp below the tail tip; shadowRadius only serves here as a 12 dp length
      // for the second control point.
      path.cubicTo(0.2F * width, height * 0.6F, centerX - width * 0.22F, shadowRadius + tipY, centerX, inset + tipY);
      Paint paint = this.paint;
      // One Paint is reused for every shape, so reset clears the earlier shader, path effect and
      // style.
      paint.reset();
      paint.setAntiAlias(true);
      Paint.Style style = Paint.Style.STROKE;
      paint.setStyle(style);
      paint.setStrokeWidth(4.0F * density);
      Paint.Cap cap = Paint.Cap.ROUND;
      paint.setStrokeCap(cap);
      // A 0.1 px dash with a round cap and a 4 dp stroke draws a dot every dashGap. The phase
      // moves 1 px per 45 ms and wraps within one gap, so the dots creep along the curve;
      // reduceMotion pins it at 0.
      paint.setPathEffect(new DashPathEffect(new float[]{0.1F, dashGap}, reduceMotion ? 0.0F : -(elapsedMs / 45.0F) % dashGap));
      int endColor;
      int startColor;
      // When active, the curve is solid accent; otherwise it fades from accent at the start dot to
      // the same colour at alpha 0 at the tip.
      if (this.active) {
         endColor = Palette.accent;
         startColor = endColor;
      } else {
         startColor = Palette.accent;
         endColor = Color.argb(0, Color.red(startColor), Color.green(startColor), Color.blue(startColor));
      }

      paint.setShader(new LinearGradient(startX, startY, centerX, tipY, startColor, endColor, Shader.TileMode.CLAMP));
      canvas.drawPath(path, paint);
      paint.reset();
      paint.setAntiAlias(true);
      // A white 8 dp disc under a 5 dp accent disc forms a ring at the curve's start.
      paint.setColor(-1);
      float outerDotRadius = 8.0F * density;
      canvas.drawCircle(startX, startY, outerDotRadius, paint);
      paint.setColor(startColor);
      float innerDotRadius = 5.0F * density;
      canvas.drawCircle(startX, startY, innerDotRadius, paint);
      // The arcs are centred 8 dp above the bubble top and cycle every 2200 ms; their stroke width
      // reuses the 5 dp inner radius.
      float wavesCenterY = bubbleTop - outerDotRadius;
      float wavePhase = elapsedMs % 2200.0F / 2200.0F;
      paint.setStyle(style);
      paint.setStrokeCap(cap);
      paint.setStrokeWidth(innerDotRadius);
      RectF rect = this.rect;

      for (int wave = 0; wave < 3; wave++) {
         // The radii are 16, 30 and 44 dp, with start delays of 0.12, 0.28 and 0.44 of the cycle.
         float radius = (wave * 14 + 16) * density;
         float delay = wave * 0.16F + 0.12F;
         float progress;
         if (this.active) {
            progress = 1.0F;
         } else if (reduceMotion) {
            progress = 0.0F;
         } else {
            // Each wave brightens over 0.08 of the cycle after its delay, and all dim over the
            // 0.08 before phase 0.84. Both factors are kept within 0 and 1, e.g. wave 1 at phase
            // 0.32 gets 0.5.
            float fadeIn = Math.max(0.0F, ActivityCounter.coerceAtMost((wavePhase - delay) / 0.08F, 1.0F));
            progress = Math.max(0.0F, ActivityCounter.coerceAtMost((0.84F - wavePhase) / 0.08F, 1.0F)) * fadeIn;
         }

         // progress blends each RGB channel from Palette.inactive to Palette.accent, e.g. channels
         // 100 and 200 at 0.5 give 150; Color.rgb makes the result opaque.
         int fromColor = Palette.inactive;
         int toColor = Palette.accent;
         float fromRed = Color.red(fromColor);
         int red = (int) ((Color.red(toColor) - Color.red(fromColor)) * progress + fromRed);
         float fromGreen = Color.green(fromColor);
         int green = (int) ((Color.green(toColor) - Color.green(fromColor)) * progress + fromGreen);
         float fromBlue = Color.blue(fromColor);
         paint.setColor(Color.rgb(red, green, (int) ((Color.blue(toColor) - Color.blue(fromColor)) * progress + fromBlue)));
         rect.set(centerX - radius, wavesCenterY - radius, centerX + radius, wavesCenterY + radius);
         // Canvas angles run clockwise from 3 o'clock, so 225 to 315 degrees is the top quarter of
         // each circle.
         canvas.drawArc(rect, 225.0F, 90.0F, false, paint);
      }

      paint.reset();
      paint.setAntiAlias(true);
      paint.setColor(-1);
      // The shadow blurs 12 dp and is offset 5 dp down; it is cleared before the tail, so only the
      // bubble casts it.
      paint.setShadowLayer(shadowRadius, 0.0F, innerDotRadius, Color.argb(56, 15, 23, 42));
      float bubbleRight = centerX + halfBubble;
      rect.set(centerX - halfBubble, bubbleTop, bubbleRight, bubbleBottom);
      float cornerRadius = 0.34F * bubbleSize;
      canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
      paint.clearShadowLayer();
      path.reset();
      float tailHalfWidth = 9.0F * density;
      // The tail starts 2 dp inside the bubble, so the triangle overlaps the bubble's bottom edge.
      float tailTop = bubbleBottom - 2.0F * density;
      path.moveTo(centerX - tailHalfWidth, tailTop);
      path.lineTo(tailHalfWidth + centerX, tailTop);
      path.lineTo(centerX, tipY);
      path.close();
      canvas.drawPath(path, paint);
      float avatarInset = 3.5F * density;
      float avatarSize = bubbleSize - avatarInset * 2.0F;
      float halfAvatar = avatarSize / 2.0F;
      float avatarTop = avatarInset + bubbleTop;
      rect.set(centerX - halfAvatar, avatarTop, halfAvatar + centerX, avatarTop + avatarSize);
      paint.setColor(Palette.avatarBackground);
      float avatarCorner = 0.32F * avatarSize;
      canvas.drawRoundRect(rect, avatarCorner, avatarCorner, paint);
      // save/restore scopes the clip to the avatar's rounded rect, which trims the body oval where
      // it reaches past the avatar bottom, up to 1.3 avatar sizes below its top.
      canvas.save();
      path.reset();
      path.addRoundRect(rect, avatarCorner, avatarCorner, Path.Direction.CW);
      canvas.clipPath(path);
      paint.setColor(Palette.avatarForeground);
      canvas.drawCircle(centerX, 0.4F * avatarSize + avatarTop, 0.17F * avatarSize, paint);
      float bodyHalfWidth = 0.33F * avatarSize;
      rect.set(centerX - bodyHalfWidth, 0.64F * avatarSize + avatarTop, centerX + bodyHalfWidth, avatarSize * 1.3F + avatarTop);
      canvas.drawOval(rect, paint);
      canvas.restore();
      float badgeX = bubbleRight - inset;
      float badgeY = inset + bubbleTop;
      int badgeColor;
      if (this.active) {
         badgeColor = Color.parseColor("#22C55E");
      } else {
         badgeColor = Palette.status;
      }

      if (!reduceMotion) {
         // The pulse ring repeats every 1600 ms, growing from 9 to 23 dp as its alpha falls from
         // 110 to 0; at 800 ms it is 16 dp at alpha 55.
         float pulse = elapsedMs % 1600.0F / 1600.0F;
         paint.setColor(Color.argb((int) ((1.0F - pulse) * 110.0F), Color.red(badgeColor), Color.green(badgeColor), Color.blue(badgeColor)));
         canvas.drawCircle(badgeX, badgeY, (14.0F * pulse + 9.0F) * density, paint);
      }

      // A white 11 dp disc under the 8 dp coloured disc leaves a white rim around the badge.
      paint.setColor(-1);
      canvas.drawCircle(badgeX, badgeY, 11.0F * density, paint);
      paint.setColor(badgeColor);
      canvas.drawCircle(badgeX, badgeY, outerDotRadius, paint);
   }
}
