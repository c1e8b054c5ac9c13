package app.diagram6;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VdxElementStripperTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void stripsTheListedElementsAndSavesBesideTheInput() throws Exception {
    File vdx = folder.newFile("drawing.vdx");
    Files.write(vdx.toPath(), ("<VisioDocument xmlns:v14=\"urn:v14\"><DocumentSettings/><Pages><Page>"
        + "<Shape ID=\"1\"><Text>Hello</Text><Para/><v14:Geom/><Misc/></Shape>"
        + "<Shape ID=\"2\"><User/><Text>World</Text></Shape></Page></Pages></VisioDocument>").getBytes("UTF-8"));
    VdxElementStripper.main(new String[] {vdx.getPath()});
    String out = new String(Files.readAllBytes(new File(folder.getRoot(), "drawing.vdx_modified.vdx").toPath()), "UTF-8");
    assertTrue(out, out.contains("<Text>Hello</Text>") && out.contains("<Text>World</Text>"));
    assertFalse(out, out.contains("DocumentSettings") || out.contains("Para") || out.contains("Geom")
        || out.contains("Misc") || out.contains("User"));
  }
}
