/*
 * Converts one model attribute into an AttributeNode for code generation. It chooses the
 * attribute's column from its detail and copies the column's name, uniqueness, length,
 * nullability, scale, default value, SQL and Hibernate types, identity flag, generation mode and
 * documentation. It returns null for unmappable attributes and for any type modifier other than
 * "[]", in the latter case after posting a message. For array attributes backed by a collection
 * table, it also records the column names, the index column and the owner table. Each run marks
 * the attribute's ORM detail persistable and pops the error context it pushed before returning.
 */
package orm.mapping;

import java.util.Iterator;
import java.util.Vector;

import app.dbsettings.ErrorContext;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.ModelMessages;
import app.ddl2.ColumnTypeMapper;
import app.ddl2.OrmUtils;
import app.diagram.layout3.DiagramNode;
import app.diagram.layout3.OrmMapper;
import app.model.DocElement;
import app.model.Workspace2;
import mapping.xml.SqlNameQuoter;
import app.model.DataType2;
import app.types.DataTypes;
import app.model.AnnotationContainer;
import app.model.AssociationEnd3;
import app.model.AssociationLink;
import app.model.AttributeDetail;
import app.model.Classifier;
import app.model.Column;
import app.model.ClassElement;
import app.model.DocumentationProperty;
import app.model.DocumentationProperty;
import app.model.ColumnUtil;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelUtil;
import app.model.PackageElement;
import app.model.Relationship2;
import app.model.StereotypeProperty;
import v.orm.CodeWriter;

public class AttributeMapper2 extends OrmMappingBase {

	/**
	 * Holds the JDK-version setting and is passed as the second argument to
	 * SqlNameQuoter.formatSqlName for column names.
	 */
	private final int maxNameLength;
	
	public AttributeMapper2(GeneratorSettings context) {
		super(context);
		maxNameLength = context.getJdkVersionOrDefault();
	}

	/**
	 * When no attribute is found return null.
	 */
	public orm.codemodel.AttributeNode buildAttribute(Workspace2 workspace, ModelElement3 attribute, DiagramNode diagramObject) {
		// Popped before every return.
		ErrorContext.getInstance().push(ModelMessages.columnMessage(attribute, attribute.getParent()));
		if (!OrmMapper.isMappable(attribute)) {
			ErrorContext.getInstance().pop();
			return null;
		}
		boolean isArray = false;
		String modifier = attribute.getModelPropertyAsStringSelection("typeModifier");
		// Only "[]" is accepted. Any other non-empty modifier posts a severity-3 message through
		// reportMessage, and the attribute yields no node.
		if ((modifier != null) && (modifier.length() > 0)) {
			if (modifier.equals("[]")) {
				isArray = true;
			} else {
				String message = "Unknown type modifier '" 
					+ modifier
					+ "' for attribute '" 
					+ OrmUtils.getQualifiedName(attribute)
					+ "', type modifier will be ignored.";
				reportMessage(attribute, message);
				ErrorContext.getInstance().pop();
				return null;
			}
		}
		orm.codemodel.AttributeNode result = new orm.codemodel.AttributeNode(workspace);
		// Each new node starts non-persistent and non-derived.
		result.setPersistent(false);
		result.setDerived(false);
		String title = CodeWriter.safeName(context.getJavaVersion(), attribute.getName());
		title = CodeWriter.addPrefix(context, title);
		result.setName(title);
		result.setVisibility(attribute.getModelPropertyAsStringSelection("visibility"));
		
		ModelElement3 classifier = diagramObject.getOwner();
		AssociationLink assoc = (AssociationLink) diagramObject.getConnection().getRelationship();
		ModelElement3 pathElement = ((PackageElement) OrmMapper.findPackage(classifier)).getOwnedElements().getFirstClass();
		Column column;
		// Association-key mappable elements resolve their column against the diagram connection's
		// association and the first class of the owner's package; all other elements use the
		// default column.
		if (OrmUtils.isAssociationKeyMappable(diagramObject.getElement())) {
			AttributeDetail attributeDetail = ((AssociationEnd3) attribute).getAttributeDetail();
			column = attributeDetail.resolveColumn(assoc, (ClassElement) pathElement);
		} else {
			AttributeDetail attributeDetail = ((AssociationEnd3) attribute).getAttributeDetail();
			column = attributeDetail.getDefaultColumn();
		}
		// Identity holds only when the column's parent is a ClassElement whose identity column is
		// this same column object.
		if (column.getParent() instanceof ClassElement) {
			result.setIdentity(column == ((ClassElement) column.getParent()).getIdentityColumn());
		} else {
			result.setIdentity(false);
		}
		// Generated-mode codes 1, 2 and 3 map to never, always and insert; other codes leave the
		// mode unset.
		switch (column.getGeneratedMode()) {
		case 1:
			result.setGeneratedMode("never");
			break;
		case 2:
			result.setGeneratedMode("always");
			break;
		case 3:
			result.setGeneratedMode("insert");
			break;
		}

		DocumentationProperty docProperty = (DocumentationProperty) attribute.getModelPropertyByName("documentation");
		if (docProperty != null) {
			result.setDescription(docProperty.getText());
		}
		String name = OrmUtils.getTypeName(attribute, true);
		// A byte attribute with "[]" becomes the single type "byte[]" and its array flag is
		// cleared, so the collection-table branch below is skipped. Other array types keep the
		// flag and the mapped element type.
		if (isArray && name.equals("byte")) {
			isArray = false;
			result.setType(name + "[]");
		} else {
			result.setType(DataTypes.mapTypeName(name));
		}
		result.setEnum(OrmUtils.isEnum(attribute));
		String value = attribute.getModelPropertyAsString("initialValue");
		result.setInitialValue(value);
		result.setArray(isArray);
		result.setColumnInfo(
				SqlNameQuoter.formatSqlName(
						column.getName().trim(),
						maxNameLength),
				column.getModelPropertyAsBoolean("unique"),
				column.getModelPropertyAsInt("length"));
		result.setOwnerAlias(null);
		ModelElement3 detail = ModelUtil.findDetail(attribute, "ORMAttributeDetail", attribute.getModelRepository());
		// The attribute's own documentation wins; the column's documentation is used only when the
		// attribute's is missing or blank.
		if ((result.getDocumentation() == null) || (result.getDocumentation().trim().length() == 0)) {
			docProperty = (DocumentationProperty) column.getModelPropertyByName("documentation");
			if (docProperty != null) {
				result.setDescription(docProperty.getText());
			}
		}
		result.setLength(column.getModelPropertyAsInt("length"));
		result.setNullable(column.getModelPropertyAsBoolean("nullable"));
		// The type looked up from the column's type code is used here only for the default size.
		DataType2 dt = DataTypes.fromCode(column.getModelPropertyAsInt("type"));
		result.setSqlType(ColumnTypeMapper.getSqlTypeName(column, attribute));
		result.setHibernateType(ColumnTypeMapper.getHibernateTypeName(column, attribute));
		result.setLazy(detail.getModelPropertyAsBoolean("lazy"));
		result.setDefaultValue(column.getModelPropertyAsString("defaultValue"));
		result.setScale(column.getModelPropertyAsInt("scale"));
		result.setSize(dt.getDefaultSize());

		ModelElement3 ut = attribute.getModelPropertyAsMetaModelElement("type");
		if (ut != null) {
			StereotypeProperty sp = (StereotypeProperty) ut.getModelPropertyByName("stereotypes");
			// Types stereotyped "ORM User Type" replace the SQL type with the qualified type name
			// plus "UserType". When the sequences setting is on, that name first goes through
			// lowerPackagePrefix.
			if (sp.hasStereotype("ORM User Type")) {
				String type;
				String sname = OrmUtils.getQualifiedName(ut);
				if (context.isUseSequences()) {
					type = CodeWriter.lowerPackagePrefix(sname);
				} else {
					type = sname;
				}
				result.setSqlType(type + "UserType");
				result.setArray(isArray);
			}
		}
		// Side effect on the model: the attribute's ORM detail is marked persistable (1).
		detail.setModelPropertyAsInt("persistable", 1);
		// For arrays, the parent of the detail's column model is used only if its type property is
		// 2 and it has exactly one incoming relationship. That relationship's elements give the
		// column names, its index column gives the index name and types, and the parent gives the
		// owner name and, for a ClassElement, the parent table.
		if (isArray) {
			ModelParent ref = detail.getModelPropertyAsMetaModelElement("columnModel").getParent();
			if (ref.getModelPropertyAsInt("type") == 2) {
				if (((Classifier) ref).toRelationshipCount() == 1) {
					Relationship2 hashElementCompositeProperty = ((Classifier) ref).getToRelationshipAt(0);
					Vector names = new Vector();
					Iterator iterator = ColumnUtil.iterateElements(hashElementCompositeProperty);
					if (iterator != null) {
						while (iterator.hasNext()) {
							ModelElement3 elem = (ModelElement3) iterator.next();
							names.add(elem.getName());
						}
					}
					result.setColumnNames((String[]) names.toArray(new String[names.size()]));
					ModelElement3 elem = hashElementCompositeProperty.getModelPropertyAsMetaModelElement("indexColumn");
					result.setIndexColumn(elem.getName());
					DataType2 dt2 = DataTypes.fromCode(elem.getModelPropertyAsInt("type"));
					result.setSqlTypeName(dt2.getSqlType());
					result.setHibernateTypeName(dt2.getHibernateType());
					result.setOwnerName(ref.getName());
					if (ref instanceof ClassElement) {
						result.setParentTable(((ClassElement) ref).getTableName());
					}
				}
			}
		}
		
		// Annotation lines of an association end are parsed into the node by ClassCollector.
		if (attribute instanceof AssociationEnd3) {
			AnnotationContainer annotationContainer = ((AssociationEnd3) attribute).getAnnotationContainer();
			if (annotationContainer != null) {
				ClassCollector collector = new ClassCollector();
				String []lines = annotationContainer.getAnnotationLines();
				collector.buildAnnotations(lines, result);
			}
		}
		ErrorContext.getInstance().pop();
		return result;
	}

}
