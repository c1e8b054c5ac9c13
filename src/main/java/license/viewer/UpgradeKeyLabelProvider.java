/*
 * Cell renderer that labels keys with a non-empty location as the translated "Upgrade Key" instead
 * of the expired label; keys with a null or empty location get the inherited label.
 */
package license.viewer;

import app.i18n.LanguageManager;
import app.license4.LicenseKey;
import license.ui.LicenseTableCellRenderer;

public class UpgradeKeyLabelProvider extends LicenseTableCellRenderer {
	@Override
	protected String getExpiredLabel(final LicenseKey key, final LanguageManager lm) {
		return (key.getLocation() != null) && (key.getLocation().length() > 0) ? lm.translate("Upgrade Key")
				: super.getExpiredLabel(key, lm);
	}
}
