package app.token;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import app.ast.Token;
import app.codesync4.FileAccess;
import app.refactor.ParseService;
import app.syntax.DocumentNode;
import app.util.Logger;
import cpp.parser.StreamTransformer;
import syntax.nodes.Node2;
import syntax.nodes.Parser;

/**
 * Resolves the C++ type names of a code sync to the types its sources declare. init() reads every
 * root file (the headers that the FileAccess lists) and records each class, struct, union, enum
 * and typedef under its name qualified by its namespaces and enclosing classes; resolve and
 * lookup then answer a name as written in a Context: tried in the context's scopes, innermost
 * first, then as written. Names are in the dotted form of the model.
 */
public class RenameContext {

    private final FileAccess files;
    private String[] roots = new String[0];
    private final Map<String, Symbol> symbols = new HashMap<String, Symbol>();

    public RenameContext(FileAccess files) {
        this.files = files;
    }

    public void setRoots(String[] roots) {
        this.roots = roots == null ? new String[0] : roots;
    }

    /** Reads the root files; one that cannot be read is logged and left out. */
    public void init() {
        symbols.clear();
        for (String path : roots) {
            if (!isHeader(path))
                continue;
            try {
                InputStream in = files.openInput(path);
                if (in == null)
                    continue;
                try {
                    InputStream transformed = StreamTransformer.transform(in);
                    if (transformed == null)
                        transformed = files.openInput(path);
                    try {
                        add(ParseService.getInstance().parse(transformed));
                    } finally {
                        if (transformed != in)
                            transformed.close();
                    }
                } finally {
                    in.close();
                }
            } catch (Throwable th) {
                Logger.error("Error reading " + path, th);
            }
        }
    }

    /** Records the types a parsed source declares. */
    public void add(DocumentNode document) {
        collect(document, "");
    }

    /** The type the name means where the context is, or null where no source declares one. */
    public Symbol resolve(String name, Context context) {
        if (name == null)
            return null;
        if (context != null) {
            for (String scope : context.getScopes()) {
                // the scope and each scope enclosing it
                for (String s = scope; s.length() > 0; s = s.lastIndexOf('.') < 0 ? "" : s.substring(0, s.lastIndexOf('.'))) {
                    Symbol symbol = symbols.get(s + "." + name);
                    if (symbol != null)
                        return symbol;
                }
            }
        }
        return symbols.get(name);
    }

    public Symbol lookup(String name, Context context) {
        return resolve(name, context);
    }

    private static boolean isHeader(String path) {
        for (String ext : FileAccess.HEADER_EXTS)
            if (path.toLowerCase().endsWith(ext))
                return true;
        return false;
    }

    private void collect(Node2 node, String scope) {
        for (int i = 0; i < node.getChildCount(); i++) {
            Node2 child = node.childAt(i);
            switch (child.getKind()) {
            case Parser.NAMESPACE: {
                Token name = child.getFirstToken() == null ? null : child.getFirstToken().next;
                if (name != null && "namespace".equals(child.getFirstToken().image) && !"{".equals(name.image))
                    collect(child, qualify(scope, name.image));
                else
                    collect(child, scope);
                break;
            }
            case Parser.TRANSLATION_UNIT:
            case Parser.TEMPLATE_DECLARATION:
            case Parser.MEMBER:
                collect(child, scope);
                break;
            case Parser.MEMBER_DECLARATION:
            case Parser.FUNCTION_DEFINITION:
                declaration(child, scope);
                break;
            default:
                break;
            }
        }
    }

    private void declaration(Node2 declaration, String scope) {
        Node2 specifiers = declaration.findChild(Parser.DECL_SPECIFIERS, 0);
        if (specifiers == null)
            return;
        for (int i = 0; i < specifiers.getChildCount(); i++) {
            Node2 type = specifiers.childAt(i);
            if (type.getKind() != Parser.CLASS_SPECIFIER && type.getKind() != Parser.ENUM_SPECIFIER)
                continue;
            String name = typeName(type);
            if (name == null)
                continue;
            String qualified = qualify(scope, name);
            // a forward declaration names the type too, but the definition is kept where both are seen
            if (!symbols.containsKey(qualified) || type.getChildCount() > 0)
                symbols.put(qualified, new Symbol(qualified, type));
            if (type.getKind() == Parser.CLASS_SPECIFIER)
                collect(type, qualified);
        }
        if ("typedef".equals(specifiers.getFirstToken() == null ? null : specifiers.getFirstToken().image)) {
            Node2 declarators = declaration.findChild(Parser.DECLARATOR_LIST, 0);
            if (declarators == null)
                return;
            for (int i = 0; i < declarators.getChildCount(); i++) {
                Node2 id = declarators.childAt(i).findNode(Parser.DECLARATOR_ID);
                if (id != null) {
                    String qualified = qualify(scope, id.getLastToken().image);
                    symbols.put(qualified, new Symbol(qualified, declaration));
                }
            }
        }
    }

    /** The name after the class key (and after its qualifier), or null for an unnamed type. */
    private static String typeName(Node2 type) {
        Node2 qualifier = type.findChild(Parser.QUALIFIER, 0);
        Token t = qualifier != null ? qualifier.getLastToken().next : type.getFirstToken().next;
        if (t != null && ("class".equals(t.image) || "struct".equals(t.image)))
            t = t.next; // enum class
        if (t == null || t.kind != app.syntax.SourceTokenManager.IDENTIFIER)
            return null;
        return qualifier == null ? t.image : qualify(qualifier.getText().replaceAll("\\s", "").replace("::", ".").replaceAll("^\\.|\\.$", ""), t.image);
    }

    private static String qualify(String scope, String name) {
        return scope.length() == 0 ? name : scope + "." + name;
    }
}
