/*
 * Base implementation of ReportElement that subclasses override. It stores an alignment value
 * through the depth accessors and holds an optional link and named anchor. On its own it renders
 * nothing, reports itself invisible and yields empty HTML.
 */
package app.html.table;

import com.lowagie.text.Document;

public class BaseElement implements ReportElement {
  protected int alignment;
  protected Link2 link;
  protected NamedAnchor tag;

  public BaseElement() {}
  @Override
  public void setDepth(int alignment) {
    this.alignment = alignment;
  }
  @Override
  public int getDepth() {
    return alignment;
  }
  @Override
  public void render(Document doc) {}
  @Override
  public void addChild(ReportElement child) {}
  public void setLink(Link2 link) {
    this.link = link;
  }
  public Link2 getLink() {
    return link;
  }
  public void setAnchor(NamedAnchor anchor) {
    tag = anchor;
  }
  public NamedAnchor getAnchor() {
    return tag;
  }
  public boolean isVisible() {
    return false;
  }
  @Override
  public String htmlOpen() {
    return "";
  }
  @Override
  public String htmlClose() {
    return "";
  }
  @Override
  public StringBuffer emptyBuffer() {
    return new StringBuffer();
  }
  /**
   * The boolean variant behaves the same here; TextBlock calls it with true when it wraps children
   * in a link.
   */
  @Override
  public StringBuffer emptyBuffer(boolean b) {
    return new StringBuffer();
  }
}
