/*
 * Value holder that stands between a user id row and the element's userID string property.
 * getValue wraps the element in a new UserProperty on every call. setValue first checks the new id
 * with Dispatcher. Depending on the verification result, it stores the id with a CommandHistory
 * record or posts a confirmation or rejection task to the event thread.
 */
package app.property;

import java.awt.Component;

import javax.swing.SwingUtilities;

import app.ui.undo.CommandHistory;
import app.userid.Dispatcher;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;
import model.property.UserProperty;

public class UserIdValueHolder implements PropertyValueHolder
{
	private final Component component;
	private final ModelElement3	element;
	
	/**
	 * True while a setValue call is running, so a call nested inside it can tell that it is
	 * nested.
	 */
	private boolean	busy;
	
	public UserIdValueHolder(Component component, ModelElement3	elm)
	{
		this.component = component;
		this.element = elm;
	}
	
	public boolean 		isModifiable()
	{
		return (true);
	}
	
	public Object 		getValue()
	{
		return (new UserProperty(this.element));
	}
	
	public void			setValue(Object value)
	{
		if (value instanceof UserProperty) {
			UserProperty 	userRef = (UserProperty)value;
			ModelElement3	owner = userRef.getOwner();
			String	userId = userRef.getUserId();
			String	oldValue = owner.getModelPropertyAsString("userID");
			// An unchanged id returns before any checks or dialogs.
			if (equalsNullSafe(oldValue, userId)) {
				return;
			}
			
			// verify the user id against the owner's project before applying it
			ModelRepository2	modelRepos = owner.getModelRepository();
			Project2	project = modelRepos.getProject();
		    
			// a nested call runs without a parent component
			Component	ui = this.component;
			try {
				// A nested call uses a null component for canUseUserId and for the posted task,
				// and leaves busy for the outer call to reset.
				if (busy) {
					ui = null;
				}else {
					busy = true;
				}
	    	    if (Dispatcher.canUseUserId(ui, userId)) {
	    	        // verifyUserId always receives the stored component, even in a nested call.
	    	        int rc = Dispatcher.verifyUserId(this.component, project, owner, userId);
	    	        // 2: needs confirmation, 1: verified, anything else: rejected
	    	        if (rc == 2) {
	    	        	SwingUtilities.invokeLater(new UserIdConfirmTask(this, ui, userId));
	    	        }else if (rc == 1) {
	    	            // The property is recorded in CommandHistory before it is written, so the
	    	            // record is taken while the old value is still in place.
	    	            CommandHistory.getInstance().record(owner, "userID");
	    	            owner.setModelPropertyAsString("userID", userId);
	    	        }else {
	    	        	SwingUtilities.invokeLater(new UserIdRejectTask(this, ui, userId));
	    	        }
	    	    }
			}
			finally {
				if (null != ui) {
					busy = false;
				}
			}
		}
	}
	
    private boolean	equalsNullSafe(String value1, String value2)
    {
        return (value1 == null ? value2 == null : value1.equals(value2));
    }
}
