package teamwork.update;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import v.project.ProjectHost;

/**
 * The teamwork client's project store over the workbench's project host: it opens a checked-out
 * project file, knows it as the one open, saves it back to its file and closes it.
 */
public class HostProjectStoreTest {

	@Test
	public void opensSavesAndClosesTheProjectFile() throws Exception {
		File dir = Files.createTempDirectory("store").toFile();
		File file = new File(dir, "shop.vpp");
		ProjectHost host = new ProjectHost(0, null);
		host.newProject(false);
		assertTrue(host.getProject().saveAs(file));
		long written = file.lastModified();

		ProjectContext context = new ProjectContext();
		context.setClientService(new HostProjectStore(host, null));
		ProjectStore store = context.getClientService();
		Object before = host.getProject();
		store.openProject(new File(dir, "../" + dir.getName() + "/shop.vpp").getPath());
		assertNotSame(before, host.getProject());
		assertTrue(store.isOpened(file.getPath()));
		assertFalse(store.isOpened(new File(dir, "other.vpp").getPath()));

		file.setLastModified(written - 10000);
		assertTrue(store.saveProject());
		assertTrue(file.lastModified() > written - 10000);

		store.closeProject();
		assertFalse(store.isOpen());
		assertFalse(store.isOpened(file.getPath()));
	}
}
