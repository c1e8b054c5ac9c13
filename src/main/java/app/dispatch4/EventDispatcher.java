/*
 * Turns change notifications about a single parameter into undoable update commands and queues
 * them on the shared ChangeManager. Each handler fills a type, name or final-flag command with the
 * parameter, the model repository from the CyraVio, and the old and new values. It then enqueues
 * the command together with a new sync context. The one-argument visit and ignoreCharChange
 * deliberately do nothing, so those notifications produce no command.
 */
package app.dispatch4;

import java.lang.reflect.Modifier;

import app.base3.CyraVio;
import app.change.ChangeManager;
import app.codesync.ModificationTracker;
import app.codesync.SynchronizeInfo;
import command.parameter.UpdateFinalCommand;
import command.parameter.UpdateNameCommand;
import command.parameter.UpdateTypeCommand;
import app.model3.ModelElement2;
import app.model3.Parameter2;
import app.model3.SynchBase;
import app.model.ModelRepository2;
import v.visitor.ActorVisitor;

public class EventDispatcher extends ListenerBase implements ActorVisitor {

    private CyraVio cyraVio;


    public EventDispatcher(CyraVio cyraVio) {
        this.cyraVio = cyraVio;
    }

    public ModelRepository2 getTarget() {
        return cyraVio.getModelRepository();
    }

    /**
     * A new tracker is built for every enqueue, so queued commands do not share one context; the
     * null argument is typed by the cast.
     */
    private ModificationTracker lookupRepository() {
        return cyraVio.createSyncContext(
                (SynchronizeInfo) null);
    }

    public void changed(
            SynchBase oldParent, SynchBase source, Parameter2 parameter2) {
        // The value slot takes oldParent and the auxiliary slot takes source, so the argument
        // order here decides which value the command treats as old and which as new.
        UpdateTypeCommand command = new UpdateTypeCommand();
        command.setParameter(parameter2);
        command.setContainer(getTarget());
        command.setValue(oldParent);
        command.setAuxValue(source);

        ChangeManager.getInstance().enqueue(command, lookupRepository());
    }

    public void visit(String name1, String name2, ModelElement2 node) {
        // node must really be a Parameter2, otherwise the cast throws ClassCastException before
        // anything is queued.
        UpdateNameCommand command = new UpdateNameCommand();
        command.setParameter((Parameter2) node);
        command.setContainer(getTarget());
        command.setValue(name1);
        command.setAuxValue(name2);

        ChangeManager.getInstance().enqueue(command, lookupRepository());
    }

    public void visit(int flag1, int flag2, ModelElement2 node) {
        Parameter2 parameter = (Parameter2) node;
        ModelRepository2 target = getTarget();

        // Modifier
        boolean final1 = Modifier.isFinal(flag1);
        boolean final2 = Modifier.isFinal(flag2);
        if (final1 != final2) {
            UpdateFinalCommand command = new UpdateFinalCommand();
            command.setValue(new Boolean(final1));
            command.setAuxValue(new Boolean(final2));
            command.setContainer(target);
            command.setParameter(parameter);

            ChangeManager.getInstance().enqueue(command, lookupRepository());
        }
    }

    public void visit(ModelElement2 source) {
    }

    public void ignoreCharChange(char oldChar, char newChar, ModelElement2 elm) {
    }
}
