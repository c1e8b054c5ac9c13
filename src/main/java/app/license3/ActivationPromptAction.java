/*
 * Event-thread task posted after the user picks Activate Now. When reminding is on, it stores the
 * prompt's answer as the owner's stop flag; otherwise it calls the prompt's remind-later hook.
 */
package app.license3;

class ActivationPromptAction implements Runnable {
  final CommunityActivateThread thread;

  ActivationPromptAction(CommunityActivateThread thread) {
    this.thread = thread;
  }

  public void run() {
    if (thread.owner.isRemind()) {
      thread.owner.done = thread.prompt.isActivateNow();
    } else {
    thread.prompt.onRemindLater();
  }
  }
}
