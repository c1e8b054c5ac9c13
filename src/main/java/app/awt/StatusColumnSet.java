/*
 * Column layout for the use case table when rows are grouped by status, with seven columns indexed
 * 0 to 6. The role overrides map UseCaseColumn roles to the fixed indices and report no supporting
 * column. sortRows orders rows with StatusComparator. getSortedRows then walks
 * StatusValue.statusOrder, adding a header row for each status with that status's element rows
 * under it.
 */
package app.awt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import app.i18n.LanguageManager;
import app.sort.SortContext;

public final class StatusColumnSet extends UseCaseColumn {
    /**
     * Column indices; getColumnName uses the same numbers.
     */
    public static final int nameColumn = 0;

    public static final int idColumn = 1;

    public static final int leadingSpacerColumn = 2;

    public static final int spacerColumn = 3;

    public static final int primaryActorsColumn = 4;

    public static final int humanResourcesColumn = 5;

    public static final int taskPoolColumn = 6;

    StatusColumnSet() {
        // Seven columns, matching the constants and the cases in getColumnName.
        super(7);
    }

    /**
     * @see app.awt.UseCaseColumn#isNameColumn(int)
     */
    @Override
    protected boolean isNameColumn(int column) {
        return StatusColumnSet.nameColumn == column;
    }

    /**
     * @see app.awt.UseCaseColumn#isOwnerColumn(int)
     */
    @Override
    protected boolean isOwnerColumn(int column) {
        return StatusColumnSet.idColumn == column;
    }

    /**
     * @see app.awt.UseCaseColumn#isPriorityColumn(int)
     */
    @Override
    protected boolean isPriorityColumn(int column) {
        return StatusColumnSet.primaryActorsColumn == column;
    }

    /**
     * @see app.awt.UseCaseColumn#isActorsColumn(int)
     */
    @Override
    protected boolean isActorsColumn(int column) {
        return StatusColumnSet.humanResourcesColumn == column;
    }

    /**
     * @see app.awt.UseCaseColumn#isSupportingColumn(int)
     */
    @Override
    protected boolean isSupportingColumn(int column) {
        // This layout has no supporting column: the check is always false and getSupportingColumn
        // returns -1.
        return false;
    }

    /**
     * @see app.awt.UseCaseColumn#isDescriptionColumn(int)
     */
    @Override
    protected boolean isDescriptionColumn(int column) {
        return StatusColumnSet.taskPoolColumn == column;
    }

    /**
     * @see app.awt.UseCaseColumn#isStatusColumn(int)
     */
    @Override
    protected boolean isStatusColumn(int column) {
        // The status role is spacer column 3, and the editable role is leading spacer column 2.
        return StatusColumnSet.spacerColumn == column;
    }

    /**
     * @see app.awt.UseCaseColumn#isEditableColumn(int)
     */
    @Override
    protected boolean isEditableColumn(int column) {
        return StatusColumnSet.leadingSpacerColumn == column;
    }

    /**
     * @see app.awt.UseCaseColumn#getNameColumn()
     */
    @Override
    protected int getNameColumn() {
        return StatusColumnSet.nameColumn;
    }

    /**
     * @see app.awt.UseCaseColumn#getRankColumn()
     */
    @Override
    protected int getRankColumn() {
        return StatusColumnSet.idColumn;
    }

    /**
     * @see app.awt.UseCaseColumn#getPriorityColumn()
     */
    @Override
    protected int getPriorityColumn() {
        return StatusColumnSet.primaryActorsColumn;
    }

    /**
     * @see app.awt.UseCaseColumn#getActorsColumn()
     */
    @Override
    protected int getActorsColumn() {
        return StatusColumnSet.humanResourcesColumn;
    }

    /**
     * @see app.awt.UseCaseColumn#getDescriptionColumn()
     */
    @Override
    protected int getDescriptionColumn() {
        return StatusColumnSet.taskPoolColumn;
    }

    /**
     * @see app.awt.UseCaseColumn#getStatusColumn()
     */
    @Override
    protected int getStatusColumn() {
        return StatusColumnSet.spacerColumn;
    }

    /**
     * @see app.awt.UseCaseColumn#getEditableColumn()
     */
    @Override
    protected int getEditableColumn() {
        return StatusColumnSet.leadingSpacerColumn;
    }

    /**
     * @see app.awt.UseCaseColumn#getSupportingColumn()
     */
    @Override
    protected int getSupportingColumn() {
        // Callers get -1 here rather than a column index.
        return -1;
    }

    /**
     * @see app.awt.UseCaseColumn#sortRows(app.awt.UseCaseRow[],
     *      app.project.Project2)
     */
    @Override
    public void sortRows(
            app.awt.UseCaseRow[] rows,
            app.project.Project2 project) {
        SortContext context = createSorter(project);
        // Ascending sort settings give direction 1 and descending give -1; the comparator uses the
        // direction for ties within one status.
        int direction = project.getSettings().getSortSettings().isAscending() ? 1
                : -1;
        Arrays.sort(
                rows,
                new app.awt.StatusComparator(this, context, direction));
    }

    /**
     * @see app.awt.UseCaseColumn#getSortedRows(app.awt.UseCaseRow[],
     *      app.project.Project2)
     */
    @Override
    public UseCaseRow[] getSortedRows(
            UseCaseRow[] rows,
            app.project.Project2 project) {
        // Sorting by status position leaves each status as one contiguous run.
        sortRows(
                rows,
                project);
        Collection holder = new ArrayList();
        int position = 0;
        // Every status gets a header even when it has no rows. For example, statuses 0, 0, 2 give:
        // header 0 with two rows, header 1, header 2 with one row, then headers 3 to 6.
        for (int i = 0, n = StatusValue.statusOrder.length; i < n; i++) {
            int status = StatusValue.statusOrder[i];
            // Status 6 gets a header only when UseCasePanel.isShowCompleted is true, but its rows
            // are still added below.
            if (UseCasePanel.isShowCompleted()
                    || 6 != status) {
                holder.add(UseCaseRow
                        .statusRow(status));
            }
            // Consumes the run of rows with this status. Every row must have an element, because
            // getStatus is read without a null check.
            for (int j = position, k = rows.length; j < k; j++) {
                if (rows[j].getElement().getStatus() == status) {
                    position++;
                    holder.add(rows[j]);
                } else {
                    break;
                }
            }
        }
        // Rows whose status is not in statusOrder sort last and are appended without a header.
        for (int i = position, n = rows.length; i < n; i++) {
            holder.add(rows[i]);
        }
        return (app.awt.UseCaseRow[]) holder
                .toArray(new UseCaseRow[holder.size()]);
    }

    /**
     * @see app.awt.UseCaseColumn#getColumnName(int)
     */
    @Override
    public String getColumnName(int column) {
        // Returns the translated header for each index. Columns 2 and 3 are blank, and unknown
        // indices give null.
        switch (column) {
            case 0 : {
                return LanguageManager.getInstance().translate("Name");
            }
            case 1 : {
                return LanguageManager.getInstance().translate("ID");
            }
            case 2 : {
                return LanguageManager.getInstance().translate(" ");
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
                return LanguageManager.getInstance().translate("Task Pool");
            }
        }
        return null;
    }
}
