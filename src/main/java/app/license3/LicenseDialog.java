/*
 * Builds the activation-failure panel: an HTML message pane with a support link, plus change, buy
 * and remind-later buttons. A CountdownThread started at the end of the constructor lowers
 * remainingSeconds each second and posts tasks that rewrite messagePane. The remind button stays
 * disabled until the final task enables it, and RemindLaterListener also checks remainingSeconds.
 * showDialog builds and displays the panel at most once per run, using the static shown flag.
 */
package app.license3;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import app.config2.ProductEnvironment;
import app.dialog.BaseDialog2;
import app.dialog.DialogBuilder;
import app.dialog.DialogWindow;
import app.dialog5.SupportUrls;
import app.i18n.LanguageManager;
import app.license.ui.LicenseController;
import app.license4.LicenseKey;

public class LicenseDialog extends BaseDialog2 {
   /**
    * Holds the message plus a sentence with {0} for the remaining seconds; the tick task formats
    * it each second.
    */
   String messageTemplate;
   /**
    * The base HTML message chosen by updateMessage; the done task shows it without the countdown
    * sentence.
    */
   String message;
   /**
    * This flag is static, so after the first showDialog call in a JVM every later call does
    * nothing.
    */
   private static boolean shown = false;
   JButton remindButton;
   /**
    * Shared with CountdownThread, which decrements it off the event thread. RemindLaterListener
    * acts only when it is 0 or below.
    */
   int remainingSeconds = 30;
   JEditorPane messagePane;

   public void updateMessage(LicenseKey licenseKey) {
      // Floating keys get the license wording and other keys get the activation-code wording. Both
      // texts contain the support-team phrase that appendSupportLink replaces.
      if (licenseKey.isFloating()) {
         this.message = "The license does not work. You might need to contact Visual Paradigm support team,<br>or you can buy a new license from Visual Paradigm online store.";
      } else {
         this.message = "The activation code doesn't work. You might need to contact Visual Paradigm support team,<br>or you can buy a new license from Visual Paradigm online store.";
      }

      this.messageTemplate = this.message + "<br><br>" + "The [Remind Me Later] button will enable after {0} seconds.";
   }

   public LicenseDialog(LicenseKey licenseKey, LicenseController controller) {
      this.updateMessage(licenseKey);
      this.setLayout(new BorderLayout(0, 15));
      LanguageManager messages = LanguageManager.getInstance();
      // Before any tick, the pane first shows the template with {0} set to 30.
      this.add(this.messagePane = this.createMessagePane(messages.formatOne(this.messageTemplate, String.valueOf(this.remainingSeconds))));
      JPanel buttonPanel = new JPanel();
      JButton btnChangeLicense = new JButton(messages.translate("Change License"));
      btnChangeLicense.addActionListener(new ChangeLicenseListener(this, controller));
      buttonPanel.add(btnChangeLicense);
      JButton btnBuyLicense = new JButton(messages.translate("Buy a New License"));
      btnBuyLicense.addActionListener(new BuyLicenseListener(this));
      buttonPanel.add(btnBuyLicense);
      this.remindButton = new JButton();
      this.remindButton.setEnabled(false);
      this.remindButton.setText(messages.translate("Remind Me Later"));
      this.remindButton.setMnemonic('O');
      this.remindButton.addActionListener(new RemindLaterListener(this));
      buttonPanel.add(this.remindButton);
      this.add(buttonPanel, "South");
      // The countdown thread is started on the next line, after messagePane and remindButton
      // exist, because its tasks write to both.
      this.setDefaultButton(this.remindButton);
      (new CountdownThread(this, messages, licenseKey)).start();
   }

   private JEditorPane createMessagePane(String msg) {
      JEditorPane editor = new JEditorPane();
      editor.setOpaque(false);
      editor.setContentType("text/html");
      // Uses the same html, body and font wrapper as the countdown tasks, so the text size stays
      // the same when they replace the text.
      editor.setText("<html><body><font size=\"3\">" + msg + "</font></body></html>");
      editor.setEditable(false);
      editor.addHyperlinkListener(new HyperlinkOpener(this));
      return editor;
   }

   final String appendSupportLink(String origin, LicenseKey licenseKey) {
      String subscription;
      // The mail body names the serial number for a floating key and the host name otherwise. It
      // is signed with the vendor, which is also passed to buildSupportUrl together with the key's
      // name.
      if (licenseKey.isFloating()) {
         subscription = licenseKey.getSerialNumber();
      } else {
         subscription = licenseKey.getHostName();
      }

      String subject = "Acme Modeler Activation Failure";
      String body = "Dear Acme Support,\n\nI am unable to activate Acme Modeler with " + subscription + ". Please help me diagnose the problem.\n" + "\n" + "Best regards,\n" + licenseKey.getVendor();
      String supportUrl = SupportUrls.buildSupportUrl(licenseKey.getVendor(), licenseKey.getName(), subject, body);
      String link = "<a href=\"" + supportUrl + "\">" + "Acme Modeler support team" + "</a>";
      // replaceAll treats the phrase as a regular expression. Every occurrence of the support-team
      // phrase becomes the link, and text without the phrase comes back unchanged.
      return origin.replaceAll("Visual Paradigm support team", link);
   }

   @Override
   protected boolean isCancellable() {
      return false;
   }

   public static void showDialog(Component parent, LicenseKey licenseKey, LicenseController licensePanelController) {
      // The flag is set before the window is built, so even a failure during building blocks later
      // calls.
      if (!shown) {
         shown = true;
         DialogBuilder builder = new DialogBuilder();
         DialogWindow window = builder.build(parent, true, 4);
         LicenseDialog content = new LicenseDialog(licenseKey, licensePanelController);
         window.setContent(content);
         window.setTitle(LanguageManager.getInstance().formatOne("{0} Activation", ProductEnvironment.getProductDisplayName()));
         window.display();
         window.center();
      }
   }
}
