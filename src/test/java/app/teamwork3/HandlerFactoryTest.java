package app.teamwork3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.bug.FileAction;
import app.bug.FileNode;
import app.bug.FileRecord;
import app.bug.FileRepository;
import app.bug.MergeContext;
import app.bug.TreeItem;
import app.bug.TreeRoot;

public class HandlerFactoryTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static FileRecord remote(String id, String name, int revision) {
		FileRecord record = new FileRecord();
		record.setTwId(id);
		record.setName(name);
		record.setRevision(revision);
		return record;
	}

	/**
	 * A file changed on both sides, its conflict solved for the server: the local node takes the
	 * server's name and revision, drops its actions and, as a sibling already has that name, is
	 * renamed apart.
	 */
	@Test
	public void acceptedConflictTakesTheServerVersionUnderAFreeName() throws Exception {
		FileRepository repository = new FileRepository(new File(tmp.getRoot(), "files.xml").getPath());
		MergeContext merge = new MergeContext(null, null);
		merge.setProjectRoot(repository);
		TreeRoot root = new TreeRoot(repository);
		merge.setTreeRoot(root);

		FileNode local = new FileNode(false);
		local.setId("f1");
		local.setName("notes.txt");
		local.addAction(new FileAction('M'));
		repository.addFile(local);
		TreeItem item = root.addNode("f1", local, remote("f1", "Readme.txt", 7), null);
		TreeItem sibling = root.addNode("f2", null, remote("f2", "readme.txt", 3), null);
		item.setParent(root);
		sibling.setParent(root);

		ActionHandler handler = HandlerFactory.getInstance().createHandler(8, 1, item);
		assertTrue(handler instanceof AcceptHandler);
		handler.handleNode(merge);
		handler.process(item);

		assertSame(local, item.getLocalVersion());
		assertNull(item.getRemoteVersion());
		assertEquals("Readme.txt2", local.getName());
		assertEquals(7, local.getCheckoutRevision());
		assertFalse(local.hasAction('M'));
		assertTrue(local.hasAction('R'));
	}

	/** A file only the server has is attached: a local node of its id joins the file tree. */
	@Test
	public void serverOnlyFileIsAttachedToTheTree() throws Exception {
		FileRepository repository = new FileRepository(new File(tmp.getRoot(), "files.xml").getPath());
		MergeContext merge = new MergeContext(null, null);
		merge.setProjectRoot(repository);
		TreeRoot root = new TreeRoot(repository);
		TreeItem item = root.addNode("f9", null, remote("f9", "diagram.png", 4), null);

		ActionHandler handler = HandlerFactory.getInstance().createHandler(1, 2, item);
		handler.handleNode(merge);
		handler.process(item);

		FileNode attached = repository.getFile("f9");
		assertSame(attached, item.getLocalVersion());
		assertEquals("diagram.png", attached.getName());
		assertEquals(4, attached.getCheckoutRevision());
	}
}
