/*
 * A menu action whose text and icon follow the default copy format in the diagram options. They
 * are refreshed each time executeModel runs, after the superclass refresh.
 */
package app.menu6;

import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import app.menu7.MenuItem;
import app.settings2.OptionsRegistry;
import app.altalix.IconLoader;
import ui.model.Item;

/**
 * Fixes up the menu entry and toolbar item to match the Options settings.
 */

@SuppressWarnings("serial")
public class CopyAction extends ActionMenuItem {

	public CopyAction(MenuItem descriptor, Item binding, String key) {
		super(descriptor, binding, key);
		
	}
	public CopyAction(String key, String label) {
		super(key, label);
		
	}
	
	@Override
	public void executeModel() {
		super.executeModel();
		// Codes 0 to 3 choose the suffix and icon; any other value keeps the plain translated
		// "Default Copy" title and the Copy icon.
		byte format = OptionsRegistry.getInstance().getDiagramOptions().getDefaultCopyAction();
		LanguageManager lm = LanguageManager.getInstance();
		String title = lm.translate("Default Copy");
		String icon = "icons/toolbar/Copy.png";
		switch (format) {
		case 0:
			title += " (" + lm.translate("Within ") + lm.translate(ProductEnvironment.getProductDisplayName()) + ")";
			icon = "icons/toolbar/Copy.png";
			break;
		case 1:
			title += " (" + lm.translate("Copy to Clipboard as OLE") + ")";
			icon = "icons/toolbar/CopyToSystem.png";
			break;
		// For example, code 2 gives the translated "Default Copy" followed by the translated JPG
		// label in parentheses, with the image icon; code 3 uses the same icon with the EMF label.
		case 2:
			title += " (" + lm.translate("Copy to Clipboard as Image (JPG)") + ")";
			icon = "icons/toolbar/CopyAsImage.png";
			break;
		case 3:
			title += " (" + lm.translate("Copy to Clipboard as Image (EMF)") + ")";
			icon = "icons/toolbar/CopyAsImage.png";
			break;
    }
		setText(title);
		setIcon(IconLoader.load(icon));
	}

}
