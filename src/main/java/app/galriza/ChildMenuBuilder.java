/*
 * Adds create-child menu entries for a model element to a Swing container. The candidate child
 * types come from the item collection looked up for the element's model type: primary and
 * secondary types form a "Preferred Child" group and recent types a "Recent Child" group, each
 * entry a NewElementMenuItem bound to the element, callback and repository. When the callback is a
 * ClassBrowser, only Package and Class types are offered and recent types are skipped. A generic
 * "New Model Element..." item, whose click runs the callback's onNewElement, is added depending on
 * showDialog and on whether any typed entries were found.
 */
package app.galriza;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.browser3.ClassBrowser;
import app.diagram7.ItemCollections;
import app.dropdown.TextValue;
import app.i18n.LanguageManager;
import app.settings2.ModelTypePreferences;
import app.ui.menu2.ModelTreeResources;
import app.altalix.IconLoader;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.schema.ElementSchema;
import app.callback.NewElementCallback;
import v.modeltree.NewElementMenuItem;

public class ChildMenuBuilder {

	/**
	 * Same as the full form with showDialog set to true.
	 */
	public static void addMenuItems(Container container, ModelElement3 element, boolean createSubmenu, NewElementCallback callback, ModelRepository2 repository) {		  
		addMenuItems(container, element, createSubmenu, callback, repository, true);
	}	

	public static void addMenuItems(Container container, ModelElement3 element, boolean createSubmenu, NewElementCallback callback, ModelRepository2 repository, boolean showDialog) {		  
		LanguageManager lm = LanguageManager.getInstance();
		
		// An element with no repository adds nothing. With no element, a repository and showDialog
		// false give a single Package item with a null parent. With no element and showDialog
		// true, only the generic item is added. With no element, no repository and showDialog
		// false, nothing is added.
		if (element != null && repository != null) {
			ItemCollections itemCollection = ModelTypePreferences.getTypePreferences(element.getModelType());
			if (itemCollection != null) {
				boolean isClassBrowser = (callback instanceof ClassBrowser);

				String[] preferredItems = itemCollection.getPrimaryItems();
				String[] secondaryItems = itemCollection.getSecondaryItems();
				// Raw list that holds header labels and menu items alike; every entry is later
				// cast to Component, so anything added here must be one.
				ArrayList childMenuItems = new ArrayList();

				if (isClassBrowser) {
					if (preferredItems != null && preferredItems.length > 0) {
						for (int i = 0; i < preferredItems.length; i++) {
							if ("Package".equals(preferredItems[i]) || "Class".equals(preferredItems[i])) {
								childMenuItems.add(new NewElementMenuItem(preferredItems[i], element, callback, repository));
							}
						}
					}					
					if (secondaryItems != null && secondaryItems.length > 0) {
						for (int i = 0; i < secondaryItems.length; i++) {
							if ("Package".equals(secondaryItems[i]) || "Class".equals(secondaryItems[i])) {
								childMenuItems.add(new NewElementMenuItem(secondaryItems[i], element, callback, repository));
							}
						}
					}
				} else {
					// For mirror-mode elements a type is kept when its schema is unknown or is not
					// kind 1. Because of the short-circuit, the registry is consulted only for
					// mirror-mode elements.
					ElementSchema schema = null;
					// mirrored elements get no children whose schema kind is 1
					if (preferredItems != null && preferredItems.length > 0) {
						for (int i = 0; i < preferredItems.length; i++) {
							if (!element.isMirrorModeElement() || 
									((schema = ModelRegistry.getInstance().getSchema(preferredItems[i])) == null || schema.getKind() != 1)) {
								childMenuItems.add(new NewElementMenuItem(preferredItems[i], element, callback, repository));
							}
						}
					}					
					if (secondaryItems != null && secondaryItems.length > 0) {
						for (int i = 0; i < secondaryItems.length; i++) {
							if (!element.isMirrorModeElement() || 
									((schema = ModelRegistry.getInstance().getSchema(secondaryItems[i])) == null || schema.getKind() != 1)) {
								childMenuItems.add(new NewElementMenuItem(secondaryItems[i], element, callback, repository));
							}
						}
					}
				}
				if (childMenuItems.size() > 0) {
					// The header is inserted at the front only once items exist, so an empty
					// preferred group gets no header. For example, two matching primaries and one
					// secondary give the header followed by three items.
					childMenuItems.add(0, TextValue.create(lm.translate("Preferred Child"), 2));
				}

				String[] recentItems = itemCollection.getRecentItems();
				if (!isClassBrowser) {
					if (recentItems != null && recentItems.length > 0) {
						childMenuItems.add(TextValue.create(lm.translate("Recent Child"), 2));
						for (int i = 0; i < recentItems.length; i++) {
							// Recent items are built with the extra true flag, unlike the
							// preferred ones.
							NewElementMenuItem mi = new NewElementMenuItem(recentItems[i], element, callback, repository, true);
							childMenuItems.add(mi);
						}
					}
				}
				
				// With nothing found and showDialog set, only the generic item goes straight into
				// the container, even when createSubmenu asks for a submenu.
				if(childMenuItems.size()==0 && showDialog){
					addNewElementItem(container, callback);
				}
				else if (createSubmenu) {
	
					JMenu createNewMenu = new JMenu(ModelTreeResources.modelElementText);
					createNewMenu.setIcon(ModelTreeResources.appIcon);
					// The generic item leads the submenu when showDialog is set. The empty-list
					// case can only reach this point with showDialog false, so an otherwise empty
					// submenu still gets the generic item.
					if(showDialog || childMenuItems.size()==0)
						addNewElementItem(createNewMenu, callback);
					for (int index = 0; index < childMenuItems.size(); ++index) {
						Component comp = (Component)childMenuItems.get(index);
						createNewMenu.add(comp);
					}
					container.add(createNewMenu);
				} else {
					if(showDialog || childMenuItems.size()==0)
						addNewElementItem(container, callback);

					for (int index = 0; index < childMenuItems.size(); ++index) {
						Component comp = (Component)childMenuItems.get(index);
						container.add(comp);
					}
				}
			}
			else if(showDialog)
				addNewElementItem(container, callback);
		}
		else if(element == null && repository != null && !showDialog)
			container.add(new NewElementMenuItem("Package", null, callback, repository));
		else if(element == null && showDialog)
			addNewElementItem(container, callback);
	}
	
	/**
	 * Alias of the full addMenuItems form, taking the same arguments.
	 */
	public static void addChildMenus(Container container, ModelElement3 element, boolean createSubmenu, NewElementCallback callback, ModelRepository2 repository, boolean showDialog) {
		addMenuItems(container, element, createSubmenu, callback, repository, showDialog);
	}

	/**
	 * Builds the translated generic item, whose click goes through NewElementAction to the
	 * callback's onNewElement.
	 */
	private static void addNewElementItem(Container container, NewElementCallback callback) {
		JMenuItem item = new JMenuItem();

		item.setText(LanguageManager.getInstance().translate("New Model Element..."));
		item.setIcon(IconLoader.load("icons/JALTATOR/diagram/NewGenericModel.png"));
		item.addActionListener(new NewElementAction(callback));	
		container.add(item);
	}

}
