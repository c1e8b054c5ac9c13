/*
 * Builds a popup with one item per folder of the owner's context and adds the clicked folder as a
 * category. Folders are listed from last to first, and a repeated name gets a counter suffix:
 * three folders called "shapes" show as "shapes", "shapes0" and "shapes1".
 */
package app.stencil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.diagram.target.Folder;

class FilePopupMenu extends JPopupMenu implements ActionListener{
	
	/**
	 * Maps each menu item to the folder it stands for, for lookup in actionPerformed.
	 */
	private Hashtable itemMap = new Hashtable();
	
	final StencilToolbar owner;

	public FilePopupMenu(StencilToolbar owner) {
		super();
		this.owner = owner;
		Folder st[] =owner.stencilApp.getFolders();
		if(st == null){return;}
		Vector names = new Vector();
		for(int u = st.length-1; u >= 0; --u){
			String n = st[u].getFile().getName();
			int i = 0;
			while(names.contains(n)){
				n = st[u].getFile().getName() + i;
				++i;
			}
			JMenuItem item = new JMenuItem(n);
			item.addActionListener(this);
			itemMap.put(item, st[u]);
			names.add(n);
			super.add(item);
		}
	}
	
	public void actionPerformed(ActionEvent event){
		
		Object source = event.getSource();
		if(source instanceof JMenuItem){
			owner.stencilApp.addCategory((Folder)itemMap.get(source));
		}
	}
}
