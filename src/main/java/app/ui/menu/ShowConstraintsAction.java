/*
 * Action for the Show Constraints check box. It reads the box's new selected state and registers a
 * ShowConstraintsModifier carrying that flag under the showConstraints property.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBoxMenuItem;

import app.actions.ActionBase;
import app.dependents.AnnotatedEntry;

class ShowConstraintsAction extends ActionBase {
	final GeneralizationMenu generalizationMenu;

	ShowConstraintsAction(GeneralizationMenu me) {
		generalizationMenu = me;
	}

	public void performAction(VPAction action, VPContext context, ActionEvent event) {
		// The event source must be the check box itself; any other source throws
		// ClassCastException.
		generalizationMenu.register(new AnnotatedEntry(generalizationMenu.element, 6, "Show Constraints", 1), new ShowConstraintsModifier(this, ((JCheckBoxMenuItem)event.getSource()).isSelected()), "showConstraints", boolean.class);
	}
}
