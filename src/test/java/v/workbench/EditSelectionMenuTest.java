package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.DiagramElement;
import app.dialog.Gui;
import app.model.ModelElement3;

public class EditSelectionMenuTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	/**
	 * Edit, Duplicate on a selected class adds a class of its name; Delete View Only takes a shape
	 * off the diagram and keeps its class; Delete, once its question is answered Yes, deletes the
	 * class with its shape, and Undo brings both back.
	 */
	@Test
	public void duplicateDeleteViewOnlyAndDeleteWorkOnTheSelection() throws Exception {
		System.setProperty("app.user.home", home.getRoot().getPath());
		if (WorkbenchStarter.getWindow() == null) {
			WorkbenchStarter.start(new String[0]);
		}
		final WorkbenchActions actions = WorkbenchStarter.getActions();
		final DiagramElement[][] shapes = new DiagramElement[1][];
		SwingUtilities.invokeAndWait(() -> {
			actions.getItem("a1").activate();
			actions.getItem("a3").activate();
			DiagramView view = actions.getActiveView();
			for (int i = 0; i < 3; i++) {
				actions.getItem(WorkbenchActions.CLASS).activate();
			}
			shapes[0] = view.getDiagram().getShapes();
			view.getDiagram().getSelectionModel().setSelected(new DiagramElement[] { shapes[0][0] });
			actions.getItem("c39").activate();
			view.getDiagram().getSelectionModel().setSelected(new DiagramElement[] { shapes[0][1] });
			actions.getItem("c34").activate();
		});
		assertEquals("[Class1, Class1, Class2, Class3]", classNames(actions));
		assertTrue(shapes[0][1].isRemoved());
		SwingUtilities.invokeAndWait(() -> actions.getActiveView().getDiagram().getSelectionModel().setSelected(new DiagramElement[] { shapes[0][2] }));
		SwingUtilities.invokeLater(() -> actions.getItem("c10").activate());
		Gui.press(Gui.showing(), "Yes");
		Gui.edt(() -> { });
		assertEquals("[Class1, Class1, Class2]", classNames(actions));
		assertTrue(shapes[0][2].isRemoved());
		SwingUtilities.invokeAndWait(() -> actions.getItem("c1").activate());
		assertEquals("[Class1, Class1, Class2, Class3]", classNames(actions));
		assertFalse(shapes[0][2].isRemoved());
	}

	private static String classNames(WorkbenchActions actions) {
		List<String> names = new ArrayList<String>();
		for (Iterator<?> it = actions.getProject().getRepository().modelElementIterator(WorkbenchActions.CLASS); it.hasNext();) {
			names.add(((ModelElement3) it.next()).getName());
		}
		java.util.Collections.sort(names);
		return names.toString();
	}
}
