package app.table;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

import app.change.ChangeListener2;
import app.model.PanelModel;

/**
 * The table of references of a panel (an element's files, change and documentation links): one
 * row a reference of its model's value. Where it is editable, Delete removes the selected rows;
 * the model's listener takes the values left and the table's listeners are told.
 */
public class ReferenceTable extends JPanel {

    private final DefaultListModel<Object> rows = new DefaultListModel<>();
    private final JList<Object> list = new JList<>(rows);
    private final List<ChangeListener2> listeners = new ArrayList<>();
    private PanelModel model;
    private boolean editable = true;

    public ReferenceTable(PanelModel model) {
        super(new BorderLayout());
        add(new JScrollPane(list), BorderLayout.CENTER);
        list.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("DELETE"), "remove");
        list.getActionMap().put("remove", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                removeSelected();
            }
        });
        setModel(model);
    }

    public void setModel(PanelModel model) {
        this.model = model;
        refresh();
    }

    public PanelModel getModel() {
        return model;
    }

    /** Reads the rows again from the model's value. */
    public void refresh() {
        rows.clear();
        Object value = model == null ? null : model.getValue();
        if (value instanceof Object[])
            value = Arrays.asList((Object[]) value);
        if (value instanceof Collection) {
            for (Object each : (Collection<?>) value)
                rows.addElement(each);
        } else if (value != null) {
            rows.addElement(value);
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable && model != null && !model.isReadOnly();
    }

    public void addListener(ChangeListener2 listener) {
        listeners.add(listener);
    }

    public int getRowCount() {
        return rows.size();
    }

    /** Removes the selected rows from the model's value, where the table may be edited. */
    public void removeSelected() {
        int[] selected = list.getSelectedIndices();
        if (!isEditable() || selected.length == 0)
            return;
        List<Object> left = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++)
            if (Arrays.binarySearch(selected, i) < 0)
                left.add(rows.get(i));
        model.createListener().onValuesChanged(left.toArray());
        for (ChangeListener2 listener : new ArrayList<>(listeners))
            listener.onChange(null);
    }
}
