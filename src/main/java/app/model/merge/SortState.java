/*
 * Tracks the sort column and direction of a comment table across three model definitions and
 * decides which pair should be active. updateSort reads the column and ascending properties from
 * the fallback, primary and secondary definitions into the pending, sort and saved fields. When
 * the secondary pair differs from the others, it picks the active pair. setUseSaved and
 * setColumnFixed later overwrite the active pair, and saveSortConfig writes it into a definition.
 * The three definition setters must run before updateSort, because a definition that is still null
 * reads as a null column and a false ascending flag.
 */
package app.model.merge;

import app.model.ModelDefinition;
import app.model.ModelProperty;

public class SortState {

    private ModelDefinition primaryConfig;
    private ModelDefinition secondaryConfig;
    /**
     * Read only for the pending pair, which updateSort compares with both the saved pair and the
     * primary pair.
     */
    private ModelDefinition fallbackConfig;

    private String sortColumn;
    private boolean sortAscending;

    private String pendingColumn;
    private boolean pendingAscending;
    private String savedColumn;
    private boolean savedAscending;

    /**
     * The pair saveSortConfig writes. It is set by updateSort, setUseSaved or setColumnFixed, and
     * stays null and false until one of them runs.
     */
    private String activeColumn;
    private boolean activeAscending;

    /**
     * True only when the last updateSort chose the primary pair because it differed from the
     * fallback pair.
     */
    private boolean sortChanged;
    private boolean columnFixed;
    private boolean useSaved;

    public String getSortColumn() {
        return sortColumn;
    }

    public boolean isSortAscending() {
        return sortAscending;
    }

    public String getPendingColumn() {
        return pendingColumn;
    }

    public boolean isPendingAscending() {
        return pendingAscending;
    }

    public String getSavedColumn() {
        return savedColumn;
    }

    public boolean isSavedAscending() {
        return savedAscending;
    }

    public boolean isColumnFixed() {
        return columnFixed;
    }

    /**
     * Whatever the flag, the active pair is reset to the primary pair read by the last updateSort.
     */
    public void setColumnFixed(boolean columnFixed) {
        this.columnFixed = columnFixed;
        this.activeColumn = this.sortColumn;
        this.activeAscending = this.sortAscending;
    }

    public boolean isUseSaved() {
        return useSaved;
    }

    /**
     * Chooses between the saved pair and the primary pair, both as read by the last updateSort;
     * called before any updateSort it yields null and false.
     */
    public void setUseSaved(boolean useSaved) {
        this.useSaved = useSaved;

        if (useSaved) {
            this.activeColumn = this.savedColumn;
            this.activeAscending = this.savedAscending;
        } else {
            this.activeColumn = this.sortColumn;
            this.activeAscending = this.sortAscending;
        }
    }

    public String getActiveColumn() {
        return activeColumn;
    }

    public boolean isActiveAscending() {
        return activeAscending;
    }

    /**
     * Returns true only when a secondary definition exists and its pair differs from the fallback
     * pair and, if a primary exists, from the primary pair. Example: fallback (name, true),
     * primary (date, false), secondary (date, true). Secondary differs from fallback, and from
     * primary in the flag. Primary differs from fallback, so the active pair becomes (date,
     * false), sortChanged is set and the result is true.
     */
    public boolean updateSort() {
        // Cleared first, so every early return leaves it false.
        sortChanged = false;
        pendingColumn = readSortColumn(fallbackConfig);
        pendingAscending = readSortAscending(fallbackConfig);

        sortColumn = readSortColumn(primaryConfig);
        sortAscending = readSortAscending(primaryConfig);

        savedColumn = readSortColumn(secondaryConfig);
        savedAscending = readSortAscending(secondaryConfig);

        // All three pairs are read before this check, so the getters reflect the definitions even
        // when no secondary exists.
        if (secondaryConfig == null) {
            return false;
        }

        // The secondary already matches the fallback, so nothing is applied and the active pair is
        // left as it was.
        if (equalsNullable(pendingColumn, savedColumn) &&
                sameFlag(pendingAscending, savedAscending)) {
            return false;
        }

        // Primary already agrees with the secondary sort settings
        if (primaryConfig != null &&
                equalsNullable(sortColumn, savedColumn) &&
                sameFlag(sortAscending, savedAscending)) {
            return false;
        }

        // A primary with its own setting that differs from the fallback wins over the secondary.
        if (primaryConfig != null &&
                (!equalsNullable(pendingColumn, sortColumn) ||
                !sameFlag(pendingAscending, sortAscending))) {
            activeColumn = sortColumn;
            activeAscending = sortAscending;
            sortChanged = true;
            return true;
        }

        // Reached when there is no primary or the primary matches the fallback; the secondary pair
        // is applied and sortChanged stays false.
        activeColumn = savedColumn;
        activeAscending = savedAscending;
        return true;
    }

    /**
     * A missing definition or a missing property both give null.
     */
    private String readSortColumn(ModelDefinition config) {
        if (config != null) {
            ModelProperty item = config.getProperty("commentTableSortColumn");
            if (item != null) {
                return item.getString();
            }
        }
        return null;
    }

    /**
     * A missing definition or property counts as not ascending, so an absent flag compares equal
     * to an explicit false.
     */
    private boolean readSortAscending(ModelDefinition config) {
        if (config != null) {
            ModelProperty item = config.getProperty("commentTableSortAscending");
            if (item != null) {
                return item.getBoolean();
            }
        }
        return false;
    }

    /**
     * Null-safe equality: two nulls are equal, and null never equals a non-null string.
     */
    private boolean equalsNullable(String a, String b) {
        return (a == null) ? b == null : a.equals(b);
    }

    private boolean sameFlag(boolean a, boolean b) {
        return a == b;
    }

    public boolean isSortChanged() {
        return sortChanged;
    }

    /**
     * Writes the active pair, ascending first; config must not be null, and the third argument is
     * passed to setProperty as is.
     */
    public void saveSortConfig(ModelDefinition config) {
        config.setProperty("commentTableSortAscending", activeAscending, false);
        config.setProperty("commentTableSortColumn", activeColumn, false);
    }

    public void setPrimaryConfig(ModelDefinition config) {
        primaryConfig = config;
    }

    public void setSecondaryConfig(ModelDefinition config) {
        secondaryConfig = config;
    }

    public void setFallbackConfig(ModelDefinition config) {
        fallbackConfig = config;
    }
}
