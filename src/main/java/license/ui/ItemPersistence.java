/*
 * Runnable that opens the URL it was built with in the browser; any failure goes to ErrorHandler
 * instead of being thrown out of run.
 */
package license.ui;

import app.browser.Browser;
import license.util.ErrorHandler;

/*
* Opens the given URL in the browser.
*/

class ItemPersistence implements Runnable{
    
    final String url;
    final LicenseKeyPanel panel;
    
    ItemPersistence(LicenseKeyPanel licensekeypanel, String s) {
        this.panel = licensekeypanel;
        this.url = s;
    }
    
    public void run() {
        try {
            Browser.open(url);
        } catch (Exception ex) {
            ErrorHandler.handle(ex);
        }
    }
}
