/*
 * Keeps the window menu in step with internal frame events. registry holds an item for every open
 * frame, while history holds the at most ten items shown in the menu; items dropped from history
 * stay in the registry and remain reachable through the "More Windows..." item and its chooser
 * dialog. Opening, closing and activating frames move items between the two, and changes to the
 * shown set end by renumbering the shortcut digits.
 */
package app.window.menu;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

import app.startpage.AltaLix;
import app.util.Logger;

/**
 * Controls the content of the window menu.
 */
public class WindowMenuController implements InternalFrameListener {
	private final AltaLix desktop;
	private final JMenu menu;
	private WindowRegistry registry;
	/**
	 * Mirrors the menu's window entries in order, and updateMnemonics numbers them by this order.
	 */
	private WindowHistory history;
	private JMenuItem moreItem;

	public WindowMenuController(JMenu windowMenu, AltaLix desktop){
		menu=windowMenu;
		this.desktop=desktop;
		registry= new WindowRegistry();
		history = new WindowHistory();
		moreItem=createMoreItem();
	}

	private JMenuItem createMoreItem() {
		JMenuItem result=new JMenuItem("More Windows...");
		result.setMnemonic('M');
		result.addActionListener( new MoreWindowsListener(this));
		return result;
	}

	protected void selectFromDialog() {
		WindowMenuItem selection=WindowChooserDialog.show(desktop,registry);
		if ( selection!=null )  {
			JInternalFrame frame=selection.getFrame();
			try { frame.setSelected(true); }
			catch (PropertyVetoException pe) { Logger.error(pe); }
			// Calls the activation handler directly so the chosen item enters the history and is
			// marked selected.
			onFrameActivated(frame);
		}
	}

	public void internalFrameActivated(InternalFrameEvent e) { onFrameActivated(e.getInternalFrame()); }
	public void internalFrameClosed(InternalFrameEvent e) { onFrameClosed(e.getInternalFrame()); }
	public void internalFrameClosing(InternalFrameEvent e) {}
	public void internalFrameDeactivated(InternalFrameEvent e) {}
	public void internalFrameDeiconified(InternalFrameEvent e) {}
	public void internalFrameIconified(InternalFrameEvent e) {}
	public void internalFrameOpened(InternalFrameEvent e) { onFrameOpened(e.getInternalFrame()); }

	/**
	 * Adds a new frame to the menu; if the history is full, its last
	 * entry is dropped from the menu first.
	 */
	private void onFrameOpened(JInternalFrame f) {
		WindowMenuItem newItem=registry.addFrame(f);
		WindowMenuItem temp=null;
		// Example: with ten entries shown, opening an eleventh drops the last shown entry from the
		// menu and history, though it stays in the registry.
		if (history.isFull()) {
			temp=history.getLast();
			history.remove(temp); // remove from the model
			menu.remove(temp); // remove from the menu
			history.add(newItem); // add to the model
			menu.add(newItem); // add to the menu
			// Adding moreItem again moves it to the end of the menu, after the new entry, because
			// a Swing container removes a component before re-adding it.
			menu.add(moreItem);
		}
		else {
			history.add(newItem); // add to the model
			menu.add(newItem); // add to the menu
		}
		updateMnemonics();
	}

	private void onFrameClosed(JInternalFrame frame) {
		WindowMenuItem w=registry.removeFrame(frame);
		if (w== null) return;
		if (history.contains(w)== false ) {
			menu.remove(w);
		}
		else {
			history.remove(w);
			menu.remove(w);
			// Registered items not currently shown, in opening order; the first takes the freed
			// slot. Example: twelve open and ten shown, closing a shown one leaves eleven
			// registered and promotes one, so ten stay shown.
			List list=new ArrayList(registry.getItems());
			list.removeAll(history.getItems());
			if (list.size()>0) {
				w=(WindowMenuItem) list.get(0);
				history.add(w);
				menu.add(w);
			}
		}
		// moreItem is present only while some registered window is not shown.
		if ( registry.size()> history.size()) menu.add(moreItem);
		else menu.remove(moreItem);
		updateMnemonics();
	}

	private void onFrameActivated( JInternalFrame f) {
		WindowMenuItem w=registry.findItem(f);
		// An item already shown is only marked selected; otherwise it replaces the last shown
		// entry.
		if ( history.contains(w) ) {
			w.setSelected(true);
		}
		else {
			w=history.getLast();
			history.remove(w);
			menu.remove(w);
			w=registry.findItem(f);
			history.add(w);
			menu.add(w);
			w.setSelected(true);
			menu.add(moreItem);
			updateMnemonics();
		}
	}

	private void updateMnemonics() {
		WindowMenuItem item;
		String s;
		StringBuffer b;
		int size=history.size();
		for (int i=0;i<size;i++) {
			item=history.get(i);
			// last digit of i+11, so the shortcuts run 1..9 then 0
			s=""+(i+11);
			b=new StringBuffer(s);
			// Example: i=0 gives "11" and '1', i=8 gives "19" and '9', and i=9 gives "20" and '0'.
			item.setShortcut(b.charAt(b.length()-1));
		}
	}

}
