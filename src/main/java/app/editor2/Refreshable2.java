/*
 * Single-method interface for objects that can be told to refresh.
 */
package app.editor2;

public interface Refreshable2 {
    void refresh();
}
