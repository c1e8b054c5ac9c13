package docx.html;

import app.xml.XmlElement;

/** The Word writer's run property, written where a decorator is expected. */
public class Underline extends docx.writer.Underline implements XmlDecorator {
  public void decorate(XmlElement element) {
    writeTo(element);
  }
}
