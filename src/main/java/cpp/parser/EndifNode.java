/*
 * Tree node that Preprocessor.parseEndif opens with id 11; accept passes it to visitor.visit.
 */
package cpp.parser;

public
class EndifNode extends Node2 {
    public
    EndifNode(int i) {
        super(i);
    }

    public
    EndifNode(Preprocessor p, int i) {
        super(p, i);
    }

    @Override
    public Object accept(TreeVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
