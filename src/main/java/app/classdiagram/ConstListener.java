package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listens to changes of the const property and updates the
 * compartment if necessary.
 */
class ConstListener implements PropertyChangeListener
{
   /**
    * Constructs listener by passing reference to outer instance.
    * 
    * @param p
    *           reference to outer instance
    */
   ConstListener(AttributeCompartment p)
   {
      owner = p;
   }

   /**
    * Called when a property is changed in model.
    * 
    * @param evt
    *           source of change
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      // The visibility check comes first, so hidden attributes never trigger a refresh for any
      // property.
      if (owner.view.isAttributeVisible() && "const".equals(evt.getPropertyName()))
      {
         owner.refresh();
         owner.view.repaint();
      }
   }

   /** Reference to outer instance. */
   final AttributeCompartment owner;
}
