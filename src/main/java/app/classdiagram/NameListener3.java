package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listens to name changes in the model and updates the attribute
 * compartment if required.
 */
class NameListener3 implements PropertyChangeListener
{
   /**
    * Constructs listener by passing in reference to outer object.
    * 
    * @param p
    *           reference to outer object
    */
   NameListener3(AttributeCompartment p)
   {
      owner = p;
   }

   /**
    * Called for property changes in model.
    * 
    * @param evt
    *           property change event
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      String propertyName = evt.getPropertyName();
      if ("name".equals(propertyName) || "nickname".equals(propertyName))
      {
         // Any name or nickname change drops the selection; all other properties are ignored.
         owner.clearSelection();
      }
   }

   /** Reference to outer instance. */
   final AttributeCompartment owner;
}
