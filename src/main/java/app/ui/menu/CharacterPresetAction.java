/*
 * Menu action that stores the chosen item's action command in the application preferences as the
 * character preset.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.config2.AppConfig;

class CharacterPresetAction extends ActionBase
{
	CharacterPresetAction(DiagramMenu2 adaptee)
	{
		super();
		
		this.owner = adaptee;
	}
	
	public void performAction( VPAction action, VPContext context, ActionEvent event )
	{
		// The command must be a decimal byte in -128..127, otherwise parseByte throws
		// NumberFormatException. For example, "65" becomes char 65.
		char characterPreset = (char) Byte.parseByte(event.getActionCommand());
		
		AppConfig.getInstance().getPreferences().setCharacterPreset(characterPreset);
	}
	
	final DiagramMenu2 owner;
}
