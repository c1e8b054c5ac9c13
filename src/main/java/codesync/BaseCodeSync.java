/*
 * Converts code-model elements to and from XML holders and links each one to a meta-model element
 * by id. saveToHolder writes the shared keys before subclasses add theirs. loadFromHolder restores
 * them, resolves the model element through findModelElement, derives the element's id from that
 * element's model version, then asks createCodeModelNode for a rule node. Subclasses supply
 * needsSync, whose result is saved as the modified flag that load uses to pick the version.
 * Registry lookups and isEnabled go to the parent registry given at construction.
 */
package codesync;

abstract class BaseCodeSync implements SyncRegistry {
	/**
	 * Holder attribute names; save and load must use the same name for a value, or load falls back
	 * to its default for holders already written.
	 */
	private static final String SYNCH_STATE_KEY = "synchState";
	protected static final String NAME_KEY = "name";
	private static final String MODIFIER_KEY = "modifier";
	protected static final String DOT_NET_CODE_MODIFIER_KEY = "dotNetCodeModifier";
	private static final String DOCUMENTATION_KEY = "documentation";
	private static final String CODE_SIGNATURE_KEY = "codeSignature";
	private static final String UML_SIGNATURE_KEY = "umlSignature";
	protected static final String META_MODEL_ID_KEY = "metaModelId";
	private static final String MODIFIED_KEY = "modified";
	private static final String CODE_PARENT_KEY = "codeParent";
	private static final String DOT_NET_DECL_ATT_KEY = "dotNetDeclAtt";

	/**
	 * Subclasses use this through getContext to persist and delete their extra data around save
	 * and load.
	 */
	private app.codesync.PersistenceHandler context;
	private SyncRegistry delegate;

	protected BaseCodeSync(app.codesync.PersistenceHandler config, SyncRegistry parent) {
		context = config;
		delegate = parent;
	}

	protected app.codesync.PersistenceHandler getContext() {
		return context;
	}

	/**
	 * Its result is saved as the modified flag, and only for elements linked to a model element.
	 */
	protected abstract boolean needsSync(app.model3.ModelElement2 element);

  public boolean isEnabled() {
  	return delegate.isEnabled();
  }
	
	protected void saveToHolder(app.model3.ModelElement2 element, app.xml.XmlElement outHolder) {
		char state = element.getState();
		// Any other state is reported when debugging is on and then replaced, so '2' is always
		// stored, matching the default that loadFromHolder uses.
		if (state != '2') {
			if (app.monitor.DebugWindow.debugEnabled) {
				String text = app.base3.AbstractTreeBuilder.getNodeName(element);
				app.util.Logger.error("state of " + text + " is " + app.monitor.DebugWindow.stateText(element) + "!!!");
			}
			state = '2';
		}
		outHolder.setChar(SYNCH_STATE_KEY, state);
		outHolder.setText(NAME_KEY, element.getName());		
		outHolder.setInt(MODIFIER_KEY, element.getFlagIndex());	
		// This key is written for every element; the subclass loaders test for its absence to
		// recognise holders not written by this method.
		outHolder.setInt(DOT_NET_CODE_MODIFIER_KEY, element.getIndex());
		outHolder.setTextNullable(DOT_NET_DECL_ATT_KEY, element.getStereotype(), true);
		String tmp = element.getAlias();
    if (tmp != null) outHolder.setText(DOCUMENTATION_KEY, tmp);
		app.model3.ModelElement2 parent = element.getParentElement();
		if (parent != null) outHolder.setText(CODE_PARENT_KEY, parent.getCodeSignature());
		app.model.ModelElement3 source = element.getDiagram();
		// The id and modified flag are written only for elements with a linked model element.
		if (source != null) {
			outHolder.setText(META_MODEL_ID_KEY, source.getId());
			outHolder.setBoolean(MODIFIED_KEY, needsSync(element));
		}
		if (!(element instanceof app.model3.DefaultRoot)) {
		  outHolder.setText(CODE_SIGNATURE_KEY, element.getCodeSignature());
		  outHolder.setText(UML_SIGNATURE_KEY, element.getUmlSignature());
		}
	}
	
	protected abstract app.sync.rules.RuleNode createCodeModelNode(app.model3.ModelElement2 element, app.xml.XmlElement holder, String codeParent);

	/**
	 * A null or blank id gives null. Otherwise the direct children of source (or the repository,
	 * when source is null) are searched before a repository-wide lookup through ModelUtil. holder
	 * is unused here, but overrides read saved keys from it.
	 */
	protected app.model.ModelElement3 findModelElement(String metaModelId, app.model.ModelElement3 source, app.model.ModelRepository2 repository, app.xml.XmlElement holder) {
		app.model.ModelElement3 ret = null;
		
		if (metaModelId != null && metaModelId.trim().length() > 0) {
			ret = findChildById(source, metaModelId, repository);
			if (ret == null) ret = app.codegen7.ModelUtil.findElementById(metaModelId, repository);
		}
		return ret;
	}
	
	/**
	 * setDiagram receives even a null result, so a failed lookup clears any earlier link.
	 */
	protected app.model.ModelElement3 resolveModelElement(app.model3.ModelElement2 element, String metaModelId, app.model.ModelElement3 source,
	                                                     app.model.ModelRepository2 repository, app.xml.XmlElement holder) {
	  app.model.ModelElement3 ret = findModelElement(metaModelId, source, repository, holder);
	  if (app.monitor.DebugWindow.debugEnabled && ret == null
	      && source != null && !app.codegen7.ModelLookup.isTagged(element)) {
			String t = source != null ? source.getModelType() : "ModelRepository";
			app.util.Logger.warn("MODEL DELETED> kind=" + holder.getTagName() + ", name=" + holder.getText(UML_SIGNATURE_KEY));
    }
	  element.setDiagram(ret);
	  return ret;
	}
	
	/**
	 * When a non-blank id resolves to a model element, the element's id becomes that element's
	 * model version, or one less. Example: version 7, registry disabled and not modified gives id
	 * 7, so needsSync (7 > 7) is false; in every other case the id is 6 and needsSync (7 > 6) is
	 * true.
	 */
	protected app.sync.rules.RuleNode loadFromHolder(app.xml.XmlElement holder, app.model3.ModelElement2 element,
												app.model.ModelElement3 source, app.model.ModelRepository2 repository) {
		element.setState(holder.getChar(SYNCH_STATE_KEY, '2'));
		element.setName(holder.getText(NAME_KEY, ""));		
		element.setFlagIndex(holder.getInt(MODIFIER_KEY, 0));
		element.setIndex(holder.getInt(DOT_NET_CODE_MODIFIER_KEY, 0));
		element.setAlias(holder.getText(DOCUMENTATION_KEY));
		element.setStereotype(holder.getText(DOT_NET_DECL_ATT_KEY));
		String metaModelId = holder.getText(META_MODEL_ID_KEY);
		// Without a usable id, the element's diagram and id keep their earlier values.
		if (metaModelId != null && metaModelId.trim().length() > 0) {
			app.model.ModelElement3 modelElement = resolveModelElement(element, metaModelId, source, repository, holder);
			if (modelElement != null) {
        // a modified element is stored one version behind, so it is synchronized again
        if (!isEnabled()) {
  				if (!holder.getBoolean(MODIFIED_KEY, false)) {
  					element.setId(getModelVersion(modelElement));
  				} else {
  					element.setId(getModelVersion(modelElement) - 1);
  				}
        } else {
          element.setId(getModelVersion(modelElement) - 1);       
        }
			}
		}
		element.setCodeSignature(holder.getText(CODE_SIGNATURE_KEY));
		element.setUmlSignature(holder.getText(UML_SIGNATURE_KEY));
		app.sync.rules.RuleNode node = null;
		String codeParent = holder.getText(CODE_PARENT_KEY);
		if (codeParent != null)
		  node = createCodeModelNode(element, holder, codeParent);
		// Reached when the holder had no code parent or the first call gave null; the second call
		// receives the same, possibly null, parent and its result is returned as is.
		if (node == null) {
			app.util.Logger.warn(">> " + holder.getTagName() + "; lm=" + node + "; name=" + element.getName());
			node = createCodeModelNode(element, holder, codeParent);
		}
		return node;
	}	
	
	/**
	 * Stops at the first child whose id matches; a null iterator gives null.
	 */
	protected app.model.ModelElement3 findChildById(app.model.ModelElement3 source, String metaModelId, app.model.ModelRepository2 repository) {
		app.model.ModelElement3 ret = null;
		
		if (source != null) {
			java.util.Iterator it = source.childIterator();
			if (it != null) {
				while(it.hasNext() && ret == null) {
					app.model.ModelElement3 item = (app.model.ModelElement3)it.next();
					if (item.getId().equals(metaModelId)) ret = item;
				}
			}
		} else {
			ret = repository.getElementById(metaModelId);
		}
		return ret;
	}
	
	/**
	 * This lookup and the four below forward unchanged to the parent registry.
	 */
	public ElementSyncHandler getChildSync(Class diagramChildHandlerType) {
    return delegate.getChildSync(diagramChildHandlerType);
  }

  public ElementSyncHandler getNamedChildSync(String diagramChildHandlerName) {
    return delegate.getNamedChildSync(diagramChildHandlerName);
  }
	
  public CodeElementSync getElementSync(String codeElementHandlerName) {
  	return delegate.getElementSync(codeElementHandlerName);
  }

	public ParameterTypeSync getValueSync(Class parameterTypeHandlerType) {
		return delegate.getValueSync(parameterTypeHandlerType);
	}

	public CodeTypeSync getParameterSync(String codeTypeHandlerName) {
		return delegate.getParameterSync(codeTypeHandlerName);
	}
	
	/**
	 * Largest model version on the path from element up through all its parents, found by
	 * recursion. Example: element 3, parent 5, grandparent 4 gives 5.
	 */
	static int getDepth(app.model.ModelElement3 element) {
		int ret = getModelVersion(element);
		if (element.getParent() != null) {
      ret = Math.max(ret, getDepth(element.getParent()));
    }
		return ret;
	}
	
	static int getModelVersion(app.model.ModelElement3 element) {
		return app.codesync.ModificationTracker.computeTicket(element);
	}
	
}
