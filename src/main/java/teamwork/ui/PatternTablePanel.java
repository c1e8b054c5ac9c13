/*
 * Holds a pattern set, shows it in a scrolling table, and supplies the table's action texts, mode
 * labels and mode changes. The renderers read the item array by row, the combo editor calls
 * applyAction, and the dialog calls confirm, which passes only when every item is transferable.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.model8.FileItem;
import app.model8.FileList;
import app.dialog.Dialogs;

public class PatternTablePanel
	extends JPanel
{
	final FileList patternSet;
	/**
	 * Taken once at construction; the conflict renderer and the check index it by row.
	 */
	final FileItem[] patterns;

	public PatternTablePanel(FileList patternSet)
	{
		this.patternSet = patternSet;
		this.patterns = this.patternSet.toArray();
		this.initLayout();
	}

	private void initLayout()
	{
		this.setLayout(new BorderLayout());
		this.add(new JScrollPane(new PatternTable(this)));
	}

	public boolean confirm()
	{
		if ( !this.checkConflicts() )
			return false;

		return true;
	}

	private boolean checkConflicts()
	{
		int count = this.patterns.length;
		// Stops at the first untransferable item, so one message is shown however many conflicts
		// remain.
		for ( int i = 0 ; i < count ; i++ )
		{
			if ( !this.patterns[i].isTransferable() )
			{
				LanguageManager lm = LanguageManager.getInstance();
				Dialogs.showMessage(
					SwingUtilities.getRoot(this) ,
					lm.translate("Please resolve all the remaining conflicts.") ,
					lm.translate("Error") ,
					JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}

		return true;
	}

	public String getActionText(FileItem pt)
	{
		String act = null;
		// For example, kind 1 with the item selected gives "Commit (Delete)". Kinds not listed
		// here give null.
		switch ( pt.getKind() )
		{
			case 0:
				act = "No Change";
				break;
			case 1:
				act = "Commit";
				if ( pt.isSelected() )
					act += " (Delete)";
				break;
			case 2:
				act = "Update";
				if ( pt.isSelected() )
					act += " (Delete)";
				break;
			case 3:
				act = this.getActionLabel(pt.getMode() , pt.getRevision());
				break;
			case 5:
				if ( pt.getOutputFile() == null || !pt.getOutputFile().exists() )
					act = "Delete";
				else
				{
					// With the output file present, a missing item file gives "Recreate"; if both
					// files exist, the text is "Overwrite by Server".
					if ( pt.getFile() == null || !pt.getFile().exists() )
						act = "Recreate";
					else
						act = "Overwrite by Server";
				}
				break;
		}
		return act;
	}

	public String getActionLabel(int mode , String revision)
	{
		String label = null;
		// Mode 0 gives an empty label and unlisted modes give null. Mode 4 with revision "v2"
		// gives "Keep both (Rename to v2)".
		switch ( mode )
		{
			case 0:
				label = "";
				break;
			case 1:
				label = "Commit (Overwrite by local)";
				break;
			case 2:
				label = "Update (Overwrite by server)";
				break;
			case 4:
				String name = revision;
				if ( name == null )
					label = "Keep both (Rename ...)";
				else
					label = "Keep both (Rename to " + name + ")";
				break;
		}
		return label;
	}

	void applyAction(FileItem pt , int mode)
	{
		FileItem transfer = pt;
		if ( mode == 4 )
		{
			Component parent = SwingUtilities.getRoot(this);
			LanguageManager lm = LanguageManager.getInstance();
			String input = Dialogs.showInputDialog(parent , lm.translate("Please input new name."));
			// A cancelled or blank entry leaves the item unchanged. For example, input "foo" is
			// taken only when no "foo.pat" exists, and it becomes the revision shown in the label.
			if ( input != null && !input.trim().equals("") )
			{
				if ( this.patternSet.findByName(input + ".pat") == null )
				{
					transfer.setRevision(input);
					transfer.setMode(mode);
				}
				else
					Dialogs.showMessage(parent , lm.format("{0} alreay exists." , new String[] { input + ".pat" }) , lm.translate("Error") , JOptionPane.ERROR_MESSAGE);
			}
		}
		else
			transfer.setMode(mode);
	}
}
