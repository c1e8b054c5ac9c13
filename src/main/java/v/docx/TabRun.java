package v.docx;

import app.xml.XmlElement;
import docx.html.XmlDecorator;

/** A tab character, written into its run. */
public class TabRun implements XmlDecorator {
  public void decorate(XmlElement run) {
    run.addChild("w:tab");
  }
}
