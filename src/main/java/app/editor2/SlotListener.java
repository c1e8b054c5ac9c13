/*
 * Callbacks a component receives when a DeferredPanel showing it is activated or deactivated.
 */
package app.editor2;

public interface SlotListener {
    void onAttached(app.content.ContentProvider target);

    void onDetached(app.content.ContentProvider target);
}
