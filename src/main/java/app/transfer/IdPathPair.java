/*
 * Holds the id and path that ElementIdTransferable.parseIdPair gets by splitting a string at its
 * first newline.
 */
package app.transfer;

public class IdPathPair {

    private String id;
    private String path;

    public IdPathPair(String id, String path) {
        this.id = id;
        this.path = path;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

} // class IdPathPair
