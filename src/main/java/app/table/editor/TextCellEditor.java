/*
 * Edits a tagged value's text in a table cell through a text field inside an opaque panel.
 * getTableCellEditorComponent loads the text: an id tagged value takes the id from AccessPolicy,
 * and any other tagged value takes its plain value. It also colours the panel with the table's UI
 * colours. getCellEditorValue returns null, because a listener registered in the constructor calls
 * applyText when editing stops. applyText writes the text to every owning tagged value, and id
 * tagged values go through Dispatcher and AccessPolicy. getDisplayValue reduces several owners to
 * one shared text or "?".
 */
package app.table.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import app.field.EditableTextField;
import app.project.Project2;
import app.model.Classifier2;
import app.model.ModelElement3;
import app.model.TaggedValue;
import app.naming.AccessPolicy;
import app.userid.Dispatcher;
import app2.naming.NameTaggedValue;
import app2.naming.NameTaggedValueLookup;
import app.property.ElementProperty;
import model.property.ContainerElementProperty;

/**
 * Cell editor for the text of a tagged value.
 */
public class TextCellEditor extends TaggedValueBase
{
	private JPanel panel = new JPanel();
	private EditableTextField textField = new EditableTextField();
	
	public TextCellEditor()
	{
		//we need a JPanel in order to show the background color.
		panel.setLayout(new BorderLayout());
		panel.add(textField, BorderLayout.CENTER);
		panel.setOpaque(true);
		textField.setBorder(null);
		// The empty border gives the text a 5 pixel left inset inside the panel.
		textField.setBorder(BorderFactory.createEmptyBorder(0,5,0,0));
		// The field is transparent, so the panel's background, set per selection state, shows
		// through.
		textField.setOpaque(false);
		//the text is applied when editing stops
		this.addCellEditorListener(new TextEditorListener(this));
	}
	

	public Component getTableCellEditorComponent(JTable table, Object value, 
			boolean isSelected, int rowIndex, int columnIndex)
	{
		if (!hasProperty())
			return null;
		TaggedValue tv = (TaggedValue)getProperty().getFirstOwner();
		String s = null;

		// For an id tagged value, the text comes from the container classifier through
		// AccessPolicy rather than from the tagged value itself.
		if (isIdTaggedValue(tv))
		{
			Classifier2 eClassifier2 = ((ContainerElementProperty)getProperty()).getContainer();
			AccessPolicy ap = AccessPolicy.getInstance();
			s = ap.getIdValue(eClassifier2);
		}
		else
			s = tv.getValue();

		textField.setText(s);
		Color bg = null;
		if (isSelected)
		{
			bg = UIManager.getColor("Table.selectionBackground");
			panel.setBackground(bg);
			Color textColor = UIManager.getColor("Table.selectionForeground");
			textField.setForeground(textColor);
		}
		else
		{
			bg = UIManager.getColor("Table.background");
			panel.setBackground(bg);
			Color textColor = UIManager.getColor("Table.foreground");
			textField.setForeground(textColor);
		}
		return panel;
	}
	
	public Object getCellEditorValue()
	{
		//the text is applied by applyText() when editing stops
		return null;
	}
	
	final void applyText()
	{
		if (!this.hasProperty())
			return;
		String text = textField.getText();
		// acceptText is a hook for subclasses; returning false drops the edit without any message.
		if (!acceptText(text))
			return;
		ModelElement3[] tvs = getProperty().getOwners();
		int n=tvs.length;
		for (int i=0; i<n; i++)
		{
			TaggedValue tv = (TaggedValue)tvs[i];
			if (isIdTaggedValue(tv))
			{
				Classifier2 eClassifier2 = ((ContainerElementProperty)getProperty()).getContainer();
				Project2 repository = eClassifier2.getModelRepository().getProject();
				NameTaggedValue nameTV = (new NameTaggedValueLookup(repository, eClassifier2)).find();
				if (nameTV==null)
					continue;
				// Only the tagged value that the name lookup finds for this classifier is updated.
				// If there is no such name tagged value, or it is a different one, this owner is
				// skipped.
				if (tv!=null && nameTV.getTaggedValue()!=tv)
					continue;
				// If Dispatcher refuses the text, no message is shown and the id stays unchanged.
				if (Dispatcher.canDispatch(this.textField, text))
				{
					//2: duplicate, 1: apply the change, otherwise cancelled
					int dr = Dispatcher.dispatch(this.textField, eClassifier2, tv, text);
					if (dr==2)
					{
						Dispatcher.showDuplicateMessage(SwingUtilities.getRoot(this.panel), text);
					}
					else if (dr==1)
					{
						AccessPolicy ap = AccessPolicy.getInstance();
						ap.setIdValue(eClassifier2, text, true);
					}
					else
					{
						Dispatcher.showCancelledMessage(SwingUtilities.getRoot(this.panel));
					}
				}
			}
			else
			{
				// A plain tagged value takes the text directly, with one call per owner.
				tv.setValue(text);
			}
		}
	}
	
	protected boolean acceptText(String text)
	{
		return true;
	}
	
	
	@Override
	public String getDisplayValue()
	{
		ModelElement3[] tvs = getProperty().getOwners();
		// Reads the first owner, so at least one owner is required. Owners holding "a", "a", "b"
		// give "?", while "a", "a" give "a".
		String propValue = textOf((TaggedValue)tvs[0], false);
		if (tvs.length>1)
		{
			int n=tvs.length;
			for (int i=1; i<n; i++)
			{
				String value2 = textOf((TaggedValue)tvs[i], false);
				if (!ElementProperty.equalsNullSafe(propValue, value2))
				{
					propValue = "?";
					break;
				}
			}
		}
		return propValue;
	}
	
	public Icon getIcon()
	{
		return null;
	}
}
