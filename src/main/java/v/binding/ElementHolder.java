/*
 * Mapping node that wraps a CommunicationDiagram element. Its name is that element's id, or null
 * while none is set, and its kind is always null.
 */
package v.binding;

import app.view.CommunicationDiagram;
import v.model.MappingNode;

/**
 * Referencing the real element
 */
public abstract class ElementHolder extends MappingNode
{
   /**
    * @see v.model.MappingNode#getName9()
    */
   @Override
   public String getName9()
   {
      return (element!=null) ? element.getId() : null;
   }
   
   /**
    * @see v.model.MappingNode#getKind()
    */
   @Override
   public String getKind()
   {
      return null;
   }

   /**
    * The referenced model element
    */
   private CommunicationDiagram element = null;

   public CommunicationDiagram getElement()
   {
      return element;
   }
   
   public void setElement(CommunicationDiagram element)
   {
      this.element = element;
   }
}
