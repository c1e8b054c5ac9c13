/*
 * Draws each node of the project tree with one shared panel that holds an icon label and a text
 * label. The text depends on the node's type: named model objects show their name, the five
 * collection lists show a bracketed caption, and strings show themselves. Flagged names, flagged
 * source paths and enabled path infos are drawn in red, and all other text in black.
 */
package v.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

import project.model.FileSet;
import project.model.FileSetList;
import project.model.FlaggedName;
import project.model.FlaggedNameList;
import project.model.NamedFlag;
import project.model.NamedFlagList;
import project.model.NamedItem;
import project.model.NamedItemList;
import project.model.PathInfo;
import project.model.PathInfoList;
import project.model.Project2;

public class ProjectTreeCellRenderer implements TreeCellRenderer {

	/**
	 * One panel and its two labels are reused for every cell. JTree only paints the returned
	 * component, so each call has to reset the text and colours set for the previous node.
	 */
	private JPanel panel;
	private JLabel iconLabel;
	private JLabel textLabel;

	public ProjectTreeCellRenderer() {
		panel = new JPanel(
				new BorderLayout(0, 0)
		);
		iconLabel = new JLabel();
		textLabel = new JLabel();
		iconLabel.setOpaque(false);
		iconLabel.setBorder(null);
		textLabel.setOpaque(true);
		textLabel.setBorder(null);
		panel.setOpaque(false);
		panel.setBorder(null);

		panel.add(iconLabel, BorderLayout.WEST);
		panel.add(textLabel, BorderLayout.CENTER);
	}

	public Component getTreeCellRendererComponent(
			JTree tree,
			Object value,
			boolean selected,
			boolean expanded,
			boolean leaf,
			int row,
			boolean cellHasFocus) {

		// These colours come from UIManager, so they follow the installed look and feel. Selected
		// text sits on the tree selection background, and unselected text sits on white.
		Color fontNormal1 = (Color)UIManager.get("Tree.selectionBackground");
		Color fontNormal2 = (Color)UIManager.get("Tree.Background");
		Color fontSelected1 = (Color)UIManager.get("Tree.selectionForeground");
		Color fontSelected2 = (Color)UIManager.get("Tree.Foreground");

		if (selected) {
			textLabel.setForeground(fontSelected1);
			textLabel.setBackground(fontNormal1);
		}
		else {
			textLabel.setForeground(fontSelected2);
			textLabel.setBackground(Color.WHITE);
		}
		// This replaces the foreground chosen above, so all text starts black and only the red
		// cases below change it.
		textLabel.setForeground(Color.BLACK);

		// The checks run in order and the first match wins, so a value that implements several of
		// these interfaces takes the earliest branch. A value that matches no branch keeps the
		// text from the previous call.
		if (value instanceof Project2) {
			Project2 color = (Project2)value;
			textLabel.setText(color.getName());
		}
		else if (value instanceof NamedFlagList) {
			NamedFlagList color = (NamedFlagList)value;
			textLabel.setText("[Source Path Collection]");
		}
		else if (value instanceof NamedFlag) {
			NamedFlag color = (NamedFlag)value;
			textLabel.setText(color.getName());
			// A set flag turns the text red.
			if (color.isFlagged()) {
				textLabel.setForeground(Color.RED);
			}
		}
		else if (value instanceof FileSetList) {
			FileSetList color = (FileSetList)value;
			textLabel.setText("[Library Collection]");
		}
		else if (value instanceof FileSet) {
			FileSet color = (FileSet)value;
			textLabel.setText(color.getName());
		}
		else if (value instanceof NamedItemList) {
			NamedItemList color = (NamedItemList)value;
			textLabel.setText("[Documentation Collection]");
		}
		else if (value instanceof NamedItem) {
			NamedItem color = (NamedItem)value;
			textLabel.setText(color.getName());
		}
		else if (value instanceof FlaggedNameList) {
			FlaggedNameList color = (FlaggedNameList)value;
			textLabel.setText("[Opened File Collection]");
		}
		else if (value instanceof FlaggedName) {
			FlaggedName color = (FlaggedName)value;
			textLabel.setText(color.getName());
			if (color.isFlagged()) {
				textLabel.setForeground(Color.RED);
			}
		}
		else if (value instanceof PathInfoList) {
			PathInfoList color = (PathInfoList)value;
			textLabel.setText("[Main Class Collection]");
		}
		else if (value instanceof PathInfo) {
			PathInfo color = (PathInfo)value;
			textLabel.setText(color.getName());
			// For main class entries, the enabled state decides whether the text is red; there is
			// no flag here.
			if (color.isEnabled()) {
				textLabel.setForeground(Color.RED);
			}
		}
		else if (value instanceof String) {
			textLabel.setText((String)value);
		}

		// The same panel instance is returned for every cell.
		return panel;
	}

}
