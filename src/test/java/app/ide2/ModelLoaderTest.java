package app.ide2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.document.SegmentDocumentListener;
import app.project.Project2;

public class ModelLoaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void opensTheProjectKeepsItsCodeModelAndRefusesAFileOfNoProject() throws Exception {
        File project = tmp.newFile("Demo.vpp");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(project));
        out.putNextEntry(new ZipEntry("project.xml"));
        out.write("<Project name=\"Demo\"/>".getBytes("UTF-8"));
        out.close();
        File data = new File(tmp.getRoot(), "Demo.vpp.files/codemodel/data");
        data.getParentFile().mkdirs();
        Files.write(data.toPath(), "classes".getBytes("UTF-8"));

        new ModelLoader(project.getPath());
        assertEquals("classes", new String(Files.readAllBytes(data.toPath()), "UTF-8"));

        Project2 opened = new Project2(false, true);
        SegmentDocumentListener load = new SegmentDocumentListener(opened, project, null, null);
        load.load();
        assertTrue(load.isLoaded());
        assertEquals("classes", opened.getFileStore().getEntry("codemodel/data").readText());

        SegmentDocumentListener notProject = new SegmentDocumentListener(new Project2(false, true), data, null, null);
        notProject.load();
        assertFalse(notProject.isLoaded());
    }
}
