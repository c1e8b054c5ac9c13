/*
 * A JList of line styles that reads its entries from a LineStyleList, draws them with
 * StrokeCellRenderer and passes reordering to a LineStyleController.
 */
package ui.linestyle;

import javax.swing.JList;

import app.style.BasicLineStyle;
import ui.stroke.LineStyleList;

public class StrokeList extends JList{
	final LineStyleList strokes;
	final LineStyleController editor;
	
	public StrokeList(LineStyleList strokes, LineStyleController editor){
		this.strokes= strokes;
		this.editor= editor;
		setModel(new StrokeListModel(this));
		setCellRenderer(new StrokeCellRenderer(this));
	}
	
	
	public BasicLineStyle getSelectedStroke(){
		return (BasicLineStyle) super.getSelectedValue();
	}
}
