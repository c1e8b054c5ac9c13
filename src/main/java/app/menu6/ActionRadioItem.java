/*
 * Radio menu item bound to an Item model and a MenuItem definition. applyDef sets text, icon,
 * mnemonic, accelerator and enabled state from the definition. invoke, run at construction and
 * registered through addCallback, overrides these from the model and sets the selected state. A
 * click runs invoke2 through RadioItemActionListener, which writes the choice back to the model.
 */
package app.menu6;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import app.dropdown.OptionDialog;
import app.i18n.LanguageManager;
import app.menu7.MenuItem;
import app.model.EditState;
import app.altalix.IconLoader;
import ui.model.Callback;
import ui.model.Item;
import ui.model.MultiValuePreference;
import ui.model.PreferenceItem;

public class ActionRadioItem extends JRadioButtonMenuItem implements
		Callback, ActionItem {
	
	private MenuItem def = null;
	private Item action = null;
	private String resourceKey;
	private String menuId;
	

	public ActionRadioItem(MenuItem def, Item action, String bundleName){
		super();
		this.def = def;
		this.menuId = this.def.getName();
		// The model is set before init so that the invoke call in init sees it.
		setItemModel(action);
		this.resourceKey = bundleName;
		applyDef(def);
		init();
	}

	public ActionRadioItem(String bundleName, String menuId) {
		super();
		this.resourceKey = bundleName;
		this.menuId = menuId;
		init();
	}

	private void init() {
		addActionListener(new RadioItemActionListener(this));
		invoke();
	}

	private void applyDef(MenuItem def) {
		if (def.isSelectable()) {
			setText(LanguageManager.getInstance().translate(def.getTooltip()));
		} else {
			setText(def.getTooltip());
		}
		if (def.getSubtitle() != null) {
			ImageIcon icon = IconLoader.load(def.getSubtitle());
			if (icon != null) {
				setIcon(icon);
			} else {
				setIcon(IconLoader.load("icons/toolbar/empty.gif"));
			}
		} else if (def.getIcon() != null) {
			setIcon(def.getIcon());
		}
		if (def.getType() != '\000') {
			setMnemonic(def.getType());
		}
		// A nonzero getCount is the accelerator key code. isEnabled adds Meta on Mac or Ctrl
		// elsewhere, isVisible adds Alt and isSelected adds Shift.
		if (def.getCount() != 0) {
			int mod = 0;
			if (def.isEnabled()) {
				if (app.util.PlatformInfo.isMac()) {
					mod = mod | InputEvent.META_DOWN_MASK;
				} else {
					mod = mod | InputEvent.CTRL_DOWN_MASK;
				}
			}
			if (def.isVisible()) {
				mod = mod | InputEvent.ALT_DOWN_MASK;
			}
			if (def.isSelected()) {
				mod = mod | InputEvent.SHIFT_DOWN_MASK;
			}
			setAccelerator(KeyStroke.getKeyStroke(def.getCount(), mod));
		}
		setEnabled(def.isExpandable());
	}

	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e,
			int condition, boolean pressed) {
		// While editing, the keystroke is left unhandled, so accelerators cannot fire this item.
		if (EditState.isEditing()) {
			return false;
		} else {
			return super.processKeyBinding(ks, e, condition, pressed);
		}
	}

	/**
	 * Writes the click into the model. MultiValuePreference is checked first so such a model
	 * receives the definition rather than a Boolean. With no model but a definition, a message is
	 * shown instead.
	 */
	final void invoke2() {
		if (action instanceof MultiValuePreference) {
			((MultiValuePreference)action).setValue(def);
		} else if (action instanceof PreferenceItem) {
			((PreferenceItem)action).setValue(new Boolean(this.isSelected()));
		} else if (action != null) {
			action.activate();
		} else if (def != null) {
			OptionDialog.showMessageDialog(SwingUtilities.getRoot(this), "Action \"" + def.getHelpId() + "\" not yet implement");
		}
	}
	
	public void invoke() {
		if (action != null) {
			// The item is enabled only when both the definition and the model allow it.
			setEnabled(def.isExpandable() && action.isEnabled());
			if (action.getTooltip() != null) {
				if (def.isSelectable()) {
					setText(LanguageManager.getInstance().translate(action.getTooltip()));
				} else {
					setText( action.getTooltip());
				}
			}
			if (action.getIcon() != null) {
				setIcon(action.getIcon());
			}
			if (action.getMnemonic() != '\000') {
				setMnemonic(action.getMnemonic());
			}
			if (action instanceof PreferenceItem) {
				Object value = ((PreferenceItem)action).getValue();
				if (value instanceof Boolean) {
					setSelected(((Boolean)value).booleanValue());
				} else {
					// A non-Boolean value marks this item selected only when it equals the
					// definition, as stored by invoke2, so the item whose definition matches the
					// stored value shows selected.
					if (def.equals(value)) {
						setSelected(true);
					} else {
						setSelected(false);
					}
				}
			} else {
				setSelected(false);
			}
		}
	}

	public MenuItem getDef() {
		return def;
	}

	public String getMenuKey() {
		return resourceKey;
	}
	
	/**
	 * Returns menuId, which is def's name when the item is built from a def.
	 */
	public String getActionId() {
		return this.menuId;
	}

	public Item getItemModel() {
		return action;
	}

	/**
	 * Moves the callback registration from the old model to the new one.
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
