/*
 * Reports, for an association end, whether the opposite end of its association is navigable, read
 * from that end's "navigable" model property. getValue returns a Boolean or null, and isNavigable
 * and toText unwrap it, falling back to the default handler's false and null for anything else.
 */
package app.modelprop;

import v.model.Association2;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;

public class NavigableAssociationHandler extends DefaultPropertyHandler {
    @Override
    public Object getValue(Object target) {
        if (target == null || (!(target instanceof ModelElement3)))
            return null;
        ModelElement3 elem = (ModelElement3)target;
        if (!"AssociationEnd".equals(elem.getModelType())) {
            return null;
        }
        Association2 relation = ((RelationshipEnd2)elem).getAssociation();
        RelationshipEnd2 fromEnd = relation.getFrom();
        RelationshipEnd2 toEnd = relation.getTo();
        // The value describes the other end: for the from end the to end's flag is read, and for
        // any other end the from end's flag.
        if (fromEnd.equals(elem))
            return new Boolean(isEndNavigable(toEnd));
        return new Boolean(isEndNavigable(fromEnd));
    }

    private boolean isEndNavigable(RelationshipEnd2 end) {
        return end.getModelPropertyAsBoolean("navigable");
    }

    @Override
    public boolean isNavigable(Object target) {
        Object value = getValue(target);
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        return super.isNavigable(target);
    }

    @Override
    public String toText(Object target) {
        Object value = getValue(target);
        if (value instanceof Boolean) {
            boolean isNavigable = ((Boolean) value).booleanValue();
            return isNavigable ? "true" : "false";
        }
        return super.toText(target);
    }
}
