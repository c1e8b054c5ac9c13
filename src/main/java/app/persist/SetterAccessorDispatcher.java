/*
 * Dispatches setter sync by kind: 'e', 'r' and 'l' map to the create, remote and local setter
 * updaters, and others to the default performer. Attribute code detail comes from the store of the
 * update context's model updater, captured in the constructor. The property name is the code
 * method's attribute name.
 */
package app.persist;

import ejb.codedetail.AttributeCodeDetail;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model.ModelElement3;
import app.codesync.ModificationTracker;
import model.sync.UpdateContext;
import app.model.wrapper.WrapperProvider;

public class SetterAccessorDispatcher extends CodedPerformer {

    /**
     * Captured once at construction; getAttributeDetail reads through it.
     */
    private WrapperProvider modelDescriptor;

    /**
     * Drops the first three characters and lowercases the fourth: "setPrice" gives "price" and
     * "setX" gives "x". Names shorter than four characters make charAt throw
     * StringIndexOutOfBoundsException.
     */
    protected String propertyName(CodeMethod field) {
        String name = field.getMethodName();
        StringBuffer buffer = new StringBuffer();
        buffer.append(Character.toLowerCase(name.charAt(3)));
        if ( name.length() > 4 ) {
            buffer.append(name.substring(4));
        }
        return buffer.toString();
    }

    public SetterAccessorDispatcher(CodeMethod field, Namespace store, ModelElement3 namespaceMember,
                           ModificationTracker tracker, UpdateContext updater, char kind) {
        super(field, namespaceMember, tracker, updater, kind);
        modelDescriptor = updater.getModelUpdater().getStore();
        setPropertyName(field.getAttributeName());
    }

    final AttributeCodeDetail getAttributeDetail() {
        return modelDescriptor.getDetailHelper().getAttributeDetail();
    }

    @Override
    protected Performer getPerformer() {
        if ( performer == null) {
            if ( getKind() == 'e' ) {
                performer = new SetterCreateUpdater(this, this);
            } else if ( getKind() == 'r' ) {
                performer = new SetterRemoteUpdater(this, this);
            } else if ( getKind() == 'l' ) {
                performer = new SetterLocalUpdater(this, this);
            } else {
                performer = getDefaultPerformer();
            }
        }
        return performer;
    }

}
