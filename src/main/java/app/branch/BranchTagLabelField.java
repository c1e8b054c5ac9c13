/*
 * Adds one labelled text row to a checkout information panel, showing the branch or tag name of
 * the displayed remote item. displayItem fills the row only for BranchItem nodes, and
 * setFieldsEnabled greys the row out and clears it.
 */
package app.branch;

import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.cvs.BranchItem;
import app.cvs.CvsProvider;
import app.vcs.model.RemoteItem;

/**
 * Shows the branch or tag name of a remote item.
 */
public class BranchTagLabelField extends CheckoutInfoPanel {
    private JLabel label;
    private JTextField field;

    @Override
    protected void addComponents(JPanel content, List focusables) {
        super.addComponents(content, focusables);
        content.add(buildLayout());

        // The label, not the text field, is registered in the focusable list.
        focusables.add(label);
    }

    private java.awt.Component buildLayout() {
        label = new JLabel();
        field = new JTextField();
        return createRow(label, field, "Branch:");
    }

    @Override
    public void displayItem(RemoteItem node, int style) {
        super.displayItem(node, style);
        if (node instanceof BranchItem) {
            // The branch name passes through CvsProvider.orHead before it is displayed.
            field.setText(CvsProvider.orHead(((BranchItem) node).getBranchName()));
            // A revision value of 2 switches the caption to Tag:, and any other value shows
            // Branch:.
            label.setText(((BranchItem) node).getRevision() == 2 ? "Tag:" :
                    "Branch:");
        }
    }

    @Override
    public void setFieldsEnabled(boolean enabled) {
        super.setFieldsEnabled(enabled);
        label.setEnabled(enabled);
        field.setEnabled(enabled);

        // Disabling also clears the text; enabling leaves the field empty until the next
        // displayItem call.
        if (!enabled) {
            field.setText(null);
        }
    }
}
