/*
 * Registry of one menu item for each open internal frame, in opening order. Every item joins one
 * ButtonGroup, so at most one is selected at a time. Each item is wired to select its frame when
 * chosen and to relabel itself when the frame's title changes. WindowMenuController adds and
 * removes frames here and reads the list to fill its menu and history.
 */
package app.window.menu;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JInternalFrame;

import app.startpage.AltaLixInternalFrame;

/**
 * Keeps track of the WindowMenuItems of all open windows.
 */
public class WindowRegistry {

	/**
	 * Items in opening order; the chooser's list model reads them by index through getItem.
	 */
	private List items;
	ButtonGroup group;

	public WindowRegistry(){
		items=new ArrayList();
		group = new ButtonGroup();
	}

	public WindowMenuItem addFrame(JInternalFrame frame) {
		WindowMenuItem result=null;
		result=createItem(frame);
		items.add(result);
		return result;
	}

	private WindowMenuItem createItem(JInternalFrame frame){
		// This cast runs before the type check below, so any frame that is not a
		// AltaLixInternalFrame fails here.
		String s=((AltaLixInternalFrame) frame).getDiagramName();
		// The diagram name serves as both the initial label and the component name.
		final WindowMenuItem result=new WindowMenuItem(s, frame);
		result.setName(s);
		result.addActionListener(new FrameSelectAction(this,frame));
		group.add(result);

		if ( frame instanceof AltaLixInternalFrame ) {
			((AltaLixInternalFrame)frame).addPropertyChangeListener("title", new TitleChangeListener(this, result));
		}
		return result;
	}

	public WindowMenuItem removeFrame(JInternalFrame frame) {
		WindowMenuItem result=findItem(frame);
		if (result!=null) {
			items.remove(result);
			// Removing the item from the group as well keeps the group holding only registered
			// items.
			group.remove(result);
		}
		return result;
	}

	/**
	 * Scans from the newest item back, matching frames with equals, and returns null when the
	 * frame is not registered.
	 */
	public WindowMenuItem findItem(JInternalFrame f) {
		WindowMenuItem item,result=null;
		for (int i=items.size()-1;i>=0;i--) {
			item=(WindowMenuItem) items.get(i);
			if (item.getFrame().equals(f)) {
				result=item;
				break;
			}
		}
		return result;
	}

	public Object getItem(int i) {return items.get(i);}
	public int size() {return items.size();}

	public WindowMenuItem getLast() { return (WindowMenuItem) items.get(items.size()-1); }
	/**
	 * Returns the first selected item, or null when none is selected.
	 */
	public WindowMenuItem getSelectedItem(){
		WindowMenuItem result=null;
		WindowMenuItem item=null;
		for (Iterator i=items.iterator(); i.hasNext();) {
			item=(WindowMenuItem) i.next();
			if (item.isSelected() ){
				result=item;
				break;
			}
		}
		return result;
	}
	/**
	 * Returns the live list; WindowMenuController copies it before removing the shown items.
	 */
	public List getItems() {return items;}

}
