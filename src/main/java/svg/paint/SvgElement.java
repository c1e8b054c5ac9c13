/*
 * Base for SVG nodes that keeps only a parent link and finds the top of the parent chain as an
 * SvgRoot.
 */
package svg.paint;

import org.w3c.dom.Element;

abstract public class SvgElement {

  private SvgElement parent = null;

  public SvgElement(SvgElement parent) {
    this(null,parent);
  }
  public SvgElement(Element def, SvgElement parent) {
    this.parent = parent;
  }

  /** The document whose definitions paints and gradients are looked up in. */
  public final SvgRoot getPaintContext() {
    return this.getRoot();
  }

  /**
   * Returns null for an element with no parent, a root included; otherwise returns the topmost
   * ancestor, which must be an SvgRoot or the cast throws.
   */
  public final SvgRoot getRoot() {
    SvgElement item = null;
    if (getParent() == null)
        return null;
    item = getParent();
    while (item.getParent() != null) 
        item = item.getParent();
    return (SvgRoot)item;
  }

  public final SvgElement getParent() {
    return parent;
  }

}
