/*
 * Asks before an export whether to save a modified project. confirmExport returns false only when
 * the user declines to save; it returns true when the saver's context is disabled, when the
 * project is unmodified, or after running the save action on the first open project.
 */
package app.arm;

import javax.swing.JOptionPane;

import ark.refactor.BaseAction;
import app.core.IdeSession;

public class ProjectExporter
{			
	public static String SAVE_REQUIRED_MESSAGE = "The project must be saved before exporting. \nDo you want to save it now?";
	
	private static BaseAction saver = new DefaultExportHandler();
	
	private static boolean isProjectModified()
	{
		try
		{
			return IdeSession.getInstance().getCurrentProject().isModified();
		}
		catch(Exception e)
		{
			app.util.Logger.log(e);
		}
		// A failure reading the modified flag counts as unmodified, so export goes ahead without a
		// prompt.
		return false;
	}
	
	public static boolean confirmExport()
	{
		if(!saver.getContext().isEnabled())
		{
			return true;
		}
		
		if(isProjectModified())
		{
			int confirmSave = JOptionPane.showConfirmDialog(IdeUtils.getInstance().getDefaultFrame(), SAVE_REQUIRED_MESSAGE, "Export Project", JOptionPane.YES_NO_OPTION);
			if(confirmSave != JOptionPane.YES_OPTION)
			{
				return false;
			}
			else
			{
				saveProject();
				return true;
			}
		}
		else
		{
			return true;
		}
	}
	
	private static void saveProject()
	{
		saver.getContext().getActions().getSaveAction().perform(IdeUtils.getInstance().getFirstOpenProject());
	}
}
