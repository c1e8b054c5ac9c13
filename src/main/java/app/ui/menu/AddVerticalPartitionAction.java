package app.ui.menu;

import java.awt.event.ActionEvent;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import app.actions.ActionBase;
import app.undo.CompoundEdit;

/**
 * Add Vertical Partition of a swimlane's menu: the swimlane adds a partition along that side
 * ("AddVerticalPartition"), as one undo step, where the menu may change it.
 */
class AddVerticalPartitionAction extends ActionBase {
    final PartitionToolbar owner;

    AddVerticalPartitionAction(PartitionToolbar owner) {
        this.owner = owner;
    }

    public void performAction(VPAction action, VPContext context, ActionEvent event) {
        if (owner.canEdit()) {
            CompoundEdit edit = new CompoundEdit();
            edit.add(new app.command.CreateCommand(owner.element, "Add Vertical Partition", 1));
            edit.begin(0);
            owner.element.execute("AddVerticalPartition");
            edit.end();
        }
    }
}
