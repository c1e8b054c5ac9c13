package app.codegen6;

import app.ejb4.Member;
import app.model3.SyncableField;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;
import app.codesync.ModificationTracker;

/**
 * Generator for the session context field of a session bean: "private javax.ejb.SessionContext
 * ctx", type code 's'.
 */
public class LicenseType extends ClassModelBase {

    public LicenseType(ModelElement3 element, SyncableField field, ModificationTracker tracker, ElementSynchronizer synchronizer, char code) {
        super(element, field, tracker, synchronizer, code);
    }

    @Override
    protected Member createMember() {
        return new ContextAccessor(this, null) {
            @Override
            public String contextName() {
                return "ctx";
            }

            @Override
            public String typeName() {
                return "SessionContext";
            }

            @Override
            public String qualifiedTypeName() {
                return "javax.ejb.SessionContext";
            }

            @Override
            public char typeCode() {
                return 's';
            }
        };
    }
}
