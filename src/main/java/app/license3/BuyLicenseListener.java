/*
 * Opens the online shop's subscription purchase page, choosing the edition parameter from the
 * running product edition.
 */
package app.license3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.browser.Browser;
import app.config2.ProductEdition;
import app.util.Logger;

class BuyLicenseListener implements ActionListener {
   final LicenseDialog dialog;

   BuyLicenseListener(LicenseDialog dialog) {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent evt) {
      String vp_edition;
      // ProductEdition.edition picks the code: 14 gives "ee", 12 gives "pe", 7 gives "se", and any
      // other value falls back to "me".
      if (ProductEdition.edition == 14) {
         vp_edition = "ee";
      } else if (ProductEdition.edition == 12) {
         vp_edition = "pe";
      } else if (ProductEdition.edition == 7) {
         vp_edition = "se";
      } else {
         vp_edition = "me";
      }

      // Throwable is caught here, so a failed browser launch is only logged and never reaches the
      // button's event dispatch.
      try {
         Browser.open("https://www.shop.example/shop/buy.jsp?license=subscription&edition=" + vp_edition);
      } catch (Throwable e) {
         Logger.error(e);
      }

   }
}
