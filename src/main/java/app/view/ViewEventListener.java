package app.view;

/**
 * Listener to receive different events that occur on views for the application.
 */
public interface ViewEventListener
{
    /**
     * One callback per kind of view event, each given the view concerned.
     */
    public void onViewAdded(DiagramView view);

    public void onViewRemoved(DiagramView view);

    public void onViewSelected(DiagramView view);

    public void onViewChanged(DiagramView view);

    public void onViewClosed(DiagramView view);
}
