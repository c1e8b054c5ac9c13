package docx.html;

import app.xml.XmlElement;

/** A run property: the run is hidden in the web layout (the page numbers of a table of contents). */
public class WebHidden implements XmlDecorator {
  public void decorate(XmlElement runProperties) {
    runProperties.addChild("w:webHidden");
  }
}
