/*
 * Finds the sender or receiver of a collaboration message through the association that is the
 * message's parent. createElement dispatches on the message model type, the two add methods map
 * the role to an end, and the select helpers read that end. The message's parent must be an
 * Association2, since both helpers cast it.
 */
package app.diagram10;

import v.model.Association2;
import app.model.ModelElement3;
import document.bit.AddableCollection;
import document.bit.ElementList;

public class MessageEndpointFilter extends ElementFilter
{

	public static final String SENDER = "sender";
	public static final String RECEIVER = "receiver";
	
	@Override
	public ElementList createElement(String role, Object value)
	{
		AddableCollection collection = new AddableCollection();
		// A null value or role, a message of another model type, or a role other than "sender" or
		// "receiver" gives an empty collection.
		if ((value != null) && (value instanceof ModelElement3) && (role != null))
		{
		    ModelElement3 message = (ModelElement3) value;
		    if (message.getModelType().equals("CollaborationMessageFrom"))
                addEndpoint(collection, message, role);
	        else if (message.getModelType().equals("CollaborationMessageTo"))
                addReverseEndpoint(collection, message, role);
		}
		applyFilter(collection);
		return collection;
	}
	
	/**
	 * For a "CollaborationMessageFrom" message, the sender is the association's to element and the
	 * receiver is its from element.
	 */
	private void addEndpoint(AddableCollection collection, ModelElement3 message, String role)
	{
		if ((message != null) && (role != null))
		{
		    if (role.equals(SENDER))
		    {
				ModelElement3 modelElement = selectParentEnd(message, false);
				if (modelElement != null)
					collection.addItem(modelElement);
		    }
		    else if (role.equals(RECEIVER))
		    {
		        ModelElement3 modelElement = selectParentOppositeEnd(message, true);
				if (modelElement != null)
					collection.addItem(modelElement); 
		    }
		}
	}
   
    /**
     * For a "CollaborationMessageTo" message the mapping is reversed: the sender is the from
     * element and the receiver is the to element.
     */
    private void addReverseEndpoint(AddableCollection collection, ModelElement3 message, String role)
   {
       if ((message != null) && (role != null))
       {
           // add from end
           if (role.equals(SENDER))
           {
               ModelElement3 modelElement = selectParentEnd(message, true);
               if (modelElement != null)
                   collection.addItem(modelElement);
           }
           
           // add to end
           else if (role.equals(RECEIVER))
           {
               ModelElement3 modelElement = selectParentOppositeEnd(message, false);
               if (modelElement != null)
                   collection.addItem(modelElement); 
           }
       }
   }
	
	/**
	 * Both select helpers return the from element when the flag is true and the to element when it
	 * is false; a null result is not added to the collection.
	 */
	private ModelElement3 selectParentEnd(ModelElement3 message, boolean reverse)
	{
		ModelElement3 modelElement = null;
	    if (message != null)
	    {
	        Association2 association = (Association2)message.getParent();
	        
			if (reverse)
				modelElement = association.getFromModelElement();
			else
				modelElement = association.getToModelElement();   
	    }
	    return modelElement;
	}
	
	private ModelElement3 selectParentOppositeEnd(ModelElement3 message, boolean reverse)
	{
		ModelElement3 modelElement = null;
	    if (message != null)
	    {
	        Association2 association = (Association2)message.getParent();
	        
			if (reverse)
				modelElement = association.getFromModelElement();
			else 
				modelElement = association.getToModelElement();
	    }
	    return modelElement;
	}
	
}
