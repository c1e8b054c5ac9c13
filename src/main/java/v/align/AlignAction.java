/*
 * Swing action that, when fired, asks its owner's manager to align by its stored action code and
 * the owner's current relativeTo.
 */
package v.align;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AlignAction extends AbstractAction{

	final AlignActions owner;
	final int actionIndex;
	
	AlignAction(AlignActions owner,String name,int actionIndex){
		super(name);
		this.owner = owner;
		this.actionIndex = actionIndex;
	}
	
	public void actionPerformed(ActionEvent e) {
		owner.manager.align(actionIndex,owner.relativeTo);
	}

}
