package app.layout4;

import geometry.BoundingRect;

/**
 * The content representing a label.
 * 
 */
public interface LabelContent{

   public BoundingRect getItem();
   
   
   public Object getData();

   
   /**
    * Label.place passes the label's owner here.
    */
   public void setData(Object obj);

}
