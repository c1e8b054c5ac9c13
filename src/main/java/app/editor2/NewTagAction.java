/*
 * Menu action that asks for a name and creates a new tagged value on the owner's element. The
 * first constructor uses a fixed type code; the second uses code 9 tied to an enumeration. After
 * the create command runs, the owner rebuilds its rows, and the action finds the new row by id,
 * selects it and scrolls to it.
 */
package app.editor2;

import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.commands.CreateTagCommand;
import app.dialog.Dialogs;
import app.i18n.Translator;
import app.model.ReferenceUtils;
import app.tags.TagEnumeration;

class NewTagAction extends AbstractAction
{
	private final short type;
	private final TagEnumeration enumeration;
	final TaggedValuesEditor owner;
	
	
	public NewTagAction(TaggedValuesEditor owner, short type)
	{
		this.owner = owner;
		this.type = type;
		this.enumeration = null;
		
		putValue(Action.NAME, Translator.translate(
				ReferenceUtils.getTypeName(type)));
	}
	
	public NewTagAction(TaggedValuesEditor owner, TagEnumeration enumeration)
	{
		this.owner = owner;
		this.type = 9;
		this.enumeration = enumeration;
		
		// Enumeration entries show the enumeration's own name untranslated and are disabled when
		// it reports itself unavailable.
		putValue(Action.NAME, this.enumeration.getName());
		
		setEnabled(this.enumeration.isAvailable());
	}

	
	public void actionPerformed(ActionEvent e)
	{
		// Pending field edits are saved first, because the rebuild below discards the current
		// fields.
		owner.commitEdits();
		
			
		//request name for the tagged value
		
		
		//find tags so far
		
		Collection<String> existingNames = new HashSet<String>();
		
		// Names are compared exactly, case included: an existing tag named "Color" blocks "Color"
		// but not "color".
		for (TagRow row: owner.rows)
		{
			existingNames.add(row.value.getName());
		}
		
		
		String tagName = Dialogs.showInputDialog
		(owner.getPanel(),
				Translator.translate("Please enter the name"),
				Translator.translate("Create Tagged Value"),
				JOptionPane.INFORMATION_MESSAGE);
		
		
		// Null means the dialog was cancelled, so nothing is created.
		if (tagName == null)
		{
			return;
		}
		else if (tagName.length() == 0)
		{
			Dialogs.showMessageDialog
			(owner.getPanel(), 
					Translator.translate("Empty name is not allowed"),
					Translator.translate("Create Tagged Value"),
					JOptionPane.ERROR_MESSAGE);
			
			return;
		}
		else if (existingNames.contains(tagName))
		{
			Dialogs.showMessageDialog
			(owner.getPanel(), 
					Translator.translate("Duplicate name is not allowed"),
					Translator.translate("Create Tagged Value"),
					JOptionPane.ERROR_MESSAGE);
			
			return;
		}		
		
		String enumerationId;
		
		if (enumeration == null)
		{
			enumerationId = null;
		}
		else
		{
			enumerationId = enumeration.element.getId();
		}
		
		//create the tag
		CreateTagCommand action = new CreateTagCommand
		(
			owner.element.getId(), 
			tagName, 
			null,
			type,
			null, 
			enumerationId
		);					
	
		action.execute(owner.context);
		
		owner.rebuild();
		
		//flash the new tag
		
		if (owner.rows != null)
		{
			for (TagRow row: owner.rows)
			{
				// The created tag is found by id because rebuild made entirely new TagRow objects.
				if (ReferenceUtils.sameId(row.value.getId(), action.getCreatedElement().getId()))
				{
					owner.selectedRow = row;
					
					// Scrolling waits for a later turn of the event thread, after the layout
					// requested by rebuild's revalidate has placed the row.
					SwingUtilities.invokeLater(new ScrollToRowTask(this, row));
					
					owner.repaintPanel();
					break;
				}
			}
		}
	}
}
