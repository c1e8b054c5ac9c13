/*
 * Saves and loads CodeMethod elements as "CodeMethod" holders on top of BaseCodeSync. Saving adds
 * the method's flags, EJB attributes, exception name and linkage texts, hands any operation sync
 * to a value handler chosen by its class, and lets the persistence context add data. It then
 * writes parameters through handlers chosen by each parameter's class, followed by type parameters
 * through "TemplateParameter". Loading reads the keys back, loads a leading non-parameter child as
 * the operation sync, and creates and loads each child that has a registered element handler under
 * this method's ModelRule node. The saved method kind decides how the meta-model element is found.
 */
package codesync;

public class CodeMethodSync extends BaseCodeSync implements CodeElementSync, ElementSyncHandler {
	public static final String CODE_METHOD_KIND = "CodeMethod";

	/**
	 * Public key names, so code outside this class can read or write these holder attributes.
	 */
	public static final String SYNC_BODY_KEY = "syncBody";
	public static final String RETURN_TYPE_DOCUMENTATION_KEY = "returnTypeDocumentation";
	public static final String CONSTRUCTOR_KEY = "constructor";
	public static final String DESTRUCTOR_KEY = "destructor";
	public static final String OPERATOR_KEY = "operator";
	public static final String STEREO_TYPE_KEY = "stereoType";
	public static final String THROWS_KEY = "throws";
	public static final String OPERATOR_TYPE_KEY = "operatorType";
	public static final String TYPE_MODIFIER_KEY = "typeModifier";
	public static final String LIB_NAME_KEY = "libName";
	public static final String ALIAS_NAME_KEY = "aliasName";
	public static final String EXTERNAL_LINKAGE_KEY = "externalLinkage";
	public static final String IS_PREVIOUS_CONSTRUCTOR_KEY = "isPreviousConstructor";
	public static final String EJB_METHOD_TYPE_KEY = "ejbMethodType";
	public static final String EJB_FINDER_QUERY_KEY = "ejbFinderQuery";
	public static final String EJB_RESULT_TYPE_MAPPING_KEY = "ejbResultTypeMapping";
	public static final String EJB_METHOD_PROPERTIES_KEY = "ejbMethodProperties";
	public static final String EJB_LOCAL_TRANSACTION_PROPERTY_KEY = "ejbLocalTransactionProperty";
	public static final String EJB_REMOTE_TRANSACTION_PROPERTY_KEY = "ejbRemoteTransactionProperty";
	
	public CodeMethodSync(app.codesync.PersistenceHandler config, SyncRegistry parent) {
		super(config, parent);
	}
	
	public app.xml.XmlElement createElement(app.xml.XmlElementFactory factory) {
		return getTypeHandle(factory::newElement);
	}

	/** The holder of this kind of method; a delegate's handler gives its own kind. */
	public app.xml.XmlElement getTypeHandle(app.xml.XmlSource in) {
		// Adapts the source's getElement as the factory for newHolder.
		return newHolder(in::getElement);
	}

	public app.xml.XmlElement newHolder(app.xml.XmlFactory factory) {
		return factory.createElement(CODE_METHOD_KIND);
	}	
	
	@Override
	public void saveToHolder(app.model3.ModelElement2 source, app.xml.XmlElement outHolder) {
		super.saveToHolder(source, outHolder);		
		app.model3.CodeMethod element = (app.model3.CodeMethod)source;
		// Keys here are read back into setters of the loaded method under names that need not
		// match what is stored; this one holds isStaticFlag and is read back through setFlag and
		// as the default previous-constructor flag.
		outHolder.setBoolean(CONSTRUCTOR_KEY, element.isStaticFlag());
		outHolder.setTextNullable(TYPE_MODIFIER_KEY, element.getRawName(), true);
		outHolder.setChar(STEREO_TYPE_KEY, element.getVisibility());
		outHolder.setBoolean(SYNC_BODY_KEY, element.isVisible());
		outHolder.setText(RETURN_TYPE_DOCUMENTATION_KEY, element.getDocumentation());		

		outHolder.setBoolean(IS_PREVIOUS_CONSTRUCTOR_KEY, element.isDeprecatedFlag());
		outHolder.setChar(EJB_METHOD_TYPE_KEY, element.getKind());
		outHolder.setInt(EJB_METHOD_PROPERTIES_KEY, element.getLineNumber());
		outHolder.setText(EJB_FINDER_QUERY_KEY, element.getReturnType());
		outHolder.setText(EJB_RESULT_TYPE_MAPPING_KEY, element.getLevelValue());
		outHolder.setBoolean(EJB_LOCAL_TRANSACTION_PROPERTY_KEY, element.getLevel());
		outHolder.setChar(EJB_REMOTE_TRANSACTION_PROPERTY_KEY, element.getModifier());
		
		String tmp = element.getExceptionName();
		if (tmp == null) tmp = "";
		else if ("<<unknown_exception>>".equals(tmp)) tmp = null;
		// A null exception name is stored as an empty string, so the key is always present and
		// load's default "<<unknown_exception>>" applies only to holders without it.
		outHolder.setText(THROWS_KEY, element.getExceptionName() != null ? element.getExceptionName() : "");
    outHolder.setTextNullable(LIB_NAME_KEY, element.getPackageName(), true);
		outHolder.setTextNullable(ALIAS_NAME_KEY, element.getSourceFile(), true);
		outHolder.setTextNullable(EXTERNAL_LINKAGE_KEY, element.getComment(), true);
		
		// loadFromHolder takes the holder's first child as the operation sync unless its tag is
		// "CodeParameter".
		app.model3.OperationSynch operationSynch = element.getOperationSync();
		if (operationSynch != null) {
  		ParameterTypeSync parameterTypeSync = getValueSync(operationSynch.getClass());
  		parameterTypeSync.saveTo(element, operationSynch, parameterTypeSync.getModelParent(outHolder));
		}
		getContext().persistMethodElement(element, outHolder);

		// Parameters use the handler registered for their runtime class; a null array writes none.
		app.model3.Parameter2[] items = element.getParameters();
		int max = items != null ? items.length : 0;
		for (int i = 0; i < max; i++) {
			app.model3.Parameter2 parameter = items[i];
			ElementSyncHandler sync = getChildSync(parameter.getClass());
			sync.saveToHolder(parameter, sync.createChildHolder(outHolder));
		}
		
    app.model3.TypeParameter2[] params = element.getTypeParameters();
    max = params != null ? params.length : 0;
    for (int i = 0; i < max; i++) {
      app.model3.TypeParameter2 param = params[i];
      ElementSyncHandler sync = getNamedChildSync("TemplateParameter");
      sync.saveToHolder(param, sync.createChildHolder(outHolder));
    }
	}
	
	/**
	 * A holder without a meta-model id gives null after an error and a stack dump, and the caller
	 * skips it; otherwise the parent's owner creates the method and the parent links it.
	 */
	public app.model3.ModelElement2 findOrCreateElement(app.xml.XmlElement property, app.model3.ModelElement2 parent) {
		if (property != null && !property.hasAttribute(META_MODEL_ID_KEY)) {
			app.util.Logger.error("[CyraVio] MetaModelElement not found for code element.");
			app.util.Logger.dumpStack();
			return null;
		}
		app.model3.CodeMethod method = parent.getOwner().createCodeMethod();
		parent.linkElement(method);
		return method;
	}

	@Override
	protected app.model.ModelElement3 findModelElement(String metaModelId, app.model.ModelElement3 source,
			                                              app.model.ModelRepository2 repository, app.xml.XmlElement holder) {
		// The saved method kind picks the lookup, default 'u'. 'u', the five CodeMethod EJB type
		// constants, 'O', 'g' and 'h' use the base lookup. 'x' and 'y' scan the association ends
		// of source and return the last one whose id matches, or null. Any other kind links source
		// itself.
		char mode = holder.getChar(EJB_METHOD_TYPE_KEY, 'u');
		if (mode == 'u' ||
			mode == app.model3.CodeMethod.EJB_TYPE_I ||
			mode == app.model3.CodeMethod.EJB_TYPE_M ||
			mode == 'O' ||
			mode == app.model3.CodeMethod.EJB_TYPE_L ||
			mode == app.model3.CodeMethod.EJB_TYPE_J ||
			mode == app.model3.CodeMethod.EJB_TYPE_K ||
			mode == 'g' ||
			mode == 'h'
		) {
			return super.findModelElement(metaModelId, source, repository, holder);
		} else if (mode == 'x' ||
			mode == 'y') {
			app.model.ModelElement3 ret = null;
			app.model.RelationshipEnd2[] items = app.codegen7.ModelUtil.getAssociationEnds(source);
			int max = items != null ? items.length : 0;
			for (int i = 0; i < max; i++) {
				app.model.RelationshipEnd2 item = items[i];
				if (item.getId().equals(metaModelId)) ret = item;
			}
			return ret;			
		} else {
			return source;
		}
	}

	@Override
	public app.sync.rules.RuleNode loadFromHolder(app.xml.XmlElement property, app.model3.ModelElement2 element,
									app.model.ModelElement3 source, app.model.ModelRepository2 repository) {
		app.sync.rules.RuleNode node = super.loadFromHolder(property, element, source, repository);
		app.model3.CodeMethod method = (app.model3.CodeMethod)element;
		// Visibility defaults to 'o'; body sync and return documentation default to the method's
		// current values.
		method.setVisibility(property.getChar(STEREO_TYPE_KEY, 'o'));
		method.setSyncBody(property.getBoolean(SYNC_BODY_KEY, method.isVisible()));
		method.setReturnTypeDocumentation(property.getText(RETURN_TYPE_DOCUMENTATION_KEY, method.getDocumentation()));
		method.setTextValue(property.getText(THROWS_KEY, "<<unknown_exception>>"));
    
    // Also the default for the previous-constructor flag read below.
    boolean doConstructor = property.getBoolean(CONSTRUCTOR_KEY, false);
    method.setFlag(doConstructor);
    
    // saveToHolder always writes the dot-net modifier key, so this block runs only for holders it
    // did not write. Static, abstract and scope come from their own keys. Then, when the flags
    // from getFlagIndex mark static or abstract, the matching modifier is added to the value from
    // getIndex, which is stored back.
    if (!property.hasAttribute(DOT_NET_CODE_MODIFIER_KEY)) {
      method.setStatic(property.getBoolean(DESTRUCTOR_KEY, false));
      method.setAbstract(property.getBoolean(OPERATOR_KEY, false));
      method.setScope(property.getChar(OPERATOR_TYPE_KEY, '1'));
      
      int flags = method.getFlagIndex();
      int flagIndex = method.getIndex();
      if (app.flags.BitFlags.hasStaticFlag(flags))
        flagIndex = app.dotnet.DotNetModifierNames.withStatic(flagIndex, true);
      if (app.flags.BitFlags.hasAbstractFlag(flags))
        flagIndex = app.dotnet.DotNetModifierNames.withAbstract(flagIndex, true);
      method.setIndex(flagIndex);
    }
    
		// The type modifier is always overwritten; the keys after it fall back to the method's
		// current values when absent.
		method.setTypeModifier(property.getText(TYPE_MODIFIER_KEY));
		method.setKind(property.getChar(EJB_METHOD_TYPE_KEY, method.getKind()));
		method.setLineNumber(property.getInt(EJB_METHOD_PROPERTIES_KEY, method.getLineNumber()));
		method.setFinderQuery(property.getText(EJB_FINDER_QUERY_KEY, method.getReturnType()));
		method.setTextValue(property.getText(EJB_RESULT_TYPE_MAPPING_KEY, method.getLevelValue()));
		method.setFlag(property.getBoolean(EJB_LOCAL_TRANSACTION_PROPERTY_KEY, method.getLevel()));
		method.setModifier(property.getBoolean(EJB_REMOTE_TRANSACTION_PROPERTY_KEY, method.getModifier()));
		method.setPreviousConstructor(property.getBoolean(IS_PREVIOUS_CONSTRUCTOR_KEY, doConstructor));	

    // These three nullable texts pair with the setTextNullable calls in saveToHolder.
    String tmp = property.getTextOrNull(LIB_NAME_KEY);
    method.setLibName(tmp);
    tmp = property.getTextOrNull(ALIAS_NAME_KEY);
    method.setAliasName(tmp);
    tmp = property.getTextOrNull(EXTERNAL_LINKAGE_KEY);
    method.setExternalLinkage(tmp);
		
		// With no first child, or one tagged "CodeParameter", the operation sync is cleared; any
		// other first child is loaded as the operation sync through the handler for its tag.
		app.xml.XmlElement parameterHolder = property.getChildAt(0);
		if (parameterHolder != null && !"CodeParameter".equals(parameterHolder.getTagName())) {
		  CodeTypeSync parameterTypeSync = getParameterSync(parameterHolder.getTagName());
		  parameterTypeSync.loadFromHolder(parameterHolder, element, parameterTypeSync.getModelParent(method), repository);
		} else {
			method.setOperationSync(null);
		}
		
		// Context cleanup runs after the operation sync and before child elements are created.
		getContext().deleteMethodElement(method, property);			

		// Children whose tag has no element handler, or that findOrCreateElement rejects, are
		// skipped. The rest get this method's model element as their source, and a child's node
		// joins this node only when both nodes exist.
		java.util.Iterator it = property.getChildren();
		if (it != null) {
			while (it.hasNext()) {
				app.xml.XmlElement childElement = (app.xml.XmlElement)it.next();
				CodeElementSync codeSync = getElementSync(childElement.getTagName());
				if (codeSync != null) {
					app.model3.ModelElement2 child = codeSync.findOrCreateElement(childElement, method); 
					if (child != null) {
						app.sync.rules.RuleNode childNode = codeSync.loadFromHolder(childElement, child, element.getDiagram(), repository);
						if (childNode != null && node != null)
							node.addChild(childNode);
					}
				}
			}
		}
		return node;
	}	

	@Override
	protected boolean needsSync(app.model3.ModelElement2 element) {
		return getModelVersion(element.getDiagram()) > element.getId();
	}
	
	@Override
	protected app.sync.rules.RuleNode createCodeModelNode(app.model3.ModelElement2 element, app.xml.XmlElement property, String ownerClass) {
		return new app.sync.rules.ModelRule(element, ownerClass);
	}		
}
