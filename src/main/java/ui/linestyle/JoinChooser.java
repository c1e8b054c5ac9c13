/*
 * Combo box offering the three BasicStroke join constants as Integers, labelled Bevel, Miter and
 * Round in the same order.
 */
package ui.linestyle;

import java.awt.BasicStroke;

import app.zoom.SizeComboBox;

public class JoinChooser extends SizeComboBox {
	private static Integer[] values= {
			new Integer(BasicStroke.JOIN_BEVEL), 
			new Integer(BasicStroke.JOIN_MITER), 
			new Integer(BasicStroke.JOIN_ROUND)};
	private static String[] labels= {"Bevel", "Miter", "Round"};
	
	public JoinChooser() {
		super(values, labels);
	}
}
