package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;

/**
 * Listens to visibility property changes in the model.
 * Causes a revalidate if required.
 */
class VisibilityListener implements PropertyChangeListener
{
   /**
    * Constructs listener by passing in reference of outer instance.
    * 
    * @param p
    *           reference to outer instance
    */
   VisibilityListener(AttributeCompartment p)
   {
      owner = p;
   }

   /**
    * Called when a model property has changed.
    * 
    * @param evt
    *           property change event
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      String propertyName = evt.getPropertyName();
      boolean redraw = true;
      if ("visibility".equals(propertyName))
      {
         // At visibility level 2 only a change to public leads to a redraw.
         if (owner.diagram.getAttributeVisibility() == 2
               && !("public".equals(evt.getNewValue())))
         {
            redraw = false;
         }
         // When visibility is restricted, elements whose parent differs from the context element
         // redraw only for protected or public.
         if (redraw && owner.diagram.isShowingAll())
         {
            ModelElement3 child = (ModelElement3) evt.getSource();
            ModelElement3 context = owner.diagram.getRoot();
            // Compares by reference, not with equals.
            if (child.getParent() != context)
            {
               String changedVisibility = (String) evt.getNewValue();
               if (!("protected".equals(changedVisibility) || "public".equals(changedVisibility))) // visibility
               {
                  redraw = false;
               }
            }
         }
      }
      else if ("referencingAssociationEnd".equals(propertyName) && !app.diagram.ClassDiagramUI.showsReferencedAttributes(owner.diagram))
      {
         // When referenced ends are hidden, setting a non-null end does not redraw; clearing it to
         // null still does.
         if (null != evt.getNewValue())
         {
            redraw = false;
         }
      }

      if (redraw)
      {
         owner.view.compartments[CompartmentPane.ATTRIBUTE_ROW].setActive(true);
         // Resets cached row bounds before the repaint, so they are computed again.
         owner.view.rowBounds[0] = null;
         owner.view.rowBounds[1] = null;
         owner.view.compartments[0].setActive(true);
         owner.view.repaint();
         owner.view.revalidateModels();
         owner.diagram.markChanged("pDpCmc");
      }
   }

   /** Reference to outer object. */
   final AttributeCompartment owner;
}
