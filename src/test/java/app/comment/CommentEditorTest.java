package app.comment;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.ast2.Token;

public class CommentEditorTest {

    @Test
    public void anAsteriskInsideACommentLineIsKept() {
        Token comment = new Token();
        comment.image = "/** Returns a * b. */";
        Token declaration = new Token();
        declaration.image = "int";
        declaration.specialToken = comment;

        assertEquals("Returns a * b.", CommentEditor.getInstance().extractBlockComment(declaration));
    }
}
