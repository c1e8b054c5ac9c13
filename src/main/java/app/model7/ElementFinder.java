/*
 * Finds a model definition by element name for a fixed diagram kind, archive and element set. Each
 * public method picks a lookup strategy. find runs that strategy against a diagram model built for
 * the kind, and if nothing is found, against a model built for the other kind. A null archive
 * returns null at once.
 */
package app.model7;

import app.archive.ArchiveWriter;
import app.checkin.ModelProvider;
import app.checkin.DiagramElementSet;
import app.checkin.DiagramWriterFactory;
import app.model.ModelDefinition;
import app.util.Logger;

/**
 * Looks up model definitions by name in the diagram models of an archive.
 */
public class ElementFinder implements ElementLookup {

    /**
     * Code passed to DiagramWriterFactory.writerForCode to choose which diagram model is built
     * first.
     */
    private final char kind;
    private final String name;
    private final ArchiveWriter archive;
    private final DiagramElementSet elements;

    public ElementFinder(char kind, String name, ArchiveWriter writer, DiagramElementSet model) {
        this.kind = kind;
        this.name = name;
        this.archive = writer;
        this.elements = model;
    }

    public ModelDefinition findByName(String elementName) {
        char kind = this.kind;
        String name = this.name;
        ArchiveWriter archive = this.archive;
        return find(
                new ByNameLookup(this, elementName),
                archive,
                kind,
                name,
                elements);
    }

    public ModelDefinition findByNameSearch(String elementName) {
        return find(
                new ByNameSearchLookup(this, elementName),
                archive,
                kind,
                name,
                elements);
    }

    /**
     * Both diagram models are built from the same ModelProvider over the archive.
     */
    private ModelDefinition find(LookupStrategy strategy, ArchiveWriter archive, char kind, String name, DiagramElementSet elements) {
        if (archive == null) {
            return null;
        }
        ModelDefinition found = null;
        try {
            ModelProvider provider = new ModelProvider(archive);
            found = strategy.lookup(archive,
                    DiagramWriterFactory.writerForCode(kind).createModel(provider),
                    elements);
            if (found == null) {
                // retry with the other kind ('a' <-> 'b')
                int otherKind;
                // Only 'a' retries with 'b'; every other kind, including 'b' and any unrelated
                // code, retries with 'a'.
                if (kind == 'a') {
                    otherKind = 98;
                } else {
                    otherKind = 97;
                }
                found = strategy.lookup(archive,
                        DiagramWriterFactory.writerForCode((char)otherKind).createModel(provider),
                        elements);
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
        return found;
    }
}
