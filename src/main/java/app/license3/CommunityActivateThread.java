/*
 * Background loop that repeatedly reminds a user to activate the community edition until its
 * owner's done flag is set. It flags the owner as running for its lifetime. The first wait is on
 * the shared CommunityEdition monitor, so wakeWaiters can end it early; later waits are plain
 * sleeps. Choosing Activate Now hands control to an ActivationPromptAction on the event thread.
 */
package app.license3;

import java.awt.Component;

import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.util.Logger;
import app.dialog.Dialogs;

class CommunityActivateThread extends Thread {
  final Component component;
  final ActivationChoice prompt;
  final CommunityEdition owner;

  CommunityActivateThread(CommunityEdition owner, String name, Component component, ActivationChoice prompt) {
    super(name);
    this.owner = owner;
    this.component = component;
    this.prompt = prompt;
  }

  @Override
  public void run() {
    // The running flag stops CommunityEdition.activate from starting a second thread while this
    // one lives.
    owner.running = true;
    boolean firstWait = true;
    // The delay is 30 minutes, or 3 minutes when debug logging is on.
    int sleepTime = 30 * 60 * 1000; // 30 minutes
    if (Logger.isDebug()) {
      // for debug only
      sleepTime = 3 * 60 * 1000; // 3 minutes
    }
    while (!owner.done) {
      if (firstWait) {
        firstWait = false;

        // Only this first wait can be woken by notifyAll in wakeWaiters; an interrupt is logged
        // and the loop carries on.
        synchronized (CommunityEdition.instance) {
          try {
            CommunityEdition.instance.wait(sleepTime);
          } catch (InterruptedException e) {
            Logger.error(e);
          }
        }

      } else {
        try {
          // Later waits ignore notify and end only on timeout or interrupt.
          sleep(sleepTime);
        } catch (InterruptedException e) {
          Logger.error(e);
        }
      }
      // provide the option to turn off
      if (!owner.done) {
        // While prompting is suppressed, the loop keeps cycling without a dialog until done is
        // set.
        if (owner.skipPrompt) {
          continue;
        } else {
          String title = LanguageManager.getInstance().translate("Activate Visual Paradigm Community Edition");
          String message = LanguageManager.getInstance().translate("Your copy of Visual Paradigm Community Edition " +
            "has not been activated.\nPlease click Activate Now to complete activation.");

          String activateNow = LanguageManager.getInstance().translate("Activate Now");
          String remindMeLater = LanguageManager.getInstance().translate("Remind me later");

          int result = Dialogs.showOptions(component, message, title, -1, 3, null,
            new Object[]{activateNow, remindMeLater}, activateNow);
          // Result 0 is the first option, Activate Now. Any other result, including closing the
          // dialog, just waits for the next cycle.
          if (result == 0) {
            SwingUtilities.invokeLater(new ActivationPromptAction(this));
          }
        }
      }

    }

    // Cleared on exit so activate may start a new thread later.
    owner.running = false;
  }
}
