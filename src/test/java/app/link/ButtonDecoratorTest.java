package app.link;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import java.awt.Component;

import org.junit.Test;

import app.filechooser.FileChooserDialog;
import app.textedit.TextEditArea;

public class ButtonDecoratorTest {

    /** The handler joins the dialog's component order just before the browse button and sits in the button row. */
    @Test
    public void handlerGoesBeforeBrowseButton() {
        TextEditArea handler = LinkDialogParts.createTextArea("notes");
        FileChooserDialog dialog = new FileChooserDialog();
        new ButtonDecorator(handler).configure(dialog);
        assertArrayEquals(new Component[] {dialog.getHelpButton(), handler, dialog.getBrowseButton(), dialog.getExtraButton()},
                dialog.getComponents());
        assertSame(dialog.getBrowseButton().getParent().getParent().getParent(), handler.getParent());
    }
}
