package docx.html;

import app.xml.XmlElement;
import v.export.DocxPackage;

/**
 * A paragraph property: a right tab stop with a dotted leader at the right edge of the page's
 * content, where a table of contents line puts its page number.
 */
public class TabStop implements XmlDecorator {
  private final DocxPackage context;

  public TabStop(DocxPackage context) {
    this.context = context;
  }

  public void decorate(XmlElement paragraphProperties) {
    XmlElement tab = paragraphProperties.getOrAddChild("w:tabs").addChild("w:tab");
    tab.setAttribute("w:val", "right");
    tab.setAttribute("w:leader", "dot");
    tab.setIntAttribute("w:pos", LineBreak.toTwips(context.pageBounds().getContentWidth()));
  }
}
