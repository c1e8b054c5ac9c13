package docx.html;

import static org.junit.Assert.assertEquals;

import app.project.ProjectContext;
import app.xml.XmlDocument;
import app.xml.XmlElement;
import java.io.File;
import java.util.zip.ZipFile;
import org.junit.Test;
import v.export.DocxPackage;
import v.export.DocxUtils;

public class DocxToHtmlConverterTest {

  @Test
  public void savedDocumentReadsBackAsItsHtml() throws Exception {
    DocxPackage pkg = new DocxPackage();
    new HtmlDocxConverter().convert("<p><b>Pay</b> <a href=\"http://localhost/pay\">now</a></p>"
        + "<ol><li>One</li></ol><ul><li>Cash</li><li>Card</li></ul><p>alpha<br>beta</p>", pkg).write(pkg.getBody());
    File file = File.createTempFile("readback", ".docx");
    file.deleteOnExit();
    pkg.save(file);

    try (ZipFile zip = new ZipFile(file)) {
      XmlElement body = new XmlDocument().parse(zip.getInputStream(zip.getEntry("word/document.xml")))
          .getRootElement().getChild("w:body", 0);
      ProjectContext context = new ProjectContext(null, null);
      context.setArchive(zip);
      String html = DocxUtils.toPlainText(body, context).replace("\n", "");
      assertEquals("<html><body><p></p><p><b>Pay</b> <a href=\"http://localhost/pay\">now</a></p>"
          + "<ol><li>One</li></ol><ul><li>Cash</li><li>Card</li></ul><p>alpha<br>beta</p></body></html>", html);
    }
  }
}
