/*
 * Search column that turns the Integer rank in its table model column into its PriorityLevel
 * label, then shows and matches that label.
 */
package app.awt;

import java.util.regex.Pattern;

import javax.swing.table.TableModel;

import app.model.ModelElement3;

/**
 * Search column that shows and matches the rank label of a row.
 */
public final class RankColumn extends app.search.TableModelColumn {
    public RankColumn(
                       boolean aSelected,
                       String aLabel,
                       TableModel aModel,
                       int aColumn) {
        super(aSelected, aLabel, aModel, aColumn);
    }

    @Override
    protected Object getValue(ModelElement3 aElement, int aRow) {
        Integer value = (Integer) super.getValue(aElement, aRow);

        Object map;

        // A null cell stays null instead of being unboxed.
        if (value == null) {
            map = null;
            return map;
        }

        map = PriorityLevel.priorityLabel(value.intValue());
        return map;
    }

    @Override
    public boolean matches(
        Pattern aPattern,
        String aFragment,
        ModelElement3 aElement,
        int aRow) {
        boolean match;
        // A fragment containing '*' uses the inherited pattern match; otherwise the fragment must
        // equal the whole label exactly.
        if (aFragment.contains("*")) {
            match = super.matches(aPattern, aFragment, aElement, aRow);
        } else {
            match = aFragment.equals(getValue(aElement, aRow));
        }
        return match;
    }

    /**
     * No table column index is reported for this column.
     */
    @Override
    public Integer getColumnIndex() {
        return null;
    }
}
