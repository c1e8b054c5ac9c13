/*
 * Saves and loads SyncableField elements as "CodeField" holders on top of the shared handling in
 * BaseCodeSync. Saving adds the field's flags, EJB and column attributes and value, hands the
 * field type to a value handler chosen by its class, and lets the persistence context add data. It
 * then writes one child holder per item through the "CodePropertyParameter" handler. Loading reads
 * these back, loads the first child as the type holder, then creates and loads each child whose
 * tag has an element handler, adding its node under this field's AssociationRule node. The saved
 * field kind decides how the meta-model element is found.
 */
package codesync;

public class CodeFieldSync extends BaseCodeSync implements CodeElementSync, ElementSyncHandler {
	/**
	 * Tag of every holder newHolder creates; the loaders here choose a child's element handler by
	 * its tag.
	 */
	public static final String CODE_FIELD_KIND = "CodeField";

	private static final String GETTER_KEY = "getter";
	private static final String SETTER_KEY = "setter";
	private static final String STEREO_TYPE_KEY = "stereoType";
	private static final String VALUE_KEY = "value";
	private static final String INDEXER_KEY = "indexer";
	private static final String INDEX_PARAMETER_LIST_KEY = "indexParameterList";
	private static final String FIELD_MODEL_KEY = "fieldModel";
	private static final String TYPE_MODIFIER_KEY = "typeModifier";
	private static final String EJB_FIELD_TYPE_KEY = "ejbFieldType";
	private static final String EJB_RELATION_NAME_KEY = "ejbRelationName";
	private static final String EJB_RELATION_MULTIPLICITY_KEY = "ejbRelationMultiplicity";
	private static final String EJB_RELATION_CASCADE_DELETE_KEY = "ejbRelationCascadeDelete";
	private static final String EJB_RELATION_EXPOSE_AS_CMR_KEY = "ejbRelationExposeAsCMR";
	private static final String EJB_RELATIONSHIP_ROLE_SOURCE_KEY = "ejbRelationshipRoleSourceEJBName";
	private static final String EJB_GETTER_PROPERTIES_KEY = "ejbGetterProperties";
	private static final String EJB_SETTER_PROPERTIES_KEY = "ejbSetterProperties";
	private static final String EJB_CONTAINER_MANAGED_PERSISTENCE_FIELD_KEY = "ejbContainerManagedPersistenceField";
	private static final String EJB_INCLUDE_IN_PRIMARY_KEY_KEY = "ejbIncludeInPrimaryKey";
	private static final String EJB_COLUMN_NAME_KEY = "ejbColumnName";
	private static final String DB_COLUMN_TYPE_KEY = "dbColumnType";
	private static final String DB_COLUMN_LENGTH_KEY = "dbColumnLength";
	
	public CodeFieldSync(app.codesync.PersistenceHandler config, SyncRegistry parent) {
		super(config, parent);
	}
	
	/**
	 * Adapts the factory's newElement so the holder gets this kind's tag.
	 */
	public app.xml.XmlElement createElement(app.xml.XmlElementFactory factory) {
		return newHolder(factory::newElement);
	}

	public app.xml.XmlElement newHolder(app.xml.XmlFactory factory) {
		return factory.createElement(CODE_FIELD_KIND);
	}

	@Override
	public void saveToHolder(app.model3.ModelElement2 source, app.xml.XmlElement outHolder) {
		super.saveToHolder(source, outHolder);
		app.model3.SyncableField element = (app.model3.SyncableField)source;
		// Each key is read back by loadFromHolder into the matching setter, even where key and
		// property names differ (this key holds isEnabled), so change both sides together.
		outHolder.setBoolean(GETTER_KEY, element.isEnabled());
		outHolder.setBoolean(SETTER_KEY, element.isReadOnly());
		outHolder.setChar(STEREO_TYPE_KEY, element.getSyncState());
		String fieldModelClass = null;
		// The model type saved here is what findModelElement checks for "AssociationEnd".
		if (source.getDiagram() != null) fieldModelClass = source.getDiagram().getModelType();
		outHolder.setTextNullable(FIELD_MODEL_KEY, fieldModelClass, true);
		outHolder.setTextNullable(TYPE_MODIFIER_KEY, element.getLabel(), true);
		outHolder.setChar(EJB_FIELD_TYPE_KEY, element.getKind());
		outHolder.setTextNullable(EJB_RELATION_NAME_KEY, element.getDeclaredType(), true);
		outHolder.setChar(EJB_RELATION_MULTIPLICITY_KEY, element.getModifier());
		outHolder.setBoolean(EJB_RELATION_CASCADE_DELETE_KEY, element.isCascadeDelete());
		outHolder.setBoolean(EJB_RELATION_EXPOSE_AS_CMR_KEY, element.isExposeAsCmr());
		outHolder.setTextNullable(EJB_RELATIONSHIP_ROLE_SOURCE_KEY, element.getExtraText(), true);
		outHolder.setInt(EJB_GETTER_PROPERTIES_KEY, element.getGetterProperties());
		outHolder.setInt(EJB_SETTER_PROPERTIES_KEY, element.getSetterProperties());
		outHolder.setBoolean(EJB_CONTAINER_MANAGED_PERSISTENCE_FIELD_KEY, element.isContainerManagedPersistence());
		outHolder.setBoolean(EJB_INCLUDE_IN_PRIMARY_KEY_KEY, element.isIncludeInPrimaryKey());
		outHolder.setText(EJB_COLUMN_NAME_KEY, element.getOwnerName());
		outHolder.setInt(DB_COLUMN_TYPE_KEY, element.getLengthA());
		outHolder.setInt(DB_COLUMN_LENGTH_KEY, element.getLengthB());
		// The value key is written only for a non-null value.
		String tmp = (element.getValue() != null) ? element.getValue().toString() : null;
		if (tmp != null) outHolder.setTextNullable(VALUE_KEY, tmp, true);
		// loadFromHolder treats the holder's first child as the type holder and loads it through
		// the handler registered for its tag.
		if (element.getFieldType() != null) {
  		ParameterTypeSync parameterTypeSync = getValueSync(element.getFieldType().getClass());
  		parameterTypeSync.saveTo(element, element.getFieldType(), parameterTypeSync.getModelParent(outHolder));
		}
		getContext().persistFieldElement(element, outHolder);
		
		// One child holder per item; a null array writes none.
		app.model3.Variable[] parameters = element.getItems();
		int max = parameters != null ? parameters.length : 0;
		for (int i = 0; i < max; i++) {
			app.model3.Variable parameter = parameters[i];
			ElementSyncHandler sync = getNamedChildSync("CodePropertyParameter");
			sync.saveToHolder(parameter, sync.createChildHolder(outHolder));
		}
	}
	
	/**
	 * A holder without a meta-model id is rejected with an error and a stack dump and gives null,
	 * which the caller skips. Otherwise the parent's owner creates the field and the parent links
	 * it. A null holder passes the check.
	 */
	public app.model3.ModelElement2 findOrCreateElement(app.xml.XmlElement property, app.model3.ModelElement2 parent) {
		if (property != null && !property.hasAttribute(META_MODEL_ID_KEY)) {
			app.util.Logger.error("[CyraVio] MetaModelElement not found for code element.");
			app.util.Logger.dumpStack();
			return null;
		}
		app.model3.SyncableField field = parent.getOwner().createSyncableField();
		parent.linkElement(field);
		return field;
	}

	@Override
	protected app.model.ModelElement3 findModelElement(String metaModelId, app.model.ModelElement3 source,
			                                              app.model.ModelRepository2 repository, app.xml.XmlElement holder) {
		// The saved field kind picks the strategy, default 'u'. 'u' and 'r' search the association
		// ends of source when the saved model type is "AssociationEnd" (default "Attribute"), and
		// otherwise use the base lookup. 't' links nothing, 'e', 'm' and 's' link source itself,
		// and any other kind uses the base lookup. Example: kind 'r' with model type
		// "AssociationEnd" and no end of that id gives null.
		char mode = holder.getChar(EJB_FIELD_TYPE_KEY, 'u');
		if (mode == 'u' ||
			mode == 'r') {
			String modelType = holder.getText(FIELD_MODEL_KEY, "Attribute");
			if ("AssociationEnd".equals(modelType)) {
				app.model.RelationshipEnd2[] items = app.codegen7.ModelUtil.getAssociationEnds(source);
				int max = items != null ? items.length : 0;
				for (int i = 0; i < max; i++) {
					if (items[i].getId().equals(metaModelId)) return items[i];
				}
				return null;
			} else {
				return super.findModelElement(metaModelId, source, repository, holder);				
			}
		} else if (mode == 't') {
			return null;
		} else if (mode == 'e' ||
			mode == 'm' ||
			mode == 's'
		) {
			return source;
		} else {
			return super.findModelElement(metaModelId, source, repository, holder);
		}
	}	
	
	/**
	 * Parses the name list and adds the names under parent using data.
	 */
	public static void addIndexParameters(String list, app.model.ModelElement3 parent, app.uml.relations.ModelRelations data) {
		NameListParser parser = new NameListParser();
		parser.parseNames(list);
		parser.populateTo(parent, data);
	}	
	
	@Override
	public app.sync.rules.RuleNode loadFromHolder(app.xml.XmlElement property, app.model3.ModelElement2 element,
									app.model.ModelElement3 source, app.model.ModelRepository2 repository) {
		// The base load runs first, so name, state, diagram and id are set before the field keys
		// are read.
		app.sync.rules.RuleNode node = super.loadFromHolder(property, element, source, repository);
		app.model3.SyncableField field = (app.model3.SyncableField)element;			
		field.setEnabled(property.getBoolean(GETTER_KEY, false));
		field.setReadOnly(property.getBoolean(SETTER_KEY, false));
		field.setSyncState(property.getChar(STEREO_TYPE_KEY, 'a'));
		// saveToHolder always writes the dot-net modifier key, so the indexer flag is read only
		// from holders it did not write.
		if (!property.hasAttribute(DOT_NET_CODE_MODIFIER_KEY)) {
  		field.setSyncEnabled(property.getBoolean(INDEXER_KEY, false));
		}
		field.setValue(property.getText(VALUE_KEY));
		// These keys default to the field's current values, so an absent key keeps them.
		field.setKind(property.getChar(EJB_FIELD_TYPE_KEY, field.getKind()));
		field.setDeclaredType(property.getText(EJB_RELATION_NAME_KEY, field.getDeclaredType()));
		field.setModifier(property.getChar(EJB_RELATION_MULTIPLICITY_KEY, field.getModifier()));
		field.setCascadeDelete(property.getBoolean(EJB_RELATION_CASCADE_DELETE_KEY, field.isCascadeDelete()));
		field.setExposeAsCmr(property.getBoolean(EJB_RELATION_EXPOSE_AS_CMR_KEY, field.isExposeAsCmr()));
		field.setExtraText(property.getText(EJB_RELATIONSHIP_ROLE_SOURCE_KEY, field.getExtraText()));
		field.setGetterProperties(property.getInt(EJB_GETTER_PROPERTIES_KEY, field.getGetterProperties()));
		field.setSetterProperties(property.getInt(EJB_SETTER_PROPERTIES_KEY, field.getSetterProperties()));
		field.setContainerManagedPersistence(property.getBoolean(EJB_CONTAINER_MANAGED_PERSISTENCE_FIELD_KEY, field.isContainerManagedPersistence()));
		field.setIncludeInPrimaryKey(property.getBoolean(EJB_INCLUDE_IN_PRIMARY_KEY_KEY, field.isIncludeInPrimaryKey()));
		field.setOwnerName(property.getText(EJB_COLUMN_NAME_KEY, field.getOwnerName()));
		field.setLengthA(property.getInt(DB_COLUMN_TYPE_KEY, field.getLengthA()));
		field.setLengthB(property.getInt(DB_COLUMN_LENGTH_KEY, field.getLengthB()));
		
		// This class's saveToHolder writes no such key; the parser runs on whatever getText
		// returns.
		String list = property.getText(INDEX_PARAMETER_LIST_KEY);
		NameListParser parser = new NameListParser();
		parser.parseNames(list);
		parser.applyNames(field);
		field.setLabel(property.getText(TYPE_MODIFIER_KEY));	

		app.xml.XmlElement parameterHolder = property.getChildAt(0);
		if (parameterHolder != null) {
		  CodeTypeSync parameterTypeSync = getParameterSync(parameterHolder.getTagName());

		  parameterTypeSync.loadFromHolder(parameterHolder, field, parameterTypeSync.getModelParent(field), repository);
    }
			
		// Context cleanup runs after the type holder is loaded and before child elements are
		// created.
		getContext().deleteFieldElement(field, property);			

		// Children whose tag has no element handler, or that findOrCreateElement rejects, are
		// skipped. The rest get this field's model element as their source, and a child's node
		// joins this node only when both nodes exist.
		java.util.Iterator it = property.getChildren();
		if (it != null) {
			while (it.hasNext()) {
				app.xml.XmlElement childElement = (app.xml.XmlElement)it.next();
				CodeElementSync codeSync = getElementSync(childElement.getTagName());
				if (codeSync != null) {
					app.model3.ModelElement2 child = codeSync.findOrCreateElement(childElement, field); 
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
		return new app.sync.rules.AssociationRule(element, ownerClass);
	}	
}
