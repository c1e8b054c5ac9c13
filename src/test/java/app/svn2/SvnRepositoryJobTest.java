package app.svn2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.vcs.model.AbstractItem;

/**
 * The Subversion provider's job on a local repository, through the client commands SvnVcs runs:
 * log in (svn info with the user), list the repository's projects, check a project out, commit a
 * change, and read the head revision and an older revision's project file back.
 */
public class SvnRepositoryJobTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void logsInListsProjectsCommitsAndChecksOut() throws Exception {
        File repository = folder.newFolder("repository");
        Process create = new ProcessBuilder("svnadmin", "create", repository.getPath()).inheritIO().start();
        assumeTrue("svnadmin (Debian's subversion) is installed", create.waitFor() == 0);
        String url = repository.toURI().toString().replace("file:/", "file:///");
        url = url.substring(0, url.length() - 1);
        File project = folder.newFolder("project");
        write(new File(project, "Shop.vpp"), "order\n");
        SvnClient client = new SvnClient("svn", null);
        assertNull(client.replaceFirst(project.getPath(), url, "first import"));

        String[] error = new String[1];
        assertTrue(client.promptInput("ann", "secret", url, "svn", error, null));
        assertFalse(client.promptInput("ann", "secret", url + "/nothing", "svn", error, null));
        assertNotNull(error[0]);

        AbstractItem[] items = new SvnEntryLister(client).listEntries(new SvnUrl(url));
        assertEquals(1, items.length);
        SvnProject shop = (SvnProject) items[0];
        assertEquals("Shop", shop.getDisplayName());

        File ann = new File(folder.getRoot(), "ann");
        assertTrue(client.endsWithText(url, ann.getPath()));
        write(new File(ann, "Shop.vpp"), "order\ninvoice\n");
        assertNull(client.joinPaths(ann.getPath(), "invoice added"));
        assertEquals(2, new SvnXmlParser().parseHeadRevision(client.truncateAt(url, -1)));

        File bob = new File(folder.getRoot(), "bob");
        assertTrue(client.endsWithText(url, bob.getPath()));
        assertEquals("order\ninvoice\n", read(new File(bob, "Shop.vpp")));
        File first = new File(folder.getRoot(), "Shop.r1.vpp");
        assertTrue(client.matchesAt(first.getPath(), shop.getUrl(), 1));
        assertEquals("order\n", read(first));
    }

    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
