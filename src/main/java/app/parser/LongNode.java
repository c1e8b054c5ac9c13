package app.parser;

import app.lexer2.NodeInfo;

/**
 * Node type that NodeVisitor tells apart by class, through the visit(this) overload.
 */
public class LongNode extends MethodDecl
{
    public LongNode(int nKind) {
        super(nKind);
    }
    
    public LongNode(Parser parser, int nKind) {
        super(parser, nKind);
    }

    @Override
    public Object accept(NodeVisitor visitor, Object obj) {
        // Static type of this selects the LongNode overload of visit on the visitor.
        return visitor.visit(this, obj);
    }

    /** The token before the closing one and the closing one itself. */
    public DeclarationHeader getHeader() {
        NodeInfo last = getRightInfo();
        return new DeclarationHeader(last.faceInfo, last);
    }
}
