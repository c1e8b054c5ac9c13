package docx.html;

import docx.writer.WordElements;
import v.export.DocxPackage;
import app.xml.XmlElement;

/**
 * A line break in a run (w:br), and the helpers the DOCX nodes share: points to twips, and HTML
 * markup converted into a body.
 */
public class LineBreak implements XmlDecorator {
  public static LineBreak create() {
    return new LineBreak();
  }

  public void decorate(XmlElement run) {
    run.addChild("w:br");
  }

  public static int toTwips(double points) {
    return WordElements.toTwips(points);
  }

  /** Converts the HTML markup and appends its paragraphs to body. */
  public static boolean addMarkup(String html, DocxPackage pkg, DocumentBody body) {
    return new HtmlDocxConverter().convertInto(html, pkg, body);
  }
}
