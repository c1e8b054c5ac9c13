/*
 * Base for bridges converting SvgElement objects to XmlElement trees and back: it keeps one
 * Container, returned by both getWriter and getContext, and leaves encode and decode to
 * subclasses.
 */
package app.svg;

import app.container.Container;
import svg.paint.SvgElement;
import app.xml.XmlElement;

public abstract class AbstractBridge
{
  private Container context = null;
  public AbstractBridge(Container _context)
    { context = _context; }
  protected Container getWriter()
    { return context; }
  protected Container getContext()
    { return context; }
  public abstract void encode(XmlElement parent, SvgElement element);
  public abstract SvgElement decode(XmlElement element, SvgElement parent);
}
