package app.token;

import java.util.ArrayList;
import java.util.List;

import app.ast.Token;
import syntax.nodes.Node2;
import syntax.nodes.Parser;

/**
 * Where a C++ name is written: a parsed source, with the namespaces it declares and the
 * namespaces its "using namespace" lines bring in. RenameContext looks a name up in each of
 * these scopes, innermost first, then as written.
 */
public class Context {

    private final List<String> scopes = new ArrayList<String>();

    public Context(Node2 unit) {
        if (unit != null)
            collect(unit, "");
    }

    /** The scopes to try before the name as written, dotted ("geo.shapes"), innermost first. */
    public List<String> getScopes() {
        return scopes;
    }

    private void collect(Node2 node, String namespace) {
        for (int i = 0; i < node.getChildCount(); i++) {
            Node2 child = node.childAt(i);
            if (child.getKind() == Parser.NAMESPACE && child.getFirstToken() != null) {
                Token name = child.getFirstToken().next;
                String inner = namespace;
                if ("namespace".equals(child.getFirstToken().image) && name != null && !"{".equals(name.image))
                    inner = namespace.length() == 0 ? name.image : namespace + "." + name.image;
                if (!scopes.contains(inner) && inner.length() > 0)
                    scopes.add(0, inner);
                collect(child, inner);
            } else if (child.getKind() == Parser.USING) {
                Token t = child.getFirstToken().next;
                if (t != null && "namespace".equals(t.image)) {
                    StringBuilder used = new StringBuilder();
                    for (Token n = t.next; n != null && n != child.getLastToken(); n = n.next)
                        used.append("::".equals(n.image) ? (used.length() == 0 ? "" : ".") : n.image);
                    if (!scopes.contains(used.toString()))
                        scopes.add(used.toString());
                }
            } else if (child.getKind() == Parser.TRANSLATION_UNIT) {
                collect(child, namespace);
            }
        }
    }
}
