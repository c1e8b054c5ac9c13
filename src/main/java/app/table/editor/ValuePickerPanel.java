/*
 * Shows a model element as a label with its nickname and icon, or "<Unspecified>" when there is
 * none, next to a triangle button. A click goes through PickerButtonListener to onButtonClicked.
 * Once a repository has been set, that opens a modal ElementSelectionPanel preset to the current
 * value. On OK, the chosen element becomes the value and the optional action listener is notified
 * with the button's event. The button does nothing until setRepository has been called.
 */
package app.table.editor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.dialog.DialogWindow;
import app.project.IconProvider;
import app.project.Project2;
import app.model.ModelElement3;
import app2.selection.ElementSelectionPanel;

/**
 * Label showing a model element, with a button that opens a dialog to choose another one.
 */
class ValuePickerPanel extends JPanel
{
	final ElementReferenceEditor editor;
	private Project2 repository;
	private ModelElement3 value;
	private JLabel label;
	private ActionListener listener;
	
	public ValuePickerPanel(ElementReferenceEditor editorX)
	{
		super();
		this.editor = editorX;
		layoutComponents();
		// The label must exist before setValue runs, so layoutComponents comes first; starting at
		// null shows the unspecified text.
		setValue((ModelElement3)null);
	}
	
	
	public void setRepository(Project2 repository)
	{
		this.repository = repository;
	}

	public ModelElement3 getValue()
	{
		return this.value;
	}
	
	public void setValue(ModelElement3 element)
	{
		this.value = element;
		String text = null;
		ImageIcon icon = null;
		if (this.value!=null)
		{
			text = this.value.getNickname();
			icon = IconProvider.getInstance().getIcon(this.value);
		} 
		else 
		{
			text = "<Unspecified>";
			icon = null;
		}
		this.label.setText(text);
		this.label.setIcon(icon);
	}
	
	private void layoutComponents()
	{
		this.setLayout(new BorderLayout());
		this.label = new JLabel();
		this.add(this.label, BorderLayout.CENTER);
		this.add(createButton(), BorderLayout.EAST);
	}
	
	private Component createButton()
	{
		JButton button = new TriangleButton(this);
		button.addActionListener(new PickerButtonListener(this));
		return button;
	}
	
	protected void onButtonClicked(ActionEvent e)
	{
		// Without a repository the click is ignored.
		if (this.repository!=null)
		{
			ModelElement3 selected = getValue();
			DialogWindow dlg = DialogWindow.create(SwingUtilities.getRoot(this), true);
			ElementSelectionPanel panelX = new ElementSelectionPanel(selected, this.repository);
			dlg.setContent(panelX);
			// Cancelling leaves the value unchanged and the listener is not notified.
			if (dlg.showDialog()!=DialogWindow.OK)
				return;
			setValue(panelX.getSelectedElement());
			// The listener is notified only after the new value is set, so it can read it through
			// getValue.
			if (this.listener!=null)
				this.listener.actionPerformed(e);
		}
	}
	
	public ActionListener getListener()
	{
		return this.listener;
	}
	
	public void setListener(ActionListener listener)
	{
		this.listener = listener;
	}
}
