/*
 * Writes a Namespace to a CodeClass XML node and rebuilds it from one. saveToHolder stores a fixed
 * set of attributes, then adds child nodes for an optional delegate, operations, attributes,
 * links, properties, nested namespaces and type parameters; each child goes through a handler
 * looked up by class or by name. On load, findOrCreateElement adds a new Namespace to a parent.
 * loadFromHolder then restores the attributes and sends each child node to the handler registered
 * for its tag, collecting the returned rule nodes under the node the base class returns.
 */
package codesync;

import java.util.Iterator;

import app.util.Logger;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.NamespaceSynch;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import app.sync.rules.NameOrParentRule;
import app.sync.rules.RuleNode;
import app.codesync.PersistenceHandler;
import codemodel.xml.ElementParent;
import app.xml.XmlElement;

public class CodeClassSyncHandler extends BaseCodeSync
implements CodeElementSync, ElementSyncHandler {

    /**
     * Tag of every node that createNode adds.
     */
    public static final String CODE_CLASS_TAG = "CodeClass";

    /**
     * Attribute keys of the CodeClass node; the accessor each key stores is fixed only by the
     * paired calls in saveToHolder and loadFromHolder.
     */
    private static final String ANONYMOUS_KEY = "anonymous";
    private static final String QUALIFIED_NAME_KEY = "qualifiedName";
    private static final String IS_CLASS_PARENT_KEY = "isClassParent";

    private static final String STEREO_TYPE_KEY = "stereoType";
    private static final String PREVIOUS_STEREO_TYPE_KEY = "previousStereoType";
    private static final String SOURCE_FILE_PATH_KEY = "sourceFilePath";
    private static final String ENUM_TYPE_KEY = "enumType";
    private static final String BEAN_TYPE_KEY = "beanType";
    private static final String EJB_ABSTRACT_SCHEMA_NAME_KEY = "ejbAbstractSchemaName";
    private static final String EJB_CMP_VERSION_KEY = "ejbCMPVersion";
    private static final String EJB_DISPLAY_NAME_KEY = "ejbDisplayName";
    private static final String EJB_CLASS_TYPE_KEY =  "ejbClassType";
    private static final String EJB_NAME_KEY =  "ejbName";
    private static final String EJB_DESCRIPTION_KEY =  "ejbDescription";
    private static final String EJB_PERSISTENCE_TYPE_KEY =  "ejbPersistenceType";
    private static final String EJB_PREVIOUS_PERSISTENCE_TYPE_KEY =  "ejbPreviousPersistenceType";
    private static final String EJB_PRIMARY_KEY_CLASS_NAME_KEY =  "ejbPrimaryKeyClassName";
    private static final String EJB_RE_ENTRANT_KEY =  "ejbReEntrant";
    private static final String EJB_SESSION_TYPE_KEY =  "ejbSessionType";
    private static final String EJB_TRANSACTION_TYPE_KEY =  "ejbTransactionType";
    private static final String EJB_ACKNOWLEDGE_MODE_KEY =  "ejbAcknowledgeMode";
    private static final String EJB_LARGE_ICON_KEY =  "ejbLargeIcon";
    private static final String EJB_SMALL_ICON_KEY =  "ejbSmallIcon";
    private static final String EJB_JNDI_NAME_KEY =  "ejbJndiName";
    private static final String EJB_JNDI_LOCAL_NAME_KEY =  "ejbJndiLocalName";
    private static final String EJB_TABLE_NAME_KEY =  "ejbTableName";

    public CodeClassSyncHandler(PersistenceHandler handler, SyncRegistry sregistry){
        super(handler, sregistry);
    }

    /**
     * The factory is adapted into an ElementParent, so nodes made this way get the same tag as
     * those from createNode.
     */
    public XmlElement createElement(app.xml.XmlElementFactory factory){
        return createNode((ElementParent) factory::newElement);
    }

    public XmlElement createNode(ElementParent parent){
        return parent.addElement(CODE_CLASS_TAG);
    }

    /*
        <CodeClass ......>
          ...
        </CodeClass>
    */
    @Override
    public void saveToHolder(ModelElement2 element, XmlElement codeElementContainer){
        // The base state is written first, and the attributes below are added to the same node.
        super.saveToHolder(element, codeElementContainer);

        Namespace codeElement = (Namespace) element;

        // isClassParent is written only for a namespace nested in another, and only as true;
        // createCodeModelNode reads it back with false as the default.
        if(element.getParentElement() instanceof Namespace){
            // Indicate this is child of class.

            codeElementContainer.setAttribute(IS_CLASS_PARENT_KEY, true);
        }

        codeElementContainer.setAttribute(ANONYMOUS_KEY, codeElement.isActive());

        // add qualified name.

        codeElementContainer.setAttribute(QUALIFIED_NAME_KEY, codeElement.getComment());

        codeElementContainer.setAttribute(STEREO_TYPE_KEY, codeElement.getScope());

        codeElementContainer.setAttribute(PREVIOUS_STEREO_TYPE_KEY, codeElement.getKind());

        codeElementContainer.setAttribute(SOURCE_FILE_PATH_KEY, codeElement.getSourceFilePath());

        codeElementContainer.setAttribute(ENUM_TYPE_KEY, codeElement.getLabel(), true);

        codeElementContainer.setAttribute(BEAN_TYPE_KEY, codeElement.getLevel());

        codeElementContainer.setAttribute(EJB_ABSTRACT_SCHEMA_NAME_KEY, codeElement.getRelease(), true);

        codeElementContainer.setAttribute(EJB_CMP_VERSION_KEY, codeElement.getVersion(), true);

        codeElementContainer.setAttribute(EJB_DISPLAY_NAME_KEY, codeElement.getTitle(), true);

        codeElementContainer.setAttribute(EJB_CLASS_TYPE_KEY, codeElement.getMode());

        codeElementContainer.setAttribute(EJB_NAME_KEY, codeElement.getAlias2(), true);

        codeElementContainer.setAttribute(EJB_DESCRIPTION_KEY, codeElement.getSignature(), true);

        codeElementContainer.setAttribute(EJB_PERSISTENCE_TYPE_KEY, codeElement.getPriority());

        codeElementContainer.setAttribute(EJB_PREVIOUS_PERSISTENCE_TYPE_KEY, codeElement.getOrder());

        codeElementContainer.setAttribute(EJB_PRIMARY_KEY_CLASS_NAME_KEY, codeElement.getPath(), true);

        codeElementContainer.setAttribute(EJB_RE_ENTRANT_KEY, codeElement.isEnabled());

        codeElementContainer.setAttribute(EJB_SESSION_TYPE_KEY, codeElement.getSyncFlag());

        codeElementContainer.setAttribute(EJB_TRANSACTION_TYPE_KEY, codeElement.getMark());

        codeElementContainer.setAttribute(EJB_ACKNOWLEDGE_MODE_KEY, codeElement.getTag());

        codeElementContainer.setAttribute(EJB_LARGE_ICON_KEY, codeElement.getUrl());

        codeElementContainer.setAttribute(EJB_SMALL_ICON_KEY, codeElement.getDocumentation());

        codeElementContainer.setAttribute(EJB_JNDI_NAME_KEY, codeElement.getNote());

        codeElementContainer.setAttribute(EJB_JNDI_LOCAL_NAME_KEY, codeElement.getSummary());

        codeElementContainer.setAttribute(EJB_TABLE_NAME_KEY, codeElement.getDescription());

        /*
            <DelegateInfo ... /> optional
        */

        CodeMethod delegate = codeElement.getOwner2();

        // A DelegateInfo child is written only when getOwner2 returns a method; loadFromHolder
        // restores it through setOwner.
        if(delegate != null){
            ElementSyncHandler valueSync = getNamedChildSync("DelegateInfo");

            XmlElement info = valueSync.createNode(codeElementContainer);

            valueSync.saveToHolder(delegate, info);
        }

        // Context.

        getContext().persistClassElement(codeElement, codeElementContainer);

        // Save operations.

        NamespaceSynch[] operations = codeElement.getOperationArray();
        // A null array is treated as empty, here and for the arrays below.
        int count = (operations != null) ? operations.length : 0;

        for(int i = 0; i < count; i++){
            NamespaceSynch operation = operations[i];

            // Operations and attributes go through the value handler for their runtime class and
            // save their modified state against the owning namespace. Links, properties and nested
            // classes instead use their child handler's saveToHolder.
            ParameterTypeSync valueSync = getValueSync(operation.getClass());
            XmlElement element2 = valueSync.createNode(codeElementContainer);

            valueSync.saveModifiedState(codeElement, operation, element2);
        }

        // Save attributes.

        DataTypeSynch[] attributes = codeElement.getAttributeArray();
        count = (attributes != null) ? attributes.length : 0;

        for(int i = 0; i < count; i++){
            DataTypeSynch attribute = attributes[i];

            ParameterTypeSync valueSync = getValueSync(attribute.getClass());
            XmlElement element2 = valueSync.createNode(codeElementContainer);

            valueSync.saveModifiedState(codeElement, attribute, element2);
        }

        // Save relationships.

        SyncableField[] relationships = codeElement.getLinkArray();
        count = (relationships != null) ? relationships.length : 0;

        for(int i = 0; i < count; i++){
            SyncableField relationship = relationships[i];

            ElementSyncHandler relationSync = getChildSync(relationship.getClass());

            XmlElement element2 = relationSync.createNode(codeElementContainer);

            relationSync.saveToHolder(relationship, element2);
        }

        // Save properties.

        CodeMethod[] properties = codeElement.getPropertyArray();
        count = (properties != null) ? properties.length : 0;

        for(int i = 0; i < count; i++){
            CodeMethod property = properties[i];

            ElementSyncHandler propertySync = getChildSync(property.getClass());

            XmlElement element2 = propertySync.createNode(codeElementContainer);

            propertySync.saveToHolder(property, element2);
        }

        // Save classes.

        Namespace[] classes = codeElement.getNamespaceArray();
        count = (classes != null) ? classes.length : 0;

        for(int i = 0; i < count; i++){
            Namespace childElement = classes[i];

            // Nested namespaces recurse: their handler writes a complete node, with its own
            // children, inside this one.
            ElementSyncHandler classSync = getChildSync(childElement.getClass());
            XmlElement element2 = classSync.createNode(codeElementContainer);

            classSync.saveToHolder(childElement, element2);
        }

        // Save template parameters.

        TypeParameter2[] templates = codeElement.getTypeParameters();
        count = (templates != null) ? templates.length : 0;

        // Every type parameter goes through the single handler registered under the name
        // TemplateParameter.
        for(int i = 0; i < count; i++){
            TypeParameter2 parameter = templates[i];

            // TemplateParameter.

            ElementSyncHandler templateSync = getNamedChildSync("TemplateParameter");

            XmlElement element2 = templateSync.createNode(codeElementContainer);

            templateSync.saveToHolder(parameter, element2);
        }
    }

    /**
     * Find or create code element.
     *
     * @param codeElementContainer. <CodeClass ... /> node.
     * @param element. element.
     */
    public ModelElement2 findOrCreateElement(XmlElement codeElementContainer, ModelElement2 element){
        // A node without metaModelId is rejected, with a logged stack trace and a null result,
        // which the child loop in loadFromHolder skips. A null node skips both this check and the
        // name.
        if(codeElementContainer != null && !codeElementContainer.hasAttribute("metaModelId")){
            Logger.severe("[CodeModelSync] MetaModelElement not found for code element.");
            Logger.printStackTrace();

            return null;
        }

        // The new class comes from the parent's owner and is added to the parent before it is
        // returned.
        Namespace codeElement = element.getOwner().createClass();

        if(codeElementContainer != null){
            // A missing name attribute becomes the empty string.
            String name = codeElementContainer.getAttribute("name", "");

            codeElement.setName(name);
        }

        element.addElement(codeElement);

        return codeElement;
    }

    /**
     * Load code element from <CodeClass ... /> node.
     *
     * @param codeElementContainer <CodeClass ... /> node.
     * @param element loaded element or newly created element.
     * @param modelElement meta model element.
     * @param repository model repository.
     */
    @Override
    public RuleNode loadFromHolder(XmlElement codeElementContainer, ModelElement2 element,
                                 ModelElement3 modelElement, ModelRepository2 repository) {

        // The base class restores the common state and returns the rule node that child rule nodes
        // are attached to. When it is null, children are still loaded but their rule nodes are
        // dropped.
        RuleNode parentNode =
            super.loadFromHolder(codeElementContainer, element, modelElement, repository);

        Namespace codeElement = (Namespace) element;

        // The first seven attributes fall back to fixed defaults (false, "", 'c', 'c', "", "", 0).
        // From ejbAbstractSchemaName on, each falls back to the namespace's current value, so a
        // missing attribute leaves that value unchanged.
        codeElement.setActive(codeElementContainer.getAttribute(ANONYMOUS_KEY, false));

        codeElement.setComment(codeElementContainer.getAttribute(QUALIFIED_NAME_KEY, ""));

        codeElement.setScope(codeElementContainer.getAttribute(STEREO_TYPE_KEY, 'c'));

        codeElement.changeKind(codeElementContainer.getAttribute(PREVIOUS_STEREO_TYPE_KEY, 'c'));

        codeElement.setSourceFilePath(codeElementContainer.getAttribute(SOURCE_FILE_PATH_KEY, ""));

        codeElement.setLabel(codeElementContainer.getAttribute(ENUM_TYPE_KEY, ""));

        codeElement.setLevel(codeElementContainer.getAttribute(BEAN_TYPE_KEY, (short) 0));

        codeElement.setRelease(codeElementContainer.getAttribute(EJB_ABSTRACT_SCHEMA_NAME_KEY, codeElement.getRelease()));

        codeElement.setVersion(codeElementContainer.getAttribute(EJB_CMP_VERSION_KEY, codeElement.getVersion()));

        codeElement.setTitle(codeElementContainer.getAttribute(EJB_DISPLAY_NAME_KEY, codeElement.getTitle()));

        codeElement.setMode(codeElementContainer.getAttribute(EJB_CLASS_TYPE_KEY, codeElement.getMode()));

        codeElement.setAlias2(codeElementContainer.getAttribute(EJB_NAME_KEY, codeElement.getAlias2()));

        codeElement.setSignature(codeElementContainer.getAttribute(EJB_DESCRIPTION_KEY, codeElement.getSignature()));

        codeElement.setPriority(codeElementContainer.getAttribute(EJB_PERSISTENCE_TYPE_KEY, codeElement.getPriority()));

        codeElement.setOrder(codeElementContainer.getAttribute(EJB_PREVIOUS_PERSISTENCE_TYPE_KEY, codeElement.getOrder()));

        codeElement.setPath(codeElementContainer.getAttribute(EJB_PRIMARY_KEY_CLASS_NAME_KEY, codeElement.getPath()));

        codeElement.setEnabled(codeElementContainer.getAttribute(EJB_RE_ENTRANT_KEY, codeElement.isEnabled()));

        codeElement.setSyncFlag(codeElementContainer.getAttribute(EJB_SESSION_TYPE_KEY, codeElement.getSyncFlag()));

        codeElement.setMark(codeElementContainer.getAttribute(EJB_TRANSACTION_TYPE_KEY, codeElement.getMark()));

        codeElement.setTag(codeElementContainer.getAttribute(EJB_ACKNOWLEDGE_MODE_KEY, codeElement.getTag()));

        codeElement.setUrl(codeElementContainer.getAttribute(EJB_LARGE_ICON_KEY, codeElement.getUrl()));

        codeElement.setDocumentation(codeElementContainer.getAttribute(EJB_SMALL_ICON_KEY, codeElement.getDocumentation()));

        codeElement.setNote(codeElementContainer.getAttribute(EJB_JNDI_NAME_KEY, codeElement.getNote()));

        codeElement.setSummary(codeElementContainer.getAttribute(EJB_JNDI_LOCAL_NAME_KEY, codeElement.getSummary()));

        codeElement.setDescription(codeElementContainer.getAttribute(EJB_TABLE_NAME_KEY, codeElement.getDescription()));

        /*
            <DelegateInfo ... /> optional
        */

        boolean handledDelegate = false;
        // Only the first DelegateInfo child is used, and only when the namespace has a diagram.
        // The delegate's model element is read from the diagram's dotnetCodeDetail and then
        // delegateMethod properties, and is null when either is missing.
        XmlElement valueElement =
            codeElementContainer.getChild("DelegateInfo", 0);

        if(valueElement != null){
            CodeElementSync valueSync = getElementSync(valueElement.getTagName());
            ModelElement3 metaModelParent = codeElement.getDiagram();

            if(metaModelParent != null){
                ModelElement3 delegateElement = null;
                ModelElement3 valueElement2 =
                    metaModelParent.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");

                if(valueElement2 != null){
                    delegateElement =
                        valueElement2.getModelPropertyAsCompositeMetaModelElement("delegateMethod");
                }

                // The delegate method is created under this namespace, loaded from the
                // DelegateInfo node against the diagram, and then set as the namespace's owner.
                CodeMethod property =
                    (CodeMethod) valueSync.findOrCreateElement(null, codeElement);

                RuleNode child =
                    valueSync.loadFromHolder(valueElement, property, metaModelParent, repository);

                property.setModelElement(delegateElement);
                codeElement.setOwner(property);

                handledDelegate = true;

                if(child != null && parentNode != null){
                    parentNode.addChild(child);
                }
            }
        }

        // Load context.

        getContext().deleteClassElement(codeElement, codeElementContainer);

        // Load elements if any.

        Iterator iterate = codeElementContainer.getChildren();

        if(iterate != null){
            for(;iterate.hasNext();){
                XmlElement childElement = (XmlElement) iterate.next();

                // DelegateInfo nodes were handled above, or ignored when there was no diagram, so
                // they are never sent to a handler here.
                if("DelegateInfo".equals(childElement.getTagName())){
                    continue;
                }

                // Once a delegate has been loaded, every CodeMethod child node is skipped as well.
                if(handledDelegate && "CodeMethod".equals(childElement.getTagName())){
                    continue;
                }

                // Retrieve sync.

                CodeElementSync valueSync = getElementSync(childElement.getTagName());

                // Tags that have an element handler create and load a child. Other tags fall back
                // to a parameter handler, whose result is not added to the rule tree. Tags with
                // neither handler are ignored.
                if(valueSync != null){
                    ModelElement2 child =
                        valueSync.findOrCreateElement(childElement, codeElement);

                    // A null child is skipped; this class returns null for a node without
                    // metaModelId.
                    if(child != null){

                        // Process child.

                        RuleNode childParentNode = valueSync.loadFromHolder(childElement,
                                                           child,
                                                           element.getDiagram(),
                                                           repository);

                        if(childParentNode != null && parentNode != null){
                            parentNode.addChild(childParentNode);
                        }
                    }
                } else {
                    CodeTypeSync parameterSync = getParameterSync(childElement.getTagName());

                    if(parameterSync != null){
                        parameterSync.loadFromHolder(childElement, element,
                                parameterSync.getRefElement(codeElement), repository);
                    }
                }
            }
        }

        return parentNode;
    }

    @Override
    protected boolean needsSync(ModelElement2 element){
        // Example: diagram depth 8 against id 7 needs sync, while equal values do not.
        ModelElement3 refElement = element.getDiagram();

        return (getDepth(refElement) > element.getId());
    }

    @Override
    protected RuleNode createCodeModelNode(ModelElement2 element, XmlElement codeElementContainer,
                              String tag){

        // NameOrParentRule is told whether the saved class was nested, which is false when the
        // attribute is absent.
        boolean parentFlag = codeElementContainer.getAttribute(IS_CLASS_PARENT_KEY, false);

        return new NameOrParentRule(element, tag, parentFlag);
    }

    @Override
    protected ModelElement3 findModelElement(String elementType, ModelElement3 ref,
            ModelRepository2 repository, XmlElement codeElementContainer){

        // A missing attribute reads as 'u', so it goes to the base lookup like any other value
        // except 't'.
        char classType = codeElementContainer.getAttribute(EJB_CLASS_TYPE_KEY, 'u');

        if(classType == 't'){
            // classes of ejb class type 't' get no model element.

            return null;
        }

        return super.findModelElement(elementType, ref, repository, codeElementContainer);
    }
}
