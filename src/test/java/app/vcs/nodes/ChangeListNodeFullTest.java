package app.vcs.nodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.model.ChangeListModel;
import app.project.Project2;

public class ChangeListNodeFullTest {

	/** A change list whose load fails is not marked applied, and it keeps its modified flag. */
	@Test
	public void aFailedLoadLeavesTheChangeListUnapplied() {
		ChangeListModel list = new ChangeListModel("c1", "Changes", "") {
			@Override
			public void load(Project2 project) throws Exception {
				throw new Exception("load failed");
			}
		};
		list.setModified(true);

		new ChangeListNodeFull(list).apply(null);

		assertTrue(list.isModified());
		assertEquals(0, list.getState());
	}
}
