package app.menu.contrib;

import org.eclipse.jface.action.MenuManager;

/**
 * Wrapper manager to handle About to show 
 */
public class MenuDefinitionManager extends MenuManager {
	/**
	 * The definition that built this manager, used to refresh its children when the parent menu
	 * opens.
	 */
	private final MenuDefinition owner;
	public MenuDefinitionManager(MenuDefinition owner, String label, String id) {
		super(label,id);
		this.owner = owner;
	}
	/**
	 * @return Returns the owner.
	 */
	public MenuDefinition getOwner() {
		return owner;
	}
}
