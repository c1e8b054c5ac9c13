package app.stencil.frame;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StencilConverterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File basicFolderWithABox() throws Exception {
        File basic = new File(tmp.newFolder("Flow"), "Basic");
        basic.mkdirs();
        Files.write(new File(basic, "box.svg").toPath(), ("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"120\" height=\"80\">"
                + "<rect x=\"10\" y=\"10\" width=\"100\" height=\"60\" fill=\"#3366cc\"/></svg>").getBytes("UTF-8"));
        return basic;
    }

    @Test
    public void convertsEachSvgOfAFolderIntoAStencilOfItsDiagramType() throws Exception {
        File basic = basicFolderWithABox();
        File out = tmp.newFolder("out");

        new StencilConverter(basic.getParent(), out.getPath());

        try (ZipFile vpt = new ZipFile(new File(out, "default/Flow/Basic.vpt"))) {
            assertNotNull(vpt.getEntry("categorys/Basic/box.vps"));
            assertNotNull(vpt.getEntry("categorys/Basic/previewIndex.vpi"));
        }
    }

    @Test
    public void aSecondRunRecognisesTheStencilsAlreadyConverted() throws Exception {
        File basic = basicFolderWithABox();
        File out = tmp.newFolder("out");

        new StencilConverter(basic.getParent(), out.getPath());
        new StencilConverter(basic.getParent(), out.getPath());

        try (ZipFile vpt = new ZipFile(new File(out, "default/Flow/Basic.vpt"))) {
            assertNull(vpt.getEntry("categorys/Basic/box.svg1.vps"));
        }
    }
}
