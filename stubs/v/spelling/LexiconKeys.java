/* Stand-in for the spell engine library the spell checker was built on (not served by any registry). */
package v.spelling;

/** The library's start-up call; the stand-in needs no key and keeps none. */
public final class LexiconKeys {

    private LexiconKeys() {
    }

    public static void init(int key) {
    }
}
