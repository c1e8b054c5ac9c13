package app.vcs.nodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.model.FileChange;

public class FileChangeNodeTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Applying a merged file takes the server's version into the local file; resetting puts the local one back. */
	@Test
	public void applyFetchesTheServerFileAndResetDiscardsIt() throws Exception {
		File server = tmp.newFile("server.txt");
		Files.write(server.toPath(), "server".getBytes("UTF-8"));
		File local = tmp.newFile("local.txt");
		Files.write(local.toPath(), "local".getBytes("UTF-8"));
		FileChange change = new FileChange("f1", "docs/local.txt", "local.txt", null, server, local, true);

		ValueHolder wrapped = WrapperFactory.wrap(change);
		assertTrue(wrapped instanceof FileChangeNode);
		FileChangeNode node = (FileChangeNode) wrapped;
		assertTrue(node.isFileChange());

		node.apply(null);
		assertEquals("server", new String(Files.readAllBytes(local.toPath()), "UTF-8"));
		assertTrue(node.isResolved());
		assertFalse(node.isFileChange());

		node.reset();
		assertEquals("local", new String(Files.readAllBytes(local.toPath()), "UTF-8"));
		assertFalse(node.isResolved());
	}
}
