/*
 * A class-level sync marker action whose execute and revert do nothing. Its private helpers walk a
 * Namespace's fields, methods and nested types. For each member they create the matching create
 * action and immediately run execute and then revert on it. Nested classes recurse, so members are
 * visited depth first at any nesting level.
 */
package v.syncactions;

import v.action.ContentAction;
import app.actioncontrol.ActionHost;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model3.SyncableField;
import v.syncmodel.SyncSourceScanner;

public class ClassSyncGroupAction extends ContentAction implements SyncMarker {
    public ClassSyncGroupAction() {
    }

    @Override
    public void execute(ActionHost host) {
    }

    @Override
    public void revert(ActionHost host) {
    }

    private boolean childrenSynced = false;

    /**
     * Reads the three member arrays from the namespace. Methods and nested types are processed
     * only when the field array is non-null.
     */
    private void syncMembers(ActionHost host, Namespace namespace) {
        SyncableField fields[] = null;
        CodeMethod methods[] = null;
        Namespace nestedTypes[] = null;
        // The host must be a SyncSourceScanner, or this cast throws ClassCastException.
        SyncSourceScanner currentState = (SyncSourceScanner) host;
        fields = namespace.getLinkArray();

        methods = namespace.getPropertyArray();

        nestedTypes = namespace.getNamespaceArray();

        if (fields != null) {
            if (fields != null) {
                syncFields(host, fields);
            }

            if (methods != null) {
                syncMethods(host, methods);
            }

            if (nestedTypes != null) {
                syncNestedClasses(host, nestedTypes);
            }
        }

    }

    /**
     * Each field gets its own FieldSyncCreateAction, with execute and then revert called directly
     * against the same host.
     */
    private void syncFields(ActionHost host, SyncableField[] fields) {
        int fcount = fields.length;

        for (int f = 0; f < fcount; f++) {
            FieldSyncCreateAction action = new FieldSyncCreateAction();
            action.setField(fields[f]);
            action.execute(host);
            action.revert(host);
        }
    }

    private void syncMethods(ActionHost host, CodeMethod[] methods) {
        int mcount = methods.length;

        for (int m = 0; m < mcount; m++) {
            MethodSyncCreateAction action = new MethodSyncCreateAction();
            action.setMethod(methods[m]);
            action.execute(host);
            action.revert(host);
        }
    }

    private void syncNestedClasses(ActionHost host, Namespace[] nestedTypes) {
        int tcount = nestedTypes.length;

        // Each nested type first gets its own create action, and then its members are synced by
        // recursion, so an inner class of an inner class is reached too.
        for (int t = 0; t < tcount; t++) {
            ClassSyncCreateAction action = new ClassSyncCreateAction();
            action.setNamespace(nestedTypes[t]);
            action.execute(host);
            action.revert(host);
            // perform a sync for nested class   
            syncMembers(host, nestedTypes[t]);
        }
    }
}
