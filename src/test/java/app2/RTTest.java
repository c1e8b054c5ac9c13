package app2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.config2.AppConfig;
import app.project.Project2;

public class RTTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void hostMakesOpensAndLetsGoOfItsProject() throws Exception {
        AppConfig.getInstance().getProperties().setProperty("user_language", "fr");
        Object host = RT.init();
        assertTrue(AppConfig.getInstance().getProperties().isEmpty());

        RT.newProject(host);
        Project2 created = RT.getProject(host);
        assertTrue(created.isOpen());
        assertNull(created.getFile());

        File file = tmp.newFile("Demo.vpp");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
        out.putNextEntry(new ZipEntry("project.xml"));
        out.write("<Project name=\"Demo\"/>".getBytes("UTF-8"));
        out.close();
        assertTrue(RT.openProject(host, file));
        Project2 opened = RT.getProject(host);
        assertEquals(file, opened.getFile());
        assertFalse(created.isOpen());

        File text = tmp.newFile("notes.txt");
        Files.write(text.toPath(), "no project".getBytes("UTF-8"));
        assertFalse(RT.openProject(host, text));
        assertSame(opened, RT.getProject(host));

        opened.closeProject();
        assertNull(RT.getProject(host));
    }
}
