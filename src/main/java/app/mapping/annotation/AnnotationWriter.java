/*
 * Builds the JPA and Hibernate annotation sets that generated code carries, chosen from the
 * runtime type of a model item. buildAnnotations tests the item's type in order, and the first
 * match wins: modules, associations, foreign keys, table specs, doc elements, groups, simple items
 * and options each get their own set, and any other item gets the shared Transient set. A simple
 * item recurses over its children to build override arrays. The cascade helpers read a cascade
 * string through splitCascadeTypes, which uses a lazily created shared HibernateDialect, and turn
 * its tokens into an orphanRemoval member or a Hibernate Cascade annotation. addCustomAnnotations
 * turns a Collector's user-defined sections into annotations, and several thin wrappers route to
 * it.
 */
package app.mapping.annotation;

import app.codegen.OrmGenerator;
import app.ddl2.OrmUtils;
import app.dbsettings.GeneratorSettings;
import app.model.Association2;
import app.model.Collector;
import app.model.Container3;
import app.model.DocElement;
import app.model.ForeignKey;
import app.model.Group;
import app.model.Item;
import app.model.Module2;
import app.model.Options;
import app.model.AnnotationParam;
import app.model.Section2;
import app.model.SimpleItem;
import app.model.TableSpec;
import app.model.TypeInfo;
import app.model.ClassInfo;
import app.model.MethodInfo;
import mapping.xml.HibernateDialect;
import mapping.xml.MappingDialect;
import mapping.xml.SqlNameQuoter;
import mapping.xml.XmlMappingBase;
import v.annotation.AnnotationExpr;
import v.annotation.AnnotationSet;
import v.annotation.ArrayInitializer2;
import v.annotation.MemberPair;
import v.annotation.QuotedString;
import v.annotation.RawValue;
import v.orm.OrmAdapter;

public class AnnotationWriter
{
  /**
   * A single static set holding one Transient annotation, filled once by the static initializer
   * below and handed out for every item buildAnnotations does not recognise.
   */
  public static final AnnotationSet transientAnnotations = new AnnotationSet();
  public static final AnnotationExpr transientAnnotation = new AnnotationExpr("Transient");
  static
  {
    transientAnnotations.addAnnotation(transientAnnotation);
  }
  /**
   * Created on the first call to getNamingStrategy and reused afterwards; read only through that
   * method so it is never seen as null.
   */
  private static MappingDialect namingStrategy = null;
  
  public static AnnotationSet buildAnnotations(GeneratorSettings settings, Item source, OrmAdapter adapter)
  {
    if (source instanceof Module2)
    { /* creates @Entity or @MappedSuperclass */
      AnnotationSet annotationSet1;
      Module2 origin= (Module2)source;
      // A module with meta data or one marked visible is emitted as a mapped superclass; every
      // other module becomes an entity.
      if ((origin.getMeta() != null) || (origin.isVisible()))
      {
        annotationSet1= EntityAnnotations.createMappedSuperclass(settings, origin);
      }
      else
      { annotationSet1 = EntityAnnotations.createEntity(settings, origin); }
      // User-defined section annotations are appended only when mapping generation is enabled,
      // after the entity or superclass annotation.
      if (settings.isGenerateMapping())
        addCustomAnnotations(origin,annotationSet1);
      // Test generation adds SuppressWarnings with the two values "all" and "unchecked" as an
      // array initializer.
      if (settings.isGenerateTest())
      {
        AnnotationExpr suppress = new AnnotationExpr("SuppressWarnings");
        ArrayInitializer2 values = new ArrayInitializer2();
        values.addElement(new QuotedString("all"));
        values.addElement(new QuotedString("unchecked"));
        suppress.setValue(values);
        annotationSet1.addAnnotation(suppress);        
      }
      return annotationSet1; 
    }
    else if (source instanceof Association2)
    { // entity annotations of the associated entity
      // The annotations come from the entity behind the association, not from the association item
      // itself.
      AnnotationSet set= EntityAnnotations.createEntity(settings,((Association2)source).getEntity());
      if (settings.isGenerateMapping())
        addCustomAnnotations((Association2)source,set);
      return set;
    }
    else if (source instanceof ForeignKey)
    { 
      return EntityAnnotations.createEmbeddable(settings,(ForeignKey)source);
    }
    else if (source instanceof TableSpec)
    { return AssociationAnnotations.createAssociation(settings,(TableSpec)source,adapter);
    }
    else if (source instanceof DocElement)
    { DocElement target= (DocElement)source;
      // Association is tested before collection, so an element reporting both gets association
      // annotations.
      if (target.isAssociation())
      { return AnnotationMapper.buildAssociationAnnotations(settings,target); }
      else if (target.isCollection())
      { return AnnotationMapper.buildCollectionAnnotations(settings,target); }
      else
      { return AnnotationMapper.buildColumnAnnotations(settings,target); }
    }
    else if (source instanceof Group)
    {
     Group target= (Group)source;
     AnnotationSet set= new AnnotationSet();
     set.addAnnotation(new AnnotationExpr("Embeddable"));
     // add table name and schema if a table name is declared
     String tableName= target.getTableName();
     // Table is emitted only for a non-null table name, and its schema member only when a schema
     // is also set.
     if (tableName != null)
     { AnnotationExpr tableElement= new AnnotationExpr("Table");
       tableElement.addMemberPair(new MemberPair("name",new QuotedString(tableName)));
       if (target.getSchema() != null)
         tableElement.addMemberPair(new MemberPair("schema",new QuotedString(target.getSchema())));
       set.addAnnotation(tableElement);
     }
     return set;
    }    
    else if (source instanceof SimpleItem)
    {  
    // Simple items are mapped via Embedded; the columns of the nested elements
    // are declared with AttributeOverride and AssociationOverride elements.
     AnnotationSet set= new AnnotationSet();
     set.addAnnotation(new AnnotationExpr("Embedded"));
     AnnotationExpr overrideArray= new AnnotationExpr("AttributeOverrides");
     MemberPair overrideWrapper= new MemberPair(); // create empty pair and set value afterwards
     ArrayInitializer2 overrideSet= new ArrayInitializer2(); 
     overrideWrapper.setValue(overrideSet);
     overrideArray.addMemberPair(overrideWrapper);
     // AttributeOverrides is added even when no child yields a Column, so its array can stay
     // empty.
     set.addAnnotation(overrideArray);
   
     // association overrides container is created when first needed below.
     AnnotationExpr assocArray= null;
     // Both stay null until a child with JoinColumns appears, so AssociationOverrides is emitted
     // only when at least one child needs it.
     ArrayInitializer2 assocSet= null; // array of overridden join columns
     
     Item[] items= ((SimpleItem)source).getChildren();
     if (items != null)
     { 
       Item child; DocElement target;
       for (int i=0,il=items.length;i<il;i++)
       { child= items[i];
         if (child instanceof DocElement)
         { target= (DocElement)child;
           
           // Each child element goes back through the DocElement branch, so its set is a column,
           // association or collection set; children that are not DocElements are skipped.
           AnnotationSet innerSet= buildAnnotations(settings,target, adapter);
           
           AnnotationExpr tmp;
           // handle single columns
           if ((tmp= innerSet.findAnnotation("Column")) != null)
           { // add override for single column
             // The child's own Column annotation becomes the column member, so the override
             // repeats the column definition the child would have had on its own.
             AnnotationExpr override= new AnnotationExpr("AttributeOverride");
             override.addMemberPair(new MemberPair("name",target.getPropertyName()));
             override.addMemberPair(new MemberPair("column",tmp));
             overrideSet.addElement(override);
           }
           // process association join columns
           else if ((tmp= innerSet.findAnnotation("JoinColumns")) != null)
           {  if (assocSet == null)
             { // set element not yet created
               assocArray= new AnnotationExpr("AssociationOverrides");
               MemberPair wrapper= new MemberPair();
               assocSet= new ArrayInitializer2();
               wrapper.setValue(assocSet);
               assocArray.addMemberPair(wrapper);
               set.addAnnotation(assocArray);
             }
             // add AssociationOverride element to array
             AnnotationExpr assocExpr= new AnnotationExpr("AssociationOverride");
             assocExpr.addMemberPair(new MemberPair("name",target.getPropertyName()));
             // The value of the child's JoinColumns annotation is reused as the joinColumns
             // member; a child whose set has neither Column nor JoinColumns adds nothing.
             assocExpr.addMemberPair(new MemberPair("joinColumns",tmp.getValue()));
             assocSet.addElement(assocExpr);
           }
         }
       }
     }
     return set;
    }
    else if (source instanceof Options)
    { // simple collections are mapped to @ElementCollection with a collection table
      // and the LazyCollection annotation from Hibernate
     AnnotationSet set= new AnnotationSet();
     AnnotationExpr memberExpr= new AnnotationExpr("ElementCollection");
     Options options= (Options)source;
     Group group= options.getTargetType();
     // The class name is prefixed with the namespace and a dot when a namespace exists, e.g.
     // namespace "a.b" and class "C" give "a.b.C"; the qualified result gets ".class" appended as
     // a raw value.
     String qualifiedClass= OrmGenerator.qualifyTypeName(settings,(group.getNamespace() != null? group.getNamespace()+".": "")+group.getClassName());
       memberExpr.addMemberPair(new MemberPair("targetClass",new RawValue(qualifiedClass+".class")));
     set.addAnnotation(memberExpr);
     
     AnnotationExpr tableExpr= new AnnotationExpr("CollectionTable");
     tableExpr.addMemberPair(new MemberPair("name",options.getTableName()));
     ArrayInitializer2 initializer= new ArrayInitializer2();
     
     // One JoinColumn per join column name, each with the same nullable flag taken from the
     // options and the name passed through SqlNameQuoter for the configured JDK version.
     for (String column : options.getJoinColumns())
     { 
       initializer.addElement(new AnnotationExpr("JoinColumn").addMemberPair(
          new MemberPair("name",new QuotedString(SqlNameQuoter.formatSqlName(column,settings.getJdkVersionOrDefault()))))
          .addMemberPair(new MemberPair("nullable",new RawValue(options.isNullable()))));
     }
     tableExpr.addMemberPair(new MemberPair("joinColumns",initializer));

     set.addAnnotation(tableExpr);
     
     // add indexed column if collection supports indexing
     String collectionType= options.getCollectionType();
     // IndexColumn is added only for collection types AssociationAnnotations treats as indexed,
     // using the options' index column name.
     if (AssociationAnnotations.isIndexedType(collectionType))
     { // add a Hibernate index definition
       AnnotationExpr indexColumn= new AnnotationExpr("org.hibernate.annotations.IndexColumn");
       indexColumn.addMemberPair(new MemberPair("name",new QuotedString(options.getIndexColumn())));
       set.addAnnotation(indexColumn);
     }
     // Arrays get no LazyCollection annotation; every other collection type does.
     if (!"Array".equals(options.getCollectionType()))
     {
       String lazyValue;
       // Lazy mode 1 maps to TRUE and 2 to EXTRA; any other value, including 0, falls back to
       // FALSE.
       switch(options.getLazyMode())
       {
         case 1: lazyValue= "org.hibernate.annotations.LazyCollectionOption.TRUE"; break;
         case 2: lazyValue= "org.hibernate.annotations.LazyCollectionOption.EXTRA"; break;
         default: lazyValue= "org.hibernate.annotations.LazyCollectionOption.FALSE"; break;
       }
       
       set.addAnnotation(
           (new AnnotationExpr("org.hibernate.annotations.LazyCollection"))
           .setValue(new RawValue(lazyValue)));
     }
     return set;    
    }
    else
    {
    // The same static set is returned every time, so anything added to the result changes it for
    // every later unrecognised item, null included.
    return transientAnnotations;
    }
  }
  
  /** returns the shared naming strategy, creating it on first use. */
  public static MappingDialect getNamingStrategy()
  { if (namingStrategy == null)
    { namingStrategy= new HibernateDialect(); }
    return namingStrategy;
  }
  /** parses the set of cascade types found for a mapping element. */
  public static String[] splitCascadeTypes(Container3 target)
  {
    // A DocElement whose multiplicity type is above one uses its lock value, or "lock" under a
    // Java-style naming strategy, and otherwise returns null; every other target takes its cascade
    // string from XmlMappingBase.
    String cascade;
    /* elements with a multiplicity above one use their own lock value setting. */   
     if ((target instanceof DocElement) 
         && (OrmUtils.getMultiplicityType(((DocElement)target).getMultiplicityName()) > 1))
     { DocElement item= (DocElement)target;
       if (item.getLockValue() != null)
       { cascade= item.getLockValue(); }
       else if (getNamingStrategy().isJavaStyle()) 
       { cascade="lock"; }
       else
       { return null; }
     }
     else
     {  cascade= XmlMappingBase.cascadeStyle(target,getNamingStrategy()); }
     // Splits on commas and drops the surrounding whitespace, so "all, delete" yields "delete",
     // which matches the cascade names below.
     return cascade.trim().split("\\s*,\\s*");
  }
  /**
   * Returns an orphanRemoval=true member only for kind 2 or higher and only if some cascade token
   * is "all-delete-orphan" or "delete-orphan"; otherwise null, so the caller adds no member.
   */
  public static MemberPair orphanRemovalAttribute(Container3 target,int kind)
  { if (kind >= 2)
    { String[] types= splitCascadeTypes(target);
      for (int j=0;j<types.length;j++)
      { if (("all-delete-orphan".equals(types[j]))
        ||("delete-orphan".equals(types[j])))
        { return new MemberPair("orphanRemoval",new RawValue(true)); }  
      }
    }
    return null;
  }
  /** creates a cascade annotation set. */
  public static AnnotationExpr cascadeAnnotation(Container3 target,boolean isChild,int kind)
  { AnnotationExpr annotation= new AnnotationExpr("org.hibernate.annotations.Cascade");
    // Each cascade token maps to Hibernate CascadeType constants. DELETE_ORPHAN is produced only
    // for a child or kind 1. Otherwise "all-delete-orphan" shrinks to ALL and "delete-orphan" to
    // an empty string. Unknown tokens stay null.
    String[] types= splitCascadeTypes(target);
    StringBuffer valueBuffer= new StringBuffer();
    for (int j=0;j<types.length;j++)
    {
      String typeval= null;
      if ("all-delete-orphan".equals(types[j]))
      { if ((isChild) || (kind == 1))
        {  typeval= "org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN"; }
        else 
        {  typeval= "org.hibernate.annotations.CascadeType.ALL"; }
      }
      else if ("all".equals(types[j]))
      {  typeval= "org.hibernate.annotations.CascadeType.ALL"; }
      else if ("save-update".equals(types[j]))
      {  typeval= "org.hibernate.annotations.CascadeType.SAVE_UPDATE"; }
      else if ("lock".equals(types[j]))
      {  typeval= "org.hibernate.annotations.CascadeType.LOCK"; }
      else if ("delete-orphan".equals(types[j]))
      {  if ((isChild) || (kind == 1))
      {  typeval= "org.hibernate.annotations.CascadeType.DELETE_ORPHAN"; }
        else
        {  typeval= ""; }
      }
      else if ("delete".equals(types[j]))
      {  typeval= "org.hibernate.annotations.CascadeType.DELETE"; }
      else if ("persist".equals(types[j]))
      {  typeval= "org.hibernate.annotations.CascadeType.PERSIST"; }
      else if ("merge".equals(types[j]))
      {  typeval= "org.hibernate.annotations.CascadeType.MERGE"; }
      else if ("refresh".equals(types[j]))
      {  typeval= "org.hibernate.annotations.CascadeType.REFRESH"; }
      else if ("remove".equals(types[j]))
      {  typeval= "org.hibernate.annotations.CascadeType.REMOVE"; }
      else if ("evict".equals(types[j]))
      {  typeval= "org.hibernate.annotations.CascadeType.EVICT"; }
      else if ("detach".equals(types[j]))
      {  typeval= "org.hibernate.annotations.CascadeType.DETACH"; }
      else if ("replicate".equals(types[j]))
      {  typeval= "org.hibernate.annotations.CascadeType.REPLICATE"; }
      // Null and empty values are skipped, so only recognised tokens are joined with ", "; e.g.
      // tokens "all" and "delete-orphan" with isChild false and kind 2 give just CascadeType.ALL.
      if ((typeval != null) && (typeval.length() > 0))
      { if (valueBuffer.length() > 0)
      { valueBuffer.append(", "); }
        valueBuffer.append(typeval);
      }
    }
    // The joined constants are wrapped in braces as one raw array value; when nothing was
    // collected the method returns null and no Cascade annotation is emitted.
    if (valueBuffer.toString().length() > 0)
    { // set the collected types as array value and return the annotation.
      annotation.setValue(new RawValue ("{"+valueBuffer.toString()+"}"));
      return annotation;
    }
    else return null;
  }
  /** Adds the user-defined annotations of an association, an identifier generator or a class. */
  public static void addAssociationAnnotations(TableSpec association, AnnotationSet target)
  {
    // These wrappers only delegate, so each argument type is accepted by addCustomAnnotations as a
    // Collector and they add the same section annotations.
    addCustomAnnotations(association, target);
  }

  public static void addGeneratorAnnotations(DocElement item, AnnotationSet target)
  {
    addCustomAnnotations(item, target);
  }

  public static void addClassAnnotations(ClassInfo item, AnnotationSet target)
  {
    addCustomAnnotations(item, target);
  }

  /** Adds the user-defined annotations of a component accessor. */
  public static void addComponentAnnotations(TypeInfo method, AnnotationSet target)
  {
    addCustomAnnotations(method, target);
  }

  /** Adds the user-defined annotations of a property accessor. */
  public static void addPropertyAnnotations(MethodInfo method, AnnotationSet target)
  {
    addCustomAnnotations(method, target);
  }

 /** adds annotations found in collector (module or association) as nested items. */
  public static void addCustomAnnotations(Collector source,AnnotationSet target)
  { // add user-defined annotations
        // Each section becomes one annotation named by its title, and each of its items a member
        // pair whose value is inserted as a raw, unquoted value; e.g. a section "X" holding item
        // usage with value READ_ONLY yields annotation X with member usage set to READ_ONLY.
        Section2[] sections= source.getSections();
        for (int i=0;i<sections.length;i++)
        { // each section becomes an annotation with its items as member pairs
          AnnotationExpr container= new AnnotationExpr(sections[i].getTitle());
          AnnotationParam[] parameters= sections[i].getItems();
          for (int j=0;j<parameters.length;j++)
          { container.addMemberPair(new MemberPair(parameters[j].getName(), 
            new RawValue(parameters[j].getValue())));
          }
          target.addAnnotation(container);
        }
  } 
  /** creates the global annotation sets on class targets. */
  public static AnnotationSet buildBaseAnnotations(GeneratorSettings settings,Item source)
  { AnnotationSet globalAnnotations= new AnnotationSet();
    // Only modules get SuppressWarnings here, and only under test generation; no Entity,
    // Embeddable or Transient annotation is ever added by this method.
    if ((source instanceof Module2) && (settings.isGenerateTest()))
    {
        AnnotationExpr suppress = new AnnotationExpr("SuppressWarnings");
        ArrayInitializer2 values = new ArrayInitializer2();
        values.addElement(new QuotedString("all"));
        values.addElement(new QuotedString("unchecked"));
        suppress.setValue(values);
        globalAnnotations.addAnnotation(suppress);
    }  
    // Custom annotations are added for any Collector source, not just modules, when mapping
    // generation is enabled.
    if ((settings.isGenerateMapping()) && (source instanceof Collector))
      addCustomAnnotations((Collector)source,globalAnnotations);
    return globalAnnotations;
  }

}
