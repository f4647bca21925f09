/*
 * Holds two shared decimal formats built once with Locale.ROOT symbols, so the decimal separator
 * is always '.'. preciseFormat always prints six fraction digits, and 0.5 becomes ".500000"
 * because the pattern has no integer digit. shortFormat prints at most two and truncates, so 1.239
 * becomes "1.23".
 */
package unnamed;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class NumberFormats {
   public static final DecimalFormat preciseFormat;
   public static final DecimalFormat shortFormat;

   static {
      Locale locale = Locale.ROOT;
      preciseFormat = new DecimalFormat(".000000", DecimalFormatSymbols.getInstance(locale));
      shortFormat = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(locale));
      shortFormat.setRoundingMode(RoundingMode.DOWN);
   }
}
