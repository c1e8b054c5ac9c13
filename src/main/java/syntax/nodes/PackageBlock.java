package syntax.nodes;

/**
 * A node of the grammar's PackageBlock production; a visitor takes it through visitPackageBlock.
 */
public class PackageBlock extends Node2 {

    public PackageBlock(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitPackageBlock(this, argu);
    }
}
