package app.actor.table;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import app.command.CommandRunner;
import app.dialog.DialogWindow;
import app.format.panel.DeleteConfirmation;
import app.model.ActorNode2;
import app.model.DeleteSession;
import app.model.DeleteSessions;
import app.model.ModelCopier;
import app.model.ModelElement3;
import app.modelops.CopyTask;
import app.project.Project2;
import app.search.ElementActions;
import app.settings2.OptionsRegistry;
import app.transfer.CopyOptions;
import app.util.Logger;

/**
 * The actor table's actions: adding, deleting, duplicating and opening actors, and reading the
 * selection from the panel.
 */
public class ActorTableActions extends ElementActions {

	final ActorTableModel2 model;
	private final ActorPanel panel;

	public ActorTableActions(JTable table, ActorTableModel2 model, ActorPanel panel, Project2 project, CommandRunner<?> commandRunner) {
		super(table, project, commandRunner);
		this.model = model;
		this.panel = panel;
	}

	@Override
	protected void refreshView() {
		panel.refreshAll();
	}

	@Override
	public ModelElement3[] getSelectedElements() {
		return panel.collectSelectedElements();
	}

	private void stopEditing(boolean commit) {
		if (table.isEditing() && table.getCellEditor() != null) {
			if (commit) {
				table.getCellEditor().stopCellEditing();
			} else {
				table.getCellEditor().cancelCellEditing();
			}
		}
	}

	/** Creates a new element of the kind given and selects its row once the table shows it. */
	@Override
	public ModelElement3 findElement(String type) {
		stopEditing(true);
		final ModelElement3 element = project.getModelFactory().createElement(type);
		panel.refreshAll();
		if (element instanceof ActorNode2) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					panel.revealElement((ActorNode2) element);
				}
			});
		}
		return element;
	}

	/** Deletes the actors given, after the confirmation the general options ask for. */
	@Override
	public final void elementsChanged(ModelElement3[] elements) {
		stopEditing(false);
		if (elements == null || elements.length == 0) {
			return;
		}
		boolean agreed = true;
		if (OptionsRegistry.getInstance().getGeneralOptions().isConfirmDelete()) {
			DialogWindow dialog = DialogWindow.create(SwingUtilities.getRoot(table), true, 4);
			DeleteConfirmation confirmation = new DeleteConfirmation(elements.length == 1 ? elements[0] : null, project);
			dialog.setContent(confirmation);
			dialog.show();
			agreed = confirmation.getResult() == 0;
		}
		if (agreed) {
			try {
				DeleteSession session = DeleteSessions.getInstance().open(SwingUtilities.getRoot(table));
				for (ModelElement3 element : elements) {
					element.delete(session);
				}
			} catch (Exception e) {
				Logger.error(e);
			}
			panel.refreshAll();
		}
	}

	/** Duplicates the actors given; with flag set the active diagram is refreshed as well. */
	@Override
	public final void editElements(ModelElement3[] elements, boolean flag) {
		stopEditing(false);
		if (elements == null || elements.length == 0) {
			return;
		}
		CopyTask task = new CopyTask();
		task.root = SwingUtilities.getRoot(table);
		task.elements = elements;
		task.refreshDiagram = flag;
		task.options = new CopyOptions();
		task.begin();
		ModelCopier.run(task);
		task.finish();
		panel.refreshAll();
	}

	/** Opens the actor's specification. */
	public void openActor(ActorNode2 actor) {
		openSpecification(actor);
	}

	/** Opens one actor's specification, or several actors in the bulk editor. */
	public void openActors(ActorNode2[] actors) {
		if (actors.length == 1) {
			openActor(actors[0]);
		} else {
			openBulkEditor(actors);
		}
	}
}
