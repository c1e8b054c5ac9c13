package app.ui.tree;

import javax.swing.Icon;

/**
 * The user object of a node of a diagram selection tree: the project, diagram or model element it
 * stands for, its label and icon, and whether the user ticked it.
 */
public class TreeDiagramItem {

	private final String label;
	private final Icon icon;
	private final Object content;
	private boolean checked;

	public TreeDiagramItem(String label, Icon icon, Object content) {
		this.label = label;
		this.icon = icon;
		this.content = content;
	}

	public String getLabel() {
		return label;
	}

	public Icon getIcon() {
		return icon;
	}

	/** The project, diagram or model element of the node. */
	public Object getContent() {
		return content;
	}

	public Object getValue() {
		return content;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	public String toString() {
		return label;
	}
}
