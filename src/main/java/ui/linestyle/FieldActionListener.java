/*
 * Adapts a DashField's action event into a ChangeEvent whose source is this adapter and not the
 * field, and sends it to one ChangeListener.
 */
package ui.linestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class FieldActionListener implements ActionListener {
	final ChangeListener listener;
	final DashField panel;
	
	FieldActionListener(DashField dashField, ChangeListener c){
		panel= dashField;
		listener= c;
	}
	
	public void actionPerformed(ActionEvent e){
		listener.stateChanged(new ChangeEvent(this));
	}
}
