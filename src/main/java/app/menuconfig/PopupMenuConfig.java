package app.menuconfig;

/**
 * The configuration of a button's pop-up menu that the handler of its command key answers
 * (ActionRouter.getConfig): its entries, and whether the button also runs an action of its own.
 */
public class PopupMenuConfig {

	/** The entries, a null entry for a separator. */
	public final PopupMenuItem[] items;

	/** Whether the button runs an action besides opening the menu. */
	public final boolean hasAction;

	public PopupMenuConfig(PopupMenuItem[] items, boolean hasAction) {
		this.items = items;
		this.hasAction = hasAction;
	}
}
