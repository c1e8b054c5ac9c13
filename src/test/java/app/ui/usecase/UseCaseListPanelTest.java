package app.ui.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.actions.ActionRouter;
import app.editor.EditorUtil;
import app.model.UseCase3;
import app.project.Project2;
import app.routing.RemoveUseCaseEntryCommand;
import v.workbench.WorkbenchStarter;

public class UseCaseListPanelTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	/**
	 * Tools, UeXceler lists the use cases of the workbench's project, each given its entry when the
	 * list opens, sorted by name; selecting one shows it in the editor beside the list.
	 */
	@Test
	public void ueXcelerListsTheProjectsUseCasesAndEditsTheSelectedOne() throws Exception {
		start();
		final UseCaseListPanel[] panel = new UseCaseListPanel[1];
		final UseCase3[] useCases = new UseCase3[2];
		SwingUtilities.invokeAndWait(() -> {
			WorkbenchStarter.getActions().getItem("a1").activate();
			Project2 project = WorkbenchStarter.getActions().getProject();
			useCases[0] = useCase(project, "Withdraw Cash");
			useCases[1] = useCase(project, "Check Balance");
			WorkbenchStarter.getActions().getItem("e92").activate();
			panel[0] = find(WorkbenchStarter.getWindow(), UseCaseListPanel.class);
		});
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(2, panel[0].getUseCaseList().getModel().getSize());
			assertEquals("Check Balance", panel[0].getUseCaseList().getModel().getElementAt(0).toString());
			panel[0].getUseCaseList().setSelectedIndex(1);
			assertSame(useCases[0], find(panel[0], EditorUtil.class).getModelElement());
			assertEquals("Withdraw Cash", panel[0].getEditorTitle());
		});
	}

	/**
	 * New Use Case on the list ("createUseCase") asks for the name in place of the editor; Enter
	 * adds the use case to the model, gives it its entry and selects it in the list.
	 */
	@Test
	public void newUseCaseIsNamedAddedAndSelected() throws Exception {
		start();
		final UseCaseListPanel[] panel = new UseCaseListPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			WorkbenchStarter.getActions().getItem("a1").activate();
			useCase(WorkbenchStarter.getActions().getProject(), "Withdraw Cash");
			WorkbenchStarter.getActions().getItem("e92").activate();
			panel[0] = find(WorkbenchStarter.getWindow(), UseCaseListPanel.class);
			ActionRouter.getInstance().route("createUseCase");
			NewUseCasePanel prompt = find(panel[0], NewUseCasePanel.class);
			prompt.nameField.setText("Deposit");
			prompt.keyPressed(new KeyEvent(prompt.nameField, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		});
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(2, panel[0].getUseCaseList().getModel().getSize());
			assertEquals("Deposit", panel[0].getUseCaseList().getSelectedValue().toString());
			assertEquals("Deposit", panel[0].getEditorTitle());
		});
	}

	/** Delete Use Case removes the entry from the project, and the list drops its item. */
	@Test
	public void deletedEntryLeavesTheList() throws Exception {
		start();
		final UseCaseListPanel[] panel = new UseCaseListPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			WorkbenchStarter.getActions().getItem("a1").activate();
			Project2 project = WorkbenchStarter.getActions().getProject();
			useCase(project, "Withdraw Cash");
			useCase(project, "Check Balance");
			WorkbenchStarter.getActions().getItem("e92").activate();
			panel[0] = find(WorkbenchStarter.getWindow(), UseCaseListPanel.class);
			UseCaseListItem first = (UseCaseListItem) panel[0].getUseCaseList().getModel().getElementAt(0);
			new RemoveUseCaseEntryCommand(first.getId()).execute(project);
		});
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(1, panel[0].getUseCaseList().getModel().getSize());
			assertEquals("Withdraw Cash", panel[0].getUseCaseList().getModel().getElementAt(0).toString());
		});
	}

	/**
	 * Modeling, Use Case List's Open Use Case Details button opens the selected use case's page:
	 * UeXceler, with that use case selected and shown in its editor.
	 */
	@Test
	public void useCaseListDetailsButtonOpensTheUseCasesPage() throws Exception {
		start();
		SwingUtilities.invokeAndWait(() -> {
			WorkbenchStarter.getActions().getItem("a1").activate();
			Project2 project = WorkbenchStarter.getActions().getProject();
			useCase(project, "Check Balance");
			UseCase3 withdraw = useCase(project, "Withdraw Cash");
			WorkbenchStarter.getActions().getItem("h8").activate();
			find(WorkbenchStarter.getWindow(), v.flowpanel.FlowDiagramPanel.class).applyProperties(withdraw);
		});
		SwingUtilities.invokeAndWait(() -> {
			for (app.search.IconMenuItem button : app.dialog.Gui.findAll(WorkbenchStarter.getWindow(), app.search.IconMenuItem.class)) {
				if (button.getAction() instanceof toolbar.action.OpenUseCaseDetailsAction) {
					button.doClick();
				}
			}
		});
		SwingUtilities.invokeAndWait(() -> {
			UseCaseListPanel panel = find(WorkbenchStarter.getWindow(), UseCaseListPanel.class);
			assertEquals("Withdraw Cash", panel.getUseCaseList().getSelectedValue().toString());
			assertEquals("Withdraw Cash", panel.getEditorTitle());
		});
	}

	/** A double click on a use case's row in the Use Case List opens its page, as Open Use Case Details does. */
	@Test
	public void useCaseListDoubleClickOpensTheUseCasesPage() throws Exception {
		start();
		SwingUtilities.invokeAndWait(() -> {
			WorkbenchStarter.getActions().getItem("a1").activate();
			Project2 project = WorkbenchStarter.getActions().getProject();
			useCase(project, "Check Balance");
			UseCase3 withdraw = useCase(project, "Withdraw Cash");
			WorkbenchStarter.getActions().getItem("h8").activate();
			find(WorkbenchStarter.getWindow(), v.flowpanel.FlowDiagramPanel.class).applyProperties(withdraw);
		});
		SwingUtilities.invokeAndWait(() -> {
			javax.swing.JTable table = find(find(WorkbenchStarter.getWindow(), app.awt.UseCasePanel.class), javax.swing.JTable.class);
			table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
		});
		SwingUtilities.invokeAndWait(() -> {
			UseCaseListPanel panel = find(WorkbenchStarter.getWindow(), UseCaseListPanel.class);
			assertEquals("Withdraw Cash", panel.getUseCaseList().getSelectedValue().toString());
			assertEquals("Withdraw Cash", panel.getEditorTitle());
		});
	}

	/** The use case editor, hidden and then shown again with setVisible, is visible. */
	@Test
	public void hiddenEditorShowsAgain() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			EditorUtil editor = new EditorUtil(null, null, null, null, null, null, false);
			editor.setVisible(false);
			editor.setVisible(true);
			assertTrue(editor.isVisible());
		});
	}

	private static void start() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
	}

	private static UseCase3 useCase(Project2 project, String name) {
		UseCase3 useCase = (UseCase3) project.getRepository().createElement("UseCase", true);
		useCase.setName(name);
		return useCase;
	}

	private static <T> T find(Container in, Class<T> type) {
		for (Component c : in instanceof JInternalFrame ? ((JInternalFrame) in).getContentPane().getComponents() : in.getComponents()) {
			Object found = type.isInstance(c) ? c : c instanceof Container ? find((Container) c, type) : null;
			if (found != null) {
				return type.cast(found);
			}
		}
		return null;
	}
}
