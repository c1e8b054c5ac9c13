/*
 * Combo box offering the three BasicStroke end-cap constants as Integers, labelled Butt, Round and
 * Square in the same order.
 */
package ui.linestyle;

import java.awt.BasicStroke;

import app.zoom.SizeComboBox;

public class CapChooser extends SizeComboBox {
	private static Integer[] values= { 
			new Integer(BasicStroke.CAP_BUTT), 
			new Integer(BasicStroke.CAP_ROUND), 
			new Integer(BasicStroke.CAP_SQUARE)};
	private static String[] labels= {"Butt", "Round", "Square"};
	
	public CapChooser() {
		super(values, labels);
	}
}
