/*
 * Daemon thread that rechecks the subscription every 30 minutes, or 3 in debug, until requestStop
 * is called. A result of Consumed or Invalid deletes every local subscription key, shows a red
 * warning and shuts down. Expired shows the warning and shuts down without deleting keys. Any
 * other result just waits for the next cycle.
 */
package app.license3;

import java.awt.Component;

import javax.swing.JLabel;

import app.i18n.LanguageManager;
import app.license4.LicenseKey;
import app.util.Logger;
import app.dialog.Dialogs;

public class SubscriptionCheckThread extends Thread {
  private final Component component;
  /**
   * Written inside the synchronized block in requestStop. That lets the wait below wake and see
   * it.
   */
  private boolean stopRequested = false;

  public SubscriptionCheckThread(Component component) {
    super("Subscription License Thread");
    setDaemon(true);
    this.component = component;
  }

  public Component getComponent() {
    return component;
  }
  
  public void run() {
    int sleepTime = 1000 * 60 * 30; // 30 minutes
    if (Logger.isDebug()) {
      // for debug only
      sleepTime = 1000 * 60 * 3; // 3 minutes
    }
    while (!stopRequested) {
      
      // The timed wait on this object lets requestStop end the delay at once instead of after a
      // full interval.
      synchronized (this) {
        try {
          wait(sleepTime);
        } catch (InterruptedException e) {
          Logger.error(e);
        }
      }
      
      // Checked again after waking, so a stop during the wait never triggers another server check.
      if(stopRequested) {
        return;
      }
        
      // Runs on this background thread; the result decides which branch below applies.
      ActivationStatus r = LicenseActivation.accessSubscription(component, false, true, false);
      if(r == ActivationStatus.Consumed) {
        // clear all subscription
        LicenseKey[] keys = LicenseRepositoryManager.getInstance().getLocalRepository().getLicenses();
        for(LicenseKey key: keys) {
          if(key.isSubscription()) {
            // Only keys reporting isSubscription are removed; other license keys stay.
            LicenseRepositoryManager.getInstance().deleteLicense(key);
          }
        }
        String msg = LanguageManager.getInstance().translate("Your subscription account is consumed by other user.") + "<br>" +
                      LanguageManager.getInstance().translate("The application will be forced quit.");
        JLabel c = new JLabel("<html><font color=\"#FF0000\">" + msg + "</font></html>");

        // Message type 2 shows the warning before shutdown.
        Dialogs.showMessage(component, c, 
          LanguageManager.getInstance().translate("Subscription License"), 2);

        // Shutdown follows the dialog, so the user sees the message first.
        LicenseRepositoryManager.shutdown();
      } else if (r == ActivationStatus.Invalid) {
        // clear all subscription
        LicenseKey[] keys = LicenseRepositoryManager.getInstance().getLocalRepository().getLicenses();
        for (LicenseKey key : keys) {
          if (key.isSubscription()) {
            LicenseRepositoryManager.getInstance().deleteLicense(key);
          }
        }
        String msg = LanguageManager.getInstance().translate("Your subscription is invalid.") + "<br>" +
                     LanguageManager.getInstance().translate("The application will be forced quit.");
        JLabel c = new JLabel("<html><font color=\"#FF0000\">" + msg + "</font></html>");

        Dialogs.showMessage(component, c, 
          LanguageManager.getInstance().translate("Subscription License"), 2);

        LicenseRepositoryManager.shutdown();
      } else if (r == ActivationStatus.Expired) {
        // this will be forced quit but the license info still in local
        String msg = LanguageManager.getInstance().translate("Your subscription is expired.") + "<br>" +
                      LanguageManager.getInstance().translate("The application will be forced quit.");
        JLabel c = new JLabel("<html><font color=\"#FF0000\">" + msg + "</font></html>");

        Dialogs.showMessage(component, c,
          LanguageManager.getInstance().translate("Subscription License"), 2);

        LicenseRepositoryManager.shutdown();
      }
    }
  }
  
  /**
   * notify wakes this thread's own wait, since only run waits on this monitor.
   */
  public void requestStop() {
    synchronized (this) {
      stopRequested = true;
      notify();
    }
  }
}
