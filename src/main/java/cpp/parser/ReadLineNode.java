package cpp.parser;

/**
 * Tree node that Preprocessor.readDirectiveLine opens with id 2; accept passes it to
 * visitor.visit.
 */
public
class ReadLineNode extends Node2 {
    public
    ReadLineNode(int i) {
        super(i);
    }

    public
    ReadLineNode(Preprocessor p, int i) {
        super(p, i);
    }

    @Override
    public Object accept(TreeVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
