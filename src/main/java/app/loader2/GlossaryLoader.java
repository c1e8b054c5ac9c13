/*
 * Turns one glossary row into a TaggedValue registered under its GlossaryID. resolve has nothing
 * to link, but the loader is still recorded in the registry's loader list.
 */
package app.loader2;

import com.healthmarketscience.jackcess.Row;

import app.model14.TaggedValue;

public class GlossaryLoader extends BaseLoader {
    public GlossaryLoader() {
    }

    public void load(Row row, ModelRegistry registry) {
        TaggedValue glossaryTerm = new TaggedValue();

        // Rows that share a GlossaryID, or lack one and read as 0, overwrite each other in
        // glossaryTermsById.
        glossaryTerm.setOrder(readInt(row, GlossaryColumns.glossaryId));
        glossaryTerm.setName(readString(row, GlossaryColumns.term));
        glossaryTerm.setValue(readString(row, GlossaryColumns.type));
        glossaryTerm.setNotes(readString(row, GlossaryColumns.meaning));

        registry.addGlossaryTerm(glossaryTerm, this);
    }

    public void resolve(ModelRegistry registry) {
    }
}
