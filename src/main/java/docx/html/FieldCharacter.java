package docx.html;

import app.xml.XmlElement;

/**
 * The begin, separate or end mark of a field (a table of contents, a page reference), written
 * into its run.
 */
public class FieldCharacter implements XmlDecorator {
  private final String type;

  public FieldCharacter(String type) {
    this.type = type;
  }

  public void decorate(XmlElement run) {
    run.addChild("w:fldChar").setAttribute("w:fldCharType", type);
  }
}
