package app.mapping2;

import app.report.ImportError;
import app.diagram12.DiagramContext;
import app.diagram12.NameResolver;
import app.model.AnchorElement;
import app.model.Classifier;
import app.model.Dependency;
import app.model.Generalization;
import app.model.InterfaceGeneralization;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Relationship2;
import app2.check.RecursionChecker;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

/**
 *  XMI connector importer.
 */
public abstract class ConnectorImporter extends AbstractElementMapper implements NameResolver {
    /**
     * Constructor.
     * 
     * @param metaType the model meta type. Can be <code>null</code>.
     * @param targetAttr the name of the attribute which is the target of the connection.
     */
    public ConnectorImporter(String metaType, String targetAttr) {
        this(metaType, null, targetAttr);
    }
    
    /**
     * Constructor.
     * 
     * @param metaType the model meta type. Can be <code>null</code>.
     * @param sourceAttr the name of the attribute which is the source of the connection.
     * Can be <code>null</code>.
     * @param targetAttr the name of the attribute which is the target of the connection.
     */
    public ConnectorImporter(String metaType, String sourceAttr, String targetAttr) {
        this.metaType = metaType;
        this.sourceAttr = sourceAttr;
        this.targetAttr = targetAttr;
    }

	/**
	 * Resolves the id referenced by the source attribute.
	 */
	public final String getDisplayName(XmlElement element, DiagramContext context) {
        boolean[] b = new boolean[1];
		// The flag array is local, so the parent-element fallback is always still available here.
		return resolveReference(element, sourceAttr, b, context);
	}

	/**
	 * Resolves the id referenced by the target attribute.
	 */
	public final String getLabel(XmlElement element, DiagramContext context) {
		boolean[] b = new boolean[1];
		return resolveReference(element, targetAttr, b, context);
	}
    
	@Override
    protected void prepare(XmlElement element, DiagramContext context) {
        ;
    }
    
    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 parent, ModelProperty property, DiagramContext context) {
        ModelElement3 me = makeElement(element, parent, property, context);
        // the model references are resolved later in resolveReferences.
        boolean[] b = new boolean[1];
        b[0] = false;
        // The same flag is shared by both lookups so the parent element is used for at most one
        // end; with a null sourceAttr the parent becomes the source and the target can no longer
        // fall back to it.
        sourceRef = resolveReference(element, sourceAttr, b, context);
        targetRef3 = resolveReference(element, targetAttr, b, context);
        return me;
    }
    
    private ModelElement3 makeElement(XmlElement element, ModelElement3 parent, ModelProperty property, DiagramContext context) {
        // create the element.
        String type = getMetaType();
        if (type != null) {
            String name = XmiPropertyIo.readAnchorName(element, context);
            ModelElement3 me = createForHandle(element, type, name, context, parent, property, this);
            XmiPropertyIo.importName(element, me, context);
            XmiPropertyIo.importVisibility(element, me, context);
            return me;
        }
        // With no meta type no element is created and resolveReferences then has nothing to
        // connect.
        return null; 
    }
    
	/**
	 * Resolve a model element reference.
	 * Return the corresponding XMI id.
	 * If name is <code>null</code> the parent element is used, once.
	 * 
	 * @param element The element.
	 * @param name The attribute name.
	 * @param b set to <code>true</code> once the parent element has been used as the reference.
     * @param context The diagram context.
	 * @return The referenced id or <code>null</code>. 
	 */
    protected String resolveReference(XmlElement element, String name, boolean[] b, DiagramContext context) {
		String id = null;
		// A null attribute name means the connection end is the enclosing element itself.
		if (name == null) {
            if (!b[0]) {
                XmlElement parentElement = element.getParentNode();
                id = context.getBindingId(parentElement);
                b[0] = true;
            }
		} else {
			// The reference may be an attribute holding the id or a child element of the same
			// name; the attribute wins when both exist.
			id = element.getAttribute(name, (String)null);
			if (id == null) {
				XmlElement targetElement = element.getChild(name, 0);
				if (targetElement != null) {
					id = resolveElementId(targetElement, context);
				}
			}
            // The fallback is skipped if the parent was already taken by the other end, so both
            // ends never resolve to the parent.
            if ((id == null) && allowsFallback() && !b[0]) {
                XmlElement parentElement = element.getParentNode();
                id = context.getBindingId(parentElement);
                b[0] = true;
            }
		}
		return id;
    }
    
    /**
     * Get the id referenced by the element.
     * 
     * @param element the referencing element.
     * @param context The diagram context.
     * @return the id or <code>null</code>.
     */
    protected final String resolveElementId(XmlElement element, DiagramContext context) {
        String id;
        // An explicit idref names another element; without one the child element itself is the
        // referenced element.
        if (element.hasAttribute("xmi:idref")) {
            id = element.getAttribute("xmi:idref", (String)null);
        } else {
            id = context.getBindingId(element);
        }
        return id;
    }
    
    /**
     * Allow falling back to the parent element as a model element reference in case it is not found
     * in the element/attribute name.
     * A connector implementation can override it.
     * The default implementation returns <code>false</code>.
     * 
     * @return <code>true</code> to fall back to the parent element
     */
    protected boolean allowsFallback() {
        return false;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        boolean connected = false;
        Relationship2 me = (Relationship2)getElement();
        if (me != null) {
            ModelElement3 source = null;
            if (sourceRef != null) {
                source = context.findModel(sourceRef);
                // A resolved element that is not a Classifier is not set as an end, but it still
                // counts as connected.
                if ((source != null) && (source instanceof Classifier)) {
                    // check for recursive generalization relationship!
                    if ((me instanceof Generalization) || (me instanceof InterfaceGeneralization)) {
                        // Generalization cycles are rejected before the source is set, and the
                        // relationship is deleted and importing of it stops.
                        if (RecursionChecker.isRecursive((Classifier)source, me.getToClassifier(), me)) {
                            ImportError ie = new ImportError(me, context.getProject().getModelRepository(),
                                                            2, " is recursive. Can't be imported.", getHandle());
                            ie.setSource(source);
                            context.addError(ie);
                            me.delete(null);
                            setElement((ModelElement3)null);
                            return;
                        }
                        // A generalization whose source equals its current target is also removed.
                        if (source == me.getToClassifier()) {
                            // don't allow self generalization relationship!
                            ImportError ie = new ImportError(me, context.getProject().getModelRepository(),
                                                2, " is self-connector. Can't be imported.", getHandle());
                            ie.setSource(source);
                            context.addError(ie);
                            me.delete(null);
                            setElement((ModelElement3)null);
                            return;
                        }
                    }
                    me.setFromClassifier((Classifier)source);
                }
                if (source != null) {
                    connected = true;
                }
            }
            ModelElement3 target = null;
            if (targetRef3 != null) {
                target = context.findModel(targetRef3);
                if ((target != null) && (target instanceof Classifier)) {
                    // check for recursive generalization relationship!
                    if ((me instanceof Generalization) || (me instanceof InterfaceGeneralization)) {
                        // The target check uses the source already set above, so the source must
                        // be resolved first.
                        if (RecursionChecker.isRecursive(me.getFromClassifier(), (Classifier)target, me)) {
                            ImportError ie = new ImportError(me, context.getProject().getModelRepository(),
                                                            2, " is recursive. Can't be imported.", getHandle());
                            ie.setTarget(target);
                            context.addError(ie);
                            me.delete(null);
                            setElement((ModelElement3)null);
                            return;
                        }
                        if (me.getFromClassifier() == target) {
                            // don't allow self generalization relationship!
                            ImportError ie = new ImportError(me, context.getProject().getModelRepository(),
                                                2, " is self-connector. Can't be imported.", getHandle());
                            ie.setTarget(target);
                            context.addError(ie);
                            me.delete(null);
                            setElement((ModelElement3)null);
                            return;
                        }
                    }
                    me.setToClassifier((Classifier)target);
                }
                if (target != null) {
                    connected = true;
                }
            }
            // Anchors and dependencies are kept even when unconnected or when an end was refused.
            boolean setModels = false;
            if (me instanceof AnchorElement)
                ; // ok
            else if (me instanceof Dependency)
                ; // ok
            else
            if (!connected) {
                // ERROR!
                ImportError ie = new ImportError(me, context.getProject().getModelRepository(), getHandle());
                context.addError(ie);
                setModels = true;
            } else if ((me.getFromModelElement() == null) && (me.getToModelElement() == null)) {
                // the connector didn't accept the source and the target.
                ImportError ie = new ImportError(me, context.getProject().getModelRepository(),
                                                 2, " does not allow set From/To model to " + ImportError.describe(source)
                                                                            + " and " + ImportError.describe(target) + ".", getHandle());
                ie.setSource(source);
                ie.setTarget(target);
                context.getRepository().addError(ie);
                setModels = true;
            } else if (me.getFromModelElement() == null) {
                // the connector didn't accept the source.
                ImportError ie = new ImportError(me, context.getProject().getModelRepository(),
                                                 2, " does not allow set From model to " + ImportError.describe(source) + ".", getHandle());
                ie.setSource(source);
                ie.setTarget(target);
                context.getRepository().addError(ie);
                setModels = true;
            } else if (me.getToModelElement() == null) {
                // the connector didn't accept the target.
                ImportError ie = new ImportError(me, context.getProject().getModelRepository(),
                                                 2, " does not allow set To model to " + ImportError.describe(target) + ".", getHandle());
                ie.setSource(source);
                ie.setTarget(target);
                context.getRepository().addError(ie);
                setModels = true;
            }
            // The element is deleted and cleared so later steps see no imported element for this
            // handle.
            if (setModels) {
                // exclude the element from import!
                me.delete(null);
                setElement((ModelElement3)null);
            }
        }
    }
    
	/**
	 * Set the meta type of the element to be created.
	 * It has no effect once the element has been created.
	 * 
	 * @param metaType The meta type.
	 */
	protected final void setMetaType(String metaType) {
		// Once the element exists its type is fixed, so later changes are ignored.
		if (getElement() == null) {
			this.metaType = metaType;
		}
	}
	
	/**
	 * Get the meta type of the element to be created.
     * If it is <code>null</code> no element is created.
     * 
	 * @return The meta type.
	 */
	protected String getMetaType() {
		return metaType;
	}
	
	/**
	 * Set the source model element of the connector.
	 * 
	 * @param id
	 *            The id of the source model element. If <code>null</code>
	 *            then there is no source model element.
	 */
	protected final void setSourceRef(String id) {
		sourceRef = id;
	}
	
	/**
	 * Get the source model element of the connector.
     * This method may return <code>null</code> if there is no source model element
     * for the connection.
	 * 
	 * @return The id of the source model element.
	 */
	protected final String getSourceRef() {
		return sourceRef;
	}
	
	/**
	 * Set the target model element of the connector.
	 * 
	 * @param id
	 *            The id of the target model element. If <code>null</code>
	 *            then there is no target model element.
	 */
	protected final void setTargetRef(String id) {
		targetRef3 = id;
	}
	
	/**
	 * Get the target model element of the connector.
     * This method may return <code>null</code> if there is no target model element
     * for the connection.
	 * 
	 * @return The id of the target model element.
	 */
	protected final String getTargetRef() {
		return targetRef3;
	}

    private final String sourceAttr;
    
    private final String targetAttr; 

    private String metaType;

    private String sourceRef;

    private String targetRef3;
}
