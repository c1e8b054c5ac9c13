/*
 * Handles the Add Value Property command. It asks the compartment menu to create an attribute
 * typed by a user-chosen value type, then has the menu attach it. The attach runs at once, or is
 * queued on the Swing event thread when the platform check asks for it.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import app.actions.ActionBase;
import app.model.ModelElement3;
import app.util.PlatformInfo;

class AddValuePropertyAction extends ActionBase {

	final AddMenuListener owner;
	
	AddValuePropertyAction(AddMenuListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void performAction(VPAction action, VPContext context,
			ActionEvent actionEvent) {
		// The AddMenuListener's owner is the CompartmentMenu that creates and later attaches the
		// element.
		ModelElement3 modelElement = owner.owner.createAttributeElement("SysMLValueType");
		if (PlatformInfo.shouldInvokeLater())
		{
			SwingUtilities.invokeLater(new AddValuePropertyRunnable(owner.owner, modelElement));
		}
		else
		{
			owner.owner.attachModelElement(modelElement);
		}
	}	

}
