/*
 * Builds a popup with one item per project of the owner's context and sets the clicked project as
 * the template. Projects are listed from last to first, and a repeated name gets a counter suffix:
 * three projects called "flow" show as "flow", "flow0" and "flow1".
 */
package app.stencil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.diagram.target.Project2;

class StencilActionMenu extends JPopupMenu implements ActionListener{
	
	/**
	 * Maps each menu item to its project, for lookup in actionPerformed.
	 */
	private Hashtable itemMap = new Hashtable();
	
	final StencilToolbar owner;

	public StencilActionMenu(StencilToolbar owner) {
		super();
		this.owner = owner;
		Project2 props[] = owner.stencilApp.getProjects();
		if(props == null){return;}
		Vector names = new Vector();
		for(int u = props.length-1; u >= 0; --u){
			String n = props[u].getName3();
			int i = 0;
			while(names.contains(n)){
				n = props[u].getName3() + i;
				++i;
			}
			JMenuItem item = new JMenuItem(n);
			item.addActionListener(this);
			itemMap.put(item, props[u]);
			names.add(n);
			super.add(item);
		}
	}
	
	public void actionPerformed(ActionEvent event){

		Object source = event.getSource();
		if(source instanceof JMenuItem){
			owner.stencilApp.setTemplate((Project2)itemMap.get(source));
		}
	}
}
