/*
 * Project information panel with an extra URL row that shows the URL of a selected repository
 * entry.
 */
package app.svn.ui;

import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.solsatia.TeamworkProjectController;
import app.svn.model.RepositoryEntry;
import app.checkout.ProjectInfoPanel;
import app.checkout.ProjectStatus;
import app.util.Logger;

public class RepositoryPanel extends ProjectInfoPanel {

    private JLabel urlLabel;
    private JTextField urlField;
    private Component urlRow;

    public RepositoryPanel(TeamworkProjectController controller) {
        super(controller);
    }

    /**
     * The URL row goes after the base rows, and its label is added to the edit list. The URL
     * controls exist only after this runs, so it must run before showProject and
     * setEditorsEnabled.
     */
    @Override
    protected void addRows(JPanel panel, List editList) {
        super.addRows(panel, editList);
        panel.add(createUrlRow());
        editList.add(urlLabel);

        Logger.logMessage("createAndAddComponent");
    }

    private Component createUrlRow() {
        urlLabel = new JLabel();
        urlField = new JTextField();
        urlRow = createRow(urlLabel, urlField, "URL:");
        return urlRow;
    }


    /**
     * For entries of other types the URL field keeps its previous text.
     */
    @Override
    public void showProject(ProjectStatus entry, int col) {
        super.showProject(entry, col);
        if (entry instanceof RepositoryEntry) {
            urlField.setText( ((RepositoryEntry) entry).getUrl());
        }
    }

    /**
     * Disabling also clears the URL text; enabling leaves it as it is.
     */
    @Override
    public void setEditorsEnabled(boolean value) {
        super.setEditorsEnabled(value);
        urlLabel.setEnabled(value);
        urlField.setEnabled(value);
        if(!value) {
            urlField.setText(null);
        }
    }
}
