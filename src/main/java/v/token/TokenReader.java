package v.token;

import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import app.refactor.DeclEditor;
import app.refactor.DocumentStore;
import app.refactor.ParseService;
import app.syntax.DocumentNode;
import syntax.nodes.Node2;
import v.syntax.SyntaxError;

/**
 * Reads a C++ header and lists the classes it defines, by the names the model gives them (the
 * enclosing namespaces first, "a.b.C"), so that the generator can tell whether a header still
 * holds a class.
 */
public class TokenReader {

    private final InputStream in;
    private TokenFilter filter = new TokenFilter();
    private final Set<String> symbols = new LinkedHashSet<String>();

    public TokenReader(InputStream in) {
        this.in = in;
    }

    public void setFilter(TokenFilter filter) {
        this.filter = filter;
    }

    /** Parses the header; a header the parser cannot read raises a SyntaxError. */
    public void parse() {
        DocumentNode doc;
        try {
            doc = ParseService.getInstance().parse(in);
        } catch (Exception e) {
            throw new SyntaxError("Syntax error in header: " + e.getMessage(), e);
        }
        DeclEditor names = new DeclEditor();
        for (Iterator it = new DocumentStore().findDefinitions(doc); it.hasNext();) {
            it.next(); // the comment before the definition
            Node2 definition = (Node2) it.next();
            String name = filter.filter(names.getQualifiedName(definition));
            String scope = names.getScopeName(definition);
            symbols.add(scope == null ? name : scope + "." + name);
        }
    }

    /** The classes the header defines, once parse ran. */
    public Set<String> getSymbols() {
        return symbols;
    }
}
