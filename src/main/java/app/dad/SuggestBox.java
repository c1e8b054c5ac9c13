/*
 * Builds a labelled picker: a text field above a scrolling single-selection list, kept in step
 * through helper listeners as the user types, presses arrow keys or clicks. When empty values are
 * allowed, a null first item stands for no value and shows as "(Unspecified)" in both list and
 * field. Action listeners are notified through fireActionPerformed, called from tasks queued with
 * invokeLater so they run after the current event is handled. An optional "..." button opens a
 * popup of extra values to drop into the field.
 */
package app.dad;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;

public class SuggestBox extends JComponent
{
	private final JLabel label;
	final JTextField textField;
	final JList list;
	private final JScrollPane scrollPane;
	private final JPanel panel;
    private JButton menuButton; 
    private String[] menuItems;

    /**
     * True when a null first item stands for no value; fixed in the constructor.
     */
    final boolean allowEmpty;

	public SuggestBox(String label, String[] items)
	{
		this(label, items, false);
	}
	
	public SuggestBox(String label, String[] items, boolean allowEmpty)
	{
		this.allowEmpty = allowEmpty;
		
		this.label = new JLabel();
		this.label.setText(LanguageManager.getInstance().translate(label));
		
		if (allowEmpty)
		{
			// Prepends a null item, so {"a","b"} becomes {null,"a","b"} and the empty entry sits
			// at index 0.
			String[] newItems = new String[items.length + 1];
			newItems[0] = null;
			System.arraycopy(items, 0, newItems, 1, items.length);
			items = newItems;
		}

		if (allowEmpty)
		{
			textField = new HintTextField(this);
		}
		else
		{
			textField = new JTextField();
		}
		textField.addFocusListener(new SelectAllOnFocus(this));
		textField.addKeyListener(new KeyNavigator(this));

		DefaultListModel model = new DefaultListModel();
		if (items != null)
			for (String item : items)
				model.addElement(item);
		list = new JList(model);
		list.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane = new JScrollPane(list);

		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(textField);

		GridBagLayout layout = new GridBagLayout();
		setLayout(layout);
		GridBagConstraints cs = new GridBagConstraints();
		
		cs.anchor = GridBagConstraints.WEST;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// GridBagLayout copies the constraints, so one object is reused; REMAINDER puts each
		// component on its own row, and each later row keeps the earlier settings and adds to
		// them.
		layout.addLayoutComponent(this.label, cs);
		
		cs.weightx = 1.0;
		cs.fill = GridBagConstraints.HORIZONTAL;
		cs.insets.left = 1;
		layout.addLayoutComponent(panel, cs);
		
		// the list is the only component that has to grow vertically
		cs.weighty = 1.0;
		cs.fill = GridBagConstraints.BOTH;
		cs.insets.left = 3;
		layout.addLayoutComponent(scrollPane, cs);
		
		add(this.label);
		add(panel);
		add(scrollPane);
		
        // Selection changes drive the field through SelectionWatcher.
        list.getSelectionModel().addListSelectionListener(new SelectionWatcher(this));
        if (allowEmpty)
        {
        	list.setCellRenderer(new UnspecifiedCellRenderer(this));
        }
	}

    /**
     * A case-insensitive match selects and scrolls to that item, and SelectionWatcher then writes
     * it to the field and notifies listeners. With no match the selection is cleared and listeners
     * are notified through a queued task, since no selection event carries the change.
     */
    protected void selectText(String text)
    {
    	int index = indexOfItem(text);
    	if (index != -1)
    	{
    		// an item matches; select it and scroll to it
    		if (list.getSelectedIndex() != index)
    			list.setSelectedValue(list.getModel().getElementAt(index), true);
    	}
    	else
    	{
    		// nothing matches
    		list.clearSelection();
    		
    		// fire the action the next time the event queue is processed
    		SwingUtilities.invokeLater(new FireActionTask(this));
    	}
    }
    
    /** Told when the chosen value changes, as the action listeners are. */
    public void addSelectionListener(ActionListener listener)
    {
        addActionListener(listener);
    }

    public String getValue()
    {
        return getText();
    }

    public void setValue(String value)
    {
        setText(value);
    }

    public void addActionListener(ActionListener listener)
    {
    	listenerList.add(ActionListener.class, listener);
    }
    
    public void removeActionListener(ActionListener listener)
    {
    	listenerList.remove(ActionListener.class, listener);
    }
    
    @Override
    public void requestFocus()
    {
    	super.requestFocus();
    	textField.requestFocus();
    }
    
	/**
	 * The listener array holds class and listener pairs, so i steps by two and the listener sits
	 * at i+1; with two listeners the array has four slots and i takes 0 and 2. The event has this
	 * box as source and an empty command.
	 */
	void fireActionPerformed()
	{
    	ActionEvent e = new ActionEvent(this, hashCode(), "");
        if (listenerList != null)
        {
            Object[] listeners = listenerList.getListenerList();
            for (int i = 0; i <= listeners.length-2; i += 2)
            {
                if (listeners[i] == ActionListener.class)
                {
                    ((ActionListener)listeners[i+1]).actionPerformed(e);
                }
            }
        }
	}
	
	public void setText(String text)
	{
		// With empty values allowed, null selects the empty entry at index 0.
		if (text == null && allowEmpty)
		{
			list.setSelectedIndex(0);
			// A 1x1 rectangle at the origin scrolls the list to its top, where the empty entry is.
			list.scrollRectToVisible(new Rectangle(0, 0, 1, 1));
		}
		else
		{
			list.setSelectedValue(text, true);
			// When the text matches no item, any earlier selection is cleared rather than left on
			// a different item.
			if (((DefaultListModel)list.getModel()).indexOf(text) == -1)
				list.clearSelection();
		}
		textField.setText(text);
	}

	/**
	 * With empty values allowed, an empty field reads as null, matching the null entry; otherwise
	 * the raw field text is returned.
	 */
	public String getText()
	{
		if (allowEmpty)
		{
			String s = textField.getText();
			if (s == null || s.length() == 0)
				return null;
		}
		return textField.getText();
	}

	/**
	 * Passed on to each child, since disabling the container alone leaves them usable.
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		
		label.setEnabled(enabled);
		textField.setEnabled(enabled);
		list.setEnabled(enabled);
		scrollPane.setEnabled(enabled);
	}

	/**
	 * Selects the first item equal to text ignoring case, or the empty entry for empty text. index
	 * stays 0 when nothing matches or the match is the first item, and then the first row is
	 * selected, so an arrow press with no selection lands on the top row when nothing matches.
	 */
	void selectItem(String text)
	{
		int index = 0;
		ListModel model = list.getModel();		
		int size = model.getSize();
		String upperText = text.toLowerCase();
		for (int i = 0; i < size; i++)
		{
			String itemText = (String)model.getElementAt(i);
			if (itemText == null) 
			{
				if (upperText == null || upperText.length() == 0) 
				{
					// we can't compare null items with lower-case items
					index = i;
					list.setSelectedValue(itemText, true);
					break;
				}
			}
			else if (itemText.toLowerCase().equals(upperText)) 
			{
				index = i;
				list.setSelectedValue(itemText, true);
				break;
			}
		}
		if (index == 0) list.setSelectedIndex(index);
	}
	
	/**
	 * Returns the position of the first item equal to text ignoring case, an empty text matching a
	 * null entry, or -1; text must not be null. For example "Red" gives 2 in {null,"blue","red"}.
	 */
	public int indexOfItem(String text)
	{
		int index = -1;
		ListModel model = list.getModel();		
		int size = model.getSize();
		String upperText = text.toLowerCase();
		for (int i = 0; i < size; i++)
		{
			String itemText = (String)model.getElementAt(i);
			if (itemText == null)
			{
				if (upperText == null || upperText.length() == 0)
				{
					// we can't compare a null with the LC version, so we have to look at this separately
					index = i;
					break;
				}
			}
			else if (itemText.toLowerCase().equals(upperText)) 
			{
				index = i;
				break;
			}
		}
		return index;
	}

    /**
     * A non-empty array adds the "..." button once, to the right of the field; null or an empty
     * array removes it.
     */
    public void setMenuItems(String[] menuItems)
    {
    	this.menuItems = menuItems;
    	if (this.menuItems != null && this.menuItems.length > 0)
    	{
    		if (menuButton == null)
    		{
    			menuButton = new JButton(LanguageManager.getInstance().translate("..."));
    			menuButton.addActionListener(new MenuButtonListener(this));
    			panel.add(menuButton, BorderLayout.EAST);
    		}
    	}
    	else if (menuButton != null)
    	{
    		panel.remove(menuButton);
    		menuButton = null;
    	}
    }
    
    public String[] getMenuItems()
    {
    	return menuItems;
    }
    
    /**
     * Builds a fresh popup from the current items each time and opens it just below the button.
     */
    final void showMenu()
    {
    	JPopupMenu menu = new JPopupMenu();
    	
    	for (String menuItemText : menuItems)
    	{
    		JMenuItem menuItem = new JMenuItem(menuItemText);
    		menuItem.addActionListener(new MenuItemListener(this, menuItemText));
    		menu.add(menuItem);
    	}
    	
    	menu.show(menuButton, 0, menuButton.getHeight()); 
    }
    
    /**
     * Clears both the selection and the field; the field is written directly, so no matching item
     * is looked up.
     */
    public void clear()
    {
    	list.clearSelection();
    	textField.setText("");
    }
}
