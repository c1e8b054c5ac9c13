package app.svg;

import app.archive.ArchiveWriter;
import svg.paint.SvgElement;
import app.xml.XmlElement;

/**
 * Base for converters between an SvgElement and its XmlElement form; decode must read back what
 * encode wrote.
 */
public abstract class AbstractBridge
{
  private ArchiveWriter context = null;
  public AbstractBridge(ArchiveWriter _context)
    { context = _context; }
  protected ArchiveWriter getContext()
    { return context; }
  public abstract void encode(XmlElement parent, SvgElement element);
  public abstract SvgElement decode(XmlElement element, SvgElement parent);
}
