package app.diagram.serial;

import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.layout.AnchorPlacement;
import app.model.Classifier;
import app.model.CompositionElement;
import app.xmi.UmlXmiNames;
import app.xmi.export.ExportContext;
import app.diagram12.CacheResetListener;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xml.XmlElement;

/**
 * An Entry handler to export/import the Composition references in CompositionConnectors.
 *
 */
public class CompositionHandler implements UmlXmiNames, WriteCodec
{
    // Currently we always create a new Composition, when importing. No cache.
    private CompositionElement compositionRelation;

    /**
     * Export writes nothing; the composition is rebuilt from the connector ends on import.
     */
    public void exportEntry(DiagramElement obj, XmlElement elem, ExportContext context)
    {
    }

    /** Create the CompositionElement on import, unless the builder has a handler key. */
    public void importEntry(DiagramElement obj, XmlElement elem, DiagramContext context, DiagramElementBuilder builder)
    {
        // Create model element
        if (builder.getHandlerKey() == null){
            // A new model element is created on every import, with no reuse or cache; this happens
            // only when the builder has no handler key.
            compositionRelation = (CompositionElement) context.getProject().getFactory().createElement("AlvoTorComposition");
            obj.setModelElement(compositionRelation);
            context.markDirty(compositionRelation);
            // The placement may be null, and then no cache reset callback is registered.
            AnchorPlacement ap = AnchorPlacement.create(obj,
                    context.isRegisteredView(obj));
            if (ap != null){
                context.addCallback(new CacheResetListener(ap));
            }
        }
    }

    /** Add source and target model elements to the CompositionElement that got created on import. */
    public void afterImport(DiagramElement node, DiagramContext context, XmlElement elem)
    {
        // The field is shared across imports on this handler instance, so the composition is taken
        // from the connector's own model element.
        if (compositionRelation != null && node instanceof Connector
                && node.getModelElement() instanceof CompositionElement){
            CompositionElement composition = (CompositionElement) node.getModelElement();
            Connector connector = (Connector) node;
            DiagramNode sourceNode = connector.getSource();
            // Ends whose model element is not a Classifier are skipped, which may leave the
            // composition with no source or no target.
            if (sourceNode != null && sourceNode.getModelElement() instanceof Classifier){
                composition.addSource((Classifier) sourceNode.getModelElement());
            }
            DiagramNode targetNode = connector.getTarget();
            if (targetNode != null && targetNode.getModelElement() instanceof Classifier){
                composition.addTarget((Classifier) targetNode.getModelElement());
            }
        }
    }
}
