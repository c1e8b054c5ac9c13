/*
 * Runnable queued by ActionBase.runAction that calls the owner's doRun on the Swing thread. It
 * logs any throwable with the owner's class and always resets the shared running flag.
 */
package app.action;

import com.vp.vpsde.ec.VPSDEECLogger;

import org.eclipse.jface.action.IAction;

class ActionInvoker implements Runnable {
  final IAction action;
  final ActionBase owner;

  ActionInvoker(ActionBase owner, IAction action) {
    this.owner = owner;
    this.action = action;
  }

  public void run() {
    try {
      owner.doRun(action);
    } catch (final Throwable t) {
      VPSDEECLogger.error("Cannot execute action runnable :" + owner.getClass());
      VPSDEECLogger.logError(t);
    } finally {
      ActionBase.running = false;
    }
  }
}
