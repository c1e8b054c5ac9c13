/*
 * A mutable bean of four strings and a FileSource array, filled by setters and read back by
 * getters with no checks.
 */
package app.ide;

import listener2.FileSource;

public class ElementInfo {
    private String name;
    private String summary;
    private String title;
    private String caption;

    /**
     * The array reference is stored and returned exactly as given, so the caller and this object
     * share one array. It is null until set.
     */
    private FileSource[] elements;

    public ElementInfo() {
        super();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }


    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public void setElements(FileSource[] elements) {
        this.elements = elements;
    }

    public FileSource[] getElements() {
        return elements;
    }
}
