package app.enumeration;

import app.combo.RankComboBox;
import app.config.Bindings;
import app.data.DataSession;

/**
 * A row whose tagged value is one of its definition's enumeration values, chosen in a combo box.
 */
public class EnumerationComboRow extends EnumerationRow {

    public EnumerationComboRow(RowSource source, DataSession session, Bindings bindings) {
        super(source, new RankComboBox(session, bindings));
        getCombo().setEnabled(bindings == null || bindings.isEditable());
        reloadValues();
    }

    public RankComboBox getCombo() {
        return (RankComboBox) editor;
    }

    /** Lists the definition's enumeration values again and selects the tagged value's. */
    public void reloadValues() {
        RankComboBox combo = getCombo();
        combo.removeAllItems();
        String[] values = source.descriptor == null ? null : source.descriptor.getEnumerationValues();
        for (int i = 0; values != null && i < values.length; i++) {
            combo.addItem(values[i]);
        }
        refresh();
    }

    @Override
    public void refresh() {
        if (editor instanceof RankComboBox) {
            ((RankComboBox) editor).setSelectedItem(source.value.getValue());
        }
    }
}
