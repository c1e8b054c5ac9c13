/*
 * Builds ERColumn objects from model column elements, with one path for table entities and one for
 * views. Both paths copy the name, generator, length, nullability, key flags, type, uniqueness,
 * index, check constraint, default value and scale from named model properties. The entity path
 * also derives a generator key through the mapped ORM class when none is configured, requires a
 * referenced column for each foreign key, adds user-type mappings and copies settings specific to
 * Column elements. A malformed foreign key makes the entity path throw DatabaseSettingException,
 * while the view path logs a warning and returns null, so callers of createViewColumn must handle
 * null.
 */
package app.garvator;

import java.util.Iterator;

import org.orm.ermodel.ERColumn;
import org.orm.ermodel.EREntity;
import org.orm.ermodel.ERView;
import org.orm.ertodb.DDLGeneratorUtil;

import app.dbsettings.DatabaseSettingException;
import app.dbsettings.ModelMessages;
import app.diagram.layout3.OrmMapper;
import app.ddl2.OrmUtils;
import app.util.Logger;
import app.model.Column;
import app.model.ColumnUtil;
import app.model.DocumentationProperty;
import v.model.ForeignKey;
import app.model.ForeignKeyConstraint;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelUtil;
import app.model.ORMClassDetail;

/**
 * Converts model columns into ER columns.
 *
 */
public class ColumnConverter {
   /**
    * @param entity
    * @param column
    * @return column
    */
   public ERColumn createEntityColumn(EREntity entity, ModelElement3 column) {
      // Computed once because it both picks the default generator and later decides whether a
      // referenced column must be resolved.
      boolean isFK = ColumnUtil.isForeignKey(column);

      ERColumn erColumn = new ERColumn(entity);
      // The name is trimmed here; createViewColumn copies view column names untrimmed.
      erColumn.setName(column.getName().trim());

      DocumentationProperty docProp = (DocumentationProperty)(Object)column.getModelPropertyByName("documentation");
      if (docProp != null)
         erColumn.setComment(docProp.getText());

      String idGenerator = column.getModelPropertyAsStringSelection("idGenerator");
      // Defaults apply only when no generator is selected; an explicit selection is always kept.
      if (idGenerator == null)
         if (isFK)
            idGenerator = "assigned";
         else
            idGenerator = "native";

      erColumn.setIdGenerator(idGenerator);

      String idGenName = OrmUtils.getIdGeneratorName(column);
      // With no configured name (null or blank), a key is derived only when the parent class has a
      // "classModel" whose ORMClassDetail kind is 2 and OrmMapper maps it to a different class.
      // The key is then built from the entity schema, the mapped class's identifier name (or the
      // class name if it has no identifier) and the generator chosen above.
      if ((idGenName == null) || (idGenName.trim().length() == 0)) {
         ModelElement3 clazz = (ModelElement3)column.getParent();
         ModelElement3 ormClass = clazz.getModelPropertyAsMetaModelElement("classModel");
         if (ormClass != null) {
            ORMClassDetail detail = (ORMClassDetail)ModelUtil.findElement(ormClass, "ORMClassDetail", ormClass.getModelRepository());
            if ((detail != null) && (detail.getKind() == 2)) {
               ModelElement3 ormClass2 = OrmMapper.findMapping(ormClass);
               // This is a reference comparison; when the mapping returns the same class, no key
               // is derived.
               if (ormClass2 != ormClass) {
                  ORMClassDetail detail2 = (ORMClassDetail)ModelUtil.findElement(ormClass2, "ORMClassDetail", ormClass2.getModelRepository());
                  String ormClassName = ormClass2.getName();
                  if ((detail2 != null) && (detail2.getIdentifier() != null))
                     ormClassName = detail2.getIdentifier().getName();

                  idGenName = DDLGeneratorUtil.getIDGeneratorKey(entity.getSchema(), ormClassName, idGenerator, null);
               }
            }
         }
      }

      // A blank configured name that no derivation replaced ends up as "" here, not null.
      if (idGenName != null)
         idGenName = idGenName.trim();

      erColumn.setIdGeneratorKey(idGenName);
      erColumn.setLength(column.getModelPropertyAsInt("length"));
      erColumn.setNullable(column.getModelPropertyAsBoolean("nullable"));
      erColumn.setPrimaryKey(column.getModelPropertyAsBoolean("primaryKey"));
      erColumn.setForeignKey(isFK);

      if (isFK) {
         // A foreign-key column must carry a constraints collection; null aborts the whole
         // conversion.
         ModelElementCollection constraints = column.getModelPropertyAsCompositeMetaModelElementCollection("foreignKeyConstraints");

         if (constraints == null)
            throw new DatabaseSettingException(column, "Foreign key constraints is null");

         Iterator it = constraints.metaModelElementIterator();
         // Only the first constraint is consulted. An empty collection leaves the referenced
         // column unset without any error.
         if (it.hasNext()) {
            ModelElement3 cons = (ModelElement3)it.next();
            ModelElement3 refColumn = cons.getModelPropertyAsMetaModelElement("refColumn");
            // The error text depends on whether the constraint still has a ForeignKey that can be
            // described.
            if (refColumn == null) {
               ForeignKey fk = ((ForeignKeyConstraint)cons).getForeignKey();
               if (fk == null)
                  throw new DatabaseSettingException(column, "Invalid foreign key found in " + entity.getName() + "." + column.getName() + ".");
               throw new DatabaseSettingException(column, "No referenced column found in foreign key " + ModelMessages.describeElement(fk) + " in " + entity.getName() + "." + column.getName() + ".");
            }
            erColumn.setReferencedColumn(OrmUtils.getQualifiedName(refColumn));
         }
      }

      erColumn.setType(column.getModelPropertyAsInt("type"));
      erColumn.setUnique(column.getModelPropertyAsBoolean("unique"));
      erColumn.setIndex(column.getModelPropertyAsBoolean("index"));
      erColumn.setCheckConstraint(column.getModelPropertyAsString("checkConstraint"));
      erColumn.setDefaultValue(column.getModelPropertyAsString("defaultValue"));
      erColumn.setScale(column.getModelPropertyAsInt("scale"));

      ModelElementCollection userTypes = column.getModelPropertyAsCompositeMetaModelElementCollection("userTypes");
      Iterator it = userTypes == null ? null : userTypes.metaModelElementIterator();
      // Entries without a type id are skipped; a column that has none has no collection yet.
      if (it != null) {
         while(it.hasNext()) {
           ModelElement3 userType = (ModelElement3)it.next();
           int dbType = userType.getModelPropertyAsInt("dbType");
           String tId = userType.getModelPropertyAsString("type");
           if (tId != null)
              erColumn.addUserType(dbType, tId);
         }
      }

      // Copy database-specific column properties.
      if (column instanceof Column) {
         Column col = (Column)column;
         erColumn.setCollation(col.getCollation());
         erColumn.setExtraDDLClause(col.getExtraDdlClause());
         // -1 means not set for both seed and increment, so the setters are skipped and the
         // ERColumn keeps whatever it already holds.
         if (col.getIdentitySeed() != -1) erColumn.setIdentitySeed(col.getIdentitySeed());
         if (col.getIdentityIncrement() != -1) erColumn.setIdentityIncrement(col.getIdentityIncrement());
      }

      return erColumn;
   }

   /**
    * Unlike createEntityColumn, this treats a column as a foreign key when its "foreignKey"
    * property is set. It returns null instead of throwing when no "refColumn" exists, always
    * defaults the generator to "native" and never derives a generator key. It also copies no
    * comment, user types or Column-specific settings.
    */
   public ERColumn createViewColumn(ERView view, ModelElement3 column) {
      ModelElement3 fk = column.getModelPropertyAsMetaModelElement("foreignKey");
      boolean isFK = (fk != null);
      if (isFK) {
         if (column.getModelPropertyAsMetaModelElement("refColumn") == null) {
            Logger.warn("Foreign key but reference column not found, skipped column " + view.getName() + "." + column.getName() + "!");
            return null;
         }
      }

      ERColumn erColumn = new ERColumn(view);
      erColumn.setName(column.getName());

      String idGenerator = column.getModelPropertyAsStringSelection("idGenerator");
      if (idGenerator == null)
         idGenerator = "native";
      erColumn.setIdGenerator(idGenerator);

      String idGenName = OrmUtils.getIdGeneratorName(column);
      if (idGenName != null)
         idGenName = idGenName.trim();
      erColumn.setIdGeneratorKey(idGenName);
      erColumn.setLength(column.getModelPropertyAsInt("length"));
      erColumn.setNullable(column.getModelPropertyAsBoolean("nullable"));
      erColumn.setPrimaryKey(column.getModelPropertyAsBoolean("primaryKey"));
      erColumn.setForeignKey(isFK);

      if (isFK) {
         // Cannot be null here, because the check at the top has already returned for a foreign
         // key with no "refColumn".
         String refColumn = OrmUtils.getQualifiedName(column.getModelPropertyAsMetaModelElement("refColumn"));
         erColumn.setReferencedColumn(refColumn);
      }

      erColumn.setType(column.getModelPropertyAsInt("type"));
      erColumn.setUnique(column.getModelPropertyAsBoolean("unique"));
      erColumn.setIndex(column.getModelPropertyAsBoolean("index"));
      erColumn.setCheckConstraint(column.getModelPropertyAsString("checkConstraint"));
      erColumn.setDefaultValue(column.getModelPropertyAsString("defaultValue"));
      erColumn.setScale(column.getModelPropertyAsInt("scale"));

      return erColumn;
   }
}
