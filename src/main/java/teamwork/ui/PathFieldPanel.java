/*
 * Extends the base project info panel with a Path row holding a label and a text field. addRows
 * creates both widgets, so it must run before update or setFieldsEnabled touch them. update shows
 * the key's path only for a VersionedFileItem and leaves the previous text for other projects;
 * disabling the fields clears it. Only the label joins the shared field list.
 */
package teamwork.ui;

import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.remote.VersionedFileItem;
import app.sync2.TeamworkManager;

public class PathFieldPanel extends ProjectInfoPanel {
	private JLabel pathLabel;

	private JTextField pathField;

	@Override
	protected void addRows(JPanel aPanel, List aFields) {
		super.addRows(aPanel, aFields);
		aPanel.add(buildLayout());
		aFields.add(pathLabel);
	}

	private Component buildLayout() {
		pathLabel = new JLabel();
		pathField = new JTextField();
		return createRow(pathLabel, pathField, "Path:");
	}

	@Override
	public void update(TeamworkManager aSM, ProjectItem aProject, int aStatus) {
		super.update(aSM, aProject, aStatus);
		if (aProject instanceof VersionedFileItem) {
			VersionedFileItem fileItem = (VersionedFileItem) aProject;
			pathField.setText(fileItem.getKey().getPath());
		}
	}

	@Override
	public void setFieldsEnabled(boolean enable) {
		super.setFieldsEnabled(enable);
		pathLabel.setEnabled(enable);
		pathField.setEnabled(enable);
		if (!enable) {
			pathField.setText(null);
		}
	}
}
