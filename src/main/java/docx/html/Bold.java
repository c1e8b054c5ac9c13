package docx.html;

import app.xml.XmlElement;

/** The Word writer's run property, written where a decorator is expected. */
public class Bold extends docx.writer.Bold implements XmlDecorator {
  public void decorate(XmlElement element) {
    writeTo(element);
  }
}
