/*
 * Implements a model visitor whose only active callback is onSynchStateChanged; every enter, exit
 * and visit method returns without acting. On each sync-state change it prints the element's name
 * with both states, rendered through DebugWindow.stateName. A transition between 'u' and '2', in
 * either direction, also calls Logger.pause(20), so those changes hold up the thread that reports
 * them.
 */
package app.monitor;

import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.NamespaceSynch;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import v.visitor.ConnectorVisitor;
import app.util.Logger;

public class ModelEventLogger implements ConnectorVisitor {
    public void enter(Namespace parent, Namespace child) {
        return;
    }

    public void exit(SyncableField link, Namespace owner) {
        return;
    }

    public void enter(SyncableField link, Namespace owner) {
        return;
    }

    public void exit(Namespace parent, Namespace child) {
        return;
    }

    public void exit(CodeMethod link, Namespace owner) {
        return;
    }

    public void enter(CodeMethod link, Namespace owner) {
        return;
    }

    public void visit(String name, String value, ModelElement2 owner) {
        return;
    }

    public void visit(ModelElement2 owner) {
        return;
    }

    public void visit(int startIdx, int endIdx, ModelElement2 owner) {
        return;
    }

    public void onSynchStateChanged(char oldState, char newState, ModelElement2 owner) {
        // The owner's name is read unconditionally, so a null owner throws here before anything
        // else runs.
        System.out.println("synchStateChanged> "+owner.getName()+": "+
                DebugWindow.stateName(oldState)+" -> "+DebugWindow.stateName(newState));
        // Only the two directions between 'u' and '2' trigger the pause; every other pair of
        // states is printed and returns at once.
        if (oldState=='u' && newState=='2'){
            Logger.pause(20);
        }
        else if(oldState=='2' && newState=='u'){
            Logger.pause(20);
        }
    }

    public void enter(DataTypeSynch link, Namespace owner) {
        return;
    }

    public void exit(DataTypeSynch link, Namespace owner) {
        return;
    }

    public void enter(NamespaceSynch link, Namespace owner) {
        return;
    }

    public void exit(NamespaceSynch link, Namespace owner) {
        return;
    }

    public void enter(TypeParameter2 link, Namespace owner) {
        return;
    }

    public void enter(TypeParameter2 link, Namespace owner, int index) {
        return;
    }

    public void exit(TypeParameter2 link, Namespace owner, int index) {
        return;
    }
}
