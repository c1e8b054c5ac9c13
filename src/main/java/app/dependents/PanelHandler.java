package app.dependents;

/**
   This interface is used to acess the <i>state</i> of the GUI
   components in a diagram view panel.
*/
public interface PanelHandler {
    /**
       Checks whether this handler accepts the condition for
       a panel.
       @param panel the diagram view panel to check.
       @return true if the handler accepts the panel.
    */
    public boolean accepts(DiagramView2 panel);

    /**
       Checks whether this handler can apply a state.
       @param panel the diagram view panel to check.
       @return true if the handler can apply state.
    */
    public boolean canApply(DiagramView2 panel);

    /**
       Applies a state to a panel.
       @param panel the diagram view panel used.
    */
    public void applyTo(DiagramView2 panel);

    /**
       Captures a state from a panel.
       @param panel the diagram view panel used.
    */
    public void refreshFrom(DiagramView2 panel);
}
