package docx.html;

import app.xml.XmlElement;

/**
 * The run of text of the HTML conversion: the Word writer's run, written where a decorator is
 * expected.
 */
public class TextRun extends docx.writer.TextRun implements XmlDecorator {
  public TextRun() {
  }

  public TextRun(String text) {
    super(text);
  }

  public void decorate(XmlElement element) {
    writeTo(element);
  }

  /** Line feeds in the text become w:br breaks. */
  public void setMultiline(boolean multiline) {
    setSplitLines(multiline);
  }
}
