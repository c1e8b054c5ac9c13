// Stand-in for the commercial JIDE grid's PropertyPane (no registry serves it): a panel with a
// toolbar over a PropertyTable in a scroll pane, and under it the description of the selected
// property. Its collapse and expand actions act on the table.
package com.jidesoft.grid;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

public class PropertyPane extends JPanel {

    private final PropertyTable table;
    private final JTextArea description = new JTextArea(3, 20);
    private final Map<String, Action> actions = new HashMap<>();

    public PropertyPane(PropertyTable table) {
        super(new BorderLayout());
        this.table = table;
        actions.put("COLLAPSE", new AbstractAction("Collapse") {
            public void actionPerformed(ActionEvent e) {
                table.collapseAll();
            }
        });
        actions.put("EXPAND", new AbstractAction("Expand") {
            public void actionPerformed(ActionEvent e) {
                table.expandAll();
            }
        });
        description.setEditable(false);
        description.setLineWrap(true);
        description.setWrapStyleWord(true);
        table.getSelectionModel().addListSelectionListener(e -> {
            Property p = table.getSelectedProperty();
            description.setText(p == null || p.getDescription() == null ? "" : p.getDescription());
        });
        JComponent toolBar = createToolBar();
        if (toolBar != null) {
            add(toolBar, BorderLayout.NORTH);
        }
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(description, BorderLayout.SOUTH);
    }

    protected JComponent createToolBar() {
        JToolBar bar = new JToolBar();
        bar.setFloatable(false);
        bar.add(getAction("COLLAPSE"));
        bar.add(getAction("EXPAND"));
        return bar;
    }

    /** The pane's action of this name ("COLLAPSE" or "EXPAND"); null for another name. */
    public Action getAction(String name) {
        return actions.get(name);
    }

    public PropertyTable getPropertyTable() {
        return table;
    }

    public boolean isShowDescription() {
        return description.isVisible();
    }

    public void setShowDescription(boolean show) {
        description.setVisible(show);
        revalidate();
    }
}
