/*
 * Adds enablement to the selection binding, taken from registry item "d3" rather than from the
 * preference model. Each callback from that item re-applies enablement and re-syncs selection. The
 * constructor subscribes, so release must be called to unsubscribe.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.AbstractCommandButton;

import ui.model.ActionRegistry;
import ui.model.Callback;
import ui.model.Item;
import ui.model.PreferenceItem;

class BoundCommandButton extends ButtonModelBinding implements Releasable, Callback {
	
	private final Item	binding;

	public BoundCommandButton(AbstractCommandButton button, PreferenceItem model, ActionRegistry registry) {
		super(button, model);
		binding = registry.getItem("d3"); //$NON-NLS-1$
		binding.addCallback(this);
		updateEnabled();
	}
	
	private void updateEnabled() {
		boolean enabled = binding.isEnabled();
		button.setEnabled(enabled);
		onChanged();
	}

	public void invoke() {
		updateEnabled();
	}

	public void release() {
		binding.removeCallback(this);
	}
}
