package codesync;

import app.flags.BitFlags;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model3.ModelElement2;
import app.model3.Parameter2;
import app.model3.ParameterSynch;
import app.model3.SynchBase;
import app.modifiers.ModifierBits;
import app.codesync.PersistenceHandler;
import app.sync.rules.AssignRule;
import app.sync.rules.RuleNode;
import app.xml.XmlElement;
import app.xml.XmlElementFactory;

/**
 * A sync handler that handles save/load functions for a code parameter.
 */
public class ParameterSync extends BaseCodeSync implements
                                             CodeElementSync,
                                             ElementSyncHandler {

    public static final String PARAMETER_KEY = "CodeParameter";

    private static final String TYPE_MODIFIER_KEY = "typeModifier";
    private static final String DEFAULT_VALUE_KEY = "defaultValue";
    private static final String EJB_PARAMETER_TYPE_KEY = "ejbParameterType";

    /**
     * Initialize a ParameterSync
     * @param modelService the PersistenceHandler to handle saves and loads
     */
    public ParameterSync(PersistenceHandler modelService,
                         SyncRegistry syncRegistry) {
        super(modelService, syncRegistry);
    }

    /**
     * Create a new parameter, add it to the parent and return it. Returns
     * null when the holder has no meta model id.
     * @param holder the XML element to hold the loaded element
     * @param parent the parent model element of the new parameter
     */
    public ModelElement2 findOrCreateElement(XmlElement holder,
                                                         ModelElement2 parent) {
        // Elements without a meta model id are logged with a stack trace and skipped. A null
        // holder still creates a parameter.
        if ((holder != null) && (holder.hasAttribute("metaModelId") == false)) {
            app.util.Logger.error("[CyraVio] MetaModelElement not found for code element.");
            app.util.Logger.logStackTrace();
            return(null);
        }
        Parameter2 parameter = parent.getFactory().createParameter();
        parent.addElement(parameter);
        return(parameter);
    }

    public XmlElement createElement(XmlElementFactory factory) {
        return(factory.newElement(PARAMETER_KEY));
    }

    @Override
    protected ModelElement3 findModelElement(String elementId, 
                                             ModelElement3 parent,
                                             ModelRepository2 repository, 
                                             XmlElement holder) {
        // 'u' is used only as the fallback when the attribute is absent. For 'p', 'e' and 'r' the
        // parent is returned as the match, with no id lookup.
        char paramType = readEjbType(holder, 'u');
        if ((paramType == 'p') ||
            (paramType == 'e') ||
            (paramType == 'r')) {
            // for these parameter types the parent element is used as is
            return(parent);
        } else {
            return(super.findModelElement(elementId, parent, repository,
                                          holder));
        }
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
        Parameter2 parameter = (Parameter2)modelElement;
        parameter.setDocumentation(holder.readAttribute(TYPE_MODIFIER_KEY));
        // Takes text from a child element, while the save writes this key with putAttribute.
        // Whether that round-trips depends on XmlElement.
        parameter.setTypeName(holder.readText(DEFAULT_VALUE_KEY));
        char ejbParameterType =
            readEjbType(holder, parameter.getDirection());
        parameter.setDirection(ejbParameterType);
        // Only the first child is read as the type node. The save writes at most one type element,
        // and only when the type is non-null.
        XmlElement codeNode = holder.getChild(0);
        if (codeNode != null) {
            CodeTypeSync typeSync =
                getParameterSync(codeNode.getName());
            SynchBase codeType = typeSync.createType(parameter);
            typeSync.loadType(codeNode, modelElement,
                                       codeType, modelElementRepository);
        }
        getContext().deleteParameterElement(parameter, holder);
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
        Parameter2 parameter = (Parameter2)modelElement;
        holder.putAttribute(TYPE_MODIFIER_KEY,
                          parameter.getDocumentation(), true);
        // The ref and out flags are copied into the override flags only when the holder lacks this
        // attribute.
        boolean dotNetCodeName = holder.hasAttribute("dotNetCodeModifier");
        if (!dotNetCodeName) {
            int modifierFlags = parameter.getModifiers();
            int overrideFlags = parameter.getOverrideFlags();
            // Flags are only ever added here, never cleared; an override flag that is already set
            // stays set.
            if (BitFlags.isRef(modifierFlags))
                overrideFlags = ModifierBits.setRef(overrideFlags, true);
            if (BitFlags.isOut(modifierFlags))
                overrideFlags = ModifierBits.setOut(overrideFlags, true);
            parameter.setOverrideFlags(overrideFlags);
        }
        holder.putAttribute(DEFAULT_VALUE_KEY, parameter.getTypeName(),
                          true);
        ParameterSynch type = parameter.getType();
        if (type != null) {
            ParameterTypeSync paramSync = 
                getValueSync(type.getClass());
            XmlElement paramNode =
                paramSync.createTypeElement(holder);
            paramSync.saveType(parameter, type, paramNode);
        }
        // The direction is written after the type child, and it is the value findModelElement and
        // loadFromHolder read back.
        holder.setAttribute(EJB_PARAMETER_TYPE_KEY, parameter.getDirection());
        getContext().persistParameterElement(parameter, holder);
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
        return(new AssignRule(modelElement, ruleType));
    }

    private char readEjbType(XmlElement holder, char defaultType) {
        return(holder.getAttribute(EJB_PARAMETER_TYPE_KEY, defaultType));
    }
}
