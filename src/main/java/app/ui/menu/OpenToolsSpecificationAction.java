/*
 * Opens the Tools specification dialog for a task's implementation. If that implementation has no
 * XpdlImplementation yet, a new one is created with createElement and passed in with false. A
 * ToolsDialogListener is attached to the dialog's host; when the user presses OK it adds the new
 * element to the repository and links it to the implementation. If the user cancels or closes
 * instead, the new element is never attached.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

import app.actions.ActionBase;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.Task;
import app.model.XpdlImplementation;
import app.dependents.ComponentHost;
import app.dependents.Context2;
import app.dependents.ElementWindowManager;
import app.dependents.DiagramView2;

class OpenToolsSpecificationAction extends ActionBase
{
	OpenToolsSpecificationAction(BpmnMenuBuilder adaptee)
	{
		super();
		this.owner = adaptee;
	}
	
    public void performAction(VPAction action, VPContext context, ActionEvent event)
    {               
    	// Precondition: the element's model element is a Task with a non-null implementation.
    	// BpmnMenuBuilder offers this item only for service, send, receive and user
    	// implementations.
    	Task bpTask = (Task) owner.element.getModelElement();
    	ModelElement3 task = bpTask.getImplementation(); 
    	ModelElement3 toolsImplementation = task.getModelPropertyAsCompositeMetaModelElement(
    			"implementation");
    	ModelRepository2 r = bpTask.getModelRepository();
    	boolean createdImplementation = false;
    	// Any value that is not an XpdlImplementation, including null, leads to a fresh element.
    	// createdImplementation records that the listener must attach it on OK.
    	if ( ! (toolsImplementation instanceof XpdlImplementation) )
    	{
    		toolsImplementation = r.createElement(
    				"XPDLImplementation", false);
    		createdImplementation = true;
    	}

        ElementWindowManager ewm = ElementWindowManager.getInstance();
        DiagramView2 editor = ewm.createSpecification( 
        		r, toolsImplementation, (Context2) null);

        ComponentHost host = editor.getHost();
        // The host carries the task under this client property, so the specification view can read
        // it back.
        host.putClientProperty("BPTaskMetaModelElement", bpTask);
    	PropertyChangeListener pcl = new ToolsDialogListener(this,
    			createdImplementation, r, toolsImplementation, task,
    			host);
        host.addPropertyChangeListener(pcl);
        
        // The dialog's parent is the root window of the component that opened the menu.
        Component parent = SwingUtilities.getRoot(owner.getInvoker());
        ewm.showSpecification(
        		editor, parent, null, "Tools", null, false );
    }
    
    final BpmnMenuBuilder owner;
}
