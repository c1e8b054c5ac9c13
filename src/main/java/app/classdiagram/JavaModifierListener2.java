package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Observes changes in Java specific modifier properties like final, transient.
 */
class JavaModifierListener2 implements PropertyChangeListener
{
   /**
    * Constructs listener by passing in reference to outer instance.
    * 
    * @param p
    *           reference to outer instance
    */
   JavaModifierListener2(AttributeCompartment p)
   {
      owner = p;
   }

   /**
    * Called only when any model property has changed.
    * 
    * @param evt
    *           source of property change
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      // Returns at once when attributes are hidden, before the property name is even read.
      if (!owner.view.isAttributeVisible())
      {
         return;
      }
      String property = evt.getPropertyName();
      // Only the final, transient and volatile modifiers trigger a refresh and repaint.
      if ("javaFinal".equals(property) || "javaTransient".equals(property) || "javaVolatile".equals(property))
      {
         owner.refresh();
         owner.view.repaint();
      }
   }

   /** Reference to outer instance. */
   final AttributeCompartment owner;
}
