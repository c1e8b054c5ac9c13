package app.file;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BufferedReadOnlyFileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Reading on at the end of the file leaves the position at the end, also once buffered. */
    @Test
    public void aReadAtTheEndKeepsThePosition() throws Exception {
        File f = tmp.newFile("a.bin");
        Files.write(f.toPath(), new byte[] { 1, 2, 3 });
        BufferedReadOnlyFile in = new BufferedReadOnlyFile(f);

        assertEquals(3, in.read(new byte[8]));
        assertEquals(-1, in.read(new byte[8]));
        in.loadBuffer();
        assertEquals(3, in.getFilePointer());
        in.close();
    }

    /** When the buffer cannot be loaded, reads go on from the file already open. */
    @Test
    public void readsGoOnWhenTheBufferCannotBeLoaded() throws Exception {
        File f = tmp.newFile("b.bin");
        Files.write(f.toPath(), new byte[] { 7, 8 });
        BufferedReadOnlyFile in = new BufferedReadOnlyFile(f);
        f.delete();

        in.loadBuffer();
        assertEquals(7, in.read());
        in.close();
    }
}
