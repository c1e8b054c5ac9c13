package app.ui.menu;

import java.awt.event.ActionEvent;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import app.actions.ActionBase;
import app.model.ModelElement3;

/**
 * Opens the specification of the pool's model element at its variables page.
 */
class OpenVariablesSpecificationAction extends ActionBase {
	final ChoreographyContainerMenu menu;
	final ModelElement3 element;

	OpenVariablesSpecificationAction(ChoreographyContainerMenu menu, ModelElement3 element) {
		this.menu = menu;
		this.element = element;
	}

	public void performAction(VPAction action, VPContext context, ActionEvent event) {
		menu.editPropertyValues(element, "Variables");
	}
}
