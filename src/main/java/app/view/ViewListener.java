package app.view;

/**
 * Listener that receives callbacks when a view is attached or detached.
 */
public interface ViewListener
{
    /**
     * Callback when a view gets attached.
     *
     * @param view The attached view.
     */

    public void onAttached(DiagramView view );

    /**
     * Callback when a view gets detached.
     *
     * @param view The detached view.
     */
    public void onDetached(DiagramView view );

}
