/*
 * Runs when a "Show Navigability" option is chosen. It parses the option value from the action
 * command and applies it to the selection through the owning menu's applyToSelection.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.dependents.AnnotatedEntry;

class ShowNavigabilityAction extends ActionBase {
    final LinkRoleNamesMenu owner;

    ShowNavigabilityAction(LinkRoleNamesMenu menu) {
        this.owner = menu;
    }

    @Override
    public void performAction(VPAction action, VPContext context, ActionEvent event) {
        // The action command must be numeric text, such as "1", or parseInt throws
        // NumberFormatException before anything is applied.
        owner.applyToSelection(
                new AnnotatedEntry(this.owner.shape, 6, "Show Navigability", 1),
                new ShowNavigabilitySelector(this, Integer.parseInt(event.getActionCommand())),
                "showNavigability",
                Integer.TYPE
        );
    }
}
