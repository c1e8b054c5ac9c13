package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listens modifier change events of class properties.
 */
class ModifierListener2 implements PropertyChangeListener
{
   /**
    * Constructs listener by passing in reference to outer instance.
    * 
    * @param p
    *           reference to outer instance
    */
   ModifierListener2(AttributeCompartment p)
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
      String property = evt.getPropertyName();
      boolean finalChanged = "final".equals(property);
      // A change to "final" passes this check even when attributes are hidden; every other
      // property needs attributes to be visible.
      if (!(finalChanged || owner.view.isAttributeVisible()))
      {
         return;
      }
      // These are the only property names that cause a refresh; any other name is ignored.
      if (finalChanged // style of attributes
            || "readonly".equals(property) || "withevent".equals(property) // style of attributes
            || "new".equals(property) || "shadow".equals(property) // style of attributes
            || "storage".equals(property) || "volatile".equals(property)) // style of attributes
      {
         owner.refresh();
         owner.view.repaint();
      }
   }

   /** Reference to outer instance. */
   final AttributeCompartment owner;
}
