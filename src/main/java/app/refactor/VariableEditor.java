/*
 * Reads and changes a variable node's name, which is its first token, and its initializer, which
 * is its type-81 child. setInitializer parses the new text into an InitializerNode before touching
 * the tree, so a parse error leaves the variable unchanged. It then removes the old initializer,
 * adds an "=" token pair when there was none, and appends the new initializer node.
 */
package app.refactor;

import java.io.StringReader;

import app.util.Logger;
import syntax.nodes.Node2;
import syntax.nodes.ParseException2;
import syntax.nodes.Parser;
import app.ast.Token;
import app.syntax.InitializerNode;

public class VariableEditor {

    public String getName(Node2 var) {
        Token tk = var.getFirstToken();
        return tk.image;
    }

    public String getInitializer(Node2 var) {
        Node2 fexp = var.findChild(81, 0);
        if (fexp != null) {
            return fexp.getText().trim();
        }
        return null;
    }

    public void setName(Node2 var, String decl) {
        var.getFirstToken().image = decl;
    }

    public void setInitializer(Node2 var, String initializer) {
        // A null or empty string means the initializer is removed.
        boolean rem = initializer == null || initializer.length() == 0;
        InitializerNode node = null;
        if (!rem) {
            try {
                Parser parser = new Parser(new StringReader(" " + initializer));
                node = parser.parseInitializer();
            }
            catch (ParseException2 dt1) {
                Logger.logException(dt1);
                return;
            }
        }
        Node2 fexp = var.findChild(81, 0);
        if (fexp != null) {
            // When removing, the token just before the old initializer is unlinked too; when
            // replacing, it is kept.
            Token lst = fexp.getFirstToken().previousToken();
            if (rem) {
                TreeEditor.getInstance().unlinkToken(var, lst);
            }
            TreeEditor.getInstance().detachNode(fexp);
        }
        else {
            if (!rem) {
                // With no old initializer, an "=" pair is inserted after the variable's last token
                // so the appended initializer follows it.
                Token ep2 = CommentEditor.getInstance().createNodePair("=", " ");
                TreeEditor.getInstance().replaceLastToken(var, var.getLastToken(), ep2);
            }
        }
        if (!rem) {
            TreeEditor.getInstance().appendNode(var, node);
        }
    }

    public void setComment(Node2 node, String text, String prefix) {
        DeclTools.setName(node, text, prefix);
    }

    public String getComment(Node2 node) {
        return DeclTools.getFullName(node);
    }
}
