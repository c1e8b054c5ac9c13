/*
 * Base class that attaches the context-menu listener to text fields. Subclasses supply the popup
 * model and may rewrite menu text through transformText.
 */
package app.classdiagram;

import javax.swing.text.JTextComponent;

import app.config2.PlatformFlags;
import app.model.ModelRepository2;
import app.settings2.OptionsRegistry;

public abstract class ContextMenuSupport {

	protected String transformText(String s) {
		return s;
	};
	
	protected abstract ModelRepository2 getPopupModel();
	
	public void attachPopupMenu(Object target, JTextComponent textField) {
		// Both settings are read only when the menu is attached; changing them later does not
		// affect fields that are already wired.
		if (PlatformFlags.enabledEB && OptionsRegistry.getInstance().getDiagramOptions().isPopupMenuEnabled()) {
			textField.addMouseListener(new ContextMenuListener(this, target));
		}
	}
	
}
