/*
 * Abstract column layout for the use case table. Subclasses answer which column index plays which
 * role, and the final methods here turn each role into a cell class, editability, displayed value
 * and write-back. getValue, isEditable and setValue test the role predicates in a fixed order, and
 * the first match decides. Each write goes through a CommandHandle from model.bus that is released
 * in a finally block. The project's sort index drives both matchesSortColumn and createSorter, and
 * getValue on the description column needs setContext to have been called.
 */
package app.awt;

import javax.swing.JTable;

import app.naming.AccessPolicy;
import app.userid.Dispatcher;
import app.command.CommandHandle;
import app.command.CommandRunner;
import app.command.UseCaseCommand;
import app.common.ElementModel;
import app.naming.NameFormat;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.model.ChildFilter;
import app.model.ElementContainer;
import app.model.UseCase3;
import app.project.Project2;
import app.settings.ModelSettings;
import app.lookup.ContainerLookup;
import app.sort.NameSortContext;
import app.sort.RankSortContext;
import app.sort.SortContext;

/**
 * Utility-wrapper for a few table-ops that change depending
 * on which field the user is editing
 */
public abstract class UseCaseColumn {

	/**
	 * columnCount takes the same value as index; a layout built with 5 reports both as 5.
	 */
	public UseCaseColumn(int index) {
		this.index = index;
		this.columnCount = index;
	}

	public final int index;

	/** The number of columns in this layout (the index the layout is made with). */
	public final int columnCount;

	/**
	 * context
	 */
	ModelSettings context;

	/**
	 * Command runner handed to every cell editor this layout creates. The static layouts below are
	 * shared, so a runner set on one is used by all of its users.
	 */
	CommandRunner<?> sorter;

	public void setContext(ModelSettings context) {
		this.context = context;
	}

	public void setSorter(CommandRunner<?> r) {
		this.sorter = r;
	}

	public void setCommandRunner(CommandRunner<?> r) {
		setSorter(r);
	}

	protected abstract boolean isNameColumn(int column);

	protected abstract boolean isOwnerColumn(int column);

	protected abstract boolean isPriorityColumn(int column);

	protected abstract boolean isActorsColumn(int column);

	protected abstract boolean isDescriptionColumn(int column);

	protected abstract boolean isStatusColumn(int column);

	protected abstract boolean isEditableColumn(int column);

	protected abstract boolean isSupportingColumn(int column);

	protected abstract int getNameColumn();

	protected abstract int getRankColumn();

	protected abstract int getPriorityColumn();

	protected abstract int getActorsColumn();

	protected abstract int getDescriptionColumn();

	protected abstract int getStatusColumn();

	protected abstract int getEditableColumn();

	protected abstract int getSupportingColumn();

	public abstract void sortRows(UseCaseRow[] rows, Project2 m);

	public abstract UseCaseRow[] getSortedRows(UseCaseRow[] rows, Project2 m);

	public final boolean isSortedByName(Project2 m) {
		return matchesSortColumn(m, getNameColumn());
	}

	public final boolean isSortedByRank(Project2 m) {
		return matchesSortColumn(m, getRankColumn());
	}

	public final boolean isSortedByPriority(Project2 m) {
		return matchesSortColumn(m, getPriorityColumn());
	}

	public final boolean isSortedByActors(Project2 m) {
		return matchesSortColumn(m, getActorsColumn());
	}

	public final boolean isSortedByDescription(Project2 m) {
		return matchesSortColumn(m, getDescriptionColumn());
	}

	public final boolean isSortedByStatus(Project2 m) {
		return matchesSortColumn(m, getStatusColumn());
	}

	public final boolean isSortedByEditable(Project2 m) {
		return matchesSortColumn(m, getEditableColumn());
	}

	public final boolean isSortedBySupporting(Project2 m) {
		return matchesSortColumn(m, getSupportingColumn());
	}

	/**
	 * Maps the project's sort index to one role getter and compares: index 2 returns true only for
	 * the column that getStatusColumn reports. Unknown indexes log a warning and return false.
	 */
	final boolean matchesSortColumn(Project2 m, int column) {
		switch (m.getSortState().getColumn().getIndex()) {
		case 0: return column == getNameColumn();
		case 1: return column == getRankColumn();
		case 2: return column == getStatusColumn();
		case 3: return column == getSupportingColumn();
		case 4: return column == getEditableColumn();
		case 5: return column == getPriorityColumn();
		case 6: return column == getActorsColumn();
		case 7: return column == getDescriptionColumn();
		default:
			Logger.warn("[use case list] Non-handled sorting column: "+ m.getSortState().getColumn().getIndex());
			break;
		}
		return false;
	}

	/**
	 * Builds the comparator-side formatter for the current sort index; the actors format sorts by
	 * the names it displays, every other format class by nickname.
	 */
	protected final SortContext createSorter(Project2 m) {
		// Index 2 builds a RankFormat and index 5 an ActorListFormat; each formatter keeps a
		// reference to this layout.
		switch (m.getSortState().getColumn().getIndex()) {
		case 0: return new NameSortContext();
		case 1: return new RankSortContext();
		case 2: return new RankFormat(this);
		case 3: return new StatusFormat(this);
		case 4: return new PriorityFormat(this);
		case 5: return new ActorListFormat(this);
		case 6: return new SupportingListFormat(this);
		case 7: return new DescriptionFormat(this);
		default:
			Logger.warn("[use case list] Non-handled sorting column: "+ m.getSortState().getColumn().getIndex());
			break;
		}
		// After the warning, an unknown index still sorts by name.
		return new NameSortContext(); // dummy
	}

	public abstract String getColumnName(int column);

	/**
	 * The predicates are tried in order and the first match decides; a column that matches none
	 * reports null as its class.
	 */
	public final Class getColumnClass(int column) {
		return isNameColumn(column) || isOwnerColumn(column) ? String.class
				: (isStatusColumn(column) || isEditableColumn(column) || isSupportingColumn(column) ? Integer.class
				: (isPriorityColumn(column) || isActorsColumn(column) ? ElementModel.class
				: (isDescriptionColumn(column) ? String.class
				: null)));
	}

	/**
	 * Rows without a use case, such as label rows, are never editable.
	 */
	public final boolean isEditable(UseCaseTableModel model, UseCaseRow row, int column) {
		if (row.getElement() == null)
		    return false;

		UseCase3 useCase = row.getElement();
		// Deleted use cases are read-only in every column.
		if (useCase.isDeleted())
			return false;
		// The status column is editable only while the model's mode is not the EDITABLE_COLUMN
		// layout; owner edits follow AccessPolicy.
		return isNameColumn(column) ? true
				: (isOwnerColumn(column) ? AccessPolicy.getInstance().canEdit(row.getElement())
				: (isStatusColumn(column) ? model.getMode() != EDITABLE_COLUMN
				: (isSupportingColumn(column) ? true
				: (isEditableColumn(column) ? false
				: (isPriorityColumn(column) ? true
				: (isActorsColumn(column) ? true
				: (isDescriptionColumn(column) ? false
				: false)))))));
	}

	public final Object getValue(UseCaseTableModel model, UseCaseRow row, int column) {
		// Label rows show their label in the name column and their rank in the status column;
		// every other cell is empty.
		if (row.getLabel() != null) { // table labels
			if (isNameColumn(column))
				return row.getLabel();
			else if (isStatusColumn(column))
				return row.getRank();
			else
				return null;
		}

		UseCase3 useCase = row.getElement();
		if (isNameColumn(column)) {
			// for deleted elements, add a suffix to the nickname column
			String name = NameFormat.toDisplay(useCase.getNickname());
			// A deleted use case with an empty name shows only the translated "(Deleted)"; one
			// named Login shows "Login (Deleted)".
			if (useCase.isDeleted()) {
				if (name == null || name.length() == 0)
					name = LanguageManager.getInstance().translate("(Deleted)");
				else
					name = LanguageManager.getInstance().formatOne("{0} (Deleted)", name);
			}
			return name;
		}
		else if (isOwnerColumn(column)) {
			return useCase.getUserID();
		}
		else if (isStatusColumn(column))
			return useCase.getRankValue();
		else if (isSupportingColumn(column))
			return useCase.getStatusValue();
		else if (isEditableColumn(column)) {
			// Uses the model's context repository, not this layout's context field.
			return ContainerLookup.getPriorityIndex(useCase, model.context.getRepository());
		}
		else if (isPriorityColumn(column)) {
			// A new editor model is built on each call, with a null RevisionChooser.
			return new PrimaryActorsEditor(this, (ChildFilter)useCase.getModelPropertyByName("primaryActors"), null, useCase, model, column);
		}
		else if (isActorsColumn(column)) {
			return new HumanResourcesEditor(this, (ChildFilter)useCase.getModelPropertyByName("humanResources"), null, model, column, useCase);
		}
		else if (isDescriptionColumn(column)) {
			// A priority of zero or less counts as unset. Otherwise a name from this layout's
			// context is preferred; for example, priority 3 with no name falls back to the
			// description.
			int priority = useCase.getPriority();
			if (priority <= 0)
				return null; // unset
			String name = context.getPriorityName(priority);
			return name != null ? name : useCase.getDescription();
		}
		else
			return null;
	}

	public final boolean setValue(UseCaseTableModel model, UseCasePanel panel, Object value,
			UseCaseRow row, int column) {
	    // Without a use case nothing is written and false is returned.
	    if (row.getElement() == null)
	        return false;
		UseCase3 useCase = row.getElement();

		if (isNameColumn(column)) {
			// add handle
			CommandHandle handle = model.bus.submit(useCase,
					new UseCaseCommand(model, panel.getSelectedUseCases()));

			try {
				useCase.setNickname(NameFormat.toStored((String)value));
				return true;
			} finally {
				handle.release();
			}
		}
		else if (isOwnerColumn(column)) {
			String userID = (String)value;

			JTable target = model.getTable();
			if (!Dispatcher.isValid(target, userID))
				return false;

			// 1 applies the new ID, 2 cancels processing
			int result = Dispatcher.resolveUserId(target, model.context, useCase, userID);

			// Only result 1 writes the ID; 2 and any other value return false and leave it
			// unchanged.
			if (result == 2)
				return false;
			else if (result == 1) {
				// add handle
				CommandHandle handle = model.bus.submit(useCase.getModelPropertyByName("userID"),
						new UseCaseCommand(model, panel.getSelectedUseCases()));

				try {
					useCase.setUserID(userID);
					return true;
				} finally {
					handle.release();
				}
			}
			return false;
		}
		else if (isStatusColumn(column)) {
			// add handle
			CommandHandle handle = model.bus.submit(useCase.getModelPropertyByName("ucRank"),
					new UseCaseCommand(model, panel.getSelectedUseCases()));

			try {
				// The value must be a non-null Integer, because it is unboxed for setRank.
				useCase.setRank((Integer)value);
				return true;
			} finally {
				handle.release();
			}
		}
		else if (isSupportingColumn(column)) { // supporting column
			// add handle
			CommandHandle handle = model.bus.submit(useCase.getModelPropertyByName("status"),
					new UseCaseCommand(model, panel.getSelectedUseCases()));

			try {
				int status = (Integer)value;
				useCase.setStatus(status);
				// status 6: remove the use case from the priority list
				if (status == 6) {
				    // Adding the list property to the same handle puts the removal in the status
				    // change's command; if no list exists, only the status changes.
				    ElementContainer container = ContainerLookup.findPriorityList(model.context.getRepository(), false);
				    if (container != null) {
				        handle.addProperty(container.getModelPropertyByName("useCasePriorityList"));
				        container.getElements(true).removeMetaModelElement(useCase);
				    }
				    // The table is reloaded, keeping its selection, when completed use cases are
				    // hidden or this layout is a RankColumnSet.
				    if (!UseCasePanel.isShowCompleted() || this instanceof RankColumnSet)
				        model.refresh(new SelectionOptions(model.table));
				}
				return true;
			} finally {
				handle.release();
			}
		}
		else
			return false;
	}

	/**
	 * Shared layout instances; isEditable compares the model's mode against EDITABLE_COLUMN.
	 */
	public static final UseCaseColumn NAME_COLUMN = new StatusColumnSet();
	public static final UseCaseColumn RANK_COLUMN = new RankColumnSet();
	public static final UseCaseColumn EDITABLE_COLUMN = new PriorityColumnSet();

}
