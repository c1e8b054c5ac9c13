/*
 * Import happens in two chains of default methods: importElement falls through readFrom,
 * importEntry and the rest to the empty onBeforeLayout, and updateElement falls through
 * afterImport, postLoad and the rest to the empty onAfterLayout. An override ends its chain unless
 * it calls on to the next link. For example, a codec that overrides both readFrom and prepare,
 * where readFrom does not call on, never reaches prepare. A codec that overrides nothing does
 * nothing in either pass.
 */
package app.diagram.serial;

import app.diagram.DiagramElement;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xml.XmlElement;

/**
 * Read side of diagram element codecs; afterImport runs once elements exist, so cross-references
 * can be resolved.
 * <p>
 * The importer calls importElement and updateElement; the codecs name these two steps in several
 * ways (readFrom, importEntry, ... and afterImport, postLoad, ...). Each name hands on to the next,
 * so the one a codec writes is the one that runs.
 */
public interface ElementCodec {
    /**
     * Head of the first pass; this is the only pass that receives the DiagramElementBuilder.
     */
    default void importElement(DiagramElement el, XmlElement elNode, DiagramContext diagramContext, DiagramElementBuilder diagramElementBuilder) {
        readFrom(el, elNode, diagramContext, diagramElementBuilder);
    }

    default void readFrom(DiagramElement el, XmlElement elNode, DiagramContext diagramContext, DiagramElementBuilder diagramElementBuilder) {
        importEntry(el, elNode, diagramContext, diagramElementBuilder);
    }

    default void importEntry(DiagramElement el, XmlElement elNode, DiagramContext diagramContext, DiagramElementBuilder diagramElementBuilder) {
        importSettings(el, elNode, diagramContext, diagramElementBuilder);
    }

    default void importSettings(DiagramElement el, XmlElement elNode, DiagramContext diagramContext, DiagramElementBuilder diagramElementBuilder) {
        prepare(el, elNode, diagramContext, diagramElementBuilder);
    }

    default void prepare(DiagramElement el, XmlElement elNode, DiagramContext diagramContext, DiagramElementBuilder diagramElementBuilder) {
        importSubsystem(el, elNode, diagramContext, diagramElementBuilder);
    }

    default void importSubsystem(DiagramElement el, XmlElement elNode, DiagramContext diagramContext, DiagramElementBuilder diagramElementBuilder) {
        adjustOrientation(el, elNode, diagramContext, diagramElementBuilder);
    }

    default void adjustOrientation(DiagramElement el, XmlElement elNode, DiagramContext diagramContext, DiagramElementBuilder diagramElementBuilder) {
        onBeforeLayout(el, elNode, diagramContext, diagramElementBuilder);
    }

    /**
     * End of the first chain; it does nothing, so an unoverridden chain reads no data.
     */
    default void onBeforeLayout(DiagramElement el, XmlElement elNode, DiagramContext diagramContext, DiagramElementBuilder diagramElementBuilder) {
    }

    /**
     * Head of the second pass. Its parameter order differs from the first pass: the context comes
     * before the XML node, and no builder is passed.
     */
    default void updateElement(DiagramElement el, DiagramContext diagramContext, XmlElement elNode) {
        afterImport(el, diagramContext, elNode);
    }

    default void afterImport(DiagramElement el, DiagramContext diagramContext, XmlElement elNode) {
        postLoad(el, diagramContext, elNode);
    }

    default void postLoad(DiagramElement el, DiagramContext diagramContext, XmlElement elNode) {
        readFromNoop(el, diagramContext, elNode);
    }

    default void readFromNoop(DiagramElement el, DiagramContext diagramContext, XmlElement elNode) {
        resolveSettings(el, diagramContext, elNode);
    }

    default void resolveSettings(DiagramElement el, DiagramContext diagramContext, XmlElement elNode) {
        finishImport(el, diagramContext, elNode);
    }

    default void finishImport(DiagramElement el, DiagramContext diagramContext, XmlElement elNode) {
        postProcess(el, diagramContext, elNode);
    }

    default void postProcess(DiagramElement el, DiagramContext diagramContext, XmlElement elNode) {
        onComplete(el, diagramContext, elNode);
    }

    default void onComplete(DiagramElement el, DiagramContext diagramContext, XmlElement elNode) {
        onAfterLayout(el, diagramContext, elNode);
    }

    /**
     * End of the second chain; it does nothing.
     */
    default void onAfterLayout(DiagramElement el, DiagramContext diagramContext, XmlElement elNode) {
    }
}
