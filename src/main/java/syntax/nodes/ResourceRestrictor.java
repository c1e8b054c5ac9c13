package syntax.nodes;

/**
 * A node of the grammar's ResourceRestrictor production; a visitor takes it through visitResourceRestrictor.
 */
public class ResourceRestrictor extends Node2 {

    public ResourceRestrictor(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitResourceRestrictor(this, argu);
    }
}
