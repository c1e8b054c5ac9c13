package syntax.nodes;

/**
 * A node of the grammar's OptionalPackageBlock production; a visitor takes it through visitOptionalPackageBlock.
 */
public class OptionalPackageBlock extends Node2 {

    public OptionalPackageBlock(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitOptionalPackageBlock(this, argu);
    }
}
