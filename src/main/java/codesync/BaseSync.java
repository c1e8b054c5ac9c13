package codesync;

import app.model.ModelElement3;
import app.model3.SynchBase;
import app.codesync.PersistenceHandler;
import app.template.Named;
import app.xml.XmlElement;

/**
 * Handles the common save/load functions for an API type.
 */
abstract class BaseSync {

    private static final String FULLY_QUALIFIED_STRING_KEY = "fullyQualifiedString";
    private static final String CODE_STRING_KEY = "codeString";
    protected static final String META_MODEL_ID_KEY = "metaModelId";
    private static final String TEMPLATE_TYPE_KEY = "templateType";
    private PersistenceHandler modelService;

    /**
     * Initialize a BaseSync
     * @param modelService the PersistenceHandler to handle saves and loads
     */
    protected BaseSync(PersistenceHandler modelService) {
        this.modelService = modelService;
    }

    /** Get the PersistenceHandler that was set */
    protected PersistenceHandler getModelService() {
        return(modelService);
    }
	
    /**
     * Save this API element to the holder object supplied.
     * @param element the model element to save
     * @param holder the XML element to hold the saved element
     */
    protected void saveCommon(SynchBase element,
                                   XmlElement holder) {
        // Each attribute is written only when its value is non-null, so a missing attribute on
        // load means null at save time.
        String codeName = element.getUmlName();
        if (codeName != null)
            holder.setAttribute(CODE_STRING_KEY, codeName);

        String fullyQualifiedString = element.getIdeName();
        if (fullyQualifiedString != null)
            holder.setAttribute(FULLY_QUALIFIED_STRING_KEY, fullyQualifiedString);

        // save the templateType if present
        if (element instanceof Named) {
            String templateType = ((Named)element).getName();
            // An empty name is skipped, so on load it becomes a missing attribute and the
            // element's current name is kept.
            if ((templateType != null) && (templateType.length() > 0)) {
                holder.setAttribute(TEMPLATE_TYPE_KEY, templateType);
            }
        }

        // save the model element reference if present
        ModelElement3 modelElement = element.getModelElement();
        if (modelElement != null) {
            // This id is what the handlers' findOrCreateElement require; a holder saved without it
            // is skipped on load.
            holder.setAttribute(META_MODEL_ID_KEY, modelElement.getId());
        }
    }

    /**
     * Load the API element from the holder specified.
     * @param holder the XML element holding the saved element
     * @param modelElement the model element to hold the new element
     */
    protected void loadCommon(XmlElement holder, SynchBase modelElement) {
        // Missing attributes load as null, so a null saved name comes back as null.
        modelElement.setNames(
            holder.getAttribute(CODE_STRING_KEY, (String)null),
            holder.getAttribute(FULLY_QUALIFIED_STRING_KEY, (String)null));

        // load the templateType if present
        if (modelElement instanceof Named) {
            String templateType = holder.getAttribute(TEMPLATE_TYPE_KEY, (String)null);
            // A name is set only when the attribute exists; otherwise the existing name is left
            // unchanged.
            if (templateType != null) {
                ((Named)modelElement).setName(templateType);
            }
        }
    }
}
