/*
 * Turns one persistable model attribute into a persistent AttributeNode, setting its name,
 * visibility, nullability, documentation, id generator, SQL and mapped types, and column
 * definition, then applying any customization. Column data comes from the attribute's ORM detail,
 * which holds either a single column or an array of columns. In the array case, the first column
 * supplies the type information and each column adds a generator entry keyed by its table's name.
 * As a side effect, the detail in the model is marked persistable. A progress entry is pushed on
 * the shared ErrorContext at the start, and each return path pops it.
 */
package orm.mapping;

import app.types.DataTypes;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.ModelMessages;
import app.dbsettings.ErrorContext;
import app.model.AttributeCustomization;
import app.model.Column;
import app.model.DocumentationProperty;
import app.model.ModelAttribute;
import app.model.ModelElement3;
import app.model.ModelUtil;
import app.model.AttributeDetail;
import app.model.StereotypeList;
import app.model.NameUtil;
import orm.codemodel.AttributeNode;
import app.model.Workspace2;
import orm.types.ColumnDefinitions;
import app.ddl2.OrmUtils;
import orm.util.TypeResolver;

public class OrmAttributeBuilder extends OrmMappingBase {
	/**
	 * Read once from the settings and used when building the column definition.
	 */
	private final int databaseType;

	public OrmAttributeBuilder(GeneratorSettings settings) {
		super(settings);
		databaseType = settings.getDatabaseType();
	}

	/**
	 * Returns null for non-persistable attributes. That path pops the progress entry it pushed
	 * before returning.
	 */
	public AttributeNode buildAttribute(Workspace2 workspace, ModelElement3 attribute) {
		ErrorContext.getInstance().push(ModelMessages.attributeMessage(attribute, attribute.getParent()));
		if (!ModelUtil.isPersistable(attribute)) {
			ErrorContext.getInstance().pop();
			return null;
		}
		AttributeNode attributeNode = new AttributeNode(workspace);
		attributeNode.setPersistent(true);
		attributeNode.setNullable(false);
		String name = attribute.getName();
		String visibility = attribute.getModelPropertyAsStringSelection("visibility");
		// Language 1 may capitalize public member names and lower-case the others.
		if (context.getLanguage() == 1 && context.getLanguageOptions().isCapitalizePublicNames() && name != null && name.length() > 0) {
			if ("public".equals(visibility)) {
				// For example, "id" on a public attribute becomes "Id", and "Name" on a private
				// one becomes "name".
				name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
			} else {
				name = Character.toLowerCase(name.charAt(0)) + name.substring(1);
			}
		}
		attributeNode.setName(NameUtil.escapeKeyword(context, NameUtil.toIdentifier(context.getLanguage(), name)));
		attributeNode.setVisibility(visibility);
		// This replaces the false set above, using whether the attribute is optional.
		attributeNode.setNullable(DataTypes.nullable(OrmUtils.isOptional(attribute)));
		DocumentationProperty documentationProperty = (DocumentationProperty) (Object) attribute.getModelPropertyByName("documentation");
		if (documentationProperty != null) {
			attributeNode.setDocumentation(documentationProperty.getText());
		}
		String idGenerator = null;
		AttributeDetail attributeDetail = (AttributeDetail) ModelUtil.getOrmDetail(attribute, "ORMAttributeDetail", attribute.getModelRepository());
		ModelElement3 columnElement = null;
		// With a single column, the generator comes from ModelUtil. With a column array, the first
		// column's generator is the default, and each column also records a generator and a
		// parameter under its table name: columns in tables A and B give entries keyed "A" and
		// "B".
		if (attributeDetail.getColumn() != null) {
			idGenerator = ModelUtil.getIdGenerator(attribute);
			columnElement = attributeDetail.getColumn();
		} else {
			Column[] columns = attributeDetail.getColumns();
			if (columns != null && columns.length > 0) {
				idGenerator = columns[0].getIdGenerator();
				columnElement = columns[0];
				for (int i = 0; i < columns.length; i++) {
					String tableName = columns[i].getParent().getName();
					attributeNode.putIdGenerator(tableName, columns[i].getIdGenerator());
					attributeNode.putGeneratorParameter(tableName, columns[i].getGeneratorParameter());
				}
			}
		}
		if (columnElement != null) {
			// The column's documentation is used only when the attribute has none or only
			// whitespace.
			if (attributeNode.getDocumentation() == null || attributeNode.getDocumentation().trim().length() == 0) {
				DocumentationProperty columnDocumentation = (DocumentationProperty) (Object) columnElement.getModelPropertyByName("documentation");
				if (columnDocumentation != null) {
					attributeNode.setDocumentation(columnDocumentation.getText());
				}
			}
			attributeNode.setLength(columnElement.getModelPropertyAsInt("length"));
		}
		// A null or blank generator falls back to the context's default id generator.
		if (idGenerator == null || idGenerator.trim().length() == 0) {
			idGenerator = context.getDefaultIdGenerator();
		}
		attributeNode.setIdGenerator(idGenerator);
		AttributeDetail detail = (AttributeDetail) ModelUtil.getOrmDetail(attribute, "ORMAttributeDetail", attribute.getModelRepository());
		ModelElement3 column;
		// Without a single column, the first entry of the column array is used, so a detail must
		// have one or the other.
		if (detail.getColumn() == null) {
			column = detail.getColumns()[0];
		} else {
			column = detail.getColumn();
		}
		attributeNode.setSqlTypeName(OrmUtils.getSqlTypeName(column));
		DataTypes.forSqlType(column.getModelPropertyAsInt("type"));
		String type = TypeResolver.resolveType(column, attribute);
		attributeNode.setType(type);
		// A "pg-uuid" type forces the "uuid2" generator and replaces whatever generator was chosen
		// above.
		if ("pg-uuid".equals(type)) {
			attributeNode.setIdGenerator("uuid2");
		}
		attributeNode.setMappingType(TypeResolver.resolveMappingType(column, attribute));
		attributeNode.setColumnDefinition(ColumnDefinitions.create(ModelUtil.getColumnDefinition(attribute), databaseType), column.getModelPropertyAsBoolean("unique"), column.getModelPropertyAsInt("length"));
		ModelUtil.getOrmDetail(attribute, "ORMAttributeDetail", attribute.getModelRepository()).setModelPropertyAsInt("persistable", 1);
		ModelElement3 typeElement = attribute.getModelPropertyAsMetaModelElement("type");
		// A type element carrying the "ORM User Type" stereotype replaces the resolved type with
		// its qualified name plus "UserType", capitalized first when the context asks for it. The
		// result is also recorded as the user type.
		if (typeElement != null
				&& ((app.model.StereotypeProperty) typeElement.getModelPropertyByName("stereotypes")).containsStereotype("ORM User Type")) {
			String typeName = OrmUtils.getQualifiedName(typeElement);
			attributeNode.setType((context.isCapitalizeTypeNames() ? NameUtil.capitalize(typeName) : typeName) + "UserType");
			attributeNode.setUserType(attributeNode.getType());
		}
		if (attribute instanceof ModelAttribute) {
			AttributeCustomization customization = ((ModelAttribute) attribute).getCustomization();
			if (customization != null) {
				// Applied last, after every value above has been set.
				new CustomizationApplier().apply(customization.getProperties(), attributeNode);
			}
		}
		ErrorContext.getInstance().pop();
		return attributeNode;
	}
}
