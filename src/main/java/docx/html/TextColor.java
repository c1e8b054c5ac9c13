package docx.html;

import app.xml.XmlElement;

/** The Word writer's run colour (a hex value such as "0000ff"), written where a decorator is expected. */
public class TextColor extends docx.writer.ColorRun implements XmlDecorator {
  public TextColor(String color) {
    super(color);
  }

  public void decorate(XmlElement element) {
    writeTo(element);
  }
}
