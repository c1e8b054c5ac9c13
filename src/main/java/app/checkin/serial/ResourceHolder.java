/*
 * Pairs either a name or a DiagramElementSet, depending on which constructor is used, with a raw
 * collection of resources and a label. hasName() tells the two forms apart by a non-null name.
 * closeResources closes each element that is a FileBackedInputStream and ignores other kinds.
 */
package app.checkin.serial;

import app.checkin.DiagramElementSet;
import app.files.FileBackedInputStream;
import java.util.Collection;
import app.util.Logger;

public class ResourceHolder {
    private DiagramElementSet entry;
    private String name;
    private Collection resources;
    private String label;

    public ResourceHolder(String name) {
        this.name = name;
    }

    public ResourceHolder(DiagramElementSet entry) {
        this.entry = entry;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DiagramElementSet getEntry() {
        return entry;
    }

    public void setEntry(DiagramElementSet entry) {
        this.entry = entry;
    }

    public boolean hasName() {
        return getName() != null;
    }

    public void setResources(Collection resources) {
        this.resources = resources;
    }

    public Collection getResources() {
        return resources;
    }

    /**
     * One try surrounds the whole loop, so an exception from any close ends the loop and is only
     * logged at debug level. The collection itself is neither cleared nor replaced.
     */
    public void closeResources() {
        try {
            if (resources != null) {
                for (Object o : resources) {
                    if (o instanceof FileBackedInputStream) {
                        FileBackedInputStream stream = (FileBackedInputStream)o;
                        stream.close();
                    }
                }
            }
        } catch (Exception ex) {
            Logger.debug(ex);
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
