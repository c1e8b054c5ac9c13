/*
 * Three callbacks without arguments, for additions, removals and changes.
 */
package app.graph;

public interface Listener2 {

    void onAdd();

    void onRemove();

    void onChange();
}
