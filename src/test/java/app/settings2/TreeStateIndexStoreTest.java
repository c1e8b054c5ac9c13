package app.settings2;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Constructor;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram7.ProjectTreeRecord;

/** The index of the project trees' saved states, as the next session reads it again. */
public class TreeStateIndexStoreTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File previous;

	@Before
	public void pointTheWorkspaceAtATemporaryFolder() {
		previous = WorkspaceManager.pinnedWorkspace;
		WorkspaceManager.pinnedWorkspace = folder.getRoot();
	}

	@After
	public void restore() {
		WorkspaceManager.pinnedWorkspace = previous;
	}

	/** A store as the next session starts it: the index read from the workspace's folder. */
	private static TreeStateIndexStore startStore() throws Exception {
		Constructor<TreeStateIndexStore> constructor = TreeStateIndexStore.class.getDeclaredConstructor();
		constructor.setAccessible(true);
		return constructor.newInstance();
	}

	@Test
	public void aStateSavedWithoutProjectIdIsFoundWhenTheProjectOpensWithItsId() throws Exception {
		String path = new File(folder.getRoot(), "Shop.vpp").getPath();
		TreeStateIndexStore store = startStore();
		ProjectTreeRecord saved = store.openTreeState(path, null);
		saved.getOrCreateTreeState("Model Explorer");
		saved.save();
		store.saveIndex();

		ProjectTreeRecord read = startStore().openTreeState(path, "the-project-id");
		assertEquals(saved.getId(), read.getId());
	}
}
