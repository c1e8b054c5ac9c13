/*
 * Reads and rewrites declaration syntax trees: it pulls out declarator names, full names, default
 * initializer text, modifier bit flags and a rebuilt TypeReference, and writes back names, types,
 * access and modifiers. Read methods walk children by numeric kind through findChild, nthChild and
 * childrenOfKind. Write methods overwrite token images directly and hand structural edits to the
 * TreeEditor and CommentEditor singletons, to DeclTools or to VariableEditor. buildDeclaration and
 * setDeclaration work as a pair: the first folds array bracket text into the reference's
 * qualifiers, and the second pulls bracket pairs back out of the qualifiers and re-adds them as a
 * new array-suffix node after the name.
 */
package app.refactor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dump.TreeWriter;
import app.token.Context;
import app.token.RenameContext;
import app.token.Symbol;
import syntax.nodes.Node2;
import app.ast.Token;
import app.syntax.ArraySuffixNode;
import app.signature.TypeReference;

public class DeclAccessor {

    /**
     * Returns the first-token image of the kind-15 child of each kind-30 child under the kind-29
     * child, in tree order. Entries with no kind-15 child are skipped, so this array can be
     * shorter than the one collectNodes returns. Reassigning the decl parameter affects only this
     * method.
     */
    public String[] collectNames(Node2 decl) {
        List list = new ArrayList();
        Iterator iter = decl.findChild(29).childrenOfKind(30);
        while (iter.hasNext()) {
            decl = ((Node2) iter.next()).findChild(15);
            if (decl != null)
                list.add(decl.firstToken().image);
        }
        return (String[]) list.toArray(new String[list.size()]);
    }

    /**
     * Returns every kind-30 child under the kind-29 child, including ones collectNames skips, so
     * the two arrays line up index by index only when every entry has a kind-15 child.
     */
    public Node2[] collectNodes(Node2 decl) {
        List list = new ArrayList();
        Iterator iter = decl.findChild(29).childrenOfKind(30);
        while (iter.hasNext())
            list.add(iter.next());
        return (Node2[]) list.toArray(new Node2[list.size()]);
    }

    public void setName(Node2 decl, String name) {
        // Only the first kind-30 child is renamed; when it has no kind-15 child, nothing changes.
        decl = decl.findChild(29).nthChild(30, 0).findChild(15);
        if (decl != null) {
            Token first = decl.firstToken();
            // The image is overwritten in place, so the token chain and the tree links around the
            // name stay as they were.
            first.image = name;
            // we may have to add a white space separator
            Token next = first.specialToken;
            // if there is no special token, or it is empty and has none of its own,
            // we have to recreate the space separator we lost
            if (next == null)
                CommentEditor.getInstance().appendText(first, " ");
            else if (next.image.length() == 0 && next.specialToken == null)
                CommentEditor.getInstance().appendText(first, " ");
        }
    }

    /**
     * The type source is taken from the first kind-11 child by trying, in order: kind 20 (one or
     * two words joined by a space), kind 17 (a name, with or without template arguments), then
     * kind 24 or kind 32 as plain text. If none of these is present, the result is null and no
     * qualifiers are read. For example, two kind-20 children with images "long" and "long" give
     * "long long".
     */
    public TypeReference buildDeclaration(Node2 decl, RenameContext context, Context dialog) {
        TypeReference ref = null;

        // we will rebuild the declaration independently of the old type structure
        Node2 spec = decl.nthChild(11, 0);
        Node2 part = spec.nthChild(20, 0);
        if (part != null) {
            Node2 decl2 = spec.nthChild(20, 1); // second word of a two-word type name
            if (decl2 == null)
                ref = new TypeReference(part.firstToken().image);
            else
                ref = new TypeReference(part.firstToken().image+" "+decl2.firstToken().image);
        } else {
            part = spec.nthChild(17, 0);
            if (part != null) {
                Node2 params = part.findChild(64); // template arguments
                if (params != null) {
                    StringBuffer buf = new StringBuffer();
                    Token token = part.firstToken(); // first token
                    // collect the name up to the template argument list
                    while (token.kind != 40) {
                        if (token != part.firstToken())
                            buf.append(TreeWriter.textOf(token));
                        buf.append(token.image);
                        token = token.nextToken();
                    }
                    ref = new TypeReference(buf.toString().trim().replaceAll("::", "."));
                    int n = params.childCount();
                    // Each template argument becomes a child reference: one with a kind-57 child
                    // is built from the type text (kind 11) and the name text (kind 58), and any
                    // other is built from its whole trimmed text.
                    for (int i = 0; i < n; i++) {
                        Node2 param = params.childAt(i);
                        Node2 param_decl = param.nthChild(57, 0); // a parameter declaration
                        if (param_decl != null) {
                            String param_type_name = param_decl.nthChild(11, 0).getText().trim().replace("::", ".");
                            String param_name = param_decl.nthChild(58, 0).getText().trim();
                            ref.addArgument(new TypeReference(param_type_name, param_type_name, param_name));
                        } else
                            ref.addArgument(new TypeReference(param.getText().trim().replaceAll("::", ".")));
                    }
                } else {
                    // we have a type name
                    String type_name = part.getText().trim().replaceAll("::", ".");
                    // With a RenameContext, the dotted name is looked up through the dialog and
                    // replaced by the symbol's qualified name; a null context or a failed lookup
                    // keeps the text as written.
                    if (context != null) {
                        Symbol symbol = context.lookup(type_name, dialog);
                        if (symbol != null)
                            type_name = symbol.getQualifiedName();
                    }
                    ref = new TypeReference(type_name);
                }
            } else {
                part = spec.nthChild(24, 0);
                if (part == null)
                    part = spec.nthChild(32, 0);
                if (part != null) {
                    ref = new TypeReference(part.getText().trim());
                }
            }
        }
        // Qualifiers are the images gathered by appendQualifiers from the kind-37 child, followed
        // by the full text of that child's own kind-39 suffix, joined with no separator and then
        // trimmed. For example, a "*" qualifier and a "[10]" suffix give "*[10]".
        if (ref != null) {
            decl = decl.findChild(37);
            StringBuffer buffer = new StringBuffer();
            appendQualifiers(decl, buffer);
            decl = decl.findChild(39); // array suffix
            if (decl != null)
                buffer.append(decl.getText());
            ref.setQualifiers(buffer.toString().trim());
        }

        return ref;
    }

    /**
     * Recurses through the chain of kind-37 children held at position 1. At each level whose first
     * child is kind 35, it appends that child's first-token image, and the walk goes on either
     * way. Two levels each led by "*" give "**".
     */
    private void appendQualifiers(Node2 decl, StringBuffer buffer) {
        Node2 qualifier = decl.childAt(0);
        if (qualifier.getKind() == 35)
            buffer.append(qualifier.firstToken().image);
        if (decl.childCount() > 1) {
            // check if we have another, nested declarator
            Node2 next_decl = decl.childAt(1);
            if (next_decl.getKind() == 37)
                appendQualifiers(next_decl, buffer);
        }
    }

    /**
     * Returns 1 as soon as any kind-10 child of the first kind-11 child starts with "mutable", and
     * 0 otherwise.
     */
    public byte isMutable(Node2 decl) {
        decl = decl.nthChild(11, 0);
        Iterator iter = decl.childrenOfKind(10);
        while (iter.hasNext())
            if ("mutable".equals(((Node2) iter.next()).firstToken().image))
                return 1;
        return 0;
    }

    /**
     * ORs in 1 for "const" and 0x10 for "volatile", so repeated keywords do not change the result.
     * These are the same bits applyModifierFlags tests in qualify_flags.
     */
    public int getQualifierFlags(Node2 decl) {
        int flags = 0;
        decl = decl.nthChild(11, 0);
        Iterator iter = decl.childrenOfKind(10);
        while (iter.hasNext()) {
            String s = ((Node2) iter.next()).firstToken().image;
            if ("const".equals(s))
                flags |= 1;
            else if ("volatile".equals(s))
                flags |= 0x10;
        }
        return flags;
    }

    /**
     * Works like collectNames, but each entry is the comment text CommentEditor holds for the
     * name's first token, read through DeclTools.getFullName.
     */
    public String[] collectFullNames(Node2 decl) {
        List list = new ArrayList();
        Iterator iter = decl.findChild(29).childrenOfKind(30);
        while (iter.hasNext()) {
            decl = ((Node2) iter.next()).findChild(15);
            if (decl != null)
                list.add(DeclTools.getFullName(decl));
        }
        return (String[]) list.toArray(new String[list.size()]);
    }

    public String getFullName(Node2 decl) {
        return DeclTools.getFullName(decl);
    }

    /**
     * Unlike setName, this does not touch the token image; DeclTools.setName rewrites the comment
     * text attached to the first token.
     */
    public void replaceName(Node2 decl, String old_name, String new_name) {
        DeclTools.setName(decl, old_name, new_name);
    }

    public void setDeclaration(Node2 decl, TypeReference reference) {
        String name;
        // see if we have an unbounded array, signaled by an extra pair of [] in the qualifiers
        String suffix = "";
        // Bracket pairs are cut out of the qualifiers from left to right and collected into
        // suffix. For example, "*[]" leaves "*" with suffix "[]", and "[3][4]" leaves "" with
        // suffix "[3][4]". A "[" with no later "]" ends the loop and stays in the qualifiers.
        if (reference.getQualifiers() != null && reference.getQualifiers().length() > 0) {
            // move the brackets out of the qualifiers
            name = reference.getQualifiers();
            int from = name.indexOf("[");
            while (from >= 0) {
                int end = name.indexOf("]", from + 1);
                if (end > from) {
                    suffix = suffix+name.substring(from, end + 1);
                    name = name.substring(0, from)+name.substring(end + 1);
                    from = name.indexOf("[");
                } else
                    break;
            }
            // re-inject the qualifiers after filtering
            reference = TypeReference.copy(reference);
            // The filtered qualifiers are set on the result of TypeReference.copy, not on the
            // reference that was passed in.
            reference.setQualifiers(name);
            name = reference.getFullName().replaceAll("\\.", "::");
        } else
            name = reference.getFullName().replaceAll("\\.", "::");
        // examine the existing structure - do not rely on new name
        Node2 spec = decl.nthChild(11, 0);
        // Which branch runs depends on the existing kind-11 structure, not on the new name: the
        // whole "::" name goes into the first token of either the built-in word or the kind-17
        // identifier.
        Node2 builtin = spec.nthChild(20, 0);
        if (builtin != null) {
            // if we have a second word, remove it (e.g. we changed from 'long long' to 'double')
            Node2 builtin2 = spec.nthChild(20, 1);
            if (builtin2 != null)
                TreeEditor.getInstance().detachNode(builtin2);
            // change first word's name
            builtin.firstToken().image = name;
        } else {
            Node2 id = spec.nthChild(17, 0);
            if (id != null) {
                // assign name to first token
                id.firstToken().image = name;
                id.normalize();
                // When the identifier still spans more than one token, CommentEditor links the
                // first token to the token after the last one, and propagateLastToken records the
                // first token as the node's last, so the new name sits in a single token.
                if (id.firstToken() != id.lastToken()) {
                    CommentEditor.getInstance().linkNodesWithSwap(id.firstToken(), id.lastToken().nextToken(), false);
                    TreeEditor.getInstance().propagateLastToken(id, id.lastToken(), id.firstToken());
                }
            }
        }
        hoistSpecifiers(decl);
        // next see if there is a leftover array suffix from previous declaration
        Node2 declarator = decl.findChild(30);
        // A kind-39 suffix left on the first kind-30 child from the old type is detached, so old
        // brackets do not add to the new suffix.
        Node2 init = declarator.findChild(39);
        if (init != null)
            TreeEditor.getInstance().detachNode(init);
        // finally deal with potential unbounded array specification
        if (suffix.length() > 0) {
            // we have to add the array after the name of the variable
            // main node, and matching token
            Token valueToken = CommentEditor.getInstance().createNode(suffix);
            // The new suffix node holds one token whose image is the whole bracket text, such as
            // "[3][4]".
            ArraySuffixNode node = new ArraySuffixNode(39);
            node.setFirstToken(valueToken);
            node.setLastToken(valueToken);
            Node2 id = declarator.findChild(15);
            // insert before the last token of the name
            TreeEditor.getInstance().insertNodeBefore((Node2) id.getParent(), id.lastToken(), node);
        }
    }

    /**
     * Starts from the first kind-37 child of the first kind-30 child and descends through nested
     * kind-37 children while each level's first child is kind 35. If it reaches a level that does
     * not start with kind 35, that level replaces the original child, which drops the kind-35
     * levels above it. If a kind-35 level has no kind-37 second child, nothing changes.
     */
    private void hoistSpecifiers(Node2 decl) {
        Node2 initial = decl.findChild(30);
        Node2 hoist_into = initial.nthChild(37, 0);
        if (hoist_into != null) {
            // see if the declarator refers to a nested declarator
            // in order to collapse the hierarchy
            Node2 hoist_decl = hoist_into;
            while (hoist_decl.childAt(0).getKind() == 35) {
                if (hoist_decl.childCount() > 1) {
                    Node2 next_alt_decl = hoist_decl.childAt(1);
                    if (next_alt_decl.getKind() == 37)
                        hoist_decl = next_alt_decl;
                    else
                        return;
                } else
                    return;
            }
            if (hoist_decl != hoist_into)
                TreeEditor.getInstance().replaceChildNode(initial, hoist_into, hoist_decl);
        }
    }

    public void setAccess(Node2 decl, String access, String type) {
        DeclTools.setAccess(decl, access, type);
    }

    /**
     * Returns 2 if any kind-10 specifier is "static"; applyModifierFlags reads this same bit in
     * static_flags.
     */
    public int getStaticFlags(Node2 decl) {
        decl = decl.nthChild(11, 0);
        int flags = 0;
        Iterator iter = decl.childrenOfKind(10);
        while (iter.hasNext())
            if ("static".equals(((Node2) iter.next()).firstToken().image))
                flags |= 2;
        return flags;
    }

    public void applyModifierFlags(Node2 decl, int static_flags, int qualify_flags) {
        DeclTools.applyModifierFlags(decl, static_flags, qualify_flags);
    }

    /**
     * Gives one entry per kind-30 child under the kind-29 child, in order. An entry is the trimmed
     * text of the next sibling when that sibling is kind 81, and null otherwise. Children of kinds
     * [30, 81, 30] therefore give [initializer text, null].
     */
    public String[] getDefaultValues(Node2 decl) {
        List list = new ArrayList();
        decl = decl.findChild(29);
        int n = decl.childCount();
        for (int i = 0; i < n; i++)
            if (decl.childAt(i).getKind() == 30) {
                Node2 init = null;
                // an initializer may follow the declarator
                if (i + 1 < n) {
                    Node2 maybe_init = decl.childAt(i+1);
                    if (maybe_init.getKind() == 81)
                        init = maybe_init;
                }
                if (init != null)
                    list.add(init.getText().trim());
                else
                    list.add(null);
            }
        return (String[]) list.toArray(new String[list.size()]);
    }

    public void setScopeName(Node2 decl, String scopename) {
        // Only the kind-29 child is handed to a new VariableEditor, which gets scopename as the
        // initializer to set.
        decl = decl.findChild(29);
        VariableEditor processor = new VariableEditor();
        processor.setInitializer(decl, scopename);
    }

}
