package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JDesktopPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram11.MainWindow;
import app.settings2.OptionsRegistry;
import app.settings2.WorkspaceManager;

import com.jidesoft.docking.DockContext;

public class WorkbenchStarterTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	private static String oldHome;

	@BeforeClass
	public static void userFolder() {
		oldHome = System.getProperty("app.user.home");
		System.setProperty("app.user.home", home.getRoot().getPath());
	}

	@AfterClass
	public static void close() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				if (WorkbenchStarter.getWindow() != null) {
					WorkbenchStarter.getWindow().dispose();
				}
			}
		});
		if (oldHome == null) {
			System.clearProperty("app.user.home");
		} else {
			System.setProperty("app.user.home", oldHome);
		}
	}

	/**
	 * A first start on a new user folder takes the default perspective from the shipped archive and
	 * shows the main window with the model tree docked beside the diagram area, over a new project.
	 */
	@Test
	public void firstStartShowsTheModelTreeAndTheDiagramAreaOverANewProject() throws Exception {
		WorkbenchStarter.start(new String[0]);
		final MainWindow window = WorkbenchStarter.getWindow();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				assertTrue(window.isShowing());
				assertTrue(window.getWidth() > 100 && window.getHeight() > 100);
				assertEquals(MainWindow.ALTERNATE_PERSPECTIVE_KEY, OptionsRegistry.getInstance().getUiOptions().getCurrentPerspectiveId());
				assertTrue(new File(WorkspaceManager.getPrefDataDir(), "LayoutPerspectiveData").isDirectory());
				DockContext tree = window.getDockingManager().getContextOf("Model Tree View");
				assertNotNull(tree);
				assertFalse(tree.isHidden());
				// docked in the tabs beside the diagram area (the first tab shows)
				assertTrue(window.getDockingManager().getFrame("Model Tree View").getParent().isShowing());
				assertTrue(window.getDockingManager().getWorkspace().getComponent(0) instanceof JDesktopPane);
				assertTrue(window.getDockingManager().getWorkspace().isShowing());
			}
		});
		assertNotNull(WorkbenchStarter.getHost().getProject());
	}
}
