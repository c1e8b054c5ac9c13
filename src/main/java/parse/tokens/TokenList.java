/*
 * Tracks a run of tokens in a linked token list, from head to cursor inclusive, and adds or
 * removes tokens of given types inside it. The constructor stretches the run forward from a start
 * token over each following token whose type is listed; setToken then edits the run, moving head
 * and cursor and telling the tracking node whenever the first token changes. find and findPrevious
 * search only within the run.
 */
package parse.tokens;

import app.lexer2.NodeInfo;
import app.parser.MethodDecl;

public class TokenList {

    private NodeInfo head;
    private NodeInfo cursor;
    private final MethodDecl tracker;
    private final int[] stopTypes;

    public NodeInfo getHead() {
        return head;
    }

    public NodeInfo getCursor() {
        return cursor;
    }

    public TokenList( NodeInfo position, int[] tokenTypes, MethodDecl statePublisher) {
        this.stopTypes = tokenTypes;
        this.tracker = statePublisher;
        this.head = position;
        this.cursor = head;
        // advance the cursor over the following tokens whose types are listed
        while(true) {
            // The start token is kept whatever its type; only the tokens after it are tested, and
            // the first unlisted one ends the run.
            NodeInfo next = cursor.parentInfo;
            boolean poped = false;
            for (int i = tokenTypes.length - 1; i >=0; --i) {
                if (next.left == tokenTypes[i]) {
                    poped = true;
                    break;
                }
            }
            if (poped) {
                cursor = next;
            } else {
                break;
            }
        }
    }

    public void setToken(int tokenType, boolean isSet) {
        NodeInfo token = find(tokenType);
        if (token != null) {
            if (isSet) {
                return;
            }
            // Removing the only token of the run moves head and cursor to the next token, which
            // also takes over the removed token's nextInfo, and the tracker learns the new first
            // token.
            if (token == cursor && token == head) {
                head = cursor.parentInfo;
                cursor = head;
                cursor.nextInfo = token.nextInfo;
                tracker.updateFirstToken( head);
            } else if (token == cursor) {
                // Removing the last token of a longer run moves the cursor back one token.
                cursor = token.faceInfo;
            } else if (token == head) {
                head = head.parentInfo;
                head.nextInfo = token.nextInfo;
                tracker.updateFirstToken( head);
            }
            SourceParser.unlink(token);
        } else {
            if (!isSet) {
                return;
            }
            token = SourceParser.createToken(tokenType);
            // When the cursor's type is not in stopTypes the run holds no listed token, so the new
            // token is linked in before it, swaps nextInfo with the old cursor, and becomes head,
            // cursor and the new first token.
            if (!matchesAny(cursor, stopTypes)) {
                NodeInfo next = cursor.nextInfo;
                cursor.nextInfo = token.nextInfo;
                token.nextInfo = next;
                tracker.updateFirstToken( token);
                SourceParser.insertAfter(token, cursor);
                head = token;
                cursor = head;
            } else {
                // Otherwise the token is linked in after the cursor and becomes the new end of the
                // run.
                SourceParser.insertBefore(cursor, token);
                cursor = token;
            }
        }
    }

    public void set(int tokenType, boolean isSet) {
        setToken(tokenType, isSet);
    }

    public boolean contains(int tokenType) {
        return find(tokenType) != null;
    }

    public NodeInfo find(int tokenType) {
        // Scanning stops after the cursor, so a matching token past the run is not found.
        for (NodeInfo info = head; info != null; info = info.parentInfo) {
            if (info.left == tokenType) {
                return info;
            } else if (info == cursor) {
                break;
            }
        }
        return null;
    }

    public NodeInfo findPrevious(NodeInfo token) {
        // Gives null for null, for the head, and for any token not within the run.
        if (token == null || token == head) {
            return null;
        }
        for (NodeInfo info = head; ; ) {
            NodeInfo next = info.parentInfo;
            if (next == token) {
                return info;
            } else if (next == cursor) {
                break;
            }
            info = next;
        }
        return null;
    }

    public static final int[] TYPE_START = new int[]{
            13,
            29,
            47,
            63,
    };
    public static final int[] METHOD_START = new int[]{
        13,
        50,
        29,
        47,
        46,
        45,
        63,
    };
    public static final int[] CLASS_START = new int[]{
        13,
        47,
    };
    public static final int[] INTERFACE_START = new int[]{
        13,
        50,
        29,
        47,
        46,
        45,
        63,
    };
    public static final int[] FIELD_TAIL = new int[]{
        47,
        46,
        45,
        50,
        29,
        57,
        61,
    };
    public static final int[] ACCESS_SET = new int[]{
        47,
        46,
        45,
    };
    public static final int[] METHOD_TAIL = new int[]{
        47,
        46,
        45,
        50,
        29,
        13,
        41,
        53,
        63,
    };
    public static final int[] FIELD_HEAD = new int[]{
        29,
    };
    /**
     * Order within a set does not matter, since every element is compared.
     */
    public boolean matchesAny(NodeInfo token, int[] tags) {
        for (int i = tags.length - 1; i >= 0; --i) {
            if ( token.left == tags[i]) {
                return true;
            }
        }
        return false;
    }
}
