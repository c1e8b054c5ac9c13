/*
 * Turns one class attribute into a property element: buildAttribute checks the attribute and its
 * type modifier, then copies name, visibility, documentation and type. Through the attribute's ORM
 * detail it also copies the column's name, length, nullability, SQL and Hibernate type names,
 * default, scale and lazy flag. A "[]" modifier sets the versioned flag, and when the column's
 * owner has type 2 and exactly one incoming relationship, that relationship supplies the column
 * names, index and key-column data. formatAttributeName builds the property name and is also
 * public for other callers. The attribute detail is set persistable as a side effect.
 */
package orm.mapping;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import app.model.DocElement;
import app.model.Workspace2;
import app.dbsettings.ErrorContext;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.ModelMessages;
import app.model.AnnotationContainer;
import app.model.AssociationEnd3;
import app.model.AttributeDetail;
import app.model.Classifier;
import app.model.ClassElement;
import app.model.ColumnUtil;
import app.model.DocumentationProperty;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelUtil;
import app.model.Relationship2;
import app.model.StereotypeProperty;
import app.model.Column;
import app.ddl2.ColumnTypeMapper;
import app.ddl2.OrmUtils;
import mapping.xml.SqlNameQuoter;
import app.model.DataType2;
import app.types.DataTypes;
import v.orm.CodeWriter;

/** Maps class attributes to document elements. */
public class AttributeMapper extends OrmMappingBase {
  /**
   * Passed as the second argument to SqlNameQuoter.formatSqlName for the attribute's column name.
   */
  private final int nameLimit;

  public AttributeMapper(GeneratorSettings context) {
    super(context);
    nameLimit = context.getJdkVersionOrDefault();
  }

  /**
   * Builds attribute description.
   *
   * @param dataset parent data set.
   * @param modelElement attribute model element.
   * @return attribute description.
   */
  public DocElement buildAttribute(final Workspace2 dataset, 
      ModelElement3 modelElement, HashMap columnByClassAttributeName) {
    boolean versioned;

    ErrorContext.getInstance().push(ModelMessages.attributeMessage(
        modelElement, modelElement.getParent()));

    // An invalid element returns null, and the pushed context is popped first to keep the stack
    // balanced.
    if (!ModelUtil.isValidElement(modelElement)) {
      ErrorContext.getInstance().pop();
      return null;
    }

    versioned = false;
    String typeModifier = modelElement.getModelPropertyAsStringSelection("typeModifier");
    // A null or empty modifier is a plain attribute and "[]" sets versioned; any other modifier is
    // reported, and the attribute is dropped by returning null.
    if ((typeModifier != null) && (typeModifier.length() > 0)) {
      if (!typeModifier.equals("[]")) {
        reportMessage(modelElement, "Unknown type modifier '" + typeModifier +
                            "' for attribute '" +
                            OrmUtils.getQualifiedName(modelElement) +
                            "', type modifier will be ignored.");
        ErrorContext.getInstance().pop();
        return null;
      } else {
        versioned = true;
      }
    }

      DocElement docElement = new DocElement(dataset);

      docElement.setForeignKey(false);
      docElement.setGenerated(false);
      docElement.setName(formatAttributeName(context, modelElement));
      docElement.setVisibility(modelElement.getModelPropertyAsStringSelection("visibility"));
      // For AssociationEnd3 the first of several columns is used, or else the single column. It is
      // unique only when it is its ClassElement parent's default column.
      if (modelElement instanceof AssociationEnd3) {
        AttributeDetail ad = ((AssociationEnd3) modelElement).getAttributeDetail();
        Column base = null;
        Column[] cs = ad.getColumns();
        if (cs != null && cs.length > 0) {
          base = cs[0];
        } else {
          base = ad.getColumn();
        }
        if (base != null) {
          if ((Object) base.getParent() instanceof ClassElement) {
            docElement.setUnique(base == ((ClassElement) (Object) base.getParent()).getDefaultColumn());
          } else {
            docElement.setUnique(false);
          }
          // Policy 1 gives "never", 2 gives "always" and 3 gives "insert"; other values leave the
          // update mode unset.
          switch (base.getPolicy()) {
            case 1:
              docElement.setUpdateMode("never");
              break;
            case 2:
              docElement.setUpdateMode("always");
              break;
            case 3:
              docElement.setUpdateMode("insert");
              break;
          }
        }
      }
      DocumentationProperty documentationProperty = (DocumentationProperty) (Object) modelElement.getModelPropertyByName("documentation");
      if (documentationProperty != null) {
        docElement.setDocumentation(documentationProperty.getText());
      }
      String attributeType = OrmUtils.getTypeName(modelElement, true);
      // A "[]" modifier on type "byte" becomes the type name "byte[]" and clears versioned; any
      // other array type keeps versioned true.
      if (versioned && (attributeType.equals("byte"))) {
        versioned = false;
        docElement.setTypeName(attributeType + "[]");
      } else {
        docElement.setTypeName(DataTypes.getByJavaName(attributeType));
      }
      docElement.setBeanName(OrmUtils.isEnum(modelElement));

      docElement.setInitialValue(modelElement.getModelPropertyAsString("initialValue")); // initial values for attributes

      docElement.setVersioned(versioned);
      AttributeDetail attrDetail = (AttributeDetail)
          ModelUtil.getDetail(modelElement, "ORMAttributeDetail", modelElement.getModelRepository());
      docElement.setRequired(attrDetail.isRequired());

      // The mapped-column branch reads the detail's single column, falling back to the first entry
      // of its column list.
      if (!docElement.hasMapping()) {
        ModelElement3 column;
        if (attrDetail.getColumn() == null) {
          column = attrDetail.getColumns()[0];
        } else {
          column = attrDetail.getColumn();
        }
        int length =
          column.getModelPropertyAsInt("length");
        // The column name comes from ModelUtil.getColumnName for the attribute, not from the
        // column element's own name.
        docElement.addColumn(SqlNameQuoter.formatSqlName(ModelUtil.getColumnName(modelElement), nameLimit),
            column.getModelPropertyAsBoolean("unique"),
            length);
        // The column's documentation is used only when the attribute's own text is null or blank.
        if ((docElement.getDocumentation() == null)
            || (docElement.getDocumentation().trim().length() == 0)) {
          // try column documentation
          DocumentationProperty property =
              (DocumentationProperty) (Object) column.getModelPropertyByName("documentation");
          if (property != null) {
            docElement.setDocumentation(property.getText());
          }
        }
        docElement.setLength(length);
        docElement.setNullable(column.getModelPropertyAsBoolean("nullable"));

        docElement.setColumnAlias((String) columnByClassAttributeName.get(column));

        DataType2 dt =
            DataTypes.getByCode(column.getModelPropertyAsInt("type"));
        docElement.setSqlType(
            ColumnTypeMapper.getSqlTypeName(column, modelElement));
        docElement.setHibernateType(
            ColumnTypeMapper.getHibernateTypeName(column, modelElement));
        docElement.setLazy(attrDetail.getModelPropertyAsBoolean("lazy"));
        docElement.setDefaultValue(column.getModelPropertyAsString("defaultValue"));
        docElement.setScale(column.getModelPropertyAsInt("scale"));

        docElement.setJavaType(dt.getMappedType());

        ModelElement3 type = modelElement.getModelPropertyAsMetaModelElement("type");
        // Types stereotyped "ORM User Type" replace the SQL type with the qualified type name plus
        // "UserType", passed through lowerPackagePrefix when lower package names are on.
        if ((type != null)
            && ((StereotypeProperty) type.
            getModelPropertyByName("stereotypes")).contains("ORM User Type")) {
          String typeName = OrmUtils.getQualifiedName(type);
          docElement.setSqlType((context.isLowerPackageNames() ? CodeWriter.lowerPackagePrefix(typeName) : typeName) + "UserType");
          docElement.setVersioned(versioned);
        }
        attrDetail.setModelPropertyAsInt("persistable", 1);

        if (versioned) {
          ModelElement3 attribute =
              attrDetail.getModelPropertyAsMetaModelElement("columnModel");
          ModelParent owner = attribute.getParent();
          // Index data is filled only when the column's owner has type 2 and exactly one incoming
          // relationship; otherwise the versioned element gets no attribute names or index.
          if ((owner.getModelPropertyAsInt("type") == 2) &&
              (((Classifier) owner).toRelationshipCount()==1)) {
            Relationship2 rel = ((Classifier) owner).getToRelationshipAt(0);
            Vector columnNames = new Vector();
            for (Iterator iterator = ColumnUtil.getColumns(rel); iterator != null && iterator.hasNext();) {
              columnNames.add(((ModelElement3)iterator.next()).getName());
            }
            docElement.setAttributeNames((String[]) columnNames.toArray(new String[columnNames.size()]));
            ModelElement3 rmd =
                rel.getModelPropertyAsMetaModelElement("indexColumn");
            docElement.setIndexName(rmd.getName());
            DataType2 indexType = DataTypes.
                getByCode(rmd.getModelPropertyAsInt("type"));
            docElement.setIndexSqlType(indexType.getTypeName());
            docElement.setIndexSuffix(indexType.getTypeSuffix());
            docElement.setKeyColumnName(owner.getName());
            if ((Object) owner instanceof ClassElement) {
              docElement.setIdentity(((ClassElement) (Object) owner).isUniqueKey());
            }
          }
        }
      } else {
        // Without a mapped column, the SQL type comes from the Java type name and modifier, and it
        // stays unset when no data type matches.
        DataType2 dt = DataTypes.getByNames(attributeType, typeModifier);
        if (dt != null) {
          docElement.setSqlType(dt.getTypeName());
        }
      }
      // The context is popped before the annotation, read-only and table steps, so those run under
      // the caller's context.
      ErrorContext.getInstance().pop();
      if (modelElement instanceof AssociationEnd3) {
        AssociationEnd3 attr = (AssociationEnd3) modelElement;
        AnnotationContainer annotations = attr.getAnnotationContainer();
        if (annotations != null) {
          new ClassCollector().collectClasses(annotations.getAllAnnotations(), docElement);
        }
        docElement.setReadOnly(attr.isReadOnly());
      }
      ClassElement at = attrDetail.getTable();
      if (at != null) {
        docElement.setTableReference(at.getName());
      }
    return docElement;
  }

  /**
   * When the Java version setting is 1 and the XML writer is enabled, a non-empty name gets an
   * upper-case first letter if public and a lower-case one otherwise; a public "total" becomes
   * "Total". The name is then styled and prefixed like every generated name.
   */
  public static String formatAttributeName(GeneratorSettings context, ModelElement3 modelElement) {
    String name = modelElement.getName();
    String visibility = modelElement.getModelPropertyAsStringSelection("visibility");
    if ((context.getJavaVersion() == 1) && (context.getXmlWriter().isEnabled()) && name != null && name.length() > 0) {
    	if ("public".equals(visibility)) {
    		name = (Character.toUpperCase(name.charAt(0)) + name.substring(1));
    	}
    	else {
    		name = (Character.toLowerCase(name.charAt(0)) + name.substring(1));
    	}
    }
    return CodeWriter.addPrefix(context,
        CodeWriter.applyNameStyle(context.getJavaVersion(), name));
  }

}
