package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import java.awt.Window;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram11.MainWindow;
import app.project.Project2;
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
		start();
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

	/**
	 * File, Save Project as writes the new project to the file chosen, Close Project empties the
	 * model tree and turns Save off, and Open Project brings the project back under its name.
	 */
	@Test
	public void aProjectSavedAndClosedOpensAgainUnderItsName() throws Exception {
		start();
		WorkbenchActions actions = WorkbenchStarter.getActions();
		File file = new File(home.getRoot(), "Shop.vpp");
		activate("a1");
		assertEquals("Untitled", treeRoot());
		chooseLater(file);
		activate("b4");
		assertTrue(file.isFile());
		assertEquals("Shop", treeRoot());
		activate("b7");
		assertEquals(null, treeRoot());
		assertFalse(actions.getItem("b3").isEnabled());
		chooseLater(file);
		activate("b1");
		Project2 project = actions.getProject();
		assertEquals(file, project.getFile());
		assertEquals("Shop", treeRoot());
		assertTrue(actions.getItem("b3").isEnabled());
	}

	private static synchronized void start() {
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
	}

	private static void activate(final String id) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				WorkbenchStarter.getActions().getItem(id).activate();
			}
		});
	}

	private static Object treeRoot() throws Exception {
		final Object[] root = new Object[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JTree tree = (JTree) WorkbenchStarter.getWindow().getDockingManager().getFrame("Model Tree View").getDefaultFocusComponent();
				root[0] = tree.getModel().getRoot() == null ? null : tree.getModel().getRoot().toString();
			}
		});
		return root[0];
	}

	/** Picks the file in the file dialog that the next command opens, as the user would. */
	private static void chooseLater(final File file) {
		new Thread() {
			public void run() {
				for (int i = 0; i < 100; i++) {
					for (Window w : Window.getWindows()) {
						final JFileChooser chooser = w instanceof JDialog && w.isShowing() ? find((JDialog) w) : null;
						if (chooser != null) {
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									chooser.setSelectedFile(file);
									chooser.approveSelection();
								}
							});
							return;
						}
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}.start();
	}

	private static JFileChooser find(JDialog dialog) {
		java.awt.Component content = dialog.getContentPane().getComponentCount() > 0 ? dialog.getContentPane().getComponent(0) : null;
		return content instanceof JFileChooser ? (JFileChooser) content : null;
	}
}
