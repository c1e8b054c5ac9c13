/*
 * Holds a single int mode that starts at 0, with named constants for the values 0, 1 and 2.
 */
package app.ui.menu;

class ModeHolder {
    static final int ZERO = 0;
    static final int ONE = 1;
    static final int TWO = 2;

    private int value;

    ModeHolder() {
        this.value = 0;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
