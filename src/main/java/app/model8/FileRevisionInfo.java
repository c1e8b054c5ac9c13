package app.model8;

/**
 * Revision metadata for a file. size and lineCount are int, so values above Integer.MAX_VALUE
 * cannot be held.
 */
public class FileRevisionInfo {
    private int revision;
    private String author;
    private int size;
    private String checksum;
    private int lineCount;

    public int getRevision() {
        return revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public int getLineCount() {
        return lineCount;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    // The branch information the server sends rides in these fields (BranchInfoXmlCodec): the
    // revision is the copy source, author and size the branch's merged revisions and the last of
    // them, checksum and line count the trunk's.

    public int getCopyFromRevision() {
        return getRevision();
    }

    public String getBranchMergedRevisions() {
        return getAuthor();
    }

    public int getBranchLastMergedRevision() {
        return getSize();
    }

    public String getTrunkMergedRevisions() {
        return getChecksum();
    }

    public int getTrunkLastMergedRevision() {
        return getLineCount();
    }
}
