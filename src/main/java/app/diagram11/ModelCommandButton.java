package app.diagram11;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.RichTooltip;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

import app.i18n.LanguageManager;
import app.ribbon.menu.PopupCommandButton;
import app.menuconfig.PopupMenuConfig;
import app.actions.ActionRouter;
import ui.model.ActionRegistry;
import ui.model.Callback;
import ui.model.Item;

/**
 * Command button attached to a model item, switching between action and popup kind
 * depending on the popup configuration registered for its key.
 */
class ModelCommandButton extends PopupCommandButton implements ActionListener, Releasable {
  /**
   * The model we are attached to
   */
  final Item model;

  /**
   * The listener used to listen to state changes of the model
   */
  private final Callback stateListener;

  /**
   * The key for this action
   */
  private final String key2;

  /**
   * The title of the button's action tooltip (null if no action tooltip)
   */
  final String tooltipTitle;

  /**
   * @param text    The button text (translated with the given language manager)
   * @param icon    The button icon.
   * @param id      The id of the model to attach this button to.
   * @param key     The key used for locating the popup configuration.
   * @param items   The registry the model is looked up in.
   * @param lang    The language manager used for converting resource strings to current language
   */
  public ModelCommandButton(String text, ResizableIcon icon, String id, String key,
      ActionRegistry items, LanguageManager lang) {
    // The text is translated once here; later language changes do not retranslate it.
    super(lang.translate(text), icon);
    // The model is used below without a null check, so the id must resolve in the registry.
    this.model = items.getItem(id);
    this.key2 = key;
    // Popup content is set up front even for action buttons; updateKind decides which kind is
    // shown.
    this.setPopupContent(new PopupMenuFactory(this, key2));

    // Add a state listener to take care of visibility and button content changes.
    this.addActionListener(this);
    // The title is captured once; a null title means state changes never add a rich tooltip later.
    final RichTooltip tip = RibbonSupport.getActionRichTooltip(this);
    if (tip != null) {
      tooltipTitle = tip.getTitle();
    } else {
      tooltipTitle = null;
    }
    // The listener is registered last, after tooltipTitle is assigned, because it reads that
    // field.
    this.stateListener = new ButtonStateListener(this);
    this.model.addCallback(stateListener);
  }

  /**
   * Switches to popup-only when a popup configuration exists for the key and declares no action;
   * no configuration, or one with an action, gives action-only.
   */
  final void updateKind() {
    final PopupMenuConfig config = (PopupMenuConfig) ActionRouter.getInstance().getConfig(key2);
    if (config != null && !config.hasAction) {
      setCommandButtonKind(JCommandButton.CommandButtonKind.POPUP_ONLY);
    } else {
      setCommandButtonKind(JCommandButton.CommandButtonKind.ACTION_ONLY);
    }
    final Container c = getParent();
    // An unparented button skips re-layout but is still repainted.
    if (c != null) {
      // Force re-layout.
      c.invalidate();
      c.validate();
    }
    repaint();
  }

  /**
   * Activates the model.
   *
   * @param e The event to process
   */
  public void actionPerformed(ActionEvent e) {
    // Runs the model's action; this listener was added in the constructor.
    model.activate();
  }

  /**
   * Detaches the state listener from the model.
   */
  public void release() {
    // Must be called when the button is discarded, or the model keeps calling back into it.
    model.removeCallback(stateListener);
  }
}
