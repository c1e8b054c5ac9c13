/*
 * Holds an affine transform with an inverted flag, and setters can change both. The no-argument
 * constructor leaves the transform null, and the one-argument constructor sets the flag to false.
 */
package app.editor.transform;

import java.awt.geom.AffineTransform;

public class TransformState {
   private AffineTransform transform;
   private boolean inverted;
   
   public TransformState() {
      this(null);
   }
   
   public TransformState(AffineTransform at) {
      this(at, false);
   }
   
   public TransformState(AffineTransform at, boolean inverted) {
      this.inverted = inverted;
      this.transform = at;
   }
   
   public AffineTransform getTransform() {
      return transform;
   }
   
   public void setTransform(AffineTransform transform) {
      this.transform = transform;
   }
   
   public boolean isInverted() {
      return inverted;
   }
   
   public void setInverted(boolean inverted) {
      this.inverted = inverted;
   }
}
