package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.RichTooltip;

import ui.model.Callback;
import ui.model.Checkable;

/**
 * This class handles state changes of the model and adjusts content, enablement and visibility accordingly.
 */
class ButtonStateListener implements Callback {
  /**
   * The command button we are attached to
   */
  final ModelCommandButton button;

  /**
   * Create a new state listener for the given button
   *
   * @param button The parent button
   */
  ButtonStateListener(ModelCommandButton button) {
    this.button = button;
  }

  /**
   * Handle state changes of the model
   */
  public void invoke() {
    // Applies model state in order: visibility for checkable models, enablement, tooltip, then
    // button kind.
    final JCommandButton tbutton = button;
    if (button.model instanceof Checkable) {
      // Non-checkable models never change the button's visibility here.
      tbutton.setVisible(((Checkable) button.model).isChecked());
    }
    tbutton.setEnabled(button.model.isEnabled());
    // Only buttons that had a rich tooltip at creation get their tooltip text refreshed.
    if (button.tooltipTitle != null) {
      // Update the rich action tooltip's text if any.
      final String s = button.model.getTooltip();
      if (s != null) {
        tbutton.setActionRichTooltip(new RichTooltip(button.tooltipTitle, s));
      } else {
        // A null model tooltip becomes an empty description, keeping the title visible.
        tbutton.setActionRichTooltip(new RichTooltip(button.tooltipTitle, ""));
      }
    }

    // Handle case where this button needs to change between action button and popup button.
    button.updateKind();
  }
}
