/*
 * Single callback that a fill editor runs from fireChanged to apply its value.
 */
package app.fill;

public interface ApplyListener {
    public void apply();
}
