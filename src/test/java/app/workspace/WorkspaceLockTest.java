package app.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.channels.FileChannel;
import java.nio.file.StandardOpenOption;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WorkspaceLockTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private final String oldHome = System.getProperty("app.user.home");

	@After
	public void tearDown() {
		if (oldHome == null) {
			System.clearProperty("app.user.home");
		} else {
			System.setProperty("app.user.home", oldHome);
		}
	}

	@Test
	public void theDefaultWorkspaceIsInTheUsersFolderAndItsLockIsHeldUntilReleased() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		WorkspaceLock lock = WorkspaceLock.getInstance();
		lock.setWorkspacePath(null);
		File workspace = new File(home.getRoot(), "seworkspace");
		assertEquals(workspace.getAbsolutePath(), lock.resolvePath(true));

		lock.setWorkspacePath(lock.resolvePath(true));
		lock.acquireLock();
		File lockFile = new File(workspace, ".lock");
		assertTrue(lockFile.exists());
		lock.releaseLock();
		try (FileChannel channel = FileChannel.open(lockFile.toPath(), StandardOpenOption.WRITE)) {
			assertNotNull(channel.tryLock());
		}
	}
}
