/*
 * Column layout for the use case table when rows are grouped by priority rank, with eight columns
 * indexed 0 to 7. The is/get overrides map each role that UseCaseColumn asks about to one fixed
 * index; the role and the constant name do not always match, for example the priority role is
 * primaryActorsColumn. sortRows orders rows with PriorityComparator. getSortedRows then walks
 * PriorityLevel.rankOrder, adding header rows and placing each rank's element rows in order.
 */
package app.awt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import app.i18n.LanguageManager;

public final class PriorityColumnSet extends UseCaseColumn {
    /**
     * Indices of the eight columns; getColumnName uses the same numbers for its headers.
     */
    public static final int iconColumn = 0;

    public static final int nameColumn = 1;

    public static final int idColumn = 2;

    public static final int spacerColumn = 3;

    public static final int primaryActorsColumn = 4;

    public static final int humanResourcesColumn = 5;

    public static final int statusColumn = 6;

    public static final int taskPoolColumn = 7;

    PriorityColumnSet() {
        // The column count passed to UseCaseColumn; it matches the eight constants and the eight
        // cases in getColumnName.
        super(8);
    }

    /**
     * @see app.awt.UseCaseColumn#isNameColumn(int)
     */
    @Override
    protected boolean isNameColumn(int column) {
        return PriorityColumnSet.nameColumn == column;
    }

    /**
     * @see app.awt.UseCaseColumn#isOwnerColumn(int)
     */
    @Override
    protected boolean isOwnerColumn(int column) {
        return PriorityColumnSet.idColumn == column;
    }

    /**
     * @see app.awt.UseCaseColumn#isPriorityColumn(int)
     */
    @Override
    protected boolean isPriorityColumn(int column) {
        // The priority role is index 4, whose header is Primary Actors.
        return PriorityColumnSet.primaryActorsColumn == column;
    }

    /**
     * @see app.awt.UseCaseColumn#isActorsColumn(int)
     */
    @Override
    protected boolean isActorsColumn(int column) {
        return PriorityColumnSet.humanResourcesColumn == column;
    }

    /**
     * @see app.awt.UseCaseColumn#isSupportingColumn(int)
     */
    @Override
    protected boolean isSupportingColumn(int column) {
        return PriorityColumnSet.statusColumn == column;
    }

    /**
     * @see app.awt.UseCaseColumn#isDescriptionColumn(int)
     */
    @Override
    protected boolean isDescriptionColumn(int column) {
        return PriorityColumnSet.taskPoolColumn == column;
    }

    /**
     * @see app.awt.UseCaseColumn#isStatusColumn(int)
     */
    @Override
    protected boolean isStatusColumn(int column) {
        // The status role is the leading icon column 0, and the editable role is spacer column 3.
        return PriorityColumnSet.iconColumn == column;
    }

    /**
     * @see app.awt.UseCaseColumn#isEditableColumn(int)
     */
    @Override
    protected boolean isEditableColumn(int column) {
        return PriorityColumnSet.spacerColumn == column;
    }

    /**
     * @see app.awt.UseCaseColumn#getNameColumn()
     */
    @Override
    protected int getNameColumn() {
        return PriorityColumnSet.nameColumn;
    }

    /**
     * @see app.awt.UseCaseColumn#getRankColumn()
     */
    @Override
    protected int getRankColumn() {
        // The rank role is the ID column, index 2.
        return PriorityColumnSet.idColumn;
    }

    /**
     * @see app.awt.UseCaseColumn#getPriorityColumn()
     */
    @Override
    protected int getPriorityColumn() {
        return PriorityColumnSet.primaryActorsColumn;
    }

    /**
     * @see app.awt.UseCaseColumn#getActorsColumn()
     */
    @Override
    protected int getActorsColumn() {
        return PriorityColumnSet.humanResourcesColumn;
    }

    /**
     * @see app.awt.UseCaseColumn#getDescriptionColumn()
     */
    @Override
    protected int getDescriptionColumn() {
        return PriorityColumnSet.taskPoolColumn;
    }

    /**
     * @see app.awt.UseCaseColumn#getStatusColumn()
     */
    @Override
    protected int getStatusColumn() {
        return PriorityColumnSet.iconColumn;
    }

    /**
     * @see app.awt.UseCaseColumn#getEditableColumn()
     */
    @Override
    protected int getEditableColumn() {
        return PriorityColumnSet.spacerColumn;
    }

    /**
     * @see app.awt.UseCaseColumn#getSupportingColumn()
     */
    @Override
    protected int getSupportingColumn() {
        // The supporting role is index 6, whose header is Status.
        return PriorityColumnSet.statusColumn;
    }

    /**
     * @see app.awt.UseCaseColumn#sortRows(app.awt.UseCaseRow[],
     *      app.project.Project2)
     */
    @Override
    public void sortRows(
            app.awt.UseCaseRow[] rows,
            app.project.Project2 project) {
        // Sort settings come from the project: ascending gives direction 1 and descending gives
        // -1. The comparator passes the direction to SortComparison for ties within one rank.
        app.sort.SortContext context = createSorter(project);
        int direction = project.getSettings().getSortSettings().isAscending() ? 1
                : -1;
        // Sorts the caller's array in place, which getSortedRows relies on.
        Arrays.sort(
                rows,
                new app.awt.PriorityComparator(this, context, direction));
    }

    /**
     * @see app.awt.UseCaseColumn#getSortedRows(app.awt.UseCaseRow[],
     *      app.project.Project2)
     */
    @Override
    public UseCaseRow[] getSortedRows(
            UseCaseRow[] rows,
            app.project.Project2 project) {
        // After sorting, rows follow rankOrder position, so a single forward pass with position
        // can take each rank's run. Every row passed in must have an element, because getRank is
        // read without a null check.
        sortRows(
                rows,
                project);
        Collection holder = new ArrayList();
        int position = 0;
        for (int i = 0, n = PriorityLevel.rankOrder.length; i < n; i++) {
            int rank = PriorityLevel.rankOrder[i];
            // Rank 0 gets no header here. Its rows, and any rank not in rankOrder, are appended by
            // the trailing loop.
            if (rank != 0) {
                // A header row is added only when no rows remain or the next unconsumed row has a
                // different rank. For example, rows with ranks 1, 1, 3 give: both rank-1 rows with
                // no header, a rank-2 header with nothing under it, then the rank-3 row with no
                // header.
                if (position == rows.length
                        || rows[position].getElement().getRank() != rank) {
                    holder.add(app.awt.UseCaseRow
                            .rankRow(rank));
                }
                // Consumes the contiguous run of rows with this rank, advancing position past each
                // one.
                for (int j = position, k = rows.length; j < k; j++) {
                    if (rows[j].getElement().getRank() == rank) {
                        position++;
                        holder.add(rows[j]);
                    } else {
                        break;
                    }
                }
            }
        }
        // The remaining rows (rank 0, or ranks outside rankOrder) are appended without a header.
        for (int i = position, n = rows.length; i < n; i++) {
            holder.add(rows[i]);
        }
        // Returns a new array; the input array stays sorted but holds no header rows.
        return (app.awt.UseCaseRow[]) holder
                .toArray(new UseCaseRow[holder.size()]);
    }

    /**
     * @see app.awt.UseCaseColumn#getColumnName(int)
     */
    @Override
    public String getColumnName(int column) {
        // Returns the translated header for each index. Columns 0 and 3 have a blank header, and
        // any other index yields null.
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
