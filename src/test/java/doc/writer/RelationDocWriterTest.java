package doc.writer;

import static org.junit.Assert.assertEquals;

import app.dordario.Transition;
import app.export.ImportModel;
import app.model5.ModelElement2;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import v.export.DocxPackage;

public class RelationDocWriterTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private static Transition relation(String type, String from, String fromType, String to) {
    Transition relation = new Transition();
    relation.setType(type);
    relation.setFrom(from);
    relation.setFromType(fromType);
    relation.setTo(to);
    relation.setToType("UseCase");
    return relation;
  }

  /** The relations of a Word file come back with their names, types and their ends' names and types. */
  @Test
  public void relationsWrittenToWordAreReadBackWithTheirNamesAndTypes() throws Exception {
    File file = folder.newFile("relations.docx");
    ImportModel factory = new ImportModel();
    Transition pays = relation("Include", "Order", "UseCase", "Pay");
    pays.setName("pays");
    factory.createExporter().export(new ModelElement2[] {relation("Association", "Customer", "Actor", "Order"),
        pays}, factory, null, null, file, null);

    ModelElement2[] read = factory.createImporter().load(file, factory.getImporterConfig(), null, null, null);
    assertEquals(2, read.length);
    Transition include = (Transition) read[1];
    assertEquals("pays", include.getName());
    assertEquals("Include", include.getType());
    assertEquals("Order", include.getFrom());
    assertEquals("UseCase", include.getFromType());
    assertEquals("Pay", include.getTo());
  }

  /** An end whose name holds a parenthesis keeps its whole name and its type. */
  @Test
  public void anEndNamedWithAParenthesisIsReadBackWhole() throws Exception {
    File file = folder.newFile("parenthesis.docx");
    ImportModel factory = new ImportModel();
    factory.createExporter().export(new ModelElement2[] {relation("Association", "Customer (web)", "Actor", "Order")},
        factory, null, null, file, null);

    ModelElement2[] read = factory.createImporter().load(file, factory.getImporterConfig(), null, null, null);
    Transition association = (Transition) read[0];
    assertEquals("Customer (web)", association.getFrom());
    assertEquals("Actor", association.getFromType());
  }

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
