package app.dependents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.MemoryDiagramElement;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;
import app.ui.menu.ApplicationContext;
import app.ui.menu.PopupMenuFactory;

public class MasterViewDeleterTest {

	private Project2 project;
	private ModelElement3 model;
	private MemoryDiagramElement master;
	private MemoryDiagramElement other;

	private void twoViewsOfOneClass() {
		ModelRegistry.getInstance().initialize();
		project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram("ClassDiagram");
		model = project.getRepository().createElement("Class", "Order");
		master = (MemoryDiagramElement) diagram.createShape("Class");
		other = (MemoryDiagramElement) diagram.createShape("Class");
		master.setModelElement(model);
		other.setModelElement(model);
		model.setMasterModelViewId(master.getId());
	}

	/** Deletes the master view from its popup menu's Delete View Only, answering the dialog with the radio chosen. */
	private void deleteMasterAnswering(final boolean deleteAll) throws Exception {
		Timer answer = new Timer(100, e -> {
			for (Window window : Window.getWindows()) {
				DeleteViewDialog dialog = window.isShowing() ? find(window) : null;
				if (dialog != null) {
					((Timer) e.getSource()).stop();
					(deleteAll ? dialog.getDeleteAllRadio() : dialog.getDeleteMasterRadio()).setSelected(true);
					dialog.getDefaultButton().doClick();
				}
			}
		});
		answer.start();
		SwingUtilities.invokeAndWait(() -> {
			DiagramMenuBuilder menu = PopupMenuFactory.getInstance().createPopup(new ApplicationContext(new JPanel(), master, null));
			menu.build();
			for (Component item : menu.getComponents()) {
				if ("DeleteViewOnly".equals(item.getName())) {
					((JMenuItem) item).doClick();
				}
			}
		});
		answer.stop();
	}

	private static DeleteViewDialog find(Component c) {
		if (c instanceof DeleteViewDialog) {
			return (DeleteViewDialog) c;
		}
		if (c instanceof java.awt.Container) {
			for (Component child : ((java.awt.Container) c).getComponents()) {
				DeleteViewDialog found = find(child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void keepingTheModelDeletesTheMasterViewAndHandsTheMasterOn() throws Exception {
		twoViewsOfOneClass();
		deleteMasterAnswering(false);
		assertTrue(master.isRemoved());
		assertFalse(other.isRemoved());
		assertFalse(model.isDeleted());
		assertEquals(other.getId(), model.getMasterModelViewId());
	}

	@Test
	public void deletingAllTakesTheModelAndEveryView() throws Exception {
		twoViewsOfOneClass();
		deleteMasterAnswering(true);
		assertTrue(model.isDeleted());
		assertTrue(master.isRemoved());
		assertTrue(other.isRemoved());
	}

	@Test
	public void aViewAloneOnItsModelIsDeletedWithoutAsking() throws Exception {
		twoViewsOfOneClass();
		other.setModelElement(null);
		deleteMasterAnswering(false);
		assertTrue(master.isRemoved());
		assertFalse(model.isDeleted());
	}
}
