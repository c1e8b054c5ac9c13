package app.overlay;

/**
 * The editor of a canvas, made once for it on first request.
 */
public class CanvasEditor {
   private final Canvas2 canvas;

   public CanvasEditor( final Canvas2 canvas) {
      this.canvas = canvas;
   }

   public Canvas2 getCanvas() {
      return this.canvas;
   }
}
