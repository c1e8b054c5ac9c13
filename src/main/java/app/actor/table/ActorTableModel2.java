package app.actor.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import app.command.CommandHandle;
import app.command.CommandRunner;
import app.command.TableRowsCallback;
import app.config.Bindings;
import app.data.ElementColumn;
import app.data.ElementColumnFactory;
import app.i18n.LanguageManager;
import app.model.ActorNode2;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.naming.NameFormat;
import app.project.ListSettings;
import app.project.Project2;
import app.sort.SortComparison;
import app.sort.SortContext;
import app.sort.SortKey;
import app.sort.SortStateProvider;

/**
 * The rows of the actor table: every actor of the project, sorted as the project's actor list
 * settings say. Columns: the name (0), the user ID (1) and the actor's use cases (2).
 */
public class ActorTableModel2 extends AbstractTableModel implements SortStateProvider {

	public static final int COL_NAME = 0;
	public static final int COL_ID = 1;
	public static final int COL_USE_CASES = 2;

	private ActorRow[] rows;
	private final boolean editable;
	private final Bindings permissions;
	private final ActorPanel panel;
	private Project2 project;
	private final CommandRunner<?> commandRunner;
	private JTable table;

	public ActorTableModel2(boolean editable, Bindings permissions, ActorPanel panel, Project2 project, CommandRunner<?> commandRunner) {
		this.editable = editable;
		this.permissions = permissions;
		this.panel = panel;
		this.project = project;
		this.commandRunner = commandRunner;
	}

	public void setTable(JTable table) {
		this.table = table;
	}

	public boolean isIdColumn(int columnIndex) {
		return COL_ID == columnIndex;
	}

	private ListSettings sorting() {
		return project.getViewState().getSorting();
	}

	/**
	 * Reloads the actors when they changed, or always when the selection asks to be expanded or
	 * active, and selects the selection's actors again.
	 */
	public synchronized void refresh(TableSelection selection) {
		if (project == null) {
			return;
		}
		ModelElement3[] found = project.getModelFactory().findElementsOfType("Actor");
		ModelElement4[] actors = new ModelElement4[found == null ? 0 : found.length];
		for (int i = 0; i < actors.length; i++) {
			actors[i] = (ModelElement4) found[i];
		}
		boolean changed = rows == null || rows.length != actors.length;
		for (int i = 0; !changed && i < actors.length; i++) {
			changed = rows[i].getActor() != actors[i];
		}
		if (changed || selection.isExpanded() || selection.isActive()) {
			sortActors(actors);
			ActorRow[] newRows = new ActorRow[actors.length];
			for (int i = 0; i < actors.length; i++) {
				newRows[i] = new ActorRow((ActorNode2) actors[i]);
			}
			rows = newRows;
			fireTableDataChanged();
			select(selection.getTable(), selection.getSelection(), selection.isEditable());
		}
	}

	private void select(JTable table, ModelElement3[] elements, boolean scroll) {
		if (table == null || elements == null) {
			return;
		}
		List<ModelElement3> wanted = Arrays.asList(elements);
		table.clearSelection();
		for (int i = 0; i < rows.length; i++) {
			if (wanted.contains(rows[i].getActor())) {
				table.addRowSelectionInterval(i, i);
				if (scroll) {
					table.scrollRectToVisible(table.getCellRect(i, 0, true));
				}
			}
		}
	}

	/**
	 * The actor's cell in the column changed: the rows are sorted again and the actor stays
	 * selected, with the column.
	 */
	public void editActorCell(ActorNode2 actor, int columnIndex) {
		int row = indexOfActor(actor);
		if (row < 0) {
			return;
		}
		ModelElement4[] actors = new ModelElement4[rows.length];
		for (int i = 0; i < rows.length; i++) {
			actors[i] = rows[i].getActor();
		}
		sortActors(actors);
		for (int i = 0; i < rows.length; i++) {
			rows[i] = new ActorRow((ActorNode2) actors[i]);
		}
		fireTableDataChanged();
		if (table != null) {
			int viewColumn = table.convertColumnIndexToView(columnIndex);
			if (viewColumn >= 0) {
				table.getColumnModel().getSelectionModel().setSelectionInterval(viewColumn, viewColumn);
			}
			select(table, new ModelElement3[] { actor }, true);
		}
	}

	private void sortActors(ModelElement4[] actors) {
		if (actors.length < 2) {
			return;
		}
		boolean ascending = sorting().isAscending();
		switch (sorting().getSortColumn()) {
		case COL_ID:
			SortComparison.sortById(actors, ascending);
			break;
		case COL_USE_CASES:
			SortComparison.sort(actors, ascending, new SortContext() {
				public String sortKey(ModelElement4 actor) {
					return ElementColumnFactory.create((ModelElement3) actor, project, null).getValue();
				}
			});
			break;
		default:
			SortComparison.sortByName(actors, ascending);
			break;
		}
	}

	/** Empties the table and lets go of the project. */
	public void clearRows() {
		rows = null;
		fireTableDataChanged();
		project = null;
	}

	public ActorRow getRow(int index) {
		return rows[index];
	}

	public int indexOfActor(ModelElement3 actor) {
		if (rows != null) {
			for (int i = rows.length - 1; i >= 0; i--) {
				if (rows[i].getActor() == actor) {
					return i;
				}
			}
		}
		return -1;
	}

	public ActorNode2[] getActors() {
		Collection<ActorNode2> actors = new ArrayList<ActorNode2>();
		if (rows != null) {
			for (ActorRow row : rows) {
				actors.add(row.getActor());
			}
		}
		return actors.toArray(new ActorNode2[actors.size()]);
	}

	public int getRowCount() {
		return rows == null ? 0 : rows.length;
	}

	public int getColumnCount() {
		return 3;
	}

	@Override
	public String getColumnName(int columnIndex) {
		switch (columnIndex) {
		case COL_NAME:
			return LanguageManager.getInstance().translate("Name");
		case COL_ID:
			return LanguageManager.getInstance().translate("ID");
		case COL_USE_CASES:
			return LanguageManager.getInstance().translate("Use Cases");
		default:
			return null;
		}
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		return COL_USE_CASES == columnIndex ? ElementColumn.class : String.class;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		if (COL_USE_CASES == columnIndex) {
			return true;
		}
		return editable && !getRow(rowIndex).getActor().isDeleted();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		ActorNode2 actor = getRow(rowIndex).getActor();
		switch (columnIndex) {
		case COL_NAME:
			String text = NameFormat.format(actor.getNickname());
			if (actor.isDeleted()) {
				text = (text == null || text.length() == 0) ? LanguageManager.getInstance().translate("(Deleted)") : LanguageManager.getInstance().formatOne("{0} (Deleted)", text);
			}
			return text;
		case COL_ID:
			return actor.getUserID();
		case COL_USE_CASES:
			return ElementColumnFactory.get(actor, project, null);
		default:
			return null;
		}
	}

	/** Name and ID edits are commands of the list's runner; the row is sorted again after. */
	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		if (!editable || !permissions.isAllowed() || rows == null || rowIndex >= rows.length) {
			return;
		}
		ActorNode2 actor = getRow(rowIndex).getActor();
		CommandHandle handle;
		if (columnIndex == COL_NAME) {
			handle = commandRunner.begin(actor, new TableRowsCallback(this, panel.collectSelectedElements()));
			try {
				actor.setNickname(NameFormat.parse((String) value));
			} finally {
				handle.close();
			}
		} else if (columnIndex == COL_ID) {
			handle = commandRunner.begin(actor.getModelPropertyByName("userID"), new TableRowsCallback(this, panel.collectSelectedElements()));
			try {
				actor.setUserID((String) value);
			} finally {
				handle.close();
			}
		} else {
			return;
		}
		fireTableCellUpdated(rowIndex, columnIndex);
		if (columnIndex == sorting().getSortColumn()) {
			editActorCell(actor, columnIndex);
		}
	}

	public SortKey[] getSortOrder() {
		int column = sorting().getSortColumn();
		if (column > COL_USE_CASES) {
			column = COL_NAME;
		}
		return new SortKey[] { new SortKey(column, sorting().isAscending()) };
	}
}
