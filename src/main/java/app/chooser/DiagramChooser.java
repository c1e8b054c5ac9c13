package app.chooser;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramModel2;

/**
 * A list of the diagrams of the given types that a project's diagram model holds, by name, to
 * pick one or, when allowed, several from. {@link #view} is the scrolling list to show.
 */
public class DiagramChooser {

    public final JScrollPane view;
    private final JList<Diagram2> list;
    private final DefaultListModel<Diagram2> items = new DefaultListModel<Diagram2>();

    public DiagramChooser(DiagramModel2 model, String[] types, boolean multiple) {
        if (model != null) {
            for (Iterator groups = model.diagramIterator(); groups != null && groups.hasNext();) {
                for (Diagram2 diagram : ((Diagram3) groups.next()).toArray()) {
                    if (isOfType(diagram, types)) {
                        items.addElement(diagram);
                    }
                }
            }
        }
        list = new JList<Diagram2>(items);
        list.setSelectionMode(multiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                : ListSelectionModel.SINGLE_SELECTION);
        list.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> l, Object value, int index,
                    boolean selected, boolean focused) {
                Object text = value instanceof Diagram2 ? ((Diagram2) value).getName() : value;
                return super.getListCellRendererComponent(l, text, index, selected, focused);
            }
        });
        view = new JScrollPane(list);
    }

    private static boolean isOfType(Diagram2 diagram, String[] types) {
        if (types == null) {
            return true;
        }
        for (String type : types) {
            if (type.equals(diagram.getDiagramType())) {
                return true;
            }
        }
        return false;
    }

    public JList<Diagram2> getList() {
        return list;
    }

    /** Selects the diagram when the list holds it. */
    public void selectDiagram(Diagram2 diagram) {
        list.setSelectedValue(diagram, true);
    }

    /** The first selected diagram, or null. */
    public Diagram2 getSelection() {
        return list.getSelectedValue();
    }

    /** The selected diagrams, or null when none is selected. */
    public Diagram2[] getSelectedItems() {
        List<Diagram2> selected = list.getSelectedValuesList();
        return selected.isEmpty() ? null : selected.toArray(new Diagram2[selected.size()]);
    }
}
