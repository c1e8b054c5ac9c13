/*
 * Menu action that opens the member color configuration for the stored elements inside a
 * CompoundEdit. It adds a CreateCommand labelled for the color change, sets mode 0, shows the
 * color dialog owned by the root window of the popup's invoker, and ends the edit after that call
 * returns.
 */
package app.colors;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import app.dependents.ElementValidator;
import app.actions.ActionBase;
import app.undo.CompoundEdit;
import app.command.CreateCommand;
import app.diagram.DiagramElement;

class ConfigureColorAction extends ActionBase
{
	final DiagramElement[] elements;
	final ElementValidator dialog;
	final FormatMenuBuilder panel;

	ConfigureColorAction(FormatMenuBuilder panel, 
			DiagramElement[] elements, ElementValidator dialog) 
	{
		super();
		this.panel = panel;
		this.elements = elements;
		this.dialog = dialog;
	}
	
	@Override
	public void performAction(VPAction action, VPContext context, ActionEvent event) 
	{
		CompoundEdit compoundEdit = new CompoundEdit();
		
		compoundEdit.addCommand(new CreateCommand(elements, "Configure Member Color",
				0));
				
		compoundEdit.setMode(0);
	
		// The color dialog opens relative to the window that owns the popup menu
		MemberColors.configureColors(SwingUtilities.getRoot(dialog.getInvoker()), elements);
		
		// Ending only after configureColors returns keeps the edit open for the whole dialog call.
		compoundEdit.end();
	}
}
