package v.reorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;

import javax.swing.JList;

import org.junit.Test;

import app.fileselect.FileListModel;

/**
 * The reorder panel moves the selected files of a file list up and down, no further than the
 * list's ends, and keeps them selected.
 */
public class ListReorderPanelTest {

	@Test
	public void selectedFilesMoveUpAndStopAtTheTop() {
		FileListModel files = new FileListModel();
		for (String name : new String[] { "a.java", "b.java", "c.java", "d.java" })
			files.addFile(new File(name));
		ListReorderPanel panel = new ListReorderPanel(new JList(files));
		panel.getList().setSelectedIndices(new int[] { 1, 3 });

		panel.moveSelection(-5);
		assertEquals("b.java", files.getFile(0).getName());
		assertEquals("d.java", files.getFile(2).getName());
		assertArrayEquals(new int[] { 0, 2 }, panel.getSelectedIndices());
		assertFalse(panel.canMoveUp());

		panel.moveSelection(1);
		assertEquals("[a.java, b.java, c.java, d.java]", files.toString());
	}
}
