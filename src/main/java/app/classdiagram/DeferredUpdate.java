package app.classdiagram;

import app.model.AssociationEnd3;
import app.model.ModelElement3;

/**
 * Updates the compartment and repaint afterwards.
 */
class DeferredUpdate implements Runnable
{
   /**
    * Constructs deferred update by passing in reference of this compartment.
    * 
    * @param p
    *           outer instance reference
    * @param changed
    *           the instance that has changed
    * @param wrapper
    *           the wrapper for the changed element
    * @param ignoreBounds
    *           flag passed on to the update
    */
   DeferredUpdate(AttributeCompartment p, ModelElement3 changed, AssociationEnd3 wrapper, boolean ignoreBounds)
   {
      owner = p;
      element = changed;
      classifier = wrapper;
      flag = ignoreBounds;
   }

   /**
    * Advises us to do our work finally.
    * 
    * @see java.lang.Runnable#run()
    */
   public void run()
   {
      // Always passes 0 as the third argument; the other values are those captured at
      // construction.
      owner.selectElement(element, classifier, 0, flag);
   }

   /** Reference to the associated instance. */
   final ModelElement3 element;
   /** Reference to the wrapper of the associated instance. */
   final AssociationEnd3 classifier;
   /** Flag passed on to the update. */
   final boolean flag;
   /** Reference to outer instance. */
   final AttributeCompartment owner;
}
