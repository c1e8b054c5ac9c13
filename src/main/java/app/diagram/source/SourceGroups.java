/*
 * Supplies the sources of each group as arrays: primary, secondary, linked and external.
 */
package app.diagram.source;

public interface SourceGroups {

    TypedSource[] getPrimarySources();

    TypedSource[] getSecondarySources();

    LinkedSource[] getLinkedSources();

    ExternalSource[] getExternalSources();
}
