package v.docx;

import app.xml.XmlElement;
import docx.html.XmlDecorator;

/** A single space, written into its run (kept, as Word drops surrounding spaces otherwise). */
public class SpaceRun implements XmlDecorator {
  public void decorate(XmlElement run) {
    XmlElement text = run.addChild("w:t");
    text.setAttribute("xml:space", "preserve");
    text.setText(" ");
  }
}
