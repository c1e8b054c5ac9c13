/*
 * Runs when a display-option item is chosen: it parses the item's action command as the new
 * show-option number, then hands the provider an undo entry for the element together with a
 * DisplayOptionCommand that carries that number.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.dependents.AnnotatedEntry;

class DisplayOptionAction extends ActionBase {
    final DisplayOptionMenuListener2 listener;

    DisplayOptionAction(final DisplayOptionMenuListener2 listener) {
        this.listener = listener;
    }

    public void performAction(final VPAction vpAction, final VPContext vpContext, final ActionEvent actionEvent) {
        // A non-numeric action command makes parseInt throw NumberFormatException before anything
        // is registered.
        this.listener.option.register(new AnnotatedEntry(this.listener.option.getElement(), 6, "Display Option", 1), new DisplayOptionCommand(this, Integer.parseInt(actionEvent.getActionCommand())), this.listener.option.getPropertyName(), Integer.TYPE);
    }
}
