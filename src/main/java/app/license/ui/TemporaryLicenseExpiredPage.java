/*
 * Licence type choice page that changes only the prompt, replacing it with a translated message
 * saying the temporary licence has expired.
 */
package app.license.ui;

import app.i18n.LanguageManager;

public class TemporaryLicenseExpiredPage extends LicenseChoicePanel{
    public TemporaryLicenseExpiredPage(LicenseDialog frame){
        super(frame);
    }
    
    @Override
    protected String getTitle4() {
	return LanguageManager.getInstance().translate("Temporary license is expired. Please select license type.");
    }
}
