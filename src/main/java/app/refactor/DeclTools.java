/*
 * Static helpers that edit a declaration tree in place. They read and set a full name kept as
 * CommentEditor comment text, place access-specifier blocks around a member, and bring its
 * keywords and trailing "= 0" in line with requested bit flags. They also turn a template
 * parameter list into a NameSet of TemplateArg entries. Edits go through the TreeEditor and
 * CommentEditor singletons, and new keyword nodes are made by running Parser on the keyword text.
 * applyModifierFlags works in phases: it clears the flags that are already satisfied and lists
 * unwanted nodes, removes those nodes, inserts what is left, then adjusts "= 0".
 */
package app.refactor;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.Logger;
import app.dump.TreeWriter;
import app.syntax.AccessSpecifierNode;
import app.syntax.QualifierNode;
import syntax.nodes.Node2;
import syntax.nodes.ParseException2;
import syntax.nodes.Parser;
import app.syntax.DeclSpecifierNode;
import app.ast.Token;
import app.signature.NameSet;
import app.signature.TemplateArg;
import app.signature.TypeReference;
import v.cppcodesync.Flags;

public class DeclTools {

    /**
     * The full name is the comment text CommentEditor attaches to the first token, not the token
     * images.
     */
    public static String getFullName(Node2 decl) {
        return CommentEditor.getInstance().getCommentText(decl.firstToken());
    }

    public static void setName(Node2 decl, String oldname, String newname) {
        CommentEditor.getInstance().setComment(decl.firstToken(), oldname, newname);
    }

    /**
     * "Unspecified" in any letter case and "package" both become "private". Position is counted
     * among the parent's kind-28 children (i of n), while initpos counts among all children. An
     * access block is taken to be a kind-28 sibling whose first child is kind 27.
     */
    public static void setAccess(Node2 decl, String access, String default_access) {
        if (access.equalsIgnoreCase("Unspecified") || access.equals("package"))
            access = "private";
        // determine if the access is necessary given there is already a scope before the declaration
        Node2 decl_members = (Node2) decl.getParent();
        int n = decl_members.countChildren(28);
        int i = decl_members.indexOfKind(decl, 28);
        // see what the initial index of the declaration is
        int initpos = decl_members.indexOf(decl);
        boolean insert_before = true;
        // When the previous kind-28 sibling is already an access block, its keyword is rewritten
        // instead of adding another block.
        if (i > 0) {
            Node2 before_sibling = decl_members.nthChild(28, i - 1);
            if (before_sibling.childCount() > 0) {
                if (before_sibling.childAt(0).getKind() == 27)
                    insert_before = false;
            }
        }
        boolean insert_after = true; // we will insert a new specifier after this one if true
        // A block restoring the access that was in effect is added after the declaration only when
        // a next kind-28 sibling exists and is not itself an access block, so the members that
        // follow keep their access.
        if (i < n - 1) {
            Node2 after_sibling = decl_members.nthChild(28, i + 1);
            if (after_sibling.childCount() > 0) {
                if (after_sibling.childAt(0).getKind() == 27)
                    insert_after = false;
            }
        } else
            insert_after = false; // this is the last declaration
        // find the access currently in effect
        String current_access = null;
        // Scans backward for the nearest access block. When there is none, current_access stays
        // null, so the requested access is always written.
        int while_counter = i - 1;
        while (while_counter >= 0) {
            Node2 prev_sibling = decl_members.nthChild(28, while_counter);
            if (prev_sibling.childCount() > 0 && prev_sibling.childAt(0).getKind() == 27) {
                current_access = prev_sibling.firstToken().image;
                break;
            }
            while_counter--;
        }
        // For example, asking for "public" when the nearest earlier block reads "public" returns
        // with no change.
        if (access.equals(current_access))
            // no need to add a redundant access
            return;
        // add the requested access
        if (insert_before) {
            AccessSpecifierNode access_decl = CppCodeGenerator.parseSnippet(access, default_access);
            // The first member gets the block before the token preceding it; any other gets it
            // after the last token of the previous kind-28 sibling.
            if (i == 0)
                TreeEditor.getInstance().insertNodeAtIndex(decl_members, decl.firstToken().previousToken(), access_decl, initpos);
            else {
                Node2 access_decl_main = decl_members.nthChild(28, i - 1);
                TreeEditor.getInstance().insertNodeAtIndex(decl_members, access_decl_main.lastToken(), access_decl, initpos);
            }
            // move one to the right since declaration is shifted by one
            initpos++;
        } else
            // replace the previous access keyword
            decl_members.nthChild(28, i - 1).firstToken().image = access;
        if (insert_after) {
            AccessSpecifierNode access_decl = CppCodeGenerator.parseSnippet(current_access, default_access);
            // initpos + 1 puts the restoring block right after the declaration, which has already
            // moved right by one if a block was inserted before it.
            TreeEditor.getInstance().insertNodeAtIndex(decl_members, decl.lastToken(), access_decl, initpos + 1);
        }
    }

    /**
     * In static_flags, bit 2 asks for "static" and bit 1 for "virtual" with a trailing "= 0". In
     * qualify_flags, bits 1, 2, 4, 8 and 16 ask for const, virtual, friend, inline and volatile.
     */
    public static void applyModifierFlags(Node2 decl, int static_flags, int qualify_flags) {
        // a function's declarator holds its parameter clause
        boolean routine = decl.childAt(0) != null && decl.childAt(0).findChild(Parser.PARAMETER_CLAUSE) != null;
        Node2 decl_spec = decl.findChild(11);
        Iterator iter = decl_spec.childrenOfKind(10);
        List list = new ArrayList();
        // from the 'required' flags (static_flags and qualify_flags) we will remove those already present,
        // and build a list of those we must remove
        boolean propagate = false;
        boolean had_virtual = false;
        // A keyword whose bit is not requested goes on the removal list; a requested one clears
        // its bit, so afterwards the flags hold only keywords still to add. Repeats are handled
        // too: with "static static" and bit 2 requested, the first clears the bit and the second
        // is removed.
        while (iter.hasNext()) {
            Node2 decl2 = (Node2) iter.next();
            String decl_text = decl2.firstToken().image;
            if ("static".equals(decl_text)) {
                if ((static_flags & 2) == 0)
                    list.add(decl2);
                else
                    static_flags &= ~2;
            } else if ("virtual".equals(decl_text)) {
                // had_virtual ends up true whenever "virtual" was present and static_flags bit 1
                // was not requested, whether the keyword is removed or kept. propagate is set when
                // it is kept because of bit 1.
                if (!Flags.isSet(qualify_flags, 2) && (static_flags & 1) == 0) {
                    list.add(decl2);
                    had_virtual = true;
                } else {
                    // virtual is already present, no need to add it
                    qualify_flags &= ~2;
                    if ((static_flags & 1) > 0) {
                        static_flags &= ~1;
                        propagate = true;
                    } else
                        had_virtual = true;
                }
            } else if ("const".equals(decl_text) && !routine) {
                // only consider const for non-function declarations
                if (!Flags.isSet(qualify_flags, 1))
                    list.add(decl2);
                else
                    qualify_flags &= ~1;
            } else if ("volatile".equals(decl_text)) {
                if (!Flags.isSet(qualify_flags, 16))
                    list.add(decl2);
                else
                    qualify_flags &= ~16;
            } else if ("friend".equals(decl_text)) {
                if (!Flags.isSet(qualify_flags, 4))
                    list.add(decl2);
                else
                    qualify_flags &= ~4;
            } else if ("inline".equals(decl_text)) {
                if (!Flags.isSet(qualify_flags, 8)) {
                    list.add(decl2);
                } else {
                    qualify_flags &= ~8;
                }
            }
        } // have identified modifiers to add and modifiers to remove
        // For a function, const sits among the kind-18 children of the parameter list that
        // findParams finds, and it gets the same keep-or-remove check.
        if (routine) {
            Node2 params = findParams(decl);
            // see if any of the qualifiers is const
            Iterator param_iter = params.childrenOfKind(18);
            while (param_iter.hasNext()) {
                Node2 const_q = (Node2) param_iter.next();
                if ("const".equals(const_q.firstToken().image)) {
                    if (!Flags.isSet(qualify_flags, 1))
                        list.add(const_q);
                    else
                        qualify_flags &= ~1;
                }
            }
        }
        // proceed to remove any modifier not required
        iter = list.iterator();
        // Each unwanted node is passed to CommentEditor.swapNext with the token after it while it
        // is still linked, and only then detached.
        while (iter.hasNext()) {
            Node2 decl2 = (Node2) iter.next();
            CommentEditor.getInstance().swapNext(decl2.firstToken(), decl2.lastToken().nextToken());
            TreeEditor.getInstance().detachNode(decl2);
        }
        // see if we have any modifiers to add - if yes, start looking (backward) for last modifier
        if (static_flags > 0 || qualify_flags > 0) {
            // pos is one past the last kind-10 child, or 0 if there is none. Every insertKeyword
            // call uses this same pos, so a keyword inserted later lands at that index ahead of
            // the ones inserted earlier.
            int pos = 0;
            int cnt = decl_spec.childCount() - 1;
            while (cnt >= 0) {
                Node2 decl2 = decl_spec.childAt(cnt);
                if (decl2.getKind() == 10) {
                    pos = cnt + 1;
                    break;
                }
                cnt--;
            }
            // position is right after last storage specifier
            if ((static_flags & 2) > 0)
                insertKeyword(decl_spec, pos, "static");
            if ((static_flags & 1) > 0 || Flags.isSet(qualify_flags, 2)) {
                insertKeyword(decl_spec, pos, "virtual");
                if ((static_flags & 1) > 0)
                    propagate = true;
            }
            if (Flags.isSet(qualify_flags, 1))
                if (routine) {
                    Node2 params = findParams(decl);
                    QualifierNode const_decl = new QualifierNode(18);
                    Token const_decl_token = CommentEditor.getInstance().createNode("const");
                    const_decl_token.specialToken = CommentEditor.getInstance().createNode(" ");
                    const_decl.setFirstToken(const_decl_token);
                    const_decl.setLastToken(const_decl_token);
                    TreeEditor.getInstance().appendNode(params, const_decl);
                } else
                    insertKeyword(decl_spec, pos, "const");
            if (Flags.isSet(qualify_flags, 16))
                insertKeyword(decl_spec, pos, "volatile");
            if (Flags.isSet(qualify_flags, 4))
                insertKeyword(decl_spec, pos, "friend");
            if (Flags.isSet(qualify_flags, 8))
                insertKeyword(decl_spec, pos, "inline");
        }
        // remove or add a trailing '= 0'
        if (had_virtual || propagate) {
            Node2 params = decl.findChild(43);
            if (params != null) {
                if (had_virtual) {
                    Token add_after = params.lastToken();
                    if (add_after.image.equals("0") && add_after.previousToken().image.equals("=")) {
                        TreeEditor.getInstance().unlinkToken(params, add_after);
                        TreeEditor.getInstance().unlinkToken(params, params.lastToken());
                    }
                } else if (propagate) {
                    Token add_after = params.lastToken();
                    if (!add_after.image.equals("0") || !add_after.previousToken().image.equals("=")) {
                        Token equal = CommentEditor.getInstance().createNodePair("=", " ");
                        Token zero = CommentEditor.getInstance().createNodePair("0", " ");
                        TreeEditor.getInstance().replaceLastToken(params, params.lastToken(), equal);
                        TreeEditor.getInstance().replaceLastToken(params, params.lastToken(), zero);
                    }
                }
            }
        }
    }

    /** The function's parameter list, from its declarator or one declarator level deeper, or null. */
    private static Node2 findParams(Node2 decl) {
        Node2 fn_decl = decl.childAt(0);
        Node2 nested = fn_decl.nthChild(42, 0);
        // When the kind-42 child holds no kind-43 child directly, the search goes only one kind-42
        // level deeper before giving up with null.
        Node2 params = nested.nthChild(43, 0);
        if (params == null) {
            // look one level deeper
            Node2 alt_pars = nested.nthChild(42, 0);
            if (alt_pars != null)
                params = alt_pars.nthChild(43, 0);
        }
        return params;
    }

    private static void insertKeyword(Node2 decl_specifier, int pos, String keyword) {
        // The keyword is parsed as declaration specifiers and the first resulting child is used.
        // At pos 0 it is anchored to the list's first token; otherwise it goes before the first
        // token of the child now at pos. A parse failure is logged and nothing is inserted.
        try {
            Parser parser = new Parser(new StringReader(keyword));
            DeclSpecifierNode decl = ((DeclSpecifierNode) parser.parseDeclSpecifiers().childAt(0));
            // add a space after the keyword
            decl.firstToken().specialToken = CommentEditor.getInstance().createNode(" ");
            if (pos == 0)
                TreeEditor.getInstance().insertChild(decl_specifier, decl_specifier.firstToken(), decl, pos);
            else
                TreeEditor.getInstance().insertChild(decl_specifier, decl_specifier.childAt(pos).firstToken(), decl, pos);
        } catch (ParseException2 exception) {
            Logger.error(exception);
        }
    }

    public static NameSet parseTemplateParams(Node2 template_param_list) {
        // A null list gives an empty NameSet. Otherwise each kind-62 child of the first kind-61
        // child is read in order.
        if (template_param_list == null)
            return new NameSet();
        NameSet params = new NameSet();
        Iterator iter = template_param_list.nthChild(61, 0).childrenOfKind(62);
        while (iter.hasNext()) {
            Node2 decl = (Node2) iter.next();
            // see if we have a parameter declaration (e.g. int N) or a type parameter
            Node2 param_decl = decl.nthChild(55, 0);
            // A kind-55 entry without a kind-37 child is skipped. Otherwise its name is the
            // trimmed kind-37 text, its default is the kind-79 text if present, and its type is
            // the kind-11 text.
            if (param_decl != null) {
                Node2 param_decr = param_decl.nthChild(37, 0);
                if (param_decr != null) {
                    Node2 default_value = param_decl.nthChild(79, 0);
                    TemplateArg param;
                    String arg_name = param_decr.getText().trim();
                    if (default_value != null)
                        param = new TemplateArg(arg_name, default_value.getText().trim());
                    else
                        param = new TemplateArg(arg_name);
                    // we get the type
                    Node2 type_decl = param_decl.nthChild(11, 0);
                    if (type_decl != null)
                        param.setType(new TypeReference(type_decl.getText().trim()));
                    params.add(param);
                }
            } else {
                // the first token should be "class" or "typename"
                Token first = decl.firstToken();
                String additional = null;
                Node2 id = decl.nthChild(60, 0);
                // When a kind-60 child exists, its tokens are gathered along with their leading
                // text into additional, and the keyword is expected at the token just after that
                // child.
                if (id != null) {
                    // gather the tokens in this list, the keyword follows them
                    StringBuffer buf = new StringBuffer();
                    Token last = id.firstToken(); // first token
                    Token end = id.lastToken().next; // token after the list
                    while (last != end) {
                        buf.append(TreeWriter.textOf(last));
                        buf.append(last.image);
                        last = last.next; // next token
                    }
                    additional = buf.toString();
                    first = end;
                }
                // Any other first token skips the entry. The name is the token after the keyword.
                // A default after "=" joins the images up to the entry's last token with no
                // spacing, so typename T = std::vector<int> gives the default "std::vector<int>".
                // The type is the keyword, preceded by the gathered text and a space when there is
                // any: class T gives type "class" and no default.
                if ("class".equals(first.image) || "typename".equals(first.image)) {
                    Token id_token = first.next;
                    // template definitions can have default values, we take them if defined
                    String default_value = null;
                    Token after_id = id_token.next;
                    if (after_id != null && after_id.image.equals("=")) {
                        // we have a default value, gather these tokens and set that as a default
                        Token next = after_id.next;
                        default_value = next.image;
                        while (next != decl.lastToken()) {
                            next = next.next;
                            default_value += next.image;
                        }
                    }
                    TemplateArg param = new TemplateArg(id_token.image, default_value);
                    TypeReference ref;
                    if (additional == null)
                        additional = first.image;
                    else
                        additional = additional + " " + first.image;
                    ref = new TypeReference(additional);
                    param.setType(ref);
                    params.add(param);
                }
            }
        }
        return params;
    }
}
