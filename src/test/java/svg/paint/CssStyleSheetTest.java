package svg.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.task.SvgLoader;

public class CssStyleSheetTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aDocumentWithAnEmptyStyleElementLoads() throws Exception {
        File svg = folder.newFile("empty-style.svg");
        Files.write(svg.toPath(), ("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"200\" height=\"100\">"
                + "<style type=\"text/css\"></style>"
                + "<rect x=\"0\" y=\"0\" width=\"200\" height=\"100\" fill=\"#3366cc\"/></svg>").getBytes(StandardCharsets.UTF_8));

        SvgRoot root = new SvgLoader().loadSvg(svg.getPath());

        assertNotNull(root);
        assertEquals(1, root.getItemCount());
    }
}
