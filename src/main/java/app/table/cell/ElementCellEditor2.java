/*
 * Edits an ElementProperty cell in a property table by showing the element's nickname beside a
 * small button. The button reads '+' to add, '-' to remove or '...' to choose, depending on the
 * property state. getTableCellEditorComponent records the property, its parent row and the table
 * and sets the mode. ButtonActionListener and MenuItemActionListener then call createElement,
 * editValue, removeValue or assignElement, which work on that recorded state. stopCellEditing and
 * cancelCellEditing notify the listeners and then clear the property and row.
 */
package app.table.cell;

import com.jidesoft.grid.PropertyTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

import app.model.helpers.ModelFilter;
import app.model.helpers.NameTranslator;
import app.model.helpers.TagBuilder;
import app.property.NoNameValueSpecificationProperty;
import app.property.ParentProperty;
import app.propertyeditor.PropertyTableView;
import app.i18n.LanguageManager;
import app.dependents.ComponentHost;
import app.dependents.DiagramView2;
import app.dependents.EditorState;
import app.dependents.ElementWindowManager;
import app.undo4.UndoManager2;
import app.ui.undo.CommandHistory;
import app.widgets.TextLabel;
import app.dialog.DialogWindow;
import app.project.IconProvider;
import app.model.ActionCall;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelRepository2;
import app.undo.ChangeEvent2;
import app.undo.CompoundEdit;
import app.command.CreateCommand;
import app.dialog.ModelElementSelectDialog;
import app.slot.AccessedAttributeSlot;
import app.slot.OperationSlot;
import model.property.ElementProperty;
import model.property.TaggedValueProperty;

public class ElementCellEditor2 implements TableCellEditor {
	/**
	 * These mode values are read by ButtonActionListener; in modeNone the button is hidden and
	 * only the label is returned.
	 */
	private static int modeNone = 0;
	static int modeAdd = 1;
	static int modeRemove = 2;
	static int modeSelect = 3;
	private JPanel panel = new JPanel();
	private TextLabel valueLabel;
	JButton button;
	/**
	 * Current button action, one of the mode values, set per cell by getTableCellEditorComponent
	 * and raised to remove by assignElement.
	 */
	int mode;
	/**
	 * Property under edit; it is null outside an edit, which makes both listeners ignore clicks.
	 */
	ElementProperty value;
	private ButtonActionListener buttonListener;
	/**
	 * CellEditorListener objects, kept free of nulls and duplicates by addCellEditorListener.
	 */
	private ArrayList editorListeners;
	/**
	 * One event with this editor as source is reused for every notification.
	 */
	private ChangeEvent changeEvent;
	private ParentProperty row;
	private PropertyTableView table;

	public ElementCellEditor2() {
		panel.setOpaque(false);
		panel.setLayout(new BorderLayout());
		valueLabel = new TextLabel();
		valueLabel.setOpaque(true);
		button = new JButton();
		button.setMargin(new Insets(0, 0, 0, 0));
		button.setHorizontalTextPosition(SwingConstants.CENTER);
		button.setVerticalTextPosition(SwingConstants.CENTER);
		// Fixed 20x20 button in the east slot, beside the label.
		button.setPreferredSize(new Dimension(20, 20));
		panel.add(valueLabel, BorderLayout.CENTER);
		panel.add(button, BorderLayout.EAST);
		buttonListener = new ButtonActionListener(this);
		// Only an initial value; getTableCellEditorComponent recomputes the mode for each cell.
		mode = modeAdd;
		button.addActionListener(this.buttonListener);
		editorListeners = new ArrayList();
		changeEvent = new ChangeEvent(this);
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
			int row, int column) {
		if (value == null)
			return null;
		// The table must be a PropertyTableView that is also a PropertyTable, and the row object
		// must be a ParentProperty; anything else fails a cast.
		this.table = (PropertyTableView) table;
		PropertyTable propTable = (PropertyTable) table;
		ParentProperty parent = (ParentProperty) propTable.getRowAt(row);
		parent.isCollapsible2();
		this.row = parent;
		this.value = ((ElementProperty) value);
		ModelElement3 current = this.value.getModelElement();
		valueLabel.setText(current != null ? current.getNickname() : "");
		// The mode starts at none and each branch below may raise it; a property that matches no
		// branch gets a plain label.
		mode = modeNone;
		if (this.value != null) {
			ElementProperty valueProperty = this.value;
			// A tagged value gets '+' only while it is empty; a filled tagged value has no button.
			if ((valueProperty instanceof TaggedValueProperty)) {
				if (valueProperty.isEmpty()) {
					button.setText("+");
					mode = modeAdd;
				}

			} else if (this.value.getModelElement() == null) {
				if (this.value.isEmpty()) {
					button.setText("+");
					mode = modeAdd;
				}
			} else if (this.value.isOptional()) {
				button.setText("-");
				mode = modeRemove;
			} else {
				// A set, required property gets '...' only with more than one allowed type; for
				// example, types {A, B} give select mode, while zero types, one type or null leave
				// the label alone.
				String[] modelTypes = this.value.getAllowedModelTypes();
				if ((modelTypes != null) && (modelTypes.length > 1)) {
					button.setText("...");
					mode = modeSelect;
				}

			}

		}

		if (isSelected) {
			Color back = UIManager.getColor("Table.selectionBackground");
			this.valueLabel.setBackground(back);
			Color fore = UIManager.getColor("Table.selectionForeground");
			this.valueLabel.setForeground(fore);
		} else {
			Color back = UIManager.getColor("Table.background");
			this.valueLabel.setBackground(back);
			Color fore = UIManager.getColor("Table.foreground");
			this.valueLabel.setForeground(fore);
		}

		// The panel holds both the label and the button; returning the label alone hides the
		// button.
		if (mode != modeNone)
			return panel;

		return valueLabel;
	}

	/**
	 * Returns the same property object, which the action methods have already changed through
	 * setElement or removeElement.
	 */
	public Object getCellEditorValue() {
		return this.value;
	}

	public boolean isCellEditable(EventObject anEvent) {
		return true;
	}

	public boolean shouldSelectCell(EventObject anEvent) {
		return true;
	}

	public boolean stopCellEditing() {
		CellEditorListener[] editors = new CellEditorListener[this.editorListeners.size()];
		this.editorListeners.toArray(editors);
		// Listeners are notified newest first, from a copied array, so a listener may remove
		// itself during the loop.
		for (int i = editors.length - 1; i >= 0; i--) {
			CellEditorListener editor = editors[i];
			editor.editingStopped(this.changeEvent);
		}
		// State is cleared only after notification, so listeners can still read the value through
		// getCellEditorValue.
		clearState();
		return true;
	}

	public void cancelCellEditing() {
		CellEditorListener[] editors = new CellEditorListener[this.editorListeners.size()];
		this.editorListeners.toArray(editors);
		for (int i = editors.length - 1; i >= 0; i--) {
			CellEditorListener editor = editors[i];
			editor.editingCanceled(this.changeEvent);
		}
		clearState();
	}

	private void clearState() {
		this.value = null;
		this.row = null;
	}

	/**
	 * Null and already registered listeners are ignored, so each listener is notified once.
	 */
	public void addCellEditorListener(CellEditorListener l) {
		if ((l != null) && (!this.editorListeners.contains(l)))
			this.editorListeners.add(l);
	}

	public void removeCellEditorListener(CellEditorListener l) {
		this.editorListeners.remove(l);
	}

	public void editValue() {
		if (this.value == null)
			return;
		// For a RequirementModel owner, only the property named model reacts, by opening the
		// selection dialog, and its other properties do nothing. Every other owner gets the
		// create/choose popup.
		String modelType = this.value.getOwner().getModelType();

		if ("RequirementModel".equals(modelType)) {
			String propName = this.value.getPropertyName();
			if ("model".equals(propName))
				selectModelElement();
		} else {
			showPopupMenu();
		}
	}

	private void selectModelElement() {
		String[] modelTypes = this.value.getAllowedModelTypes();
		ModelRepository2 repository = this.value.getOwner().getModelRepository();
		ModelElement3 selected = this.value.getModelElement();
		ModelElementSelectDialog dialog = new ModelElementSelectDialog(
				LanguageManager.getInstance().translate("Select Model Element"), false, repository, modelTypes, null, false, false, true);
		// The dialog opens with the current element preselected, or with nothing selected when it
		// is unset.
		ModelElement3[] currentSelections = selected != null ? new ModelElement3[] { selected } : new ModelElement3[0];

		dialog.setSelectedElements(currentSelections);
		DialogWindow dialogWindow = DialogWindow.create(SwingUtilities.getRoot(this.button), true);
		dialogWindow.setContent(dialog);
		// Choosing the same element again, or not
		// exactly one element, assigns null and clears the value.
		if (dialogWindow.showDialog() == DialogWindow.OK) {
			ModelElement3[] newSelections = dialog.getSelectedElements();
			ModelElement3 newSelected = null;
			if ((newSelections.length == 1) && (newSelections[0] != selected)) {
				newSelected = newSelections[0];
			}
			assignElement(newSelected);
		}
	}

	/**
	 * Builds a fresh popup on each call, with its own MenuItemActionListener: one Create item per
	 * allowed type, then a submenu of candidate elements for existing-kind properties.
	 */
	public void showPopupMenu() {
		if (this.value != null) {
			JPopupMenu listMenu = new JPopupMenu();
			IconProvider provider = IconProvider.getInstance();
			String[] possibleNames = this.value.getAllowedModelTypes();

			MenuItemActionListener menuListener = new MenuItemActionListener(this);
			ModelFilter filter = ModelFilter.getInstance();
			// Discriminator properties get no Create items, and data types are left out for the
			// others.
			if (filter.isNotDiscriminator(this.value.getPropertyName())) {
				for (int i = 0; i < possibleNames.length; i++) {
					if (filter.isNotDataType(possibleNames[i])) {
						ImageIcon icon = provider.getTypeIcon(possibleNames[i]);
						JMenuItem listItem = new JMenuItem(createMenuLabel(possibleNames[i]), icon);
						listMenu.add(listItem);
						menuListener.addNameItem(listItem, possibleNames[i]);
					}
				}
			}

			if (this.value.getKind() == ElementProperty.KIND_EXISTING) {
				JMenu modelMenu = new JMenu("Existing Elements");
				ModelElement4[] possibleElements = this.value.getCandidates();
				for (int i = 0; i < possibleElements.length; i++) {
					ModelElement3 element = possibleElements[i].getMetaModelElement();
					ImageIcon icon = provider.getElementIcon(element);
					JMenuItem listItem = new JMenuItem(element.getNickname(), icon);
					modelMenu.add(listItem);
					menuListener.addElementItem(listItem, element);
				}

				// An empty submenu is still added, disabled, so the user can see that no
				// candidates exist.
				if (modelMenu.getItemCount() == 0)
					modelMenu.setEnabled(false);
				// A separator is added only when Create items come before the submenu.
				if (listMenu.getComponentCount() > 0)
					listMenu.addSeparator();
				listMenu.add(modelMenu);
			}

			// The popup opens at the button's right edge, level with its top.
			listMenu.show(this.button, this.button.getWidth(), 0);
		}
	}

	/**
	 * Creates an element of the given type for the edited value.
	 * 
	 * @param name
	 *            Element type name.
	 */
	public void createElement(String name) {
		// Value and row are copied to locals because stopCellEditing clears those fields partway
		// through this method.
		ElementProperty pv = this.value;
		ParentProperty pp = this.row;
		if (pv != null) {
			// A tagged value is created directly and recorded in the command history, with no view
			// and no confirmation step.
			if ((pv instanceof TaggedValueProperty)) {
				TaggedValueProperty tvp = (TaggedValueProperty) pv;
				ModelElement3 element = tvp.createTaggedValue();
				if (element != null) {
					CommandHistory.getInstance().add(element);
					stopCellEditing();
					if (pp != null) {
						String elementType = pp.getName();
						String parentId = element.getId();
						String tag = TagBuilder.getInstance().buildElement(elementType, parentId, name, pv.getPropertyName());
						pp.getModel().applyTag(tag);
					}
					pp.reset();
					this.table.selectProperty(pp.getLastChild());
				}
				return;
			}
			ModelElement3 element = pv.createElement(name);
			boolean accepted = true;
			boolean openView = true;
			// No-name value specification rows never open a view, so their new element is always
			// accepted.
			if ((this.row instanceof NoNameValueSpecificationProperty))
				openView = false;
			if (element != null) {
				// Creation and assignment share one compound edit, which is closed at the end
				// whether or not the element is kept.
				CompoundEdit cpe = new CompoundEdit();
				cpe.start(0);
				CreateCommand d = new CreateCommand(element, LanguageManager.getInstance().translate("Add"), 0);
				cpe.add(d);
				UndoManager2 undoManager = UndoManager2.getInstance();
				// Undo entries are recorded only while the manager exists, is enabled and is not
				// running.
				if ((undoManager != null) && (undoManager.isEnabled()) && (!undoManager.isRunning())) {
					undoManager.remember(new ChangeEvent2(element, true));
				}

				// A view opens only when ModelFilter accepts the element; otherwise the element is
				// kept without one.
				if ((openView) && (ModelFilter.getInstance().acceptsModel(element))) {
					ElementWindowManager windowManager = ElementWindowManager.getInstance();
					DiagramView2 parentView = windowManager.createView(element, null);

					if (parentView != null) {
						// For an action call, the attribute and operation slots of the new view
						// are pointed at the property owner before the view is shown.
						if ((element instanceof ActionCall)) {
							ComponentHost componentHost = parentView.getComponentHost();
							String slotKind = "accessedAttribute";
							EditorState targetSlot = componentHost.findEditor("General/" + slotKind);
							if ((targetSlot instanceof AccessedAttributeSlot))
								((AccessedAttributeSlot) targetSlot).setAttributeOwner(this.value.getOwner());
							slotKind = "operation";
							targetSlot = componentHost.findEditor("General/" + slotKind);
							if ((targetSlot instanceof OperationSlot)) {
								((OperationSlot) targetSlot).setOperationOwner(this.value.getOwner());
							}
						}
						// Any non-zero result from showView counts as a cancel and rejects the
						// element.
						boolean canceled = windowManager.showView(parentView, this.button) != 0;
						if (canceled) {
							stopCellEditing();
							accepted = false;
						}
					}
				}

				if (accepted) {
					if ((undoManager != null) && (undoManager.isEnabled()) && (!undoManager.isRunning())) {
						// The owner's property is remembered before setElement, so undo can
						// restore the previous element.
						undoManager.remember(pv.getOwner().getModelPropertyByName(pv.getPropertyName()));
					}

					pv.setElement(element);

					stopCellEditing();
					if (pp != null) {
						String elementType = pp.getName();
						String parentId = element.getId();
						String tag = TagBuilder.getInstance().buildElement(elementType, parentId, name, pv.getPropertyName());
						pp.getModel().applyTag(tag);
					}
					pp.reset();
					this.table.selectProperty(pp.getLastChild());
				} else {
					if ((undoManager != null) && (undoManager.isEnabled()) && (!undoManager.isRunning())) {
						undoManager.remember(new ChangeEvent2(element, false));
					}

					element.delete(null);
				}

				cpe.end();
			}
		}
	}

	/**
	 * Only the type name goes through NameTranslator; the Create prefix stays as written.
	 */
	private static String createMenuLabel(String name) {
		StringBuffer buffer = new StringBuffer("");
		buffer.append("Create ");
		name = NameTranslator.getInstance().translate(name);
		buffer.append(name);
		return buffer.toString();
	}

	public void removeValue() {
		LanguageManager lm = LanguageManager.getInstance();
		Component parent = SwingUtilities.getRoot(this.panel);
		String message = lm.translate("Are you sure want to remove?");
		String title = lm.translate("Remove");
		// Anything other than a yes answer aborts without changes.
		if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION))
			return;

		if (this.value != null) {
			this.value.removeElement();
			// After removal the row is rebuilt and the table selection restored before editing
			// stops and the state is cleared.
			this.row.reset();
			this.table.restoreSelection();
			stopCellEditing();
		}
	}

	/**
	 * Requires an active edit, since value and row are used unchecked. A null argument clears the
	 * element, and the row's first child, or null when it has none, becomes the selection.
	 */
	void assignElement(ModelElement3 newElement) {
		this.value.setElement(newElement);
		this.row.reset();
		app.property.ElementProperty current = null;
		if (this.row.getChildrenCount() > 0)
			current = (app.property.ElementProperty) this.row.getChildAt(0);
		this.table.selectProperty(current);
		// The button switches to '-' only once an element is set; clearing leaves the mode and
		// text as they were.
		if (this.value.getModelElement() != null) {
			this.mode = modeRemove;
			this.button.setText("-");
		}
	}
}
