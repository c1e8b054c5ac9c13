/*
 * Writes a w:sectPr that describes page layout from PageBounds: optional header and footer
 * references, page size, margins, an optional page border, column spacing and the document grid.
 * Every size is converted with LineBreak.toTwips. The header and footer references are written
 * only when their ids were set through the setters, and the border only when withBorder is true,
 * so all of these must be configured before decorate runs. The context is passed to the reference
 * objects so they can resolve their targets.
 */
package docx.html;

import v.export.DocxPackage;
import v.export.PageBounds;
import app.xml.XmlElement;

public class SectionProperties implements XmlDecorator {
  private PageBounds pageSetup;
  private final DocxPackage context;
  private boolean withBorder;
  private String headerRef;
  private String footerRef;

  public SectionProperties(
      PageBounds p,
      DocxPackage c) {
    pageSetup = p;
    context = c;
  }

  public void decorate(XmlElement parent) {
    PageBounds ps = pageSetup;
    double width = ps.getWidth();
    double height = ps.getHeight();
    float l = ps.getLeftPadding();
    float r = ps.getRightPadding();
    float t = ps.getTopPadding();
    float b = ps.getBottomPadding();

    // The header and footer references are added first, so they come before w:pgSz inside the
    // section properties.
    XmlElement xml = parent.addChild("w:sectPr");
    if (headerRef != null) {
      HeaderReference ref = new HeaderReference(headerRef);
      ref.addTo(xml, context);
    }
    if (footerRef != null) {
      FooterReference ref = new FooterReference(footerRef);
      ref.addTo(xml, context);
    }
    XmlElement page = xml.addChild("w:pgSz");
    // The page height and width come from the page bounds as doubles, and the margins come as
    // floats; both are converted to twips.
    page.setIntAttribute("w:h", LineBreak.toTwips(height));
    page.setIntAttribute("w:w", LineBreak.toTwips(width));
    XmlElement pad = xml.addChild("w:pgMar");
    // The bottom, left, right and top paddings map to the margins of the same name, and the gutter
    // is fixed at 0.
    pad.setIntAttribute("w:bottom", LineBreak.toTwips(b));
    pad.setAttribute("w:gutter", "0");
    pad.setIntAttribute("w:left", LineBreak.toTwips(l));
    pad.setIntAttribute("w:right", LineBreak.toTwips(r));
    pad.setIntAttribute("w:top", LineBreak.toTwips(t));
    // All four border sides share the same color, spacing, line width and single line style, and
    // their offset is measured from the page edge.
    if (withBorder) {
      XmlElement borders = xml.addChild("w:pgBorders");
      borders.setAttribute("w:offsetFrom", "page");
      XmlElement ele = borders.addChild("w:top");
      ele.setAttribute("w:color", "1569BC");
      ele.setAttribute("w:space", "24");
      ele.setAttribute("w:sz", "18");
      ele.setAttribute("w:val", "single");
      ele = borders.addChild("w:left");
      ele.setAttribute("w:color", "1569BC");
      ele.setAttribute("w:space", "24");
      ele.setAttribute("w:sz", "18");
      ele.setAttribute("w:val", "single");
      ele = borders.addChild("w:bottom");
      ele.setAttribute("w:color", "1569BC");
      ele.setAttribute("w:space", "24");
      ele.setAttribute("w:sz", "18");
      ele.setAttribute("w:val", "single");
      ele = borders.addChild("w:right");
      ele.setAttribute("w:color", "1569BC");
      ele.setAttribute("w:space", "24");
      ele.setAttribute("w:sz", "18");
      ele.setAttribute("w:val", "single");
    }
    // The column spacing and the grid line pitch are fixed constants, written for every section
    // regardless of the page bounds.
    XmlElement cols = xml.addChild("w:cols");
    cols.setAttribute("w:space", "720");
    XmlElement grid = xml.addChild("w:docGrid");
    grid.setAttribute("w:linePitch", "360");
  }

  public boolean isWithBorder() {
    return withBorder;
  }

  public void setWithBorder(boolean withBorder) {
    this.withBorder = withBorder;
  }

  public String getHeaderRef() {
    return headerRef;
  }

  public void setHeaderRef(String headerRef) {
    this.headerRef = headerRef;
  }

  public String getFooterRef() {
    return footerRef;
  }

  public void setFooterRef(String footerRef) {
    this.footerRef = footerRef;
  }
}
