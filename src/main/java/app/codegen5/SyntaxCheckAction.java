/*
 * Background task that tests each given model element with the host's support check and records
 * those that fail. Call checkModels or checkModel before execute; this stores the elements and
 * sets the maximum to their count plus 3. execute resets the host, checks elements until
 * cancelled, calls host.endCheck and forces progress to the maximum. It then publishes how many
 * classes were checked. hasNoFailures reports whether any element failed.
 */
package app.codegen5;

import java.util.Vector;

import app.message.LogDispatcher;
import app.report.LogMessage;
import app.util.Logger;
import app.model.ModelElement3;
import app.naming.ElementNames;
import app.task.BackgroundTask;

public class SyntaxCheckAction extends BackgroundTask {
  private final GeneratorBase host;

  private ModelElement3[] models;
  private volatile boolean cancelled = false;
  private final Vector failedClasses;
  private final LogDispatcher messages = LogDispatcher.getInstance();

  private void addFailed(ModelElement3 mep) {
    failedClasses.add(mep);
  }

  /**
   * failedClasses is never cleared, so failures accumulate across repeated runs of the same
   * instance.
   */
  public boolean hasNoFailures() {
    return failedClasses.size() == 0;
  }

  public SyntaxCheckAction(GeneratorBase holder) {
    host = holder;
    failedClasses = new Vector();
    setTitle("Check Model With Java Syntax");
  }

  public void checkModels(ModelElement3[] arr) {
    setMaximum(arr.length + 3);
    setProgress(0);
    models = arr;
  }

  public void checkModel(ModelElement3 mep) {
    checkModels(new ModelElement3[] { mep });
  }

  @Override
  public void execute() {
    setMaximum();
    setActive(false);

    String s = "Prepare Java syntax checking...";
    setStatus(s);
    appendLog(s + "\n");
    host.reset();
    setProgress(getProgress() + 1);

    // Counts elements checked before a cancel or a throwable stops the loop, so the summary
    // reports classes checked, not classes passed.
    int active = 0;
    try {
      int cr = models.length;
      for (int i = 0; i < cr && !cancelled; i++) {
        String name = ElementNames.getQualifiedName(models[i]);
        StringBuffer buf = new StringBuffer(name);
        buf.insert(0, "Check class: ");
        setStatus(buf.toString());
        appendLog(buf.toString() + "\n");
        checkClass(models[i]);
        active++;

        setProgress(getProgress() + 1);
      }
    } catch (Throwable e) {
      Logger.trace(e);
    }

    // Clean-up and the final steps run even after a throwable, since the catch only traces it.
    s = "Clear up temporarily model...";
    setStatus(s);
    appendLog(s + "\n");
    host.endCheck();
    setProgress(getProgress() + 1);

    s = "Finish.";
    setStatus(s);
    appendLog(s + "\n");
    setProgress(getProgress() + 1);

    setActive(true);

    // the counted steps may not match the maximum exactly, so force it
    if (getProgress() != getMaximum()) {
      Logger.error("[CodeModelValidationEngineAction] progress count not match: "
        + getProgress() + "==" + getMaximum());
    }
    setProgress(getMaximum());

    LogMessage msg = new LogMessage();
    msg.setText(active + " class(es) is checked with Java Language");
    msg.setLevel(2);
    messages.publish(msg);

    finish();
  }

  @Override
  public void cancel() {
    if (!isRunning()) {
      return;
    }

    cancelled = true;

    notifyCancel();
  }

  /**
   * An element fails only when host.isSupported returns false for it.
   */
  private void checkClass(ModelElement3 mep) {
    if (!host.isSupported(mep)) {
      addFailed(mep);
    }
  }
}
