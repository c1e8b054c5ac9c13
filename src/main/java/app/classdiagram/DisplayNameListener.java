package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Updates compartment when relevant properties in the model
 * were changed.
 */
class DisplayNameListener implements PropertyChangeListener
{
   /**
    * Constructs listener by passing reference of parent instance.
    * 
    * @param p
    *           reference to parent instance
    */
   DisplayNameListener(AttributeCompartment p)
   {
      owner = p;
   }

   /**
    * Called when model property has changed.
    * 
    * @param evt
    *           source of change
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      String property = evt.getPropertyName();
      if ("name".equals(property) || "nickname".equals(property))
      {
         owner.clearSelection();
      }
   }

   /** Reference to outer instance. */
   final AttributeCompartment owner;
}
