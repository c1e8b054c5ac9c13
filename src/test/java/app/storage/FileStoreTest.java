package app.storage;

import static org.junit.Assert.assertArrayEquals;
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
}
