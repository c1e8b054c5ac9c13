/*
 * Immutable holder of two int values, first and second.
 */
package app.solsatia;

class IndexPair {
    public final int first;
    public final int second;

    public IndexPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
