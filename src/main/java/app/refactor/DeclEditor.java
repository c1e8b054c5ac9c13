/*
 * Reads and rewrites declarations in a syntax tree whose nodes mark a first and last token in one
 * linked token chain. Renames are made by assigning a new image to the identifying token. Types
 * and parameter lists are read into TypeReference and MemberList values. Template headers,
 * parameter clauses, declared types and enclosing namespaces are changed by generating source
 * text, parsing it with Parser and splicing the resulting subtree in through TreeEditor, which
 * keeps token links and ancestor token bounds in step. getScopeName feeds setNamespace, which
 * calls adjustIndent to re-indent the moved declaration.
 */
package app.refactor;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dump.TreeWriter;
import app.token.Context;
import app.token.RenameContext;
import app.token.Symbol;
import app.signature.ClassKind;
import app.signature.MemberList;
import app.signature.NameSet;
import app.signature.TypeReference;
import builder.ClassInfo;
import cpp.settings.GeneratorSettings;
import cpp.settings.Indenter;
import app.util.Logger;
import app.syntax.ClassSpecifierNode;
import app.syntax.ArraySuffixNode;
import app.syntax.FunctionDefinitionNode;
import app.syntax.NamespaceNode;
import syntax.nodes.Node2;
import syntax.nodes.ParseException2;
import syntax.nodes.Parser;
import syntax.nodes.SyntaxNode;
import app.syntax.TemplateDeclarationNode;
import app.ast.Token;

public class DeclEditor {
    /**
     * For a typedef, returns the first token of the type-15 node found under the type-21 node,
     * when there is one. Otherwise returns the token after the first one. When that token is "{",
     * the name is instead looked for after the node's last token, and a ";" there means there is
     * no name, so null is returned.
     */
    private Token findNameToken(Node2 decl) {
        Token first = decl.getFirstToken();
        if ("typedef".equals(first.image)) {
            Node2 fta = decl.findNode(21);
            Node2 decl2 = fta.findNode(15);
            if (decl2 != null) {
                return decl2.getFirstToken();
            }
        }
        Token second = first.nextToken();
        if ("{".equals(second.image)) {
            // This is the token just past the end of the declaration node, not a token inside it.
            Token b = decl.getLastToken().next;
            if (!b.image.equals(";")) {
                return b;
            }
            return null;
        }
        return second;
    }

    /**
     * When the declaration starts with a type-14 child, the name is the token right after that
     * child; otherwise findNameToken decides.
     */
    private Token findIdentToken(Node2 decl) {
        Node2 fclassdcl = decl.findChild(14, 0);
        if (fclassdcl != null) {
            return fclassdcl.getLastToken().next;
        }
        return findNameToken(decl);
    }

    /**
     * Falls back to the literal "Unnamed" when no name token is found, so callers always get a
     * non-null string.
     */
    public String getName(Node2 decl) {
        Token tk = findIdentToken(decl);
        if (tk != null) {
            return tk.image;
        }
        return "Unnamed";
    }

    /**
     * Joins the type-14 child's text and the following token's image with no separator, so a child
     * whose text is "a::" before a token "B" gives "a::B".
     */
    public String getQualifiedName(Node2 decl) {
        Node2 fclassdcl = decl.findChild(14, 0);
        if (fclassdcl != null) {
            return fclassdcl.getText() + fclassdcl.getLastToken().next.image;
        }
        return getName(decl);
    }

    /**
     * Returns true only when a token image was actually changed; a missing name token or an
     * unchanged name both give false.
     */
    public boolean setName(Node2 decl, String newName) {
        Token tk = findIdentToken(decl);
        if (tk != null) {
            if (newName.equals(tk.image)) {
                return false;
            }
            tk.image = newName;
            return true;
        }
        return false;
    }

    /**
     * Looks for a type-24 node first and then a type-32 node, the same node types that getTypeKind
     * maps to the class-like kinds and to ENUM. The last token of the node found is renamed.
     */
    public boolean setSpecifierName(Node2 secSpec, String newName) {
        Node2 second = secSpec.findNode(24);
        if (second == null) {
            second = secSpec.findNode(32);
        }
        if (second != null) {
            Token tk = second.getLastToken();
            if (newName.equals(tk.image)) {
                return false;
            }
            tk.image = newName;
            return true;
        }
        return false;
    }

    public boolean setDeclaratorName(Node2 dor, String newName) {
        Token tk = findNameToken(dor);
        if (tk != null) {
            if (newName.equals(tk.image)) {
                return false;
            }
            tk.image = newName;
            return true;
        }
        return false;
    }

    /**
     * Returns its argument unchanged.
     */
    public Node2 unwrap(Node2 node) {
        return node;
    }

    /**
     * Gives only the first token's image, not the whole leading text.
     */
    public String getLeadingText(Node2 node) {
        Token first = node.getFirstToken();
        return first.image;
    }

    public String getComment(Node2 node) {
        return DeclTools.getFullName(node);
    }

    public void setComment(Node2 node, String txt, String prefix) {
        DeclTools.setName(node, txt, prefix);
    }

    /**
     * Node type 24 is told apart by its first token: "struct" and "union" give their own kinds,
     * and any other token gives CLASS. Every node type not listed also gives CLASS.
     */
    public ClassKind getTypeKind(Node2 node) {
        if (node.getNodeType() == 24) {
            String first = node.getFirstToken().image;
            if ("struct".equals(first))
                return ClassKind.STRUCT;
            if ("union".equals(first))
                return ClassKind.UNION;
            return ClassKind.CLASS;
        }
        else if (node.getNodeType() == 32) {
            return ClassKind.ENUM;
        }
        else if (node.getNodeType() == 9) {
            return ClassKind.TYPEDEF;
        }
        else {
            return ClassKind.CLASS;
        }
    }

    /**
     * Walks up the ancestors and prepends each enclosing namespace's name, taken from the token
     * after the namespace's first token, so nesting a inside b... gives the outermost name first.
     * For example, namespace a containing namespace b gives "a.b". Returns null when no namespace
     * encloses the node.
     */
    public String getScopeName(Node2 node) {
        SyntaxNode p = node.getParent();
        StringBuffer sb = new StringBuffer();
        while (p != null) {
            // Anything nested in a ClassSpecifierNode or FunctionDefinitionNode has no namespace scope, even
            // if namespaces enclose it further out.
            if (p instanceof ClassSpecifierNode || p instanceof FunctionDefinitionNode) {
                return null;
            }
            else if (p instanceof NamespaceNode) {
                NamespaceNode nns = (NamespaceNode) p;
                String nm = nns.getFirstToken().next.image;
                if (sb.length() > 0) {
                    sb.insert(0, ".");
                }
                sb.insert(0, nm);
            }
            p = p.getParent();
        }
        if (sb.length() == 0) {
            return null;
        }
        return sb.toString();
    }

    /**
     * Builds the declared type from the specifier child (type 11). One or two type-20 children
     * give their first-token images joined by a space, so "a" and "b" give "a b"; any further
     * type-20 children are ignored. Otherwise the type-17 child is read, either with template
     * arguments or as plain text. Returns null when neither kind of child exists.
     */
    public TypeReference getType(Node2 decl, ClassInfo contextClass, RenameContext refactorings, Context context) {
        TypeReference retval = null;
        Node2 dclspc = decl.findChild(11, 0);
        Node2 first = dclspc.findChild(20, 0);
        if (first != null) {
            Node2 second = dclspc.findChild(20, 1);
            if (second == null) {
                retval = new TypeReference(first.getFirstToken().image);
            }
            else {
                retval = new TypeReference(first.getFirstToken().image + " " + second.getFirstToken().image);
            }
        }
        else {
            Node2 typedecl = dclspc.findChild(17, 0);
            if (typedecl != null) {
                // A type-64 node means the type has arguments. Each child of that node becomes one
                // type argument.
                Node2 elps = typedecl.findNode(64);
                if (elps != null) {
                    StringBuffer prefix = new StringBuffer();
                    Token tk = typedecl.getFirstToken();
                    // Copies tokens up to the first token of kind 40, putting each token's
                    // TreeWriter.textOf text in front of its image except for the first token, so
                    // the spacing inside the prefix is kept.
                    while (tk.kind != 40) {
                        if (tk != typedecl.getFirstToken())
                            prefix.append(TreeWriter.textOf(tk));
                        prefix.append(tk.image);
                        tk = tk.nextToken();
                    }
                    retval = new TypeReference(prefix.toString().trim().replaceAll("::", "."));
                    for (int i = 0, n = elps.getChildCount(); i < n; i++) {
                        Node2 vd = elps.getChild(i);
                        // An argument with a type-57 child is recorded with a name from that
                        // child's type-11 node and a size from its type-58 node; any other
                        // argument uses its whole text.
                        Node2 vd2 = vd.findChild(57, 0);
                        if (vd2 != null) {
                            String nm = vd2.findChild(11, 0).getText().trim().replace("::", ".");
                            String sz = vd2.findChild(58, 0).getText().trim();
                            retval.addTypeArgument(new TypeReference(nm, nm, sz));
                        }
                        else {
                            retval.addTypeArgument(new TypeReference(vd.getText().trim().replaceAll("::", ".")));
                        }
                    }
                }
                else {
                    String name = typedecl.getText().trim().replaceAll("::", ".");
                    // When a rename context is given, a symbol found for the text replaces it with
                    // the symbol's current name.
                    Symbol sym2 = (refactorings == null ? null : refactorings.lookup(name, context));
                    retval = new TypeReference(sym2 == null ? name : sym2.getName());
                }
            }
        }
        if (retval != null) {
            // Collect pointer markers and array dimensions of the declarator.
            String suffix = null;
            // Each nested type-37 level that holds a type-35 node adds one "*". The text of a
            // type-39 node under the innermost level is then appended, so two levels and a node
            // text of "[4]" give "**[4]".
            Node2 ptr = decl.findNode(37);
            Node2 star = ptr.findNode(35);
            while (star != null) {
                if (suffix == null) {
                    suffix = "*";
                }
                else {
                    suffix = suffix + "*";
                }
                Node2 inner = ptr.findNode(37);
                if (inner != null) {
                    ptr = inner;
                    star = ptr.findNode(35);
                }
                else {
                    star = null;
                }
            }
            Node2 dims = ptr.findNode(39);
            if (dims != null) {
                if (suffix == null) {
                    suffix = dims.getText();
                }
                else {
                    suffix = suffix + dims.getText();
                }
            }
            // The suffix stays null when there are no pointer levels and no array node.
            retval.setModifiers(suffix);
        }
        return retval;
    }

    /**
     * Reads each type-26 child of the type-25 clause as one TypeReference. The tokens in front of
     * the type name become its modifiers, so a plain entry "public virtual Foo" gives type "Foo"
     * with the modifiers "public virtual". setParameters writes the same shape back.
     */
    public MemberList getParameters(Node2 decl, RenameContext refactorings, Context context) {
        MemberList mvds = new MemberList();
        Node2 flp = decl.findChild(25, 0);
        if (flp != null) {
            for (Iterator it = flp.childrenOfKind(26); it.hasNext(); ) {
                Node2 pd = (Node2) it.next();
                TypeReference pr;
                Node2 dpt = pd.findChild(64, 0);
                List lst = new ArrayList();
                Token pm;
                // With a type-64 argument node, the type-name token is taken two tokens before the
                // argument node's first token, skipping the one token that opens the arguments.
                // Each argument's text becomes a type argument.
                if (dpt != null) {
                    Token last = dpt.getFirstToken();
                    pm = last.previousToken().previousToken();
                    for (int i = 0, n = dpt.getChildCount(); i < n; i++) {
                        Node2 at = dpt.getChild(i);
                        lst.add(at.getText().trim());
                    }
                }
                else {
                    pm = pd.getLastToken();
                }
                String typeText = pm.image;
                // A type-14 qualifier child is prepended with "::" turned into ".", and the
                // type-name token moves back to the qualifier's first token, so the prefix loop
                // stops before the qualifier.
                Node2 ns = pd.findChild(14, 0);
                if (ns != null) {
                    typeText = ns.getText().trim().replaceAll("::", ".") + typeText;
                    pm = ns.getFirstToken();
                }
                if (refactorings != null) {
                    Symbol sym2 = refactorings.lookup(typeText, context);
                    if (sym2 != null) {
                        typeText = sym2.getName();
                    }
                }
                pr = new TypeReference(typeText);
                if (!lst.isEmpty()) {
                    for (Iterator i = lst.iterator(); i.hasNext(); ) {
                        String par = (String) i.next();
                        TypeReference ptr = new TypeReference(par);
                        pr.addTypeArgument(ptr);
                    }
                }
                // Tokens before the type name form the prefix.
                String prefix = null;
                Token first = pd.getFirstToken();
                while (first != pm) {
                    if (prefix == null) {
                        prefix = first.image;
                    }
                    else {
                        prefix = prefix + " " + first.image;
                    }
                    first = first.next;
                }
                pr.setModifiers(prefix);
                mvds.add(pr);
            }
        }
        return mvds;
    }

    /**
     * Replaces, adds or removes the template header in front of the nearest type-9 ancestor. An
     * existing header is a type-60 node at the sibling index just before that ancestor. An empty
     * NameSet removes the header; otherwise new header text is generated, parsed and inserted
     * before the ancestor.
     */
    public void setBody(Node2 entity, NameSet body) {
        Node2 tpl = null;
        Node2 dcl = null;
        int index = 0;
        Node2 scpn = (Node2) entity.getParent();
        while (scpn != null) {
            if (scpn.getNodeType() == 9) {
                break;
            }
            scpn = (Node2) scpn.getParent();
        }
        if (scpn != null && scpn.getNodeType() == 9) {
            dcl = (Node2) scpn.getParent();
            if (dcl != null) {
                index = dcl.indexOf(scpn);
                if (index > 0) {
                    Node2 tmp = dcl.getChild(index - 1);
                    if (tmp.getNodeType() == 60) {
                        tpl = tmp;
                    }
                }
            }
        }
        if (body.isEmpty()) {
            if (tpl != null) {
                // The removed header's leading special tokens are moved onto the token after it,
                // so whitespace and comments before the header are not lost.
                tpl.getLastToken().nextToken().specialToken = tpl.getFirstToken().specialToken;
                TreeEditor.getInstance().detachNode(tpl);
            }
            return;
        }
        // Only reached with a non-empty body; without a parent for the ancestor there is nowhere
        // to insert.
        if (dcl == null) {
            return;
        }
        CppCodeGenerator gen = new CppCodeGenerator(new Indenter());
        String bdtx = gen.formatTemplateParams(body, true, true);
        try {
            Parser parser = new Parser(new StringReader(bdtx));
            // Parsing happens before the tree is touched, so a ParseException2 leaves the tree as
            // it was and is only logged.
            TemplateDeclarationNode root = parser.parseTemplateHeader();
            if (tpl != null) {
                root.getFirstToken().specialToken = tpl.getFirstToken().specialToken;
                TreeEditor.getInstance().detachNode(tpl);
                // Detaching the old header moves the ancestor down one place. For example, with
                // the header at 2 and the ancestor at 3, index becomes 2, and the new header goes
                // back to position 2, right before the ancestor.
                index--;
            }
            else {
                // A freshly added header gets a line separator as its leading special token.
                root.getFirstToken().specialToken = CommentEditor.getInstance().createNode(GeneratorSettings.LINE_SEPARATOR);
            }
            TreeEditor.getInstance().insertChildLinked(dcl, scpn.getFirstToken(), root, index, tpl == null);
            // When the header becomes the parent's first child, the parent's first-token bound,
            // and those of ancestors that shared it, must move to the header's first token.
            if (index == 0) {
                TreeEditor.getInstance().propagateFirstToken(dcl, dcl.getFirstToken(), root.getFirstToken());
            }
        }
        catch (ParseException2 dt1) {
            Logger.logException(dt1);
        }
    }

    /**
     * Writes the type into the declaration. Array groups in the modifiers are split off and later
     * placed after the declarator. Everything else, rendered with "." turned back into "::",
     * becomes the image of one type token.
     */
    public void setDeclaredType(Node2 decl, TypeReference type) {
        String ds = "", ts = "";
        if (type.getModifiers() != null && type.getModifiers().length() > 0) {
            ts = type.getModifiers();
            // Move array dimensions out of the modifiers.
            int index = ts.indexOf("[");
            // Moves each bracketed group to ds, so "*[3][4]" leaves ts as "*" and ds as "[3][4]".
            // A "[" with no "]" after it stops the loop and stays in ts.
            while (index >= 0) {
                int ix2 = ts.indexOf("]", index + 1);
                if (ix2 > index) {
                    ds = ds + ts.substring(index, ix2 + 1);
                    ts = ts.substring(0, index) + ts.substring(ix2 + 1);
                    index = ts.indexOf("[");
                }
                else {
                    break;
                }
            }
            TypeReference temp = TypeReference.copyOf(type);
            temp.setModifiers(ts);
            ts = temp.toTypeString().replaceAll("\\.", "::");
        }
        else {
            ts = type.toTypeString().replaceAll("\\.", "::");
        }
        Node2 dclspc = decl.findChild(11, 0);
        Node2 first = dclspc.findChild(20, 0);
        // Built-in style types keep only the first type-20 child, whose token gets the whole type
        // string.
        if (first != null) {
            Node2 second = dclspc.findChild(20, 1);
            if (second != null) {
                TreeEditor.getInstance().detachNode(second);
            }
            first.getFirstToken().image = ts;
        }
        else {
            Node2 typedecl = dclspc.findChild(17, 0);
            if (typedecl != null) {
                // The type-17 node is cut down to its first token. The chain is linked from that
                // token straight to the token after the node's old end, and the node's last bound,
                // and any ancestor's bound that matched it, moves to that first token.
                typedecl.getFirstToken().image = ts;
                typedecl.clearChildren();
                if (typedecl.getFirstToken() != typedecl.getLastToken()) {
                    CommentEditor cem = CommentEditor.getInstance();
                    cem.linkNodesWithSwap(typedecl.getFirstToken(), typedecl.getLastToken().nextToken(), false);
                    TreeEditor.getInstance().propagateLastToken(typedecl, typedecl.getLastToken(), typedecl.getFirstToken());
                }
            }
        }
        tidyDeclarator(decl);
        // Any existing type-39 array node is removed before the new one is added, so dimensions
        // are not doubled.
        Node2 onr = decl.findNode(39);
        if (onr != null) {
            TreeEditor.getInstance().detachNode(onr);
        }
        if (ds.length() > 0) {
            // The dimensions become one token in a new type-39 node. The node is linked after the
            // last token of the type-15 node and appended as the last child of that node's parent.
            Token tnd = CommentEditor.getInstance().createNode(ds);
            ArraySuffixNode anr = new ArraySuffixNode(39);
            anr.setFirstToken(tnd);
            anr.setLastToken(tnd);
            Node2 dor = decl.findNode(15);
            TreeEditor.getInstance().insertNodeBefore((Node2) dor.getParent(), dor.getLastToken(), anr);
        }
    }

    /**
     * Starting at the type-37 child of the type-22 node, follows levels whose first child is type
     * 35 and whose second child is type 37; these are the levels getType reads as "*". It then
     * puts the innermost level in place of the outer one. If a level has no type-37 second child,
     * nothing is changed.
     */
    private void tidyDeclarator(Node2 decl) {
        Node2 dof = decl.findNode(22);
        Node2 ddl = dof.findChild(37, 0);
        if (ddl == null) {
            return;
        }
        Node2 dnm = ddl;
        for (; ; ) {
            Node2 second = dnm.getChild(0);
            if (second.getNodeType() == 35) {
                if (dnm.getChildCount() <= 1) {
                    return;
                }
                Node2 third = dnm.getChild(1);
                if (third.getNodeType() != 37) {
                    return;
                }
                dnm = third;
            }
            else {
                break;
            }
        }
        if (dnm == ddl) { // no change
            return;
        }
        TreeEditor.getInstance().replaceChildNode(dof, ddl, dnm);
    }

    /**
     * Always removes the current type-25 clause. For a non-empty list it builds text such as " :
     * public a::B, C" for items "a.B" with the modifiers "public" and "C" with none, then parses
     * it with parseBaseClause.
     */
    public void setParameters(Node2 func, MemberList params) {
        Node2 flp = func.findChild(25, 0);
        if (flp != null) {
            TreeEditor.getInstance().detachNode(flp);
        }
        if (!params.isEmpty()) {
            StringBuffer paramText = new StringBuffer(" : ");
            TypeReference[] ptrs = params.getItems();
            for (int i = 0; i < ptrs.length; i++) {
                if (i > 0) {
                    paramText.append(", ");
                }
                if (ptrs[i].getModifiers() != null && ptrs[i].getModifiers().length() > 0) {
                    paramText.append(ptrs[i].getModifiers());
                    paramText.append(" ");
                    // A copy with empty modifiers is rendered, so the modifiers are written once,
                    // in front of the type.
                    TypeReference temp = TypeReference.copyOf(ptrs[i]);
                    temp.setModifiers("");
                    paramText.append(temp.toTypeString().replaceAll("\\.", "::"));
                }
                else {
                    paramText.append(ptrs[i].toTypeString().replaceAll("\\.", "::"));
                }
            }
            try {
                Parser parser = new Parser(new StringReader(paramText.toString()));
                Node2 root = parser.parseBaseClause(null);
                Token nameToken = findNameToken(func);
                Token nt2;
                // The new clause goes right after the name token, or after the first token when
                // there is no name, and becomes child 0.
                if (nameToken == null) {
                    nt2 = func.getFirstToken().nextToken();
                }
                else {
                    nt2 = nameToken.nextToken();
                }
                TreeEditor.getInstance().insertChild(func, nt2, root, 0);
            }
            catch (ParseException2 dt1) {
                Logger.logException(dt1);
            }
        }
    }

    /**
     * Delegates to DeclTools.setAccess.
     */
    public void setNote(Node2 node, String labelText, String noteText) {
        DeclTools.setAccess(node, labelText, noteText);
    }

    /**
     * Moves the declaration's top-level node into the dotted namespace path newScopeName, or to no
     * namespace when it is null or empty. Returns false when the scope is unchanged or the
     * namespace text does not parse; the parse happens before any tree change.
     */
    public boolean setNamespace(Node2 decl, String newScopeName, String indent) {
        String ns = getScopeName(decl);
        if (ns != null) {
            if (ns.equals(newScopeName)) {
                return false;
            }
        }
        else if (newScopeName == null) {
            return false;
        }
        Node2 root = (Node2) decl.getParent();
        // root is the nearest type-2 ancestor. npar is the first ancestor above it that is not
        // type 1, and inon is its child on the path, whose index becomes the insert position.
        while (root.getNodeType() != 2) {
            root = (Node2) root.getParent();
        }
        Node2 oldParent = (Node2) root.getParent();
        Node2 inon = root;
        Node2 npar = oldParent;
        while (npar.getNodeType() == 1) {
            inon = npar;
            npar = (Node2) npar.getParent();
        }
        int newIndex = npar.indexOf(inon);
        NamespaceNode nns = null;
        String[] toks = null;
        if (newScopeName != null && newScopeName.length() > 0) {
            try {
                StringBuffer buffer = new StringBuffer();
                // For "a.b" with indent "  " this builds nested openers "namespace a {" and "
                // namespace b {", then closers "  }" and "}", each ending in a line separator.
                toks = newScopeName.split("\\.");
                int cnt = toks.length;
                for (int i = 0; i < cnt; i++) {
                    for (int j = 0; j < i; j++) {
                        buffer.append(indent);
                    }
                    buffer.append("namespace ").append(toks[i]).append(" {").append(GeneratorSettings.LINE_SEPARATOR);
                }
                for (int i = cnt - 1; i >= 0; i--) {
                    for (int j = 0; j < i; j++) {
                        buffer.append(indent);
                    }
                    buffer.append("}").append(GeneratorSettings.LINE_SEPARATOR);
                }
                Parser parser = new Parser(new StringReader(buffer.toString()));
                nns = parser.parseNamespace();
            }
            catch (ParseException2 dt1) {
                Logger.logException(dt1);
                return false;
            }
        }
        TreeEditor.getInstance().detachNode(root);
        // Remove parents left empty.
        while (oldParent != null && oldParent.getChildCount() == 0) {
            if (oldParent.getNodeType() != 1) {
                break;
            }
            Node2 temp = oldParent;
            oldParent = (Node2) oldParent.getParent();
            TreeEditor.getInstance().detachNode(temp);
        }
        // The insert point is the first token of the child now at newIndex, or the token after
        // npar's last token when newIndex is past the end.
        Token cp = (npar.getChildCount() > newIndex) ? npar.getChild(newIndex).getFirstToken() : npar.getLastToken().nextToken();
        if (newScopeName == null || newScopeName.length() == 0) {
            adjustIndent(decl, indent, ns, 0);
            TreeEditor.getInstance().insertChild(npar, cp, root, newIndex);
            root.setParent(npar);
            // When npar spans one token, its last bound is moved to the end of the inserted code.
            if (npar.getFirstToken() == npar.getLastToken()) {
                TreeEditor.getInstance().propagateLastToken(npar, npar.getLastToken(), root.getLastToken());
            }
            return true;
        }
        // The innermost namespace is reached through first children, and its closing "}" token is
        // where the declaration is spliced in.
        NamespaceNode tm = nns;
        while (tm.getChildCount() > 0) {
            tm = (NamespaceNode) tm.getChild(0);
        }
        Token otk = tm.getFirstToken();
        while (!otk.image.equals("}")) {
            otk = otk.next;
        }
        adjustIndent(decl, indent, ns, toks.length);
        TreeEditor.getInstance().insertChild(npar, cp, nns, newIndex);
        nns.setParent(npar);
        if (npar.getFirstToken() == npar.getLastToken()) {
            TreeEditor.getInstance().propagateLastToken(npar, npar.getLastToken(), nns.getLastToken());
        }
        TreeEditor.getInstance().insertChildLinked(tm, otk, root, 0, false);
        root.setParent(tm);
        return true;
    }

    /**
     * Keeps only the part of the leading special-token chain from the nearest newline outward,
     * dropping the special tokens between that newline and the declaration. It adds a line
     * separator if none exists, inserts indent poolen times before that newline, then re-indents
     * the rest by the change in depth.
     */
    private void adjustIndent(Node2 decl, String indent, String oldScope, int poolen) {
        Token h = decl.getFirstToken();
        Token nline = h.specialToken;
        boolean found = false;
        for (Token tk = nline; tk != null; tk = tk.specialToken) {
            if (tk.image.equals("\r\n") || tk.image.equals("\n") || tk.image.equals("\r")) {
                h.specialToken = tk;
                tk.next = null;
                nline = tk;
                found = true;
                break;
            }
        }
        if (!found) {
            nline = CommentEditor.getInstance().createNode(GeneratorSettings.LINE_SEPARATOR);
            CommentEditor.getInstance().appendNode(h, nline);
        }
        for (int i = 0; i < poolen; i++) {
            CommentEditor.getInstance().insertTextBefore(nline, indent);
        }
        // Fix all indenting within the decl.

        Token rtk2 = h.next;
        Token end = decl.getLastToken();
        int pplen = 0;
        if (oldScope != null && oldScope.length() > 0) {
            String[] toks = oldScope.split("\\.");
            // The old depth is the number of dotted parts, so a move from "a.b" to "c" re-indents
            // by 1 - 2 = -1.
            pplen = toks.length;
        }
        CommentEditor cem = CommentEditor.getInstance();
        cem.indentRange(rtk2, end, indent, poolen - pplen);

    }

    /**
     * Delegates to DeclTools.parseTemplateParams.
     */
    public NameSet getBody(Node2 func) {
        return DeclTools.parseTemplateParams(func);
    }
}
