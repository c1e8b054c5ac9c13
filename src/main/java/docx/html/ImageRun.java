package docx.html;

import docx.writer.ImageEntry;
import docx.writer.WordElements;
import v.export.DocxPackage;
import app.xml.XmlElement;
import java.io.File;

/**
 * An image in a run (w:drawing inline), its file stored once in the package's media folder.
 * Width and height are in points.
 */
public class ImageRun implements XmlDecorator {
  private final DocxPackage context;
  private double width;
  private double height;
  private File file;

  public ImageRun(DocxPackage context) {
    this.context = context;
  }

  public void setWidth(double width) {
    this.width = width;
  }

  public void setHeight(double height) {
    this.height = height;
  }

  public void setFile(File file) {
    this.file = file;
  }

  public void setSource(File file) {
    setFile(file);
  }

  public void decorate(XmlElement run) {
    ImageEntry image = context.addImage(file);
    if (image == null) {
      return;
    }
    String cx = String.valueOf(WordElements.toEmu(width));
    String cy = String.valueOf(WordElements.toEmu(height));
    XmlElement inline = run.addChild("w:drawing").addChild("wp:inline");
    XmlElement extent = inline.addChild("wp:extent");
    extent.setAttribute("cx", cx);
    extent.setAttribute("cy", cy);
    XmlElement docPr = inline.addChild("wp:docPr");
    docPr.setAttribute("id", String.valueOf(context.nextBookmarkId()));
    docPr.setAttribute("name", image.getName());
    XmlElement data = inline.addChild("a:graphic").addChild("a:graphicData");
    data.setAttribute("uri", "http://schemas.openxmlformats.org/drawingml/2006/picture");
    XmlElement pic = data.addChild("pic:pic");
    XmlElement cNvPr = pic.addChild("pic:nvPicPr").addChild("pic:cNvPr");
    cNvPr.setAttribute("id", "0");
    cNvPr.setAttribute("name", image.getName());
    pic.getChild("pic:nvPicPr").addChild("pic:cNvPicPr");
    XmlElement fill = pic.addChild("pic:blipFill");
    fill.addChild("a:blip").setAttribute("r:embed", context.imageRelationshipId(image));
    fill.addChild("a:stretch").addChild("a:fillRect");
    XmlElement xfrm = pic.addChild("pic:spPr").addChild("a:xfrm");
    XmlElement off = xfrm.addChild("a:off");
    off.setAttribute("x", "0");
    off.setAttribute("y", "0");
    XmlElement ext = xfrm.addChild("a:ext");
    ext.setAttribute("cx", cx);
    ext.setAttribute("cy", cy);
    pic.getChild("pic:spPr").addChild("a:prstGeom").setAttribute("prst", "rect");
  }
}
