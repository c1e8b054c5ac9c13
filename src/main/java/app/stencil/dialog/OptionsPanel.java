/*
 * Lets the user mark the selected category for import and for keeping, pick the stencil to add the
 * import into, and confirm or cancel. The checkboxes write directly to the category chosen in the
 * tree, and syncWithCategory mirrors that category back whenever the selection changes. OK stores
 * the chosen or newly created stencil as the library's selected shape, which the importer reads
 * when it runs; Cancel has the importer clear its working folder.
 */
package app.stencil.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import app.category.ShapeCategory;
import app.category.ShapeLibrary;
import app.category.Stencil;

/**
 * This panel displays options for the importer.  It has the following parts:
 *
 * Import    Keep
 * Add Into  Combo
 *
 * If no category is selected, the checkboxes are disabled.
 *
 * The okay button binds the chosen diagram to the importer.
 * The cancel button clears the working folder.
 */
public class OptionsPanel extends JPanel implements ActionListener {
	public static String NEW_DIAGRAM_LABEL = "New Diagram...";
	
	// Attributes
	private JCheckBox importBox = null;
	private JCheckBox keepBox = null;
	
	private JLabel addIntoLabel = null;
	private JComboBox targetCombo = null;
	
	private JButton okButton = new JButton("OK");
	private JButton cancelButton = new JButton("Cancel");
	
	private ImportDialog owner = null;
	
	
	public OptionsPanel(ImportDialog owner) {
		this.owner = owner;
		
		super.setLayout(null);
		
		importBox = new JCheckBox("Import", true);
		importBox.setBounds(10, 10, 100, 30);
		importBox.addActionListener(this);
		super.add(importBox);
		
		keepBox = new JCheckBox("Keep", false);
		keepBox.setBounds(110, 10, 100, 30);
		keepBox.addActionListener(this);
		super.add(keepBox);
		
		addIntoLabel = new JLabel("Add Into:");
		addIntoLabel.setBounds(10, 50, 75, 30);
		super.add(addIntoLabel);
		
		okButton = new JButton("OK");
		okButton.setBounds(280, 10, 100, 30);
		okButton.addActionListener(this);
		super.add(okButton);
		
		cancelButton = new JButton("Cancel");
		cancelButton.setBounds(280, 50, 100, 30);
		cancelButton.addActionListener(this);
		super.add(cancelButton);
		
		// The combo lists shape names in library order with the new-diagram entry added last, so a
		// library with shapes X and Y offers X, Y, New Diagram....
		Stencil[] stencilList = owner.getImporter().getTree().getShapes();
		String[] comboItems = new String[stencilList.length];
		for (int t = stencilList.length-1; t >= 0; t--) {
			comboItems[t] = stencilList[t].getName();
		}
		targetCombo = new JComboBox(comboItems);
		targetCombo.addItem(NEW_DIAGRAM_LABEL);
		targetCombo.setBounds(85, 50, 175, 30);
		super.add(targetCombo);		
		
		super.repaint();
	}
	
	
	
	public void syncWithCategory(ShapeCategory cat) {
		// With no category, the boxes are reset to the constructor's defaults (Import on, Keep
		// off) and disabled, so they cannot be clicked.
		if (cat == null) {
			importBox.setSelected(true);
			keepBox.setSelected(false);
			importBox.setEnabled(false);
			keepBox.setEnabled(false);
		}
		else {
			importBox.setEnabled(true);
			keepBox.setEnabled(true);
			importBox.setSelected(cat.isEnabled());
			keepBox.setSelected(cat.isVisible());
		}
	}
	
	
	public void actionPerformed(ActionEvent ev) {
		if (ev.getSource() == okButton) {
			ShapeLibrary valteDex = owner.getImporter().getTree();
			Stencil[] docList = valteDex.getShapes();
			Stencil shapeDoc = null;
			// Matched by text, so a stencil whose name equals the label is also treated as the
			// new-diagram choice.
			if (selectedTarget().equals(NEW_DIAGRAM_LABEL)){ 	// create a new doc - bind it
				String name = JOptionPane.showInputDialog(this, "Diagram Name");
				String description = JOptionPane.showInputDialog(this, "Diagram Description");
				shapeDoc = owner.getImporter().addStencil(name, description, true);				
			}
			else {
				Stencil[] shapes = owner.getImporter().getTree().getShapes();
				// Walks from the end and overwrites on each match, so with duplicate names the
				// lowest-index stencil wins; with no match shapeDoc stays null, and the importer's
				// doImport then clears the working folder and returns false.
				for (int t = shapes.length-1; t >= 0; t--) {
					if (shapes[t].getName().equals(selectedTarget())) shapeDoc = shapes[t];
				} 
			}
			owner.getImporter().getTree().setSelectedShape(shapeDoc);
			owner.dispose();
		}
		else if (ev.getSource() == cancelButton) {
			owner.getImporter().clearFolder();
			owner.dispose();
		}
		else if (ev.getSource() == importBox) {
			// Import maps to the category's enabled flag, which decides whether doImport exports
			// it.
			owner.getSelectedCategory().setEnabled(importBox.isSelected());
		}
		else if (ev.getSource() == keepBox) {
			// Keep maps to the visible flag; clearFolder deletes the files of categories whose
			// flag is off.
			owner.getSelectedCategory().setVisible(keepBox.isSelected());
		}
	}
	
	
	public String selectedTarget() {
		return (String) targetCombo.getSelectedItem();
	}
	
	public boolean isImportChecked() {
		return importBox.isSelected();
	}
	
	public boolean isKeepChecked() {
		return keepBox.isSelected();
	}
}
