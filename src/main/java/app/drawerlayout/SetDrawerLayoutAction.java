/*
 * Action shared by all layout menu items. It parses the event's action command as an integer
 * layout code and hands it to the populator's controller; a non-numeric command throws
 * NumberFormatException.
 */
package app.drawerlayout;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;

class SetDrawerLayoutAction extends ActionBase {
	final DrawerLayoutMenuPopulator owner;
	
	SetDrawerLayoutAction(DrawerLayoutMenuPopulator owner) {
		this.owner = owner;
	}
	
	// perform
	public void performAction(VPAction arg0, VPContext arg1, ActionEvent evt) {
		owner.controller.setLayout(Integer.parseInt(evt.getActionCommand()));	
	}
}
