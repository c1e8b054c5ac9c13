/*
 * Prints a parse tree through the inherited TreePrinter, except for AssignNode children of the
 * script root. Such a child is printed as a short stub when the label found through its first
 * grandchild's left token matches the target name, and is otherwise skipped. All other root
 * children print normally. ElementMover parses this output as the start of a new file.
 */
package diagram.imports;

import java.io.PrintStream;

import app.lexer2.AbstractTreeNode;
import app.lexer2.NodeInfo;
import app.parser.AssignNode;
import app.parser.ScriptNode;
import app.parser.SyntaxNode;
import app.codesync2.TreePrinter;

/**
 * Prints a file, writing only an empty stub for the type declaration
 * named like the target and nothing for the other type declarations.
 */
class ClassStubWriter extends TreePrinter {

    private String targetName;
    final ElementMover mover;
    
    ClassStubWriter(ElementMover mover, PrintStream ps, String tn) {
         super(ps);
         this.mover = mover;
         targetName = tn;
    }
         
    @Override
    public Object visit(ScriptNode ts, Object parent) {
            for (int i3 = 0, c2 = ts.getChildCount(); i3 < c2; i3 ++) {
                SyntaxNode m2 = ts.getChild(i3);
                if (m2 instanceof AssignNode) {
                    AbstractTreeNode yx2 = (AbstractTreeNode)m2;
                  
                    if (yx2.getChildCount() >= 0) {
                        AbstractTreeNode gx2 = (AbstractTreeNode)((AbstractTreeNode)yx2.getChildNode(0)).getChildNode(0);
                        NodeInfo l2 = gx2.getLeftInfo();
                       
                        String vval = l2.parentInfo.label;
                    
                        // For a target "Foo", a match prints two newlines, the left token's label,
                        // a space and "Foo {}".
                        if (vval.equals(this.targetName)) {
                             getPrinter()
                                 .print("\n\n"+l2.label + " " + vval + " {}");  
                        }
                    }
                }
                else { 
                    m2.accept(this, parent);
                } 
            } // for
              
            return parent;
        } //method 
}
