package app.ribbonmenu;

/**
 * The keys of the entries of the ribbon's Ungroup pop-up menu, under which each entry is kept in its
 * menu (RibbonMenuBuilder.addButton): each key is the entry's own name.
 */
public class GroupMenuKeys {

	public final String ungroup = "Ungroup";
	public final String ungroupAll = "UngroupAll";
}
