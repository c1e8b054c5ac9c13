package teamwork.data;

/**
 * The data an update of the working copy holds until it is applied: the files the server sent,
 * which ProtocolUtils.release deletes once they are used.
 */
public class UpdateData {
    private java.io.File[] files;

    public java.io.File[] getFiles() {
        return files;
    }

    public void setFiles(java.io.File[] files) {
        this.files = files;
    }
}
