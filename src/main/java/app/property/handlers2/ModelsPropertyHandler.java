/*
 * Handles a property holding a collection of composite model elements. Export writes each member
 * in full through its own ElementHolder, using "jaltatorModels" as the container tag. Import walks
 * that container's children, rebuilds each one via the repository, and adds it either through a
 * typed adder or straight into the collection.
 */
package app.property.handlers2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.model.DBView;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.SortByColumn;
import app.model.ViewColumn;
import app.model.ViewFilter;
import app.model.ViewFilterGroup;
import app.model.ViewSortBy;
import app.jaltator.export.ElementHolder;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

/**
 * A handler to map composite model properties property into certain XML string.
 */
public class ModelsPropertyHandler extends PropertyHandler {

    /**
     * Create instance.
     *
     */
    public ModelsPropertyHandler() {
        super("models");
    }

    /**
     * @see PropertyHandler#writeValue
     */
    @Override
    protected void writeValue(ModelElement3 modelElement, String propertyName, XmlElement element, ExportContext eotc) {
        ModelElementCollection contentElements = modelElement.getModelPropertyAsMetaModelElementCollection(propertyName);
        if (contentElements != null) {
            ModelElement3[] contents = contentElements.toMetaModelElementArray();
            // A null array counts as zero members, so nothing is written for it.
            int count = contents == null ? 0 : contents.length;
            if (count > 0) {
                for (int ii = 0; ii < count; ii ++) {
                    ModelElement3 content = contents[ii];
                    // For members the exporter does not treat as valid model elements, the holder
                    // reuses the models child of the property node, or creates it for the first
                    // member. Three such members therefore share one models node, and valid ones
                    // go to the context's extra node.
                    eotc.getExporter().exportElementWithWriter(content, eotc, new ElementHolder(null, element, eotc, content, modelsTag));
                }
            }
        }
    }

    /**
     * @see PropertyHandler#hasValue
     */
    @Override
    protected boolean hasValue(ModelElement3 modelElement, String propertyName) {
        ModelElementCollection collection = modelElement.getModelPropertyAsMetaModelElementCollection(propertyName);
        // Only a collection with at least one member produces a property node.
        return collection != null && collection.metaModelElementCount() > 0;
    }

    /**
     * @see PropertyHandler#readValue
     */
    @Override
    protected void readValue(ModelElement3 modifingElement, String propertyName, XmlElement elymnt, DiagramContext dctx) {
        // Import needs the composite collection. When it is null, or the node has no models child,
        // nothing is read.
        ModelElementCollection collection = modifingElement.getModelPropertyAsCompositeMetaModelElementCollection(propertyName);
        if (collection != null) {
            // Only the first child named models is read, matching the single container that export
            // builds.
            XmlElement modelsNode = elymnt.getChildByName(modelsTag, 0);
            if (modelsNode != null) {
                Iterator children = modelsNode.getChildren();
                while (children.hasNext()) {
                    XmlElement reading = (XmlElement)children.next();
                    ElementBuilder create = dctx.getRepository().createCore(reading, null, modifingElement.getModelPropertyByName(propertyName), dctx);
                    if (create != null && create.getElement() != null) {
                        // Four typed cases use the owner's own adder: columns and filter groups on
                        // a DBView, sort-by columns on a ViewSortBy, and filters on a
                        // ViewFilterGroup. Each case needs the owner type, the property name and
                        // the element type to match.
                        if (modifingElement instanceof DBView && "viewColumns".equals(propertyName) && create.getElement() instanceof ViewColumn) {
                            ((DBView)modifingElement).addColumn((ViewColumn)create.getElement());
                        } else if (modifingElement instanceof DBView && "viewFilterGroups".equals(propertyName) && create.getElement() instanceof ViewFilterGroup) {
                            ((DBView)modifingElement).addFilterGroup((ViewFilterGroup)create.getElement());
                        } else if (modifingElement instanceof ViewSortBy && "viewSortByColumns".equals(propertyName) && create.getElement() instanceof SortByColumn) {
                            ((ViewSortBy)modifingElement).addSortByColumn((SortByColumn)create.getElement());
                        } else if (modifingElement instanceof ViewFilterGroup && "viewFilters".equals(propertyName) && create.getElement() instanceof ViewFilter) {
                            ((ViewFilterGroup)modifingElement).addFilter((ViewFilter)create.getElement());
                        } else {
                            // A result that matches no case, such as a ViewColumn read under
                            // another property name, is appended to the collection directly.
                            collection.addMetaModelElement(create.getElement());
                        }
                    }
                }
            }
        }
    }

    /**
     * @see PropertyHandler#resetValue
     */
    @Override
    protected void resetValue(ModelElement3 modifingElement, String propertyName, XmlElement propertyElement, DiagramContext dctx) {
        // Do nothing.
    }

}
