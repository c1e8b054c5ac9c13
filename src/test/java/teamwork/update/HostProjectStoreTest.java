package teamwork.update;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import v.project.ProjectHost;

/**
 * A team project checked out of a local Subversion repository is opened through the teamwork
 * client's project store, saved back to its file and committed: the store knows the checked-out
 * file as the project open, and the commit carries the saved file to the repository.
 */
public class HostProjectStoreTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void opensSavesAndCommitsACheckedOutProject() throws Exception {
		File repository = folder.newFolder("repository");
		assumeTrue("svnadmin is installed", run("svnadmin", "create", repository.getPath()) != null);
		String url = repository.toURI().toString().replace("file:/", "file:///") + "Shop";
		ProjectHost host = new ProjectHost(0, null);
		host.newProject(false);
		File imported = new File(folder.newFolder("import"), "Shop.vpp");
		assertTrue(host.getProject().saveAs(imported));
		assertTrue(run("svn", "import", "-m", "first import", imported.getParent(), url) != null);
		File copy = new File(folder.getRoot(), "copy");
		assertTrue(run("svn", "checkout", url, copy.getPath()) != null);
		File file = new File(copy, "Shop.vpp");

		ProjectContext context = new ProjectContext();
		context.setClientService(new HostProjectStore(host, null));
		ProjectStore store = context.getClientService();
		store.openProject(new File(copy, "../copy/Shop.vpp").getPath());
		assertTrue(store.isOpened(file.getPath()));
		assertFalse(store.isOpened(imported.getPath()));
		host.getProject().setName("Shop orders");
		assertTrue(store.saveProject());
		assertTrue(run("svn", "status", copy.getPath()).startsWith("M "));
		assertTrue(run("svn", "commit", "-m", "orders", copy.getPath()).contains("Committed revision 2"));
		assertEquals("", run("svn", "status", copy.getPath()));

		store.closeProject();
		assertFalse(store.isOpen());
	}

	/** The command's output, or null when it fails. */
	private static String run(String... command) throws Exception {
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes(), "UTF-8");
		return process.waitFor() == 0 ? output : null;
	}
}
