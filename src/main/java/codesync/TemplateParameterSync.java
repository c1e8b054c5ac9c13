package codesync;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model3.ModelElement2;
import app.model3.ParameterSynch;
import app.model3.SynchBase;
import app.model3.TypeParameter2;
import app.codesync.PersistenceHandler;
import app.sync.rules.KeepRule;
import app.sync.rules.RuleNode;
import app.xml.XmlElement;
import app.xml.XmlElementFactory;

/**
 * A sync handler that handles save/load functions for a template parameter.
 */
public class TemplateParameterSync extends BaseCodeSync implements CodeElementSync,
                                                     ElementSyncHandler {

    public static final String TEMPLATE_PARAMETER_KEY = "TemplateParameter";

    /**
     * Initialize a TemplateParameterSync
     * @param modelService the PersistenceHandler to handle saves and loads
     */
    public TemplateParameterSync(PersistenceHandler modelService,
                                 SyncRegistry syncRegistry) {
        super(modelService, syncRegistry);
    }

    /**
     * Create a new TypeParameter, add it to the parent and return it.
     * Returns null when the holder has no meta model id.
     * @param holder the XML element to hold the loaded element
     * @param parent the parent model element of the new type parameter
     */
    public ModelElement2 findOrCreateElement(XmlElement holder,
                                                         ModelElement2 parent) {
        if ((holder != null) && (holder.hasAttribute("metaModelId") == false)) {
            app.util.Logger.error("[CyraVio] MetaModelElement not found for code element.");
            app.util.Logger.logStackTrace();
            return(null);
        }
        // The new type parameter is attached to the parent before its contents are loaded.
        TypeParameter2 typeParameter = parent.getFactory().createTypeParameter();
        parent.addElement(typeParameter);
        return(typeParameter);
    }

    public XmlElement createElement(XmlElementFactory factory) {
        return(factory.newElement(TEMPLATE_PARAMETER_KEY));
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
        TypeParameter2 typeParameter = (TypeParameter2)modelElement;
        // Only the first child is read as the bound type node. The save writes one only when the
        // bound is non-null.
        XmlElement codeNode = holder.getChild(0);
        if (codeNode != null) {
            CodeTypeSync typeSync =
                getParameterSync(codeNode.getName());
            SynchBase codeType = typeSync.createType(typeParameter);
            typeSync.loadType(codeNode, modelElement, codeType, modelElementRepository);
        }
        // The delete hook runs after the bound type is loaded.
        getContext().deleteTypeElement(typeParameter, holder);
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
        TypeParameter2 typeParameter = (TypeParameter2)modelElement;
        // The bound is saved as this element's only type child.
        ParameterSynch type = typeParameter.getBound();
        if (type != null) {
            ParameterTypeSync paramSync = 
                getValueSync(type.getClass());
            XmlElement paramNode =
                paramSync.createTypeElement(holder);
            paramSync.saveType(typeParameter, type, paramNode);
        }
        // The persist hook runs after the bound type element is written.
        getContext().persistTypeElement(typeParameter, holder);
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
        return(new KeepRule(modelElement, ruleType));
    }

    @Override
    protected ModelElement3 findChildById(ModelElement3 parent, String elementId,
                                               ModelRepository2 repository) {
        // get the children with the correct id
        ModelElement3 summary = null;

        if (parent != null) {
            Iterator<ModelElement3> paramIterator =
                parent.getModelPropertyAsCompositeMetaModelElementCollection("templateParameters")
                    .metaModelElementIterator();
            if (paramIterator != null) {
                ModelElement3 templateParameter;
                // Stops at the first template parameter whose id matches; returns null when none
                // matches.
                while (paramIterator.hasNext() && (summary == null)) {
                    templateParameter = paramIterator.next();
                    if (templateParameter.getId().equals(elementId))
                        summary = templateParameter;
                }
            }
        } else {
            // With no parent, the lookup searches the whole repository by id.
            summary = repository.findById(elementId);
        }
        return(summary);
    }
}
