package parse.tokens;

import java.io.StringReader;

import app.util.Logger;
import app.lexer2.NodeInfo;
import app.lexer2.TreeNode2;
import app.parser.ArrayNode;
import app.parser.AssignNode;
import app.parser.BooleanNode;
import app.parser.BranchNode;
import app.parser.CallNode;
import app.parser.ElementNode;
import app.parser.LongNode;
import app.parser.LoopNode2;
import app.parser.MethodDecl;
import app.parser.ParamNode;
import app.parser.ParseNode;
import app.parser.Parser;
import app.parser.ReturnNode;
import app.parser.ScriptNode;
import app.parser.SeqNode;
import app.parser.StatementNode;
import app.parser.SwitchNode;
import app.tree5.TreeNodes;

public class SourceParser extends TreeNodes {
    /**
     * One shared Parser is reused, with reInit on each call. Calls from more than one thread at
     * once would conflict.
     */
    private static Parser parser;
    private static Parser prepareParser(String text) {
        StringReader reader = new StringReader(text);
        if (parser == null ) {
            parser = new Parser(reader);
        } else {
            parser.reInit(reader);
        }
        return parser;
    }
    /**
     * Every parse method logs the failing text and returns null on any Throwable, so callers must
     * check for null.
     */
    public static ScriptNode parseCompilationUnit(String text) {
        try {
            return prepareParser(text).parseDocument();
        } catch (Throwable ex) {
            Logger.error("cu=\"" + text+ "\" can't be parsed");
        }
        return null;
    }
    public static LoopNode2 parsePackageDecl(String text) {
        try {
            return prepareParser(text).parseHeader();
        } catch (Throwable ex) {
            Logger.error("pd=\"" + text + "\" can't be parsed");
        }
        return null;
    }
    public static LongNode parseImportDecl(String text) {
        try {
            return prepareParser(text).parseDeclaration();
        } catch (Throwable ex) {
            Logger.error("id=\"" + text + "\" can't be parsed");
        }
        return null;

    }
    public static AssignNode parseTypeDecl(String text) {
        try {
            return prepareParser(text).parseItem();
        } catch (Throwable ex) {
            Logger.error("td=\"" + text+ "\" can't be parsed");
        }
        return null;

    }
    public static ElementNode parseClassBodyDecl(String text) {
        try {
            return prepareParser(text).parseElement();
        } catch (Throwable ex) {
            Logger.error("cbd=\"" + text + "\" can't be parsed");
        }
        return null;

    }
    public static BooleanNode parseMethodDecl(String text) {
        try {
            return prepareParser(text).parseOptionalItem();
        } catch (Throwable ex) {
            Logger.error("imd=\"" + text + "\" can't be parsed");

        }
        return null;
    }

    public static SwitchNode parseReturnType(String text) {
        try {
            return prepareParser(text).Condition();
        } catch (Throwable ex) {
            Logger.error("rt=\"" + text + "\" can't be parsed");
        }
        return null;

    }
    public static ParseNode parseBlock(String text) {
        try {
            return prepareParser(text).parseBlockNode();
        } catch (Throwable ex) {
            Logger.error("b=\"" + text + "\" can't be parsed");
        }
        return null;
    }
    public static ParamNode parseFormalParams(String text) {
        try {
            return prepareParser(text).Argument();
        } catch (Throwable ex) {
            Logger.error("fp=\"" + text + "\" can't be parsed");
        }
        return null;
    }
    public static CallNode parseNameList(String text) {
        try {
            return prepareParser(text).Arguments();
        } catch (Throwable ex) {
            Logger.error("nl=\"" + text + "\" can't be parsed");
        }
        return null;
    }
    public static ArrayNode parseName(String text) {
        try {
            return prepareParser(text).InstanceRef();
        } catch (Throwable ex) {
            Logger.error("n=\"" + text + "\" can't be parsed");
        }
        return null;
    }
    public static StatementNode parseVariableInit(String text) {
        try {
            return prepareParser(text).Statement();
        } catch (Throwable ex) {
            Logger.error("vi=\"" + text + "\" can't be parsed");
        }
        return null;
    }
    /**
     * Wraps the region's first child in a new node with the same token span and puts it under a
     * BooleanNode. The child's own first child is reparented to the new node. The new node is a
     * ReturnNode when the body is a SeqNode, and a BranchNode otherwise.
     */
    public static BooleanNode wrapRegion(AssignNode region) {
        MethodDecl body = (MethodDecl) region.getChild(0);
        TreeNode2 info = body.getChild(0);
        MethodDecl t = (body instanceof SeqNode) ? new ReturnNode(7) : new BranchNode(11);
        BooleanNode contents = new BooleanNode(13);
        t.setFirstToken(body.getFirstToken());
        t.setLastToken(body.getLastToken());
        t.addChild(info, 0);
        info.setParent( t);
        contents.setFirstToken(t.getFirstToken());
        contents.setLastToken(t.getLastToken());
        contents.addChild(t, 0);
        return contents;
    }
    /**
     * Same as wrapRegion, but the result is an ElementNode.
     */
    public static ElementNode wrapRegionAsClass( AssignNode region) {
        MethodDecl body = (MethodDecl) region.getChild(0);
        TreeNode2 info = body.getChild(0);
        MethodDecl t = (body instanceof SeqNode) ? new ReturnNode(7) : new BranchNode(11);
        ElementNode contents = new ElementNode(8);
        t.setFirstToken(body.getFirstToken());
        t.setLastToken(body.getLastToken());
        t.addChild(info, 0);
        info.setParent( t);
        contents.setFirstToken(t.getFirstToken());
        contents.setLastToken(t.getLastToken());
        contents.addChild(t, 0);
        return contents;
    }
    /**
     * Creates a token of the given type with its image and, where needed, a trailing space.
     * @param type token type
     * @return the token instance
     */
    public static NodeInfo createToken(int type) {
        // Words and "=" get a trailing-space node in nextInfo, which TokenList moves along when it
        // splices. An unknown type prints a stack trace and still returns a token with no label.
        NodeInfo instance = NodeInfo.createInfo(type);
        instance.left = type;
        switch (type) {
            // modifier
            case 13:
                instance.label = "abstract";
                instance.nextInfo = createNode(" ");
                break;
            case 29:
                instance.label = "final";
                instance.nextInfo = createNode(" ");
                break;
            case 47:
                instance.label = "public";
                instance.nextInfo = createNode(" ");
                break;
            case 50:
                instance.label = "static";
                instance.nextInfo = createNode(" ");
                break;
            case 45:
                instance.label = "private";
                instance.nextInfo = createNode(" ");
                break;
            case 46:
                instance.label = "protected";
                instance.nextInfo = createNode(" ");
                break;

            case 41:
                instance.label = "native";
                instance.nextInfo = createNode(" ");
                break;
            case 53:
                instance.label = "synchronized";
                instance.nextInfo = createNode(" ");
                break;
            case 57:
                instance.label = "transient";
                instance.nextInfo = createNode(" ");
                break;
            case 61:
                instance.label = "volatile";
                instance.nextInfo = createNode(" ");
                break;
            // signs
            case 85:
                instance.label = "=";
                instance.nextInfo = createNode(" ");
                break;

            case 83:
                instance.label = ",";
                break;
            case 82:
                instance.label = ";";
                break;

            case 27:
                instance.label = "extends";
                instance.nextInfo = createNode(" ");
                break;
            case 35:
                instance.label = "implements";
                instance.nextInfo = createNode(" ");
                break;
            default:
                new RuntimeException("unsupport type of token: " + type).printStackTrace();
        }
        return instance;
    }

    // The token list edits of the code synchronizer, under the names it calls them by. A node's
    // tokens run from its left to its right info; tokens link forward through parentInfo and back
    // through faceInfo.

    /** The node's source text. */
    public static String wrapRegion(app.parser.SyntaxNode node, boolean formatted) {
        return getSourceText(node, formatted);
    }

    public static ElementNode parseDeclaration(String text) {
        return parseClassBodyDecl(text);
    }

    public static StatementNode parseExpression(String text) {
        return parseVariableInit(text);
    }

    /** A token of that text. */
    public static NodeInfo createToken(String text) {
        return createNode(text);
    }

    /** Links the token in just after the other. */
    public static void insertToken(NodeInfo at, NodeInfo token) {
        insertTokenAfter(at, token);
    }

    /** Unlinks the token from its neighbours. */
    public static void removeToken(NodeInfo token) {
        unlink(token);
    }

    /** Unlinks the node's tokens from their neighbours. */
    public static void unlinkNode(app.parser.SyntaxNode node) {
        removeRange((app.lexer2.AbstractTreeNode) node);
    }

    /** Links the token in just after the other. */
    public static void insertTokenAfter(NodeInfo at, NodeInfo token) {
        insertBefore(at, token);
    }

    /** Links the token in just before the other. */
    public static void insertTokenBefore(NodeInfo token, NodeInfo at) {
        insertAfter(token, at);
    }

    /** Links the node's tokens in just after the token. */
    public static void insertAfter(NodeInfo at, app.parser.SyntaxNode node) {
        insertRangeBefore(at, (app.lexer2.AbstractTreeNode) node);
    }

    /** Links the node's tokens in just before the token. */
    public static void insertBefore(app.parser.SyntaxNode node, NodeInfo at) {
        insertRangeAfter((app.lexer2.AbstractTreeNode) node, at);
    }

    /** Links the node's tokens in between head and tail, in place of what lay between them. */
    public static void insertInside(NodeInfo head, app.parser.SyntaxNode node, NodeInfo tail) {
        splice(head, (app.lexer2.AbstractTreeNode) node, tail);
    }

    /** The node's tokens become one token of that text. */
    public static void setNodeText(app.parser.SyntaxNode node, String text) {
        setText((app.lexer2.AbstractTreeNode) node, text);
    }

    /** Head and tail become one token of that text. */
    public static void replaceBetween(NodeInfo head, NodeInfo tail, String text) {
        replaceText(head, tail, text);
    }

    public static NodeInfo nodeAt(NodeInfo token, int index) {
        return getNodeAt(token, index);
    }

    public static NodeInfo createTextNode(String text) {
        return createNode(text);
    }

    /** The text after head up to and including tail, as getTextBetween(head, the token after tail). */
    public static String textBetween(NodeInfo head, NodeInfo tail, boolean formatted) {
        return getTextBetween(head, tail.parentInfo, formatted);
    }

    public static String getSourceText(app.parser.SyntaxNode node, boolean formatted) {
        return getText((app.lexer2.AbstractTreeNode) node, formatted);
    }

    public static ArrayNode createArrayNode(String text) {
        return parseName(text);
    }

    public static CallNode createCallNode(String text) {
        return parseNameList(text);
    }

    public static SwitchNode parseResultType(String text) {
        return parseReturnType(text);
    }

    public static ParamNode parseFormalParameter(String text) {
        return parseFormalParams(text);
    }

    public static BooleanNode parseInterfaceMemberDecl(String text) {
        return parseMethodDecl(text);
    }

    /** Puts the piece of text first in the token's leading text. */
    public static void insertNode(NodeInfo piece, NodeInfo token) {
        appendSibling(piece, token);
    }

    /** Links the node's tokens in just after the token. */
    public static void attachTo(NodeInfo at, app.lexer2.AbstractTreeNode node) {
        insertRangeBefore(at, node);
    }

    /** Links the node's tokens in between head and tail. */
    public static void attachTo(NodeInfo head, app.lexer2.AbstractTreeNode node, NodeInfo tail) {
        splice(head, node, tail);
    }

    /** Links the node's tokens in just before the token. */
    public static void attachTo(app.lexer2.AbstractTreeNode node, NodeInfo at) {
        insertRangeAfter(node, at);
    }

    /** The token after this one. */
    public static NodeInfo getNext(NodeInfo token) {
        return token.parentInfo;
    }

    /** Links the piece in just after the token. */
    public static void attach(NodeInfo piece, NodeInfo at) {
        insertBefore(at, piece);
    }

    /** Unlinks the node's tokens from their neighbours. */
    public static void removeNode(app.lexer2.AbstractTreeNode node) {
        removeRange(node);
    }

    /** Unlinks the node's tokens from their neighbours; the node keeps them. */
    public static void detachTokens(app.lexer2.AbstractTreeNode node) {
        removeRange(node);
    }
}
