package app.classdiagram;

import app.model.ModelElement3;

/**
 * This class can be used to register flags to some model elements.
 */
public class ElementFlag
{
   /**
    * Constructs flag for element.
    * 
    * @param owner
    *           owner of attached flag
    * @param showFlag
    *           the flag value
    */
   public ElementFlag(ModelElement3 owner, boolean showFlag)
   {
      // The element and flag are never changed after construction; the class offers no setters.
      element = owner;
      flag = showFlag;
   }

   /**
    * Returns element to be flagged.
    * 
    * @return owner of this data
    */
   public ModelElement3 getElement()
   {
      return element;
   }

   /**
    * Returns the associated flag.
    * 
    * @return the flag value
    */
   public boolean getFlag()
   {
      return flag;
   }

   /**
    * Stores element of owner.
    */
   private ModelElement3 element;
   /**
    * The flag value.
    */
   private boolean flag;
}
