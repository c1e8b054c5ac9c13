package v.binding;

import v.model.MappingNode;

/**
 * Referencing the real element
 */
public abstract class BindingCarrier extends MappingNode
{
   /**
    * The referenced model element
    */
   private ElementHolder elementHolder = null;


   public ElementHolder getElementHolder()
   {
      return elementHolder;
   }
   
   /**
    * Despite its name this setter stores the element holder.
    */
   public void setElement(ElementHolder elementHolder)
   {
      this.elementHolder = elementHolder;
   }
}
