/*
 * Pairs any value with an int index; both fields are public and final.
 */
package app.browser;

class ValueIndexPair {
    public final Object value;
    public final int index;

    public ValueIndexPair(Object value, int index) {
        this.value = value;
        this.index = index;
    }
}
