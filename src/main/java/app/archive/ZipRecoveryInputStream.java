/*
 * Wraps an archive entry stream and counts the bytes returned so far. When a read throws
 * ZipException, it reopens the entry from its ArchiveZipEntry owner, skips to the same offset and
 * retries that read once. A second ZipException from the retry propagates to the caller.
 */
package app.archive;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipException;

class ZipRecoveryInputStream extends FilterInputStream {

    /**
     * Grows only on successful reads; a -1 leaves it unchanged.
     */
    private long bytesRead = 0;
    final ArchiveZipEntry owner;

    protected ZipRecoveryInputStream(ArchiveZipEntry owner, InputStream in) {
        super(in);
        this.owner = owner;
    }

    @Override
    public int read() throws IOException {
        int read;
        try {
            read = super.read();
            if (read != -1) {
                bytesRead += 1;
            }
        } catch (ZipException e) {
            // Example: after 500 bytes have been returned, a failing read reopens the entry, skips
            // 500 and retries, so the next byte returned is the 501st.
            reopen();
            read = super.read();
            if (read != -1) {
                bytesRead += 1;
            }
        }
        return read;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int read;
        try {
            read = super.read(b, off, len);
            if (read != -1) {
                bytesRead += read;
            }
        } catch (ZipException e) {
            reopen();
            read = super.read(b, off, len);
            if (read != -1) {
                bytesRead += read;
            }
        }
        return read;
    }

    // Reopens the archive and continues from the position already read.
    private void reopen() throws IOException {
        super.in.close();
        // ensureOpen runs under the repository's lock, as in openZipStream; the new stream then
        // comes from owner.file, which reset may have replaced.
        synchronized (owner.getRepository()) {
            owner.getRepository().ensureOpen();
        }
        in = owner.file.getInputStream(owner.entry);
        in.skip(bytesRead);
    }
}
