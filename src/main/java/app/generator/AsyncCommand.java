package app.generator;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.util.Logger;

/**
 * One deployment descriptor file: its name (getFileName) and its XML text, which the descriptor
 * writers give as toXml or as generateXml (each writer gives one of the two; each name answers the
 * other). generate writes the text as UTF-8 into the folder given, the file named getFileName.
 */
public abstract class AsyncCommand {

    /** The font size, in points, of the messages the use case list shows in place of a use case. */
    public static final int promptFontSize = 10;

    public abstract String getFileName();

    public String toXml() {
        return generateXml();
    }

    public String generateXml() {
        return toXml();
    }

    /** The file written, or null when it could not be written (the failure is logged). */
    public File generate(File dir) {
        File file = new File(dir, getFileName());
        try {
            Files.write(file.toPath(), toXml().getBytes(StandardCharsets.UTF_8));
            return file;
        } catch (IOException e) {
            Logger.logException(e);
            return null;
        }
    }
}
