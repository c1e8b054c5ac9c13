package app.classdiagram;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import javax.swing.SwingUtilities;

import app.model.ModelElement3;

/**
 * Wraps a model element and translates the bounds to a
 * ClassPanel from window of compartment to the area reserved
 * for attributes.
 */
class ElementBounds extends AttributeElement
{
   /**
    * Constructor delegates to super.
    * 
    * @param p
    *           reference to outer instance
    * @param candidate
    *           the model element that is to wrapped
    * @param other
    *           second model element handed to the superclass
    */
   ElementBounds(AttributeCompartment p, ModelElement3 candidate, ModelElement3 other)
   {
      super(candidate, other);
      owner59 = p;
   }

   /**
    * A selectable element provides its name as title.
    * 
    * @see AttributeElement#getTitle()
    */
   @Override
   String getTitle()
   {
      return getAttributeText(owner59.view.getRenderState());
   }

   /**
    * A selectable element handles refresh of its bounds.
    * In this case it causes the compartment panel to repaint.
    * 
    * @see AttributeElement#relayout()
    */
   @Override
   void relayout()
   {
      owner59.view.repaint();
   }

   /**
    * {@inheritDoc}
    */
   public Rectangle boundsIn(Container ancestor, double zoomFactor)
   {
      Rectangle2D interior = null;
      // Returns null when the pane is not under the ancestor or when the element has no attribute
      // bounds.
      if (ancestor.isAncestorOf(owner59.view) && ((interior = owner59.getElementBounds(element)) != null))
      {
         // The width is the full pane width and is not scaled. For example, with zoom 2, y 10 and
         // height 12, the result gets y 20 and height 24.
         Rectangle result = new Rectangle((int) (zoomFactor * interior.getX()), (int) (zoomFactor * interior.getY()),
               (int) owner59.view.getSize().getWidth(), (int) (zoomFactor * interior.getHeight()));
         // Converts from pane coordinates into the coordinate space of the ancestor.
         result = SwingUtilities.convertRectangle(owner59.view, result, ancestor);
         return result;
      }
      return null;
   }

   /** Reference to outer instance. */
   final AttributeCompartment owner59;
}
