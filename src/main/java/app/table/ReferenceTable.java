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

import app.actor.Actor;
import app.change.ChangeEvent2;
import app.change.ChangeListener2;
import app.data.ReferenceRequest;
import app.lookup.ModelLookup;
import app.model.ReferenceRecord;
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

    /** The table of a user story's references: one row (an Actor) a reference of the story. */
    public ReferenceTable(ReferenceRequest request) {
        this((PanelModel) null);
        this.request = request;
    }

    private ReferenceRequest request;

    /** One row is selected at a time; the rows are read. */
    public void setUp() {
        list.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        reload();
    }

    /** Reads the rows again: the story's references, or the model's value. */
    public void reload() {
        if (request == null) {
            refresh();
            return;
        }
        rows.clear();
        for (ReferenceRecord record : request.getSource().getRecords())
            rows.addElement(ModelLookup.createActor(record, request.getSource().getContext()));
    }

    public Actor[] getActors() {
        List<Actor> actors = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++)
            if (rows.get(i) instanceof Actor)
                actors.add((Actor) rows.get(i));
        return actors.toArray(new Actor[actors.size()]);
    }

    /** The rows become the given actors, in their order; null entries are left out. */
    public void setActors(ArrayList<?> actors) {
        rows.clear();
        for (Object actor : actors)
            if (actor != null)
                rows.addElement(actor);
    }

    public void addActor(Actor actor) {
        rows.addElement(actor);
    }

    public void removeActor(Actor actor) {
        rows.removeElement(actor);
    }

    /** Shows the actor's row afresh. */
    public void updateActor(Actor actor) {
        int index = rows.indexOf(actor);
        if (index >= 0)
            rows.set(index, actor);
    }

    public TableSelection getSelection() {
        Object selected = list.getSelectedValue();
        return new TableSelection(selected instanceof Actor ? (Actor) selected : null);
    }

    public void setSelection(TableSelection selection) {
        if (selection.active)
            list.setSelectedValue(selection.actor, true);
        else
            list.clearSelection();
    }

    public void addChangeListener(ChangeListener2 listener) {
        addListener(listener);
    }

    public void removeChangeListener(ChangeListener2 listener) {
        listeners.remove(listener);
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
        if (request != null && editable) {
            for (int i = selected.length - 1; i >= 0; i--) {
                Object row = rows.remove(selected[i]);
                for (ChangeListener2 listener : new ArrayList<>(listeners))
                    listener.onChange(new ChangeEvent2(ChangeEvent2.Type.REMOVE, (Actor) row));
            }
            return;
        }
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
