/*
 * Builds JPA and Hibernate annotation sets for generated entity code from a DocElement that
 * describes one property, reading its flags, columns and its Module2 container when it has one.
 * The public build methods each create a fresh AnnotationSet, fill it and return it, while
 * writeIdAnnotations and addPropertyExtras append to a set the caller passes in. The column and
 * association builders both end with addPropertyExtras, and the column builder calls
 * writeIdAnnotations for key properties, so the order of annotations in a set follows the order of
 * these calls. GeneratorSettings switches optional parts on or off, such as generator annotations
 * and the validator Length. The class has no fields, and every method is static, so no state is
 * carried between calls.
 */
package app.mapping.annotation;

import java.util.ArrayList;

import org.orm.ertodb.DDLGeneratorUtil;

import app.dbsettings.GeneratorSettings;
import app.codegen.OrmGenerator;
import app.ddl2.OrmUtils;
import app.model.ClassInfo;
import app.model.DocElement;
import app.model.ItemContainer;
import app.model.Module2;
import app.util.IdGenerator;
import v.annotation.AnnotationExpr;
import v.annotation.AnnotationSet;
import v.annotation.ArrayInitializer2;
import v.annotation.MemberPair;
import v.annotation.QuotedString;
import v.annotation.RawValue;
import app.model.DataType2;
import app.types.DataTypes;

public class AnnotationMapper {
  /**
   * Adds the Id annotation and, unless the id is assigned, the generator annotations.
   * @param item The property definition item.
   * @param set An existing annotation set to which to add.
   */
  public static void writeIdAnnotations(DocElement item, AnnotationSet set) {
    set.addAnnotation(new AnnotationExpr("Id"));
    String idStrategy = item.getIdStrategy();
    // An assigned id gets only the Id annotation, because the application supplies the value and
    // no generator is needed.
    if("assigned".equals(idStrategy))
      return;
    // The default prefix is kept only when the item has no table module container; otherwise the
    // owner name and an underscore replace it.
    String gName = IdGenerator.getDefaultPrefix();
    // A container that is some other kind of ItemContainer is treated like no container here,
    // as later branches also test with instanceof first.
    Module2 tableModule = item.getContainer() instanceof Module2 ? (Module2)item.getContainer() : null;
    if(tableModule != null)
      gName = tableModule.getOwnerName() + '_';
    // For example, owner "dbo.app" and property "order id" give "dbo.app_order id_GENERATOR",
    // which the next line turns into "DBO_APP_ORDER_ID_GENERATOR".
    gName += item.getPropertyName() + "_GENERATOR";
    gName = gName.replace('.', '_').replace(' ', '_').toUpperCase();
    AnnotationExpr generator = new AnnotationExpr("GeneratedValue");
    // GeneratedValue and GenericGenerator share gName, which is what ties the property to its
    // generator definition.
    generator.addMemberPair(new MemberPair("generator", new QuotedString(gName)));
    ArrayInitializer2 genParms = null;
    AnnotationExpr genericGen = new AnnotationExpr("org.hibernate.annotations.GenericGenerator");
    genericGen.addMemberPair(new MemberPair("name", new QuotedString(gName)));
    genericGen.addMemberPair(new MemberPair("strategy", new QuotedString(idStrategy)));
    // The schema parameter is added only for increment, and only when the container's schema name
    // holds more than whitespace.
    if("increment".equals(idStrategy) && item.getContainer() instanceof Module2) {
      String schemaName = ((Module2)item.getContainer()).getSchemaName();
      if(schemaName != null && schemaName.trim().length() > 0) {
        AnnotationExpr parm = new AnnotationExpr("org.hibernate.annotations.Parameter");
        parm.addMemberPair(new MemberPair("name", new QuotedString("schema")));
        parm.addMemberPair(new MemberPair("value", new QuotedString(schemaName)));
        genericGen.addMemberPair(new MemberPair("parameters", parm));
      }
    }
    if ("foreign".equals(idStrategy)) {
      AnnotationExpr parm = new AnnotationExpr("org.hibernate.annotations.Parameter");
      parm.addMemberPair(new MemberPair("name", new QuotedString("property")));
      // The foreign strategy points at the property whose name is this one with its last two
      // characters removed, so "ownerId" becomes "owner".
      parm.addMemberPair(new MemberPair("value", new QuotedString(item.getPropertyName().substring(0, item.getPropertyName().length()-2))));
      genericGen.addMemberPair(new MemberPair("parameters", parm));
    }
    // Native takes this path only when a generator catalog is set, so a plain native strategy gets
    // no sequence parameter.
    if("sequence".equals(idStrategy) || "seqhilo".equals(idStrategy) ||
      ("native".equals(idStrategy) && item.getGeneratorCatalog() != null && item.getGeneratorCatalog().length() > 0)) {
      tableModule = (Module2)item.getContainer();
      String seName = tableModule.getExplicitName();
      if (seName == null)
        seName = tableModule.getDefaultName();
      else {
        // Only one backtick is stripped from each end, so "`Order`" becomes "Order" before it goes
        // into the generator key.
        if (seName.startsWith("`"))
          seName = seName.substring(1);
        if (seName.endsWith("`"))
          seName = seName.substring(0, seName.length() - 1);
      }
      // The key combines schema, table name, strategy and catalog, so the sequence or hilo table
      // name follows the owning table.
      String seqKey = DDLGeneratorUtil.getIDGeneratorKey(tableModule.getSchemaName(), seName, idStrategy, item.getGeneratorCatalog());
      genParms = new ArrayInitializer2().
        addElement(new AnnotationExpr("org.hibernate.annotations.Parameter").
          addMemberPair(new MemberPair("name", new QuotedString("sequence"))).
          addMemberPair(new MemberPair("value", new QuotedString(seqKey))));
    }
    else if ("hilo".equals(idStrategy)) {
      tableModule = (Module2)item.getContainer();
      String tabName = tableModule.getExplicitName();
      if (tabName == null)
        tabName = tableModule.getDefaultName();
      else {
        if (tabName.startsWith("`"))
          tabName = tabName.substring(1);
        if (tabName.endsWith("`"))
          tabName = tabName.substring(0, tabName.length() - 1);
      }
      String seqKey = DDLGeneratorUtil.getIDGeneratorKey(tableModule.getSchemaName(), tabName, idStrategy, item.getGeneratorCatalog());
      genParms = new ArrayInitializer2().
        addElement(new AnnotationExpr("org.hibernate.annotations.Parameter").
          addMemberPair(new MemberPair("name", new QuotedString("table"))).
          addMemberPair(new MemberPair("value", new QuotedString(seqKey))));
    }
    // genParms is set only by the sequence and hilo paths, which never run together with the
    // foreign path, so this parameters pair does not join a foreign one.
    if(genParms != null)
      genericGen.addMemberPair(new MemberPair("parameters", genParms));
    // GeneratedValue is added before GenericGenerator, and both follow Id.
    set.addAnnotation(generator);
    set.addAnnotation(genericGen);
  }
  /**
   * Writes annotations for an entity reference attribute.
   * @param genSettings Generator settings.
   * @param pdi The property definition item.
   * @return The annotation expression set.
   */
  public static AnnotationSet buildAssociationAnnotations(GeneratorSettings genSettings, DocElement pdi) {
    AnnotationExpr parent, cascadeExpr;
    AnnotationSet set = new AnnotationSet();
    if (pdi.isKey()) {
      // A foreign-id key with exactly one column shares its primary key with the target, so it
      // maps as PrimaryKeyJoinColumn and not Id.
      if("foreign".equals(pdi.getIdStrategy()) && pdi.getColumnCount() == 1)
        set.addAnnotation(new AnnotationExpr("PrimaryKeyJoinColumn"));
      else
        set.addAnnotation(new AnnotationExpr("Id"));
    }
    ArrayList<AnnotationExpr> array = new ArrayList<AnnotationExpr>();
    AnnotationExpr columnExpr, joinColumnsExpr;
    int a;
    // A single-valued multiplicity maps as OneToOne only when the property is also required; every
    // other case falls through to ManyToOne.
    boolean isOtO = OrmUtils.getMultiplicityType(pdi.getMultiplicityName()) == 1 && pdi.isRequired();
    if (isOtO) {
      parent = new AnnotationExpr("OneToOne");
      // An optional flag of "1" sets optional to false; any other value, null included, leaves it
      // out.
      if("1".equals(pdi.getOptionalFlag()))
        parent.addMemberPair(new MemberPair("optional", new RawValue(false)));
      boolean tableInverse = pdi.getContainer() instanceof Module2 && ((Module2)pdi.getContainer()).isInverse();
      // An inverse table gets no join columns and no mappedBy, so the relationship is declared
      // without owning the columns.
      if(!tableInverse) {
        // Inside this branch isRequired() is already true, so join columns come only from mapping
        // mode 0 and every other mode gets mappedBy.
        if(pdi.getMappingMode() == 0 || !pdi.isRequired()) {
          joinColumnsExpr = new AnnotationExpr("JoinColumns");
          ArrayInitializer2 jce = new ArrayInitializer2();
          a = pdi.getColumnCount();
          // Each column index i gives one JoinColumn that pairs column i with referenced column i,
          // so a composite key gives as many entries as getColumnCount() returns.
          for(int i = 0; i < a; i++) {
            columnExpr = new AnnotationExpr("JoinColumn").
                addMemberPair(new MemberPair("name", new QuotedString(pdi.getColumnName(i)))).
                addMemberPair(new MemberPair("referencedColumnName", new QuotedString(pdi.getReferencedColumn(i))));
            if(pdi.isUniqueAt(i))
              columnExpr.addMemberPair(new MemberPair("unique", new RawValue(true)));
            if(!pdi.isNullable())
              columnExpr.addMemberPair(new MemberPair("nullable", new RawValue(false)));
            jce.addElement(columnExpr);
          }
          joinColumnsExpr.setValue(jce);
          array.add(joinColumnsExpr);
        }
        else if(pdi.isRequired()) {
          parent.addMemberPair(new MemberPair("mappedBy", new QuotedString(pdi.getMappedByName())));
        }
      }
      MemberPair pair = AnnotationWriter.orphanRemovalAttribute(pdi, genSettings.getIndexMode());
      if(pair != null) parent.addMemberPair(pair);
    }
    else {
      parent = new AnnotationExpr("ManyToOne");
      boolean tableInverse = pdi.getContainer() instanceof Module2 && ((Module2)pdi.getContainer()).isInverse();
      if(!tableInverse) {
        joinColumnsExpr = new AnnotationExpr("JoinColumns");
        ArrayInitializer2 jce = new ArrayInitializer2();
        // The bag-or-set result only decides whether a read-only link may mark its columns as not
        // insertable and not updatable.
        boolean bagMap = AssociationAnnotations.isBagOrSet(pdi.isRequired(), pdi.getCollectionType());
        a = pdi.getColumnCount();
        for(int i = 0; i < a; i++) {
          columnExpr = new AnnotationExpr("JoinColumn").
              addMemberPair(new MemberPair("name", new QuotedString(pdi.getColumnName(i)))).
              addMemberPair(new MemberPair("referencedColumnName", new QuotedString(pdi.getReferencedColumn(i))));
          if(pdi.isUniqueAt(i))
            columnExpr.addMemberPair(new MemberPair("unique", new RawValue(true)));
          if(!pdi.isNullable())
            columnExpr.addMemberPair(new MemberPair("nullable", new RawValue(false)));
          if(!bagMap && pdi.isReadOnlyLink())
            columnExpr.addMemberPair(new MemberPair("insertable", new RawValue("false"))).
                addMemberPair(new MemberPair("updatable", new RawValue("false")));
          jce.addElement(columnExpr);
        }
        joinColumnsExpr.setValue(jce);
        array.add(joinColumnsExpr);
      }
    }
    set.addAnnotation(parent);
    // The cascade builder is told whether the relationship is ManyToOne, which it reads from the
    // name of the parent annotation.
    cascadeExpr = AnnotationWriter.cascadeAnnotation(pdi, "ManyToOne".equals(parent.getName()),
        genSettings.getIndexMode());
    if(cascadeExpr != null)
      set.addAnnotation(cascadeExpr);
    // The JoinColumns collected above are added after the relationship and cascade annotations,
    // keeping that order in the set.
    a = array.size();
    for(int i = 0; i < a; i++)
      set.addAnnotation(array.get(i));
    parent.addMemberPair(new MemberPair("targetEntity", new RawValue(
        OrmGenerator.qualifyTypeName(genSettings, pdi.getTargetClass()) + ".class")));
    if(pdi.isLazy()) {
      parent.addMemberPair(new MemberPair("fetch", new RawValue("FetchType.LAZY")));
      // Fetch mode 1 adds LazyToOne NO_PROXY on top of the lazy fetch type; other modes keep only
      // FetchType.LAZY.
      if(pdi.getFetchMode() == 1) {
        AnnotationExpr e2 = new AnnotationExpr("org.hibernate.annotations.LazyToOne");
        e2.addMemberPair(new MemberPair("value", new RawValue("org.hibernate.annotations.LazyToOneOption.NO_PROXY")));
        set.addAnnotation(e2);
      }
    }
    addPropertyExtras(pdi, set, genSettings);
    // The fetch style is upper-cased into a FetchMode constant, so "join" becomes FetchMode.JOIN;
    // parent is reused here only as a local variable.
    if(pdi.getFetchStyle() != null) {
      parent = new AnnotationExpr("org.hibernate.annotations.Fetch");
      parent.setValue(new RawValue("org.hibernate.annotations.FetchMode." + pdi.getFetchStyle().toUpperCase()));
      set.addAnnotation(parent);
    }
    return set;
  }
  /**
   * Writes annotations common to column attributes.
   * @param pdi The property definition item.
   * @param set An existing annotation set to which to add.
   * @param genSettings Generator settings.
   */
  protected static void addPropertyExtras(DocElement pdi, AnnotationSet set, GeneratorSettings genSettings) {
    // Keys get no Index annotation, and only the first index name is used even when several exist.
    if(!pdi.isKey() && pdi.getIndexCount() > 0 && pdi.getIndexName(0) != null)
      set.addAnnotation(new AnnotationExpr("org.hibernate.annotations.Index")
        .addMemberPair(new MemberPair("name", new QuotedString(pdi.getIndexName(0)))));
    // Components are left out here, so a lazy component property gets no Basic annotation.
    if(pdi.isLazy() && !pdi.isComponent()) {
      set.addAnnotation(new AnnotationExpr("Basic")
          .addMemberPair(new MemberPair("fetch", new RawValue("FetchType.LAZY"))));
    }
    if(genSettings.isGenerateMapping())
      AnnotationWriter.addGeneratorAnnotations(pdi, set);
    // The timing is upper-cased into a GenerationTime constant, so "insert" becomes
    // GenerationTime.INSERT.
    if(pdi.getGeneratedTiming() != null) {
      set.addAnnotation(new AnnotationExpr("org.hibernate.annotations.Generated").
          setValue(new RawValue("org.hibernate.annotations.GenerationTime." +
          pdi.getGeneratedTiming().toUpperCase())));
    }
    ItemContainer itemCont = pdi.getContainer();
    if(itemCont instanceof Module2) {
      Module2 tableItem = (Module2)itemCont;
      String[] naturalKeys = tableItem.getUniqueKeys();
      if(naturalKeys != null) {
        // Each entry in the unique key list that equals this property name adds one NaturalId, so
        // a name listed twice adds two.
        for(String fieldName : naturalKeys) {
          if(!fieldName.equals(pdi.getPropertyName()))
            continue;
          AnnotationExpr nExpr = new AnnotationExpr("org.hibernate.annotations.NaturalId");
          // NaturalId is marked mutable only when the owning table is mutable; otherwise the
          // member is left out.
          if(tableItem.isMutable())
            nExpr.addMemberPair(new MemberPair("mutable", new RawValue(true)));
          set.addAnnotation(nExpr);
        }
      }
    }
  }
  /**
   * Builds class-level annotations for a component.
   * @param pGenSettings Generator settings.
   * @param pClassInfo The class to which the annotations belong.
   * @return The annotations built.
   */
  public static AnnotationSet buildComponentAnnotations(GeneratorSettings pGenSettings, ClassInfo pClassInfo) {
    AnnotationSet  endArray = new AnnotationSet();
    // Without mapping generation the returned set is empty, never null.
    if(pGenSettings.isGenerateMapping())
      AnnotationWriter.addClassAnnotations(pClassInfo, endArray);
    return endArray;
  }
  /**
   * Builds JPA annotation expressions for simple JavaBeans entity columns.
   * @param genSettings Generator settings.
   * @param pdi The property definition item.
   */
  public static AnnotationSet buildColumnAnnotations(GeneratorSettings genSettings, DocElement pdi) {
    AnnotationExpr colExpr;
    AnnotationSet set = new AnnotationSet();
    // A formula property gets only the Formula annotation and skips Column, id, type and extras,
    // but it still passes through the Temporal and Enumerated checks below.
    if (pdi.isFormula())
      set.addAnnotation(new AnnotationExpr("org.hibernate.annotations.Formula").
          setValue(new QuotedString(pdi.getFormulaText())));
    else {
      colExpr = new AnnotationExpr("Column").
        addMemberPair(new MemberPair("name", new QuotedString(pdi.getColumnName(0)))).
        addMemberPair(new MemberPair("nullable", new RawValue(pdi.isNullable())));
      Module2 table = pdi.getContainer() instanceof Module2 ? (Module2)pdi.getContainer() : null;
      // A self reference is a single-column property whose column is the table's key column.
      boolean selfRef = table != null && pdi.getColumnCount() == 1 && pdi.getColumnName(0).equals(table.getKeyColumn());
      if ("foreign".equals(pdi.getIdStrategy()) || selfRef || pdi.isReadOnly())
        colExpr.addMemberPair(new MemberPair("insertable", new RawValue(false))).addMemberPair(new MemberPair("updatable", new RawValue(false)));
      // A self-referencing column is filled by the database on insert, so it is marked Generated
      // INSERT and, above, made neither insertable nor updatable.
      if (selfRef) {
        AnnotationExpr geExpr = new AnnotationExpr("org.hibernate.annotations.Generated");
        geExpr.setValue(new RawValue("org.hibernate.annotations.GenerationTime.INSERT"));
        set.addAnnotation(geExpr);
      }
      set.addAnnotation(colExpr);
      // unique is added to colExpr after it is already in the set, which is why it still appears
      // on the written Column.
      if (pdi.isUniqueAt(0))
          colExpr.addMemberPair(new MemberPair("unique", new RawValue(true)));
      if (pdi.isVersion())
        set.addAnnotation(new AnnotationExpr("Version"));
      // The member named "table" names the join table that holds the column.
      if (!pdi.isKey() && pdi.getOwnerTable() != null)
        colExpr.addMemberPair(new MemberPair("table", new QuotedString(pdi.getOwnerTable().getTableName())));
      // With precision the length value is written as precision together with scale; otherwise a
      // positive length becomes length, and zero or less writes neither.
      if (pdi.hasPrecision())
        colExpr.addMemberPair(new MemberPair("precision", new RawValue(pdi.getLength()))).
          addMemberPair(new MemberPair("scale", new RawValue(pdi.getScale())));
      else if (pdi.getLength() > 0) {
        colExpr.addMemberPair(new MemberPair("length", new RawValue(pdi.getLength())));
        // If the hibernate validator is being used, add a max attribute.
        if(genSettings.isUseAnnotations()) {
          DataType2 dt = DataTypes.findByName(pdi.getTypeName());
          if(dt != null && dt.getTypeId() == 14)
            set.addAnnotation(new AnnotationExpr("org.hibernate.validator.Length").
              addMemberPair(new MemberPair("max", new RawValue(pdi.getLength()))));
        }
      }
      // Id and generator annotations come after Column and any Version, Generated or Length
      // annotation.
      if(pdi.isKey())
        writeIdAnnotations(pdi, set);
      // An explicit user type wins; "pg-uuid" is used as the Type only when no user type is set.
      String tn = pdi.getUserTypeName();
      if(tn == null && "pg-uuid".equals(pdi.getTypeName()))
        tn = pdi.getTypeName();
      if(tn != null)
        set.addAnnotation(new AnnotationExpr("org.hibernate.annotations.Type").addMemberPair(
            new MemberPair("type", tn)));
      addPropertyExtras(pdi, set, genSettings);
    }
    if("java.util.Date".equals(pdi.getJavaType()) || "java.util.Calendar".equals(pdi.getJavaType())) {
      AnnotationExpr tmpClass = new AnnotationExpr("Temporal");
      // Modes 0, 1 and 2 choose DATE, TIME and TIMESTAMP; any other mode still adds Temporal, but
      // with no value.
      switch(genSettings.getCacheMode()) {
      case 0: /* Date */
        tmpClass.setValue(new RawValue("TemporalType.DATE"));
        break;
      case 1: /* Time */
        tmpClass.setValue(new RawValue("TemporalType.TIME"));
        break;
      case 2:
        tmpClass.setValue(new RawValue("TemporalType.TIMESTAMP"));
        break;
      }
      set.addAnnotation(tmpClass);
    }
    if(pdi.isEnumType()) {
      AnnotationExpr tmpClass = new AnnotationExpr("Enumerated");
      // Only the type name "string" stores the enum by name; any other name, null included, stores
      // it by ordinal.
      if("string".equals(pdi.getTypeName()))
        tmpClass.setValue(new RawValue("EnumType.STRING"));
      else
        tmpClass.setValue(new RawValue("EnumType.ORDINAL"));
      set.addAnnotation(tmpClass);
    }
    return set;
  }
  /**
   * Builds annotations for collections.
   * @param genSettings Generator settings.
   * @param pdi Property definition item.
   * @return An annotation set.
   */
  public static AnnotationSet buildCollectionAnnotations(GeneratorSettings genSettings, DocElement pdi) {
    AnnotationSet item = new AnnotationSet();
    AnnotationExpr expr = new AnnotationExpr("ElementCollection");
    AnnotationExpr atrExpr = new AnnotationExpr("CollectionTable");
    AnnotationExpr idExpr;
    AnnotationExpr colExpr;
      // The collection table name is written as given; the schema member below is added only when
      // the schema is non-empty.
      atrExpr.addMemberPair(new MemberPair("name", new QuotedString(pdi.getCollectionTable())));
    String tempName = pdi.getCollectionSchema();
    if(tempName != null && tempName.length() > 0)
      atrExpr.addMemberPair(new MemberPair("schema", new QuotedString(tempName)));
    String[] parts = pdi.getJoinColumnNames();
    ArrayInitializer2 setValue = new ArrayInitializer2();
    // One JoinColumn is created per join column name, so an empty array gives an empty joinColumns
    // list.
    for(int i = 0; i < parts.length; i++) {
      setValue.addElement(new AnnotationExpr("JoinColumn").
          addMemberPair(new MemberPair("name", new QuotedString(parts[i]))));
    }
    atrExpr.addMemberPair(new MemberPair("joinColumns", setValue));
    idExpr = new AnnotationExpr("org.hibernate.annotations.IndexColumn");
    idExpr.addMemberPair(new MemberPair("name", new QuotedString(pdi.getIndexColumn())));
    // The element column uses the first column name and follows the same precision, scale and
    // length rules as simple columns.
    colExpr = new AnnotationExpr("Column").
        addMemberPair(new MemberPair("name", new QuotedString(pdi.getColumnName(0)))).
        addMemberPair(new MemberPair("nullable", new RawValue(pdi.isNullable())));
    if(pdi.isUniqueAt(0))
      colExpr.addMemberPair(new MemberPair("unique", new RawValue(true)));
    if(pdi.hasPrecision()) {
      colExpr.addMemberPair(new MemberPair("precision", new RawValue(pdi.getLength()))).
          addMemberPair(new MemberPair("scale", new RawValue(pdi.getScale())));
    }
    else if(pdi.getLength() > 0)
      colExpr.addMemberPair(new MemberPair("length", new RawValue(pdi.getLength())));
    // The order ElementCollection, CollectionTable, IndexColumn, Column, then any Type and the
    // extras is the order in which they are written.
    item.addAnnotation(expr); item.addAnnotation(atrExpr); item.addAnnotation(idExpr);
    item.addAnnotation(colExpr);
    if(pdi.getUserTypeName() != null) {
      item.addAnnotation(new AnnotationExpr("org.hibernate.annotations.Type").
          addMemberPair(new MemberPair("type", pdi.getUserTypeName())));
    }
    // Collections get the shared extras too, such as Index, lazy Basic, generator and NaturalId
    // annotations.
    addPropertyExtras(pdi, item, genSettings);
    return item;
  }
}
