package doc.writer;

import static org.junit.Assert.assertEquals;

import app.dordario.Transition;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.junit.Test;
import v.export.DocxPackage;

public class RelationDocWriterTest {

  @Test
  public void relationsAreWrittenAsAHeadingAndATableWithTheirContentsEntry() throws Exception {
    Transition relation = new Transition();
    relation.setName("places");
    relation.setType("Association");
    relation.setFrom("Customer");
    relation.setFromType("Actor");
    relation.setTo("Order");
    relation.setToType("UseCase");
    relation.setModelId("R1");
    DocxPackage pkg = new DocxPackage();
    new RelationDocWriter().writeRelations(new Transition[] {relation}, pkg.getBody(), pkg);

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    pkg.save(out);
    XWPFDocument doc = new XWPFDocument(new ByteArrayInputStream(out.toByteArray()));
    XWPFParagraph heading = doc.getParagraphs().get(0);
    assertEquals("Relations", heading.getText());
    assertEquals("Heading1", heading.getStyle());
    assertEquals("Relations", pkg.getTableOfContents().get(0).getText());
    XWPFTable table = doc.getTables().get(0);
    assertEquals(2, table.getNumberOfRows());
    assertEquals("Name", table.getRow(0).getCell(1).getText().trim());
    assertEquals("places", table.getRow(1).getCell(1).getText().trim());
    assertEquals("Customer (Actor)", table.getRow(1).getCell(3).getText().trim());
    assertEquals("Order (UseCase)", table.getRow(1).getCell(4).getText().trim());
  }
}
