/*
 * Prints the tokens of a parsed node through a formatter, handing each child node to a visitor in
 * place of its tokens.
 */
package parse.tokens;

import java.io.PrintStream;

import app.lexer2.NodeInfo;
import app.parser.MethodDecl;
import app.parser.NodeVisitor;
import app.tree5.Formatter;
import app.tree5.NodeFormatter;

public class TokenPrinter {
    private final PrintStream out;
    private final NodeVisitor visitor;

    public TokenPrinter(PrintStream out, NodeVisitor visitor) {
        this.out = out;
        this.visitor = visitor;
    }

    public PrintStream getOut() {
        return out;
    }


    public Object printRange(NodeInfo first, NodeInfo last,  Object arg) {
        // Prints first through last inclusive, stopping early if the chain ends before last.
        NodeInfo limit = last.parentInfo;
        for (NodeInfo info = first; info != null && info != limit; info = info.parentInfo) {
            out.print(format(info));
        }
        return arg;
    }

    public Object walk(MethodDecl unit, Object arg) {
        NodeInfo position = unit.getFirstToken();
        // A blank token whose next is the unit's first token lets the loop below start by stepping
        // onto that first token, so it is printed too.
        NodeInfo last = new NodeInfo();
        NodeInfo start =  last;
        start.parentInfo = position;
        for (int i = 0; i < unit.getChildCount(); ++i) {
            MethodDecl node = (MethodDecl) unit.getChild(i);
            for (;;) {
                last = last.parentInfo;
                if (last == null) {
                    System.out.println("never go: " + node);
                }
                if (last == node.getFirstToken()) {
                    break;
                }
                // Tokens between one child's last token and the next child's first token are
                // printed as they are; the child itself goes to the visitor.
                out.print(format(last));
            }
            node.accept(visitor, arg);
            last = node.getLastToken();
        }
        // After the last child, the rest up to the unit's last token is printed; with no children
        // the whole unit from first to last token is printed here.
        for (;;) {
            if (last == unit.getLastToken()) {
                break;
            }
            last = last.parentInfo;
            out.print(format(last));
        }
        return arg;
    }


    public void print(String text) {
        out.print(text);
    }

    public void println(String text) {
        out.println(text);
    }

    private Formatter formatter = NodeFormatter.getInstance();
    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
    }
    public Formatter getFormatter() {
        return formatter;
    }
    public String format(NodeInfo token) {
        return getFormatter().format(token).toString();
    }
}
