package teamwork.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.util.Logger;

/**
 * Marks a project file as just checked out: a marker file beside it ("name.checkout") holds the
 * time of the checkout.
 */
public class CheckoutMarker {

    public static void mark(File projectFile) {
        if (projectFile == null || projectFile.getParentFile() == null) {
            return;
        }
        File marker = new File(projectFile.getParentFile(), projectFile.getName() + ".checkout");
        try (FileOutputStream out = new FileOutputStream(marker)) {
            out.write(String.valueOf(System.currentTimeMillis()).getBytes("UTF-8"));
        } catch (IOException ex) {
            Logger.debug(ex);
        }
    }
}
