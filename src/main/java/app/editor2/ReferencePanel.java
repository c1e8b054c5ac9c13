/*
 * Builds a GridBag grid with one expandable row per reference group from the provider. Each row
 * adds a label row, a value field and, when the view model has a prefix, an extra message panel
 * plus glue, all as siblings in the grid. rebuild clears the grid, adds a leading glue and appends
 * the provider's groups. update replaces rows whose key matches a bound group in place and appends
 * the given groups. The selected row, set through RowMouseListener, is read by HighlightPanel when
 * it paints.
 */
package app.editor2;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.bindings.ReferenceBinding;
import app.ui.BorderFactory2;
import app.ui.ComponentFactory;
import app.data.ReferenceProvider;
import app.model.ReferenceUtils;
import app.data.ReferenceViewModel;
import app.util.UiScale;
import app.model.ReferenceGroup;
import app.layout.Layout;
import app.widgets.MessagePanel;
import app.widgets.SelectableTextField;

/**
 * Read-only expandable panel for a group of referenced elements
 */
public class ReferencePanel {

    private final ReferenceProvider provider;
    private final JPanel panel;

    public ReferencePanel(ReferenceProvider provider) {
        this.provider = provider;
        // HighlightPanel reads selected from this object to paint its band.
        this.panel = new HighlightPanel(this, new GridBagLayout());
        panel.setOpaque(false);
        rebuild();
    }

    // selected is set upon mouse being pressed in ExpandableRow

    ExpandableRow selected;

    /**
     * Repaints only when the selection actually changes, so repeated presses on the same row do no
     * work.
     */
    final void setSelected(ExpandableRow row) {
        if (row != selected) {
            selected = row;
            panel.repaint();
        }
    }

    void update(ReferenceGroup[] refs, ReferenceBinding[] bindings) {
        populate(refs, bindings);
    }

    public void rebuild() {
        // The grid starts with a glue on its own line, with a scaled bottom inset, before any
        // rows.
        panel.removeAll();

        GridBagConstraints b = new GridBagConstraints();
        b.insets.bottom = UiScale.getInstance().scale(5);
        b.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(Box.createGlue(), b);
        // No bindings here, so only appending takes place.
        populate(provider.getGroups(), null);
    }

    private void populate(ReferenceGroup[] refs, ReferenceBinding[] bindings) {
        // Returns before revalidating when both arrays are null or empty.
        if ((refs == null || refs.length == 0) && (bindings == null || bindings.length == 0)) return;

        LayoutStyle styles = new LayoutStyle();

        // update existing rows
        if (bindings != null) {
            // Maps group id to bound group so each existing row is matched by its key in one
            // lookup.
            Map groupLookup = new HashMap();
            for (int i = 0; i < bindings.length; i++) {
                groupLookup.put(((ReferenceGroup) bindings[i].getItem()).getId(), bindings[i].getItem());
            }

            // getComponents returns a copy, so removing and inserting rows inside the loop does
            // not disturb the iteration.
            Component[] children = panel.getComponents();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    Component comp = children[i];
                    if (comp instanceof ExpandableRow) {
                        ExpandableRow row = (ExpandableRow) comp;
                        ReferenceGroup group = (ReferenceGroup) groupLookup.get(row.key);
                        if (group != null) {
                            // The index is read before removal so the replacement goes back in the
                            // same place; e.g. a row at 3 with its value at 4 is removed and the
                            // new row and value are inserted at 3 and 4.
                            int index = ComponentFactory.indexOf(panel, row);
                            panel.remove(row);
                            panel.remove(row.valueField);
                            if (row.extraButton != null) {
                                panel.remove(row.extraButton);
                                panel.remove(row.glue);
                            }
                            addRow(group, styles, index);
                        }
                    }
                }
            }
        }

        // Each group from refs is appended after all current components.
        if (refs != null) {
            for (ReferenceGroup group : refs) {
                addRow(group, styles, panel.getComponentCount());
            }
        }

        panel.revalidate();
    }

    private void addRow(ReferenceGroup group, LayoutStyle styles, int index) {
        MessagePanel extraField = null;
        Component glue = null;
        // A prefix in the view model produces the extra message panel and its glue; without one
        // both stay null and the row gets no toggle action.
        ReferenceViewModel title = provider.getViewModel(group);
        if (title.getPrefix() != null) {
            ReferenceViewModel prefix = title.getPrefix();
            extraField = ComponentFactory.createMessagePanel(prefix.text);
            extraField.setFocusable(true);
            extraField.setBorder(BorderFactory.createEmptyBorder());
            extraField.setFont(styles.font);
            extraField.setForeground(styles.foreground);
            extraField.addFocusListener(focusListener);
            // The message panel is linked to a target only when the prefix has one.
            if (prefix.target != null) {
                extraField.install(new Layout(), true);
                extraField.setTarget(prefix.target);
            }
            glue = Box.createGlue();
        }

        // The label field goes inside the ExpandableRow rather than directly into the grid.
        SelectableTextField labelField = ComponentFactory
                .createSelectableField(title.text, Integer.valueOf(2));
        labelField.setFocusable(true);
        labelField.setBorder(BorderFactory2.emptyBorder(0, 0, 0, 0));
        labelField.setFont(styles.font);
        labelField.setForeground(styles.foreground);
        labelField.setSelectionColor(styles.selectionColor);
        labelField.setSelectedTextColor(styles.selectedTextColor);
        labelField.addFocusListener(focusListener);

        if (title.target != null) {
            labelField.install(new Layout(), true);
            labelField.setTarget(title.target);
        }

        JTextField refField = new ReferenceField(this, ReferenceUtils.toText(group.getValue()));
        ComponentFactory.prepareField(refField);
        refField.setFocusable(true);
        refField.setBorder(BorderFactory.createEmptyBorder());
        refField.setFont(styles.font);
        refField.setForeground(styles.foreground);
        refField.setSelectionColor(styles.selectionColor);
        refField.setSelectedTextColor(styles.selectedTextColor);
        refField.addFocusListener(focusListener);

        ExpandableRow row = new ExpandableRow(
            this, group.getId(),
            labelField, refField, extraField, glue,
            styles.foreground);
        // Post-increment inserts row, value, extra and glue at consecutive indexes, so one row's
        // components stay adjacent in component order.
        panel.add(row, styles.nameConstraints, index++);
        panel.add(refField, styles.valueConstraints, index++);
        if (extraField != null) {
            panel.add(extraField, styles.extraConstraints, index++);
            panel.add(glue, styles.glueConstraints, index++);
        }
    }

    /**
     * One CaretFocusListener, which has no state, serves every field of every panel.
     */
    private static FocusListener focusListener = new CaretFocusListener();

    public Component getPanel() {
        return panel;
    }
}
