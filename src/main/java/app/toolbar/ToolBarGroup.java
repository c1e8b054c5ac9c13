package app.toolbar;

import java.awt.Container;

import javax.swing.JToolBar;

/**
 * One group of a tool bar's buttons, side by side; the panel it is made for (a ToolBarPanel) holds
 * it beside the other groups, and lets it be torn off where the panel is floatable.
 */
public class ToolBarGroup extends JToolBar {

    public ToolBarGroup(Container owner) {
        setFloatable(owner instanceof ToolBarPanel && ((ToolBarPanel) owner).isFloatable());
        setRollover(true);
    }
}
