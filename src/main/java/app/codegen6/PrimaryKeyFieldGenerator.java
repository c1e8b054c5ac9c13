package app.codegen6;

import app.ejb4.Member;
import app.model3.SyncableField;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;
import app.codesync.ModificationTracker;

/**
 * Generator for the field of a primary key class: a public field named and typed as the bean's
 * primary key attribute, kind code 'p'.
 */
public class PrimaryKeyFieldGenerator extends NamedTypeModel {

    public PrimaryKeyFieldGenerator(ModelElement3 element, SyncableField field, ModificationTracker tracker, ElementSynchronizer synchronizer, char code) {
        super(element, field, tracker, synchronizer, code);
    }

    @Override
    protected Member createMember() {
        return new NamedTypeMember(this, getModelElement()) {
            @Override
            public char getKindCode() {
                return 'p';
            }
        };
    }
}
