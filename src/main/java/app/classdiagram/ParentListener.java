package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;
import app.model.ModelElement4;

/**
 * Listens for parent changes in the model to keep data
 * structures of this compartment in valid state.
 */
class ParentListener implements PropertyChangeListener
{
   /**
    * Constructs instance by passing in a reference to outer instance.
    * 
    * @param p
    *           reference to outer instance
    */
   ParentListener(AttributeCompartment p)
   {
      owner = p;
   }

   /**
    * Called when a parent property was changed in model.
    * 
    * @param evt
    *           attribute change event
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      String propertyName = evt.getPropertyName();
      if ("name".equals(propertyName) || "nickname".equals(propertyName))
      {
         owner.clearSelection();
      }
      else if ("parentChanged".equals(propertyName))
      {
         owner.clearSelection();
         // Detaches from the old parent chain before attaching to the new one, since both values come
         // from the same event.
         owner.detachOwnerListeners((ModelElement3) evt.getOldValue());
         AttributeCompartment.attachOwner(owner, (ModelElement4) evt.getNewValue());
      }

   }

   /** Reference to outer instance. */
   final AttributeCompartment owner;
}
