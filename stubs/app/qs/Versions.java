/* Stand-in for the spell engine library the lexicon tools were built on (not served by any registry). */
package app.qs;

/** The version the lexicon tools print: this stand-in's own. */
public final class Versions {

    private Versions() {
    }

    public static String getVersion() {
        return "1.0 (stand-in)";
    }
}
