/*
 * Implements the empty GraphicsState interface with no fields.
 */
package app.overlay;

public class DefaultGraphicsState implements GraphicsState {
   
   public DefaultGraphicsState() {
      super();
   }
   
}
