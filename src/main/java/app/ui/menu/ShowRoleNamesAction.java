/*
 * Runs when a "Show Role Names" option is chosen. It parses the option value from the action
 * command and applies it through the owning menu's applyToSelection, under the "showRoleNames"
 * property.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.dependents.AnnotatedEntry;

class ShowRoleNamesAction extends ActionBase {
    final LinkRoleNamesMenu owner;

    ShowRoleNamesAction(LinkRoleNamesMenu menu) {
        this.owner = menu;
    }

    @Override
    public void performAction(VPAction action, VPContext context, ActionEvent event) {
        // Text that is not numeric in the action command throws NumberFormatException before any
        // element is changed.
        owner.applyToSelection(
                new AnnotatedEntry(this.owner.shape, 6, "Show Role Names", 1),
                new ShowRoleNamesSelector(this, Integer.parseInt(event.getActionCommand())),
                "showRoleNames",
                Integer.TYPE
        );
    }
}
