package cpp.parser;

/**
 * Tree node that Preprocessor.substituteIdentifiers opens with id 5; accept passes it to
 * visitor.visit.
 */
public
class SubstituteNode extends Node2 {
    public
    SubstituteNode(int i) {
        super(i);
    }

    public
    SubstituteNode(Preprocessor p, int i) {
        super(p, i);
    }

    @Override
    public Object accept(TreeVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
