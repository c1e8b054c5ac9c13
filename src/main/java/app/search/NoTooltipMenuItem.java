/*
 * Menu item built from an Action that shows no tooltip: both getToolTipText overloads return null,
 * overriding any text the Action supplies.
 */
package app.search;

import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * An extension of JMenuItem that supresses tooltip text.
 */
public class NoTooltipMenuItem extends JMenuItem {

    public NoTooltipMenuItem(Action action) {
        super(action);
    }

    @Override
    public String getToolTipText() {
        return null;
    }

    @Override
    public String getToolTipText(MouseEvent evt) {
        return null;
    }
}
