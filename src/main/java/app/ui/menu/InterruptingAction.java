/*
 * Applies the Interrupting check item of TriggerMenu: if the owner is editable, it sets the node's
 * trigger to interrupting or not from the clicked check item's selected state, inside a
 * CompoundEdit.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBoxMenuItem;

import app.actions.ActionBase;
import app.history.ChangeRecorder;
import app.model.InterruptingTrigger;
import app.model.ModelElement3;
import app.model.NestedNode;
import app.undo.CompoundEdit;

class InterruptingAction extends ActionBase {
	final TriggerMenu owner;
	InterruptingAction(TriggerMenu owner) {
		super();
		this.owner = owner;
	}
    public void performAction(final VPAction action, final VPContext context, final ActionEvent event) {
    	if (this.owner.isEditable()) {
    		final CompoundEdit edit = new CompoundEdit();
    		edit.start(0);
    		final ChangeRecorder mgr = ChangeRecorder.getActive();
    		final NestedNode node = (NestedNode)this.owner.element.getModel();
    		final ModelElement3 trigger = node.getTrigger();
			// With an active ChangeRecorder the interrupting property is remembered before it is
			// overwritten; without one the change is made unrecorded.
			if (mgr != null) {
				mgr.remember(trigger.getModelPropertyByName("interrupting"));
			}
			((InterruptingTrigger)trigger).setInterrupting(((JCheckBoxMenuItem)event.getSource()).isSelected());
			edit.finish();
	    }
    }
}
