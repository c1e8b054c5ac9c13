/*
 * Converts the selected label shapes to tasks inside one compound edit. It works only when the
 * owning DiagramMenu2 reports the element as editable, and it stops early if the replacer reports
 * cancellation.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.Component;
import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.command.CreateCommand;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.shapes.LabelShape;
import app.undo.CompoundEdit;

class ConvertToTaskAction extends ActionBase
{
	ConvertToTaskAction(DiagramMenu2 adaptee)
	{
		super();
		this.owner = adaptee;
	}
	
	public void performAction(VPAction action, VPContext context, ActionEvent event)
	{
		// When the element is not editable, nothing is begun or replaced.
		if ( owner.isEditable() )
		{
			CompoundEdit compound = new CompoundEdit();
			
			compound.begin(new CreateCommand(owner.element,
					"Convert to Task", 0));
			compound.setMode(0);
			
			Diagram2 diagram = owner.element.getDiagram();
			DiagramElement[] list = diagram.getSelectedElements();
			// The replacer and invoker are fetched only when there is a selection. The compound
			// edit is ended either way.
			if ( null != list )
			{
				int size = list.length;
				ModelElementReplacer replacer = new ModelElementReplacer();
				Component invoker = owner.getInvoker();
				// Cancellation is tested before each element. After the user cancels, the
				// remaining selected shapes keep their current type.
				for ( int i = 0 ; ! replacer.isCancelled() && i < size ; i++ )
				{
					DiagramElement node = list[i];
					// Only LabelShape entries are replaced, each handed over as a DiagramNode
					// together with the invoker component.
					if ( node instanceof LabelShape )
					{
						replacer.replaceWithTask((DiagramNode) node, invoker);
					}
				}
			}
			
			compound.end();
		}
	}
	
	final DiagramMenu2 owner;
}
