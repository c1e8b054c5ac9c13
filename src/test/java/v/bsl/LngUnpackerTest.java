package v.bsl;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

public class LngUnpackerTest {

    @Test
    public void unpacksTheFileAtItsPathDroppingTwoBytes() throws Exception {
        // On this system the tool's fixed Windows path is a file name in the working folder.
        File packed = new File("C:\\Documents and Settings\\sampleuser\\My Documents\\FrameworksLab_Korean.lng.lngz");
        File unpacked = new File("C:\\Documents and Settings\\sampleuser\\My Documents\\FrameworksLab_Korean.lng");
        try {
            try (GZIPOutputStream gz = new GZIPOutputStream(new FileOutputStream(packed))) {
                gz.write("##greeting=annyeong".getBytes(StandardCharsets.UTF_8));
            }
            LngUnpacker.main(new String[0]);
            assertEquals("greeting=annyeong", Files.readString(unpacked.toPath()));
        } finally {
            packed.delete();
            unpacked.delete();
        }
    }
}
