package app.list;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.connector.Folder;

public class ArrayItemListTest {

	@Test
	public void movingAFolderToTheSizeIndexPutsItLast() {
		Folder a = new Folder("a", null);
		Folder b = new Folder("b", null);
		Folder c = new Folder("c", null);
		ArrayItemList list = new ArrayItemList();
		list.addFirst(c);
		list.addFirst(b);
		list.addFirst(a);

		assertTrue(list.move(a, 3));
		assertArrayEquals(new Folder[] { b, c, a }, list.toArray());
	}
}
