/*
 * Controller that registers one action factory per diagram element kind under a one-character key
 * and runs each action as an IntelliJ command. Both executeAction and commitSyncAction hand the
 * action to CommandProcessor.executeCommand inside a runnable that performs a write action, since
 * PSI changes need both. After an action has run, afterExecuteAction lets the base class finish
 * and then calls onCommitted on every registered listener.
 */
package ide.codesync.command;

import com.intellij.openapi.command.CommandProcessor;

import v.action.ActionBase;
import ui.actionfactory.CodeClassActionFactory;
import ui.actionfactory.CodeFieldActionFactory;
import ui.actionfactory.CodeMethodActionFactory;
import ui.actionfactory.CodePackageActionFactory;
import ui.actionfactory.CodeParameterActionFactory;
import app.actioncontrol.ActionController;
import app.actioncontrol.ActionHost;
import app.util.Logger;
import app.arm.ObjectList;

/**
 * CodeDiagram DIV Observer Command
 */
public class SyncCommand extends ActionController {

    /**
     * Listeners added through addListener and removed through removeListener.
     */
    private ObjectList handlers = new ObjectList();

    /**
     * Called from the constructor after the base controller is set up, so the factories are
     * registered before any action is handled.
     */
    private void observe(ActionHost host) {
        this.registerAction('c',new CodeClassActionFactory());
        this.registerAction('f',new CodeFieldActionFactory());
        this.registerAction('m',new CodeMethodActionFactory());
        this.registerAction('p',new CodePackageActionFactory());
        this.registerAction('a',new CodeParameterActionFactory());
    }

    public SyncCommand(ActionHost host) {
        super(host);
        observe(host);
    }

    public void commitPendingActions() {
        commitAll();
    }

    @Override
    public void commitSyncAction(ActionBase commit) {
        CommandProcessor c = CommandProcessor.getInstance();
        WriteSyncRunnable task = new WriteSyncRunnable(this,this,commit);
        // The two strings are the command name and the group id given to CommandProcessor.
        c.executeCommand(task, "VPSDE", "VPSDE");
    }

    @Override
    public void executeAction(ActionBase action) {
        CommandProcessor c = CommandProcessor.getInstance();
        WriteSyncAfterRunnable task = new WriteSyncAfterRunnable(this,this,action);
        c.executeCommand(task, "VPSDE", "VPSDE");
    }

    private void doCommitDirect(ActionBase commit) {
        super.executeAction(commit);
    }

    final void doEditDirect(ActionBase commit) {
        super.commitSyncAction(commit);
    }

    @Override
    public void afterExecuteAction(ActionBase commit) {
        super.afterExecuteAction(commit);
        //fire an commit afterRunningCommit event
        Logger.debug("afterRunningCommitExecuteSync ---- "+commit.getDiagram().getName());
        // Listeners are notified only after super.afterExecuteAction has returned, in the order
        // the list yields them.
        int length = handlers.size();
        Object[] oo = handlers.toArray();
        for (int i = 0; i < length; i++) {
            ((SyncListener) oo[i]).onCommitted(commit);
        }
    }

    public void addListener(SyncListener listener) {
        handlers.addItem(listener);
    }

    public void removeListener(SyncListener listener) {
        handlers.removeItem(listener);
    }
}
