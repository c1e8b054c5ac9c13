/*
 * A color split button tied to an Item binding: a PreferenceItem binding holds the chosen color,
 * and any other binding is activated on click. The constructors set the fields and the descriptor
 * constructor registers the button as a callback. init then adds the action and mouse listeners
 * and calls invoke, which loads the enabled state, the tooltip and the current color from the
 * binding. Double clicks call the binding's onSelected. An unbound button with a descriptor
 * reports unimplemented actions in a dialog.
 */
package app.menu6;

import com.jidesoft.combobox.JideColorSplitButton;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

import app.dropdown.OptionDialog;
import app.i18n.LanguageManager;
import app.menu7.MenuEntry;
import app.util.Logger;
import ui.model.Callback;
import ui.model.Item;
import ui.model.PreferenceItem;

/**
 * Wrap button and event handling and map to a binding
 */
@SuppressWarnings("serial")
public class ColorSplitButton extends JideColorSplitButton implements Callback, ActionItem {
	
	private MenuEntry descriptor;
	private String key;
	private String label;
	/**
	 * Null for the unbound constructor; every routing method checks it before use.
	 */
	private Item binding = null;
	
	/**
	 * Create a menu item from descriptor and binding
	 */
	public ColorSplitButton(Icon icon, MenuEntry descriptor, Item binding, String key) {
		super(icon);
		this.descriptor = descriptor;
		this.label = this.descriptor.getTitle();
		// Registers the button as a callback before invoke runs in init.
		setItemModel(binding);
		this.key = key;
		applyDescriptor(descriptor);
		// init comes last, so its invoke can replace the descriptor tooltip with the binding's
		// translated description.
		init();
	}
	/**
	 * Create an unbound menu item from key and label
	 */
	public ColorSplitButton(Icon icon, String key, String label) {
		super(icon);
		this.key = key;
		this.label = label;
		// No descriptor is set here, so the not-implemented dialogs in fireAction and
		// onDoubleClick never appear for this form.
		init();
	}
	private void init() {
		this.addActionListener(new ColorSplitButtonActionListener(this));
		this.addMouseListener(new ColorSplitButtonMouseAdapter(this));
		setRolloverEnabled(false);
		setOpaque(false);
		setRequestFocusEnabled(false);
		setFocusable(false);
		// Do initial invoke to initialize color and get state
		invoke();
	}
	/**
	 * Apply menu descriptor tooltip
	 * @param menuItem
	 */
	private void applyDescriptor(MenuEntry menuItem) {
		setToolTipText(LanguageManager.getInstance().translate(menuItem.getTooltip()));
   }
	/**
	 * Route mouse action event
	 */
  final void fireAction() {
  	// The PreferenceItem test comes before the general bound case, so a preference binding only
  	// stores the color and is never activated.
  	if (binding instanceof PreferenceItem) {
  		PreferenceItem pi = (PreferenceItem)binding;
  		pi.setValue(getLastSelectedColor());
  		return;
  	} else if (binding != null) {
  		binding.activate();
  		return;
  	}
  	if (descriptor != null)
			OptionDialog.showMessageDialog(SwingUtilities.getRoot(this), "Action \"" + descriptor.getShortcut() + "\" not yet implement");
   }
  /**
   * Route double click event
   */
  final void onDoubleClick() {
  	if (binding != null) {
  		binding.onSelected();
  		return;
  	}
  	// Unlike fireAction, the unbound double-click dialog appears only when debug logging is on.
  	if (descriptor != null && Logger.isDebugEnabled())
			OptionDialog.showMessageDialog(SwingUtilities.getRoot(this), "From button Action \"" + descriptor.getShortcut() + "\" not yet implement");
  }
	public void invoke() {
		if (binding != null) {
			this.setEnabled(binding.isEnabled());
			if (binding.getDescription() != null)
				this.setToolTipText(LanguageManager.getInstance().translate(binding.getDescription()));
		}
		// A preference value that is not a Color leaves the button's colors unchanged.
		if (binding instanceof PreferenceItem) {
  		PreferenceItem pi = (PreferenceItem)binding;
  		Object prefObj = pi.getValue();
  		if (prefObj instanceof Color) {
  			Color selColor = (Color)prefObj;
  			setLastSelectedColor(selColor);
  			setSelectedColor(selColor);
  		}
		}
	}
	public MenuEntry getDescriptor() {
		return descriptor;
	}
	public String getMenuKey() {
		return key;
	}
	public String getActionId() {
		return label;
	}
	public void setItemModel(Item model) {
		// Detaches from the previous binding so it no longer calls this button back.
		if (binding != null)
			binding.removeCallback(this);
		binding = model;
		if (binding != null)
			binding.addCallback(this);
	}
	public Item getItemModel() {
		return binding;
	}
	public void executeModel() {
		if (binding != null) {
			binding.refresh();
		}
	}
	
}
