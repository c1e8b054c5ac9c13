/*
 * Plain mutable holder for one registered entry: a name, a file, a title and an enabled flag that
 * starts false, each read and written only through its own getter and setter.
 */
package app.settings5;

import java.io.File;

public class Settings {
    private boolean enabled = false;
    private String name;
    private File file;
    private String title;

    /**
     * Package-private, so outside this package entries come from EntryRegistry.addEntry, which
     * also registers them.
     */
    Settings() {}

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
