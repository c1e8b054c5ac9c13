package app.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProjectBranchKeyTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The branch a project works on is saved in its file and known again when it is opened. */
	@Test
	public void branchKeySurvivesSaveAndOpen() throws Exception {
		File file = new File(tmp.getRoot(), "shop.vpp");
		Project2 project = new Project2(false, true);
		project.setActiveKey("branches/feature");
		assertTrue(project.saveAs(file));
		project.close();

		Project2 reopened = new Project2(false, true);
		assertTrue(reopened.load(file, true));
		assertEquals("branches/feature", reopened.getActiveKey());
		reopened.close();

		File plain = new File(tmp.getRoot(), "plain.vpp");
		Project2 other = new Project2(false, true);
		assertTrue(other.saveAs(plain));
		other.close();
		Project2 plainOpened = new Project2(false, true);
		assertTrue(plainOpened.load(plain, true));
		assertNull(plainOpened.getActiveKey());
		plainOpened.close();
	}
}
