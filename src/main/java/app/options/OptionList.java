package app.options;

import java.awt.Dimension;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

import app.util.UiScale;

/**
 * Single-selection list whose preferred width is fixed at 120 scaled units; the height follows the
 * rows.
 */
public class OptionList extends JList{
	//JList containing the option panels, shown by their names
	public OptionList(OptionPanel[] panels){
		super(panels); 
		setCellRenderer(new OptionCellRenderer(this));
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION); 
	}

	@Override
	public Dimension getPreferredSize() { 
		Dimension size = super.getPreferredSize();
		return new Dimension(scale(120), size.height);
	}
	//scale value by the users current scale.
	private static int scale(int i) {
		UiScale scale = UiScale.getInstance();
		return scale.scale(i);
	}//end method

}// end class
