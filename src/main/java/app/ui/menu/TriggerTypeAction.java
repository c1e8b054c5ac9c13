/*
 * Applies a pick from the Trigger submenu's Type radio items: the action command is parsed as the
 * new trigger type and set on the node's CatchThrowTrigger inside a CompoundEdit, with each
 * overwritten property remembered by the active ChangeRecorder when there is one.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.history.ChangeRecorder;
import app.model.CatchThrowTrigger;
import app.model.InterruptingTrigger;
import app.model.ModelElement3;
import app.model.NestedNode;
import app.undo.CompoundEdit;

class TriggerTypeAction extends ActionBase {
	final TriggerMenu owner;
	TriggerTypeAction(TriggerMenu owner) {
		super();
		this.owner = owner;
	}
	public void performAction(final VPAction action, final VPContext context, final ActionEvent event) {
		final CompoundEdit edit = new CompoundEdit();
		edit.start(0);
		final ChangeRecorder mgr = ChangeRecorder.getActive();
		final int triggerType = Integer.parseInt(event.getActionCommand());
		final NestedNode node = (NestedNode)this.owner.element.getModel();
		final ModelElement3 trigger = node.getTrigger();
		if (mgr != null) {
			// Remembered before setTriggerType, while the property still holds its old value.
			mgr.remember(trigger.getModelPropertyByName("triggerType"));
		}
		((CatchThrowTrigger)trigger).setTriggerType(triggerType);
		// switching to throwing also turns interrupting on
		if (1 == triggerType && trigger instanceof InterruptingTrigger) {
			final InterruptingTrigger it = (InterruptingTrigger)trigger;
			// Only an off flag is changed and recorded, so an already interrupting trigger adds no
			// second recorded property.
			if (!it.isInterrupting()) {
				if (mgr != null) {
					mgr.remember(trigger.getModelPropertyByName("interrupting"));
				}
				it.setInterrupting(true);
			}
		}
		edit.finish();
	}
}
