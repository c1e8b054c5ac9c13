/* Stand-in for the spell engine library the lexicon tools were built on (not served by any registry). */
package app.qs;

/** The key the library's lexicons are built under; the stand-in needs no key and keeps none. */
public final class LexiconKeys {

    private LexiconKeys() {
    }

    public static void setKey(int key) {
    }
}
