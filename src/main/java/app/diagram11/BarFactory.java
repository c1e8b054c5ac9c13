/*
 * Turns menu models and plugin configs into JIDE and Swing components: menu bars, command bars,
 * menus, items, toolbar buttons, split buttons, galleries and combo boxes. Menu building recurses:
 * createMenu calls itself for nested SubMenu children and createMenuItem for leaves, extending the
 * namespace key through KeyBuilder at each level. createToolBar sends each entry to the matching
 * builder, first by type and then by mode character. Help ids or shortcuts are looked up in the
 * ActionRegistry, and the resulting Item is passed to each component's constructor.
 */
package app.diagram11;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.CommandMenuBar;
import com.jidesoft.action.DockableBarDockableHolder;
import com.jidesoft.combobox.ListComboBox;
import com.jidesoft.plaf.office2003.Office2003Painter;
import com.jidesoft.plaf.office2003.Office2003Theme;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideMenu;
import com.jidesoft.swing.JideSplitButton;
import com.jidesoft.swing.JideToggleButton;
import com.jidesoft.swing.JideToggleSplitButton;
import com.jidesoft.utils.SystemInfo;

import java.awt.Dimension;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import app.keys.ItemBinder;
import app.pluginconfig.ButtonConfig;
import app.pluginconfig.CommandConfig;
import app.pluginconfig.SeparatorConfig;
import app.config.AppSettings;
import app.model.KeyBuilder;
import app.menu.list.ItemList;
import app.menu.list.ItemListModel;
import app.menu.list.ItemListPanel;
import app.menu.list.ListItem2;
import app.menu.list.SelectionGroup;
import app.menu.list.SplitMenuButton;
import app.menu6.ActionButton;
import app.menu6.ActionCheckBoxItem;
import app.menu6.ActionComboBox;
import app.menu6.ActionMenu;
import app.menu6.ActionMenuItem;
import app.menu6.ActionRadioItem;
import app.menu6.ActionSeparator;
import app.menu6.AutoCompleteComboBox;
import app.menu6.BadgedButton;
import app.menu6.BadgedMenuItem;
import app.menu6.BoundComboBox;
import app.menu6.ColorSplitButton;
import app.menu6.CopyAction;
import app.menu6.EditableComboBox;
import app.menu6.PercentComboBox;
import app.menu6.RealnameComboBox;
import app.menu6.SeparatorListCellRenderer;
import app.menu6.SplitButton;
import app.menu6.ToggleButton;
import app.menu6.ToolbarButton;
import app.menu6.ToolbarSeparator;
import app.menu7.LabeledItem;
import app.menu7.MenuEntry;
import app.menu7.MenuGroup;
import app.menu7.MenuItem;
import app.menu7.MenuModel;
import app.menu7.MenuToggle;
import app.menu7.SubMenu;
import app.menu7.TitledEntry;
import ui.model.ActionRegistry;
import ui.model.Item;
import ui.model.MultiValuePreference;
import app.registry.ItemRegistry;
import app.util.Logger;
import app.altalix.IconLoader;

/**
 * Builds JIDE menu bars, toolbars and their items from menu models and configs.
 */
public class BarFactory {
	
	/**
	 * Builds a command menu bar titled with the group name. It floats, stretches, cannot be hidden
	 * and paints no background, and it holds one JIDE menu per top-level SubMenu. Its docking
	 * context starts at side 1, index 0 and subindex 0 whatever the model holds.
	 */
	public static CommandBar createCommandMenuBar(MenuGroup model,
			ActionRegistry registry, DockableBarDockableHolder holder) {
		CommandBar mb = new CommandMenuBar(model.getName());
		mb.getContext().setInitSide(1);
		mb.getContext().setInitIndex(0);
		mb.getContext().setInitSubindex(0);
		mb.setPaintBackground(false);
		mb.setStretch(true);
		mb.setFloatable(true);
		mb.setHidable(false);

		SubMenu[] subMenu = model.getItems();

		for (int i = 0; i < subMenu.length; i++) {
			// Top-level menus take the group name as their namespace, and createMenu appends each
			// menu's own name for its children, so keys nest one level per menu.
			JideMenu m = BarFactory.createMenu(subMenu[i], registry, model.getName());
			m.setIcon(null);
			mb.add(m);			
		}
		
		return mb;
	}

	/**
	 * Create menu bar
	 * 
	 * @return menu bar
	 */
	public static JMenuBar createMenuBar(MenuGroup model, ActionRegistry registry,
			DockableBarDockableHolder holder) {
		// Builds the same menus as createCommandMenuBar on a plain opaque JMenuBar. The look and
		// feel menu is appended last only when the settings report not enabled, and that menu is
		// the only use of the holder.
		JMenuBar mb = new JMenuBar();

		SubMenu[] subMenu = model.getItems();

		for (int i = 0; i < subMenu.length; i++) {
			JideMenu m = BarFactory.createMenu(subMenu[i], registry, model.getName());
			m.setIcon(null);
			mb.add(m);			
		}

		if (!AppSettings.getInstance().isEnabled()) {
			mb.add(BarFactory.createLookAndFeelMenu(holder));
		}

		mb.setOpaque(true);
		return mb;
	}

	/**
	 * Creates a menu and its children from the menu model
	 * 
	 * @return the menu
	 */
	public static JideMenu createMenu(SubMenu model,
			ActionRegistry registry, String namespace) {
		// A present help id picks the registry Item given to the ActionMenu, otherwise the Item is
		// null. A null child array returns the menu with no children, and children are added in
		// model order.
		Item item = null;

		if (model.getHelpId() != null) {
			item = registry.getItem(model.getHelpId());
		}

		ActionMenu m = new ActionMenu(model, item, registry, namespace);

		MenuItem[] children = model.getChildren();
		if (children == null) {
			return m;
		}
		// Nested menus and leaf items receive the combined key of the namespace and this menu's
		// name, while separators receive only the menu's name.
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof SubMenu) {
				SubMenu command = (SubMenu) children[i];
				m.add(BarFactory.createMenu(command, registry,
						KeyBuilder.build(namespace, model.getName())));
			} else if (children[i] instanceof app.menu7.SeparatorItem) {
				m.add(new ActionSeparator(
						(app.menu7.SeparatorItem) children[i], model.getName()));
			} else {
				m.add(BarFactory.createMenuItem(children[i], registry,
						KeyBuilder.build(namespace, model.getName())));
			}
		}

		return m;
	}

	/**
	 * When the config has no icon, a non-empty namespace gets the empty placeholder icon and an
	 * empty namespace leaves the icon unset. The namespace's length is read, so it must not be
	 * null.
	 */
	public static JideMenu createMenuFromConfig(String namespace,
			ButtonConfig config) {
		ActionMenu m = new ActionMenu(namespace, config.getKey());

		if (config.getIcon() != null) {
			m.setIcon(config.getIcon());
		} else if (namespace.length() > 0) {
			m.setIcon(IconLoader.load("icons/toolbar/empty.gif"));
		}

		m.setText(config.getText());
		m.setMnemonic(config.getMnemonic());

		return m;
	}

	/**
	 * Create a menu item
	 * 
	 * @return the menu item
	 */
	public static JMenuItem createMenuItem(MenuItem model, ActionRegistry registry, String namespace) {
		// Branches are tried in order and the first match wins: mode 'c', mode 'b', the exact
		// names "Paste" and "Default Copy", SubMenu, LabeledItem, help id "e86", then a plain
		// ActionMenuItem. A radio-mode item named "Paste" therefore becomes an ActionRadioItem,
		// and a SubMenu in mode 'b' becomes a check box rather than a menu.
		JMenuItem m = null;
		Item item = null;

		if (model.getHelpId() != null) {
			item = registry.getItem(model.getHelpId());
		}

		if (model.getMode() == 'c') {
			m = new ActionRadioItem(model, item, namespace);
		} else if (model.getMode() == 'b') {
			m = new ActionCheckBoxItem(model, item, namespace);
		} else if ("Paste".equals(model.getName())) {
			m = new ActionButton(model, item, namespace);
		} else if ("Default Copy".equals(model.getName())) {
			m = new CopyAction(model, item, namespace);
		} else if (model instanceof SubMenu) {
			SubMenu command = (SubMenu) model;
			m = BarFactory.createMenu(command, registry, KeyBuilder.build(namespace, model.getName()));
		} else if (model instanceof LabeledItem) {
			// The label is the registry key. The item is registered here at creation, and
			// RegisteredMenuItem also registers it in addNotify and unregisters it in
			// removeNotify.
			String registryKey = ((LabeledItem) model).getLabel();
			m = new RegisteredMenuItem(model, item, namespace, registryKey);
			ItemRegistry.getInstance().register(registryKey, m);
		} else if ("e86".equals(model.getHelpId())) {
			m = new BadgedMenuItem(model, item, namespace);
		} else {
			m = new ActionMenuItem(model, item, namespace);
		}

		return m;
	}

	/**
	 * Create a menu item for a command config
	 * 
	 * @return the menu item
	 */
	public static JMenuItem createMenuItemFromConfig(String namespace,
			CommandConfig config) {
		// Type "toggle" gives a check box item whose model comes from MenuBarBuilder.createBar,
		// and any other type, null included, gives a plain item modelled by createMenu. If
		// building the model throws, the error is logged and setModel2 is skipped, but the item
		// still gets its icon, text, mnemonic and ItemBinder binding.
		JMenuItem m = null;
		String type = config.getType();

		if ("toggle".equals(type)) {
			ActionCheckBoxItem mi = new ActionCheckBoxItem(namespace, config.getKey());
			try {
				mi.setModel2(MenuBarBuilder.createBar(config).getDelegate());
			} catch (Exception e) {
				Logger.logError(e);
			}

			mi.setIcon(config.getIcon());
			mi.setText(config.getText());
			mi.setMnemonic(config.getMnemonic());
			m = mi;
		} else {
			ActionMenuItem mi = new ActionMenuItem(namespace, config.getKey());
			try {
				mi.setModel2(MenuBarBuilder.createMenu(config).getDelegate());
			} catch (Exception e) {
				Logger.logError(e);
			}

			mi.setIcon(config.getIcon());
			mi.setText(config.getText());
			mi.setMnemonic(config.getMnemonic());

			m = mi;
		}

		ItemBinder.bind(config, m);
		return m;
	}

	/**
	 * Menus and toolbars use different classes for the same SeparatorConfig: this method returns
	 * an ActionSeparator and createSpacerFromConfig a ToolbarSeparator, both keyed by namespace
	 * and config key.
	 */
	public static JSeparator createSeparatorFromConfig(String namespace,
			SeparatorConfig model) {
		return new ActionSeparator(namespace, model.getKey());
	}

	public static JSeparator createSpacerFromConfig(String namespace,
			SeparatorConfig config) {
		return new ToolbarSeparator(namespace, config.getKey());
	}

	/**
	 * Creates a toolbar and its entries from the menu model
	 * 
	 * @return the toolbar
	 */
	public static CommandBar createToolBar(MenuModel model,
			ActionRegistry registry, SelectionGroup group) {
		// The initial context comes from the model: the row count sets the init side, the selected
		// index the init index and the scroll offset the init subindex, while the init mode is
		// fixed at 2.
		CommandBar bar = new CommandBar(model.getTitle());
		bar.getContext().setInitSide(model.getRows());
		bar.getContext().setInitMode(2);
		bar.getContext().setInitIndex(model.getSelectedIndex());
		bar.getContext().setInitSubindex(model.getScrollOffset());

		MenuEntry[] config = model.getEntries();

		// Type checks come before mode checks, so a TitledEntry becomes a ToolbarSeparator and a
		// MenuToggle becomes a combo box whatever their mode. After that, mode 'd' gives a
		// gallery, 'c' a color split button, 'b' a toggle, and 'a' a plain button for a leaf or a
		// drop-down otherwise. Any other mode adds nothing.
		for (int i = 0; i < config.length; i++) {
			if (config[i] instanceof TitledEntry) {
				ToolbarSeparator label = new ToolbarSeparator(
						(TitledEntry) config[i], model.getTitle());
				bar.add(label);
			} else if (config[i] instanceof MenuToggle) {
				JComboBox bc = BarFactory.createComboBox(
						(MenuToggle) config[i], registry, model.getTitle());
				bar.add(bc);
			} else if (config[i].getMode() == 'd') {
				JideSplitButton custom = BarFactory.createGalleryButton(
						config[i], registry, model.getTitle(), group);
				bar.add(custom);
			} else if (config[i].getMode() == 'c') {
				JideSplitButton custom = BarFactory.createSplitButton(
						config[i], registry, model.getTitle());
				bar.add(custom);
			} else if (config[i].getMode() == 'b') {
				JideToggleButton custom = BarFactory.createToggleButton(
						config[i], registry, model.getTitle());
				bar.add(custom);
			} else if (config[i].getMode() == 'a') {
				if (config[i].isLeaf() == true) {
					JideButton custom = BarFactory.createButton(config[i],
							registry, model.getTitle());
					bar.add(custom);
				} else {
					JideSplitButton custom = BarFactory.createDropdownButton(
							config[i], registry, model.getTitle());
					bar.add(custom);
				}
			}
		}

		return bar;
	}

	/**
	 * Creates a toolbar button for the menu entry
	 * 
	 * @return the button
	 */
	public static JideButton createButton(MenuEntry config,
			ActionRegistry registry, String namespace) {
		ToolbarButton button = null;
		Item item = null;

		// Toolbar builders key the registry by the entry's shortcut rather than a help id, and
		// with no shortcut the button is built with a null Item.
		if (config.getShortcut() != null) {
			item = registry.getItem(config.getShortcut());
		}

		button = new ToolbarButton(config, item, namespace);

		return button;
	}

	/**
	 * Creates a toolbar toggle button for the menu entry
	 * 
	 * @return the button
	 */
	public static JideToggleButton createToggleButton(MenuEntry config,
			ActionRegistry registry, String namespace) {
		JideToggleButton button = null;
		Item item = null;

		if (config.getShortcut() != null) {
			item = registry.getItem(config.getShortcut());
		}

		button = new ToggleButton(config, item, namespace);

		return button;
	}

	/**
	 * Creates a toolbar button for a command config
	 * 
	 * @return the button
	 */
	public static JideButton createButtonFromConfig(String namespace,
			CommandConfig config) {
		// Follows createMenuItemFromConfig: "toggle" takes its model from createBar and other
		// types from createMenu, with failures logged. Each branch falls back to the default
		// plugin icon when the config has none.
		JideButton b = null;
		String type = config.getType();

		if ("toggle".equals(type)) {
			ToggleButton btn = new ToggleButton(namespace, config.getKey());
			
			// As in the menu item version, a failure to build the model is logged.
			try {
				btn.setModel2(MenuBarBuilder.createBar(config).getDelegate());
			} catch (Exception e) {
				Logger.logError(e);
			}

			if (config.getIcon() != null) {
				btn.setIcon(config.getIcon());
			} else {
				btn.setIcon(IconLoader.load("icons/JALTATOR/toolbar/DefaultPlugin.gif"));
			}

			btn.setToolTipText(config.getTooltip());
			applyConfigText(config, btn);
			b = btn;
		} else {
			ToolbarButton btn = new ToolbarButton(namespace, config.getKey());

			try {
				btn.setModel2(MenuBarBuilder.createMenu(config).getDelegate());
			} catch (Exception e) {
				Logger.logError(e);
			}

			if (config.getIcon() != null) {
				btn.setIcon(config.getIcon());
			} else {
				btn.setIcon(IconLoader.load("icons/JALTATOR/toolbar/DefaultPlugin.gif"));
			}

			btn.setToolTipText(config.getTooltip());
			applyConfigText(config, btn);

			b = btn;
		}

		return b;
	}

	/**
	 * Text is applied only when it contains a non-blank character, and it is then centered under
	 * the icon. For null or text such as "  ", the button's text and text positions are left
	 * unchanged.
	 */
	private static void applyConfigText(final CommandConfig config, JButton btn) {
		String textString = config.getText();

		if (textString != null && textString.trim().length() > 0) {
			btn.setText(textString);
			btn.setHorizontalTextPosition(SwingConstants.CENTER);
			btn.setVerticalTextPosition(SwingConstants.BOTTOM);
		}
	}

	/**
	 * Creates a split button whose icon comes from the entry, or an error icon
	 * 
	 * @return the button
	 */
	public static JideSplitButton createSplitButton(MenuEntry config,
			ActionRegistry registry, String namespace) {
		// A non-null description is loaded as an icon path, falling back to the error icon when
		// loading yields null. Without a description, the entry's icon is used, or else the error
		// icon, so a description wins over an entry icon even when its path fails to load.
		ColorSplitButton button = null;
		Item item = null;

		if (config.getShortcut() != null) {
			item = registry.getItem(config.getShortcut());
		}

		ImageIcon help = null;
		if (config.getDescription() != null) {
			help = IconLoader.load(config.getDescription());
			if (help == null) {
				help = IconLoader.load("icons/toolbar/Error.png");
			}
		} else if (config.getIcon() != null) {
			help = config.getIcon();
		} else {
			help = IconLoader.load("icons/toolbar/Error.png");
		}

		button = new ColorSplitButton(help, config, item, namespace);
		return button;
	}

	/**
	 * Creates a split button showing each sub menu of the entry as a list of items
	 * 
	 * @return the button
	 */
	public static JideSplitButton createGalleryButton(MenuEntry config,
			ActionRegistry registry, String namespace, SelectionGroup group) {
		// Each SubMenu child becomes a panel titled by that child's tooltip, holding one ItemList
		// of the child's own children, and non-SubMenu children are skipped. Every grandchild
		// becomes a flat list item, and all lists share the selection group and the button.
		SplitMenuButton button = new SplitMenuButton(config, namespace, group);
		MenuItem[] child;

		if (config.isLeaf() == false) {
			child = config.getChildren();
			for (int i = 0; i < child.length; i++) {
				if (child[i] instanceof SubMenu) {
					ItemListPanel galleryPanel = new ItemListPanel(
							child[i].getTooltip());
					SubMenu command = (SubMenu) child[i];
					ItemList itemList = new ItemList(group, button);
					ItemListModel model = new ItemListModel();

					MenuItem[] eachChild = command.getChildren();
					for (int ii = 0; ii < eachChild.length; ii++) {
						MenuItem cmd = eachChild[ii];
						Item item = null;
						if (cmd.getHelpId() != null) {
							item = registry.getItem(cmd.getHelpId());
						}

						model.addItem(new ListItem2(cmd, item));
					}

                    // Example: 7 items give 7 / 3 = 2 plus 1 for the remainder, so 3 visible rows;
                    // 6 items give exactly 2 rows; an empty model gives 0.
                    itemList.setModel(model);
                    // three items per row, rounded up
                    itemList.setVisibleRowCount((model.getSize() / 3)
                            + ((model.getSize() % 3) > 0 ? 1 : 0));
                    galleryPanel.add(itemList);
                    button.add(galleryPanel);
                }
			}
		}
		return button;
	}

	/**
	 * Creates a split button with a drop-down menu of the entry's children
	 * 
	 * @return the button
	 */
	public static JideSplitButton createDropdownButton(MenuEntry config, ActionRegistry registry,
			String namespace) {
		JideSplitButton btn = null;
		Item item = null;

		if (config.getShortcut() != null) {
			item = registry.getItem(config.getShortcut());
		}

		// The shortcut both resolves the Item and picks the class: exactly "e88" gives a
		// BadgedButton and anything else a SplitButton. Children are built under the namespace
		// extended by the entry's title.
		if ("e88".equals(config.getShortcut())) {
			btn = new BadgedButton(config, item, namespace);
		} else {
			btn = new SplitButton(config, item, namespace);
		}

		MenuItem[] child;

		if (config.isLeaf() == false) {
			child = config.getChildren();
			String item_namespace = KeyBuilder.build(namespace, config.getTitle());

			for (int i = 0; i < child.length; i++) {
				if (child[i] instanceof app.menu7.SeparatorItem) {
					btn.add(new ActionSeparator(
							(app.menu7.SeparatorItem) child[i], item_namespace));
				} else {
					btn.add(createMenuItem(child[i], registry, item_namespace));
				}
			}
		}
		return btn;
	}

	/**
	 * Creates a split button for a button config
	 * 
	 * @return the button
	 */
	public static JideSplitButton createSplitButtonFromConfig(String namespace, ButtonConfig config) {
		SplitButton btn = new SplitButton(namespace, config.getKey());
		// The model is set outside any try block, so an unchecked exception from createCachedItem
		// reaches the caller, unlike in createButtonFromConfig. The tooltip takes the config text.
		btn.setModel2(MenuBarBuilder.createCachedItem(config).getDelegate());

        if (config.getIcon() != null) {
            btn.setIcon(config.getIcon());
        } else {
            btn.setIcon(IconLoader.load("icons/JALTATOR/toolbar/DefaultPlugin.gif"));
        }

        btn.setToolTipText(config.getText());

        return btn;
    }

	/**
	 * Create a component that can toggle on and off
	 * 
	 * @return the button
	 */
	public static JideToggleSplitButton createToggleSplitButton(String name,
			Icon icon) {
		// The button is made opaque and kept out of keyboard focus, including on mouse press, so
		// clicking it leaves focus where it was.
		JideToggleSplitButton button = new JideToggleSplitButton(name);
		button.setIcon(icon);

		button.setOpaque(true);
		button.setRequestFocusEnabled(false);
		button.setFocusable(false);

		return button;
	}

	/**
	 * Creates a combo box for the toolbar entry
	 * 
	 * @return the combo box
	 */
	public static JComboBox createComboBox(MenuToggle config,
			ActionRegistry registry, String namespace) {
		// A shortcut whose Item is a MultiValuePreference supplies the preference, and any other
		// case leaves it null. The class is picked by exact title, and "Project Nickname" also
		// looks up the "b27" item, which replaces the shortcut item and is passed to
		// RealnameComboBox.
		Item item = null;
		MultiValuePreference preference = null;

		if (config.getShortcut() != null) {
			item = registry.getItem(config.getShortcut());
			if (item instanceof MultiValuePreference) {
				preference = (MultiValuePreference) item;
			}
		}
		JComboBox bc = null;

		if ("Font Name".equals(config.getTitle())) {
			bc = new EditableComboBox(config, preference, namespace);
		} else if ("Select Zoom".equals(config.getTitle())) {
			bc = new PercentComboBox(config, preference, namespace);
		} else if ("Project Nickname".equals(config.getTitle())) {
			item = registry.getItem("b27");
			bc = new RealnameComboBox(config, preference, namespace, item);
		} else {
			bc = new ActionComboBox(config, preference, namespace);
		}

		bc.setOpaque(false);
		Dimension pre = bc.getPreferredSize();
		// Only the preferred height shrinks: a box that prefers 150 by 26 becomes 150 by 20.
		bc.setPreferredSize(new Dimension(pre.width, (pre.height - 6)));
		return bc;

	}

	/**
	 * Creates a list combo box for the toolbar entry
	 * 
	 * @return the combo box
	 */
	public static ListComboBox createListComboBox(MenuToggle config,
			ActionRegistry registry, String namespace) {
		// Uses the same preference lookup as createComboBox. Only the title "Font Name" gets an
		// AutoCompleteComboBox with a SeparatorListCellRenderer, every other title gets a
		// BoundComboBox, and then the same 6-pixel height trim is applied.
		Item item = null;
		MultiValuePreference preference = null;

		if (config.getShortcut() != null) {
			item = registry.getItem(config.getShortcut());
			if (item instanceof MultiValuePreference) {
				preference = (MultiValuePreference) item;
			}
		}
		ListComboBox bc = null;

		if ("Font Name".equals(config.getTitle())) {
			bc = new AutoCompleteComboBox(config, preference, namespace);
			bc.setRenderer(new SeparatorListCellRenderer());
		} else {
			bc = new BoundComboBox(config, preference, namespace);
		}

		bc.setOpaque(false);
		Dimension pre = bc.getPreferredSize();
		bc.setPreferredSize(new Dimension(pre.width, (pre.height - 6)));
		return bc;

	}

	/**
	 * The box uses the given model directly, so later changes to the model show in the list, and
	 * the prototype value sizes the box instead of its entries.
	 */
	public static ListComboBox createModelComboBox(DefaultComboBoxModel model) {
		ListComboBox bc = new ListComboBox(model);
		//keep about 9 characters
		bc.setPrototypeDisplayValue("_________");
		bc.setOpaque(false);
		return bc;

	}

  	/**
	 * Creates the menu for switching look and feel and Office 2003 theme
	 * 
	 * @return the menu
	 */
	private static JMenu createLookAndFeelMenu(
			DockableBarDockableHolder app) {
		// Each item gets its own action bound to the same holder, so every switch refreshes that
		// holder's bar and docking managers. The theme submenu is filled once, from the themes the
		// Office 2003 painter reports when this menu is built.
		JMenu m = new JideMenu("Look and Feel");
		m.setMnemonic('L');

		JMenuItem vssuiThemeItem = new JMenuItem("Vsnet LookAndFeel (Windows)");
		vssuiThemeItem
              .addActionListener(new WindowsLafAction(app));

		m.add(vssuiThemeItem);

		JMenuItem windowsXPThemeItem = new JMenuItem(
				"Office 2003 LookAndFeel (Windows)");
		windowsXPThemeItem
              .addActionListener(new Office2003LafAction(app));
		m.add(windowsXPThemeItem);

		JMenu camouflageThemeItem = new JideMenu(
				"Themes (for Office 2003 L&F only)");
		Collection colorSchemes = ((Office2003Painter) Office2003Painter.getInstance())
				.getAvailableThemes();

		for (Object colorScheme1 : colorSchemes) {
			Office2003Theme colorScheme = (Office2003Theme) colorScheme1;
			// The theme name serves both as the item label and as the action's name, which
			// OfficeThemeAction reads back to select the theme.
			JMenuItem profileTheme = new JMenuItem(colorScheme.getThemeName());
			profileTheme.addActionListener(new OfficeThemeAction(
                    colorScheme.getThemeName(), app));
			camouflageThemeItem.add(profileTheme);
		}

		m.add(camouflageThemeItem);

		m.addSeparator();

		JMenuItem eclipseLafItem = new JMenuItem("Eclipse LookAndFeel (Windows)");
		eclipseLafItem.addActionListener(new EclipseLafAction(app));
		m.add(eclipseLafItem);

		JMenuItem metalLafItem = new JMenuItem("Metal LookAndFeel");
		metalLafItem.addActionListener(new MetalLafAction(app));
		m.add(metalLafItem);

		JMenuItem macLafItem = new JMenuItem("Aqua LookAndFeel");
		macLafItem.addActionListener(new AquaLafAction(app));
		// The Aqua item is built on every platform but enabled only on Mac OS X.
		macLafItem.setEnabled(SystemInfo.isMacOSX());
		m.add(macLafItem);

		return m;
	}
}
