/*
 * Callback for a string pair; a change is handled as a new pair unless onChanged is overridden.
 */
package app.util2;

public interface PairListener {
    public void onPair(StringPair pair);

    public default void onChanged(StringPair pair) {
        onPair(pair);
    }
}
