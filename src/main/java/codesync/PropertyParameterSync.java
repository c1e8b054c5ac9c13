package codesync;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model3.ModelElement2;
import app.model3.ParameterSynch;
import app.model3.SynchBase;
import app.model3.Variable;
import app.codesync.PersistenceHandler;
import app.uml.relations.ModelRelations;
import app.sync.rules.ReassignRule;
import app.sync.rules.RuleNode;
import app.xml.XmlElement;
import app.xml.XmlElementFactory;

/**
 * A sync handler that handles save/load functions for a property parameter.
 */
public class PropertyParameterSync extends BaseCodeSync implements
                                          CodeElementSync,
                                          ElementSyncHandler {

    public static final String PROPERTY_PARAMETER_KEY =
        "CodePropertyParameter";

    private static final String TYPE_MODIFIER_KEY = "typeModifier";
    private static final String DEFAULT_VALUE_KEY = "defaultValue";

    /**
     * Initialize a PropertyParameterSync
     * @param modelService the PersistenceHandler to handle saves and loads
     */
    public PropertyParameterSync(PersistenceHandler modelService,
                                 SyncRegistry syncRegistry) {
        super(modelService, syncRegistry);
    }

    /**
     * Create a new Variable, add it to the parent and return it. Returns
     * null when the holder has no meta model id.
     * @param holder the XML element to hold the loaded element
     * @param parent the parent model element of the new variable
     */
    public ModelElement2 findOrCreateElement(XmlElement holder,
                                                         ModelElement2 parent) {
        // Elements without a meta model id are logged with a stack trace and skipped. A null
        // holder still creates a variable.
        if ((holder != null) && (holder.hasAttribute("metaModelId") == false)) {
            app.util.Logger.error("[CyraVio] MetaModelElement not found for code element.");
            app.util.Logger.logStackTrace();
            return(null);
        }
        // The parameter is stored as a Variable, so the load and save below cast to Variable.
        Variable variable = parent.getFactory().createVariable();
        parent.addElement(variable);
        return(variable);
    }

    public XmlElement createElement(XmlElementFactory factory) {
        return(factory.newElement(PROPERTY_PARAMETER_KEY));
    }

    /**
     * Load the API element from the holder specified, using the data
     * element saved in the model that is passed in.
     * @param holder the XML element holding the saved element
     * @param modelElement the model element to hold the new element
     * @param matchingModelElement the model element that is the original
     *                              with which this element matches
     * @param modelElementRepository the service implementation for model
     *                                      element lookups
     */
    @Override
    public RuleNode loadFromHolder(XmlElement holder, 
                                      ModelElement2 modelElement, 
                                      ModelElement3 matchingModelElement,
                                      ModelRepository2 modelElementRepository) {
        RuleNode returnNode =
            super.loadFromHolder(holder, modelElement,
                                 matchingModelElement, modelElementRepository);
        Variable variable = (Variable)modelElement;
        // Loads the comment from the typeModifier key, with an empty string as the default when
        // the key is absent.
        variable.setComment(holder.getAttribute(TYPE_MODIFIER_KEY, ""));
        // The save writes this key with putAttribute, and the load reads it back with
        // readAttribute.
        variable.setTag(holder.readAttribute(DEFAULT_VALUE_KEY));
        // Only the first child is treated as the type node; any further children are ignored.
        XmlElement codeNode = holder.getChild(0);
        if (codeNode != null) {
            CodeTypeSync typeSync =
                getParameterSync(codeNode.getName());
            SynchBase codeType = typeSync.createType(variable);
            typeSync.loadType(codeNode, modelElement,
                                       codeType, modelElementRepository);
        }
        // This handler uses the same parameter-delete hook as ParameterSync.
        getContext().deleteParameterElement(variable, holder);
        return(returnNode);
    }

    /**
     * Save this API element to the holder object supplied.
     * @param modelElement the model element to save
     * @param holder the XML element to hold the saved element
     */
    @Override
    public void saveToHolder(ModelElement2 modelElement,
                                  XmlElement holder) {
        super.saveToHolder(modelElement, holder);
        Variable variable = (Variable)modelElement;
        holder.putAttribute(TYPE_MODIFIER_KEY,
                          variable.getComment(), true);
        holder.putAttribute(DEFAULT_VALUE_KEY, variable.getTag(), true);
        ParameterSynch type = variable.getType();
        if (type != null) {
            ParameterTypeSync paramSync = 
                getValueSync(type.getClass());
            XmlElement paramNode =
                paramSync.createTypeElement(holder);
            paramSync.saveType(variable, type, paramNode);
        }
        // This handler uses the same parameter-persist hook as ParameterSync.
        getContext().persistParameterElement(variable, holder);
    }

    /** Return true if this sync object's relation needs to be
     * synchronized with the other element.
     * @param element the element to check to see if its model version
     *              behind this one
     */
    @Override
    protected boolean needsSync(ModelElement2 element) {
        return(getModelVersion(element.getDiagram()) >
               element.getId());
    }

    @Override
    protected RuleNode createCodeModelNode(ModelElement2 modelElement,
                                                  XmlElement holder, 
                                                  String ruleType) {
        return(new ReassignRule(modelElement, ruleType));
    }

    protected ModelElement3 findPropertyParameterInCollection(ModelElement3 parent,
                                          String elementId, 
                                          ModelRepository2 repository,
                                          ModelRelations modelRelations) {
        // get the children with the correct id
        ModelElement3 summary = null;
        if (parent != null) {
            Iterator<ModelElement3> paramIterator =
                modelRelations.getSpecializations(parent);
            if (paramIterator != null) {
                ModelElement3 propertyParameter;
                while (paramIterator.hasNext() && (summary == null)) {
                    propertyParameter = paramIterator.next();
                    if (propertyParameter.getId().equals(elementId))
                        summary = propertyParameter;
                }
            }
        } else {
            // With no parent, the lookup searches the whole repository by id.
            summary = repository.findById(elementId);
        }
        return(summary);
    }

    @Override
    protected ModelElement3 findChildById(ModelElement3 parent, String elementId,
                                               ModelRepository2 repository) {
        // get the children with the correct id
        ModelElement3 summary = null;

        if (parent != null) {
            Iterator<ModelElement3> paramIterator = null;
            // Property parameters are looked up under the parent's "dotnetCodeDetail" composite.
            // Without that composite, the result is null.
            ModelElement3 modelDetail =
                parent.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
            if (modelDetail != null) {
                paramIterator =
                    modelDetail.getModelPropertyAsCompositeMetaModelElementCollection("propertyParameters")
                        .metaModelElementIterator();
            }
            if (paramIterator != null) {
                ModelElement3 propertyParameter;
                // The first element whose id matches wins; elementId must be non-null only if
                // getId can return null.
                while (paramIterator.hasNext() && (summary == null)) {
                    propertyParameter = paramIterator.next();
                    if (propertyParameter.getId().equals(elementId))
                        summary = propertyParameter;
                }
            }
        } else {
            summary = repository.findById(elementId);
        }
        return(summary);
    }
}
