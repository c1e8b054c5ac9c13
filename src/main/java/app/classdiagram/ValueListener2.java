package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;

/**
 * Listens for attribute value changes and updates listeners appropriately.
 */
class ValueListener2 implements PropertyChangeListener
{
   /**
    * Constructs listener by passing in outer instance reference.
    * 
    * @param p
    *           reference to outer instance
    */
   ValueListener2(AttributeCompartment p)
   {
      owner = p;
   }

   /**
    * Called when an attribute value was changed in model.
    * 
    * @param evt
    *           attribute change event
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      if ("value".equals(evt.getPropertyName()))
      {
         owner.clearSelection();
         // The instanceof checks let null and non-model values skip listener bookkeeping without a
         // cast failure.
         Object suspect = evt.getOldValue();
         if (suspect instanceof ModelElement3)
         {
            ((ModelElement3) suspect).removePropertyChangeListener(owner.classifierListener);
            // The registry entry is made for classifierListener, the same listener the add below
            // attaches.
            owner.listenerRegistry.unregisterListener(owner.classifierListener, suspect);
         }
         suspect = evt.getNewValue();
         if (suspect instanceof ModelElement3)
         {
            ((ModelElement3) suspect).addPropertyChangeListener(owner.ensureClassifierListener());
            owner.listenerRegistry.registerListener(owner.classifierListener, suspect);
         }
      }

   }

   /** Reference to outer instance. */
   final AttributeCompartment owner;
}
