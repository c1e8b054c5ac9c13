package app.view;

/**
 * Listener that receives callbacks when an element is added or removed.
 */
public interface ElementListener
{
    /**
     * Callback when an element is added.
     *
     * @param view The related view.
     */
    public void onElementAdded(DiagramView view);

    /**
     * Callback when an element is removed.
     *
     * @param view The related view.
     */
    public void onElementRemoved(DiagramView view);
}
