/*
 * Builds and shows a modal dialog in which the user picks one deploy model from a list, and
 * reports whether the choice was confirmed. The constructor creates the list only for a non-empty
 * model array and attaches ModelRenderer and ModelListMouseListener to it. show assembles the
 * panel and wires the Deploy and Cancel listeners to a one-element boolean array, then returns
 * that array's value after the modal window returns. The Deploy path calls back into
 * validateSelection, and callers read the chosen model through getSelectedModel.
 */
package app.deploy.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import v.api.Identifiable;
import app.view.SdeApplication;
import app.dialog.Dialogs;
import v.dialog.DialogPanel;
import app.dialog.DialogWindow;

public class DeployDialog {
    private JList modelList = null;

    public DeployDialog(Identifiable[] deployModels) {
        // A null array counts as length 0, so both null and empty input leave modelList null, and
        // show then takes its error-message branch.
        if ((deployModels == null ? 0 : deployModels.length) > 0) {
            modelList = new JList(deployModels);
            modelList.setCellRenderer(new ModelRenderer(this));
            modelList.addMouseListener(new ModelListMouseListener(this));
        }
    }

    public boolean show() {
        Component parent = SdeApplication.getInstance()
                .getComponent();
        if (modelList != null) {
            final DialogPanel dialog = new DialogPanel();
            final DialogWindow window = DialogWindow.create(parent, 4);
            window.setDialog(dialog);
            dialog.setDialogTitle("Select Deploy Model");
            dialog.setDialogResizable(true);
            dialog.setDialogSize(300, 300);
            dialog.setLayout(new BorderLayout());
            dialog.add(new JLabel("Select Deploy Model: "),
                    BorderLayout.NORTH);
            dialog.add(new JScrollPane(modelList));

            JButton deployButton = new JButton("Deploy");
            JButton cancelButton = new JButton("Cancel");
            // A one-element array lets the two listener objects write a result that this method
            // reads after showModal. It starts false, so closing the window without pressing a
            // button also yields false.
            final boolean[] confirmed = new boolean[]{false};
            deployButton
                    .addActionListener(new DeployClickListener(this,
                            confirmed, dialog));
            cancelButton
                    .addActionListener(new CancelClickListener(this,
                            confirmed, dialog));
            JPanel buttonPanel = new JPanel(new FlowLayout(
                    FlowLayout.RIGHT));
            buttonPanel.add(deployButton);
            buttonPanel.add(cancelButton);
            dialog.add(buttonPanel, BorderLayout.SOUTH);
            window.showModal();
            // True only if DeployClickListener ran and passed validation; Cancel writes false.
            return confirmed[0];
        } else {
            // Reached when the constructor got no models; the user is told to configure a server
            // first and nothing is deployed.
            Dialogs.showMessage(parent,
                    "Please select the Application Server before deploy.",
                    "Application Server Configuration",
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }

    }

    /**
     * Called by DeployClickListener before it closes the dialog. With no selection it shows an
     * information message over the list's root window and returns false, so the dialog stays open.
     */
    final boolean validateSelection() {
        Identifiable selected = getSelectedModel();
        if (selected == null) {
            Dialogs.showMessage(
                    SwingUtilities.getRoot(modelList),
                    "Please select a deploy model",
                    "Select Deploy Model", JOptionPane.INFORMATION_MESSAGE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns null when there is no list or nothing is selected. The cast holds because the list
     * was filled only from the Identifiable array passed to the constructor.
     */
    public Identifiable getSelectedModel() {
        if (modelList != null) {
            return (Identifiable) modelList.getSelectedValue();
        } else {
            return null;
        }
    }
}
