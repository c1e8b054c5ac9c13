package app.model;

import app.diagram.DiagramElement;

/**
 * Moves or copies the members that a user drags from one class shape to another (the attributes,
 * operations or enumeration literals selected) from the source's class to the class of the
 * target shape. A copy is a new member of the same type and name in the target class.
 */
public class TransferHelper {

    public void moveAttribute(DiagramElement source, DiagramElement target, ModelElement3 sourceParent,
            ModelElement3[] selection) {
        move(target, sourceParent, selection);
    }

    public void moveOperation(DiagramElement source, DiagramElement target, ModelElement3 sourceParent,
            ModelElement3[] selection) {
        move(target, sourceParent, selection);
    }

    public void moveEnumLiteral(DiagramElement source, DiagramElement target, ModelElement3 sourceParent,
            ModelElement3[] selection) {
        move(target, sourceParent, selection);
    }

    public ModelElement3[] copyAttribute(DiagramElement source, DiagramElement target, ModelElement3 sourceParent,
            ModelElement3[] selection) {
        return copy(target, selection);
    }

    public ModelElement3[] copyOperation(DiagramElement source, DiagramElement target, ModelElement3 sourceParent,
            ModelElement3[] selection) {
        return copy(target, selection);
    }

    public ModelElement3[] copyEnumLiteral(DiagramElement source, DiagramElement target, ModelElement3 sourceParent,
            ModelElement3[] selection) {
        return copy(target, selection);
    }

    /** The members leave their class for the target's; nothing moves onto the class they are in. */
    private static void move(DiagramElement target, ModelElement3 from, ModelElement3[] members) {
        ModelElement3 to = target == null ? null : target.getModelElement();
        if (to == null || to == from || members == null) {
            return;
        }
        for (ModelElement3 member : members) {
            if (from != null) {
                from.removeChild(member);
            }
            to.addChild(member);
        }
    }

    /** The new members, in the order of the selection; none where the target shows no class. */
    private static ModelElement3[] copy(DiagramElement target, ModelElement3[] members) {
        ModelElement3 to = target == null ? null : target.getModelElement();
        if (to == null || members == null) {
            return new ModelElement3[0];
        }
        ModelElement3[] copies = new ModelElement3[members.length];
        for (int i = 0; i < members.length; i++) {
            copies[i] = to.createChild(members[i].getModelType(), members[i].getName());
        }
        return copies;
    }
}
