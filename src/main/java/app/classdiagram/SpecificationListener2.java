package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;

/**
 * Listens to specification changes on the selected classifier.
 */
class SpecificationListener2 implements PropertyChangeListener
{
   /**
    * Constructs listener by passing in outer instance reference
    * 
    * @param p
    *           reference to outer instance
    */
   SpecificationListener2(AttributeCompartment p)
   {
      owner = p;
   }

   /**
    * Called when a property has changed in model.
    * 
    * @param evt
    *           property change event
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      // Holds the old value first and then the new one, so the listener is moved from the previous
      // specification to the current one.
      ModelElement3 source;
      String propertyName = evt.getPropertyName();
      if ("name".equals(propertyName) || "nickname".equals(propertyName))
      {
         // A new name or nickname changes the displayed text, so the current selection is dropped.
         owner.clearSelection();
      }
      else if ("specification".equals(propertyName))
      {
         owner.clearSelection();
         source = (ModelElement3) evt.getOldValue();
         if (source != null)
         {
            // The listener removed here is generalizationListener, the same one added below.
            source.removePropertyChangeListener(owner.generalizationListener);
            owner.listenerRegistry.unregisterListener(owner.generalizationListener, source);
         }
         source = (ModelElement3) evt.getNewValue();
         if (source != null)
         {
            // The registry records generalizationListener for the new source, the same object
            // attached to the source on this line.
            source.addPropertyChangeListener(owner.ensureGeneralizationListener());
            owner.listenerRegistry.registerListener(owner.generalizationListener, source);
         }
      }

   }

   /** Reference to outer instance. */
   final AttributeCompartment owner;
}
