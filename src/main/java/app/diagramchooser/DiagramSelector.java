package app.diagramchooser;

import java.awt.Component;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

/**
 * A list of the project's diagrams of the given types, by name, to choose one from; component is
 * the list in its scroll pane.
 */
public class DiagramSelector {

    public final Component component;
    private final JList<Diagram2> list;

    public DiagramSelector(DiagramModel2 diagrams, String[] types) {
        List<String> shown = Arrays.asList(types);
        DefaultListModel<Diagram2> model = new DefaultListModel<Diagram2>();
        for (Iterator it = diagrams.getDiagrams(); it.hasNext();) {
            Diagram2 diagram = (Diagram2) it.next();
            if (shown.contains(diagram.getDiagramType())) {
                model.addElement(diagram);
            }
        }
        list = new JList<Diagram2>(model);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> l, Object value, int index, boolean selected, boolean focused) {
                return super.getListCellRendererComponent(l, ((Diagram2) value).getName(), index, selected, focused);
            }
        });
        component = new JScrollPane(list);
    }

    public JList<Diagram2> getList() {
        return list;
    }

    /** The diagram chosen; null when none is. */
    public Diagram2 getSelectedDiagram() {
        return list.getSelectedValue();
    }
}
