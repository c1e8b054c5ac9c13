package app.teamwork3;

import app.templates.gui.StreamUtils;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * The response is copied to a temporary file. Unless the whole file is
 * accepted as it is, the 8-byte trailer value read at the end of the file is
 * either -1 (no data) or the number of leading bytes to skip; the data between
 * those bytes and the trailer is then exposed through a length-limited stream
 * that deletes the intermediate temporary file on close.
 */
public class PayloadStreams {

    /**
     * @return a stream limited to the data preceding the trailer value,
     *         {@code null} if the server did not return any data, or a stream
     *         over the whole response if it needs no trimming.
     */
    public static InputStream openPayloadStream(InputStream in) throws IOException {
        // The response is buffered to disk so the trailer at the end can be read by seeking.
        File dataFile = File.createTempFile("vpts", ".tmp");
        StreamUtils.writeStreamToFile(in, dataFile);
        // A plain response is returned whole and its temporary file is not deleted here.
        if (AppContext.isCompactingMessageFile(dataFile)) {
            return new FileInputStream(dataFile);
        }

        RandomAccessFile raf = new RandomAccessFile(dataFile, "r");
        // The final 8 bytes hold a big-endian long; a response shorter than 8 bytes cannot be read
        // this way.
        raf.seek(dataFile.length() - 8);
        long len = raf.readLong();
        raf.close();

        // For a 100-byte file with trailer 10, the stream skips 10 bytes and yields the next 82.
        if (len != -1) {
            return new TrailerLimitedStream(dataFile, len);
        }
        // A trailer of -1 means no data, so the file is dropped and null returned.
        dataFile.delete();
        return null;
    }
}
