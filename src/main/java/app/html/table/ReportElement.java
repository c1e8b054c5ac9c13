package app.html.table;

import com.lowagie.text.Document;

/**
 * Element of a report, rendered to PDF through render and to HTML through htmlOpen, htmlClose and
 * emptyBuffer.
 */
public interface ReportElement{
  public void setDepth(int i);
  public int getDepth();
  public void render(Document document);
  public void addChild(ReportElement element);
  public Link2 getLink();
  public void setLink(Link2 link);
  public NamedAnchor getAnchor();
  public void setAnchor(NamedAnchor anchor);
  public boolean isVisible();
	
  public String htmlOpen();
  public String htmlClose();
  public StringBuffer emptyBuffer();
  public StringBuffer emptyBuffer(boolean inline);
}
