/*
 * Operation whose execute does nothing; it only holds a CommunicationDiagram reference through its
 * getter and setter.
 */
package v.copy;

import app.view.CommunicationDiagram;
import app.model4.Operation2;

/**
 * Referencing the real element
 */
public class ElementHolderAction extends Operation2
{
   @Override
   public void execute()
   {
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
