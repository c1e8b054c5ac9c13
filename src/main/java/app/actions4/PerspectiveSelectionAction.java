/*
 * Adds a pane to the focused pane window, or to the one given, named by the chosen value. A
 * MenuItem supplies its name and a MenuEntry supplies its title. getValue always answers null, so
 * the item carries no current state.
 */
package app.actions4;

import java.awt.KeyboardFocusManager;
import java.awt.Window;

import app.diagram11.PaneSink;
import app.menu7.MenuEntry;
import app.menu7.MenuItem;
import ui.model.PreferenceItem;

public class PerspectiveSelectionAction extends PreferenceItem {
    private PaneSink frame;

    public PerspectiveSelectionAction(PaneSink manager) {
        this.frame = manager;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public void setValue(Object value) {
        // The focused pane window, if any, takes the pane instead of the default one
        PaneSink activeFrame = this.frame;
        Window wnd = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        if (wnd instanceof PaneSink) {
            activeFrame = (PaneSink) wnd;
        }
        // Values of any other type add no pane.
        if (value instanceof MenuItem) {
            String name = ((MenuItem) value).getName();
            activeFrame.addPane(name);
        } else if (value instanceof MenuEntry) {
            String name2 = ((MenuEntry) value).getTitle();
            activeFrame.addPane(name2);
        }
    }

    public boolean isEnabled() {
        return true;
    }
}
