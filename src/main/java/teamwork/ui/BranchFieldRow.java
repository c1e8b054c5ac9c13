/*
 * Extends the project info panel with one more labeled text row, placed after the inherited rows,
 * whose label reads "Tag:" or "Branch:" depending on the item shown. The row's label and field are
 * created in addRows, so they must exist before update or setFieldsEnabled is called.
 */
package teamwork.ui;

import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import v.merge.BranchItem;
import app.sync2.TeamworkManager;

/**
 * Project info fields with an extra branch row.
 */
public class BranchFieldRow extends ProjectInfoPanel {
	
	private JLabel label;
	
	private JTextField field;
	
	@Override
	protected void addRows(JPanel panel, List collect) {
		super.addRows(panel, collect);
		panel.add(buildLayout());
		collect.add(label);
	}
	
	/**
	 * Build our layout.
	 * 
	 * @return the row component.
	 */
	private Component buildLayout() {
		label = new JLabel();
		field = new JTextField();
		return createRow(label,field,"Branch:");
	}
	
	@Override
	public void update(TeamworkManager manager, ProjectItem item,
			int index) {
		super.update(manager, item, index);
		// Items that are not BranchItem instances leave the row's text and label as they were.
		if(item instanceof BranchItem){
			field.setText(item.getCategory());
			BranchItem branchItem = (BranchItem)item;
			if(branchItem.getOrder() == 2){
			    label.setText("Tag:");
			} else {
			    label.setText("Branch:");
			}
		}
	}
	
	@Override
	public void setFieldsEnabled(boolean enabled) {
		super.setFieldsEnabled(enabled);
		label.setEnabled(enabled);
		field.setEnabled(enabled);
		// Only disabling clears the text; re-enabling leaves it empty until the next update.
		if(!enabled) {
			field.setText(null);
		}
	}
	
	
}
