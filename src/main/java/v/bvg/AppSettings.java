package v.bvg;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import app.util.AppPaths;
import app.util.Logger;

/**
 * The program's settings, read at start from settings.properties in the user's folder; a missing
 * file leaves them empty.
 */
public class AppSettings {

    private static final String FILE_NAME = "settings.properties";

    private static final Properties settings = new Properties();

    public static void load() {
        settings.clear();
        File file = AppPaths.getUserFile(FILE_NAME);
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                settings.load(in);
            } catch (IOException e) {
                Logger.error(e);
            }
        }
    }
}
