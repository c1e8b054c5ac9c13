/*
 * Removes the selected business rules from the business rule group of the rule owner behind the
 * menu's context element. When the general options require confirmation it asks first. If the user
 * confirms and the element may be edited, it remembers the owner's businessRules property for undo
 * and removes each selected element inside a compound edit. When the group ends up empty, the
 * owner's group reference is cleared.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.settings2.OptionsRegistry;
import app.actions.ActionBase;
import app.undo.CompoundEdit;
import app.model.BusinessRuleGroup;
import app.model.BusinessRuleOwner;
import app.model.ModelElement3;
import app.access.AccessControl;
import app.dialog.Dialogs;
import app.undo4.UndoManager2;

class RemoveFromGroupAction extends ActionBase {

	final BusinessRuleMenu owner;
	
	RemoveFromGroupAction(BusinessRuleMenu owner) {
		this.owner = owner;
	}
	
	@Override
	public void performAction(VPAction action, VPContext context,
			ActionEvent e) {
		boolean confirmed = false;

		if (OptionsRegistry.getInstance().getGeneralOptions()
				.isConfirmRemoval()) {
			LanguageManager lm = LanguageManager.getInstance();

			// 0 = yes/no option type; result 0 = yes
			int value = Dialogs
					.confirm(SwingUtilities.getRoot(owner.getInvoker()), lm
							.translate("Remove selected business rules from group?"),
							lm.translate("Confirm Remove Business Rules"),
							JOptionPane.YES_NO_OPTION);

			// Any answer other than yes, including closing the dialog, cancels.
			confirmed = value == JOptionPane.YES_OPTION;
		} else {
			confirmed = true;
		}

		// Permission is checked only after the dialog, so the user can confirm and still see
		// nothing change.
		if (confirmed && AccessControl.canEditElement(owner.context)) {
			// The selection, not only the element the menu was opened on, decides which rules are
			// removed.
			ModelElement3[] elements = owner.selection.getSelectionModel().getElements();

			int len = elements.length;

			BusinessRuleOwner o = (BusinessRuleOwner) owner.context.getModelElement();

			CompoundEdit ce = new CompoundEdit();
			ce.begin(0);

			UndoManager2 um = UndoManager2.getCurrent();
			// The businessRules property is remembered before any removal so that undo can restore
			// it.
			um.remember(o.getModelPropertyByName("businessRules"));

			BusinessRuleGroup group = o.getBusinessRuleGroup();

			for (int i = 0; i < len; ++i) {
				ModelElement3 me = elements[i];
				group.removeMetaModelElement(me);
			}

			// An emptied group is detached rather than kept; for example, removing both rules of a
			// two-rule group sets the owner's group to null.
			if (group.isMetaModelElementEmpty()) {
				o.setBusinessRuleGroup(null);
			}

			ce.end();
		}	}

}
