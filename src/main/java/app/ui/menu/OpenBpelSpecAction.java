/*
 * Opens the BPEL specification of the trigger fixed at construction through the owning
 * TriggerMenu's openSpecification, running no edit and no editability check.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.model.ModelElement3;

class OpenBpelSpecAction extends ActionBase {
    final ModelElement3 target;
    final TriggerMenu owner;
    OpenBpelSpecAction(TriggerMenu owner, ModelElement3 target) {
		super();
		this.owner = owner;
		this.target = target;
	}
    public void performAction(final VPAction action, final VPContext context, final ActionEvent event) {
    	this.owner.openSpecification(target, "BPEL");
    }
}
