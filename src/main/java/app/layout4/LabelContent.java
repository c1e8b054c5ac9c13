package app.layout4;

import geometry.BoundingRect;
import geometry.Size;

/**
 * The content representing a label.
 * 
 */
public interface LabelContent{

   public BoundingRect getItem();

   /** The size of the label: its box. */
   default Size getSize() {
      return getItem();
   }
   
   
   public Object getData();
   /** The label's box under the name the label models read it by. */
   default BoundingRect getBounds() {
      return getItem();
   }
   /** The label's data under the name the label models read it by. */
   default Object getSpecData() {
      return getData();
   }

   
   /**
    * Label.place passes the label's owner here.
    */
   public void setData(Object obj);

}
