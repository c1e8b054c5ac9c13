/*
 * Turns one relationship of the model into generated association elements: buildAssociation
 * describes the far end as seen from its owner, while buildReverseAssociation and
 * buildNamedAssociation build the back-reference toward the other class. Each builder finds the
 * foreign key through an end's ORM detail, trying one end and then the other. It then pairs each
 * key column with the column it references and copies names, types, multiplicity and aggregation
 * onto the element. buildAssociation and buildNamedAssociation also set the relationship's ORM
 * association detail to persistable, which changes the model itself. A builder returns null when
 * the relationship or target class is not a valid element.
 */
package orm.mapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import app.model.DocElement;
import app.model.Workspace2;
import app.dbsettings.ErrorContext;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.ModelMessages;
import app.model.AnnotationContainer;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.AssociationEndDetail;
import app.model.Classifier;
import app.model.Column;
import app.model.ColumnUtil;
import app.model.DocumentationProperty;
import v.model.ForeignKey;
import app.model.ForeignKeyConstraint;
import v.model.ForeignKeyMapping;
import v.model.ForeignKeyMappingList;
import app.model.ModelElement3;
import app.model.ModelUtil;
import app.model.RelationshipEnd2;
import app.model.Relationship2;
import app.ddl2.DiagramHelper;
import app.ddl2.NameResolver;
import app.ddl2.OrmUtils;
import mapping.xml.SqlNameQuoter;
import app.model.DataType2;
import app.types.DataTypes;
import v.orm.CodeWriter;

/** Maps associations to document elements. */
public class AssociationMapper extends OrmMappingBase {
  /**
   * Passed as the second argument to every SqlNameQuoter.formatSqlName call for key and referenced
   * column names; it is read once from the settings in the constructor.
   */
  private final int nameLimit;

  public AssociationMapper(GeneratorSettings context) {
    super(context);
    nameLimit = context.getJdkVersionOrDefault();
  }

  /**
   * Builds association description.
   *
   * @param dataset parent data set.
   * @param from "from" side ("owner" side).
   * @param associationEnd other end.
   * @return association.
   */
  public orm.codemodel.AttributeNode buildAssociation(Workspace2 dataset,
      RelationshipEnd2 from, RelationshipEnd2 associationEnd, HashMap keyColumnNames) {
    // The error context is pushed here and popped before each return; an exception leaves it
    // pushed, so the generator's error report names this relationship.
    ErrorContext.getInstance().push(ModelMessages.relationshipMessage(
        from.getRelationship(), from, associationEnd));

      // An invalid relationship yields null, and the context is popped first so the push above
      // stays balanced.
      if (!ModelUtil.isValidElement(associationEnd.getRelationship())) {
        ErrorContext.getInstance().pop();
        return null;
      }

      String elementName = CodeWriter.addPrefix(context, CodeWriter.applyNameStyle(
          context.getJavaVersion(), associationEnd.getName()));

      orm.codemodel.AttributeNode docElement = new orm.codemodel.AttributeNode(dataset);
      // The foreign-key flag and the "foreign" label come from the far end, while the owner-side
      // flag comes from the from end; each is set on its own, so both, one or neither may hold.
      boolean isForeignKeySide = ModelUtil.isForeignEnd(associationEnd);
      docElement.setForeignKey(isForeignKeySide);
      if (isForeignKeySide) {
        docElement.addLabel("foreign");
      }
      if (ModelUtil.isForeignEnd(from)) {
        docElement.setOwnerSide(true);
      }
      docElement.setGenerated(true);
      docElement.setStartKind(from.getModelPropertyAsStringSelection("aggregationKind"));
      docElement.setEndKind(associationEnd.getModelPropertyAsStringSelection("aggregationKind"));
      // The cascade value is an end index picked by resolveOwnerIndex, not a cascade style; the
      // style comes from the end detail further down.
      docElement.setCascade(resolveOwnerIndex(associationEnd, from));
      docElement.setMultiplicity(from.getModelPropertyAsStringSelection("multiplicity"));
      docElement.setName(elementName);
      docElement.setVisibility(associationEnd.getModelPropertyAsStringSelection("visibility"));
      docElement.setTypeName(CodeWriter.applyNameStyle(context.getJavaVersion(), OrmUtils.getQualifiedName((ModelElement3) associationEnd.getClassifier())));
      docElement.setClassName(CodeWriter.applyNameStyle(context.getJavaVersion(), OrmUtils.getQualifiedClassName(associationEnd.getClassifier())));
      // This is true only when the from end's navigable value is not 2 and its name is non-empty;
      // for example, navigable 1 with name "items" gives true, and a null or empty name gives
      // false.
      docElement.setEnd(from.getModelPropertyAsInt("navigable") != 2 && from.getName() != null && from.getName().length() > 0);
      // The foreign key is looked up on the far end first and on the from end only when that
      // yields null, which is the same order resolveOwnerIndex uses.
      Relationship2 foreignKeyRelationship = findForeignKey(associationEnd);
      if (foreignKeyRelationship
          == null) {
        foreignKeyRelationship = findForeignKey(from);
      }

      // The element is indexed when the found relationship has an index column, and that column's
      // type code then supplies the id type suffix below.
      docElement.setIndexed(foreignKeyRelationship != null
          && foreignKeyRelationship.getModelPropertyAsMetaModelElement("indexColumn") !=
          null);
      docElement.setEndAggregation(associationEnd.getModelPropertyAsStringSelection("aggregationKind"));
      docElement.setEndMultiplicity(associationEnd.getModelPropertyAsStringSelection("multiplicity"));
      docElement.setTableName(CodeWriter.applyNameStyle(context.getJavaVersion(), associationEnd.getName()));
      if (foreignKeyRelationship != null) {
        ModelElement3 column =
          foreignKeyRelationship.getModelPropertyAsMetaModelElement("indexColumn");
        if (column != null) {
          DataType2 dt = DataTypes.getByCode(column.getModelPropertyAsInt("type"));
          docElement.setIdType(dt.getTypeSuffix());
        }
      }

      AssociationEndDetail ae = (AssociationEndDetail) ModelUtil.getDetail(associationEnd, "ORMAssociationEndDetail", associationEnd.getModelRepository());
      if (ae != null) {
        docElement.setCascadeStyle(ae.getCascadeStyle());
        // Fetch option 1 gives "join" and 2 gives "select"; any other value leaves the fetch style
        // unset.
        switch (ae.getFetchOption()) {
          case 1:
            docElement.setFetchStyle("join");
            break;
          case 2:
            docElement.setFetchStyle("select");
            break;
        }
      }
      DocumentationProperty documentationT = (DocumentationProperty) (Object) associationEnd.getModelPropertyByName("documentation");
      
      if (documentationT != null) {
         docElement.setDocumentation(documentationT.getText());
      }
      docElement.setRoleName(CodeWriter.addPrefix(context, CodeWriter.applyNameStyle(context.getJavaVersion(), from.getName())));

      // These are parallel lists in which entry i of referencedColumns is the column that key
      // column i points to. collectKeyColumns clears both lists first, so the fallback on the from
      // end replaces the result rather than appending to it.
      List keyColumns = new Vector(3);
      List referencedColumns = new Vector(3);
      collectKeyColumns(associationEnd, keyColumns, referencedColumns);
      if (keyColumns.size() == 0) {
        collectKeyColumns(from, keyColumns, referencedColumns);
      }

      if (keyColumns.size() > 0) {
        // isIdentity stays true only if every referenced column is a primary key; two key columns
        // that reference one primary-key column and one plain column give false.
        boolean isIdentity = true;
        // This collects the names of the attributes behind the referenced columns, joined with no
        // separator; referenced attributes "order" and "line" give "orderline".
        String keyColumnName = "";
        for (int i = 0, n = keyColumns.size(); i < n; ++i) {
          ModelElement3 keyColumn = (ModelElement3) keyColumns.get(i);
          ModelElement3 referencedColumn = (ModelElement3) referencedColumns.get(i);
          DataType2 dt = DataTypes.getByCode(keyColumn.getModelPropertyAsInt("type"));
          // addColumn runs once per pair, while the single-value setters that follow are called
          // again on each pass.
          docElement.addColumn(SqlNameQuoter.formatSqlName(keyColumn.getName().trim(), nameLimit),
              keyColumn.getModelPropertyAsBoolean("unique"),
              keyColumn.getModelPropertyAsInt("length"));
          docElement.setRelatedColumn(SqlNameQuoter.formatSqlName(referencedColumn.getName(), nameLimit));
          docElement.setDataType(DataTypes.getByCode(referencedColumn.getModelPropertyAsInt("type")));
          docElement.setColumnAlias((String) keyColumnNames.get(keyColumn));
          docElement.setSqlType(dt.getTypeName());
          docElement.setHibernateType(dt.getTypeSuffix());
          docElement.setNullable(keyColumn.getModelPropertyAsBoolean("nullable"));
          if (!referencedColumn.getModelPropertyAsBoolean("primaryKey")) {
            isIdentity = false;
          }
          ModelElement3 attribute = referencedColumn
              .getModelPropertyAsMetaModelElement("attributeModel");
          if (attribute != null) {
            keyColumnName += attribute.getName();
          }
        }
        // Name styling is applied only for a single-column key, so composite keys keep the raw
        // concatenation.
        if (keyColumns.size() == 1) {
          keyColumnName = CodeWriter.applyNameStyle(context.getJavaVersion(), keyColumnName);
        }
        docElement.setColumnsJoined(keyColumnName);
        docElement.setIdentity(isIdentity);
      }
      // The from end is searched only when the far end added no index at all.
      if (!addIndexes(associationEnd, docElement)) {  // first look in our end, then check other end
        addIndexes(from, docElement);
      }
      // The association detail supplies the read-only flag, and it is set persistable here on
      // every build.
      ModelElement3 rd = ModelUtil.getDetail(associationEnd.getRelationship(), "ORMAssociationDetail", associationEnd.getModelRepository());
      docElement.setReadOnly(rd
          .getModelPropertyAsBoolean("readOnly"));
      rd.setModelPropertyAsInt("persistable", 1);

      String collectionType = rd.getModelPropertyAsStringSelection("collectionType");
      // The indexed flag passed here uses the same test as setIndexed above, so the collection
      // type agrees with the indexed state.
      collectionType = NameResolver.resolveNameOrDefault(context, collectionType,
          foreignKeyRelationship
          != null
          && foreignKeyRelationship.getModelPropertyAsMetaModelElement("indexColumn")
          != null);
      docElement.setCollectionType(collectionType);
      // An end with index 0 reads the "from" lazy options, and every other index reads the "to"
      // options.
      final int fetchStyle =
          associationEnd.getEndIndex() == 0
          ? rd.getModelPropertyAsInt("fromLazyInitializationOptions")
          : rd.getModelPropertyAsInt("toLazyInitializationOptions");
      
      final int fetchMode = resolveFetchDefault(fetchStyle);

      // Only fetch mode 3 turns lazy off; for example, mode 2 gives lazy true and mode 3 gives
      // lazy false.
      boolean lazy = (fetchMode != 3);
      docElement.setLazy(lazy);
      docElement.setFetchMode(fetchMode);

      // Annotations are gathered only for AssociationEnd2 ends that have a diagram model with an
      // annotation container.
      if (associationEnd instanceof AssociationEnd2) {
          AssociationEnd3 ade = DiagramHelper.getDiagramModel((AssociationEnd2) associationEnd);
          if (ade != null) {
            AnnotationContainer annotations = ade.getAnnotationContainer();
            if (annotations != null) {
              new ClassCollector().collectClasses(annotations.getAnnotations(false), docElement);
            }
          }
      }
      ErrorContext.getInstance().pop();
    return docElement;
  }

  /**
   * Adds one named entry per foreign-key mapping on this end that has an index, holding the index
   * name and the key's column names. It returns true if at least one was added, which
   * buildAssociation uses to decide whether to try the other end. Ends that are not
   * AssociationEnd2, or that have no detail or mapping list, add nothing and return false.
   */
  private boolean addIndexes(RelationshipEnd2 associationEnd, DocElement docElement) {
    boolean found = false;
    if (associationEnd instanceof AssociationEnd2) {
      AssociationEndDetail ae = ((AssociationEnd2) associationEnd).getEndDetail();
      if (ae != null) {
        ForeignKeyMappingList indexes = ae.getForeignKeyMappings(false);
        if(indexes != null) {
          for(ForeignKeyMapping mapping : indexes.getMappings()) {
            if(mapping.getIndex()!=null) {
              String indexName = mapping.getIndex().getName();
              ForeignKey fk = mapping.getForeignKey();
              List columnNames = new ArrayList();
              Iterator colIter = ColumnUtil.getForeignKeyColumns(fk);
              // A null column iterator still adds the index, but with an empty column list.
              if(colIter != null) {
                while(colIter.hasNext()) {
                  columnNames.add(((ModelElement3)colIter.next()).getName());
                }
              }
              docElement.addAttributeValues(indexName, columnNames);
              found = true;
            }
          }
        }
      }
    }
    return found;
  }

  /**
   * Fills the key columns of this end's foreign key and the column each one references. A key
   * column with no constraint for this relationship is not added, so the pairing by index holds.
   */
  private void collectKeyColumns(RelationshipEnd2 associationEnd, List keyColumns, List referencedColumns) {
    keyColumns.clear();
    referencedColumns.clear();
    Relationship2 foreignKey = findForeignKey(associationEnd);
    if (foreignKey != null) {
      // A null iterator is treated as having no columns.
      for (Iterator iterator = ColumnUtil.getColumns(foreignKey); iterator != null && iterator.hasNext();) {
        ModelElement3 column = (ModelElement3) iterator.next();
        for (Iterator iterator2 = ((Column) column).getForeignKeyContainer().iterator(); iterator2.hasNext(); ) {
          ForeignKeyConstraint foreignKeyConstraint = (ForeignKeyConstraint) iterator2.next();
          // Only the first constraint belonging to this relationship is taken, so each key column
          // is added at most once and the two lists grow together.
          if (foreignKeyConstraint.getRelationship() == foreignKey) {
            referencedColumns.add(foreignKeyConstraint.getReferencedColumn());
            keyColumns.add(column);
            break;
          }
        }
      }
    }
  }

  /**
   * Follows the end's "ormDetail" to its "foreignKeyModel"; an end without that detail gives null.
   */
  protected Relationship2 findForeignKey(RelationshipEnd2 associationEnd) {
    ModelElement3 detail = associationEnd.getModelPropertyAsCompositeMetaModelElement("ormDetail");
    return (detail != null) ? (Relationship2) detail.getModelPropertyAsMetaModelElement("foreignKeyModel") : null;
  }

  /**
   * Returns the end index to store as cascade. It finds the foreign key (far end first, then
   * from), picks that key's from or to end by the far end's index, and reads that end's class. If
   * the far classifier has a superclass, the class's inheritance strategy is 0, and the superclass
   * is not abstract-persistable, the root persistable superclass becomes the owner. When the
   * owner's id equals the class's id, the far end's index is returned; otherwise the from end's
   * index is returned. With no foreign key, the far end's index is returned.
   */
  private int resolveOwnerIndex(RelationshipEnd2 associationEnd, RelationshipEnd2 from) {
    Relationship2 key = findForeignKey(associationEnd);
    if (key == null) {
      key = findForeignKey(from);
    }
    if (key != null) {
      ModelElement3 end;
      if (associationEnd.getEndIndex() == 0) {
        end = key.getFromEnd();
      } else {
        end = key.getToEnd();
      }
      ModelElement3 classElement = end.getModelPropertyAsMetaModelElement("classModel");
      int strategy = ModelUtil.getDetail(classElement, "ORMClassDetail", classElement.getModelRepository()).getModelPropertyAsInt("inheritanceStrategy");
      ModelElement3 ownerClass = classElement;
      ModelElement3 parent = OrmUtils.getSuperclass(associationEnd.getClassifier());
      if ((parent != null)
          && (strategy == 0)
          && !OrmUtils.isAbstractPersistable(parent)) {
        ownerClass = OrmUtils.getRootPersistableSuperclass(associationEnd.getClassifier());
      }
      return ownerClass.getId().equals(classElement.getId())
          ? associationEnd.getEndIndex()
          : from.getEndIndex();
    } else {
      return associationEnd.getEndIndex();
    }
  }

  /**
   * Builds named association pair: reverse direction.
   *
   * @param dataset parent data set.
   * @param fromEnd "from" side ("owner" side).
   * @param toEnd other end.
   * @return association.
   */
  public DocElement buildNamedAssociation(Workspace2 dataset,
      RelationshipEnd2 fromEnd, RelationshipEnd2 toEnd, HashMap keyColumnNames,
      Classifier toClass) {
    DocElement docElement;

    // No error context is pushed here, unlike buildAssociation.
    if (!ModelUtil.isValidElement(toEnd.getRelationship())) {
      return null;
    }

      String elementName;
      // For a self-association the name is the end name plus the capitalized, lower-cased class
      // name, so "parent" with class "TreeNode" becomes "parent" + capitalize("treenode").
      // Otherwise it is the uncapitalized target class name.
      if (fromEnd.getClassifier() == toEnd.getClassifier()) {
        elementName = CodeWriter.addPrefix(context, CodeWriter.applyNameStyle(context.getJavaVersion(), toEnd.getName() + CodeWriter.capitalize(toClass.getName().toLowerCase())));
      } else {
        elementName = CodeWriter.addPrefix(context, CodeWriter.applyNameStyle(context.getJavaVersion(), CodeWriter.uncapitalize(toClass.getName())));
      }

      docElement = new DocElement(dataset);
      docElement.setForeignKey(ModelUtil.isForeignEnd(toEnd));
      docElement.setGenerated(true);
      docElement.setStartKind(fromEnd.getModelPropertyAsStringSelection("aggregationKind"));
      docElement.setEndKind(toEnd.getModelPropertyAsStringSelection("aggregationKind"));

      // Cascade, multiplicity and the end flag are fixed values here, whatever the ends hold.
      docElement.setCascade(1);

      docElement.setMultiplicity("1");
      docElement.setName(elementName);
      docElement.setTypeName(CodeWriter.applyNameStyle(context.getJavaVersion(), OrmUtils.getQualifiedName((ModelElement3) toClass)));
      docElement.setClassName(CodeWriter.applyNameStyle(context.getJavaVersion(), OrmUtils.getQualifiedClassName(toClass)));
      docElement.setEnd(true);

      String roleName;
      // The role name follows the same self-association rule as the element name, applied to the
      // from end and its classifier.
      if (fromEnd.getClassifier() == toEnd.getClassifier()) {
        roleName = CodeWriter.addPrefix(context, CodeWriter.applyNameStyle(context.getJavaVersion(), fromEnd.getName() + CodeWriter.capitalize(fromEnd.getClassifier().getName().toLowerCase())));
      } else {
        roleName = CodeWriter.addPrefix(context, CodeWriter.applyNameStyle(context.getJavaVersion(), CodeWriter.uncapitalize(fromEnd.getClassifier().getName())));
      }
      docElement.setRoleName(roleName);

      List keyColumns = new Vector(3);
      List referencedColumns = new Vector(3);
      // Unlike buildAssociation, this searches the from end first and the far end second.
      collectKeyColumns(fromEnd, keyColumns, referencedColumns);
      if (keyColumns.size() == 0) {
        collectKeyColumns(toEnd, keyColumns, referencedColumns);
      }

      if (keyColumns.size() > 0) {
        // Only the column, related column, data type and alias are set here; the SQL type,
        // Hibernate type and nullability that the other builders copy are not.
        for (int i = 0, n = keyColumns.size(); i < n; ++i) {
          Object object = keyColumns.get(i);
          if (!(object instanceof ModelElement3)) {
            continue;
          }

          ModelElement3 keyColumn = (ModelElement3) object;
          ModelElement3 referencedColumn = (ModelElement3) referencedColumns.get(i);
          docElement.addColumn(SqlNameQuoter.formatSqlName(keyColumn.getName().trim(), nameLimit),
              keyColumn.getModelPropertyAsBoolean("unique"),
              keyColumn.getModelPropertyAsInt("length"));
          docElement.setRelatedColumn(SqlNameQuoter.formatSqlName(referencedColumn.getName(), nameLimit));
          docElement.setDataType(DataTypes.getByCode(referencedColumn.getModelPropertyAsInt("type")));
          docElement.setColumnAlias((String) keyColumnNames.get(keyColumn));
        }
      }

      // This marks the association detail persistable, as buildAssociation does.
      ModelUtil.getDetail(
          toEnd.getRelationship(), "ORMAssociationDetail", toEnd.getModelRepository()).
          setModelPropertyAsInt("persistable", 1);
  
    return docElement;
  }

  /**
   * Builds association pair: reverse direction.
   *
   * @param dataset parent data set.
   * @param fromClass "from" side ("owner" side).
   * @param toEnd other end.
   * @param fromEnd "from" side ("owner" side).
   * @return association.
   */
  public DocElement buildReverseAssociation(Workspace2 dataset,
      Classifier fromClass, RelationshipEnd2 toEnd,
      RelationshipEnd2 fromEnd, HashMap keyColumnNames) {
    DocElement docElement;

    Classifier toClass = toEnd.getClassifier();
    // Validity is checked on the target class, not on the relationship as in the other builders.
    if (!ModelUtil.isValidElement(toClass)) {
      return null;
    }

      String elementName;
      if (toEnd.getClassifier() == fromEnd.getClassifier()) {
        elementName = CodeWriter.addPrefix(context, CodeWriter.applyNameStyle(context.getJavaVersion(), toEnd.getName() + CodeWriter.capitalize(toClass.getName().toLowerCase())));
      } else {
        elementName = CodeWriter.addPrefix(context, CodeWriter.applyNameStyle(context.getJavaVersion(), CodeWriter.uncapitalize(toClass.getName())));
      }

      docElement = new DocElement(dataset);
      boolean isForeignKeySide = ModelUtil.isForeignEnd(toEnd);
      docElement.setForeignKey(isForeignKeySide);
      if (isForeignKeySide) {
        docElement.addLabel("foreign");
      }
      docElement.setGenerated(true);
      // The start and end aggregation kinds come from the to end and the from end, which is the
      // reverse of the other two builders.
      docElement.setStartKind(toEnd.getModelPropertyAsStringSelection("aggregationKind"));
      docElement.setEndKind(fromEnd.getModelPropertyAsStringSelection("aggregationKind"));

      // Cascade is fixed at 0 for the reverse side.
      docElement.setCascade(0);

      docElement.setMultiplicity(fromEnd.getModelPropertyAsStringSelection("multiplicity"));
      docElement.setName(elementName);
      docElement.setTypeName(CodeWriter.applyNameStyle(context.getJavaVersion(), OrmUtils.getQualifiedName((ModelElement3) toClass)));
      docElement.setClassName(CodeWriter.applyNameStyle(context.getJavaVersion(), OrmUtils.getQualifiedClassName(toClass)));
      docElement.setEnd(true);
      // The table name for a non-self association is the capitalized, fully lower-cased class
      // name, so "OrderItem" goes through capitalize("orderitem").
      if (fromEnd.getClassifier() == toEnd.getClassifier()) {
        docElement.setTableName(CodeWriter.applyNameStyle(context.getJavaVersion(), toEnd.getName() + CodeWriter.capitalize(toClass.getName().toLowerCase())));
      } else {
        docElement.setTableName(CodeWriter.applyNameStyle(context.getJavaVersion(), CodeWriter.capitalize(toClass.getName().toLowerCase())));
      }

      // The to end is searched first here and the from end second.
      Relationship2 foreignKeyRelationship = findForeignKey(toEnd);
      if (foreignKeyRelationship == null) {
        foreignKeyRelationship = findForeignKey(fromEnd);
      }

      docElement.setIndexed(foreignKeyRelationship != null
          && foreignKeyRelationship.getModelPropertyAsMetaModelElement("indexColumn") !=
          null);
      docElement.setEndAggregation(toEnd.getModelPropertyAsStringSelection("aggregationKind"));
      docElement.setEndMultiplicity(toEnd.getModelPropertyAsStringSelection("multiplicity"));
      if (foreignKeyRelationship != null) {
        ModelElement3 column =
          foreignKeyRelationship.getModelPropertyAsMetaModelElement("indexColumn");
        if (column != null) {
          DataType2 dt = DataTypes.getByCode(column.getModelPropertyAsInt("type"));
          docElement.setIdType(dt.getTypeSuffix());
        }
      }

      int multiplicityId = OrmUtils.getMultiplicityType(
          fromEnd.getModelPropertyAsStringSelection("multiplicity"));
      String roleName = null;
      if (toEnd.getClassifier() == fromEnd.getClassifier()) {
        roleName = CodeWriter.addPrefix(context, CodeWriter.applyNameStyle(context.getJavaVersion(), fromEnd.getName() + CodeWriter.capitalize(fromClass.getName().toLowerCase())));
      } else {
        roleName = CodeWriter.addPrefix(context, CodeWriter.applyNameStyle(context.getJavaVersion(), CodeWriter.uncapitalize(fromClass.getName())));
      }
      // A multiplicity type above 1 pluralizes the role with a plain "s", so "order" becomes
      // "orders".
      if (multiplicityId > 1) {
        roleName += "s";
      }
      docElement.setRoleName(roleName);

      List keyColumns = new Vector(3);
      List referencedColumns = new Vector(3);
      collectKeyColumns(toEnd, keyColumns, referencedColumns);
      if (keyColumns.size() == 0) {
        collectKeyColumns(fromEnd, keyColumns, referencedColumns);
      }

      if (keyColumns.size() > 0) {
        for (int i = 0, n = keyColumns.size(); i < n; ++i) {
          ModelElement3 keyColumn = (ModelElement3) keyColumns.get(i);
          ModelElement3 referencedColumn = (ModelElement3) referencedColumns.get(i);
          docElement.addColumn(SqlNameQuoter.formatSqlName(keyColumn.getName().trim(), nameLimit),
              keyColumn.getModelPropertyAsBoolean("unique"),
              keyColumn.getModelPropertyAsInt("length"));
          docElement.setRelatedColumn(SqlNameQuoter.formatSqlName(referencedColumn.getName(), nameLimit));
          docElement.setDataType(DataTypes.getByCode(referencedColumn.getModelPropertyAsInt("type")));
          docElement.setColumnAlias((String) keyColumnNames.get(keyColumn));
          DataType2 dt = DataTypes.getByCode(keyColumn.getModelPropertyAsInt("type"));
          docElement.setSqlType(dt.getTypeName());
          docElement.setHibernateType(dt.getTypeSuffix());
          docElement.setNullable(keyColumn.getModelPropertyAsBoolean("nullable"));
        }
      }
  
    return docElement;
  }
}
