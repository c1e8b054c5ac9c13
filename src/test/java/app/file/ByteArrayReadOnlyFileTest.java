package app.file;

import java.io.EOFException;

import org.junit.Test;

public class ByteArrayReadOnlyFileTest {

    /** readFully asks for more bytes than are left: the short read is an end of file. */
    @Test(expected = EOFException.class)
    public void readFullyPastTheEndThrows() throws Exception {
        ByteArrayReadOnlyFile in = new ByteArrayReadOnlyFile(new byte[] { 1, 2, 3 });
        in.seek(1);
        in.readFully(new byte[4]);
    }
}
