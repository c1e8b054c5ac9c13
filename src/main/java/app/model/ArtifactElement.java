package app.model;

/**
 * An artifact of a deployment: the name of the file it stands for.
 */
public interface ArtifactElement extends ModelElement3 {

    String getFileName();

    void setFileName(String fileName);
}
