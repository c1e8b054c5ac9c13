/*
 * Turns plugin configuration into ribbon groups and fills ribbon bands and popup menus with the
 * configured items. The constructor starts from a fixed list of standard categories, adds a group
 * per top-level button config, registers a button model per command config, and files each located
 * item under the first group whose display name heads its location. populateRibbonGroup and
 * populateMenu then merge a group's or menu's items among the keys a builder already holds, using
 * each item's location as its anchor. Items whose anchor cannot be found go in under a generated
 * key and are logged.
 */
package app.ribbon.menu;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.pushingpixels.flamingo.api.common.JCommandButton.CommandButtonKind;
import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;

import app.pluginconfig.ButtonConfig;
import app.pluginconfig.CommandConfig;
import app.pluginconfig.ConfigRegistry;
import app.pluginconfig.ExtensionItem;
import app.pluginconfig.Node2;
import app.pluginconfig.SeparatorConfig;
import app.diagram11.ButtonAdapter;
import app.diagram11.CommandButtonItem;
import app.diagram11.HotkeyRibbonButton;
import app.diagram11.ItemModel;
import app.diagram11.MenuActionButton;
import app.diagram11.RibbonBandItem;
import app.diagram11.RibbonBuilder2;
import app.diagram11.RibbonTaskBuilder;
import app.diagram11.ToolbarPopupMenu;
import app.plugin.ConfigEntry;
import app.util.IdGenerator;
import app.util.Logger;
import app.ordering.ItemOrdering;
import app.ordering.KeyedItem;
import app.ordering.PathEntry;

public class RibbonMenuFactory {


	/**
	 * Groups in final order, built once by the constructor.
	 */
	public final MenuNode[] groups;

	public RibbonMenuFactory( final ConfigEntry[] configs ) {
		// standard groups, in display order
		final MenuCategory[] categories = new MenuCategory[] {
			MenuCategory.Project,
			MenuCategory.EnterpriseArchitecture,
			MenuCategory.UeXceler,
			MenuCategory.Diagram,
			MenuCategory.View,
			MenuCategory.Team,
			MenuCategory.Tools,
			MenuCategory.Modeling,
			MenuCategory.Window,
			MenuCategory.Help
		};

		// Working list: standard groups first, then button-config groups as they are created;
		// attachToGroup searches it in this order.
		final Collection<MenuNode> _groups = new ArrayList<MenuNode>();
		for( MenuCategory category : categories ) {
			_groups.add( new MenuNode( category ) );
		}


		// The button-config groups alone, kept apart so they can be ordered against the standard
		// groups at the end.
		final Collection<MenuNode> toolbarItems = new ArrayList<MenuNode>();

		if( configs != null && configs.length > 0 ) {
			// Keyed by button config id, so a later config with an id already seen adds no second
			// group.
			final Map<String, MenuNode> entryRegistry = new HashMap<String, MenuNode>();

			// one group for each top-level button config
			for( ConfigEntry configEntry : configs ) {
				// Entries without a descriptor contribute nothing, here and in the second pass.
				if( configEntry.getDescriptor() == null ) continue;
				for( ExtensionItem extension : configEntry.getDescriptor().getExtensions() ) {
					buttonConfigs:
					for( final ButtonConfig config : extension.getButtons() ) {
						// Only button configs with a non-empty location are considered; the
						// labelled continue moves on to the next button config.
						if( config.getLocation() == null || config.getLocation().length() == 0 ) continue buttonConfigs;
						if( !this.isTopLevel( config ) ) continue buttonConfigs;
						MenuNode group = entryRegistry.get( config.getId() );
						// test if group already exists
						if( group != null ) continue buttonConfigs;

						// create a new group for the actual button config
						group = new MenuNode( config );
						entryRegistry.put( config.getId(), group );
						_groups.add( group );
						toolbarItems.add( group );
					} // for( ButtonConfig )
				} // for( ExtensionItem )
			} // for( ConfigEntry )


			// Second pass over the same configs, run after every top-level group exists so items
			// can attach to a group from any config.
			for( ConfigEntry configEntry : configs ) {
				if( configEntry.getDescriptor() == null ) continue;
				for( ExtensionItem extension : configEntry.getDescriptor().getExtensions() ) {
					for( final Object o : extension.getItems() ) {
						// Only Node2 items are handled; others are skipped.
						if( !( o instanceof Node2 ) ) continue;
						final Node2 config = ( Node2 )o;
						// Items without a location are neither registered nor attached.
						if( config.getLocation() == null || config.getLocation().length() == 0 ) continue;
						// Each command config gets a button model from its text, description,
						// mnemonic and icon, registered under its id before any placement.
						if( config instanceof CommandConfig ) {
							final ItemModel itemModel = new ItemModel();
							final ButtonAdapter buttonModel = new ButtonAdapter( itemModel );
							buttonModel.setText( ( ( CommandConfig )config ).getText() );
							buttonModel.setDescription( ( ( CommandConfig )config ).getDescription() );
							buttonModel.setMnemonic( ( ( CommandConfig )config ).getMnemonic() );
							buttonModel.setIcon( ( ( CommandConfig )config ).getIcon() );
							ConfigRegistry.getInstance().register( config.getId(), buttonModel );
						}
						// A false result leaves the item marked unattached; the loop moves on
						// either way.
						if( this.attachToGroup( config, _groups ) ) continue;
					} // for( Item )
				} // for( ExtensionItem )
			} // for( ConfigEntry )
		}

		// Keeps only nodes with a non-null category, in working-list order.
		final ArrayList<MenuNode> groups = new ArrayList<MenuNode>();
		for( MenuNode o : _groups ) if( o.category != null ) groups.add( o );
		if( !toolbarItems.isEmpty() ) {
			// sort the toolbar groups in among the standard groups
			ItemOrdering.merge( groups, toolbarItems );
			// Every entry left in toolbarItems after the merge is appended at the end.
			for( MenuNode toolbarItem : toolbarItems ) {
				groups.add( toolbarItem );
			}
		}

		this.groups = groups.toArray( new MenuNode[ groups.size() ] );

	}


	private boolean isTopLevel( final ButtonConfig config ) {
		// Example: location "Tools" is top-level, "Tools/Export" is not; the location must be
		// non-null.
		return !config.getLocation().contains( "/" );
	}


	/**
	 * Attaches the item to the first group whose display name plus "/" starts its location and
	 * returns true; a top-level button config returns true without attaching, anything else is
	 * marked unattached and returns false.
	 */
	private boolean attachToGroup( final Node2 item, final Collection<MenuNode> groups ) {
		for( MenuNode group : groups ) {
			if( !item.getLocation().startsWith( group.getDisplayName() + "/" ) ) continue;
			// Exactly two segments means a direct menu item: with group "Tools", "Tools/Export"
			// becomes a menu item and "Tools/Export/Pdf" a toolbar item for a popup.
			if( item.getLocation().split( "/" ).length == 2 ) {
				group.addMenuItem( item );
			} else {
				group.addToolbarItem( item );
			}
			return true;
		}
		if( item instanceof ButtonConfig && this.isTopLevel( ( ButtonConfig )item ) ) return true;
		item.markUnattached();
		return false;
	}




	/**
	 * Fills one ribbon band for a group: menu items become buttons or separators placed among the
	 * builder's existing keys, then deeper items are added into the popup of the button their
	 * first two path segments name.
	 */
	public static void populateRibbonGroup( final RibbonTaskBuilder ribbonTaskBuilder, final ToolbarPopupMenu toolbarPopupMenu, final MenuNode group, final JRibbon ribbon ) {
		// A group with no items of either kind leaves the builder untouched.
		if( group.getMenuItems().length == 0 && group.getToolbarItems().length == 0 ) return;
		PopupCommandButton popupButton;

		final ArrayList<KeyedItem> unsortedItems = new ArrayList<KeyedItem>();

		// The builder's existing keys come first as anchors for the merge.
		for( final String key : ribbonTaskBuilder.getKeys() ) {
			unsortedItems.add( new KeyedString( key ) );
		}

		final ArrayList<PathEntry> resolvedItems = new ArrayList<PathEntry>();
		for( final Node2 item : group.getMenuItems() ) {
			// Each menu item is wrapped with its group's display name plus "/" as the base path.
			resolvedItems.add( new PathedItem( item, group.getDisplayName() + "/" ) );
		}
		// Items left in resolvedItems after the merge follow everything else.
		ItemOrdering.merge( unsortedItems, resolvedItems );
		for( final PathEntry resolvedItem : resolvedItems ) {
			unsortedItems.add( resolvedItem );
		}
		Node2 item;

		for( final KeyedItem unsortedItem : unsortedItems ) {
			// Builder keys serve only as anchors; only wrapped config items create controls.
			if( !( unsortedItem instanceof PathedItem ) ) continue;
			final PathedItem pathedItem = ( PathedItem )unsortedItem;
			item = pathedItem.item;

			if( item instanceof CommandConfig ) {
				// The command button carries the config's hotkey and is also attached to the
				// popup-menu host.
				final HotkeyRibbonButton command = new HotkeyRibbonButton( ( CommandConfig )item, ribbon, ( ( CommandConfig )item ).getHotkey() );
				toolbarPopupMenu.attachToButton( command );
				ribbonTaskBuilder.addCommandButtonAfter( pathedItem.getPath(), command, pathedItem.getKey() );

			} else if( item instanceof ButtonConfig ) {
				final ButtonConfig b = ( ButtonConfig )item;
				popupButton = new PopupCommandButton( b.getButtonText(), RibbonBuilder2.toResizableIcon( b.getButtonIcon() ) );
				// The submenu callback is also stored as the button's popup content, which the
				// loop below reads back to add deeper items.
				popupButton.setPopupContent( new SubmenuPopupCallback( popupButton, popupButton, pathedItem, toolbarPopupMenu ) );
				popupButton.setCommandButtonKind( CommandButtonKind.POPUP_ONLY );
				ribbonTaskBuilder.addCommandButtonAfter( pathedItem.getPath(), popupButton, pathedItem.getKey() );
			} else if( item instanceof SeparatorConfig ) {
				ribbonTaskBuilder.addSeparatorAfter( pathedItem.getPath(), pathedItem.getKey() );
			}
		}





		/* Insert buttons into popups */
		for( final Node2 _item : group.getToolbarItems() ) {
			boolean isInserted = false;
			// Example: "Tools/Export/Pdf" looks up element "Tools/Export", the popup button its
			// item goes into.
			final String[] entries = _item.getLocation().split( "/" );

			final RibbonBandItem ribbonBandItem = ribbonTaskBuilder.getElement( entries[0] + "/" + entries[1] );
			// Only a command button item whose model is non-null can take the item; anything else
			// falls through to the fallback below.
			if( ribbonBandItem instanceof CommandButtonItem ) {
				final PopupContent popupContent = ( ( CommandButtonItem )ribbonBandItem ).getModel();
				if( popupContent != null ) {
					popupContent.addItem( _item );
					isInserted = true;
				}
			}

			if( isInserted ) continue;

			if( _item instanceof CommandConfig ) {
				final HotkeyRibbonButton command = new HotkeyRibbonButton( ( CommandConfig )_item, ribbon, ( ( CommandConfig )_item ).getHotkey() );
				// The anchor is a generated key under the group; the new button is keyed group key
				// plus "/" plus item id, and the miss is logged.
				ribbonTaskBuilder.addCommandButtonAfter( group.getKey() + "/UnkNowN" + IdGenerator.next(), command, group.getKey() + "/" + _item.getId() );
				Logger.log( ">>> insert not found: " + _item.getId() + " (by: " + _item.getLocation() + ")" );
				continue;
			} else if( _item instanceof ButtonConfig ) {
				// add popup button
				final ButtonConfig b = ( ButtonConfig )_item;
				popupButton = new PopupCommandButton( b.getButtonText(), RibbonBuilder2.toResizableIcon( b.getButtonIcon() ) );
				// The fallback popup button is added POPUP_ONLY under a generated anchor and
				// logged the same way as a command.
				popupButton.setCommandButtonKind( CommandButtonKind.POPUP_ONLY );
				ribbonTaskBuilder.addCommandButtonAfter( group.getKey() + "/UnkNowN" + IdGenerator.next(), popupButton, group.getKey() + "/" + _item.getId() );
				Logger.log( ">>> insert not found: " + _item.getId() + " (by: " + _item.getLocation() + ")" );
			} else if( _item instanceof SeparatorConfig ) {
				//
			}
		}

	}



	/* inserts the items located below the builder's prefix into its entries */
	public static void populateMenu( final RibbonMenuBuilder ribbonMenuBuilder, final Node2[] items ) {
		// Nothing to insert for null or empty items, nor for a builder without a prefix (checked
		// below).
		if( items == null || items.length == 0 ) return;

		JCommandMenuButton commandMenuButton;

		if( ribbonMenuBuilder.prefix == null ) return;
		final String prefix = ribbonMenuBuilder.prefix;
		final ArrayList<PathEntry> resolvedItems = new ArrayList<PathEntry>();
		final ArrayList<Node2> remaining = new ArrayList<Node2>();
		String path;
		for( final Node2 item : items ) {
			path = item.getLocation();
			// Items outside the prefix are ignored entirely, including in the leftover pass.
			if( !path.startsWith( prefix ) ) continue;
			path = path.substring( prefix.length() );
			// Example: with prefix "Main/", "Main/open" leaves "open", one segment, so it is
			// placed directly; "Main/sub/x" leaves two segments and only joins remaining.
			if( path.split( "/" ).length == 1 ) {
				resolvedItems.add( new PathedItem( item, prefix ) );
			}
			// Every item under the prefix starts in remaining, direct ones included; placed or
			// popup-covered items are removed later and the rest are appended at the end.
			remaining.add( item );
		}

		final ArrayList<KeyedItem> unsortedItems = new ArrayList<KeyedItem>();
		// Current builder keys serve as merge anchors, in the order getKeys returns them.
		for( final String key : ribbonMenuBuilder.getKeys() ) {
			unsortedItems.add( new KeyedStringItem( key ) );
		}

		// Without direct items the anchors are used as they are.
		if( resolvedItems.size() > 0 ) {
			ItemOrdering.merge( unsortedItems, resolvedItems );
		}


		Node2 item;
		for( final KeyedItem unsortedItem : unsortedItems ) {
			boolean isPopupOnly = false;
			if( unsortedItem instanceof PathedItem ) {

				final PathedItem pathedItem = ( PathedItem )unsortedItem;
				item = pathedItem.item;
				// A placed item is no longer a leftover.
				remaining.remove( item );

				if( item instanceof CommandConfig ) {
					final MenuActionButton command = new MenuActionButton( ( CommandConfig )item, ( ( CommandConfig )item ).getHotkey() );
					// The host, when present, gets the button attached before it is inserted after
					// the item's path key.
					if( ribbonMenuBuilder.getHost() != null ) ribbonMenuBuilder.getHost().attachToGroup( command );
					ribbonMenuBuilder.insertButton( pathedItem.getPath(), command, pathedItem.getKey() );
				} else if( item instanceof ButtonConfig ) {

					final ToolbarPopupMenu host = ribbonMenuBuilder.getHost();
					final ButtonConfig b = ( ButtonConfig )item;
					// The popup is built from the whole items array with this item's key plus "/"
					// as its prefix.
					final String popupPrefix = pathedItem.getKey() + "/";
					commandMenuButton = new JCommandMenuButton( b.getButtonText(), RibbonBuilder2.toResizableIcon( b.getButtonIcon() ) );
					commandMenuButton.setCommandButtonKind( CommandButtonKind.POPUP_ONLY );

					commandMenuButton.setPopupCallback( new ItemsPopupCallback( popupPrefix, host, items ) );

					ribbonMenuBuilder.insertButton( pathedItem.getPath(), commandMenuButton, pathedItem.getKey() );
					// Marks the entry so its descendants are removed from remaining below.
					isPopupOnly = true;
				} else if( item instanceof SeparatorConfig ) {
					ribbonMenuBuilder.insertSeparator( pathedItem.getPath(), pathedItem.getKey() );
				}
			} else {
				// An existing builder entry counts as a popup owner when its button has a popup
				// kind.
				isPopupOnly = ribbonMenuBuilder.isPopupOnly( unsortedItem.getKey() );
			}

			// items below a popup entry belong to its popup, not to this menu
			if( isPopupOnly && !remaining.isEmpty() ) {
				// Example: key "Main/sub" removes "Main/sub/x" but not "Main/subx".
				path = unsortedItem.getKey() + "/";
				// Iterates over a copy, since remaining is modified inside the loop.
				for( final Node2 node : remaining.toArray( new Node2[ remaining.size() ] ) ) {
					if( !node.getLocation().startsWith( path ) ) continue;
					remaining.remove( node );
				}
			}

		}


		/* Insert the items whose position was not found */
		if( remaining.isEmpty() ) return;

		// Leftovers are items under the prefix that were neither placed nor covered by a popup
		// entry.
		for( Node2 menuItem : remaining ) {
			if( menuItem instanceof CommandConfig ) {
				final MenuActionButton command = new MenuActionButton( ( CommandConfig )menuItem, ( ( CommandConfig )menuItem ).getHotkey() );
				if( ribbonMenuBuilder.getHost() != null ) ribbonMenuBuilder.getHost().attachToGroup( command );
				// insertEntry appends when this generated key is not registered, so leftovers go
				// to the end in list order.
				final String key = prefix + "/UnkNowN" + IdGenerator.next();
				ribbonMenuBuilder.insertButton( key, command, prefix + "/" + menuItem.getId() );
				Logger.log( ">>> insert not found: " + menuItem.getId() + " (by: " + menuItem.getLocation() + ")" );
			} else if( menuItem instanceof ButtonConfig ) {
				final ToolbarPopupMenu host = ribbonMenuBuilder.getHost();
				final ButtonConfig b = ( ButtonConfig )menuItem;
				// Its popup is built from items under prefix plus "/" plus the item id plus "/".
				final String pPrefix = prefix + "/" + menuItem.getId() + "/";
				commandMenuButton = new JCommandMenuButton( b.getButtonText(), RibbonBuilder2.toResizableIcon( b.getButtonIcon() ) );
				commandMenuButton.setCommandButtonKind( CommandButtonKind.POPUP_ONLY );
				commandMenuButton.setPopupCallback( new ItemsPopupPanelCallback( pPrefix, host, items ) );
				final String key = prefix + "/UnkNowN" + IdGenerator.next();
				ribbonMenuBuilder.insertButton( key, commandMenuButton, prefix + "/" + menuItem.getId() );
				Logger.log( ">>> insert not found: " + menuItem.getId() + " (by: " + menuItem.getLocation() + ")" );
			} else if( menuItem instanceof SeparatorConfig ) {
				//
			}

		}
	}

}
