package app.notification;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

import app.filechooser.FileChooserDialog;

public class ExtensionFileFilterTest {

    @Test
    public void aNameEndingInTheExtensionLettersGetsTheExtension() {
        FileChooserDialog dialog = new FileChooserDialog();
        dialog.setFileFilter(new ExtensionFileFilter("zip"));

        File file = ExtensionFileFilter.withExtension(dialog, new File("backupzip"), "Attachments.zip");

        assertEquals("backupzip.zip", file.getName());
    }
}
