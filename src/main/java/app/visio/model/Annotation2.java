/*
 * Element that adds an author, text, date and version to the inherited fields, each kept in a
 * plain field with its own getter and setter.
 */
package app.visio.model;

import java.util.Date;

public class Annotation2 extends Element2 {
    private String author;
    private String text;
    private Date date;

    public Annotation2() {
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    private String version;

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Writes the same date field as setDate, so whichever of the two is called last decides what
     * getDate returns.
     */
    public void setModificationDate(Date date) {
        setDate(date);
    }

    /**
     * Returns the inherited name, so it follows every setName call.
     */
    public String getModelName() {
        return getName();
    }
}
