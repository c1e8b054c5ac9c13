package docx.document;

import java.util.zip.ZipFile;

/**
 * A Word document opened for reading: the zip archive that holds its parts.
 */
public class OpcPackage {
    private final ZipFile zipFile;

    public OpcPackage(ZipFile zipFile) {
        this.zipFile = zipFile;
    }

    public ZipFile getZipFile() {
        return zipFile;
    }
}
