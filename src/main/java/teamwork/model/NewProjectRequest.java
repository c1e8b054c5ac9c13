package teamwork.model;

/**
 * A project to add to the repository: its name, the project file to import (none for an empty
 * project) and the project format the file is in.
 */
public class NewProjectRequest {
    private String name;
    private String importPath;
    private int format;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImportPath() {
        return importPath;
    }

    public void setImportPath(String importPath) {
        this.importPath = importPath;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }
}
