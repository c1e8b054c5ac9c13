/*
 * Column names of the glossary table read by GlossaryLoader.
 */
package app.loader2;

public interface GlossaryColumns {
    String term = "Term";

    String type = "Type";

    String meaning = "Meaning";

    String glossaryId = "GlossaryID";
}
