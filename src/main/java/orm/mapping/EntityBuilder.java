/*
 * Builds the code-model node for one diagram node and, recursively, for all of its children. A
 * component class becomes a plain item, and any other class becomes an Options node that describes
 * the collection: its foreign-key columns, whether it is required, its index column and the
 * collection type. The caller's map holds one shared class model (Group) per model element. Only
 * the visit that creates it adds attributes, properties, operations and children to it. Every
 * visit fills the returned node with the element's attributes, the qualifying association
 * attributes and the child nodes.
 */
package orm.mapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.model.DataType2;
import app.types.DataTypes;
import app.diagram.layout3.DiagramNode;
import app.diagram.DiagramUtil;
import app.dbsettings.GeneratorSettings;
import app.model.AssociationDetail;
import app.model.ClassCustomization;
import app.model.Column;
import app.model.ColumnUtil;
import app.model.DocumentationProperty;
import app.model.ModelClass;
import app.model.ModelElement3;
import app.model.ModelUtil;
import app.model.ORMClassDetail;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.model.NameUtil;
import orm.codemodel.AttributeNode;
import app.model.CompositeNode;
import app.model.Group;
import app.model.TypeInfo;
import app.model.Options;
import orm.codemodel.PropertyNode;
import app.model.SimpleItem;
import app.model.Workspace2;
import app.ddl2.NameResolver;
import app.ddl2.OrmUtils;

public class EntityBuilder extends OrmMappingBase{
	private AttributeMapper2 attributeBuilder = null;
	private OperationBuilder operationBuilder = null;
	/**
	 * This is an OrmDetailResolver, which reads currentNode back from this builder to resolve
	 * foreign keys against a component's owning table.
	 */
	private AssociationMapper associationBuilder = null;
	/**
	 * Package-visible so that OrmDetailResolver can read it. Each call to build overwrites it.
	 */
	DiagramNode currentNode;


	public EntityBuilder(GeneratorSettings settings) {
		super(settings);
		attributeBuilder = new AttributeMapper2(settings);
		operationBuilder = new OperationBuilder(settings);
		associationBuilder = new OrmDetailResolver(this, settings);
	}


	public CompositeNode build(Workspace2 workspace,
			DiagramNode diagramNode, Map classToModelElement) {

		// Set before anything else, because the table lookup below and the association builder
		// both read it.
		this.currentNode = diagramNode;
		ModelElement3 messageDestination = diagramNode.getElement();
		RelationshipEnd2 reEnd = diagramNode.getRelationshipEnd();
		// True only on the call that created the class model. Every addition to classNode is gated
		// on it, so an element reached through several diagram nodes gets its members added to the
		// shared model only once.
		boolean used = false;


		Group classNode = (Group)classToModelElement.get(messageDestination);

		if (classNode == null) {
			classNode = createClassModel(workspace, messageDestination);
			classToModelElement.put(messageDestination, classNode);

			used = true;
			DocumentationProperty documentationProperty = (DocumentationProperty) (Object) messageDestination.getModelPropertyByName("documentation");
			if (documentationProperty != null) classNode.setDocumentation(documentationProperty.getText());
		}

		// The node must have a relationship end. The association detail of that end's relationship
		// supplies both the collection type and the lazy options used below.
		ModelElement3 orm = ModelUtil.getOrmDetail(reEnd.getRelationship(), "ORMAssociationDetail", reEnd.getModelRepository());

		CompositeNode targetNode;

		if (OrmUtils.isComponent(messageDestination) == true) {
			targetNode = new SimpleItem(workspace);
		} else {
			Options fkDetail =  new Options(workspace);

			// The key is taken from the foreignKeyModel of the opposite end's ORM detail.
			Relationship2 association = (Relationship2) ModelUtil.getOrmDetailOf((ModelElement3) OrmUtils.getOppositeEnd(reEnd))
					.getModelPropertyAsMetaModelElement("foreignKeyModel");
			boolean hasIndexColumn = (association.getModelPropertyAsMetaModelElement("indexColumn") != null);

			// The collection type is resolved from the association's collectionType selection,
			// together with whether the key has an index column.
			String name = NameResolver.resolveCollectionType(context, orm.getModelPropertyAsStringSelection("collectionType"), hasIndexColumn);
			fkDetail.setCollectionType(name);

			ModelElement3 owningClass = ModelUtil.getOrmDetailOf(messageDestination);

			if (owningClass instanceof ORMClassDetail)
			{
			  ORMClassDetail owningClassDetail = (ORMClassDetail) owningClass;
			  fkDetail.setTableName(owningClassDetail.getTable().getName());
			}


			List columns = new ArrayList();
			// Stays true only when every key column is required, so one optional column makes the
			// whole collection optional. A key with no columns leaves it true.
			boolean required = true;

			for (Iterator iter = ColumnUtil.columnIterator(association); iter.hasNext();)
			{
			  Column fkColumn = (Column) iter.next();
			  columns.add(fkColumn.getName());
			  if (!fkColumn.isRequired()) required = false;
			}


			fkDetail.setRequired(required);
			fkDetail.setKeyColumns((String[])columns.toArray(new String[columns.size()]));

			ModelElement3 indexColumn = association.getModelPropertyAsMetaModelElement("indexColumn");
			// The instanceof test also rejects a null index column. The index type is set only
			// when the column's SQL type maps to a known data type.
			if ((indexColumn instanceof Column))
			{
				fkDetail.setIndexColumn(indexColumn.getName());
				DataType2 iType = DataTypes.forSqlType(((Column)indexColumn).getSqlType());
				if (iType != null) {
					fkDetail.setIndexType(iType.getName());
				}
			}

			targetNode = fkDetail;
		}

		// Property name: the end's name, else the relationship's name, else the target class name.
		String propertyName = NameUtil.toIdentifier(context.getLanguage(), NameUtil.escapeKeyword(context, reEnd.getName()));
		if (propertyName == null) {
			propertyName = NameUtil.toIdentifier(context.getLanguage(), NameUtil.escapeKeyword(context, reEnd.getRelationship().getName()));
			if (propertyName == null) {
				propertyName = NameUtil.toIdentifier(context.getLanguage(), NameUtil.escapeKeyword(context, messageDestination.getName()));
			}
		}

		String visibility = reEnd.getModelPropertyAsStringSelection("visibility");
		// The model's "package" visibility becomes an empty modifier string. Every other selection
		// is passed through unchanged.
		if ("package".equals(visibility)) {
			visibility = "";
		}
		targetNode.setVisibility(visibility);
		targetNode.setName(propertyName);
		targetNode.setType(classNode);

		int lazyOption;
		// End index 0 reads the from-side lazy option, and any other index reads the to-side
		// option.
		if (reEnd.getEndIndex() == 0) {
			lazyOption = orm.getModelPropertyAsInt("fromLazyInitializationOptions");
		} else {
			lazyOption = orm.getModelPropertyAsInt("toLazyInitializationOptions");
		}
		// Collections interpret the option through resolveAccessDefault, and single items through
		// resolveFetchDefault. Both helpers are inherited.
		if (targetNode instanceof Options) {
			targetNode.setLazyMode(resolveAccessDefault(lazyOption));
		} else {
			targetNode.setLazyMode(resolveFetchDefault(lazyOption));
		}

		DocumentationProperty endDocumentation = (DocumentationProperty) (Object) diagramNode.getRelationshipEnd().getModelPropertyByName("documentation");
		// When the end's documentation is missing or blank, the relationship's documentation is
		// used instead, even if that is blank too.
		if (endDocumentation == null || endDocumentation.getText().trim().equals("")) {
			endDocumentation = (DocumentationProperty) (Object) diagramNode.getRelationshipEnd().getRelationship().getModelPropertyByName("documentation");
		}
		if (endDocumentation != null) {
			targetNode.setDocumentation(endDocumentation.getText());
		}

		ModelElement3 table;
		// For a component, the table comes from the class at the root of the diagram tree. For any
		// other class, it comes from its own ORM class detail.
		if (OrmUtils.isComponent(currentNode.getElement())) {
			table = ((ModelClass) currentNode.getRoot()).getOrmDetail().getTable();
		} else {
			table = ModelUtil.getOrmDetail(currentNode.getElement(), "ORMClassDetail", currentNode.getElement().getModelRepository())
					.getModelPropertyAsMetaModelElement("tableModel");
		}

		// Maps each indexed column of the table to the name of its index.
		HashMap indexNamesByColumn = new HashMap();
		if (table != null) {
			Iterator indexIterator = table.childIterator("DBIndex");
			if (indexIterator != null) {
				while (indexIterator.hasNext()) {
					ModelElement3 index = (ModelElement3) indexIterator.next();
					String indexName = index.getName();
					Iterator columnIterator = index.getModelPropertyAsMetaModelElementCollection("columns")
							.metaModelElementIterator();
					if (columnIterator != null) {
						while (columnIterator.hasNext()) {
							// A column that belongs to several indexes keeps the name of the last
							// index iterated.
							indexNamesByColumn.put((ModelElement3) columnIterator.next(), indexName);
						}
					}
				}
			}
		}

		Iterator attributeIterator = messageDestination.childIterator("Attribute");
		if (attributeIterator != null) {
			while (attributeIterator.hasNext()) {
				ModelElement3 attribute = (ModelElement3) attributeIterator.next();
				// Null results are skipped. Each kept attribute gets a getter/setter property, and
				// the same attribute and property objects go to both the target node and, on first
				// creation, the class model.
				AttributeNode attributeNode = attributeBuilder.buildAttribute(workspace, attribute, diagramNode);
				if (attributeNode != null) {
					targetNode.addAttribute(attributeNode);
					PropertyNode property = createProperty(workspace, attributeNode);
					targetNode.addProperty(property);
					if (used == true) {
						classNode.addAttribute(attributeNode);
						classNode.addProperty(property);
					}
				}
			}
		}

		// Operations go only to the shared class model, so they are built only on its first
		// creation.
		Iterator operationIterator = messageDestination.childIterator("Operation");
		if (used == true && operationIterator != null) {
			while (operationIterator.hasNext()) {
				ModelElement3 operationElement = (ModelElement3) operationIterator.next();
				TypeInfo operation = operationBuilder.buildOperation(operationElement, workspace);
				if (operation != null) {
					classNode.addOperation(operation);
				}
			}
		}

		for (RelationshipEnd2 end : OrmUtils.getRelationshipEnds(messageDestination)) {
			if (!OrmUtils.isOptional(end.getRelationship())) {
				// Only relationships that are not optional, and whose association type is not 2,
				// are considered for single-valued association attributes.
				AssociationDetail associationDetail = (AssociationDetail) ModelUtil.getOrmDetail(end.getRelationship(), "ORMAssociationDetail", messageDestination.getModelRepository());
				if (associationDetail != null && associationDetail.getAssociationType() != 2) {
					String endName = NameUtil.escapeKeyword(context, NameUtil.toIdentifier(context.getLanguage(), end.getName()));
					RelationshipEnd2 oppositeEnd = OrmUtils.getOppositeEnd(end);
					int oppositeMultiplicity = OrmUtils.parseMultiplicity(oppositeEnd.getModelPropertyAsStringSelection("multiplicity"));
					String oppositeName = NameUtil.toIdentifier(context.getLanguage(), oppositeEnd.getName());
					boolean oppositeNavigable = oppositeEnd.getModelPropertyAsInt("navigable") != 2 && oppositeName != null
							&& oppositeName.length() > 0 && oppositeMultiplicity > 0;
					int multiplicity = OrmUtils.parseMultiplicity(end.getModelPropertyAsStringSelection("multiplicity"));
					// The end qualifies only when it has a non-empty name, is navigable (its
					// navigable value is not 2) and has a multiplicity of exactly 1. The
					// multiplicity > 0 part adds nothing once that equality holds.
					if (endName != null && endName.length() > 0 && end.getModelPropertyAsInt("navigable") != 2 && multiplicity > 0
							&& multiplicity == 1) {
						// The opposite end is passed first, together with the column-to-index-name
						// map built above.
						AttributeNode associationAttribute = associationBuilder.buildAssociation(workspace, oppositeEnd, end, indexNamesByColumn);
						if (associationAttribute != null) {
							targetNode.addAttribute(associationAttribute);
							PropertyNode property = createProperty(workspace, associationAttribute);
							targetNode.addProperty(property);
							if (used == true) {
								classNode.addAttribute(associationAttribute);
								classNode.addProperty(property);
							}
						}
					}
				}
			}
		}

		DiagramNode[] children = diagramNode.getChildren();
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				// Each child is built with the same map, so class models are shared across the
				// whole tree. A null child result is dropped.
				CompositeNode childNode = build(workspace, children[i], classToModelElement);
				if (childNode != null) {
					targetNode.addChild(childNode);
					if (used == true) {
						classNode.addChild(childNode);
					}
				}
			}
		}
		return targetNode;
	}

	/**
	 * The package name is set only when the element has a parent. Table name and schema are set
	 * only for a non-component ModelClass that has an ORM detail and a table, and an empty schema
	 * is ignored. The customization is applied before the table name and schema are set.
	 */
	protected Group createClassModel(Workspace2 workspace, ModelElement3 element) {
		Group classModel = new Group(workspace);
		DocumentationProperty documentationProperty = (DocumentationProperty) (Object) element.getModelPropertyByName("documentation");
		if (documentationProperty != null) {
			classModel.setDocumentation(documentationProperty.getText());
		}
		if (element.getParent() != null) {
			classModel.setPackageName(NameUtil.toIdentifier(context.getLanguage(), OrmUtils.getQualifiedName(element.getParent())));
		}
		classModel.setBasePackage(context.getBasePackage());
		classModel.setName(NameUtil.toIdentifier(context.getLanguage(), element.getName()));
		if (element instanceof ModelClass) {
			ModelClass modelClass = (ModelClass) element;
			ClassCustomization customization = modelClass.getCustomization();
			if (customization != null) {
				new CustomizationApplier().apply(customization.getProperties(), classModel);
			}
			if (!OrmUtils.isComponent(modelClass) && modelClass.getOrmDetail() != null) {
				ModelElement3 table = modelClass.getOrmDetail().getTable();
				if (table != null) {
					classModel.setTableName(table.getName());
					String schema = table.getModelPropertyAsString("schema");
					if (schema != null && schema.length() > 0) {
						classModel.setSchema(schema);
					}
				}
			}
		}
		return classModel;
	}

	/**
	 * Pairs an attribute with a non-abstract getter and setter. The property takes the attribute's
	 * documentation as it is at call time.
	 */
	public static PropertyNode createProperty(Workspace2 workspace, AttributeNode attribute) {
		PropertyNode property = new PropertyNode(workspace);
		property.setGetter(true);
		property.setSetter(true);
		property.setAttribute(attribute);
		property.setDocumentation(attribute.getDocumentation());
		property.setAbstract(false);
		return property;
	}


}
