package svg.paint;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import org.w3c.dom.Element;

/**
 * A text based element whose stroke bounds are taken from its stroked shape.
 */
public class SvgStrokedElement extends TextBase
{

  /** constructor creates the element. To access the content please
   * call #getContent()
   * @param root the DOM element of this element
   * @param parent the parent for this element
   */
  public SvgStrokedElement(Element root, TextElement parent)
  {
    // Glyph layout must precede the transform and anchor offset, which both act on the laid-out
    // shape.
    super(root,parent);

    layoutGlyphs();

    applyTransform(root);
    applyAnchorOffset();

    // Decoration is added last, after the shape has reached its final position.
    applyDecoration(root);
  }

  /** Constructor for Copy Method */
  public SvgStrokedElement(TextElement parent){
    super(parent);
  }
  //########## Functional Methods    ################# //

  /**
   * valid only with non-empty text and a shape that has a current point
   */
  @Override
  public boolean hasContent(){
    if((super.getText() == null) || (super.getText().length() < 1))
      return false;
    // Text with no drawn segment has no current point and counts as empty.
    if (super.getShape().getCurrentPoint() == null)
      return false;
    return true;
  }

  /**
   * the stroked Version of Bounds
   */
  @Override
  public Rectangle2D getStrokeBounds(){

    if (!super.isVisible())
      return null;
    Shape strokedShape = null;
    // Without a stroke or a shape this falls back to the unstroked bounds.
    if((super.getStrokeStyle() != null) && (super.getShape() != null))
       strokedShape = super.getStrokeStyle().createStrokedShape(super.getShape());
    return (strokedShape!=null)?(strokedShape.getBounds2D()):(getBounds ());
  }
}
