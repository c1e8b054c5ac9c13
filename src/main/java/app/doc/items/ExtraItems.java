/*
 * Adds nothing of its own; all behavior comes from StructuredActivityNodeSection.
 */
package app.doc.items;

public class ExtraItems extends StructuredActivityNodeSection
{
}
