package docx.html;

import static org.junit.Assert.assertEquals;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.junit.Test;
import v.export.DocxPackage;

public class FormattedCellTest {

  private static ModelElement3 element(String name, ModelRepository2[] repository) {
    return (ModelElement3) Proxy.newProxyInstance(ModelElement3.class.getClassLoader(),
        new Class<?>[] {ModelElement3.class}, (proxy, method, args) ->
            "getName".equals(method.getName()) ? name
                : "getModelRepository".equals(method.getName()) ? repository[0] : null);
  }

  @Test
  public void formattedCellsResolveTheirLinksAndKeepTheirMarkup() throws Exception {
    ModelRepository2[] repository = new ModelRepository2[1];
    ModelElement3 order = element("Order", repository);
    repository[0] = (ModelRepository2) Proxy.newProxyInstance(
        ModelRepository2.class.getClassLoader(), new Class<?>[] {ModelRepository2.class},
        (proxy, method, args) -> "getModelElementById".equals(method.getName())
            && "E1".equals(args[0]) ? order : null);
    DocxPackage pkg = new DocxPackage(new Project2());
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
