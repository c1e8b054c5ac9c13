package app.builder;

import app.model.DocumentElement;

/**
 * What the new-document dialog asked for, applied to a new document before it joins the
 * project: its name.
 */
public class DocumentBuilder2 {
    private final String name;

    public DocumentBuilder2(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Names the document. */
    public void apply(DocumentElement document) {
        document.setName(name);
    }

    public void applyTo(DocumentElement document) {
        apply(document);
    }

    public void build(DocumentElement document) {
        apply(document);
    }

    public void addDocument(DocumentElement document) {
        apply(document);
    }
}
