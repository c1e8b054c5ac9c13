package syntax.nodes;

/**
 * A node of the grammar's RequiredPackageBlock production; a visitor takes it through visitRequiredPackageBlock.
 */
public class RequiredPackageBlock extends Node2 {

    public RequiredPackageBlock(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitRequiredPackageBlock(this, argu);
    }
}
