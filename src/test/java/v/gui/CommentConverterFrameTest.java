package v.gui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommentConverterFrameTest {

    @Test
    public void convertsTextToACommentBlockAndBack() {
        CommentConverterFrame frame = new CommentConverterFrame();
        try {
            frame.outputArea.setText("Hello comment");
            new ToCommentBlockListener(frame).actionPerformed(null);
            assertEquals("/**\n * Hello comment\n */", frame.inputArea.getText().trim());
            assertEquals("", frame.outputArea.getText());

            new ToDocumentationListener(frame).actionPerformed(null);
            assertEquals("Hello comment", frame.outputArea.getText().trim());
            assertEquals("", frame.inputArea.getText());
        } finally {
            frame.dispose();
        }
    }
}
