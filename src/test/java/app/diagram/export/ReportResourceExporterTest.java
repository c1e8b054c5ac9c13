package app.diagram.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReportResourceExporterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void publishWritesTheScriptsAndKeepsAnEditedStyleSheet() throws Exception {
        File out = folder.getRoot();
        File css = new File(out, ReportResourceExporter.reportCss);
        Files.write(css.toPath(), "edited".getBytes(StandardCharsets.UTF_8));

        new ReportResourceExporter().exportTo(out.getPath());

        assertTrue(read(new File(out, ReportResourceExporter.reportJs)).contains("function showSpotLight("));
        assertTrue(read(new File(out, ReportResourceExporter.linkPopupJs)).contains("function showLinkPopup("));
        assertTrue(read(new File(out, ReportResourceExporter.tooltipJs)).contains("function showTooltip("));
        assertEquals("edited", read(css));

        css.delete();
        new ReportResourceExporter().exportTo(out.getPath());
        assertTrue(read(css).contains(".TableContent"));
    }
}
