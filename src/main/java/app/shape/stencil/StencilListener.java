/*
 * Declares three no-argument callbacks for add, rename and remove notifications.
 */
package app.shape.stencil;

public interface StencilListener {
    void onAdded();
    void onRenamed();
    void onRemoved();
}
