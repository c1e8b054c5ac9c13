/*
 * Turns declaration text into a MemberList by parsing it into a MainScope tree and visiting it:
 * each HeaderScope child becomes a TypeReference, and the BlockScope nodes under its ListScope
 * become nested argument TypeReferences. One shared instance reuses a single parser across calls,
 * re-initialising it with each new text.
 */
package parse.go;

import java.io.StringReader;

import app.util.Logger;
import app.signature.MemberList;
import app.signature.TypeReference;

public class TypeRegistry implements GenericVisitor {
    private static TypeRegistry instance;

    private Parser parser;

    private TypeRegistry() {
    }

    /**
     * Lazily creates the single instance; the private constructor leaves this as the only way to
     * get one.
     */
    public static TypeRegistry getInstance() {
        if (instance == null) {
            instance = new TypeRegistry();
        }
        return instance;
    }


    /**
     * A new parser is built only on first use or after parse dropped the old one following a
     * failure.
     */
    private Parser createParser(String text) {
        StringReader reader = new StringReader(text);
        if (parser == null) {
            parser = new Parser(reader);
        } else {
            parser.reInit(reader);
        }
        return parser;
    }

    /**
     * Returns null instead of throwing on any failure, after logging the text; discarding the
     * parser makes the next call start fresh.
     */
    public MemberList parse(String text) {
        MemberList members = null;
        try {
            MainScope ast = createParser(text).parseRoot();
            members = new MemberList();
            ast.accept(this, members);
        } catch (Throwable e) {
            parser = null;
            members = null;
            Logger.error("fail to analysis: " + text);
            Logger.exception(e);
        }
        return members;
    }

    public Object visitGenericTypes(BaseNode n, Object data) {
        int mx = n.childCount();
        for (int i = 0; i < mx; ++i) {
            n.getChild(i).accept(this, data);
        }
        return data;
    }

    /**
     * Each child is cast to HeaderScope and visited with null data, and the TypeReference it
     * returns is added to the list.
     */
    public Object visitGenericType(MainScope n, Object data) {
        MemberList members = (MemberList) data;
        for (int i = 0, mx = n.childCount(); i < mx; ++i) {
            HeaderScope node = (HeaderScope) n.getChild(i);
            members.addType((TypeReference) node.accept(this, null));
        }
        return members;
    }

    /**
     * A leading public, protected or private token is split off as the modifier; the declared name
     * is the text before the ListScope child, or the whole node text when there is none.
     */
    public Object visitGenericTypeArguments(HeaderScope n, Object data) {
        ListScope list = null;
        String declare = null;
        String modifier = null;
        int count = n.childCount();
        Token first = n.getFirstToken();
        String image = first.image;
        if ("public".equals(image) || "protected".equals(image) || "private".equals(image)) {
            modifier = image;
            first = first.next;
        }
        if (count > 0) {
            list = (ListScope) n.getChild(0);
            declare = textBetween(first, list.getFirstToken());
        } else {
            declare = textThrough(first, n.getLastToken());
        }
        TypeReference tf = new TypeReference(declare);
        if (list != null) {
            list.accept(this, tf);
        }
        if (modifier != null) {
            tf.setTypeModifier(modifier);
        }
        return tf;
    }

    public Object visitGenericTypeArgument(ListScope n, Object data) {
        return visitGenericTypes(n, data);
    }

    /**
     * Adds one argument to the parent TypeReference: the flag and name come from the leading
     * tokens, and text after the nested list or after the name tokens becomes the modifier.
     */
    public Object visitGenericTypeVoid(BlockScope n, Object data) {
        TypeReference parent = (TypeReference) data;
        ListScope list = null;

        int flag = 0;
        String declare = null;
        String modifier = null;
        if (n.childCount() > 0) {
            list = (ListScope) n.getChild(0);
            Token head = n.getFirstToken();
            // token kind 19, optionally followed by kind 6 or 7, selects the flag
            if (head.kind == 19) {
                Token follow = head.next;
                if (follow.kind == 6) {
                    flag = 3;
                } else if (follow.kind == 7) {
                    flag = 2;
                }
                head = follow.next;
            }
            declare = textBetween(head, list.getFirstToken());
            if (list.getLastToken() != n.getLastToken()) {
                modifier = textThrough(list.getLastToken().next, n.getLastToken());
            }
        } else {
            StringBuffer buffer = new StringBuffer();
            Token head = n.getFirstToken();
            // A node made of one kind-19 token gets flag 1 and leaves declare and modifier null.
            if (head.kind == 19 && head == n.getLastToken()) {
                flag = 1;
            } else {
                // A bounded wildcard without arguments: "? super" or "? extends" before the name.
                if (head.kind == 19) {
                    // Unlike the branch above, any follower other than kind 6 gives flag 2 here;
                    // both tokens are skipped before the name.
                    flag = head.next.kind == 6 ? 3 : 2;
                    head = head.next.next;
                }
                Token stop = n.getLastToken().next;
                // Leading tokens of kind 10 or 16 make up the name; stop is the token after the
                // node's last, so collection ends at the node's end at the latest.
                while (head != stop && (head.kind == 10 || head.kind == 16)) {
                    buffer.append(head.image);
                    head = head.next;
                }
                declare = buffer.toString();
                if (head != stop) {
                    modifier = textThrough(head, n.getLastToken());
                }
            }
        }
        TypeReference child = new TypeReference(declare);
        child.setKind((short) flag);
        if (list != null) {
            list.accept(this, child);
        }
        child.setTypeModifier(modifier);
        parent.addArgument(child);
        return data;
    }

    /**
     * Concatenates the token images from {@code form} up to, but not including, {@code to}.
     */
    private static String textBetween(Token form, Token to) {
        StringBuffer buffer = new StringBuffer();
        Token head = form;
        // Images are joined with no separator, so tokens java, ., util give java.util; a null link
        // ends the walk, so an unreachable to yields the rest of the chain.
        while (head != null && head != to) {
            buffer.append(head.image);
            head = head.next;
        }
        return buffer.toString();
    }

    /**
     * Concatenates the token images from {@code form} up to and including {@code to}.
     */
    private static String textThrough(Token form, Token to) {
        if (form == to) {
            return form.image;
        } else {
            return textBetween(form, to) + to.image;
        }
    }
}
