package teamwork.update;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

import app.branch.DialogFactory;
import app.branch.TreeDialogHost;
import app.diagram.Diagram2;
import app.model.ModelElement3;
import app.project.Project2;
import app.vcs.model.ConnectionSettings;
import app.vcs.model.RemoteItem;
import client.login.LoginDialog;
import v.project.ProjectHost;
import v.workbench.WorkbenchStarter;

// the login test first: the window commit test leaves the client's settings listing its repository
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TeamworkCommitTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	@AfterClass
	public static void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				if (w != WorkbenchStarter.getWindow()) {
					w.dispose();
				}
			}
		});
		System.clearProperty("app.user.home");
	}

	/**
	 * The tree's Commit of a diagram goes to the teamwork client, which finds the project on no
	 * server yet and asks to log in; cancelled, nothing is committed and the workbench goes on.
	 */
	@Test
	public void commitAsksToLogInToTheTeamworkServer() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final boolean[] returned = new boolean[1];
		SwingUtilities.invokeAndWait(() -> {
			WorkbenchStarter.getActions().getItem("a1").activate();
			WorkbenchStarter.getActions().getItem("a3").activate();
		});
		SwingUtilities.invokeLater(() -> {
			Diagram2 diagram = WorkbenchStarter.getActions().getActiveView().getDiagram();
			diagram.getProject().saveAs(new File(home.getRoot(), "shop.vpp"));
			WorkbenchStarter.getActions().getDiagramHandler().commit(WorkbenchStarter.getWindow(), new Diagram2[] { diagram },
					diagram, new ModelElement3[0]);
			returned[0] = true;
		});
		JDialog login = null;
		for (int i = 0; i < 100 && login == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				login = w instanceof JDialog && w.isShowing() && find(w, LoginDialog.class, null) != null ? (JDialog) w : login;
			}
		}
		assertFalse(returned[0]);
		final JDialog shown = login;
		SwingUtilities.invokeLater(() -> ((AbstractButton) find(shown, AbstractButton.class, "Cancel")).doClick());
		for (int i = 0; i < 50 && !returned[0]; i++) {
			Thread.sleep(100);
		}
		assertTrue(returned[0]);
	}

	/**
	 * Teamwork, Commit from the window of a checked-out copy whose class was renamed: after the
	 * Subversion login and the comment, the commit pane lists the changed class, and its OK closes
	 * the pane and sends revision 2 to the repository, which the client's settings record for the copy.
	 */
	@Test
	public void windowCommitOfARenamedClassShowsItInThePane() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		File repository = home.newFolder("repository");
		org.junit.Assume.assumeTrue(new ProcessBuilder("svnadmin", "create", repository.getPath()).start().waitFor() == 0);
		final String url = "file://" + repository.getPath();
		final File copy = new File(home.newFolder("copy"), "Shop.vpp");
		ProjectContext context = new ProjectContext();
		String orderId = importAndCheckOut(context, url, "source", copy);
		Project2 opened = new Project2();
		assertTrue(opened.open(copy, false));
		opened.getRepository().findElementById(orderId).setName("Invoice");
		assertTrue(opened.save(null));
		opened.close();
		// the copy opened with File, Open Project, then Teamwork, Commit
		openAndRun(copy, "e19", url);
		final JDialog comment = showing(w -> find(w, JTextArea.class, null) != null && "Commit Project".equals(w.getTitle()));
		SwingUtilities.invokeAndWait(() -> {
			((JTextArea) find(comment, JTextArea.class, null)).setText("rename");
			((AbstractButton) find(comment, AbstractButton.class, "OK")).doClick();
		});
		final JDialog pane = showing(w -> "Commit Model(s)".equals(w.getTitle()));
		final StringBuilder rows = new StringBuilder();
		SwingUtilities.invokeAndWait(() -> {
			JTree tree = (JTree) find(pane, JTree.class, null);
			for (int r = 0; r < tree.getRowCount(); r++) {
				tree.expandRow(r);
				rows.append(tree.getPathForRow(r).getLastPathComponent()).append(';');
			}
			((AbstractButton) find(pane, AbstractButton.class, "OK")).doClick();
		});
		assertTrue(rows.toString(), rows.toString().contains("Invoice :Class"));
		// OK closes the pane and the commit goes on to send
		for (int i = 0; i < 50 && pane.isShowing(); i++) {
			Thread.sleep(100);
		}
		assertFalse(pane.isShowing());
		// the send checks the server's revision 1 against the copy's and commits r2
		org.junit.Assert.assertEquals("2", youngest(repository, "2"));
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog) {
					w.dispose();
				}
			}
		});
		SwingUtilities.invokeAndWait(() -> WorkbenchStarter.getActions().getItem("e96").activate());
		// the client's settings, saved at the logout, record the copy at r2 for its next login
		app.checkout.ProjectCollection listed = new app.checkout.ProjectCollection();
		app.svn.SvnProvider provider = new app.svn.SvnProvider();
		String clientDir = new ProjectFiles(context).getClientDir();
		provider.setSettings(provider.loadSvnInfo(clientDir, clientDir, listed));
		provider.loadClientInfoWith(listed, provider.getSvnInfo().getProjects(), clientDir, false);
		org.junit.Assert.assertEquals(2, listed.findByPath(copy.getAbsolutePath()).getRevision());
	}

	/**
	 * Teamwork Client, Import Project to Repository of the open Shop: the dialog proposes the
	 * project's name, and the import checks it out at revision 1; the copy's class renamed and
	 * committed from the window, the commit pane lists it and revision 2's change record (.mmh)
	 * holds the user entry and the class's change; a fresh check-out of revision 2 committed
	 * unchanged has nothing to commit.
	 */
	@Test
	public void windowImportedProjectsCommitRecordsItsChanges() throws Exception {
		File repository = home.newFolder("import-repository");
		org.junit.Assume.assumeTrue(new ProcessBuilder("svnadmin", "create", repository.getPath()).start().waitFor() == 0);
		final String url = "file://" + repository.getPath();
		asUser(home.getRoot());
		File source = new File(home.newFolder("import-source"), "Shop.vpp");
		Project2 shop = new Project2();
		String orderId = shop.getRepository().createElement("Class", "Order").getId();
		assertTrue(shop.saveAs(source));
		openAndRun(source, "e18", url);
		// the client opens on Manage Project while it lists no project
		JDialog client = showing(w -> w.getTitle() != null && (w.getTitle().startsWith("Teamwork Client") || "Manage Project".equals(w.getTitle())));
		if ("Manage Project".equals(client.getTitle())) {
			final JDialog manage = client;
			SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(manage, AbstractButton.class, "Cancel")).doClick());
			client = showing(w -> w.getTitle() != null && w.getTitle().startsWith("Teamwork Client"));
		}
		final JDialog shown = client;
		SwingUtilities.invokeLater(() -> tooltipButton(shown, "Import Project to Repository").doClick());
		final JDialog dialog = showing(w -> "Import Project".equals(w.getTitle()));
		final JTree repositories = (JTree) find(dialog, JTree.class, null);
		final String[] name = new String[1];
		final int[] row = { -1 };
		for (int i = 0; i < 100 && row[0] < 0; i++) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> {
				java.util.List<JTextField> fields = new java.util.ArrayList<JTextField>();
				textFields(dialog, fields);
				name[0] = fields.get(0).getText();
				for (int r = 0; r < repositories.getRowCount(); r++) {
					row[0] = url.equals(repositories.getPathForRow(r).getLastPathComponent().toString()) ? r : row[0];
				}
				if (row[0] >= 0) {
					repositories.setSelectionRow(row[0]);
				}
			});
		}
		org.junit.Assert.assertEquals("Shop", name[0]);
		SwingUtilities.invokeLater(() -> ((AbstractButton) find(dialog, AbstractButton.class, "OK")).doClick());
		// the import checks the project out into the client's folder, which its details show
		final File[] checkedOut = new File[1];
		for (int i = 0; i < 300 && (checkedOut[0] == null || !checkedOut[0].isFile()); i++) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> {
				((javax.swing.JTabbedPane) find(shown, javax.swing.JTabbedPane.class, null)).setSelectedIndex(0);
				java.util.List<JTextField> fields = new java.util.ArrayList<JTextField>();
				textFields(shown, fields);
				for (JTextField field : fields) {
					checkedOut[0] = field.getText().endsWith("Shop.vpp") ? new File(field.getText()) : checkedOut[0];
				}
			});
		}
		final File copy = checkedOut[0];
		Thread.sleep(1000);
		closeClient();
		org.junit.Assert.assertEquals(1, app.project.VersionReader.read(copy).getVersion());
		rename(copy, orderId, "Receipt");
		openAndRun(copy, "e19", url);
		final JDialog comment = showing(w -> find(w, JTextArea.class, null) != null && "Commit Project".equals(w.getTitle()));
		SwingUtilities.invokeAndWait(() -> {
			((JTextArea) find(comment, JTextArea.class, null)).setText("receipt");
			((AbstractButton) find(comment, AbstractButton.class, "OK")).doClick();
		});
		final JDialog pane = showing(w -> "Commit Model(s)".equals(w.getTitle()));
		final StringBuilder rows = new StringBuilder();
		SwingUtilities.invokeAndWait(() -> {
			JTree tree = (JTree) find(pane, JTree.class, null);
			for (int r = 0; r < tree.getRowCount(); r++) {
				tree.expandRow(r);
				rows.append(tree.getPathForRow(r).getLastPathComponent()).append(';');
			}
			((AbstractButton) find(pane, AbstractButton.class, "OK")).doClick();
		});
		assertTrue(rows.toString(), rows.toString().contains("Receipt :Class"));
		org.junit.Assert.assertEquals("2", youngest(repository, "2"));
		closeClient();
		File record = new File(home.getRoot(), "import-r2.mmh");
		assertTrue(new ProcessBuilder("svn", "export", url + "/Shop/Shop.mmh", record.getPath()).start().waitFor() == 0);
		try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(record)) {
			assertFalse(new String(zip.getInputStream(zip.getEntry("checkin/userName")).readAllBytes()).isEmpty());
			assertTrue(new String(zip.getInputStream(zip.getEntry("histories")).readAllBytes()).contains("U " + orderId));
		}
		// a fresh check-out of revision 2 (its file holds the commit's model entries), unchanged, has nothing to commit
		ProjectContext context = new ProjectContext();
		context.setClientService(new HostProjectStore(new ProjectHost(0, null), null));
		ConnectionSettings settings = new ProjectFiles(context).loadOrCreateProjectInfo();
		settings.setRetries(1);
		settings.setSalt("bob");
		settings.setLocale(url);
		assertTrue(new ProjectFiles(context).connectProject(settings, null).isSuccess());
		RemoteItem project = new ProjectFiles(context).findProjectByPath(copy.getAbsolutePath());
		File fresh = new File(home.newFolder("import-fresh"), "Shop.vpp");
		checkOutAsBob(url, project, fresh);
		openAndRun(fresh, "e19", url);
		final JDialog message = showing(w -> find(w, javax.swing.JOptionPane.class, null) != null || find(w, JTextArea.class, null) != null);
		javax.swing.JOptionPane answer = (javax.swing.JOptionPane) find(message, javax.swing.JOptionPane.class, null);
		org.junit.Assert.assertEquals("Nothing has changed since the last commit.", answer == null ? message.getTitle() : answer.getMessage());
		closeClient();
		// the client's own folder is where the later tests' switch checks out
		app.tree5.FileUtils.delete(copy.getParentFile());
	}

	private static AbstractButton tooltipButton(Container container, String tip) {
		for (Component c : container.getComponents()) {
			if (c instanceof AbstractButton && c.isShowing() && tip.equals(((AbstractButton) c).getToolTipText())) {
				return (AbstractButton) c;
			}
			AbstractButton found = c instanceof Container ? tooltipButton((Container) c, tip) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Teamwork, Tag from the window of a checked-out copy: after the Subversion login, the Create
	 * Tag dialog copies the project's folder from its URL in the repository to tags/v1.
	 */
	@Test
	public void windowTagCopiesTheProjectUnderTags() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		File repository = home.newFolder("tag-repository");
		org.junit.Assume.assumeTrue(new ProcessBuilder("svnadmin", "create", repository.getPath()).start().waitFor() == 0);
		final String url = "file://" + repository.getPath();
		File copy = new File(home.newFolder("tag-copy"), "Shop.vpp");
		importAndCheckOut(new ProjectContext(), url, "tag-source", copy);
		openAndRun(copy, "e51", url);
		final JDialog tag = showing(w -> "Create Tag".equals(w.getTitle()));
		SwingUtilities.invokeAndWait(() -> {
			java.util.List<JTextField> fields = new java.util.ArrayList<JTextField>();
			textFields(tag, fields);
			org.junit.Assert.assertEquals(url + "/Shop", fields.get(0).getText());
			fields.get(1).setText("v1");
		});
		SwingUtilities.invokeLater(() -> ((AbstractButton) find(tag, AbstractButton.class, "OK")).doClick());
		// the tag's folder is made on the way
		final JDialog create = showing(w -> "Warning".equals(w.getTitle()));
		SwingUtilities.invokeLater(() -> ((AbstractButton) find(create, AbstractButton.class, "Yes")).doClick());
		showing(w -> "Message".equals(w.getTitle()));
		Process ls = new ProcessBuilder("svn", "ls", url + "/tags/v1/Shop").start();
		org.junit.Assert.assertTrue(new String(ls.getInputStream().readAllBytes()).contains("Shop.vpp"));
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog) {
					w.dispose();
				}
			}
		});
		SwingUtilities.invokeAndWait(() -> WorkbenchStarter.getActions().getItem("e96").activate());
	}

	/**
	 * Teamwork, Update from the window of a copy checked out before another user's commit: after
	 * the Subversion login, the update's pane lists the class that the commit renamed, and its OK
	 * writes the class under the new name into the copy's project file.
	 */
	@Test
	public void windowUpdateListsTheOtherCopysRename() throws Exception {
		File repository = home.newFolder("update-repository");
		org.junit.Assume.assumeTrue(new ProcessBuilder("svnadmin", "create", repository.getPath()).start().waitFor() == 0);
		final String url = "file://" + repository.getPath();
		// Ann has a client folder of her own; Bob's is the workbench's
		File ann = home.newFolder("update-ann");
		File bob = home.getRoot();
		System.setProperty("app.user.home", ann.getPath());
		File copy = new File(home.newFolder("update-copy"), "Shop.vpp");
		ProjectContext context = new ProjectContext();
		String orderId = importAndCheckOut(context, url, "update-source", copy);
		RemoteItem project = new ProjectFiles(context).getProjects()[0];
		// Bob, with his own client settings, checks out his copy at revision 1
		System.setProperty("app.user.home", bob.getPath());
		app.settings2.WorkspaceManager.currentWorkspace = null;
		app.settings2.WorkspaceManager.workspaceDirs = null;
		ProjectContext bobs = new ProjectContext();
		bobs.setClientService(new HostProjectStore(new ProjectHost(0, null), null));
		ConnectionSettings settings = new ProjectFiles(bobs).loadOrCreateProjectInfo();
		settings.setRetries(1);
		settings.setSalt("bob");
		settings.setLocale(url);
		assertTrue(new ProjectFiles(bobs).connectProject(settings, null).isSuccess());
		File second = new File(home.newFolder("update-second"), "Shop.vpp");
		new ProjectFiles(bobs).addProject(project);
		project.setLocalPath(second.getAbsolutePath());
		assertTrue(new ProjectFiles(bobs).checkoutProject(project, -1).isSuccess());
		new ProjectFiles(bobs).persistProjectInfo();
		// Ann renames the class in her copy and commits it as revision 2
		System.setProperty("app.user.home", ann.getPath());
		app.settings2.WorkspaceManager.currentWorkspace = null;
		app.settings2.WorkspaceManager.workspaceDirs = null;
		Project2 opened = new Project2();
		assertTrue(opened.open(copy, false));
		opened.getRepository().findElementById(orderId).setName("Invoice");
		assertTrue(opened.save(null));
		opened.close();
		project.setLocalPath(copy.getAbsolutePath());
		app.vcs.model.ItemContext preparation = new ProjectFiles(context).prepareCommit(project, false, false, false,
				false, true, true, null, new app.branch.EmptyListener());
		assertTrue(new ProjectFiles(context).commit(project, preparation, "rename", new app.branch.EmptyListener(), false, null).isSuccess());
		// Bob's copy opened in the workbench, Teamwork > Update
		System.setProperty("app.user.home", bob.getPath());
		app.settings2.WorkspaceManager.currentWorkspace = null;
		app.settings2.WorkspaceManager.workspaceDirs = null;
		openAndRun(second, "e48", url);
		final JDialog pane = showing(w -> "Update Model(s)".equals(w.getTitle()));
		final StringBuilder rows = new StringBuilder();
		SwingUtilities.invokeAndWait(() -> {
			JTree tree = (JTree) find(pane, JTree.class, null);
			for (int r = 0; r < tree.getRowCount(); r++) {
				tree.expandRow(r);
				rows.append(tree.getPathForRow(r).getLastPathComponent()).append(';');
			}
			((AbstractButton) find(pane, AbstractButton.class, "OK")).doClick();
		});
		assertTrue(rows.toString(), rows.toString().contains("Invoice :Class"));
		// OK takes the revision in: the copy's project file holds the class under its new name
		String model = "";
		for (int i = 0; i < 100 && !model.contains("Invoice"); i++) {
			Thread.sleep(100);
			try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(second)) {
				model = new String(zip.getInputStream(zip.getEntry("project/model.xml")).readAllBytes());
			} catch (Exception notYet) {
				model = "";
			}
		}
		assertTrue(model, model.contains("Invoice"));
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog) {
					w.dispose();
				}
			}
		});
		SwingUtilities.invokeAndWait(() -> WorkbenchStarter.getActions().getItem("e96").activate());
	}

	/**
	 * Teamwork, Branch, then Switch and Merge from the window of a checked-out copy: nothing edited,
	 * Switch asks no commit first and opens the branch's copy; its class renamed and committed on
	 * the branch, Switch goes back to trunk and Merge opens its dialog, again without asking to commit;
	 * merging from the branch's URL lists the branch's changed files and its renamed class in the merge pane,
	 * and its OK commits the merged copy as revision 5 and opens it with the class renamed.
	 */
	@Test
	public void windowSwitchToABranchAndMergeFromItAskNoCommitFirst() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		File repository = home.newFolder("branch-repository");
		org.junit.Assume.assumeTrue(new ProcessBuilder("svnadmin", "create", repository.getPath()).start().waitFor() == 0);
		final String url = "file://" + repository.getPath();
		File copy = new File(home.newFolder("branch-copy"), "Shop.vpp");
		final String orderId = importAndCheckOut(new ProjectContext(), url, "branch-source", copy);
		openAndRun(copy, "e52", url);
		final JDialog branch = showing(w -> "Create Branch".equals(w.getTitle()));
		SwingUtilities.invokeAndWait(() -> {
			java.util.List<JTextField> fields = new java.util.ArrayList<JTextField>();
			textFields(branch, fields);
			fields.get(1).setText("b1");
			((javax.swing.JComboBox<?>) find(branch, javax.swing.JComboBox.class, null)).setSelectedItem("Do nothing");
		});
		SwingUtilities.invokeLater(() -> ((AbstractButton) find(branch, AbstractButton.class, "OK")).doClick());
		final JDialog create = showing(w -> "Warning".equals(w.getTitle()));
		SwingUtilities.invokeLater(() -> ((AbstractButton) find(create, AbstractButton.class, "Yes")).doClick());
		final JDialog created = showing(w -> "Message".equals(w.getTitle()));
		SwingUtilities.invokeAndWait(() -> created.dispose());
		// Switch to the branch: its URL asked for straight away, the branch's copy opened in the window
		assertFalse(switchTo(url + "/branches/b1/Shop/Shop.vpp"));
		assertFalse(copy.equals(WorkbenchStarter.getActions().getProject().getFile()));
		SwingUtilities.invokeAndWait(() -> {
			WorkbenchStarter.getActions().getProject().getRepository().findElementById(orderId).setName("Invoice");
			WorkbenchStarter.getActions().getItem("b3").activate();
		});
		SwingUtilities.invokeLater(() -> WorkbenchStarter.getActions().getItem("e19").activate());
		final JDialog comment = showing(w -> find(w, JTextArea.class, null) != null && "Commit Project".equals(w.getTitle()));
		SwingUtilities.invokeAndWait(() -> {
			((JTextArea) find(comment, JTextArea.class, null)).setText("rename on b1");
			((AbstractButton) find(comment, AbstractButton.class, "OK")).doClick();
		});
		final JDialog pane = showing(w -> "Commit Model(s)".equals(w.getTitle()));
		SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(pane, AbstractButton.class, "OK")).doClick());
		// r1 the import, r2 and r3 the branch, r4 the rename on b1
		org.junit.Assert.assertEquals("4", youngest(repository, "4"));
		Process changed = new ProcessBuilder("svnlook", "changed", "-r", "4", repository.getPath()).start();
		assertTrue(new String(changed.getInputStream().readAllBytes()).contains("branches/b1/Shop/Shop.vpp"));
		// back to trunk, where the class keeps its name, and Merge from it
		assertFalse(switchTo(url + "/Shop/Shop.vpp"));
		org.junit.Assert.assertEquals("Order", WorkbenchStarter.getActions().getProject().getRepository().findElementById(orderId).getName());
		SwingUtilities.invokeLater(() -> WorkbenchStarter.getActions().getItem("e53").activate());
		final JDialog merge = showing(w -> "Merge".equals(w.getTitle()));
		SwingUtilities.invokeAndWait(() -> ((javax.swing.JComboBox<?>) find(merge, javax.swing.JComboBox.class, null))
				.setSelectedItem(url + "/branches/b1/Shop/Shop.vpp"));
		SwingUtilities.invokeLater(() -> ((AbstractButton) find(merge, AbstractButton.class, "OK")).doClick());
		// the merge pane lists what b1 changed since it was made: its model file among them
		final JDialog mergePane = showing(w -> "Merge Project".equals(w.getTitle()) && find(w, AbstractButton.class, "OK") != null);
		SwingUtilities.invokeAndWait(() -> {
			JTree changes = (JTree) find(mergePane, JTree.class, null);
			java.util.List<String> rows = new java.util.ArrayList<String>();
			for (int r = 0; r < changes.getRowCount(); r++) {
				rows.add(changes.getPathForRow(r).getLastPathComponent().toString());
			}
			assertTrue(rows.toString(), rows.contains("project/model.xml") && rows.contains("Invoice :Class"));
		});
		// OK merges b1 into the trunk copy and commits it: the renamed class reaches the trunk copy
		SwingUtilities.invokeLater(() -> ((AbstractButton) find(mergePane, AbstractButton.class, "OK")).doClick());
		final JDialog mergeComment = showing(w -> find(w, JTextArea.class, null) != null && "Commit Project".equals(w.getTitle()));
		SwingUtilities.invokeAndWait(() -> {
			((JTextArea) find(mergeComment, JTextArea.class, null)).setText("merge b1");
			((AbstractButton) find(mergeComment, AbstractButton.class, "OK")).doClick();
		});
		final JDialog mergeCommit = showing(w -> "Commit Model(s)".equals(w.getTitle()));
		SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(mergeCommit, AbstractButton.class, "OK")).doClick());
		org.junit.Assert.assertEquals("5", youngest(repository, "5"));
		Thread.sleep(500);
		SwingUtilities.invokeAndWait(() -> {
			org.junit.Assert.assertEquals("Invoice", WorkbenchStarter.getActions().getProject().getRepository().findElementById(orderId).getName());
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog) {
					w.dispose();
				}
			}
		});
		SwingUtilities.invokeAndWait(() -> WorkbenchStarter.getActions().getItem("e96").activate());
	}

	/**
	 * Teamwork, Commit from the window of a copy whose class another user renamed in two commits
	 * first: the commit pane shows the conflict (this copy's name, the checked-out one, the other
	 * user's and the revision that gave it), Overwrite keeps this copy's name on the class and its
	 * name, and OK sends revision 4; the other user's update then takes that name into their copy.
	 */
	@Test
	public void windowCommitOfAConflictingRenameIsResolvedAndReachesTheOtherCopy() throws Exception {
		File repository = home.newFolder("conflict-repository");
		org.junit.Assume.assumeTrue(new ProcessBuilder("svnadmin", "create", repository.getPath()).start().waitFor() == 0);
		final String url = "file://" + repository.getPath();
		File ann = home.newFolder("conflict-ann");
		File bob = home.getRoot();
		System.setProperty("app.user.home", ann.getPath());
		File copy = new File(home.newFolder("conflict-copy"), "Shop.vpp");
		ProjectContext context = new ProjectContext();
		String orderId = importAndCheckOut(context, url, "conflict-source", copy);
		RemoteItem project = new ProjectFiles(context).getProjects()[0];
		File second = new File(home.newFolder("conflict-second"), "Shop.vpp");
		checkOutAsBob(url, project, second);
		// Ann commits Draft as revision 2 and Invoice as revision 3, Bob renames the class Bill in his copy at revision 1
		asUser(ann);
		project.setLocalPath(copy.getAbsolutePath());
		for (String name : new String[] {"Draft", "Invoice"}) {
			rename(copy, orderId, name);
			app.vcs.model.ItemContext preparation = new ProjectFiles(context).prepareCommit(project, false, false, false,
					false, true, true, null, new app.branch.EmptyListener());
			assertTrue(new ProjectFiles(context).commit(project, preparation, "rename", new app.branch.EmptyListener(), false, null).isSuccess());
		}
		asUser(bob);
		rename(second, orderId, "Bill");
		openAndRun(second, "e19", url);
		final JDialog comment = showing(w -> find(w, JTextArea.class, null) != null && "Commit Project".equals(w.getTitle()));
		SwingUtilities.invokeAndWait(() -> {
			((JTextArea) find(comment, JTextArea.class, null)).setText("bill");
			((AbstractButton) find(comment, AbstractButton.class, "OK")).doClick();
		});
		final JDialog pane = showing(w -> "Commit Model(s)".equals(w.getTitle()));
		final StringBuilder conflict = new StringBuilder();
		for (String row : new String[] {"Bill :Class", "Name"}) {
			SwingUtilities.invokeAndWait(() -> {
				JTree tree = (JTree) find(pane, JTree.class, null);
				for (int r = 0; r < tree.getRowCount(); r++) {
					if (row.equals(String.valueOf(tree.getPathForRow(r).getLastPathComponent()))) {
						tree.setSelectionRow(r);
					}
				}
			});
			SwingUtilities.invokeAndWait(() -> {
				java.util.List<JTextField> fields = new java.util.ArrayList<JTextField>();
				textFields(pane, fields);
				for (JTextField field : fields) {
					conflict.append(field.getText()).append(' ');
				}
				conflict.append(';');
				showingButton(pane, "Overwrite").doClick();
			});
		}
		// the conflict revision is the server's revision that named the class Invoice
		assertTrue(conflict.toString(), conflict.toString().startsWith("Bill Order Invoice Local 3 ;"));
		SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(pane, AbstractButton.class, "OK")).doClick());
		org.junit.Assert.assertEquals("4", youngest(repository, "4"));
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog) {
					w.dispose();
				}
			}
		});
		SwingUtilities.invokeAndWait(() -> WorkbenchStarter.getActions().getItem("e96").activate());
		// Ann's update of her copy at revision 3 takes Bob's resolution in
		asUser(ann);
		project.setLocalPath(copy.getAbsolutePath());
		project.setRevisionNumber(3);
		ProjectHost host = new ProjectHost(0, null);
		assertTrue(host.openProject(copy.getPath(), false));
		context.setClientService(new HostProjectStore(host, null));
		app.checkin.serial.ProjectUpdateResult update = new ProjectFiles(context).prepareUpdate(project, null, new app.branch.EmptyListener());
		org.junit.Assert.assertNull(update.getErrorMessage(), update.getErrorMessage());
		assertTrue(new ProjectFiles(context).applyUpdate(project, update, null, new app.branch.EmptyListener()) != null);
		Project2 updated = new Project2();
		assertTrue(updated.open(copy, false));
		org.junit.Assert.assertEquals("Bill", updated.getRepository().findElementById(orderId).getName());
		updated.close();
		System.setProperty("app.user.home", bob.getPath());
	}

	/**
	 * Teamwork, Update from the window of a copy whose class the user renamed Bill while another
	 * user committed Invoice: the update pane shows the conflict on the class with both names, its
	 * Cancel closes it and leaves no lock; updated again, Revert on the class and its name takes
	 * the other user's name, and OK writes Invoice into the copy's project file.
	 */
	@Test
	public void windowUpdateOfAConflictingRenameRevertedTakesTheOtherName() throws Exception {
		File repository = home.newFolder("revert-conflict-repository");
		org.junit.Assume.assumeTrue(new ProcessBuilder("svnadmin", "create", repository.getPath()).start().waitFor() == 0);
		final String url = "file://" + repository.getPath();
		File ann = home.newFolder("revert-conflict-ann");
		asUser(ann);
		File copy = new File(home.newFolder("revert-conflict-copy"), "Shop.vpp");
		ProjectContext context = new ProjectContext();
		String orderId = importAndCheckOut(context, url, "revert-conflict-source", copy);
		RemoteItem project = new ProjectFiles(context).getProjects()[0];
		File second = new File(home.newFolder("revert-conflict-second"), "Shop.vpp");
		checkOutAsBob(url, project, second);
		asUser(ann);
		project.setLocalPath(copy.getAbsolutePath());
		rename(copy, orderId, "Invoice");
		app.vcs.model.ItemContext preparation = new ProjectFiles(context).prepareCommit(project, false, false, false,
				false, true, true, null, new app.branch.EmptyListener());
		assertTrue(new ProjectFiles(context).commit(project, preparation, "invoice", new app.branch.EmptyListener(), false, null).isSuccess());
		asUser(home.getRoot());
		rename(second, orderId, "Bill");
		openAndRun(second, "e48", url);
		final JDialog cancelled = showing(w -> "Update Model(s)".equals(w.getTitle()));
		final StringBuilder conflict = new StringBuilder();
		SwingUtilities.invokeAndWait(() -> {
			JTree tree = (JTree) find(cancelled, JTree.class, null);
			for (int r = 0; r < tree.getRowCount(); r++) {
				tree.expandRow(r);
				if ("Bill :Class".equals(String.valueOf(tree.getPathForRow(r).getLastPathComponent()))) {
					tree.setSelectionRow(r);
				}
			}
		});
		SwingUtilities.invokeAndWait(() -> {
			java.util.List<JTextField> fields = new java.util.ArrayList<JTextField>();
			textFields(cancelled, fields);
			for (JTextField field : fields) {
				conflict.append(field.getText()).append(' ');
			}
			((AbstractButton) find(cancelled, AbstractButton.class, "Cancel")).doClick();
		});
		assertTrue(conflict.toString(), conflict.toString().startsWith("Bill Order Invoice Local 2 "));
		for (int i = 0; i < 50 && cancelled.isShowing(); i++) {
			Thread.sleep(100);
		}
		assertFalse(cancelled.isShowing());
		Process locks = new ProcessBuilder("svnadmin", "lslocks", repository.getPath()).start();
		org.junit.Assert.assertEquals("", new String(locks.getInputStream().readAllBytes()).trim());
		closeClient();
		openAndRun(second, "e48", url);
		final JDialog pane = showing(w -> "Update Model(s)".equals(w.getTitle()) && w != cancelled);
		for (String row : new String[] {"Bill :Class", "Name"}) {
			SwingUtilities.invokeAndWait(() -> {
				JTree tree = (JTree) find(pane, JTree.class, null);
				for (int r = 0; r < tree.getRowCount(); r++) {
					tree.expandRow(r);
					if (row.equals(String.valueOf(tree.getPathForRow(r).getLastPathComponent()))) {
						tree.setSelectionRow(r);
					}
				}
			});
			SwingUtilities.invokeAndWait(() -> showingButton(pane, "Revert").doClick());
		}
		SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(pane, AbstractButton.class, "OK")).doClick());
		// the window opens the updated copy again
		final String[] name = new String[1];
		for (int i = 0; i < 100 && !"Invoice".equals(name[0]); i++) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> {
				Project2 opened = WorkbenchStarter.getActions().getProject();
				app.model.ModelElement3 order = opened == null ? null : opened.getRepository().findElementById(orderId);
				name[0] = order == null ? null : order.getName();
			});
		}
		org.junit.Assert.assertEquals("Invoice", name[0]);
		closeClient();
	}

	/**
	 * Rounds of conflicting renames met by Teamwork, Update in the window over a copy updated before:
	 * Revert takes the other user's name into the model and the project file, Overwrite keeps this
	 * copy's, and Teamwork, Commit then sends the next revision, after two updates as after one, its
	 * change record holding the attribute that the copy added. A copy a revision behind lists each
	 * attribute that the next commit added to the class once in its Update pane.
	 */
	@Test
	public void windowUpdatedCopysConflictsOverwrittenThenRevertedAreCommitted() throws Exception {
		File repository = home.newFolder("rounds-repository");
		org.junit.Assume.assumeTrue(new ProcessBuilder("svnadmin", "create", repository.getPath()).start().waitFor() == 0);
		final String url = "file://" + repository.getPath();
		File ann = home.newFolder("rounds-ann");
		asUser(ann);
		File copy = new File(home.newFolder("rounds-copy"), "Shop.vpp");
		ProjectContext context = new ProjectContext();
		final String orderId = importAndCheckOut(context, url, "rounds-source", copy);
		RemoteItem project = new ProjectFiles(context).getProjects()[0];
		File second = new File(home.newFolder("rounds-second"), "Shop.vpp");
		checkOutAsBob(url, project, second);
		// Ann's Invoice is revision 2, which Bob's update takes in
		commitAs(ann, context, project, copy, orderId, "Invoice", 0);
		openAndRun(second, "e48", url);
		final JDialog first = showing(w -> "Update Model(s)".equals(w.getTitle()));
		SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(first, AbstractButton.class, "OK")).doClick());
		org.junit.Assert.assertEquals("Invoice", updatedName(second, orderId, "Invoice"));
		closeClient();
		// Ann's Bill against Bob's Receipt, reverted, and Ann's Note against Bob's Memo, overwritten, in
		// two updates before a commit; then Ann's Tag against Bob's Card, reverted
		commitAs(ann, context, project, copy, orderId, "Bill", 0);
		resolve(second, orderId, url, "Receipt", "Revert", "Bill", false);
		commitAs(ann, context, project, copy, orderId, "Note", 0);
		String qty = resolve(second, orderId, url, "Memo", "Overwrite", "Memo", true);
		org.junit.Assert.assertEquals("5", youngest(repository, "5"));
		File record = new File(home.getRoot(), "rounds-r5.mmh");
		assertTrue(new ProcessBuilder("svn", "export", url + "/Shop/Shop.mmh", record.getPath()).start().waitFor() == 0);
		try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(record)) {
			assertTrue(new String(zip.getInputStream(zip.getEntry("histories")).readAllBytes()).contains(qty));
			assertTrue(zip.getEntry("model/" + qty) != null);
		}
		// the revision's model lists each added attribute under its class, none at the root
		File head = new File(home.getRoot(), "rounds-r5.vpp");
		assertTrue(new ProcessBuilder("svn", "export", url + "/Shop/Shop.vpp", head.getPath()).start().waitFor() == 0);
		try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(head)) {
			assertFalse(new String(zip.getInputStream(zip.getEntry("model/.modelIndices")).readAllBytes()).contains("Attribute"));
		}
		closeClient();
		commitAs(ann, context, project, copy, orderId, "Tag", 4);
		resolve(second, orderId, url, "Card", "Revert", "Tag", true);
		org.junit.Assert.assertEquals("7", youngest(repository, "7"));
		closeClient();
		// Bob adds two attributes to the class and commits them; a copy checked out at revision 7 takes
		// them in with Teamwork, Update, whose pane lists each once under the class
		SwingUtilities.invokeAndWait(() -> {
			ModelElement3 tag = WorkbenchStarter.getActions().getProject().getRepository().findElementById(orderId);
			tag.createChild("Attribute", "price");
			tag.createChild("Attribute", "weight");
			WorkbenchStarter.getActions().getItem("b3").activate();
		});
		commitInWindow(url, "attributes");
		org.junit.Assert.assertEquals("8", youngest(repository, "8"));
		closeClient();
		File third = new File(home.newFolder("rounds-third"), "Shop.vpp");
		checkOutAsBob(url, project, third, 7);
		openAndRun(third, "e48", url);
		java.util.List<String> rows = rows(showing(w -> "Update Model(s)".equals(w.getTitle())));
		for (String attribute : new String[] {"price", "weight"}) {
			org.junit.Assert.assertEquals(rows.toString(), 1, rows.stream().filter(r -> r.endsWith("Tag :Class, " + attribute + " :Attribute]")).count());
		}
		closeClient();
	}

	/** Ann, her copy updated first from revision from (0: not updated), renames the class and commits it. */
	private static void commitAs(File ann, ProjectContext context, RemoteItem project, File copy, String id, String name,
			int from) throws Exception {
		asUser(ann);
		project.setLocalPath(copy.getAbsolutePath());
		if (from > 0) {
			project.setRevisionNumber(from);
			ProjectHost host = new ProjectHost(0, null);
			assertTrue(host.openProject(copy.getPath(), false));
			context.setClientService(new HostProjectStore(host, null));
			app.checkin.serial.ProjectUpdateResult update = new ProjectFiles(context).prepareUpdate(project, null, new app.branch.EmptyListener());
			org.junit.Assert.assertNull(update.getErrorMessage(), update.getErrorMessage());
			assertTrue(new ProjectFiles(context).applyUpdate(project, update, null, new app.branch.EmptyListener()) != null);
		}
		rename(copy, id, name);
		app.vcs.model.ItemContext preparation = new ProjectFiles(context).prepareCommit(project, false, false, false,
				false, true, true, null, new app.branch.EmptyListener());
		assertTrue(new ProjectFiles(context).commit(project, preparation, name, new app.branch.EmptyListener(), false, null).isSuccess());
		asUser(home.getRoot());
	}

	/**
	 * Bob renames the class in the window's copy, adds a class with an attribute and saves it;
	 * Teamwork, Update's button on the conflicting class and its name, then OK, leaves the expected
	 * name in the model and the project file beside the added class; Teamwork, Commit sends it if
	 * commit. The attribute's id.
	 */
	private static String resolve(File second, String id, String url, String mine, String button, String expected,
			boolean commit) throws Exception {
		final String[] added = new String[2];
		SwingUtilities.invokeAndWait(() -> {
			ModelElement3 line = WorkbenchStarter.getActions().getProject().getRepository().createElement("Class", mine + "Line");
			added[0] = line.getId();
			added[1] = line.createChild("Attribute", "qty").getId();
			WorkbenchStarter.getActions().getProject().getRepository().findElementById(id).setName(mine);
			WorkbenchStarter.getActions().getItem("b3").activate();
		});
		run("e48", url);
		final JDialog pane = showing(w -> "Update Model(s)".equals(w.getTitle()));
		java.util.List<String> rows = rows(pane);
		// each change has one row: the added attribute once under its class
		org.junit.Assert.assertEquals(rows.toString(), new java.util.HashSet<String>(rows).size(), rows.size());
		for (String row : new String[] {mine + " :Class", "Name"}) {
			SwingUtilities.invokeAndWait(() -> {
				JTree tree = (JTree) find(pane, JTree.class, null);
				for (int r = 0; r < tree.getRowCount(); r++) {
					tree.expandRow(r);
					if (row.equals(String.valueOf(tree.getPathForRow(r).getLastPathComponent()))) {
						tree.setSelectionRow(r);
					}
				}
			});
			SwingUtilities.invokeAndWait(() -> showingButton(pane, button).doClick());
		}
		SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(pane, AbstractButton.class, "OK")).doClick());
		org.junit.Assert.assertEquals(expected, updatedName(second, id, expected));
		Project2 file = new Project2();
		assertTrue(file.open(second, false));
		org.junit.Assert.assertEquals(expected, file.getRepository().findElementById(id).getName());
		org.junit.Assert.assertEquals(mine + "Line", file.getRepository().findElementById(added[0]).getName());
		file.close();
		// the file names the class alike in every entry: the model and the model entries the merge wrote
		try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(second)) {
			for (java.util.zip.ZipEntry entry : java.util.Collections.list(zip.entries())) {
				String text = new String(zip.getInputStream(entry).readAllBytes());
				assertFalse(entry.getName(), !mine.equals(expected) && text.contains('"' + mine + '"'));
			}
		}
		closeClient();
		if (!commit) {
			return added[1];
		}
		commitInWindow(url, expected);
		return added[1];
	}

	/** Teamwork, Commit from the window with the comment given, then OK in the Commit pane. */
	private static void commitInWindow(String url, String comment) throws Exception {
		run("e19", url);
		final JDialog commentDialog = showing(w -> find(w, JTextArea.class, null) != null && "Commit Project".equals(w.getTitle()));
		SwingUtilities.invokeAndWait(() -> {
			((JTextArea) find(commentDialog, JTextArea.class, null)).setText(comment);
			((AbstractButton) find(commentDialog, AbstractButton.class, "OK")).doClick();
		});
		final JDialog commitPane = showing(w -> "Commit Model(s)".equals(w.getTitle()));
		SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(commitPane, AbstractButton.class, "OK")).doClick());
	}

	/** The paths of the pane's tree rows, each row expanded. */
	private static java.util.List<String> rows(JDialog pane) throws Exception {
		final java.util.List<String> rows = new java.util.ArrayList<String>();
		SwingUtilities.invokeAndWait(() -> {
			JTree tree = (JTree) find(pane, JTree.class, null);
			for (int r = 0; r < tree.getRowCount(); r++) {
				tree.expandRow(r);
				rows.add(String.valueOf(tree.getPathForRow(r)));
			}
		});
		return rows;
	}

	/** The class's name in the project the window opens again from the copy once it is the one expected, or after 10 seconds. */
	private static String updatedName(File copy, String id, String expected) throws Exception {
		final String[] name = new String[1];
		for (int i = 0; i < 100 && !expected.equals(name[0]); i++) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> {
				Project2 opened = WorkbenchStarter.getActions().getProject();
				ModelElement3 element = opened == null || !copy.equals(opened.getFile()) ? null : opened.getRepository().findElementById(id);
				name[0] = element == null ? null : element.getName();
			});
		}
		return name[0];
	}

	/**
	 * Teamwork, Revert Local from the window of a copy whose class was renamed: after the Subversion
	 * login, Yes to the question puts the checked-out project back, and the window opens it with the
	 * class under its checked-out name.
	 */
	@Test
	public void windowRevertLocalPutsTheCheckedOutNameBack() throws Exception {
		File repository = home.newFolder("revert-repository");
		org.junit.Assume.assumeTrue(new ProcessBuilder("svnadmin", "create", repository.getPath()).start().waitFor() == 0);
		final String url = "file://" + repository.getPath();
		asUser(home.getRoot());
		File copy = new File(home.newFolder("revert-copy"), "Shop.vpp");
		final String orderId = importAndCheckOut(new ProjectContext(), url, "revert-source", copy);
		rename(copy, orderId, "Bill");
		openAndRun(copy, "e50", url);
		final JDialog question = showing(w -> "Revert Project".equals(w.getTitle()));
		SwingUtilities.invokeLater(() -> ((AbstractButton) find(question, AbstractButton.class, "Yes")).doClick());
		final String[] name = new String[1];
		for (int i = 0; i < 100 && !"Order".equals(name[0]); i++) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> {
				Project2 project = WorkbenchStarter.getActions().getProject();
				app.model.ModelElement3 order = project == null ? null : project.getRepository().findElementById(orderId);
				name[0] = order == null ? null : order.getName();
			});
		}
		org.junit.Assert.assertEquals("Order", name[0]);
		closeClient();
	}

	/**
	 * Teamwork, Commit from the window of an unchanged copy whose project was committed to version
	 * 3: the copy is in the current format, so the commit saves it once, before login and
	 * its own save, and answers that nothing has changed.
	 */
	@Test
	public void windowCommitOfAnUnchangedCopyAtVersion3SavesItNoMore() throws Exception {
		File repository = home.newFolder("version-repository");
		org.junit.Assume.assumeTrue(new ProcessBuilder("svnadmin", "create", repository.getPath()).start().waitFor() == 0);
		final String url = "file://" + repository.getPath();
		asUser(home.newFolder("version-ann"));
		File copy = new File(home.newFolder("version-copy"), "Shop.vpp");
		ProjectContext context = new ProjectContext();
		String orderId = importAndCheckOut(context, url, "version-source", copy);
		RemoteItem project = new ProjectFiles(context).getProjects()[0];
		project.setLocalPath(copy.getAbsolutePath());
		for (String name : new String[] {"Draft", "Invoice"}) {
			rename(copy, orderId, name);
			app.vcs.model.ItemContext preparation = new ProjectFiles(context).prepareCommit(project, false, false, false,
					false, true, true, null, new app.branch.EmptyListener());
			assertTrue(new ProjectFiles(context).commit(project, preparation, "rename", new app.branch.EmptyListener(), false, null).isSuccess());
		}
		// Bob checks out his copy at revision 3 and commits it from the window unchanged
		File second = new File(home.newFolder("version-second"), "Shop.vpp");
		checkOutAsBob(url, project, second);
		org.junit.Assert.assertEquals(3, app.project.VersionReader.read(second).getVersion());
		open(second);
		final int[] saves = new int[1];
		SwingUtilities.invokeAndWait(() -> WorkbenchStarter.getActions().getProject().addListener(new app.project.DiagramObserver() {
			public void onProjectSaved(Project2 saved) {
				saves[0]++;
			}
		}));
		run("e19", url);
		final JDialog message = showing(w -> find(w, javax.swing.JOptionPane.class, null) != null);
		org.junit.Assert.assertEquals("Nothing has changed since the last commit.",
				((javax.swing.JOptionPane) find(message, javax.swing.JOptionPane.class, null)).getMessage());
		org.junit.Assert.assertEquals(2, saves[0]);
		closeClient();
	}

	/**
	 * Teamwork, Open Teamwork Client over a copy that another user's commit left behind: the
	 * project's Revisions tab lists revision 2 with its comment and the class it renamed.
	 */
	@Test
	public void windowClientRevisionsListTheOtherCommitsRenamedClass() throws Exception {
		final JDialog client = clientAfterAnotherCommit("history");
		SwingUtilities.invokeAndWait(() -> ((javax.swing.JTabbedPane) find(client, javax.swing.JTabbedPane.class, null)).setSelectedIndex(1));
		final StringBuilder shown = new StringBuilder();
		SwingUtilities.invokeAndWait(() -> {
			((javax.swing.JTable) find(client, javax.swing.JTable.class, null)).setRowSelectionInterval(0, 0);
			cells(client, shown);
		});
		assertTrue(shown.toString(), shown.toString().contains("2 ann ") && shown.toString().contains(" Invoice "));
		closeClient();
	}

	/**
	 * In the Teamwork Client over that copy, Check Update tells of the other user's revision 2,
	 * and the project's Update lists the renamed class and takes it into the copy.
	 */
	@Test
	public void windowClientCheckUpdateTellsOfTheOtherCommitAndUpdateTakesItIn() throws Exception {
		final JDialog client = clientAfterAnotherCommit("notify");
		SwingUtilities.invokeLater(() -> {
			for (Component item : client.getJMenuBar().getMenu(1).getMenuComponents()) {
				if (item instanceof AbstractButton && "Check Update".equals(((AbstractButton) item).getText())) {
					((AbstractButton) item).doClick();
				}
			}
		});
		final StringBuilder shown = new StringBuilder();
		for (int i = 0; i < 50 && !shown.toString().contains("The project latest version is 2."); i++) {
			Thread.sleep(100);
			shown.setLength(0);
			SwingUtilities.invokeAndWait(() -> cells(client, shown));
		}
		assertTrue(shown.toString(), shown.toString().contains("The project latest version is 2."));
		SwingUtilities.invokeLater(() -> ((AbstractButton) find(client, AbstractButton.class, "Update")).doClick());
		final JDialog pane = showing(w -> "Update Model(s)".equals(w.getTitle()));
		SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(pane, AbstractButton.class, "OK")).doClick());
		File second = new File(home.getRoot(), "notify-second/Shop.vpp");
		String model = "";
		for (int i = 0; i < 100 && !model.contains("Invoice"); i++) {
			Thread.sleep(100);
			try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(second)) {
				model = new String(zip.getInputStream(zip.getEntry("project/model.xml")).readAllBytes());
			} catch (Exception notYet) {
				model = "";
			}
		}
		assertTrue(model, model.contains("Invoice"));
		closeClient();
	}

	/**
	 * A checked-out copy opened with File, Open Project is a teamwork project: the navigator's menu
	 * of its class diagram offers Teamwork, Commit and Visual History, that of the project Update.
	 */
	@Test
	public void windowCheckedOutCopysDiagramMenuOffersCommitAndVisualHistory() throws Exception {
		openCheckedOutCopy("menu");
		final java.util.List<String> items = new java.util.ArrayList<String>();
		SwingUtilities.invokeAndWait(() -> {
			for (javax.swing.JMenuItem item : diagramMenu()) {
				items.add(item.getText() + " " + item.isEnabled());
			}
			javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
		});
		assertTrue(items.toString(), items.contains("Commit... true") && items.contains("Visual History... true"));
		// the menu of the project offers Teamwork, Update
		items.clear();
		SwingUtilities.invokeAndWait(() -> {
			for (javax.swing.JMenuItem item : menu(app.diagram.DiagramModel2.class)) {
				for (Component sub : item instanceof javax.swing.JMenu ? ((javax.swing.JMenu) item).getMenuComponents() : new Component[0]) {
					items.add(sub instanceof javax.swing.JMenuItem ? ((javax.swing.JMenuItem) sub).getText() + " " + sub.isEnabled() : "");
				}
			}
			javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
		});
		assertTrue(items.toString(), items.contains("Update true"));
		closeClient();
	}

	/**
	 * The Teamwork submenu of the navigator's diagram menu of a checked-out copy: its Visual History
	 * opens the history of the diagram open in the window, as the window's Teamwork, Visual History
	 * does; the copy is on no team server, so it says that the history needs one.
	 */
	@Test
	public void windowCheckedOutCopysTeamworkSubmenuVisualHistorySaysItNeedsTheServer() throws Exception {
		openCheckedOutCopy("submenu");
		SwingUtilities.invokeAndWait(() -> {
			for (javax.swing.JMenuItem item : diagramMenu()) {
				for (Component c : item instanceof javax.swing.JMenu ? ((javax.swing.JMenu) item).getMenuComponents() : new Component[0]) {
					if (c instanceof javax.swing.JMenuItem && "Visual History...".equals(((javax.swing.JMenuItem) c).getText())) {
						SwingUtilities.invokeLater(() -> ((javax.swing.JMenuItem) c).doClick());
					}
				}
			}
			javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
		});
		final JDialog message = showing(w -> "Visual History".equals(w.getTitle()));
		final StringBuilder text = new StringBuilder();
		SwingUtilities.invokeAndWait(() -> cells(message, text));
		assertTrue(text.toString(), text.toString().contains("connection with server is active"));
		closeClient();
	}

	/**
	 * The Diagram Navigator's Diagram Hierarchy (PopupMenusTest.diagramHierarchyMenu) over a
	 * checked-out copy: a package's Teamwork, Commit asks to log in to the team server.
	 */
	@Test
	public void windowCheckedOutCopysDiagramHierarchyCommitAsksToLogIn() throws Exception {
		openCheckedOutCopy("hierarchy");
		final javax.swing.JFrame toolWindow = new javax.swing.JFrame();
		SwingUtilities.invokeAndWait(() -> {
			WorkbenchStarter.getActions().getProject().getRepository().createElement("Package", "stock");
			javax.swing.JPopupMenu menu = v.workbench.PopupMenusTest.diagramHierarchyMenu(toolWindow);
			for (Component c : menu.getComponents()) {
				if (c instanceof javax.swing.JMenuItem && "Commit...".equals(((javax.swing.JMenuItem) c).getText())) {
					SwingUtilities.invokeLater(((javax.swing.JMenuItem) c)::doClick);
				}
			}
			menu.setVisible(false);
		});
		final JDialog login = showing(w -> "Login".equals(w.getTitle()));
		SwingUtilities.invokeAndWait(() -> {
			login.dispose();
			toolWindow.dispose();
		});
		closeClient();
	}

	/** A copy of Shop imported by Ann and checked out, opened with File, Open Project. */
	private static void openCheckedOutCopy(String folder) throws Exception {
		File repository = home.newFolder(folder + "-repository");
		org.junit.Assume.assumeTrue(new ProcessBuilder("svnadmin", "create", repository.getPath()).start().waitFor() == 0);
		// imported by Ann, so that the workbench's client settings list no more projects
		asUser(home.newFolder(folder + "-ann"));
		File copy = new File(home.newFolder(folder + "-copy"), "Shop.vpp");
		importAndCheckOut(new ProjectContext(), "file://" + repository.getPath(), folder + "-source", copy);
		asUser(home.getRoot());
		open(copy);
		for (int i = 0; i < 100 && !copy.equals(WorkbenchStarter.getActions().getProject().getFile()); i++) {
			Thread.sleep(100);
		}
	}

	/** The items of the navigator's menu of the open project's class diagram, the menu showing (on the event thread). */
	private static java.util.List<javax.swing.JMenuItem> diagramMenu() {
		return menu(Diagram2.class);
	}

	/** The items of the menu that the navigator's first node of the kind shows. */
	private static java.util.List<javax.swing.JMenuItem> menu(Class<?> kind) {
		WorkbenchStarter.getActions().getItem("a3").activate();
		WorkbenchStarter.getActions().refresh();
		JTree tree = (JTree) find(WorkbenchStarter.getWindow(), app.diagram.tree.EvneRen.class, null);
		Component tab = tree;
		while (!(tab.getParent() instanceof javax.swing.JTabbedPane)) {
			tab = tab.getParent();
		}
		((javax.swing.JTabbedPane) tab.getParent()).setSelectedComponent(tab);
		WorkbenchStarter.getWindow().validate();
		for (int r = 0; r < tree.getRowCount(); r++) {
			tree.expandRow(r);
			if (kind.isInstance(((app.diagram.tree.ModelTreeNode) tree.getPathForRow(r).getLastPathComponent()).getUserObject())) {
				java.awt.Rectangle at = tree.getRowBounds(r);
				tree.dispatchEvent(new java.awt.event.MouseEvent(tree, java.awt.event.MouseEvent.MOUSE_PRESSED, 0,
						java.awt.event.InputEvent.BUTTON3_DOWN_MASK, at.x + 5, at.y + 3, 1, true, java.awt.event.MouseEvent.BUTTON3));
				break;
			}
		}
		java.util.List<javax.swing.JMenuItem> items = new java.util.ArrayList<javax.swing.JMenuItem>();
		for (Window w : Window.getWindows()) {
			menuItems(w, items);
		}
		return items;
	}

	/**
	 * Teamwork, Update from the window of a copy checked out before another user gave its class a
	 * stereotype and committed it: OK takes the revision in, and the window opens the copy again
	 * with the stereotype applied to the class.
	 */
	@Test
	public void windowUpdateTakesInTheStereotypeTheOtherCopyCommitted() throws Exception {
		File repository = home.newFolder("stereotype-repository");
		org.junit.Assume.assumeTrue(new ProcessBuilder("svnadmin", "create", repository.getPath()).start().waitFor() == 0);
		final String url = "file://" + repository.getPath();
		File ann = home.newFolder("stereotype-ann");
		asUser(ann);
		File copy = new File(home.newFolder("stereotype-copy"), "Shop.vpp");
		ProjectContext context = new ProjectContext();
		final String orderId = importAndCheckOut(context, url, "stereotype-source", copy);
		RemoteItem project = new ProjectFiles(context).getProjects()[0];
		File second = new File(home.newFolder("stereotype-second"), "Shop.vpp");
		checkOutAsBob(url, project, second);
		asUser(ann);
		project.setLocalPath(copy.getAbsolutePath());
		Project2 opened = new Project2();
		assertTrue(opened.open(copy, false));
		((app.model.StereotypeProperty) opened.getRepository().findElementById(orderId).getModelPropertyByName("stereotypes"))
				.addStereotype("entity", opened.getRepository());
		assertTrue(opened.save(null));
		opened.close();
		app.vcs.model.ItemContext preparation = new ProjectFiles(context).prepareCommit(project, false, false, false,
				false, true, true, null, new app.branch.EmptyListener());
		assertTrue(new ProjectFiles(context).commit(project, preparation, "entity", new app.branch.EmptyListener(), false, null).isSuccess());
		asUser(home.getRoot());
		openAndRun(second, "e48", url);
		final JDialog pane = showing(w -> "Update Model(s)".equals(w.getTitle()));
		SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(pane, AbstractButton.class, "OK")).doClick());
		final boolean[] applied = new boolean[1];
		for (int i = 0; i < 100 && !applied[0]; i++) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> {
				Project2 updated = WorkbenchStarter.getActions().getProject();
				ModelElement3 order = updated == null ? null : updated.getRepository().findElementById(orderId);
				applied[0] = order != null && order.getStereotypes(false) != null && order.getStereotypes(false).hasStereotype("entity");
			});
		}
		assertTrue(applied[0]);
		closeClient();
	}

	/** The items of the popup menus showing. */
	private static void menuItems(Container container, java.util.List<javax.swing.JMenuItem> items) {
		for (Component c : container.getComponents()) {
			if (c instanceof javax.swing.JMenuItem && c.isShowing() && c.getParent() instanceof javax.swing.JPopupMenu) {
				items.add((javax.swing.JMenuItem) c);
			} else if (c instanceof Container) {
				menuItems((Container) c, items);
			}
		}
	}

	/**
	 * Ann imports Shop, Bob checks out his copy (folder-second), Ann renames the class Invoice and
	 * commits it as revision 2; Bob's copy opened in the workbench, Teamwork, Open Teamwork Client,
	 * its project selected.
	 */
	private static JDialog clientAfterAnotherCommit(String folder) throws Exception {
		File repository = home.newFolder(folder + "-repository");
		org.junit.Assume.assumeTrue(new ProcessBuilder("svnadmin", "create", repository.getPath()).start().waitFor() == 0);
		final String url = "file://" + repository.getPath();
		File ann = home.newFolder(folder + "-ann");
		asUser(ann);
		File copy = new File(home.newFolder(folder + "-copy"), "Shop.vpp");
		ProjectContext context = new ProjectContext();
		String orderId = importAndCheckOut(context, url, folder + "-source", copy);
		RemoteItem project = new ProjectFiles(context).getProjects()[0];
		File second = new File(home.newFolder(folder + "-second"), "Shop.vpp");
		checkOutAsBob(url, project, second);
		asUser(ann);
		project.setLocalPath(copy.getAbsolutePath());
		rename(copy, orderId, "Invoice");
		app.vcs.model.ItemContext preparation = new ProjectFiles(context).prepareCommit(project, false, false, false,
				false, true, true, null, new app.branch.EmptyListener());
		assertTrue(new ProjectFiles(context).commit(project, preparation, "invoice", new app.branch.EmptyListener(), false, null).isSuccess());
		asUser(home.getRoot());
		openAndRun(second, "e18", url);
		final JDialog client = showing(w -> w.getTitle() != null && w.getTitle().startsWith("Teamwork Client"));
		SwingUtilities.invokeAndWait(() -> ((javax.swing.JList<?>) find(client, javax.swing.JList.class, null)).setSelectedIndex(0));
		return client;
	}

	private static void closeClient() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog) {
					w.dispose();
				}
			}
		});
		SwingUtilities.invokeAndWait(() -> WorkbenchStarter.getActions().getItem("e96").activate());
	}

	/** The cells of every table and the labels showing, each followed by a space. */
	private static void cells(Container container, StringBuilder cells) {
		for (Component c : container.getComponents()) {
			if (c instanceof javax.swing.JLabel && c.isShowing()) {
				cells.append(((javax.swing.JLabel) c).getText()).append(' ');
			} else if (c instanceof javax.swing.JTable && c.isShowing()) {
				javax.swing.JTable table = (javax.swing.JTable) c;
				for (int r = 0; r < table.getRowCount(); r++) {
					for (int col = 0; col < table.getColumnCount(); col++) {
						cells.append(table.getValueAt(r, col)).append(' ');
					}
				}
			} else if (c instanceof Container) {
				cells((Container) c, cells);
			}
		}
	}

	/** Bob, with the client settings of the workbench's home, checks out his copy of the project at revision 1. */
	private static void checkOutAsBob(String url, RemoteItem project, File second) throws Exception {
		checkOutAsBob(url, project, second, -1);
	}

	/** The same at the revision given (-1: the latest), the copy the workbench then works on. */
	private static void checkOutAsBob(String url, RemoteItem project, File second, int revision) throws Exception {
		asUser(home.getRoot());
		ProjectContext bobs = new ProjectContext();
		bobs.setClientService(new HostProjectStore(new ProjectHost(0, null), null));
		ConnectionSettings settings = new ProjectFiles(bobs).loadOrCreateProjectInfo();
		settings.setRetries(1);
		settings.setSalt("bob");
		settings.setLocale(url);
		assertTrue(new ProjectFiles(bobs).connectProject(settings, null).isSuccess());
		new ProjectFiles(bobs).addProject(project);
		project.setLocalPath(second.getAbsolutePath());
		assertTrue(new ProjectFiles(bobs).checkoutProject(project, revision).isSuccess());
		new ProjectFiles(bobs).persistProjectInfo();
	}

	private static void asUser(File userHome) {
		System.setProperty("app.user.home", userHome.getPath());
		app.settings2.WorkspaceManager.currentWorkspace = null;
		app.settings2.WorkspaceManager.workspaceDirs = null;
	}

	private static void rename(File copy, String id, String name) {
		Project2 opened = new Project2();
		assertTrue(opened.open(copy, false));
		opened.getRepository().findElementById(id).setName(name);
		assertTrue(opened.save(null));
		opened.close();
	}

	private static AbstractButton showingButton(Container container, String text) {
		for (Component c : container.getComponents()) {
			if (c instanceof AbstractButton && c.isShowing() && text.equals(((AbstractButton) c).getText())) {
				return (AbstractButton) c;
			}
			AbstractButton found = c instanceof Container ? showingButton((Container) c, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Teamwork, Switch to the project file at url; waits until the copy is written and answers whether its model names Invoice. */
	private static boolean switchTo(final String url) throws Exception {
		final File before = WorkbenchStarter.getActions().getProject().getFile();
		final long written = before.lastModified();
		SwingUtilities.invokeLater(() -> WorkbenchStarter.getActions().getItem("e54").activate());
		final JDialog to = showing(w -> "Switch to".equals(w.getTitle()));
		SwingUtilities.invokeAndWait(() -> {
			java.util.List<JTextField> fields = new java.util.ArrayList<JTextField>();
			textFields(to, fields);
			fields.get(0).setText(url);
		});
		SwingUtilities.invokeLater(() -> ((AbstractButton) find(to, AbstractButton.class, "OK")).doClick());
		final File[] copy = new File[1];
		for (int i = 0; i < 100 && (copy[0] == null || copy[0].equals(before) && copy[0].lastModified() == written); i++) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> {
				Project2 project = WorkbenchStarter.getActions().getProject();
				copy[0] = project == null ? null : project.getFile();
			});
		}
		Thread.sleep(500);
		try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(copy[0])) {
			return new String(zip.getInputStream(zip.getEntry("project/model.xml")).readAllBytes()).contains("Invoice");
		}
	}

	/**
	 * Shop with class Order, imported to the repository at url through the Teamwork client's
	 * import dialog and checked out into copy; the class's id.
	 */
	private static String importAndCheckOut(ProjectContext context, String url, String folder, File copy) throws Exception {
		app.settings2.WorkspaceManager.currentWorkspace = null;
		app.settings2.WorkspaceManager.workspaceDirs = null;
		File source = new File(home.newFolder(folder), "Shop.vpp");
		Project2 shop = new Project2();
		String orderId = shop.getRepository().createElement("Class", "Order").getId();
		assertTrue(shop.saveAs(source));
		context.setClientService(new HostProjectStore(new ProjectHost(0, null), null));
		ConnectionSettings settings = new ProjectFiles(context).loadOrCreateProjectInfo();
		settings.setRetries(1);
		settings.setSalt("ann");
		settings.setLocale(url);
		assertTrue(new ProjectFiles(context).connectProject(settings, null).isSuccess());
		TreeDialogHost dialog = DialogFactory.getInstance().createDialog(context, "Shop", false);
		final JTree repositories = (JTree) find(dialog.getDialog(), JTree.class, null);
		// the client's settings may list an earlier test's repository: the one logged in to is chosen, once
		// the background refresh has put in its loaded rows (they replace the first rows and their selection)
		final int[] row = { -1 };
		for (int i = 0; i < 100 && row[0] < 0; i++) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> {
				for (int r = 0; r < repositories.getRowCount(); r++) {
					Object node = repositories.getPathForRow(r).getLastPathComponent();
					row[0] = url.equals(node.toString()) && ((app.midavex.RepositoryTreeNode) node).isLoaded() ? r : row[0];
				}
				if (row[0] >= 0) {
					repositories.setSelectionRow(row[0]);
				}
			});
		}
		app.vcs.model.ItemConstants items = dialog.getItems();
		items.setLabel(source.getPath());
		RemoteItem project = new ProjectFiles(context).createProject(items).getItem();
		dialog.getDialog().dispose();
		project.setLocalPath(copy.getAbsolutePath());
		assertTrue(new ProjectFiles(context).checkoutProject(project, -1).isSuccess());
		return orderId;
	}

	/** Opens the copy with File, Open Project, runs the Teamwork item and logs in to the Subversion repository at url. */
	private static void openAndRun(final File copy, final String item, final String url) throws Exception {
		open(copy);
		run(item, url);
	}

	private static void open(final File copy) throws Exception {
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		SwingUtilities.invokeLater(() -> WorkbenchStarter.getActions().getItem("b1").activate());
		final JFileChooser chooser = (JFileChooser) find(showing(w -> find(w, JFileChooser.class, null) != null), JFileChooser.class, null);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(copy);
			chooser.approveSelection();
		});
	}

	private static void run(final String item, final String url) throws Exception {
		SwingUtilities.invokeLater(() -> WorkbenchStarter.getActions().getItem(item).activate());
		final JDialog login = showing(w -> find(w, AbstractButton.class, "Login") != null);
		SwingUtilities.invokeAndWait(() -> {
			((javax.swing.JComboBox<?>) find(login, javax.swing.JComboBox.class, null)).setSelectedIndex(2);
			java.util.List<JTextField> fields = new java.util.ArrayList<JTextField>();
			textFields(login, fields);
			fields.get(0).setText("ann");
			fields.get(1).setText("secret");
			fields.get(2).setText(url);
			((AbstractButton) find(login, AbstractButton.class, "Login")).doClick();
		});
	}

	/** The dialog showing that the test accepts, waited for. */
	private static JDialog showing(java.util.function.Predicate<JDialog> wanted) throws Exception {
		for (int i = 0; i < 300; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && wanted.test((JDialog) w)) {
					return (JDialog) w;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no such dialog");
	}

	private static void textFields(Container container, java.util.List<JTextField> fields) {
		for (Component c : container.getComponents()) {
			if (c instanceof JTextField && c.isShowing()) {
				fields.add((JTextField) c);
			} else if (c instanceof Container) {
				textFields((Container) c, fields);
			}
		}
	}

	private static Component find(Container container, Class<?> type, String text) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
				return c;
			}
			if (c instanceof Container) {
				Component found = find((Container) c, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The repository's youngest revision once it is the one expected, or as it stands after 10 seconds. */
	private static String youngest(File repository, String expected) throws Exception {
		String youngest = "";
		for (int i = 0; i < 100 && !youngest.equals(expected); i++) {
			Thread.sleep(100);
			Process look = new ProcessBuilder("svnlook", "youngest", repository.getPath()).start();
			youngest = new String(look.getInputStream().readAllBytes()).trim();
			look.waitFor();
		}
		return youngest;
	}
}
