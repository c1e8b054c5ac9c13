package app.undo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.swing.SwingUtilities;

import org.junit.Test;

import app.dock.CategoryPane;
import app.dock.CategoryPanel;
import app.dock.DefaultItemModel;
import app.dock.Theme;
import app.dock.ToolbarButton;

/** The tool pane's edit history: a tool removed from its category comes back on undo. */
public class ToolPaneUndoTest {

	private static ToolbarButton tool(String label) {
		ToolbarButton tool = new ToolbarButton();
		DefaultItemModel model = new DefaultItemModel();
		model.setLabel(label);
		tool.setStateModel(model);
		return tool;
	}

	@Test
	public void aRemovedToolComesBackOnUndo() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			CategoryPane pane = new CategoryPane(Theme.Classic);
			CategoryPanel shapes = new CategoryPanel(pane);
			pane.insertCategory(shapes, 0);
			ToolbarButton classTool = tool("Class");
			ToolbarButton noteTool = tool("Note");
			shapes.addItem(classTool);
			shapes.addItem(noteTool);
			UndoManager2 history = new UndoManager2(pane);

			shapes.removeItem(classTool);
			assertEquals(1, history.getUndoCount());

			history.undo();
			assertEquals(2, shapes.getItemCount());
			assertSame(classTool, shapes.getItem(0));

			history.redo();
			assertEquals(1, shapes.getItemCount());
			assertSame(noteTool, shapes.getItem(0));
		});
	}

	@Test
	public void undoAfterANewStepTakesBackThatStep() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			CategoryPane pane = new CategoryPane(Theme.Classic);
			CategoryPanel shapes = new CategoryPanel(pane);
			pane.insertCategory(shapes, 0);
			ToolbarButton classTool = tool("Class");
			ToolbarButton noteTool = tool("Note");
			shapes.addItem(classTool);
			shapes.addItem(noteTool);
			UndoManager2 history = new UndoManager2(pane);

			shapes.removeItem(classTool);
			history.undo();
			shapes.removeItem(noteTool);

			history.undo();
			assertEquals(2, shapes.getItemCount());
			assertSame(classTool, shapes.getItem(0));
			assertSame(noteTool, shapes.getItem(1));
		});
	}
}
