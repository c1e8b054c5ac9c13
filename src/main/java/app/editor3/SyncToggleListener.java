/*
 * Keeps the sync toggle button and the controller's realtime flag in step, switching realtime
 * together with the button's icon and tooltip.
 */
package app.editor3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.util.ResourceLoader2;

class SyncToggleListener implements ActionListener
{
	final EditorToolBar owner;
	
	SyncToggleListener(EditorToolBar owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent evt)
	{
		boolean diffStatus = this.owner.syncButton.isSelected();
		
		boolean appStatus = this.owner.controller.isRealtimeEnabled();
						
		// Acts only when the button's selected state and the realtime flag disagree. If they
		// already match, for example both on, the click changes nothing.
		if (diffStatus && !appStatus)
		{
			this.owner.syncButton.setIcon(ResourceLoader2.getInstance().getIcon("icons/VPIDE/debug/Reset.gif"));
			
			this.owner.syncButton.setToolTipText("Stop Synchronize");
			
			this.owner.controller.setRealtime(true);
		}
		
		else if (!diffStatus && appStatus)
		{
			this.owner.syncButton.setIcon(ResourceLoader2.getInstance().getIcon("icons/VPIDE/debug/Run.gif"));
				
			this.owner.syncButton.setToolTipText("Start Synchronize");
			
			this.owner.controller.setRealtime(false);
		}
	}
}
