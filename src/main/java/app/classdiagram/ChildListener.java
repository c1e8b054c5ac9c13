package app.classdiagram;

import app.model.AssociationEnd3;
import app.model.MetaElementCollectionListener;
import app.model.ModelElement3;
import app.model.ModelElementCollection;

/**
 * Implements a MetaElementCollectionListener which
 * registers attribute listeners with new children.
 */
class ChildListener implements MetaElementCollectionListener
{
   /**
    * Constructs listener with outer instance.
    * 
    * @param p
    *           reference to outer instance
    */
   ChildListener(AttributeCompartment p)
   {
      owner = p;
   }

   /**
    * Called when the collection has reorganized to structure its
    * elements. Causes the selection to be removed.
    * 
    * @see app.model.MetaElementCollectionListener#structureChanged(app.model.ModelElementCollection)
    */
   public void structureChanged(ModelElementCollection collection)
   {
      owner.clearSelection();
   }

   /**
    * Called when a model element was attached to model.
    * 
    * @see app.model.MetaElementCollectionListener#elementAdded(app.model.ModelElementCollection,
    *      app.model.ModelElement3)
    */
   public void elementAdded(ModelElementCollection collection, ModelElement3 newElement)
   {
      // An added association end has its attribute listener registered.
      if (newElement instanceof AssociationEnd3)
      {
         owner.addAttributeListener((AssociationEnd3) newElement);
      }
   }

   /**
    * Called when a model element was removed to model.
    * 
    * @see app.model.MetaElementCollectionListener#elementRemoved(app.model.ModelElementCollection,
    *      app.model.ModelElement3)
    */
   public void elementRemoved(ModelElementCollection collection, ModelElement3 oldElement)
   {
      if (oldElement instanceof AssociationEnd3)
      {
         // A removed association end has its attribute listener removed; this is the reverse of
         // elementAdded.
         owner.removeAttributeListener((AssociationEnd3) oldElement);
      }
   }

   /** Reference to outer instance. */
   final AttributeCompartment owner;
}
