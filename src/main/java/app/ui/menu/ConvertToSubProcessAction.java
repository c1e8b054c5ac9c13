/*
 * Converts the selected diagram nodes to sub-processes inside one compound edit. It works only
 * when the owning BpmnMenuBuilder reports the element as editable, and a single
 * ModelElementReplacer handles the whole selection.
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
import app.shape.TextLabel;
import app.undo.CompoundEdit;

class ConvertToSubProcessAction extends ActionBase
{
	ConvertToSubProcessAction(BpmnMenuBuilder adaptee)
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
					"Convert to Sub-Process", 0));
			compound.setMode(0);
			
			ModelElementReplacer replacer = new ModelElementReplacer();
			Component invoker = owner.getInvoker();
			Diagram2 diagram = owner.element.getDiagram();
			DiagramElement[] list = diagram.getSelectedElements();
			// A null selection skips the loop, but the compound edit is still ended.
			if ( null != list )
			{
				int size = list.length;
				// The loop checks cancellation before each element. For example, if the user
				// cancels while the second of five elements is replaced, the last three are left
				// as they are, and compound.end still runs.
				for ( int i = 0 ; ! replacer.isCancelled() && i < size ; i++ )
				{
					DiagramElement element = list[i];
					// Only TextLabel entries are converted. Each is passed to the replacer as a
					// DiagramNode, and every other selected element is skipped.
					if ( element instanceof TextLabel )
					{
						replacer.replaceWithSubProcess(
								(DiagramNode) element, invoker);
					}
				}
			}
			
			compound.end();
		}
	}
	
	final BpmnMenuBuilder owner;
}
