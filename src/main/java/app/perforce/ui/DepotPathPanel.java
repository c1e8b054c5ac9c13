/*
 * Extends the project info panel with one extra "Path:" row that shows a DepotFile's local path,
 * which is its depot path joined with the project name plus ".vpp". addRows creates the label and
 * pathField, so showProject and setEditorsEnabled need addRows to have run first.
 */
package app.perforce.ui;

import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.solsatia.TeamworkProjectController;
import app.checkout.ProjectInfoPanel;
import app.checkout.ProjectStatus;
import app.perforce.model.DepotFile;

public class DepotPathPanel extends ProjectInfoPanel {
	private JLabel label;
	private JTextField pathField;
	private Component pathRow;

	public DepotPathPanel(TeamworkProjectController controller) {
		super(controller);
	}
    
    /**
     * Adds the depot path row to the panel.
     */
    @Override
    protected void addRows(JPanel panel, List grabbingComponents) {
    	super.addRows(panel, grabbingComponents);
    	
        Component row = buildLayout();  
        panel.add(row);

        // Only the label is added to grabbingComponents, not the text field.
        grabbingComponents.add(label);
        
    }

    private Component buildLayout() {
    	label = new JLabel();
        pathField = new JTextField();

        pathRow = createRow(label, pathField, "Path:");
        return pathRow;
    }

    @Override
    public void showProject(ProjectStatus file, int count) {
        super.showProject(file, count);

        // For any status that is not a DepotFile, the path field keeps its previous text.
        if(file instanceof DepotFile) {
        	DepotFile f = (DepotFile)file;
    		pathField.setText(f.getLocalPath());
        }
    }
    
    @Override
    public void setEditorsEnabled(boolean enabled) {
    	super.setEditorsEnabled(enabled);
    	
    	label.setEnabled(enabled);
        pathField.setEnabled(enabled);
        // Disabling clears the path text. Enabling does not restore it, so showProject has to be
        // called again.
        if(!enabled)
        	pathField.setText(null);
    }
}
