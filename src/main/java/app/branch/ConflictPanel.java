/*
 * Lists the conflicting entries of an ItemList in a ConflictTable and holds the action rules that
 * the table's renderers and editor call. getActionText and getActionLabel turn an entry's state
 * and mode codes into text. applyAction records a chosen mode on an entry and asks for a new name
 * when the mode is 4. allResolved reports whether every entry is runnable.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.commit.FileEntry;
import app.i18n.LanguageManager;
import app.vcs.model.ItemList;

/**
 * Panel for showing commit conflicts.
 */
public class ConflictPanel extends JPanel
{
	final ItemList pattern;
	final FileEntry[] conflicts;
	
	public ConflictPanel(final ItemList pattern)
	{
		this.pattern = pattern;
		// The table model and renderers index this array by row, so its order fixes the row order.
		this.conflicts = pattern.toArray();
		// Build up the user interface.
		buildUi();
	}
	
	private void buildUi()
	{
		setLayout(new BorderLayout());
		add(new JScrollPane(new ConflictTable(this)));
	}
	
	public boolean allResolved()
	{
		if(!checkConflicts())
			return false;
		return true;
	}
	private boolean checkConflicts()
	{
		FileEntry[] rows = conflicts;
		for(int i = 0, n = rows.length; i < n; i++)
		{
			// Stops at the first unresolved entry, so one error dialog is shown however many
			// remain.
			if(!rows[i].isRunnable())
			{
				LanguageManager lm = LanguageManager.getInstance();
				Dialogs.showMessage(SwingUtilities.getRoot(this), 
					lm.translate("Please resolve all the remaining conflicts."), 
					lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		return true;
	}
	
	public String getActionText(FileEntry item)
	{
		String s = null;
		switch(item.getState())
		{
		case 0:
			s = "No Change";
			break;
		
		case 1:
			s = "Commit";
			break;
			
		case 2:
			s = "Update";
			break;
			
		// State 3 is the only state ConflictTableModel makes editable, so its text follows the
		// chosen mode and rename target.
		case 3:
			s = getActionLabel(item.getMode(), item.getMessage());
			break;		
		}
		return s;
	}
	
	public String getActionLabel(int mode, String message)
	{
		String s = null;
		switch(mode)
		{
		case 0:
			s = "";
			break;
			
		case 1:
			s = "Commit (Overwrite by local)";
			break;
			
		case 2:
			s = "Update (Overwrite by server)";
			break;
			
		case 4:
			String name = message;
			// A null message gives the placeholder label that the combo options use, since they
			// are built without a name.
			if(name == null)
				s = "Keep both (Rename ...)";
			else
				s = "Keep both (Rename to " + name + ")";
			break;
		}
		return s;		
	}
	
	/**
	 * Apply the action for the specified file entry.
	 */
	void applyAction(FileEntry fe, int action)
	{
		FileEntry target = fe;
		if(action == 4)
		{
			Component owner = SwingUtilities.getRoot(this);
			LanguageManager lm = LanguageManager.getInstance();
			String filename = Dialogs.showInput(owner,
					lm.translate("Please input new name."));
			// Blank or cancelled input leaves the entry unchanged. A name whose .pat file is
			// already in the list is rejected with an error dialog; for example, input "A" is
			// checked as "A.pat".
			if(filename != null && !filename.trim().equals(""))
			{
				if(pattern.findByName(filename + ".pat") == null)
				{
					target.setMessage(filename);
					target.setModeValue(action);
				}
				else
					Dialogs.showMessage(owner,
							lm.format("{0} alreay exists.", new String[]{filename + ".pat"}),
							lm.translate("Error"),
							JOptionPane.ERROR_MESSAGE);
			}
		}
		else
			target.setModeValue(action);
	}
}
