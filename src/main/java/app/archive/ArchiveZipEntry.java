/*
 * Represents one entry of an open ZIP archive that reads straight from the archive until it is
 * written. After a write, reads, lengths and writes go to a delegate entry that the repository
 * creates lazily. An append first copies the archive bytes into the delegate, so the new data
 * follows them, and `copied` records that the copy succeeded. Archive reads go through
 * ZipRecoveryInputStream, which can reopen the archive in the middle of a stream. `isChanged`
 * compares the delegate with the archive bytes, and `reset` points the entry at a new archive and
 * entry.
 */
package app.archive;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipException;

import app.util.Logger;
import app.zip.ArchiveEntry;
import app.zip.ZipArchive;

class ArchiveZipEntry extends Entry {

    /**
     * Null until getDelegate first needs it, which is why discard forwards only when it exists;
     * once the entry is modified or copied it holds the current content.
     */
    private Entry delegate;
    /**
     * Package-visible so ZipRecoveryInputStream can reopen the same entry; reset replaces it
     * together with entry.
     */
    ZipArchive file;
    ArchiveEntry entry;
    private boolean modified = false;
    private boolean copied = false;

    public ArchiveZipEntry(ZipArchive file, ProjectArchive repository, ArchiveEntry entry) {
        super(repository, entry.getName());
        this.file = file;
        this.entry = entry;
    }

    @Override
    protected void discard() {
        if (delegate != null) {
            delegate.discard();
        }
    }

    @Override
    public synchronized InputStream createInputStream() throws Exception {
        // Once the entry is written or copied, the archive bytes no longer reflect its content, so
        // reads come from the delegate.
        if (isModified() || isCopied()) {
            return getDelegate().createInputStream();
        } else {
            return openZipStream();
        }
    }

    private Entry getDelegate() {
        if (delegate == null) {
            // Created through the repository under the same name, and only on first use, so
            // entries that are only read never get one.
            delegate = getRepository().newEntry(entry.getName());
        }
        return delegate;
    }

    public boolean activeInputStreams() {
        // Only a modified entry writes through its delegate, so an unmodified one reports no
        // active streams.
        if (isModified()) {
            return getDelegate().isWriting();
        } else {
            return false;
        }
    }

    public synchronized InputStream openZipStream() throws Exception {
        // The first ZipException is handled by calling ensureOpen under the repository's lock and
        // retrying the open once.
        try {
            return new ZipRecoveryInputStream(this, file.getInputStream(entry));
        } catch (ZipException e) {
            synchronized (getRepository()) {
                getRepository().ensureOpen();
            }
        }
        try {
            return new ZipRecoveryInputStream(this, file.getInputStream(entry));
        } catch (ZipException e) {
            // If the retry fails as well, the entry is removed from the repository before the
            // exception propagates.
            getRepository().unregister(this);
            throw e;
        }
    }

    public synchronized InputStream openRawStream() throws Exception {
        return file.openStream(entry, false);
    }

    @Override
    public synchronized OutputStream createOutputStream(boolean append) throws Exception {
        // While the repository is saving, the entry is added to its pending list; the write still
        // goes to the delegate.
        if (getRepository().isSaving()) {
            getRepository().addPending(this);
        }
        return getDelegate().createOutputStream(append);
    }

    @Override
    public long length() {
        if (isModified() || isCopied()) {
            return getDelegate().length();
        }
        return entry.getSize();
    }

    /**
     * Streams the whole archive entry into a fresh, non-append delegate output in 102400-byte
     * chunks. `copied` is set only if every read and write succeeded; errors are logged rather
     * than thrown, so callers must check isCopied. An entry that is already copied is left alone.
     */
    public void copyToDelegate() {
        if (!isCopied()) {
            InputStream input = null;
            OutputStream out = null;
            try {
                byte[] buffer = new byte[102400];
                input = openZipStream();
                // The first read happens before the delegate output is opened, so an archive that
                // can't be read leaves the delegate untouched.
                int read = input.read(buffer);
                out = getDelegate().createOutputStream(false);
                while (read >= 0) {
                    out.write(buffer, 0, read);
                    read = input.read(buffer);
                }
                copied = true;
            } catch (IOException e) {
                Logger.error(e);
            } catch (Exception e) {
                Logger.error(e);
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        Logger.error(e);
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        Logger.error(e);
                    }
                }
            }
        }
    }

    @Override
    public synchronized OutputStream openOutputStream(boolean append) throws Exception {
        // `modified` is set before the copy; if an append can't copy the archive bytes, the flag
        // is restored and an IOException is thrown, so reads keep coming from the archive.
        boolean wasModified = modified;
        modified = true;
        if (append) {
            copyToDelegate();
            if (!isCopied()) {
                modified = wasModified;
                throw new IOException("Could not copy " + entry.getName() + " before append");
            }
        }
        return super.openOutputStream(append);
    }

    public ArchiveEntry getZipEntry() {
        return entry;
    }

    public boolean isCopied() {
        return copied;
    }

    public boolean isModified() {
        return modified;
    }

    /**
     * Compares the delegate and the archive byte by byte, and any exception is logged and counted
     * as a change. Example: delegate "ab", archive "abc" — the third reads give -1 and 'c', so the
     * result is true; identical streams both reach -1 together and give false.
     */
    public boolean isChanged() {
        if (!isModified()) {
            return false;
        }
        try {
            InputStream delegateIn = getDelegate().createInputStream();
            InputStream zipIn;
            try {
                // If the archive stream can't be opened, the delegate stream that is already open
                // is closed before rethrowing.
                zipIn = openZipStream();
            } catch (Exception e) {
                delegateIn.close();
                throw e;
            }
            try {
                int b = 0;
                do {
                    b = delegateIn.read();
                    if (b != zipIn.read()) {
                        return true;
                    }
                } while (b != -1);
                return false;
            } finally {
                delegateIn.close();
                zipIn.close();
            }
        } catch (Exception e) {
            Logger.warn(e);
        }
        return true;
    }

    /**
     * Leaves copied and the delegate as they are, so an entry whose modified flag isn't cleared
     * keeps reading from its delegate.
     */
    public void reset(ZipArchive file, ArchiveEntry entry, boolean clearModified) {
        this.file = file;
        this.entry = entry;
        if (clearModified) {
            modified = false;
        }
    }
}
