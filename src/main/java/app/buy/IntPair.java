/*
 * Mutable pair of ints holding a start and an end value.
 */
package app.buy;

class IntPair{
    int start,end;

    public IntPair(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
