/*
 * Pairs a long timestamp, zero until set, with an author name, null until set; neither setter
 * checks its value.
 */
package app.model8;

public class VersionInfo {
    private long timestamp;
    private String author;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long ts) {
        this.timestamp = ts;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
