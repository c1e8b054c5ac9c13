/*
 * Shows a tagged value's text in a multi-line label beside a "..." button, and edits it only
 * through a modal dialog. The button reaches openEditorDialog through BrowseButtonListener, and
 * the dialog opens with the current text. On OK, the old "value" properties are recorded with the
 * current undo manager before the new text is stored. The text goes either to the classifier's id
 * through AccessPolicy or to every owning tagged value. getCellEditorValue returns null, since the
 * table never carries the value, and getDisplayValue reduces several owners to one text or "?".
 */
package app.table.editor;

import com.jidesoft.swing.MultilineLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import app.model.Classifier2;
import app.model.ModelElement3;
import app.model.TaggedValue;
import app.dialog.DialogWindow;
import app.naming.AccessPolicy;
import app.undo4.UndoManager2;
import app.propertyeditor.EditValueDialog2;
import app.property.ElementProperty;
import model.property.ContainerElementProperty;
import model.property.ElementReference;

/**
 * ValueCellEditor shows the value of a tagged value.
 * The value is edited in a dialog that is opened by the "..." button.
 */
public class ValueCellEditor extends TaggedValueBase
{
	private JPanel panel = new JPanel();
	private EditorFocusListener focusListener;
	private MultilineLabel label;
	
	public ValueCellEditor()
	{
		this.panel.setLayout(new BorderLayout());
		this.focusListener = new EditorFocusListener(this);
		this.label = new MultilineLabel();
		this.label.setOpaque(false);
		this.panel.add(this.label, BorderLayout.CENTER);
		this.panel.add(createBrowseButton(), BorderLayout.EAST);
	}
	
	private Component createBrowseButton()
	{
		JButton button = new JButton("...");
		button.addActionListener(new BrowseButtonListener(this));
		return button;
	}
	
	final void openEditorDialog()
	{
		if (!hasProperty())
			return;
		// Only the first owner decides whether the value is an id; if it is not a tagged value, no
		// dialog opens.
		ModelElement3 element = getProperty().getFirstOwner();
		if (!(element instanceof TaggedValue))
			return;
		TaggedValue tv = (TaggedValue)element;
		boolean isId = isIdTaggedValue(tv);
		String tvName = null;
		Classifier2 eClassifier2 = null;
		if (isId)
		{
			eClassifier2 = ((ContainerElementProperty)getProperty()).getContainer();
			AccessPolicy ap = AccessPolicy.getInstance();
			tvName = ap.getIdValue(eClassifier2);
		}
		else
			tvName = tv.getValue();
		EditValueDialog2 dlg = new EditValueDialog2(tvName);
		// The dialog is modal and its parent is the window that holds the panel.
		DialogWindow wnd = DialogWindow.create(SwingUtilities.getRoot(this.panel), true);
		wnd.setContent(dlg);
		// Any result other than OK discards the edit without touching undo or the model.
		if (wnd.showDialog()!=DialogWindow.OK)
			return;
		UndoManager2 undoRep = UndoManager2.getCurrent();
		// Undo is recorded only when an undo manager is current, enabled and not running. It is
		// recorded before the value changes, so the old text is captured.
		if (undoRep!=null && undoRep.isEnabled() && !undoRep.isRunning())
		{
			// An id edit records only the first owner's value property, while a plain edit records
			// one per owner.
			if (isId)
				undoRep.remember(tv.getModelPropertyByName("value"));
			else
				for (ModelElement3 e : this.getProperty().getOwners())
					undoRep.remember(((TaggedValue)e).getModelPropertyByName("value"));
		}
		String text = dlg.getValue();
		if (isId)
		{
			AccessPolicy ap = AccessPolicy.getInstance();
			ap.setIdValue(eClassifier2, text, true);
		}
		else
		{
			ModelElement3[] elements = this.getProperty().getOwners();
			for (ModelElement3 e : elements)
				((TaggedValue)e).setValue(text);
		}
	}
	
	public Component getTableCellEditorComponent(JTable table, Object value, 
		boolean isSelected, int rowIndex, int columnIndex)
	{
		// Clearing first stops a previous cell's text from remaining when the owner is not a
		// tagged value.
		this.label.setText("");
		// The table's value is cast to an ElementReference, and its first owner supplies the text.
		ElementReference ref = (ElementReference)value;
		ModelElement3 element = ref.getFirstOwner();
		if (element instanceof TaggedValue)
		{
			String text = this.textOf((TaggedValue)element, true);
			this.label.setText(text);
		}
		Color bg = null;
		if (isSelected)
			bg = UIManager.getColor("Table.selectionBackground");
		else
			bg = UIManager.getColor("Table.background");
			
		this.panel.setBackground(bg);
		return this.panel;
	}
	
	public Object getCellEditorValue()
	{
		//the value is applied by the dialog, not through the table
		return null;
	}
	

	@Override
	public String getDisplayValue()
	{
		if (!this.hasProperty())
			return null;
		
		ModelElement3[] elements = this.getProperty().getOwners();
		// Reads the first owner, so at least one owner is required; owners holding "x" and "y"
		// give "?".
		String propValue = textOf((TaggedValue)elements[0], false);
		int n = elements.length;
		for (int i=1; i<n; i++)
		{
			String value2 = textOf((TaggedValue)elements[i], false);
			if (!ElementProperty.equalsNullSafe(propValue, value2))
			{
				propValue = "?";
				break;
			}
		}
		// Unlike TextCellEditor, a null shared value is shown as an empty string.
		if (propValue==null)
			return "";
		return propValue;
	}
	
	public Icon getIcon()
	{
		return null;
	}
}
