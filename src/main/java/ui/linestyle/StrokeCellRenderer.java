/*
 * Renders each entry of a stroke list, using a line preview for BasicLineStyle values and a plain
 * text label for anything else.
 */
package ui.linestyle;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import app.style.BasicLineStyle;
import app.zoom.BaseListCellRenderer;

/**cell renderer for list*/
class StrokeCellRenderer implements ListCellRenderer {
	final StrokeList list;
	
	StrokeCellRenderer(StrokeList strokeList){
		list= strokeList;
		
	}
	/**
	 * Creates a new label on every call instead of reusing one; a null entry shows as the text
	 * "null".
	 */
	public Component getListCellRendererComponent(JList list, Object object, 
			int index, boolean isSelected, boolean cellHasFocus){
		JLabel label= null;
		if(object instanceof BasicLineStyle){
			label= new LineStylePreview(list, isSelected, (BasicLineStyle)object);
		}
		else{
			label= new BaseListCellRenderer(list, isSelected);
			label.setText(""+object);
		}
		return label;
	}
}
