package app.gradient.slider;

/**
 * holds the shape marker an event refers to
 */
public class ShapeHolder {
  private ShapeMarker shape;
  
  public ShapeHolder(ShapeMarker shape) {
    this.shape = shape;
  }
  
  public ShapeMarker getShape() {
    return shape;
  }
}
