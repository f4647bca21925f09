/*
 * Static helpers with no state beyond the fixed 1..14 table. They cover index and ordinal
 * conversions, string building and casing, hash mixing, regex splitting steps, Gson adapter
 * lookup, layout parameter chaining, and releasing a resource by its runtime type. Several use
 * throw null or getClass() to fail with NullPointerException on a zero or null argument.
 * addSplitSegment and addSubstringFrom together cut a string around regex matches: the first is
 * called once per match, the second once for the tail.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.widget.LinearLayout;
import android.view.View;

import app.whereareyou.MainActivity;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class LayoutUtils implements Helper {
    /**
     * Holds the values 1..14 in order; its length caps how many values copyPrefix can copy.
     */
    public static final int[] SEQUENCE_1_TO_14;

    static {
        SEQUENCE_1_TO_14 = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
    }

    /**
     * Returns a new array with the first count values, e.g. count 3 gives {1, 2, 3}. A count above
     * 14 makes System.arraycopy throw IndexOutOfBoundsException, and a negative count fails when
     * the array is created.
     */
    public static int[] copyPrefix(int count) {
        int[] prefix = new int[count];
        System.arraycopy(SEQUENCE_1_TO_14, 0, prefix, 0, count);
        return prefix;
    }

    /**
     * Puts the separator before each uppercase char except at the very start, where the builder is
     * still empty: camelCase with '_' gives camel_Case, and ABC gives A_B_C.
     */
    public static String separateWords(String str, char separator) {
        StringBuilder builder = new StringBuilder();
        int length = str.length();
        for (int i = 0; i < length; ++i) {
            char ch = str.charAt(i);
            if (Character.isUpperCase(ch) && builder.length() != 0) {
                builder.append(separator);
            }
            builder.append(ch);
        }
        return builder.toString();
    }

    /**
     * Uppercases only the first letter, skipping leading non-letters, so "1abc" becomes "1Abc". If
     * that letter is already uppercase, or there is no letter, the input comes back unchanged.
     */
    public static String capitalizeFirst(String str) {
        int length = str.length();
        int i = 0;
        while (i < length) {
            char c = str.charAt(i);
            if (!Character.isLetter(c)) {
                ++i;
                continue;
            }
            if (!Character.isUpperCase(c)) {
                char uppercase = Character.toUpperCase(c);
                return (i == 0 ?
                        new StringBuilder(String.valueOf(uppercase)).append(str.substring(1)).toString() :
                        new StringBuilder(str.substring(0, i)).append(uppercase).append(str.substring(i + 1)).toString());
            }
            break;
        }
        return str;
    }

    /**
     * Zero raises NullPointerException through throw null instead of being compared; any other
     * value gets plain equality.
     */
    public static boolean equalsNonZero(int value, int other) {
        if (value == 0) {
            throw null;
        }
        return value == other;
    }

    /**
     * Maps 1..14 to 0..13, the positions of those values in SEQUENCE_1_TO_14; any other input
     * throws NullPointerException.
     */
    public static byte toByteIndex(int value) {
        switch (value) {
            case 1: {
                return 0;
            }
            case 2: {
                return 1;
            }
            case 3: {
                return 2;
            }
            case 4: {
                return 3;
            }
            case 5: {
                return 4;
            }
            case 6: {
                return 5;
            }
            case 7: {
                return 6;
            }
            case 8: {
                return 7;
            }
            case 9: {
                return 8;
            }
            case 10: {
                return 9;
            }
            case 11: {
                return 10;
            }
            case 12: {
                return 11;
            }
            case 13: {
                return 12;
            }
            case 14: {
                return 13;
            }
        }
        throw null;
    }

    /**
     * The string's hash is added before multiplying, so the order of combining calls changes the
     * result.
     */
    public static int hashCombineString(int hash, int multiplier, String str) {
        return (hash + str.hashCode()) * multiplier;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so hash 1, multiplier 31 and true
     * give (1 + 1231) * 31 = 38192.
     */
    public static int hashCombineBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int lookupAndAdd(MainActivity mainActivity, int value, int offset) {
        return mainActivity.getUi().dp(value) + offset;
    }

    /**
     * Adds the text from start up to this match's start and returns the match end as the next
     * start. For "a,b" with start 0 and a match on the comma, it adds "a" and returns 2;
     * addSubstringFrom(2, ...) then adds "b".
     */
    public static int addSplitSegment(Matcher matcher, String string, int start, ArrayList parts) {
        parts.add(string.subSequence(start, matcher.start()).toString());
        return matcher.end();
    }

    public static TypeAdapter getTypeAdapter(Gson mapper, Class clazz) {
        mapper.getClass();
        return mapper.getAdapter(TypeToken.get(clazz));
    }

    /**
     * The view is added with the given params; the returned params come from
     * UiFactory.createWeightedParams, not from the argument.
     */
    public static LinearLayout.LayoutParams addViewWithParams(LinearLayout linearLayout, View textView, LinearLayout.LayoutParams layoutParams, MainActivity mainActivity) {
        linearLayout.addView(textView, layoutParams);
        return UiFactory.createWeightedParams(mainActivity.getUi());
    }

    /**
     * Advances the iterator by one, throwing NullPointerException on a null element, and returns
     * the exception rather than throwing it.
     */
    public static ClassCastException typeMismatch(Iterator iterator) {
        iterator.next().getClass();
        return new ClassCastException();
    }

    /**
     * Order is prefix, first, middle, second: (3, 7, "x", "/") gives "x3/7".
     */
    public static String concatFourParts(int first, int second, String prefix, String middle) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).toString();
    }

    public static String concatIntSuffix(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatIntMiddle(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    /**
     * The caller's builder is changed in place and keeps both strings after this returns.
     */
    public static String appendTwo(StringBuilder stringBuilder, String first, String second) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        return stringBuilder.toString();
    }

    public static StringBuilder newBuilder(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static HashMap singletonMap(Class clazz, ProtoAnnotation protoAnnotation) {
        HashMap hashMap = new HashMap();
        hashMap.put(clazz, protoAnnotation);
        return hashMap;
    }

    /**
     * The copy is made first, so later changes to the source map do not show through the
     * unmodifiable view.
     */
    public static Map unmodifiableCopy(HashMap hashMap) {
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    /**
     * The regex is compiled again on every call; a null required argument throws
     * NullPointerException before the matcher is made.
     */
    public static Matcher compileMatcher(String regex, String required, String input) {
        Pattern pattern = Pattern.compile(regex);
        pattern.getClass();
        required.getClass();
        return pattern.matcher(input);
    }

    public static void addSubstringFrom(int start, String string, ArrayList parts) {
        parts.add(string.subSequence(start, string.length()).toString());
    }

    /**
     * Checks the runtime type against each kind in turn and releases the object by the first
     * match; no match throws IllegalArgumentException.
     */
    public static void closeQuietly(SqliteStatement object) throws Exception {
        if (object instanceof AutoCloseable) {
            ((AutoCloseable) object).close();
            return;
        }
        if (object instanceof ExecutorService) {
            ExecutorService service = (ExecutorService) object;
            // The shared common pool is left running.
            if (service != ForkJoinPool.commonPool()) {
                boolean terminated = service.isTerminated();
                if (!terminated) {
                    service.shutdown();
                    // Waits in one-day slices until the executor ends. The first interrupt
                    // escalates to shutdownNow and later ones are ignored, so waiting continues.
                    // The thread's interrupt flag is restored once termination is seen.
                    boolean interrupted = false;
                    while (!terminated) {
                        try {
                            terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException interruptedException) {
                            if (!interrupted) {
                                service.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            return;
        }
        if (object instanceof TypedArray) {
            ((TypedArray) object).recycle();
            return;
        }
        if (object instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) object).release();
            return;
        }
        if ((Object) object instanceof MediaDrm) {
            ((MediaDrm) (Object) object).release();
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * A null argument returns at once; any other value leads to ComponentFactory.throwClassCast.
     */
    public static void ensureReleased(Object object) {
        if (object == null) {
            return;
        }
        ComponentFactory.throwClassCast();
    }

    /**
     * Zero throws NullPointerException via throw null; any other value, negatives included, drops
     * by one, so 5 gives 4.
     */
    public static int previousOrdinal(int ordinal) {
        if (ordinal == 0) {
            throw null;
        }
        return ordinal - 1;
    }

    /**
     * Codes 1..10 have names; any other code returns the four-letter string "null", not a null
     * reference.
     */
    public static String jsonTokenName(int token) {
        switch (token) {
            case 1: {
                return "BEGIN_ARRAY";
            }
            case 2: {
                return "END_ARRAY";
            }
            case 3: {
                return "BEGIN_OBJECT";
            }
            case 4: {
                return "END_OBJECT";
            }
            case 5: {
                return "NAME";
            }
            case 6: {
                return "STRING";
            }
            case 7: {
                return "NUMBER";
            }
            case 8: {
                return "BOOLEAN";
            }
            case 9: {
                return "NULL";
            }
            case 10: {
                return "END_DOCUMENT";
            }
        }
        return "null";
    }
}
