package app.diagram.target;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class ArrayFolderListTest {

	@Test
	public void movingAFolderToTheSizeIndexPutsItLast() {
		Folder a = new Folder("a", new File("a"));
		Folder b = new Folder("b", new File("b"));
		Folder c = new Folder("c", new File("c"));
		ArrayFolderList list = new ArrayFolderList();
		list.addFirst(c);
		list.addFirst(b);
		list.addFirst(a);

		assertTrue(list.move(a, 3));
		assertArrayEquals(new Folder[] { b, c, a }, list.toArray());
	}
}
