/*
 * Builds plugin-contributed menus and toolbars into existing JIDE bars from configuration entries.
 * The constructor files every Node2 that has a menu path or toolbar path under each prefix of that
 * path. It then creates a CommandBar for each root BarConfig, walks the main bar with populateMenu
 * and walks every other dockable bar with populateBar. Both walkers merge the links found for a
 * prefix into the order of the existing children, place them with insertIntoMenu or insertIntoBar,
 * and recurse into each child that is an ActionItem container. Afterwards each entry is registered
 * with ConfigRegistry, and nodes without any path are reported on a separate thread.
 */
package app.ribbon.menu;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.DockableBar;
import com.jidesoft.action.DockableBarManager;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideMenu;
import com.jidesoft.swing.JideSplitButton;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import app.menu6.ActionItem;
import app.i18n.Translator;
import app.util.Logger;
import app.ordering.ItemOrdering;
import app.ordering.KeyedItem;
import app.plugin.ConfigEntry;
import app.pluginconfig.BarConfig;
import app.pluginconfig.ButtonConfig;
import app.pluginconfig.CommandConfig;
import app.pluginconfig.ConfigRegistry;
import app.pluginconfig.ExtensionItem;
import app.pluginconfig.Node2;
import app.pluginconfig.SeparatorConfig;
import app.diagram11.BarFactory;

public class MenuBuilder {

	public MenuBuilder(ConfigEntry config[], DockableBar mainBar, DockableBarManager docManager) {
		// Group items by menuPath and by toolbarPath
		Collection deferred = new ArrayList();
		
		// Keys are path prefixes ending in "/", plus "" for the root. A link is listed under every
		// prefix of its path, so each level sees all links below it. For example, menuPath
		// "File/Export/pdf" is filed under "", "File/" and "File/Export/".
		Map menuItemMap = new HashMap();     // path -> Collection of ResolvedLink
		Map toolbarItemMap = new HashMap();  // path -> Collection of ResolvedLink
		for (int i = 0; i < config.length; i++) {
			// Entries without a descriptor add no nodes, but they still reach the registry loop
			// unless the constructor returns early.
			if (config[i].getDescriptor() == null)
				continue;
			
			ExtensionItem[] exts = config[i].getDescriptor().getExtensionItems();
			for (int x = 0; x < exts.length; x++) {
				for (Object node : exts[x].getNodes()) {
					// Only Node2 nodes take part; other node kinds are skipped.
					if (node instanceof Node2) {
						Node2 ll = (Node2) node;
						// And follow any toolbarPath or menuPath
						String path;
						StringBuffer buffer;
						String existing[];
						// A node reported as having no path is collected for the warning below and
						// is not placed in either map.
						if (ll.hasNoPath()) {
							deferred.add(ll.getId());
						} else {
							if (ll.getMenuPath() != null && ll.getMenuPath().length() > 0) {
								// Group by menuPath
								path = ll.getMenuPath();
								// The last segment is not turned into a prefix. It is matched
								// against an existing child's actionId, and the node is inserted
								// right after that child (see findInsertIndex).
								existing = path.split("/");
								buffer = new StringBuffer();
								
								// Starting from the empty buffer files every link under the root
								// key "" as well.
								String head = buffer.toString();
								Collection resolveds = (Collection) menuItemMap.get(head);
								if (resolveds == null) {
									resolveds = new ArrayList();
									
									menuItemMap.put(head, resolveds);
								}
								
								resolveds.add(new ResolvedLink(ll, path));
								
								for (int j = 0; j < existing.length - 1; j++) {
									buffer.append(existing[j]).append("/");
									head = buffer.toString();
									resolveds = (Collection) menuItemMap.get(head);
									if (resolveds == null) {
										resolveds = new ArrayList();
										
										menuItemMap.put(head, resolveds);
									}
									
									resolveds.add(new ResolvedLink(ll, path));
								}
							}
							
							// A node with both paths is filed in both maps, so it can appear in a
							// menu and in a toolbar.
							if (ll.getToolbarPath() != null && ll.getToolbarPath().length() > 0) {
								// Group by toolbarPath
								path = ll.getToolbarPath();
								existing = path.split("/");
								buffer = new StringBuffer();
								
								String head = buffer.toString();
								Collection resolveds = (Collection) toolbarItemMap.get(head);
								if (resolveds == null) {
									resolveds = new ArrayList();
									
									toolbarItemMap.put(head, resolveds);
								}
								
								resolveds.add(new ResolvedLink(ll, path));
								
								for (int j = 0; j < existing.length - 1; j++) {
									buffer.append(existing[j]).append("/");
									head = buffer.toString();
									resolveds = (Collection) toolbarItemMap.get(head);
									if (resolveds == null) {
										resolveds = new ArrayList();
										
										toolbarItemMap.put(head, resolveds);
									}
									
									resolveds.add(new ResolvedLink(ll, path));
								}
							}
						}
					}
				}
			}
		}

		// With nothing to place or report, the constructor stops here, which also skips
		// registering the entries with ConfigRegistry.
		if (menuItemMap.isEmpty() && toolbarItemMap.isEmpty() && deferred.isEmpty()) {
			return;
		}

		if (!menuItemMap.isEmpty()) {
			// The main bar is treated as the menu container and is walked from the root key "".
			populateMenu(mainBar, "", menuItemMap);
		}
		
		if (!toolbarItemMap.isEmpty()) {
			// The root list holds every toolbar link, but only BarConfig targets create bars here.
			Collection toolBars = (Collection) toolbarItemMap.get("");
			if (toolBars != null) {
				Iterator iter = toolBars.iterator();
				while (iter.hasNext()) {
					ResolvedLink entry = (ResolvedLink) iter.next();
					if (entry.target instanceof BarConfig) {
						BarConfig bc = (BarConfig) entry.target;
						CommandBar cb = new CommandBar(bc.getId());
						// A missing or unknown side falls back to the same side and mode values as
						// "north". North and south share one mode value, and east and west share
						// another.
						if ("north".equals(bc.getSide())) {
							cb.getContext().setInitSide(1);
							cb.getContext().setInitMode(2);
						} else if ("east".equals(bc.getSide())) {
							cb.getContext().setInitSide(4);
							cb.getContext().setInitMode(3);
						} else if ("south".equals(bc.getSide())) {
							cb.getContext().setInitSide(2);
							cb.getContext().setInitMode(2);
						} else if ("west".equals(bc.getSide())) {
							cb.getContext().setInitSide(8);
							cb.getContext().setInitMode(3);
						} else {
							cb.getContext().setInitSide(1);
							cb.getContext().setInitMode(2);
						}
						// A missing or non-numeric index keeps the default of 10, because any
						// parse failure is swallowed.
						int index = 10;
						try {
							index = Integer.parseInt(bc.getIndex());
						} catch (Exception e) {
							// Keep the default index
						}
						cb.getContext().setInitIndex(index);
						
						docManager.addDockableBar(cb);	
					}
				}
			}
			
			// The bars are listed after the new ones were added, so those are populated too. Each
			// bar's children are looked up under its key plus "/"; for example, key "Draw" reads
			// the entries filed under "Draw/".
			Iterator iter = docManager.getAllDockableBars().iterator();
			while (iter.hasNext()) {
				DockableBar bar = (DockableBar) iter.next();
				if (mainBar == bar) {
					continue; // Skip: already processed
				}
				
				String barKey = bar.getKey();
				populateBar(bar, barKey + "/", toolbarItemMap);
			}
		}
		
		// Each entry is registered separately, so one failure is logged and does not stop the
		// rest.
		for (int i = 0; i < config.length; i++) {
			try {
				ConfigRegistry.getInstance().register(config[i]);
			} catch (Exception e) {
				Logger.error(e);
			}
		}
		
		if (!deferred.isEmpty()) {
			StringBuffer buffer = new StringBuffer();
			buffer.append(Translator.translate("The following plugin <action> and <menu> has no menuPath and/or toolbarPath defined, which may cause them failed to appear when in Classic UI theme."));
			Iterator it = deferred.iterator();
			while (it.hasNext()) {
				String name = (String) it.next();
        		// Each id goes on its own indented line under the translated heading.
        		buffer.append("\n   ").append(name);
			}
            
            final String mesg = buffer.toString();
            // Report on a separate thread
            new Thread(new DeferredOpenTask(this, mesg)).start();
		}
	}
	
	/**
	 * populateMenu: Populate all direct and children menus
	 * 
	 * @param container Menu or Any Other Container (ActionItem)
	 * @param path key path of the container, ending with "/" unless empty
	 * @param childrenMap path -> items to insert below that path
	 */
	private void populateMenu(Container container, String path, Map childrenMap) {
		// Removing the entry means a prefix is consumed once. A later visit to the same key finds
		// nothing new to insert but still recurses.
		Collection childrens = (Collection) childrenMap.get(path);
		childrenMap.remove(path);
		if (childrens != null) {
			Map isMenuMap = new HashMap();
			// Existing children become keys of the form path + actionId, in component order, and
			// isMenuMap records which of them are JMenus.
			String keys[] = collectChildNames(container, path, isMenuMap);
			
			ArrayList items = new ArrayList();
			for (int i = 0; i < keys.length; i++) {
				items.add(new ItemKey(this, keys[i]));
			}

			// Get direct children
			ArrayList udirectChildrens = new ArrayList();
			ArrayList undesolvedList = new ArrayList();
			
			Iterator iter = childrens.iterator();
			while (iter.hasNext()) {
				ResolvedLink link = (ResolvedLink) iter.next();
				String relative = link.getPath();
				// Every link under this prefix is first counted as unresolved. Only links whose
				// remaining path has no further "/" are direct children: at "File/", the path
				// "File/pdf" is direct and "File/Export/pdf" is not.
				if (relative != null && relative.length() > 0 && relative.startsWith(path)) {
					if (!relative.substring(path.length()).contains("/")) {
						udirectChildrens.add(link);
					}
					
					undesolvedList.add(link);
				}
			}
			
			// Merge direct children into the ordered list of existing items
			ItemOrdering.merge(items, udirectChildrens);
			
			// parent is the prefix without its trailing slash and is handed to the BarFactory
			// methods. For example, "File/Export/" gives "File/Export", and at the root it stays
			// "".
			String parent = "";
			if (path.length() > 0) {
				parent = path.substring(0, path.length() - 1);
			}
			for (int i = 0; i < items.size(); i++) {
				boolean okMenu = false;
				
				Object obj = items.get(i);
				// A merged-in link is placed now, and okMenu reports whether placing it created a
				// sub-menu.
				if (obj instanceof ResolvedLink) {
					// Refresh undesolvedList
					ResolvedLink re = (ResolvedLink) obj;
					undesolvedList.remove(re); // Remove resolved link
					okMenu = insertIntoMenu(re, container, path, parent);
				} else {
					KeyedItem ss = (KeyedItem) obj;
					
					// The menu flag of an existing child comes from collectChildNames.
					Boolean bb = (Boolean) isMenuMap.get(ss.getKey());
					if (bb != null)
						okMenu = bb.booleanValue(); 
				}
				
				// Links below an existing or newly created sub-menu are dropped from the
				// unresolved list, because the recursion below places them inside that sub-menu.
				if (okMenu) {
					// && we had some undesolves
					if (!undesolvedList.isEmpty()) {
						String subKey = ((KeyedItem) obj).getKey() + "/";
						// The list is copied to an array so entries can be removed from it while
						// scanning.
						ResolvedLink[] all = (ResolvedLink[]) undesolvedList.toArray(new ResolvedLink[undesolvedList.size()]);
						for (int k = 0; k < all.length; k++) {
							if (all[k].getPath().startsWith(subKey)) {
								undesolvedList.remove(all[k]);
							}
						}
					}					
				}
			}
			
			// Still with some undesolves
			if (!undesolvedList.isEmpty()) {
				// Links whose intermediate sub-menu is missing remain here and are inserted into
				// this container itself instead.
				Iterator it = undesolvedList.iterator();
				while (it.hasNext()) {
					ResolvedLink re = (ResolvedLink) it.next();
					
					Logger.debug(">>> insert not found: " + re.getKey() + " (by: " + re.getPath() + ")");
					
					insertIntoMenu(re, container, path, parent);
				}
			}
		}
		
		// Menus list their items as menu components
		Component[] subItems;
		if (container instanceof JMenu) {
			subItems = ((JMenu) container).getMenuComponents();
		} else {
			subItems = container.getComponents();
		}
		
		// All Sub-Menus
		if (subItems != null) {
			// Children are read after the inserts above, so inserted components are considered
			// too. Each child's key extends the path; for example, "File/" plus actionId "Export"
			// gives "File/Export/".
			for (int i = 0; i < subItems.length; i++) {
				if (subItems[i] instanceof ActionItem && subItems[i] instanceof Container) {
					ActionItem item = (ActionItem) subItems[i];
					String key = path + item.getActionId() + "/";

					populateMenu((Container) subItems[i], key, childrenMap);
				}
			}
		}
	}
	
	private void populateBar(DockableBar bar, String thisKey, Map childrenMap) {
		// Unlike populateMenu, this reads the entry without removing it from the map.
		Collection childrens = (Collection) childrenMap.get(thisKey);
		if (childrens != null) {
			Map isMenuMap = new HashMap();
			String keys[] = collectChildNames(bar, thisKey, isMenuMap);
			
			ArrayList items = new ArrayList();
			for (int i = 0; i < keys.length; i++) {
				items.add(new ItemKeyAlt(this, keys[i]));
			}
			
			// Get direct children
			ArrayList udirectChildrens = new ArrayList();
			ArrayList undesolvedList = new ArrayList();
			
			Iterator iter = childrens.iterator();
			while (iter.hasNext()) {
				ResolvedLink link = (ResolvedLink) iter.next();
				String relative = link.getPath();
				if (relative != null && relative.length() > 0 && relative.startsWith(thisKey)) {
					if (!relative.substring(thisKey.length()).contains("/")) {
						udirectChildrens.add(link);
					}
					
					undesolvedList.add(link);
				}
			}
			
			// Merge direct children into the ordered list of existing items
			ItemOrdering.merge(items, udirectChildrens);
			
			int lastPos = 0;
			String parent = "";
			if (thisKey.length() > 0) {
				parent = thisKey.substring(0, thisKey.length() - 1);
			}
			for (int i = 0; i < items.size(); i++) {
				boolean okMenu = false;
				
				Object obj = items.get(i);
				if (obj instanceof ResolvedLink) {
					// Refresh undesolvedList
					ResolvedLink re = (ResolvedLink) obj;
					undesolvedList.remove(re); // Remove resolved link
					// Placement mirrors populateMenu but uses insertIntoBar, so split buttons,
					// buttons and spacers are created instead of menu entries.
					okMenu = insertIntoBar(re, bar, thisKey, parent);
				} else {
					KeyedItem ss = (KeyedItem) obj;
					
					Boolean bb = (Boolean) isMenuMap.get(ss.getKey());
					if (bb != null)
						okMenu = bb.booleanValue(); 
				}
				
				if (okMenu) {
					// && we had some undesolves
					if (!undesolvedList.isEmpty()) {
						String subKey = ((KeyedItem) obj).getKey() + "/";
						ResolvedLink[] all = (ResolvedLink[]) undesolvedList.toArray(new ResolvedLink[undesolvedList.size()]);
						for (int k = 0; k < all.length; k++) {
							if (all[k].getPath().startsWith(subKey)) {
								undesolvedList.remove(all[k]);
							}
						}
					}					
				}
			}
			
			// Still with some undesolves
			if (!undesolvedList.isEmpty()) {
				Iterator it = undesolvedList.iterator();
				while (it.hasNext()) {
					ResolvedLink re = (ResolvedLink) it.next();
					
					Logger.debug(">>> insert not found: " + re.getKey() + " (by: " + re.getPath() + ")");
					
					insertIntoBar(re, bar, thisKey, parent);
				}
			}
		}

		// Recurse into sub-menus of the bar
		Component[] subItems = bar.getComponents();
		if (subItems != null) {
			for (int i = 0; i < subItems.length; i++) {
				if (subItems[i] instanceof ActionItem && subItems[i] instanceof Container) {
					ActionItem item = (ActionItem) subItems[i];
					String key = thisKey + item.getActionId() + "/";

					// Sub-menus inside the bar are filled through populateMenu, which reads and
					// consumes the same toolbar map.
					populateMenu((Container) subItems[i], key, childrenMap);
				}
			}
		}
	}
	
	/**
	 * Creates the component for the link's target and positions it. A path starting with "/#" goes
	 * first; otherwise the component goes right after the child that findInsertIndex matches, or
	 * at the end when nothing matches. Only a ButtonConfig returns true, because it becomes a
	 * JideMenu that can receive children of its own. Other target types add nothing and return
	 * false.
	 */
	private boolean insertIntoMenu(ResolvedLink reItem, Container container, String thisKey,
            String parent) {
    	boolean okMenu = false;
		if (reItem.target instanceof ButtonConfig) {
			ButtonConfig header = (ButtonConfig) reItem.target;
			// Insert menu
			JideMenu topMenu = BarFactory.createMenuFromConfig(parent, header);
			if (reItem.getPath().startsWith("/#")) {
				// For a JMenu, an indexed add goes into its popup menu, which matches the
				// getMenuComponents indexes used by findInsertIndex.
				container.add(topMenu, 0);
			} else {
				int pos = 0;
				pos = findInsertIndex(container, thisKey, reItem.getPath());
				if (pos > -1) {
					// pos is the matched sibling's index, so adding 1 places the new menu directly
					// after it; a match at 2 inserts at 3.
					container.add(topMenu, pos + 1);
				} else {
					// Not found: append at the end
					container.add(topMenu);
				}
			}
			
			okMenu = true;
		} else if (reItem.target instanceof CommandConfig) {
			// Insert menuItem to specified menuPath
			JMenuItem menuItem = BarFactory.createMenuItemFromConfig(parent, (CommandConfig) reItem.target);
			if (reItem.getPath().startsWith("/#")) {
				container.add(menuItem, 0);
			} else {
				int pos = 0;
				pos = findInsertIndex(container, thisKey, reItem.getPath());
				if (pos > -1) {
					container.add(menuItem, pos + 1);
				} else {
					// Not found: append at the end
					container.add(menuItem);
				}
			}
		} else if (reItem.target instanceof SeparatorConfig) {
			JSeparator separator = BarFactory.createSeparatorFromConfig(parent, (SeparatorConfig) reItem.target);
			if (reItem.getPath().startsWith("/#")) {
				container.add(separator, 0);
			} else {
				int pos = 0;
				pos = findInsertIndex(container, thisKey, reItem.getPath());
				if (pos > -1) {
					container.add(separator, pos + 1);
				} else {
					// Not found: append at the end
					container.add(separator);
				}
			}
		}
    	
    	return okMenu;
	}
	
	/**
	 * Toolbar counterpart of insertIntoMenu, with the same "/#", after-sibling and append
	 * placement. True is returned only for a ButtonConfig, even when no split button was created.
	 */
	private boolean insertIntoBar(ResolvedLink reItem, DockableBar bar, String thisKey,
            String parent) {
    	boolean okMenu = false;
    	
		// Insert toolbar to toolbarPath
		if (reItem.target instanceof ButtonConfig) {
			ButtonConfig reg = (ButtonConfig) reItem.target;
			// The split button is keyed by the bar's own key, while the other factory calls
			// receive the parent path.
			JideSplitButton button = BarFactory.createSplitButtonFromConfig(bar.getKey(), reg);
            if (button != null) {
            	final String text = reg.getLabel();

            	// A blank or missing label leaves the factory's text and layout unchanged.
            	if (text != null && text.trim().length() > 0) {
            		button.setText(text);
                    // Set icon above, text below
            		button.setHorizontalTextPosition(AbstractButton.CENTER);
                    button.setVerticalTextPosition(AbstractButton.BOTTOM);
                }
            }

			// button can be null here if the factory returns null, and it is then not added.
			if (button == null) {
				// Nothing to add
			} else if (reItem.getPath().startsWith("/#")) {
				bar.add(button, 0);
			} else {
				int pos = 0;
				pos = findInsertIndex(bar, thisKey, reItem.getPath());
				if (pos > -1) {
					bar.add(button, pos + 1);
				} else {
					// Not found: append at the end
					bar.add(button);
				}
			}
			
			okMenu = true;
		} else if (reItem.target instanceof CommandConfig) {
			// Insert button to specified toolbarPath
			JideButton button = BarFactory.createButtonFromConfig(parent, (CommandConfig) reItem.target);
			if (reItem.getPath().startsWith("/#")) {
				bar.add(button, 0);
			} else {
				int pos = 0;
				pos = findInsertIndex(bar, thisKey, reItem.getPath());
				if (pos > -1) {
					bar.add(button, pos + 1);
				} else {
					// Not found: append at the end
					bar.add(button);
				}
			}
		} else if (reItem.target instanceof SeparatorConfig) {
			// Separators on a bar come from the spacer factory rather than the menu separator
			// factory.
			JSeparator separator = BarFactory.createSpacerFromConfig(parent, (SeparatorConfig) reItem.target);
			if (reItem.getPath().startsWith("/#")) {
				bar.add(separator, 0);
			} else {
				int pos = 0;
				pos = findInsertIndex(bar, thisKey, reItem.getPath());
				if (pos > -1) {
					bar.add(separator, pos + 1);
				} else {
					// Not found: append at the end
					bar.add(separator);
				}
			}
		}
    	
    	return okMenu;
	}
	
	/**
	 * Returns thisKey + actionId for each ActionItem child, in component order, and skips all
	 * other components. It also records in isMenuMap whether each such child is a JMenu. For a
	 * JMenu, the popup's menu components are read instead of its direct children.
	 */
	private String[] collectChildNames(Container container, String thisKey,
            Map isMenuMap) {
		Component[] array;
		if (container instanceof JMenu) {
			JMenu jmenu = (JMenu) container;
			array = jmenu.getMenuComponents();
		} else {
			array = container.getComponents();
		}
    	
		Collection container2 = new ArrayList();
		if (array != null) {
			for (int i = 0; i < array.length; i++) {
				if (array[i] instanceof ActionItem) {
					ActionItem item = (ActionItem) array[i];
					String key = thisKey + item.getActionId();
					container2.add(key);
					// A duplicate key overwrites the earlier flag, while the key list keeps both
					// entries.
					isMenuMap.put(key, array[i] instanceof JMenu);
				}
			}
		}
		
		return (String[]) container2.toArray(new String[container2.size()]);
	}
    
    /**
     * Returns the index, within the full component list, of the first ActionItem whose splitString
     * + actionId equals testString, or -1 if none does. Non-ActionItem components still count: for
     * [A, separator, B] with splitString "File/" and testString "File/B", the result is 2.
     */
    private int findInsertIndex(Container container, final String splitString,
            final String testString) {
    	Component[] array;
		if (container instanceof JMenu) {
			JMenu jmenu = (JMenu) container;
			array = jmenu.getMenuComponents();
		} else {
			array = container.getComponents();
		}
    	
		// The real component index is returned, so separators are taken into account.
		if (array != null) {
			for (int i = 0; i < array.length; i++) {
			    if (array[i] instanceof ActionItem) {
					ActionItem item = (ActionItem) array[i];
					String key = splitString + item.getActionId();
					if (testString.equals(key)) {
						return i; // Found it
					}
				}
			}
		}
		
		return -1;
    }
}
