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

   
   /**
    * Label.place passes the label's owner here.
    */
   public void setData(Object obj);

}
