package app.layout4;

import geometry.BoundingRect;

/**
 * Specifies placing of edge labels.
 *
 * @see Placement
 */
public class LabelLayout implements Placement, EdgeLabelKeys {

   /** Unscharfe Koordinaten. */
   private double minX, minY, width, height;

   /** The placement flags, see {@link Placement}. */
   private byte placement;

   /**
    * Constructs a new instance of a LabelLayout that can be used to specify placement. The instance is constructed
    * with a label size and the placement <CODE>ANYWHERE</CODE>.
    */
   public LabelLayout(double width, double height) {
      // 0 is ANYWHERE.
      this(width, height, (byte) 0);
   }


   public LabelLayout(double width, double height, byte placement) {
      setSize(width, height);
      setPlacement(placement);
   }


   public void setBounds(BoundingRect r) {
      minX = r.getGeometry();
      minY = r.getCenterX();
      width = r.getWidth();
      height = r.getHeight();   
   }
   
   
   public BoundingRect getBounds() {
      // A new rectangle is built on each call; changing it does not update this layout.
      return new BoundingRect(minX, minY, width, height);
   }
   
   
   /** Sets the label's size. */
   public void setSize(double toWidth, double toHeight) {
      width = toWidth;
      height = toHeight;
   }


   /** Returns the label's width. */
   public double getWidth() {
      return width;
   }


   /** Returns the label's height. */
   public double getHeight() {
      return height;
   }

   
   public void setLocation(double toMinX, double toMinY) {
      minX = toMinX;
      minY = toMinY;
   }
   
   
   public double getMinX() {
      return minX;
   }


   public double getMinY() {
      return minY;
   }


   public void setPlacement(byte placement) {
      // Any byte is stored unchecked, including combined flags.
      this.placement = placement;
   }


   public byte getPlacement() {
      return placement;
   }


   public String toString() {
      return getBounds().toString() + " " + placementName();
   }


   private String placementName() {
      // Only exact single values get a name; combined flags such as AT_SOURCE | ALLOW_ON_THIRD
      // (0x11) print as ILLEGAL_PLACEMENT.
      switch (placement) {
         case ANYWHERE:
            return "PLACE_ANYWHERE";
         case AT_SOURCE:
            return "PLACE_AT_SOURCE";
         case AT_TARGET:
            return "PLACE_AT_TARGET";
         case AT_CENTER:
            return "PLACE_AT_CENTER";
         default:
            return "ILLEGAL_PLACEMENT: " + placement;
      }
   }

}
