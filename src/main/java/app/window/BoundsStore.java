package app.window;

import app.dialog.BaseDialog2;
import app.diagram7.NamedBounds;
import app.preferences.ApplicationSettings;
import app.settings2.OptionsRegistry;

/**
 * Keeps a dialog's bounds in the UI options under a name, where the dialog's prepare finds them
 * (ApplicationSettings.findBounds) the next time it opens.
 */
public final class BoundsStore {

	private BoundsStore() {
	}

	public static void save(BaseDialog2 dialog, String name) {
		ApplicationSettings options = OptionsRegistry.getInstance().getUiOptions();
		NamedBounds bounds = options.findBounds(name);
		if (bounds == null) {
			bounds = new NamedBounds();
			bounds.setName(name);
			options.addBounds(bounds);
		}
		bounds.setBounds(dialog.getDialogBounds());
	}
}
