package syntax.nodes;

/**
 * A node of the grammar's PackageDeclQueries production; a visitor takes it through visitPackageDeclQueries.
 */
public class PackageDeclQueries extends Node2 {

    public PackageDeclQueries(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitPackageDeclQueries(this, argu);
    }
}
