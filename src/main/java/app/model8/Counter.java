/*
 * Mutable int holder whose count starts at zero and is overwritten by setCount.
 */
package app.model8;

public class Counter {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
