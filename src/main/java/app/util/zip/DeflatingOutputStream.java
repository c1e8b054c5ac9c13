/*
 * A DeflaterOutputStream that also keeps a CRC-32 of the uncompressed bytes written, and exposes
 * the deflater's input and output byte counts. These are the three values a ZIP entry records. The
 * one-argument constructor uses a raw Deflater with no zlib header, which is the form ZIP entry
 * data takes.
 */
package app.util.zip;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public class DeflatingOutputStream extends DeflaterOutputStream {

    protected CRC32 crc = new CRC32();

    public DeflatingOutputStream(OutputStream out, Deflater def, int size) {
        super(out, def, size);
    }

    public DeflatingOutputStream(OutputStream out, Deflater def) {
        this(out, def, 512);
    }

    public DeflatingOutputStream(OutputStream out) {
        this(out, new Deflater(Deflater.DEFAULT_COMPRESSION, true));
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        super.write(b, off, len);
        // The CRC is updated only after compression returns, so a write that throws adds nothing
        // to it.
        crc.update(b, off, len);
    }

    public long getCrc() {
        return crc.getValue();
    }

    public int getBytesIn() {
        return def.getTotalIn();
    }

    public int getBytesOut() {
        return def.getTotalOut();
    }
}
