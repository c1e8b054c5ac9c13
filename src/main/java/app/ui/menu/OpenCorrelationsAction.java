/*
 * Opens the Correlations specification of the trigger fixed at construction through the owning
 * TriggerMenu's openSpecification, with no edit or editability check; TriggerMenu adds it only for
 * correlated and rule triggers.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.model.ModelElement3;

class OpenCorrelationsAction extends ActionBase {
	final ModelElement3 target;
	final TriggerMenu owner;
	OpenCorrelationsAction(TriggerMenu owner, ModelElement3 target) {
		super();
		this.owner = owner;
		this.target = target;
	}
    public void performAction(final VPAction action, final VPContext context, final ActionEvent event) {
    	this.owner.openSpecification(target, "Correlations");
    }
}
