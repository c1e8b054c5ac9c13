package app.svn3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SvnClientTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A project is imported into a local repository and checked out twice; a commit from one copy
     * reaches the other by update, and a clashing change shows as a conflict until it is resolved.
     */
    @Test
    public void commitsUpdatesAndResolvesAConflictOnALocalRepository() throws Exception {
        File repository = folder.newFolder("repository");
        Process create = new ProcessBuilder("svnadmin", "create", repository.getPath()).inheritIO().start();
        assumeTrue("svnadmin (Debian's subversion) is installed", create.waitFor() == 0);
        String url = repository.toURI().toString().replace("file:/", "file:///") + "Shop";

        File project = folder.newFolder("project");
        write(new File(project, "Shop.vpp"), "order\n");
        SvnClient client = new SvnClient("svn", null);
        assertNull(client.importPath(project.getPath(), url, "first import"));

        File ann = new File(folder.getRoot(), "ann");
        File bob = new File(folder.getRoot(), "bob");
        assertTrue(client.checkout(url, ann.getPath()));
        assertTrue(client.checkout(url, bob.getPath()));
        assertEquals("order\n", read(new File(bob, "Shop.vpp")));

        write(new File(ann, "Shop.vpp"), "order\ninvoice\n");
        assertNull(client.commit(ann.getPath(), "invoice added"));
        assertTrue(client.update(bob.getPath()));
        assertEquals("order\ninvoice\n", read(new File(bob, "Shop.vpp")));

        write(new File(ann, "Shop.vpp"), "order\ninvoice by ann\n");
        assertNull(client.commit(ann.getPath(), "ann's invoice"));
        write(new File(bob, "Shop.vpp"), "order\ninvoice by bob\n");
        assertTrue(client.commit(bob.getPath(), "bob's invoice") != null);
        client.update(bob.getPath());
        assertTrue(client.getStatus(bob.getPath(), false, false).contains("C "));

        write(new File(bob, "Shop.vpp"), "order\ninvoice by ann and bob\n");
        assertTrue(client.resolve(new File(bob, "Shop.vpp").getPath()));
        assertNull(client.commit(bob.getPath(), "merged"));
        assertTrue(client.update(ann.getPath()));
        assertEquals("order\ninvoice by ann and bob\n", read(new File(ann, "Shop.vpp")));
    }

    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
