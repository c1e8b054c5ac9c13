/*
 * Column layout for the use case table when rows follow the order of the project's use case
 * container, with eight columns indexed 0 to 7. sortRows maps each use case in that container to
 * its index and sorts with RankComparator, so listed use cases follow container order and unlisted
 * ones come last. getSortedRows sorts the same way, then inserts one Pending row before the first
 * row whose element is not in the container. The role overrides map UseCaseColumn roles to the
 * fixed indices.
 */
package app.awt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import app.i18n.LanguageManager;
import app.model.ElementContainer;
import app.model.UseCase3;
import app.model.UseCaseContainer;
import app.lookup.ContainerLookup;

public final class RankColumnSet extends UseCaseColumn {
    /**
     * Column indices; getColumnName uses the same numbers.
     */
    public static final int iconColumn = 0;

    public static final int nameColumn = 1;

    public static final int idColumn = 2;

    public static final int spacerColumn = 3;

    public static final int primaryActorsColumn = 4;

    public static final int humanResourcesColumn = 5;

    public static final int statusColumn = 6;

    public static final int taskPoolColumn = 7;

    RankColumnSet() {
        // Eight columns, matching the constants and the cases in getColumnName.
        super(8);
    }

    /**
     * @see app.awt.UseCaseColumn#isNameColumn(int)
     */
    @Override
    protected boolean isNameColumn(int column) {
        return RankColumnSet.nameColumn == column;
    }

    /**
     * @see app.awt.UseCaseColumn#isOwnerColumn(int)
     */
    @Override
    protected boolean isOwnerColumn(int column) {
        return RankColumnSet.idColumn == column;
    }

    /**
     * @see app.awt.UseCaseColumn#isPriorityColumn(int)
     */
    @Override
    protected boolean isPriorityColumn(int column) {
        return RankColumnSet.primaryActorsColumn == column;
    }

    /**
     * @see app.awt.UseCaseColumn#isActorsColumn(int)
     */
    @Override
    protected boolean isActorsColumn(int column) {
        return RankColumnSet.humanResourcesColumn == column;
    }

    /**
     * @see app.awt.UseCaseColumn#isSupportingColumn(int)
     */
    @Override
    protected boolean isSupportingColumn(int column) {
        return RankColumnSet.statusColumn == column;
    }

    /**
     * @see app.awt.UseCaseColumn#isDescriptionColumn(int)
     */
    @Override
    protected boolean isDescriptionColumn(int column) {
        return RankColumnSet.taskPoolColumn == column;
    }

    /**
     * @see app.awt.UseCaseColumn#isStatusColumn(int)
     */
    @Override
    protected boolean isStatusColumn(int column) {
        // Here the status role is spacer column 3 and the editable role is icon column 0, the
        // reverse of PriorityColumnSet.
        return RankColumnSet.spacerColumn == column;
    }

    /**
     * @see app.awt.UseCaseColumn#isEditableColumn(int)
     */
    @Override
    protected boolean isEditableColumn(int column) {
        return RankColumnSet.iconColumn == column;
    }

    /**
     * @see app.awt.UseCaseColumn#getNameColumn()
     */
    @Override
    protected int getNameColumn() {
        return RankColumnSet.nameColumn;
    }

    /**
     * @see app.awt.UseCaseColumn#getRankColumn()
     */
    @Override
    protected int getRankColumn() {
        // The rank role is the ID column, index 2.
        return RankColumnSet.idColumn;
    }

    /**
     * @see app.awt.UseCaseColumn#getPriorityColumn()
     */
    @Override
    protected int getPriorityColumn() {
        return RankColumnSet.primaryActorsColumn;
    }

    /**
     * @see app.awt.UseCaseColumn#getActorsColumn()
     */
    @Override
    protected int getActorsColumn() {
        return RankColumnSet.humanResourcesColumn;
    }

    /**
     * @see app.awt.UseCaseColumn#getDescriptionColumn()
     */
    @Override
    protected int getDescriptionColumn() {
        return RankColumnSet.taskPoolColumn;
    }

    /**
     * @see app.awt.UseCaseColumn#getStatusColumn()
     */
    @Override
    protected int getStatusColumn() {
        return RankColumnSet.spacerColumn;
    }

    /**
     * @see app.awt.UseCaseColumn#getEditableColumn()
     */
    @Override
    protected int getEditableColumn() {
        return RankColumnSet.iconColumn;
    }

    /**
     * @see app.awt.UseCaseColumn#getSupportingColumn()
     */
    @Override
    protected int getSupportingColumn() {
        return RankColumnSet.statusColumn;
    }

    /**
     * @see app.awt.UseCaseColumn#sortRows(app.awt.UseCaseRow[],
     *      app.project.Project2)
     */
    @Override
    public void sortRows(
            final app.awt.UseCaseRow[] rows,
            app.project.Project2 project) {
        final app.sort.SortContext context = createSorter(project);
        // Ascending sort settings give direction 1 and descending give -1. The comparator uses the
        // direction only for rows that share an index.
        final int direction = project.getSettings().getSortSettings().isAscending() ? 1
                : -1;
        // Maps each use case to its 0-based index in the container. For example, a container
        // holding A, B, C gives A→0, B→1, C→2.
        final Map rankMap = new HashMap();
        ElementContainer useCases = ContainerLookup.findContainer(
                project.getModelRoot(),
                false);
        // If either lookup returns null, the map stays empty and every row is treated as unranked.
        if (useCases != null) {
            UseCaseContainer useCaseList = useCases.getUseCaseContainer(false);
            if (useCaseList != null) {
                int index = 0;
                UseCase3[] useCaseArray = useCaseList.getUseCases();
                for (int i = 0, n = useCaseArray.length; i < n; i++) {
                    rankMap.put(
                            useCaseArray[i],
                            index++);
            }
        }
        }
        // Sorts the caller's array in place; the comparator reads each row's index from rankMap.
        Arrays.sort(
                rows,
                new app.awt.RankComparator(this, rankMap, context, direction));
    }

    /**
     * @see app.awt.UseCaseColumn#getSortedRows(app.awt.UseCaseRow[],
     *      app.project.Project2)
     */
    @Override
    public UseCaseRow[] getSortedRows(
            UseCaseRow[] rows,
            app.project.Project2 project) {
        // Builds the same index map as sortRows, used here to tell listed rows from unlisted ones.
        final Map rankMap = new HashMap();
        ElementContainer useCases = ContainerLookup.findContainer(
                project.getModelRoot(),
                false);
        if (useCases != null) {
            UseCaseContainer useCaseList = useCases.getUseCaseContainer(false);
            if (useCaseList != null) {
                int index = 0;
                UseCase3[] useCaseArray = useCaseList.getUseCases();
                for (int i = 0, n = useCaseArray.length; i < n; i++) {
                    rankMap.put(
                            useCaseArray[i],
                            index++);
                }
            }
        }
        // The sorted array puts listed rows first, in container order, so the first row missing
        // from the map marks the start of the unlisted block.
        sortRows(
                rows,
                project);
        Collection holder = new ArrayList();
        // Ensures there is only one Pending row. For example, sorted rows A(0), B(1), X, Y, where
        // X and Y are unlisted, give A, B, Pending, X, Y. When every row is listed, no Pending row
        // is added.
        boolean addedPending = false;
        for (int i = 0, n = rows.length; i < n; i++) {
            if (!addedPending
                    && !rankMap.containsKey(rows[i].getElement())) {
                addedPending = true;
                holder.add(UseCaseRow.pendingRow());
            }
            holder.add(rows[i]);
        }
        // Returns a new array; the caller's array stays sorted without the Pending row.
        return (app.awt.UseCaseRow[]) holder
                .toArray(new UseCaseRow[holder.size()]);
    }

    /**
     * @see app.awt.UseCaseColumn#getColumnName(int)
     */
    @Override
    public String getColumnName(int column) {
        // Returns the translated header for each index. Columns 0 and 3 are blank, and unknown
        // indices give null.
        switch (column) {
            case 0 : {
                return LanguageManager.getInstance().translate(" ");
            }
            case 1 : {
                return LanguageManager.getInstance().translate("Name");
            }
            case 2 : {
                return LanguageManager.getInstance().translate("ID");
            }
            case 3 : {
                return LanguageManager.getInstance().translate(" ");
            }
            case 4 : {
                return LanguageManager.getInstance().translate(
                        "Primary Actors");
            }
            case 5 : {
                return LanguageManager.getInstance().translate(
                        "Human Resources");
            }
            case 6 : {
                return LanguageManager.getInstance().translate("Status");
            }
            case 7 : {
                return LanguageManager.getInstance().translate("Task Pool");
            }
        }
        return null;
    }
}
