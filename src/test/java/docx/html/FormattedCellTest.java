package docx.html;

import static org.junit.Assert.assertEquals;

import app.model.ModelElement3;
import app.project.Project2;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.junit.Test;
import v.export.DocxPackage;

public class FormattedCellTest {

  @Test
  public void formattedCellsResolveTheirLinksAndKeepTheirMarkup() throws Exception {
    Project2 project = new Project2();
    ModelElement3 order = project.getRepository().createElement("Class", "E1", "Order");
    DocxPackage pkg = new DocxPackage(project);
    Tab table = new Tab(pkg.getBody(), 2, pkg);
    table.addEmptyRow();
    table.setCellFormatted(0, 0, "<b>Total</b> of [[E1]] and [[E9]]", pkg, order);
    table.setCellFormatted(0, 1, "a ]] b [[ E1 ]] c [[", pkg, order);
    table.flush();

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    pkg.save(out);
    XWPFTable read = new XWPFDocument(new ByteArrayInputStream(out.toByteArray())).getTables().get(0);
    XWPFTableCell first = read.getRow(0).getCell(0);
    assertEquals("Total of Order and", first.getText().trim());
    XWPFRun bold = null;
    for (XWPFParagraph p : first.getParagraphs()) {
      for (XWPFRun r : p.getRuns()) {
        if (r.isBold()) {
          bold = r;
        }
      }
    }
    assertEquals("Total", bold.text());
    assertEquals("a ]] b Order c [[", read.getRow(0).getCell(1).getText().trim());
  }
}
