/*
 * Dispatches getter sync by kind: 'e', 'r' and 'l' get the create, remote and local getter
 * updaters, and any other kind the default performer. Each updater reaches attribute code detail
 * through getAttributeDetail. The property name is taken from the code method's attribute name at
 * construction.
 */
package app.persist;

import ejb.codedetail.AttributeCodeDetail;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model.ModelElement3;
import app.codesync.ModificationTracker;
import model.sync.UpdateContext;

public class GetterAccessorDispatcher extends CodedPerformer {
    /**
     * Strips a three-letter prefix, or two letters when the name starts with "is", and lowercases
     * the next letter: "getFirstName" gives "firstName" and "isOpen" gives "open". The name must
     * be longer than the prefix, or charAt throws StringIndexOutOfBoundsException.
     */
    protected String propertyName(CodeMethod method) {
        String name = method.getMethodName();
        StringBuffer buffer = new StringBuffer();
        int start = 3;

        if ( name.startsWith("is") ) {
            start = 2;
        }
        buffer.append(Character.toLowerCase(name.charAt(start)));
        if ( name.length() > start + 1 ) {
            buffer.append(name.substring(start + 1));
        }
        return buffer.toString();
    }

    public GetterAccessorDispatcher(CodeMethod field, Namespace store, ModelElement3 namespaceMember,
                           ModificationTracker tracker, UpdateContext updater, char kind) {
        super(field, namespaceMember, tracker, updater, kind);
        setPropertyName(field.getAttributeName());
    }

    final AttributeCodeDetail getAttributeDetail() {
        return getRepository().getDetailHelper().getAttributeDetail();
    }

    @Override
    protected Performer getPerformer() {
        if ( performer == null) {
            if ( getKind() == 'e' ) {
                performer = new GetterCreateUpdater(this, this);
            } else if ( getKind() == 'r' ) {
                performer = new GetterRemoteUpdater(this, this);
            } else if ( getKind() == 'l' ) {
                performer = new GetterLocalUpdater(this, this);
            } else {
                performer = getDefaultPerformer();
            }
        }
        return performer;
    }
}
