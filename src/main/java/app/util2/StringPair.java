/*
 * Holds two strings set once in the constructor; neither is checked, so either may be null.
 */
package app.util2;

public class StringPair {

    final private String first;
    final private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
