package app.menu.contrib;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.SubContributionItem;

import app.util.IdGenerator;
import app.xml.XmlElement;

/**
 * Menu read from XML; it either extends an existing menu named by ref or creates a new one, and in
 * a toolbar becomes a drop-down button.
 */
public class MenuDefinition extends ContributionGroup {
	/**
	 * Reference menu, used to extend an existing menu.
	 */
	private String reference;
	private String label, id;
	private DropDownAction toolbarItem;

	public MenuDefinition(XmlElement xa) {
		super(xa);
		reference = readProperty(xa,"ref");
		label = readProperty(xa,"name");
		id = readProperty(xa,"id");
		
	}
	
	/**
	 * @return Returns the reference.
	 */
	public String getReference() {
		return reference;
	}
	/**
	 * @param reference The reference to set.
	 */
	public void setReference(String reference) {
		this.reference = reference;
	}
	@Override
	public void update(Object selection) {
		// In a toolbar only the drop-down button is refreshed, since the children were never added
		// to a manager.
		if (toolbarItem != null) {
			toolbarItem.update(selection);
		}
		else super.update(selection);
	}

	@Override
	public IContributionManager createManager(IContributionManager menu) {
		if (menu instanceof IToolBarManager) {
			// The children are taken now, so any added later are not shown in the drop-down.
			toolbarItem = new DropDownAction(id, getChildren());
			menu.add(toolbarItem);
			// Returning null stops the group from adding the children to the toolbar itself.
			return null;
		}
		IMenuManager mm = null;
		if (reference != null) {
			IContributionItem ai = menu.find(reference);
			if (ai instanceof IMenuManager) {
				mm = (IMenuManager) ai;
			} else if (ai instanceof SubContributionItem) {
				// Assumes the wrapped item of a found SubContributionItem is a menu manager.
				mm = (IMenuManager) ((SubContributionItem) ai).getInnerItem();
			}
			if (mm != null) {
				setId(mm.getId());
			}
		}
		// When the referenced menu is not found, a new menu is created under the reference id.
		if (mm == null) {
			MenuDefinitionManager mdm;
			if (reference == null) {
				//each menu definition gets an id, generated when none is given
				String menuId = id != null ? id : IdGenerator.nextId();
				mdm = new MenuDefinitionManager(this, label,menuId);
				setId(menuId);
			}
			else {
				//we reuse the reference id
				mdm = new MenuDefinitionManager(this, label,reference);
				setId(reference);
			}
			
			mm = mdm;
			if (afterId != null) {
				menu.insertAfter(afterId, mm);
			} else if (beforeId != null) {
				menu.insertBefore(beforeId, mm);
			} else {
				menu.add(mm);
			}

		}

		// The listener is a single shared instance.
		mm.addMenuListener(MenuAboutToShowListener.getInstance());
		return mm;
	}

	/**
	 * @return Returns the label.
	 */
	public String getLabel() {
		return label;
	}
	/**
	 * @param label The label to set.
	 */
	public void setLabel(String label) {
		this.label = label;
	}
	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id The id to set.
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @return Returns the toolbarItem.
	 */
	public DropDownAction getToolbarItem() {
		return toolbarItem;
	}
}
