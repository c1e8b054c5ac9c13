package app.ui.toolbar;

import com.jidesoft.action.DockableBar;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.Action;

import app.clipboard.ClipboardObserver;
import app.startpage.AltaLix;

/**
 * Manages boolean operation toolbar actions and sync behavior.
 */
public class ToolbarManager {

	/** Owning shape editor host. */
	private final AltaLix host;

	/** Available boolean operations backing the toolbar buttons. */
	private BooleanOpsActions actions;

	/** Lazily created dockable bar instance. */
	private DockableBar dockableBar;

	/** Clipboard observer. */
	ClipboardObserver clipboardListener;

	/**
	 * Creates a new manager for the supplied host editor.
	 *
	 * @param host the editor that owns this toolbar
	 */
	public ToolbarManager(AltaLix host) {
		this.host = host;
		this.actions = new BooleanOpsActions(this.host);
		registerListener();
	}

	/**
	 * Action states are recomputed first, so the buttons copy the new values.
	 */
	final void refresh() {
		actions.updateEnabled();
		syncButtonStates();
	}

	/**
	 * Requires getDockableBar to have been called; before that the bar is null and this throws.
	 */
	void setBarEnabled(final boolean enabled) {
		// Only buttons are switched; other components in the bar keep their state.
		for (int n = dockableBar.getComponentCount() - 1; n >= 0; --n) {
			Component component = dockableBar.getComponent(n);
			if (component instanceof AbstractButton) {
				((AbstractButton)component).setEnabled(enabled);
			}
		}
	}

	/**
	 * Buttons with no action are skipped and keep their current state.
	 */
	private void syncButtonStates() {
		// Sync action enabled back to buttons
		for (int n = dockableBar.getComponentCount() - 1; n >= 0; --n) {
			Component component = dockableBar.getComponent(n);
			if (component instanceof AbstractButton) {
				AbstractButton button = (AbstractButton) component;
				Action action = button.getAction();
				if (action != null) {
					button.setEnabled(action.isEnabled());
				}
			}
		}
	}

	/**
	 * Returns the dockable operation toolbar, creating it disabled on first use.
	 *
	 * @return the dockable bar containing the operation buttons
	 */
	public DockableBar getDockableBar() {
		if (dockableBar == null) {
			dockableBar = DockableBarFactory.createDockableBar(host, actions.getActions(), "Operation");

			// The bar starts disabled until a selection event enables it.
			setBarEnabled(false);
		}
		return dockableBar;
	}

	private void registerListener() {
		// Registered in the constructor, before the bar exists; the adapter must not use the bar
		// until getDockableBar has run.
		host.addFrameListener(new ObjectSelectionAdapter(this));
	}
}
