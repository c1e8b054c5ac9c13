/*
 * Draws list rows. A FormatItem becomes a left-aligned panel holding a fill preview followed by
 * its label, and any other value becomes a plain label. Row colours follow the JList's selection
 * state.
 */
package app.format2;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import app.shapes.FormatItem;

class FormatCellRenderer implements ListCellRenderer {
	final FormatList list;
	FormatCellRenderer(FormatList list) { this.list=list; }
	public Component getListCellRendererComponent(JList jlist, Object value, int index, boolean isSelected, boolean flag2) {
		JLabel label = new JLabel();
		label.setOpaque(true);
		if (isSelected) {
			label.setBackground(jlist.getSelectionBackground());
			label.setForeground(jlist.getSelectionForeground());
		} else {
			label.setBackground(jlist.getBackground());
			label.setForeground(jlist.getForeground());
		}
		// Any other value, null included, goes to the else branch and is shown as text, so a null
		// entry reads "null".
		if (value instanceof FormatItem) {
			FormatItem item = (FormatItem) value; 
			label.setText(""+item.getLabel());
			// A fresh preview and wrapper panel are built on every call, and nothing is reused
			// between rows.
			FillPreviewPanel panel = new FillPreviewPanel(list); // viewer panel for the format
			panel.setFormat(item);
			panel.setPreferredSize(FormatList.cellSize(30, 20));
			
			JPanel checkBoxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			checkBoxPanel.add(panel);
			checkBoxPanel.add(label);
			checkBoxPanel.setOpaque(true);
			// The wrapper and the preview take the same background as the label, so the whole row
			// looks selected or not. The text colour comes from the label settings made above.
			if (isSelected) {
				checkBoxPanel.setBackground(jlist.getSelectionBackground());
				checkBoxPanel.setForeground(jlist.getSelectionForeground());
				panel.setBackground(jlist.getSelectionBackground());
			} else {
				checkBoxPanel.setBackground(jlist.getBackground());
				checkBoxPanel.setForeground(jlist.getForeground());
				panel.setBackground(jlist.getBackground());
			}
			return checkBoxPanel;
		} else {
			label.setText(""+value);
			return label;
		}
	}
}
