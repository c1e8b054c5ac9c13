package print.pages;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The properties of a previewed diagram, under its title: a table of each property's name and
 * value.
 */
public class DiagramInfo extends JPanel {

	public DiagramInfo(String[][] info, String title) {
		super(new BorderLayout(0, 8));
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		add(new JLabel(title), BorderLayout.NORTH);
		JTable table = new JTable(info, new String[] {"Property", "Value"});
		table.setEnabled(false);
		add(new JScrollPane(table), BorderLayout.CENTER);
	}
}
