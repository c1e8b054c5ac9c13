package app.project;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A file of a project archive that a check-in sends: its type ('a' for a model's definition, which
 * goes under "model/", any other for a file that goes under "others/"), its name, its content, and
 * the files that go with it (such as the image file of an image shape).
 */
public class ModelFileEntry {
    private final char type;
    private final String name;
    private final InputStream stream;
    private final List<ModelFileEntry> children = new ArrayList<ModelFileEntry>();

    public ModelFileEntry(char type, String name, InputStream stream) {
        this.type = type;
        this.name = name;
        this.stream = stream;
    }

    public char getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public InputStream getStream() {
        return stream;
    }

    public void addChild(ModelFileEntry child) {
        children.add(child);
    }

    public ModelFileEntry[] getChildren() {
        return children.toArray(new ModelFileEntry[0]);
    }
}
