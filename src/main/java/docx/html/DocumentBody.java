package docx.html;

import app.xml.XmlElement;
import java.util.ArrayList;
import java.util.List;

/**
 * The paragraphs of a document body or table cell, written in the order they were added.
 */
public class DocumentBody {
  private final List paragraphs = new ArrayList();

  public Paragraph2 addParagraph() {
    Paragraph2 p = new Paragraph2();
    paragraphs.add(p);
    return p;
  }

  public Paragraph2 addEmptyParagraph() {
    return addParagraph();
  }

  public boolean hasOpenParagraph() {
    return !paragraphs.isEmpty();
  }

  /** The last paragraph, or null when there is none. */
  public Paragraph2 currentParagraph() {
    return paragraphs.isEmpty() ? null : paragraphAt(paragraphs.size() - 1);
  }

  /** The last paragraph, added first when there is none. */
  public Paragraph2 ensureParagraph() {
    return paragraphs.isEmpty() ? addParagraph() : currentParagraph();
  }

  public int paragraphCount() {
    return paragraphs.size();
  }

  public Paragraph2 paragraphAt(int i) {
    return (Paragraph2) paragraphs.get(i);
  }

  public boolean isEmpty() {
    return paragraphs.isEmpty();
  }

  public void write(XmlElement parent) {
    for (int i = 0; i < paragraphs.size(); i++) {
      paragraphAt(i).decorate(parent);
    }
  }
}
