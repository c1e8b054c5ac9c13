package app.property.handlers2;

import app.diagram12.DiagramContext;
import app.model.AssociationEnd;
import app.model.AssociationProperty;
import app.model.AttributeModel;
import app.model.BooleanProperty;
import app.model.ChildFilter;
import app.model.CompositeModelProperty;
import app.model.CompositeModelProperty2;
import app.model.DocumentationProperty;
import app.model.DoubleProperty;
import app.model.ElementKey;
import app.model.ElementKind;
import app.model.EndRelationshipProperty;
import app.model.ExpressionProperty;
import app.model.FromToModelProperty;
import app.model.MetaModelProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.model.ModelPropertyReference;
import app.model.ReferenceProperty;
import app.model.StereotypeProperty;
import app.model.StringsProperty;
import app.jaltator.export.ModelTags;
import app.xmi.export.ExportContext;
import app.xml.XmlElement;

/**
 * A handler to map ModelProperty instance into certain XML string.
 */
public abstract class PropertyHandler implements ModelTags {

    /**
     * Get the handler for the property.
     *
     * @param property    The property to be handled.
     * @return The property handler.
     */
    public static PropertyHandler forProperty(ModelProperty property) {
        // Order matters: the first instanceof that matches wins. CompositeModelProperty2 must be
        // checked before CompositeModelProperty in case one type extends the other. A new handler
        // object is made on every call.
        if (property instanceof AttributeModel) {
            return new IntegerPropertyHandler();
        } else if (property instanceof DoubleProperty) {
            return new DoublePropertyHandler();
        } else if (property instanceof BooleanProperty) {
            return new BooleanPropertyHandler();
        } else if (property instanceof DocumentationProperty) {
            return new HtmlStringPropertyHandler();
        } else if (property instanceof ExpressionProperty) {
            return new StringHandler();
        } else if (property instanceof StringsProperty) {
            return new StringsHandler();
        } else if (property instanceof AssociationEnd) {
            return new StringSelectionHandler();
        } else if (property instanceof CompositeModelProperty2) {
            return new ModelPropertyHandler();
        } else if (property instanceof CompositeModelProperty) {
            return new ModelsPropertyHandler();
        } else if (property instanceof ModelPropertyReference || property instanceof MetaModelProperty) {
            return new ModelRefHandler();
        } else if (property instanceof StereotypeProperty) {
            return new StereotypesHandler();
        } else if (property instanceof ChildFilter) {
            return new ModelRefsHandler();
        } else if (property instanceof ModelProperty2) {
            return new TextModelHandler();
        } else if (property instanceof ReferenceProperty) {
            return new FromToHandler();
        } else if (property instanceof AssociationProperty) {
            return new FromToEndPropertyHandler();
        } else if (property instanceof EndRelationshipProperty) {
            return new EndRelationshipPropertyHandler();
        } else if (property instanceof FromToModelProperty) {
            return new FromToModelHandler();
        }

        // Null tells the caller the property has no handler.
        return null;
    }

    /**
     * The handler of the property type that exportProperty writes into a property node ("string",
     * "fromTo", ...), as the model importer reads it back; null for an unknown or missing type.
     */
    public static PropertyHandler forType(String typeName) {
        PropertyHandler[] handlers = {new IntegerPropertyHandler(), new DoublePropertyHandler(),
                new BooleanPropertyHandler(), new HtmlStringPropertyHandler(), new StringHandler(),
                new StringsHandler(), new StringSelectionHandler(), new ModelPropertyHandler(),
                new ModelsPropertyHandler(), new ModelRefHandler(), new StereotypesHandler(),
                new ModelRefsHandler(), new TextModelHandler(), new FromToHandler(),
                new FromToEndPropertyHandler(), new EndRelationshipPropertyHandler(), new FromToModelHandler()};
        for (PropertyHandler handler : handlers) {
            if (handler.typeName.equals(typeName)) {
                return handler;
            }
        }
        return null;
    }

    /** The property type. */
    private final String typeName;

    /**
     * Instantiate instance with specified property type.
     *
     * @param typeName    The property typename.
     */
    public PropertyHandler(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Export the property value. Each property has a "type" + "value",
     * and a "name".
     *
     * @param element     The node to add the property node to.
     * @param modelElement    The model element being exported.
     * @param propertyName    The name of the property to be exported.
     * @param eotc        The export context.
     */
    public final void exportProperty(XmlElement element, ModelElement3 modelElement, String propertyName, ExportContext eotc) {
        // Properties that cannot be exported add nothing at all, not even an empty property node.
        if (!isExportable(modelElement, propertyName)) {
            return;
        }
        // Each property node carries the handler's type name, the property name, and whatever
        // value the subclass writes.
        XmlElement propertyElement = element.addChild(PropertyHandler.propertyTag);
        propertyElement.setAttribute(typeTag, typeName);
        propertyElement.setAttribute(nameTag, propertyName);
        writeValue(modelElement, propertyName, propertyElement, eotc);
    }

    /**
     * Is the property exportable?
     *
     * @param modelElement    The model element being exported.
     * @param propertyName    The name of property of concern.
     * @return True if the property will be exported, false otherwise.
     */
    protected final boolean isExportable(ModelElement3 modelElement, String propertyName) {
        // The predefine flag is never exported. For predefined elements that cannot be edited,
        // only the name is exported.
        if (modelElement instanceof ElementKey) {
            if ("predefine".equals(propertyName)) {
                return false;
            }
            ElementKey elementKey = ((ElementKey)modelElement);
            if (elementKey.isPredefined() && !elementKey.isEditable() && !"name".equals(propertyName)) {
                return false;
            }
        } else if (modelElement instanceof ElementKind) {
            if ("predefine".equals(propertyName)) {
                return false;
            }
            ElementKind kind = ((ElementKind)modelElement);
            if (kind.isPredefined() && !kind.isEditable() && !"name".equals(propertyName)) {
                return false;
            }
        }
        // Subclasses decide whether to skip properties that have no value.
        return hasValue(modelElement, propertyName);
    }

    /**
     * Returns whether some value will be exported for the property.
     *
     * @param modelElement    The model element being exported.
     * @param propertyName    The name of property of concern.
     * @return indicates if some value will be exported into the property.
     */
    protected abstract boolean hasValue(ModelElement3 modelElement, String propertyName);

    /**
     * Import the property value.
     *
     * @param elymnt  The property element to read from.
     * @param modelElement    The model element to be modified.
     * @param propertyName    The name of the property to import.
     * @param dctx    The diagram context.
     */
    public final void importProperty(XmlElement elymnt, ModelElement3 modelElement, String propertyName, DiagramContext dctx) {
        readValue(modelElement, propertyName, elymnt, dctx);
    }

    /**
     * Clear the property value.
     *
     * @param element  The property element.
     * @param modelElement    The model element to be modified.
     * @param propertyName    The name of the property to clear.
     * @param dctx    The diagram context.
     */
    public final void clearProperty(XmlElement element, ModelElement3 modelElement, String propertyName, DiagramContext dctx) {
        resetValue(modelElement, propertyName, element, dctx);
    }

    /**
     * Export the value into the property node.
     */
    protected abstract void writeValue(ModelElement3 modelElement, String propertyName, XmlElement element, ExportContext eotc);

    /**
     * Import the attribute value and write it to the modelElement.
     */
    protected abstract void readValue(ModelElement3 modifingElement, String propertyName, XmlElement propertyElement, DiagramContext dctx);

    /**
     * Reset the property values into default.
     */
    protected abstract void resetValue(ModelElement3 modifingElement, String propertyName, XmlElement propertyElement, DiagramContext dctx);
}
