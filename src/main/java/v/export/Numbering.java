package v.export;

import app.xml.XmlElement;
import java.util.ArrayList;
import java.util.List;

/**
 * The lists of a Word package (word/numbering.xml): one abstract numbering and one w:num per list,
 * numbered (decimal) or bulleted, with nine indented levels.
 */
public class Numbering {
  private final List ordered = new ArrayList();

  /** Adds a list and gives its w:numId, counted from 1. */
  public int addNumbering(boolean numbered) {
    ordered.add(Boolean.valueOf(numbered));
    return ordered.size();
  }

  public boolean isEmpty() {
    return ordered.isEmpty();
  }

  public void writeTo(XmlElement root) {
    for (int i = 0; i < ordered.size(); i++) {
      boolean numbered = ((Boolean) ordered.get(i)).booleanValue();
      XmlElement abs = root.addChild("w:abstractNum");
      abs.setIntAttribute("w:abstractNumId", i + 1);
      for (int level = 0; level < 9; level++) {
        XmlElement lvl = abs.addChild("w:lvl");
        lvl.setIntAttribute("w:ilvl", level);
        lvl.addChild("w:start").setAttribute("w:val", "1");
        lvl.addChild("w:numFmt").setAttribute("w:val", numbered ? "decimal" : "bullet");
        lvl.addChild("w:lvlText").setAttribute("w:val",
            numbered ? "%" + (level + 1) + "." : "\u2022");
        XmlElement ind = lvl.addChild("w:pPr").addChild("w:ind");
        ind.setIntAttribute("w:left", 720 * (level + 1));
        ind.setIntAttribute("w:hanging", 360);
      }
    }
    for (int i = 0; i < ordered.size(); i++) {
      XmlElement num = root.addChild("w:num");
      num.setIntAttribute("w:numId", i + 1);
      num.addChild("w:abstractNumId").setIntAttribute("w:val", i + 1);
    }
  }
}
