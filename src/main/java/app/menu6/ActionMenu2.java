/*
 * Submenu kept in step with an Item model. The constructor applies the SubMenu definition's text,
 * icon, mnemonic and accelerator, and invoke then replaces them with any values the model
 * supplies, along with its enabled state. The menu registers itself with the model through
 * addCallback. For a MultiValuePreference model, invoke builds child items from its choices the
 * first time, and again whenever isMultiple is true; otherwise it calls invoke on the existing
 * Callback children.
 */
package app.menu6;

import java.awt.Component;
import java.awt.event.InputEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import app.diagram11.BarFactory;
import app.i18n.LanguageManager;
import app.menu7.MenuItem;
import app.menu7.SeparatorItem;
import app.menu7.SubMenu;
import app.model.KeyBuilder;
import app.altalix.IconLoader;
import ui.model.ActionRegistry;
import ui.model.Callback;
import ui.model.Item;
import ui.model.MultiValuePreference;

public class ActionMenu2 extends JMenu implements Callback, ActionItem {

	private ActionRegistry factory;
	Item action = null;
	private SubMenu menuDef;
	private boolean firstBuild = true;
	private String resourceKey;
	private String menuId;

	/**
	 * Order matters: setItemModel must run before invoke so the action is set, and menuDef must be
	 * set before rebuildChildren reads its name.
	 */
	public ActionMenu2(SubMenu menuDef, Item action, ActionRegistry factory, String bundleName) {
		this.menuDef = menuDef;
		this.menuId = this.menuDef.getName();
		setItemModel(action);
		this.factory = factory;
		this.resourceKey = bundleName;
		applyDef(menuDef);
		invoke();
	}

	public ActionMenu2(String bundleName, String menuId) {
		super();
		this.resourceKey = bundleName;
		this.menuId = menuId;
		invoke();
	}

	private void applyDef(SubMenu menuDef) {
		setText(LanguageManager.getInstance().translate(menuDef.getText()));
		if (menuDef.getIconName() != null) {
			ImageIcon icon = IconLoader.load(menuDef.getIconName());
			if (icon != null) {
				setIcon(icon);
			} else {
				// The named icon failed to load, so the placeholder is used, just as it is when no
				// icon is named.
				setIcon(IconLoader.load("icons/toolbar/empty.gif"));
			}
		} else {
			setIcon(IconLoader.load("icons/toolbar/empty.gif"));
		}
		// '\000' means no mnemonic; likewise, a key code of 0 below means no accelerator.
		if (menuDef.getMnemonic() != '\000') {
			setMnemonic(menuDef.getMnemonic());
		}
		if (menuDef.getKeyCode() != 0) {
			int mod = 0;
			if (menuDef.isCtrl()) {
				mod = mod | InputEvent.CTRL_DOWN_MASK;
			}
			if (menuDef.isShift()) {
				mod = mod | InputEvent.ALT_DOWN_MASK;
			}
			setAccelerator(KeyStroke.getKeyStroke(menuDef.getKeyCode(), mod));
		}
		addMenuListener(new ActionMenuListener(this));
	}

	public void invoke() {
		if (action != null) {
			setEnabled(action.isEnabled());
			if (action.getTooltip() != null) {
				setText(LanguageManager.getInstance().translate(action.getTooltip()));
			}
			if (action.getIcon() != null) {
				setIcon(action.getIcon());
			}
			if (action.getMnemonic() != '\000') {
				setMnemonic(action.getMnemonic());
			}

			if (action instanceof MultiValuePreference) {
				// Outside the first call or a multiple preference, the existing children are kept
				// and refreshed through their own invoke.
				if (firstBuild || ((MultiValuePreference)action).isMultiple()) {
					rebuildChildren();
					firstBuild = false;
				} else {
					// invoke subpreferences
					Component[] cmp = getMenuComponents();
					for (int i = 0; i < cmp.length; i++) {
						if (cmp[i] instanceof Callback) {
							((Callback)cmp[i]).invoke();
						}
					}
				}
			}
		}
	}
	
	/**
	 * Old ActionItem children are detached from their models first, so removed items stop being
	 * registered callbacks.
	 */
	private void rebuildChildren() {
		if (action instanceof MultiValuePreference) {
			Object[] value = ((MultiValuePreference)action).getChoices();
			Component[] old = getMenuComponents();
			for (int i = 0; i < old.length; i++) {
				if (old[i] instanceof ActionItem) {
					((ActionItem)old[i]).setItemModel(null);
				}
			}
			removeAll();
			if (value != null) {
				// Child items get a bundle key built from this menu's key and its definition name,
				// so menuDef must be set here.
				String bundle = KeyBuilder.build(resourceKey, menuDef.getName());
				for (int i = 0; i < value.length; i++) {
					if (value[i] instanceof MenuItem) {
						MenuItem mi = (MenuItem)value[i];
						if (mi instanceof SeparatorItem) {
							add(new ActionSeparator((SeparatorItem)mi, bundle));
						} else {
							add(BarFactory.createMenuItem(mi, factory, bundle));
						}
					} else {
						// plain choices set the preference value to their text
						JMenuItem mi = new JMenuItem();
						mi.setText(value[i].toString());
						// ActionMenuItemListener reads this command as the value to store.
						mi.setActionCommand(value[i].toString());
						mi.addActionListener(new ActionMenuItemListener(this));
						add(mi);
					}
				}
			}
		}
	}

	public SubMenu getMenuDef() {
		return menuDef;
	}

	public String getMenuKey() {
		return resourceKey;
	}
	
	public String getActionId() {
		return menuId;
	}

	public Item getItemModel() {
		return action;
	}

	
	/**
	 * Moves the callback registration from the old model to the new one; passing null leaves the
	 * menu without a model.
	 */
	public void setItemModel(Item action) {
		if (this.action != null) {
			this.action.removeCallback(this);
		}
		
		this.action = action;
		
		if (this.action != null) {
			this.action.addCallback(this);
		}
	}
	public void executeModel() {
		if (action != null) {
			action.refresh();
		}
	}

}
