package app.notify;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import app.dialog.Dialogs;
import app.filter.ElementFilter;
import app.filter.FilterField;
import app.i18n.LanguageManager;
import app.input.TextInput;
import app.model.ListItem2;
import app.ui.menu.ReorderableListModel;
import app.util.UiScale;

/**
 * Un campo de texto con funcion de auto-completado, donde se pueden elegir
 * multiples elementos, tambien usando el teclado. Los elementos se muestran en
 * la parte superior como viñetas con nombre, y el campo de auto-completado
 * debajo.
 */
public class TagField extends JComponent implements ActionListener,
		FocusListener, KeyListener, MouseListener, DocumentListener, PopupMenuListener {

	/**
	 * Draws a separator just past the right edge of every chip, after the children, so the comma
	 * sits on top of the gaps between chips.
	 */
	@Override
	protected void paintChildren(Graphics g) {
		super.paintChildren(g);
		if ((chips != null) && (chips.length > 0)) {
			Font oldfont = g.getFont();
			Color oldColor = g.getColor();
			try {
				g.setFont(NotificationCellRenderer.LABEL_FONT);
				// The descent lifts the separator baseline so the glyph ends inside the chip's
				// bottom edge instead of below it.
				int sepDescent = g.getFontMetrics().getDescent();
				g.setColor(NotificationCellRenderer.TEXT_COLOR);
				for (Chip chip : chips) {
					g.drawString(SEPARATOR, chip.getX() + chip.getWidth()
							+ SEPARATOR_PAD_X, chip.getY() + chip.getHeight()
							- sepDescent - SEPARATOR_PAD_Y);
				}
			} finally {
				g.setFont(oldfont);
				g.setColor(oldColor);
			}
		}
	}

	/**
	 * Separacion entre los elementos
	 */
	final static int itemGap = UiScale.getInstance().scale(6);

	/**
	 * Separacion entre las filas de los items
	 */
	private static final int rowGap = UiScale.getInstance().scale(4);

	/**
	 * Ancho minimo en pixeles para el campo de auto-completado
	 */
	private static final int MIN_INPUT_WIDTH = UiScale.getInstance().scale(60);

	/**
	 * Separador que se muestra entre los items
	 */
	private static final String SEPARATOR = ","; //$NON-NLS-1$

	private static final int SEPARATOR_PAD_X = UiScale.getInstance().scale(1);

	private static final int SEPARATOR_PAD_Y = UiScale.getInstance().scale(1);

	/**
	 * Valida el contenido del control
	 * @return hubo exito?
	 */
	public boolean validateInput() {
		// Empty text counts as valid; any other text is valid only when it matches an already
		// chosen chip, and then it is cleared.
		boolean result = true;
		String name = textField.getText().trim();
		if (name.length() > 0) {
			result = false; 
			Chip chip = findChipByName(name);
			if (chip != null) {
				textField.setText(null);
				result = true;
			}
		}
		if (! result) {
			textField.selectAll();
			textField.requestFocusInWindow();
			LanguageManager lmanager = LanguageManager.getInstance();
			Dialogs.showMessage(this, lmanager.formatOne("User \"{0}\" not exists", name),
				lmanager.translate("Error"), //$NON-NLS-1$
				JOptionPane.ERROR_MESSAGE);
		}
		return result;
	}

	/**
	 * @param name El nombre del elemento buscado
	 * @return El elemento de la lista activa con ese nombre, null si no se
	 *  encontró.
	 * @see #addItem(ListItem2)
	 */
	private ListItem2 findItemByName(String name) {
		// Matching ignores case and returns the first hit, so duplicate names resolve to the
		// earliest entry in the active list.
		ListItem2 user = null;
		if ((activeItems != null) && (activeItems.length > 0)) {
			int size = activeItems.length;
			for (int i = 0; (user == null) && (i < size); i++) {
				ListItem2 item = activeItems[i];
				String userName = item.getName();
				if ((userName != null) && name.equalsIgnoreCase(userName)) {
					user = item;
				}
			}
		}
		return user;
	}

	/**
	 * @param name El nombre de un usuario
	 * @return El elemento seleccionado
	 * @see #addChip(Chip)
	 */
	private Chip findChipByName(String name) {
		// Looks only among the chosen chips, not the available items; same case-insensitive
		// first-hit rule as findItemByName.
		Chip chip = null;
		if ((chips != null) && (chips.length > 0)) {
			int size = chips.length;
			for (int i = 0; (chip == null) && (i < size); i++) {
				Chip item = chips[i];
				String userName = item.getItem().getName();
				if ((userName != null) && name.equalsIgnoreCase(userName)) {
					chip = item;
				}
			}
		}
		return chip;
	}

	/**
	 * Los items elegidos
	 */
	private Chip[] chips = null;

	final TextInput textField;

	ItemFormatter formatter;

	/**
	 * @return El campo de texto de auto-completado
	 */
	public TextInput getTextField() {
		return textField;
	}

	/**
	 * Constructor
	 * @param items Los items disponibles
	 * @param defval Texto inicial
	 * @param formatter Formateador de items, o null para el de defecto
	 */
	public TagField(ListItem2[] items, String defval, ItemFormatter formatter) {
		// The formatter must be set before anything else, because the suggestion renderer and
		// tooltips read it later.
		setFormatter(formatter);
		setItems(items);
		// Null layout: children are positioned only by doLayout through layoutChildren.
		setLayout(null);
		add(textField = new TextInput(defval));
		textField.setBorder(null);
		textField.setPromptFont(SelritiaPanel.boldSmallFont);
		textField.setPromptColor(SelritiaPanel.lavenderColor);
		textField.getDocument().addDocumentListener(this);
		textField.addKeyListener(this);
		textField.addFocusListener(this);
	}

	/**
	 * @param formatter
	 * @return formatter
	 */
	private ItemFormatter setFormatter(ItemFormatter formatter) {
		if (formatter == null) {
			formatter = new DefaultFormatter();
		}
		this.formatter = formatter;
		return formatter;
	}

	/**
	 * @param items Los items; null equivale a una lista vacia
	 */
	public void setItems(ListItem2[] items) {
		if (items == null) {
			items = new ListItem2[0];
		}
		this.items = items;
		this.activeItems = items;
	}

	/**
	 * @param alternateItems Lista alternativa de items, que pasa a ser la activa
	 */
	public void setAlternateItems(ListItem2[] alternateItems) {
		// Unlike setItems, null is stored as is; a non-null value also makes the show-all checkbox
		// appear when a new popup is built.
		this.allItems = alternateItems;
		this.activeItems = alternateItems;
	}

	/* (non-Javadoc)
	 * @see javax.swing.JComponent#getPreferredSize()
	 */
	@Override
	public Dimension getPreferredSize() {
		Dimension dim;
		if (isPreferredSizeSet()) {
			dim = super.getPreferredSize();
		} else {
			SizeMeasurer measurer = new SizeMeasurer();
			layoutChildren(measurer);
			dim = new Dimension(measurer.getWidth(), measurer.getHeight());
		}
		// Width is always reported as zero, so the parent decides the width and only the wrapped
		// height matters.
		dim.width = 0;
		return dim;
	}

	/* (non-Javadoc)
	 * @see javax.swing.JComponent#getMinimumSize()
	 */
	@Override
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	/** Componente de referencia para calcular el ancho del popup */
	Component anchor = this;

	/**
	 * Establece la referencia al componente del cual se calcula el ancho
	 * del popup.
	 * @param component
	 */
	public void setAnchor(Component component) {
		anchor = component;
	}

	/* (non-Javadoc)
	 * @see java.awt.Container#doLayout()
	 */
	@Override
	public void doLayout() {
		layoutChildren(new BoundsLayoutVisitor(this));
	}

	/**
	 * Shared by measuring and real layout, so preferred size and placement always agree; the sink
	 * decides what to do with each position.
	 */
	private void layoutChildren(LayoutSink sink) {
		int width = getWidth();
		int height = getHeight();
		if (chips == null || chips.length == 0) {
			sink.placeTextField(textField, width, height);
		} else {
			int lineX = 0;
			int x;
			int y = 0;
			int lineHeight = 0;
			x = lineX;
			for (Chip chip : chips) {
				Dimension chipSize = chip.getPreferredSize();
				// Wraps only when the row already holds a chip, so a chip wider than the field
				// still gets its own row instead of looping forever.
				if ((x > lineX) && (x + chipSize.width) > width) {
					x = lineX;
					// lineHeight is the bottom of the tallest chip so far, so the next row starts
					// below every chip placed before it.
					y = lineHeight + rowGap;
				}
				sink.placeChild(chip, x, y, chipSize.width, chipSize.height);
				x += chipSize.width + itemGap;
				int chipHeight = y + chipSize.height;
				lineHeight = (chipHeight > lineHeight) ? chipHeight : lineHeight;
			}
			// Example: width 300, chips ending at x 260, MIN_INPUT_WIDTH 60 gives 40 free pixels,
			// so the input moves to a new row at full 60 width.
			int availableWidth = width - x;
			if ((x > lineX) && (availableWidth < MIN_INPUT_WIDTH)) {
				sink.placeChild(textField, lineX, lineHeight + rowGap,
						MIN_INPUT_WIDTH, textField.getPreferredSize().height);
			} else {
				// Otherwise the input fills the rest of the last row with that row's height.
				sink.placeChild(textField, x, y, availableWidth, lineHeight - y);
			}
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
	 */
	public void insertUpdate(DocumentEvent e) {
		scheduleSuggestions();
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
	 */
	public void removeUpdate(DocumentEvent e) {
		scheduleSuggestions();
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
	 */
	public void changedUpdate(DocumentEvent e) {
	}

	/**
	 * El menu
	 */
	private JPopupMenu popup = null;

	/**
	 * El temporizador para refrescar el menu
	 */
	Timer refreshTimer = null;

	/**
	 * Los items
	 */
	ListItem2[] items = null;

	/**
	 * Los items activos
	 */
	ListItem2[] activeItems = null;

	/**
	 * Lista alternativa de items
	 */
	ListItem2[] allItems = null;

	/**
	 * La lista de elementos
	 */
	JList suggestionList;

	/**
	 * Modelo para los elementos mostrados en el menu de items
	 */
	ReorderableListModel<ResultItem> suggestionModel;

	/**
	 * Los resultados de la búsqueda
	 */
	private ArrayList<ResultItem> suggestionData;

	/** true si se permite ingresar valores personalizados en el control */
	private boolean allowCustom = false;

	/**
	 * @param allowCustom
	 */
	public void setAllowCustom(boolean allowCustom) {
		this.allowCustom = allowCustom;
	}

	/**
	 * Inicia o programa el refresco del menu
	 */
	private void scheduleSuggestions() {
		// Debounce: each edit restarts a 200 ms one-shot timer, so suggestions refresh only after
		// typing pauses.
		if (refreshTimer == null) {
			refreshTimer = new Timer(200, this);
			refreshTimer.setRepeats(false);
			refreshTimer.start();
		} else {
			refreshTimer.restart();
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// Runs when the debounce timer fires, and also when the show-all checkbox restarts it.
		ResultItem[] results = null;
		String text = textField.getText();
		if ((text != null) && (text.length() > 0)) {
			ElementFilter filter = FilterField.create(text, false);
			if (filter != null) {
				ArrayList<ResultItem> list = new ArrayList<ResultItem>(50);
				for (ListItem2 item : activeItems) {
					String name = item.getName();
					if ((name != null) && (name.length() > 0)) {
						if (filter.matches(name)) {
							// Items already chosen as chips are left out of the suggestions.
							if (indexOfItem(item) < 0) {
								list.add(new ResultItem(item, filter.getMatch(name)));
							}
						}
					}
				}
				if (! list.isEmpty()) {
					results = list.toArray(new ResultItem[list.size()]);
				}
			}
		}
		// Clearing the menu path closes the popup, which through the popup listener also drops the
		// popup reference.
		if ((text == null) || (text.length() == 0)) {
			if (popup != null) {
				MenuSelectionManager.defaultManager().clearSelectedPath();
			}
		} else {
			// An empty result still keeps an open popup, so the list just shows no rows.
			if (results == null) {
				results = new ResultItem[0];
			}
			boolean create = false;
			if (popup == null) {
				create = true;
				if (suggestionList == null) {
					suggestionList = new SuggestionList(this, 
							suggestionModel = new ReorderableListModel<ResultItem>(
									suggestionData = new ArrayList<ResultItem>(50)));
					suggestionList.setFocusable(false);
					suggestionList.setCellRenderer(new NotificationCellRenderer(formatter));
					suggestionList.addMouseListener(this);
					suggestionList.setToolTipText(""); //$NON-NLS-1$
				}
				// A new popup is built each time, because hidePopup discards the old one; the list
				// and its model are reused.
				popup = new SuggestionPopup(this, suggestionList);
				if (allItems != null) {					
					JCheckBox showAll = new JCheckBox("Show All Viewer");
					// The checkbox is checked while the main list is active, matching
					// ShowAllListener's mapping.
					if (activeItems == items) {
						showAll.setSelected(true);
					}
					showAll.addActionListener(new ShowAllListener(this, showAll));
					popup.add(showAll, BorderLayout.SOUTH);
				}
				popup.setFocusable(false);
				popup.addPopupMenuListener(this);
			}
			suggestionData.clear();
			for (ResultItem result : results) {
				suggestionData.add(result);
			}
			suggestionModel.refresh();
			// Selecting row 0 lets Enter pick the first suggestion without any arrow key.
			suggestionList.setSelectedIndex(0);
			if (create) {
				popup.show(anchor, 0, anchor.getHeight());
			} else {
				popup.pack();
			}
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent)
	 */
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent)
	 */
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		hidePopup();
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.PopupMenuListener#popupMenuCanceled(javax.swing.event.PopupMenuEvent)
	 */
	public void popupMenuCanceled(PopupMenuEvent e) {
		hidePopup();
	}

	/**
	 * Oculta el menu de items
	 */
	private void hidePopup() {
		// Dropping the reference makes the next refresh build and show a fresh popup.
		if (popup != null) {
			popup.removePopupMenuListener(this);
			popup = null;
			suggestionData.clear();
		}
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	public void keyTyped(KeyEvent e) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	public void keyPressed(KeyEvent e) {
		int kc = e.getKeyCode();
		if (kc == KeyEvent.VK_BACK_SPACE) {
			// Backspace on an empty input removes the last chip instead of editing text.
			if ((textField.getText().length() == 0) && 
					(chips != null) && (chips.length > 0)) {
				e.consume();
				removeChip(chips[chips.length - 1]);
			}
		} else if ((suggestionList != null) && 
				(popup != null) && popup.isVisible()) {
			if (kc == KeyEvent.VK_UP) {
				int index = suggestionList.getSelectedIndex();
				if (index < 0) {
					suggestionList.setSelectedIndex(0);
				} else if (index > 0) {
					suggestionList.setSelectedIndex(index - 1);
				} else {
					// Up from the first row wraps to the last row.
					int lastIndex = suggestionData.size() - 1;
					if (index != lastIndex) {
						suggestionList.setSelectedIndex(lastIndex);
					}
				}
			} else if (kc == KeyEvent.VK_DOWN) {
				int index = suggestionList.getSelectedIndex();
				if (index < 0) {
					suggestionList.setSelectedIndex(0);
				} else if (index < (suggestionData.size() - 1)) {
					suggestionList.setSelectedIndex(index + 1);
				} else if (index != 0) {
					suggestionList.setSelectedIndex(0);
				}
			} else if (kc == KeyEvent.VK_ENTER) {
				selectSuggestion();
				e.consume();
			}
		} else if ((e.getKeyChar() == ',') || (e.getKeyChar() == ';') ||
				(e.getKeyCode() == KeyEvent.VK_ENTER)) {
			String name = textField.getText().trim();
			if (name.length() > 0) {
				ListItem2 item = findItemByName(name);
				if (item != null) {
					addItem(item);
				} else if (allowCustom) {
					addCustomItem(name);					
				}
				// Clearing is deferred so the typed comma or semicolon cannot land in the field
				// after it is cleared.
				SwingUtilities.invokeLater(new ClearTextTask(this));
				e.consume();
			}
		}
	}

	/**
	 * Agrega un item personalizado; acepta el formato "texto &lt;nombre&gt;".
	 * @param name
	 */
	private void addCustomItem(String name) {
		// Example: "Ana <ana01>" gives value "Ana " as alias and "ana01" as name; a missing
		// closing '>' takes the rest of the text.
		String label = null, value = null;
		int index = name.indexOf('<');
		if (index >= 0) {
			int lt = name.indexOf('>', Math.min(index + 1, name.length()));
			if (lt < 0) {
				lt = name.length();
			}
			value = name.substring(0, index);
			label = name.substring(index + 1, lt);
		} else {
			value = label = name;
		}
		ListItem2 item = new ListItem2();
		item.setAlias(value);
		item.setName(label);
		addItem(item);
	}

	/**
	 * Agrega el item actualmente seleccionado en el menu
	 * @return Hubo exito en agregar el elemento?
	 */
	private boolean selectSuggestion() {
		Object selectedItem = suggestionList.getSelectedValue();
		if (selectedItem instanceof ResultItem) {
			ListItem2 item = ((ResultItem) selectedItem).getItem();
			// Items that the formatter rejects stay in the list but cannot be chosen.
			if (formatter.isSelectable(item)) {
				textField.setText(null);
				addItem(item);
				return true;
			}
		}
		return false;
	}

	/**
	 * Agrega un elemento
	 * @param item
	 */
	public void addItem(ListItem2 item) {
		// No check for duplicates here; only the suggestion list filters out items already chosen.
		addChip(new ItemChip(this, item));
	}

	/**
	 * @param chip
	 */
	private void addChip(Chip chip) {
		if (chip != null) {
			if ((chips == null) || (chips.length == 0)) {
				// chips is either null or non-empty after removals, so both cases are handled.
				chips = new Chip[] {chip};
			} else {
				int oldsize = chips.length;
				Chip[] newset = new Chip[oldsize + 1];
				System.arraycopy(chips, 0, newset, 0, oldsize);
				newset[oldsize] = chip;
				chips = newset;
			}
			add(chip);
			revalidate();
		}
	}
	
	/**
	 * Borra el chip especificado
	 * @param chip
	 */
	void removeChip(Chip chip) {
		int index = indexOfChip(chip);
		int oldsize;
		if (index >= 0) {
			// Removing the last chip sets the array back to null rather than empty.
			if (chips.length == 1) {
				chips = null;
			} else {
				oldsize = chips.length;
				Chip[] newset = new Chip[oldsize - 1];
				System.arraycopy(chips, 0, newset, 0, index);
				System.arraycopy(chips, index + 1, newset, index,
						(oldsize - 1) - index);
				chips = newset;
			}
			remove(chip);			
			revalidate();
		}
	}

	/**
	 * @param chip
	 * @return El indice del chip
	 */
	private int indexOfChip(Chip chip) {
		int index = -1;
		if ((chip != null) && (chips != null) && (chips.length > 0)) {
			int size = chips.length;
			for (int i = 0; (index == -1) && (i < size); i++) {
				// Identity comparison: only this exact chip instance matches.
				if (chip == chips[i]) {
					index = i;
				}
			}
		}
		return index;
	}

	/**
	 * @param item
	 * @return El indice del elemento
	 */
	private int indexOfItem(ListItem2 item) {
		int index = -1;
		if ((item != null) && (chips != null) && (chips.length > 0)) {
			int size = chips.length;
			for (int i = 0; (index == -1) && (i < size); i++) {
				// Identity comparison: an equal but different item instance is not considered
				// already chosen.
				if (item == chips[i].getItem()) {
					index = i;
				}
			}
		}
		return index;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {
	}

	/**
	 * @return La lista de elementos seleccionados
	 */
	public ListItem2[] getSelectedItems() {
		ListItem2[] list = null;
		if ((chips != null) && (chips.length > 0)) {
			int size = chips.length;
			list = new ListItem2[size];
			for (int i = 0; i < size; i++) {
				list[i] = chips[i].getItem();
			}
		} else {
			// Never returns null, unlike getSelectedValues.
			list = new ListItem2[0];
		}
		return list; 
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent e) {
		if ((suggestionList != null) && (e.getSource() == suggestionList)) {
			if (SwingUtilities.isLeftMouseButton(e)) {
				if (e.getClickCount() == 1) {
					if (suggestionList.getSelectedIndex() >= 0) {
						if (selectSuggestion()) {
							MenuSelectionManager.defaultManager().clearSelectedPath();
						}
					}
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	public void mousePressed(MouseEvent e) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	public void mouseReleased(MouseEvent e) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	public void mouseEntered(MouseEvent e) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	public void mouseExited(MouseEvent e) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
	 */
	public void focusGained(FocusEvent e) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
	 */
	public void focusLost(FocusEvent e) {
		// Leaving the field commits text that matches an available item; an unmatched text is kept
		// only if custom values are allowed.
		if (e.getSource() == textField) {
			String text = textField.getText().trim();
			if (text.length() > 0) {
				Chip chip = findChipByName(text);
				if (chip == null) {
					ListItem2 item = findItemByName(text);
					if (item != null) {
						addItem(item);
						textField.setText(null);
						return;
					}
				}
				// When custom values are allowed, text that already names a chosen chip is just
				// cleared and other text is added as a custom item.
				if (allowCustom) {
					if (chip == null) {
						addCustomItem(text);
					}
					textField.setText(null);					
				}
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see java.awt.Component#requestFocusInWindow()
	 */
	@Override
	public boolean requestFocusInWindow() {
		return textField.requestFocusInWindow();
	}

	/**
	 * @return Las etiquetas de los elementos seleccionados, o null si no hay
	 */
	public String[] getSelectedValues() {
		String[] result = null;
		if ((chips != null) && (chips.length > 0)) {
			Collection<String> values = new ArrayList<String>(chips.length);
			collectLabels(values);
			if (! values.isEmpty()) {
				result = values.toArray(new String[values.size()]);
			}
		}
		return result;
	}


	/**
	 * @param list Recibe las etiquetas no vacias de los chips
	 */
	private void collectLabels(Collection<String> list) {
		// Callers must make sure chips is not null.
		for (Chip chip : chips) {
			String label = chip.getLabel();
			if ((label != null) && (label.trim().length() > 0)) {
				list.add(label);
			}
		}
	}

}	/* class TagField */
