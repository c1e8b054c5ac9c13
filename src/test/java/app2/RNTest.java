package app2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RNTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** RN, a program of its own, turns the scaling off for the rest of the JVM: on again for the next tests. */
    @After
    public void scalingBackOn() {
        app.util.UiScale.getInstance().setEnabled(true);
        app.util.UiScale.getInstance().setInitializer(null);
    }

    @Test
    public void backsUpAndRepairsAProjectWithoutDataFile() throws Exception {
        File project = tmp.newFile("Shop.vpp");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(project))) {
            out.putNextEntry(new ZipEntry("project.xml"));
            out.write("<Project name=\"Shop\"/>".getBytes("UTF-8"));
            out.putNextEntry(new ZipEntry("diagrams/Order.xml"));
            out.write("<Diagram name=\"Order\"/>".getBytes("UTF-8"));
        }
        byte[] original = Files.readAllBytes(project.toPath());
        File properties = tmp.newFile("open.properties");
        File backup = new File(tmp.getRoot(), "Shop.vpp.bak");

        RN.main(new String[] {project.getPath(), backup.getPath(), new File(tmp.getRoot(), "Shop.vux").getPath(),
            new File(tmp.getRoot(), "Shop.vux.bak").getPath(), properties.getPath()});

        assertArrayEquals(original, Files.readAllBytes(backup.toPath()));
        try (ZipFile repaired = new ZipFile(project)) {
            assertNotNull(repaired.getEntry("project.xml"));
            assertEquals("<Diagram name=\"Order\"/>",
                new String(repaired.getInputStream(repaired.getEntry("diagrams/Order.xml")).readAllBytes(), "UTF-8"));
        }
    }
}
