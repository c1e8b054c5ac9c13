package app.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

import app.codesync4.IgnoredModels;
import app.project.Project2;
import app.project.ProjectFile;
import app.teamwork2.ModelCleaner;

public class FileStoreTest {

    private static Project2 openProject() throws Exception {
        File dir = Files.createTempDirectory("store").toFile();
        File file = new File(dir, "shop.vpp");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("project.xml"));
            zip.closeEntry();
        }
        Project2 project = new Project2();
        assertTrue(project.open(file, false));
        return project;
    }

    @Test
    public void ignoredModelsAreKeptInTheProjectsStoreAndReadBackByANewReader() throws Exception {
        Project2 project = openProject();
        new IgnoredModels(project).addIgnoredIds(new String[] {"a", "b"});
        assertArrayEquals(new String[] {"a", "b"}, new IgnoredModels(project).getIgnoredIds());
        assertTrue(new File(project.getFile().getPath() + ".files", "CodeSyncIgnoredModels.txt").isFile());

        new IgnoredModels(project).replaceIgnoredIds(new String[] {"c"});
        assertArrayEquals(new String[] {"c"}, new IgnoredModels(project).getIgnoredIds());
    }

    @Test
    public void purgeTrashDeletesTheTrashFilesAndLeavesTheOthers() throws Exception {
        Project2 project = openProject();
        FileStore store = project.getFileStore();
        store.write("diagrams.trash", new ByteArrayInputStream(new byte[] {1}));
        store.write("settings.xml", new ByteArrayInputStream(new byte[] {2}));
        new ModelCleaner().purgeTrash(project);
        assertNull(store.getFile("diagrams.trash"));
        assertNotNull(store.getFile("settings.xml"));
    }

    @Test
    public void aNameTheStoreDoesNotHoldIsAbsentAndRemovesNothing() throws Exception {
        FileStore store = new FileStore(Files.createTempDirectory("store").toFile());
        assertNull(store.getFile("a/b.xml"));
        assertFalse(store.exists("a/b.xml"));
        assertFalse(store.remove("a/b.xml"));
        store.createFile("a/b.xml");
        assertTrue(store.remove("a/b.xml"));
        assertNull(store.find("a/b.xml"));
    }

    @Test
    public void createKeepsTheContentOfAFileThatIsThereAndWriteReplacesIt() throws Exception {
        FileStore store = new FileStore(Files.createTempDirectory("store").toFile());
        store.write("a.txt", new ByteArrayInputStream("one".getBytes("UTF-8")));
        ProjectFile file = store.createFile("a.txt");
        assertEquals("one", file.readText());
        store.write("a.txt", new ByteArrayInputStream("two".getBytes("UTF-8")));
        assertEquals("two", store.getFile("a.txt").readText());
        try (java.io.OutputStream out = file.getOutputStream(false)) {
            out.write('!');
        }
        assertEquals("two!", file.readText());
    }

    @Test
    public void filesAreListedByTheirPathBelowTheFolderAndByPrefix() throws Exception {
        FileStore store = new FileStore(Files.createTempDirectory("store").toFile());
        store.createFile("images/b.png");
        store.createFile("images/a.png");
        store.createFile("index.xml");
        ProjectFile[] images = store.listFiles("images/");
        assertEquals(2, images.length);
        assertEquals("images/a.png", images[0].getPath());
        assertEquals("images/b.png", images[1].getPath());
        assertEquals(3, store.getFiles().length);
    }

    @Test
    public void addEntryCopiesAFileOfAnotherStoreAndLeavesOneItHolds() throws Exception {
        FileStore from = new FileStore(Files.createTempDirectory("store").toFile());
        FileStore to = new FileStore(Files.createTempDirectory("store").toFile());
        from.write("codemodel/info", new ByteArrayInputStream("new".getBytes("UTF-8")));
        to.addEntry(from.getEntry("codemodel/info"));
        assertEquals("new", to.getEntry("codemodel/info").readText());
        to.write("codemodel/info", new ByteArrayInputStream("kept".getBytes("UTF-8")));
        to.addEntry(from.getEntry("codemodel/info"));
        to.addEntry(null);
        assertEquals("kept", to.getEntry("codemodel/info").readText());
    }
}
