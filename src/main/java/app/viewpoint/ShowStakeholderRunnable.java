/*
 * Runnable that selects the given stakeholder in the viewpoint editor, then gives keyboard focus
 * to the stakeholder table.
 */
package app.viewpoint;

import app.model.Stakeholder;

class ShowStakeholderRunnable implements Runnable
{
	final Stakeholder stakeholder;
	final ViewpointEditorPanel editor;
	
	ShowStakeholderRunnable( ViewpointEditorPanel p, Stakeholder s )
	{
		editor = p;
		stakeholder = s;
	}
	
	public void run()
	{
		editor.selectStakeholder( stakeholder );
		editor.stakeholderPanel.focusTable();
	}
}
