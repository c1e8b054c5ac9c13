/*
 * Serves the list's entries directly from the owner's LineStyleList instead of DefaultListModel's
 * own storage, and passes moveUp and moveDown on to the controller.
 */
package ui.linestyle;

import javax.swing.DefaultListModel;

import v.reorder.ReorderModel;

/** list model*/
class StrokeListModel extends DefaultListModel implements ReorderModel{
	final StrokeList list;
		
	StrokeListModel(StrokeList strokeList){
		list= strokeList;
	}
	@Override
	public int getSize(){
		return list.strokes.size();
	}
	
	@Override
	public Object getElementAt(int p0){
		return list.strokes.get(p0);
	}
	
	public void moveUp(int p0) {
		list.editor.moveUp(p0);
	}
	public void moveDown(int p0) {
		list.editor.moveDown(p0);	
	}
}
