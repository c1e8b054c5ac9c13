package app.codesync2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.parser.SyntaxNode;
import parse.tokens.SourceParser;

public class CommentHeaderVisitorTest {

    /** A declaration whose name starts a new line is commented out on that line too. */
    @Test
    public void commentOutLinesMarksTheLineBreakRightBeforeAToken() {
        SyntaxNode field = (SyntaxNode) SourceParser.parseClassBodyDecl("int\ncount;");
        CommentHeaderVisitor.commentOutLines(field);
        assertEquals("int\n//count;", SourceParser.getSourceText(field, true));
    }
}
