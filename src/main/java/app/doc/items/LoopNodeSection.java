/*
 * Loop nodes get exactly StructuredActivityNodeSection's report parts; nothing is overridden.
 */
package app.doc.items;

public class LoopNodeSection extends StructuredActivityNodeSection {
}
