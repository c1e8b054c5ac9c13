/*
 * Value holder pairing a fixed key and label with source and output paths that stay null until
 * their setters are called.
 */
package app.clearcase.view;

public class VersionRecord {

    /**
     * Key and label are set once in the constructor; only the two paths can change afterwards.
     */
    private final String key;
    private final String label;
    private String sourcePath;
    private String outputPath;

    public VersionRecord(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getKey() {
        return key;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

}
