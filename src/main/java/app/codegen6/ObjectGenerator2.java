package app.codegen6;

import app.model3.CodeMethod;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;
import app.codesync.ModificationTracker;
import app.ejb.naming.NamingHelper;
import app.ejb2.EjbTypeNames;
import app.ejb4.ElementBase;

/**
 * Generator for a bean's business operation (kind 'o'): named as in the model, with the model's
 * return type and throws clause; the remote interface adds RemoteException, and the bean class
 * writes it with a body.
 */
public class ObjectGenerator2 extends MemberModelBase {
    public ObjectGenerator2(ModelElement3 element, CodeMethod field,
						   ModificationTracker tracker, ElementSynchronizer synchronizer, char code) {
        super(element, field, tracker, synchronizer, code);
    }

    @Override
    protected ElementBase createMember() {
        final NamingHelper naming = NamingHelper.getInstance();
        return new MethodBase(this, getModelElement(), owner.getContext().getFeature(), getKind()) {
            @Override
            public String getGeneratedName() {
                return getElement().getName();
            }

            @Override
            public String getOwner() {
                String value = super.getOwner();
                return (getKind() == 'r') ? resolveNames(value, EjbTypeNames.remoteExceptions) : value;
            }

            @Override
            protected boolean isSuffixRequired() {
                return !naming.isRemoteOrLocal(getKind()) && !naming.isHomeOrOperation(getKind());
            }
        };
    }
}
