package v.export;

import static org.junit.Assert.assertEquals;

import app.xml.XmlElement;
import docx.html.Bold;
import docx.html.TextRun;
import docx.writer.Relationship;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.junit.Test;

public class DocxPackageTest {
  @Test
  public void savedPackageOpensWithItsTextListAndLink() throws Exception {
    DocxPackage pkg = new DocxPackage();
    int list = pkg.getNumbering().addNumbering(true);
    XmlElement p = pkg.getBody().addChild("w:p");
    XmlElement num = p.addChild("w:pPr").addChild("w:numPr");
    num.addChild("w:ilvl").setIntAttribute("w:val", 0);
    num.addChild("w:numId").setIntAttribute("w:val", list);
    XmlElement r = p.addChild("w:r");
    new Bold().decorate(r.addChild("w:rPr"));
    new TextRun("Release notes").decorate(r);
    Relationship link = pkg.getRelationships().addRelationship(Relationship.HYPERLINK_TYPE,
        "http://localhost/docs");
    link.setTargetMode(Relationship.EXTERNAL_MODE);

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    pkg.save(out);
    XWPFDocument doc = new XWPFDocument(new ByteArrayInputStream(out.toByteArray()));

    XWPFParagraph read = doc.getParagraphs().get(0);
    assertEquals("Release notes", read.getText());
    assertEquals(true, read.getRuns().get(0).isBold());
    assertEquals("decimal", read.getNumFmt());
    assertEquals("http://localhost/docs", doc.getHyperlinkByID(link.getId()).getURL());
  }
}
