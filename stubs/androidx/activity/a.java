package androidx.activity;

/**
 * Stand-in for an AndroidX Activity internal: a ComponentActivity with a static back-press
 * helper. Only bundled library code names it.
 */
public class a extends ComponentActivity {
    /** The activity's own back handling; the stand-in has none. */
    public static void a(a activity) {
    }
}
