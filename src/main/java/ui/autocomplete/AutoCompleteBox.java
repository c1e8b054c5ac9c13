/*
 * Builds a text field with an arrow button and a popup list over a FilterComboModel, filtering the
 * list as the user types and completing the field text from the highlighted item. The helper
 * listener classes each hold this box and read or write its package-level state: typedText, list,
 * textField and the two popup flags. Keystrokes filter the model and open the popup, model changes
 * resync the list selection, and list selection changes complete the text and are passed on to
 * this box's own selection listeners.
 */
package ui.autocomplete;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.altalix.IconLoader;

public class AutoCompleteBox extends JComponent {

	protected FilterComboModel model = null;

	JTextField textField;

	private JButton arrowButton;

	private JPopupMenu popupMenu = null;
	private JScrollPane scrollPane;
	private ListDataListener modelListener;

	/**
	 * The prefix the user entered, which completeWith leaves unselected; null turns completion off
	 * and makes ModelContentsListener pick the item whose text equals the field text.
	 */
	String typedText = "";

	JList list;

	/**
	 * Copy of popupVisible taken when the arrow button is pressed, so its action listener does not
	 * reopen a popup that was already open at the press.
	 */
	boolean wasPopupVisible = false;

	boolean popupVisible = false;

	public AutoCompleteBox() {
		modelListener = new ModelContentsListener(this);
		list = new ControlClickList(this);
		initLayout();
	}

	private void initLayout() {
		// Components

		textField = new JTextField();
		textField.addKeyListener(new KeyHandler(this));
		arrowButton = new JButton();
		// The button, the popup and its list are all unfocusable, so focus stays in the text
		// field, where KeyHandler moves the list selection.
		arrowButton.setFocusable(false);
		arrowButton.setIcon(IconLoader.getIcon("icons/toolbar/Down.png"));

		// Sizes
		Dimension tfSize = textField.getPreferredSize();
		Dimension btnSize = arrowButton.getPreferredSize();
		arrowButton.setPreferredSize(new Dimension(btnSize.width, tfSize.height));

		arrowButton.addMouseListener(new PressStateListener(this));
		arrowButton.addActionListener(new ButtonActionListener(this));

		// Popup menu
		popupMenu = new JPopupMenu();
		popupMenu.setFocusable(false);
		popupMenu.addPopupMenuListener(new PopupStateListener(this));

		// List
		list.setFocusable(false);
		list.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.addMouseMotionListener(new HoverMotionListener(this));
		list.addMouseListener(new ItemClickListener(this));
		list.addListSelectionListener(new SelectionChangeListener(this));

		// Scroll Pane
		scrollPane = new JScrollPane(list);
		scrollPane.getViewport().setBorder(null);
		scrollPane.setBorder(null);
		scrollPane.setFocusable(false);
		scrollPane.getViewport().setFocusable(false);
		scrollPane.setWheelScrollingEnabled(true);

		// Popup Menu
		popupMenu.add(scrollPane);

		// Styling
		popupMenu.setBorder(new LineBorder(Color.BLACK, 1));

		// Layout
		setLayout(new GridBagLayout());
		// Only the text field has horizontal weight, so it takes any extra width while the button
		// keeps its preferred width.
		add(textField, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		add(arrowButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
	}

	/**
	 * Moves the data listener from the old model to the new one, shows the new model in the list,
	 * selects its current item scrolling to it, and fires a "model" property change.
	 */
	public void setModel(FilterComboModel aModel) {
		FilterComboModel oldModel = model;
		if (model != null) {
			model.removeListDataListener(modelListener);
		}
		model = aModel;
		model.addListDataListener(modelListener);
		list.setModel(model);
		// Set up the new initial selection.
		if (model.getSize() > 0) {
			list.setSelectedValue(model.getSelectedItem(), true);
		}
		firePropertyChange("model", oldModel, model);
	}

	public FilterComboModel getModel() {
		return model;
	}

	public void filter(String filterText, boolean updateSelect) {
		if (model != null) {
			model.setFilterText(filterText, updateSelect);
		}
	}

	// Not strictly filtering - update the model with the current filter text
	// and an assumed item
	public void selectModelIndex(String filter, int modelIndex) {
		if (model != null) {
			// The element at modelIndex becomes the selection only if the refiltered model reports
			// isFiltered false; otherwise the selection is cleared.
			model.setFilterItem(filter, model.getElementAt(modelIndex));
		}
	}

	// Popup Display

	public void showPopup() {
		resizePopup();
		popupMenu.show(this, 0, getHeight());
	}

	public void hidePopup() {
		popupMenu.setVisible(false);
	}

	public boolean isPopupVisible() {
		return popupMenu.isVisible();
	}

	/**
	 * Width is the larger of the box width and the list width plus 2 for the 1-pixel border;
	 * height is the smaller preferred height of list and scroll pane plus 2, e.g. box 150, list
	 * 120x400, scroll pane 180 high give 150x182.
	 */
	void resizePopup() {
		Dimension listDim = list.getPreferredSize();
		Dimension scrollPaneDim = scrollPane.getPreferredSize();

		popupMenu.setPreferredSize(new Dimension(Math.max(getWidth(), listDim.width + 2),
		 Math.min(listDim.height, scrollPaneDim.height) + 2));
	}

	/**
	 * On a case-insensitive prefix match the field takes the item's full text and its tail is
	 * selected, e.g. typed "ap" and item "Apple" give "Apple" with "ple" selected, so the next
	 * keystroke replaces the tail.
	 */
	protected void completeWith(Object item) {
		if (item != null && typedText != null &&
				item.toString().toLowerCase().startsWith(typedText.toLowerCase())) {
			setText(item.toString());
			textField.setSelectionStart(typedText.length());
			textField.setSelectionEnd(item.toString().length());
		}
	}

	// Selection Listener

	public void addListSelectionListener(ListSelectionListener s) {
		listenerList.add(ListSelectionListener.class, s);
	}

	public void removeListSelectionListener(
	 ListSelectionListener s) {
		listenerList.remove(ListSelectionListener.class, s);
	}

	protected void fireSelectionChanged(int firstIndex, int lastIndex,
	 boolean isAdjusting) {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		ListSelectionEvent e = null;
		// The array alternates listener class and listener, hence the step of 2; the event is
		// built once, and only if a matching listener exists.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ListSelectionListener.class) {
				// Lazily create the event:
				if (e == null) {
					e = new ListSelectionEvent(this, firstIndex, lastIndex, isAdjusting);
				}
				((ListSelectionListener) listeners[i + 1]).valueChanged(e);
			}
		}
	}

	public void setItemRenderer(ListCellRenderer renderer) {
		list.setCellRenderer(renderer);
	}

	public void setText(String text) {
		textField.setText(text);
	}

	public String getText() {
		return textField.getText();
	}

	/**
	 * Listeners sit on the text field itself, so Enter in the field reaches them with the field as
	 * source, while fireAction sends them an event from this box.
	 */
	public synchronized void addActionListener(ActionListener l) {
		textField.addActionListener(l);
	}

	public synchronized void removeActionListener(ActionListener l) {
		textField.removeActionListener(l);
	}

	public synchronized ActionListener[] getActionListeners() {
		return textField.getActionListeners();
	}

	protected void fireAction() {
		// Guaranteed to return a non-null array
		ActionListener[] listeners = textField.getActionListeners();
		int modifiers = 0;
		AWTEvent currentEvent = EventQueue.getCurrentEvent();
		if (currentEvent instanceof InputEvent) {
			modifiers = ((InputEvent) currentEvent).getModifiers();
		} else if (currentEvent instanceof ActionEvent) {
			modifiers = ((ActionEvent) currentEvent).getModifiers();
		}
		ActionEvent e = new ActionEvent(this,
		 ActionEvent.ACTION_PERFORMED,
		 textField.getText(),
		 EventQueue.getMostRecentEventTime(),
		 modifiers);

		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 1; i >= 0; i--) {
			listeners[i].actionPerformed(e);
		}
	}
}
