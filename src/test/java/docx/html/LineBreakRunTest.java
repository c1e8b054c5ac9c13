package docx.html;

import static org.junit.Assert.assertTrue;

import app.project.ProjectContext;
import app.xml.XmlDocument;
import app.xml.XmlElement;
import java.io.File;
import java.util.zip.ZipFile;
import org.junit.Test;
import v.export.DocxPackage;
import v.export.DocxUtils;

public class LineBreakRunTest {

  /** An HTML line break is saved as a run's w:br, beside its text, and reads back as a break. */
  @Test
  public void lineBreakReadsBack() throws Exception {
    DocxPackage pkg = new DocxPackage();
    new HtmlDocxConverter().convert("<p>alpha<br>beta</p>", pkg).write(pkg.getBody());
    File file = File.createTempFile("break", ".docx");
    file.deleteOnExit();
    pkg.save(file);

    try (ZipFile zip = new ZipFile(file)) {
      XmlElement body = new XmlDocument().parse(zip.getInputStream(zip.getEntry("word/document.xml")))
          .getRootElement().getChild("w:body", 0);
      ProjectContext context = new ProjectContext(null, null);
      context.setArchive(zip);
      String html = DocxUtils.toPlainText(body, context);
      assertTrue(html, html.contains("alpha<br>beta"));
    }
  }
}
