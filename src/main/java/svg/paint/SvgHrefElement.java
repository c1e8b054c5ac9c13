package svg.paint;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * an SVGElement which was referenced (linked) to an
 *another SVGElement by <b>xlink:href</b> Namespace
 */
public class SvgHrefElement extends ExecResult
{
  //########### The Content / Target Object Of This SVGElement #############//
  private TextElement content = null;

  /** constructor creates the element. To access the resolved content please call
   * #getContent()
   * @param root the DOM element of this element
   * @param parent the parent for this element
   */
  public SvgHrefElement(Element root, TextElement parent)
  {
    // The superclass must be built first, since resolveHref reads the id maps through getRoot().
    super(root, parent);
    resolveHref(root);
    // Runs after resolution so a target that resolved to nothing paintable leaves content null.
    validate();
  }

  /** Constructor for the Copy Method */
  public SvgHrefElement(TextElement parent)
  {
    super(parent);
  }

  /** checks, wether this element contains valid data for painting or not */
  private void validate()
  {
    // Drops a resolved target with nothing to paint, so the null checks below treat it as absent.
    if (content != null && !content.hasContent())
      content = null;
  }

  /** follows the <B>xlink:href</B> to custom SVGElement(s) */
  private void resolveHref(Element element)
  {
    String target = element.getAttribute("xlink:href");

    Element toClone = null;
    // Drops the leading character of the href, so "#a" looks up key "a"; an empty href throws
    // here.
    String key = target.trim().substring(1);

    //look it up in the id maps
    if(super.getRoot().getIdMaps()!=null){
      for(int i=0;i<super.getRoot().getIdMaps().length;i++){
        ElementMap emap = super.getRoot().getIdMaps()[i];
        // No break: when several maps hold the key, the clone from the last map wins.
        if(emap.containsElement(key))
          toClone = (Element)emap.getElement(key).cloneNode(true);
      }
    }//if

    if (toClone == null)
    {
      // An unresolved reference leaves content null and the element paints nothing.
      return;
    }
    // copy the attributes of the referencing element onto the clone
    NamedNodeMap targetAttributes = element.getAttributes();
    for (int i = 0; i < targetAttributes.getLength(); i++)
    {
      Node attribute = targetAttributes.item(i);
      // Attributes whose value is empty are skipped, so the target's own values are kept.
      if (!"".equals(attribute.getNodeValue()))
        toClone.setAttribute(attribute.getNodeName(),
          element.getAttribute(attribute.getNodeName()));
    }

    content  = new TextElement(toClone,this);

  }

  @Override
  public void paint(Graphics2D g, ShapeProperties state)
  {

    if (content == null)
      return;
    // Passes no inherited state; the content paints only from its own cloned attributes.
    content.paint(g, null);
  }

  @Override
  public Rectangle2D getBounds()
  {
    // A hidden element reports no bounds even when its content is resolved.
    if (!super.isVisible())
      return null;

    if (content == null)
      return null;

    return content.getBounds();
  }

  @Override
  public boolean hasContent()
  {
   if (content == null)
     return false;
   return true;
  }

  @Override
  public Rectangle2D getStrokeBounds()
  {
    if (!super.isVisible())
      return null;

    if (content == null)
      return null;

    return content.getStrokeBounds();
  }
  @Override
  public boolean contains(double x, double y)
  {
    if (content != null)
      return content.contains(x,y);
    return false;
  }
  /**
   * @return the resolved content
   */
  public SvgElement getContent()
  {
    return content;
  }

  /**
   * @param text the new content
   */
  public void setContent(TextElement text)
  {
    this.content =text;
  }
}
