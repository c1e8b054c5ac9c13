/*
 * Cell editor for an element-collection property whose add button opens popup menus for creating
 * elements, attaching existing ones or, for an instance specification's classifiers, choosing a
 * classifier; stopping editing offers removal. setEditorValue stores the property that the menus,
 * applyValue and removal read. The menu listeners in this package call back into applyValue, which
 * checks lock permissions, finds or creates the element, may show its view dialog, records a
 * reference on the row's container, then resets and refreshes the row.
 */
package app.table.cell;

import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import app.project.IconProvider;
import app.model.CombinedFragment;
import app.model.ModelElement2;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelView;
import app.diagram.DiagramElement;
import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;
import app.model.helpers.ModelFilter;
import app.model.helpers.TagBuilder;
import app.property.ElementNameEditor;
import app.property.NoNameValueSpecificationCollectionProperty;
import app.property.ParentProperty;
import app.i18n.LanguageManager;
import app.settings2.OptionsRegistry;
import model.property.ElementCollectionProperty;

public class ElementPopupEditor extends ElementCellEditor {

	/**
	 * Property under edit; null until setEditorValue runs, which is why removal and canEditElement
	 * check it.
	 */
	private ElementCollectionProperty cell;

	@Override
	protected void setEditorValue(Object value) {
		this.cell = (ElementCollectionProperty)value;
	}

	@Override
	protected Object getValue() {
		return cell;
	}

	@Override
	protected void refreshView() {
		String pn = cell.getPropertyName();
		if("InstanceSpecification".equals(cell.getOwner().getModelType()) && "classifiers".equals(pn)) {
			showClassifierMenu();
		} else {
			showElementMenu();
		}
	}

	private void showClassifierMenu() {
		JPopupMenu popupMen = new JPopupMenu();
		ModelElement3 instanceElment = cell.getOwner();
		String name = instanceElment.getNickname();
		// Looks for a Class named like the instance. Example: instance "Order" with an unattached
		// Class "Order" gets Select Classifier, set Classifier to "Order" and Create Class; with
		// no such Class it gets Create Class "Order" instead; if that Class is already attached
		// only the two generic items appear.
		ModelElement3 classifierElement = instanceElment.getModelRepository().findElement("Class", name);
		boolean classifierPresent = false;
		if(classifierElement != null) {
			classifierPresent = cell.getElementCollection().containsMetaModelElement(classifierElement);
		}
		LanguageManager lm = LanguageManager.getInstance();
		String label;
		addMenuItem(popupMen, lm.translate("Select Classifier..."), null,
			new SelectClassifierListener(this, instanceElment));
		if(!classifierPresent && classifierElement != null) {
			label = lm.translate("set Classifier to \"" + name + "\"");
			addMenuItem(popupMen, label, null, new SetClassifierListener(this, classifierElement));
		}
		addMenuItem(popupMen, lm.translate("Create Class..."), null, new CreateClassListener(this));
		if(!classifierPresent && classifierElement == null) {
			label = lm.translate("Create Class \"" + name + "\"");
			addMenuItem(popupMen, label, null, new CreateNamedClassListener(this, name));
		}
		popupMen.show(addButton, 0, addButton.getHeight());
	}

	private void addMenuItem(JPopupMenu pm, String label, Icon icon, ActionListener a) {
		JMenuItem primaryMenuItem = new JMenuItem(label, icon);
		primaryMenuItem.addActionListener(a);
		pm.add(primaryMenuItem);
	}

	private void showElementMenu() {
		JPopupMenu pm = new JPopupMenu();
		IconProvider iconProv = IconProvider.getInstance();
		// CREATE NEW
		MenuItemActionListener2 newItemListener = new MenuItemActionListener2(this);
		JMenuItem[] items;
		ModelFilter modf = ModelFilter.getInstance();
		Boolean newCreated = null;
		String[] allowedMetaTypes = null;
		// Secondary pools list only existing elements, with a placeholder item when none are
		// available.
		if("secondaryPools".equals(cell.getPropertyName())) {
			items = buildExistingItems(newItemListener);
			if(items == null || items.length < 1) {
				pm.add(new JMenuItem(LanguageManager.getInstance().translate("<No Existing Elements>")));
			} else {
				for(int i = 0, length = items.length; i < length; i++) {
					JMenuItem item = items[i];
					pm.add(item);
				}
			}
		} else {
			allowedMetaTypes = cell.getAllowedModelTypes();
			// One create item per allowed type that the filter reports as not a data type,
			// registered on the shared listener with the type name.
			for(int i = 0; i < allowedMetaTypes.length; i++) {
				if(modf.isNotDataType(allowedMetaTypes[i])) {
					ImageIcon icon = iconProv.getIcon(allowedMetaTypes[i]);
					JMenuItem item = new JMenuItem(describeCreate(allowedMetaTypes[i]), icon);
					pm.add(item);
					newItemListener.registerItem(item, allowedMetaTypes[i]);
				}
			}
			// ELEMENT MENU
			if(!cell.isComposite()) {
				// NEVER OFFER EXISTING ELEMENTS FOR A COMPOSITION
				JMenu selectEditMenu = new JMenu("Existing Elements");
				items = buildExistingItems(newItemListener);
				// The submenu is still added, but disabled, when there is nothing to attach.
				if(items == null || items.length < 1) {
					selectEditMenu.setEnabled(false);
				} else {
					for(int i = 0, length = items.length; i < length; i++) {
						JMenuItem item = items[i];
						selectEditMenu.add(item);
					}
					newCreated = Boolean.TRUE;
				}
				pm.addSeparator();
				pm.add(selectEditMenu);
			}
		}
		if(Boolean.FALSE.equals(newCreated) && allowedMetaTypes != null && allowedMetaTypes.length == 1) {
			applyValue(allowedMetaTypes[0]);
		} else {
			pm.show(addButton, 0, addButton.getHeight());
		}
	}

	private JMenuItem[] buildExistingItems(MenuItemActionListener2 actionListener) {
		// One item per available element, labelled with its meta-model element's qualified name
		// and icon and registered with the available element itself.
		ModelElement4[] mea = cell.getAvailableElements();
		List options = new ArrayList();
		for(int i = 0; i < mea.length; i++) {
			ModelElement4 mei = mea[i];
			ImageIcon icon = IconProvider.getInstance().getElementIcon(mei.getMetaModelElement());
			String nm = ElementNameEditor.getQualifiedName(mei.getMetaModelElement());
			JMenuItem item = new JMenuItem(nm, icon);
			options.add(item);
			actionListener.registerItem(item, mei);
		}
		return (JMenuItem[])options.toArray(new JMenuItem[options.size()]);
	}

	@Override
	protected void applyValue(Object selectedValue) {
		applyValue(selectedValue, null, true);
	}

	final void applyValue(Object selectedValue, String name, boolean showView) {
		final ElementCollectionProperty cell = this.cell;
		final ParentProperty row = getCurrentRow();
		// Nothing happens when the owner, or the context element if there is one, refuses
		// modification while locked.
		if(!cell.getOwnerElement().isAllowModifyForLocked()) {
			return;
		}
		if(cell.getContext() != null && !cell.getContext().getElement().isAllowModifyForLocked()) {
			return;
		}
		if(selectedValue instanceof String) {
			String metaTypeName = (String)selectedValue;
			ModelElement3 me = null;
			// For an interaction operand on a combined fragment, a marker is applied to each
			// diagram element viewing the fragment and the collection's last element becomes the
			// new operand; without operands the lookup below is used.
			if("InteractionOperand".equals(metaTypeName)) {
				ModelElement3 owner = cell.getOwnerElement();
				if(owner instanceof CombinedFragment) {
					for(Iterator i = owner.modelViewIterator(); i.hasNext();) {
						ModelView bv = (ModelView)i.next();
						ModelElement2 mom = bv.getViewElement();
						if(mom instanceof DiagramElement) {
							DiagramElement de = (DiagramElement)mom;
							de.applyMarker("1AdOp");
						}
					}
					// USE THE LAST OPERAND
					ModelElement4[] subs = cell.getElements();
					if(subs != null && subs.length > 0) {
						me = subs[subs.length - 1].getMetaModelElement();
					}
				}
			}
			if(me == null) {
				// The type name is passed as the lookup key; if this yields null, nothing is added
				// and editing is not stopped.
				me = cell.findElementById(metaTypeName);
			}
			if(me != null) {
				if(name != null && me != null) {
					me.setNickname(name);
				}
				// The view dialog is skipped when showView is false, for
				// NoNameValueSpecificationCollectionProperty rows, or when the filter rejects the
				// element.
				boolean show = showView
					&& !(getCurrentRow() instanceof NoNameValueSpecificationCollectionProperty)
					&& ModelFilter.getInstance().acceptsModel(me);
				if(show) {
					if("Comment".equals(me.getModelType())) {
						// STAMP THE COMMENT WITH THE CURRENT DATE AND TIME
						String datePattern = OptionsRegistry.getInstance().getGeneralOptions().getDateFormat();
						String timePattern = OptionsRegistry.getInstance().getGeneralOptions().getTimeFormat();
						me.setModelPropertyAsString("dateTime",
							new SimpleDateFormat(datePattern + " " + timePattern).format(new Date()));
					}
					ElementWindowManager wm = ElementWindowManager.getInstance();
					DiagramView2 dialog = wm.createView(me, null);
					if(dialog != null) {
						// A result other than OK deletes the new element so it is not added; when
						// createView returns null the element is added without a dialog.
						int action = wm.showView(dialog, addButton);
						if(action != JOptionPane.OK_OPTION) {
							// CANCELLED - DISCARD THE NEW ELEMENT
							me.delete(null);
							me = null;
						}
					}
				}
				if(me != null) {
					cell.addElementIfNotNull(me);
					if(row != null) {
						// The reference tag combines the row name, the element id, the type name
						// and the property name, and goes to the row's container before the row is
						// reset and redrawn.
						String elementName = row.getName();
						String sid = me.getId();
						String ref = TagBuilder.getInstance().buildElement(elementName, sid, metaTypeName,
							cell.getPropertyName());
						row.getContainer().addReference(ref);
						row.reset();
						currentTable.refreshRow(row.getRowKey());
					}
				}
				// Editing stops even when the dialog was cancelled.
				stopCellEditing();
			}
		} else if(selectedValue instanceof ModelElement3) {
			// EXISTING ELEMENT
			cell.addElement((ModelElement3)selectedValue);
			getCurrentRow().reset();
			currentTable.refreshRow(getCurrentRow().getRowKey());
		}
	}

	@Override
	protected void onEditingStopped() {
		if(cell != null) {
			JPopupMenu pm = new JPopupMenu();
			IconProvider iconProv = IconProvider.getInstance();
			ModelElement4[] mea = cell.getElements();
			// A single element is removed at once through setModelElement; with more, a removal
			// menu is shown.
			if(mea.length == 1) {
				setModelElement(mea[0].getMetaModelElement());
			} else {
				ElementMenuListener mli = new ElementMenuListener(this);
				for(int i = 0; i < mea.length; i++) {
					ModelElement3 mei = mea[i].getMetaModelElement();
					ImageIcon icon = iconProv.getIcon(mei);
					JMenuItem item = new JMenuItem(describeDelete((ModelElement4)mei), icon);
					pm.add(item);
					mli.registerItem(item, mei);
				}
				pm.show(addButton, 0, addButton.getHeight());
			}
		}
	}

	@Override
	protected void setModelElement(ModelElement3 me) {
		if(cell != null) {
			cell.removeElement(me);
			getCurrentRow().reset();
			currentTable.refresh();
			stopCellEditing();
		}
	}

	@Override
	protected boolean canEditElement() {
		// Editable only when a property is set and it holds at least one element.
		if(cell != null) {
			return cell.hasElements();
		}
		return false;
	}
}
