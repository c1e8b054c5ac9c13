/*
 * Holds a pattern's source path, target path, description and active flag as plain properties on
 * top of BaseItem; each setter stores its value as given, the strings stay null until set, and
 * isActive is false until setActive(true).
 */
package app.checkin.serial;

import app.vcs.model.BaseItem;

public class PatternDetails extends BaseItem {

    private String sourcePath;
    private String targetPath;
    private String description;
    private boolean active;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
    
}
