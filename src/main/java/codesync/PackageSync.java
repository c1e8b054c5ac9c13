package codesync;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model3.ModelElement2;
import app.model3.Namespace2;
import app.model3.Namespace;
import app.codesync.PersistenceHandler;
import app.sync.rules.PackageRule;
import app.sync.rules.RuleNode;
import app.xml.XmlElement;
import app.xml.XmlElementFactory;

/**
 * A sync handler that handles save/load functions for a code package.
 */
public class PackageSync extends BaseCodeSync implements CodeElementSync,
                                             ElementSyncHandler {

    public static final String PACKAGE_KEY = "CodePackage";

    private static final String FULLY_QUALIFIER_KEY = "fullyQualifier";
    private static final String SOURCE_FILE_PATH_KEY = "sourceFilePath";

    /**
     * Initialize a PackageSync
     * @param modelService the PersistenceHandler to handle saves and loads
     */
    public PackageSync(PersistenceHandler modelService,
                       SyncRegistry syncRegistry) {
        super(modelService, syncRegistry);
    }

    /** Create a new XML element for this API element.
     * @param factory the factory to create the new XML element
     */
    public XmlElement createElement(XmlElementFactory factory) {
        return factory.newElement(PACKAGE_KEY);
    }

    /**
     * Save this API element to the holder object supplied.
     * @param modelElement the model element to save
     * @param holder the XML element to hold the saved element
     */
    @Override
    public void saveToHolder(ModelElement2 modelElement,
                                  XmlElement holder) {
        // Common attributes go first, then this package's own attributes, then subpackages, and
        // classes last.
        super.saveToHolder(modelElement, holder);
        Namespace2 namespace = (Namespace2)modelElement;
        holder.setAttribute(FULLY_QUALIFIER_KEY, namespace.getLabel());
        holder.setAttribute(SOURCE_FILE_PATH_KEY, namespace.getSourceFilePath());
        // Must run after the package's own attributes are set and before its children are written.
        getContext().persistPackageElement(namespace, holder);
        Namespace2[] subNamespaces = namespace.getSubNamespaces();
        int length;
        if (subNamespaces != null) {
            length = subNamespaces.length;
        } else {
            length = 0;
        }
        for (int i = 0; i < length; i++) {
            Namespace2 subNamespace = subNamespaces[i];
            // Each child picks its handler from its runtime class, so a subclass saves with its
            // nearest registered handler.
            ElementSyncHandler ns = getChildSync(subNamespace.getClass());
            ns.saveToHolder(subNamespace, ns.createElement(holder));
        }
        Namespace[] namespaces =
            namespace.getNamespaceArray();
        if (namespaces != null) {
            length = namespaces.length;
        } else {
            length = 0;
        }
        for (int i = 0; i < length; i++) {
            Namespace namespace2 = namespaces[i];
            ElementSyncHandler cn = getChildSync(namespace2.getClass());
            cn.saveToHolder(namespace2, cn.createElement(holder));
        }
    }

    /**
     * Create a new package, add it to the parent and return it. Returns
     * null when the holder has no meta model id.
     * @param holder the XML element to hold the loaded element
     * @param parent the parent model element of the new package
     */
    public ModelElement2 findOrCreateElement(XmlElement holder,
                                                         ModelElement2 parent) {
        // A null holder passes this check and still creates a package.
        if ((holder != null) && (holder.hasAttribute("metaModelId") == false)) {
            app.util.Logger.error("[CyraVio] MetaModelElement not found for code element.");
            app.util.Logger.logStackTrace();
            return(null);
        }
        // The new package is attached to the parent before loading, so it is in the tree even if
        // loading it later fails.
        Namespace2 namespace = parent.getFactory().createPackage();
        parent.addElement(namespace);
        return(namespace);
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
        RuleNode matchNode =
            super.loadFromHolder(holder, modelElement, matchingModelElement,
                                 modelElementRepository);
        Namespace2 namespace = (Namespace2)modelElement;
        namespace.setLabel(holder.getAttribute(FULLY_QUALIFIER_KEY, ""));
        namespace.setSourceFilePath(holder.getAttribute(SOURCE_FILE_PATH_KEY, ""));
        // Runs before the children are loaded, so it acts on the package with only its own
        // attributes set.
        getContext().deletePackageElement(namespace, holder);
        Iterator<XmlElement> codeNodes = holder.childIterator();
        XmlElement holder2;
        CodeElementSync sync;
        ModelElement2 modelElement2;
        if (codeNodes != null) {
            while (codeNodes.hasNext()) {
                holder2 = codeNodes.next();
                // The child handler is chosen by tag name. An unregistered tag gives null and a
                // NullPointerException.
                sync = getElementSync(holder2.getName());
                modelElement2 = sync.findOrCreateElement(holder2, namespace);
                // Children without a meta model id come back null and are skipped, along with
                // their whole subtree.
                if (modelElement2 != null) {
                    RuleNode matchNode2 =
                        sync.loadFromHolder(holder2, modelElement2,
                                            modelElement.getDiagram(),
                                            modelElementRepository);
                    // Child rules are dropped when either this node or the child produced none.
                    if ((matchNode2 != null) && (matchNode != null)) {
                        matchNode.addChild(matchNode2);
                    }
                }
            }
        }
        return(matchNode);
    }

    /** Return true if this sync object's relation needs to be
     * synchronized with the other element.
     * @param element the element to check to see if its model version
     *              behind this one
     */
    @Override
    protected boolean needsSync(ModelElement2 element) {
        // Uses getDepth where the parameter handlers use getModelVersion. In both, the element is
        // behind when that value is greater than its id.
        return(getDepth(element.getDiagram()) >
               element.getId());
    }

    @Override
    protected RuleNode createCodeModelNode(ModelElement2 modelElement,
                                                  XmlElement holder, 
                                                  String ruleType) {
        return(new PackageRule(modelElement, ruleType));
    }
}
