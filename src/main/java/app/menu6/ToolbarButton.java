/*
 * A toolbar button bound to an Item. Clicks go through fireAction, which stores the menu
 * descriptor in a PreferenceItem binding, activates any other binding, or, with debug logging on,
 * reports an unbound action in a dialog. Double clicks call the binding's onSelected. The
 * descriptor constructor registers the button as a callback and applies text, icon and tooltip.
 * init then adds the listeners, calls invoke to pull the enabled state, tooltip and icon from the
 * binding, and sets the font from the general options.
 */
package app.menu6;

import com.jidesoft.swing.JideButton;

import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import app.dropdown.OptionDialog;
import app.i18n.LanguageManager;
import app.menu7.MenuEntry;
import app.settings2.OptionsRegistry;
import app.util.Logger;
import app.altalix.IconLoader;
import ui.model.Callback;
import ui.model.Item;
import ui.model.PreferenceItem;

/**
 * Wraps button and event handling and firing action and maps to a binding
 */
@SuppressWarnings("serial")
public class ToolbarButton extends JideButton implements Callback, ActionItem {

	private MenuEntry descriptor;
	private String key;
	private String label;
	/**
	 * Null for the unbound constructor; each routing method checks it first.
	 */
	private Item binding = null;
	
	/**
	 * Create a menu item from descriptor and binding
	 */
	public ToolbarButton(MenuEntry descriptor, Item binding, String key) {
		this.descriptor = descriptor;
		this.label = this.descriptor.getTitle();
		// Registered before init, so the invoke inside init reads this binding.
		setItemModel(binding);
		this.key = key;
		applyDescriptor(descriptor);
		init();
	}
	/**
	 * Create an unbound menu item from key and label
	 */
	public ToolbarButton(String key, String label) {
		this.key = key;
		this.label = label;
		// With no descriptor or binding, the button has no icon from a descriptor and invoke
		// changes nothing.
		init();
	}
	private void init() {
		this.addActionListener(new ButtonActionListener(this));
		this.addMouseListener(new ButtonMouseAdapter(this));
		// Do initial invoke to get state
		invoke();
		// Without a custom button font, the current style is kept in 11 point Dialog; otherwise
		// the configured font is used as given.
		if (OptionsRegistry.getInstance().getGeneralOptions().isCustomButtonFont() == false) {
	    Font font = this.getFont();
	    setFont(new Font("Dialog", font.getStyle(), 11));
		} else {
			setFont(OptionsRegistry.getInstance().getGeneralOptions().getCustomButtonFont());
		}
	}
	/**
	 * Apply menu descriptor icon, text and tooltip
	 * @param menuItem
	 */
	private void applyDescriptor(MenuEntry menuItem) {
		this.setToolTipText(LanguageManager.getInstance().translate(menuItem.getTooltip()));
		this.setVerticalTextPosition(SwingConstants.BOTTOM);
		this.setHorizontalTextPosition(SwingConstants.CENTER);
		// When a category is present, it becomes the action command carried by this button's
		// action events.
		if (menuItem.getCategory() != null)
			this.setActionCommand(menuItem.getCategory());
		this.setText(LanguageManager.getInstance().translate(menuItem.getTitle()));
    // The description is used as an icon path; a path that loads no icon falls back to the error
    // icon.
    if (menuItem.getDescription() != null) {
    	// Load the icon
    	ImageIcon icon = IconLoader.load(menuItem.getDescription());
    	if (icon != null)
    		setIcon(icon);
    	else
    		setIcon(IconLoader.load("icons/toolbar/Error.png"));
    } else {
    	// Without a description path, the descriptor's own icon is used; failing that, the
    	// translated tooltip replaces the title text, and failing both, the error icon is shown.
    	if (menuItem.getIcon() != null)
    		setIcon(menuItem.getIcon());
    	else if (menuItem.getTooltip() != null)
	    	this.setText(LanguageManager.getInstance().translate(menuItem.getTooltip()));
    	else
    		setIcon(IconLoader.load("icons/toolbar/Error.png"));
    }
	}
	/**
	 * Route action event
	 */
  final void fireAction() {
  	if (binding instanceof PreferenceItem) {
  		PreferenceItem pi = (PreferenceItem)binding;
  		// The whole descriptor, not a text or color, becomes the preference value.
  		pi.setValue(descriptor);
  		return;
  	} else if (binding != null) {
  		binding.activate();
  		return;
  	}
  	// An unbound click does nothing unless a descriptor exists and debug logging is on.
  	if (descriptor != null && Logger.isDebugEnabled())
			OptionDialog.showMessageDialog(SwingUtilities.getRoot(this), "From button Action \"" + descriptor.getShortcut() + "\" not yet implement");
  }
  /**
   * Route double click event
   */
  final void onDoubleClick() {
  	if (binding != null) {
  		binding.onSelected();
  		return;
  	}
  	if (descriptor != null && Logger.isDebugEnabled())
			OptionDialog.showMessageDialog(SwingUtilities.getRoot(this), "From button Action \"" + descriptor.getShortcut() + "\" not yet implement");
  }
	public void invoke() {
		if (binding != null) {
			this.setEnabled(binding.isEnabled());
			if (binding.getDescription() != null) {
				// A visible binding gets a translated tooltip, formatted with the id when there is
				// one; a hidden binding shows its description untranslated.
				if (binding.isVisible()) {
					if (binding.getId() != null)
						setToolTipText(LanguageManager.getInstance().formatOne(binding.getDescription(), binding.getId()));
					else
						setToolTipText(LanguageManager.getInstance().translate(binding.getDescription()));
				}
				else
					this.setToolTipText(binding.getDescription());
			}
			// A binding icon overrides the one set by applyDescriptor.
			if (binding.getIcon() != null)
				this.setIcon(binding.getIcon());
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
