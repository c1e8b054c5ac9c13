package app.teamwork3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.bug.FileNode;
import app.bug.FileRepository;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Updating a checked-out copy: the server's new file content replaces the local file, a new file
 * comes in and a file the server deleted goes away, once the manager commits.
 */
public class FileSyncManagerTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private FileNode fileNode(FileRepository tree, String id, String name) {
		FileNode n = new FileNode(false);
		n.setId(id);
		n.setName(name);
		n.setParent(tree);
		tree.addFile(n);
		return n;
	}

	@Test
	public void commitWritesUpdatedFilesAndRemovesDeletedOnes() throws Exception {
		File root = dir.newFolder("copy");
		File model = new File(root, "model.vpp");
		File notes = new File(root, "notes.txt");
		Files.write(model.toPath(), "revision 1".getBytes(StandardCharsets.UTF_8));
		Files.write(notes.toPath(), "old".getBytes(StandardCharsets.UTF_8));
		FileRepository tree = new FileRepository(root.getPath());
		FileNode modelNode = fileNode(tree, "file-0001", "model.vpp");
		FileNode notesNode = fileNode(tree, "file-0002", "notes.txt");
		File fromServer = dir.newFile("download");
		Files.write(fromServer.toPath(), "revision 2".getBytes(StandardCharsets.UTF_8));

		FileSyncManager manager = new FileSyncManager(tree, true);
		manager.replaceFile(modelNode, fromServer);
		manager.markDeleted(notesNode);
		FileNode added = fileNode(tree, "file-0003", "added.txt");
		manager.addEntry(added, fromServer);
		manager.commit();

		assertEquals("revision 2", new String(Files.readAllBytes(model.toPath()), StandardCharsets.UTF_8));
		assertFalse(notes.exists());
		assertEquals("revision 2", new String(Files.readAllBytes(new File(root, "added.txt").toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void commitRemovesADeletedFileInsideAFolder() throws Exception {
		File root = dir.newFolder("copy");
		File sub = new File(root, "docs");
		sub.mkdirs();
		File notes = new File(sub, "notes.txt");
		Files.write(notes.toPath(), "old".getBytes(StandardCharsets.UTF_8));
		FileRepository tree = new FileRepository(root.getPath());
		FileNode folder = new FileNode(true);
		folder.setId("dir-0001");
		folder.setName("docs");
		folder.setParent(tree);
		tree.addFile(folder);
		FileNode notesNode = new FileNode(false);
		notesNode.setId("file-0002");
		notesNode.setName("notes.txt");
		notesNode.setParent(folder);
		tree.addFile(notesNode);

		FileSyncManager manager = new FileSyncManager(tree, true);
		manager.markDeleted(notesNode);
		manager.commit();

		assertFalse(notes.exists());
	}
}
