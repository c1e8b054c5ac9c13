package app.propertyeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.project.Project2;

public class EditValueDialogTest {

    @Test
    public void aRichValueIsEditedAndGivenBackAsTextAndAsHtml() {
        Project2 project = new Project2();
        project.setDefaultMode('\u0001');
        EditValueDialog dialog = new EditValueDialog("Text",
                "<html><body>The user <b>logs</b> in</body></html>", project);

        assertTrue(dialog.editor.isRichText());
        assertEquals("The user logs in", dialog.getEditedValue().trim());
        int user = dialog.editor.getEditor().getPlainText().indexOf("user");
        dialog.editor.getEditor().getTextComponent().select(user, user + 4);
        dialog.editor.getEditor().getTextComponent().replaceSelection("admin");
        assertEquals("The admin logs in", dialog.getEditedValue().trim());
        assertTrue(dialog.getDefaultText().contains("<b>logs</b>"));
    }
}
