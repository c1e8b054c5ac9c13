/*
 * Generates one Java criteria source file per module, named after the module plus "Criteria" and
 * extending AbstractORMCriteria. The class body is built in memory through a SourceWriter in a
 * fixed order: fields, constructors, factory methods, then typed unique-result and list wrappers.
 * The field declarations and field initializers walk the parent chain first and apply the same
 * inclusion and skip rules, so each declared final field gets one assignment. The text is written
 * in the configured encoding and registered with the options. Only after that does a
 * DetachedCriteriaGenerator run with the new class's qualified name.
 */
package app.codegen;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import app.model.DataType2;
import app.bus.MessageBus;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.util.Logger;
import app.report.LogMessage;
import app.model.DocElement;
import app.model.Item;
import app.model.Module2;
import app.model.TableSpec;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import v.annotation.AnnotationExpr;
import v.annotation.AnnotationSet;
import v.annotation.ArrayInitializer2;
import v.annotation.QuotedString;

/**
 * Generates a dedicated criteria Class for every module.
 */
public class CriteriaGenerator extends ChainedGenerator {
  /**
   * Maps java type names to criteria expression class names
   */
  Hashtable<String, String> typeMappings;
  
  /**
   * Default constructor
   */
  public CriteriaGenerator() {
    // Lookups are exact string matches on the model's Java type name: primitives and wrapper
    // simple names, and fully qualified names for other classes. For example, "int" and "Integer"
    // both give IntegerExpression, while "java.lang.Integer" finds nothing, so that property gets
    // no field.
    typeMappings = new Hashtable<>();
    typeMappings.put("java.math.BigDecimal", "BigDecimalExpression");
    typeMappings.put("boolean", "BooleanExpression");
    typeMappings.put("Boolean", "BooleanExpression");
    typeMappings.put("byte", "ByteExpression");
    typeMappings.put("char", "CharacterExpression");
    typeMappings.put("Character", "CharacterExpression");
    typeMappings.put("java.util.Date", "DateExpression");
    typeMappings.put("java.sql.Date", "DateExpression");
    typeMappings.put("double", "DoubleExpression");
    typeMappings.put("Double", "DoubleExpression");
    typeMappings.put("float", "FloatExpression");
    typeMappings.put("Float", "FloatExpression");
    typeMappings.put("int", "IntegerExpression");
    typeMappings.put("Integer", "IntegerExpression");
    typeMappings.put("long", "LongExpression");
    typeMappings.put("Long", "LongExpression");
    typeMappings.put("short", "ShortExpression");
    typeMappings.put("Short", "ShortExpression");
    typeMappings.put("String", "StringExpression");
    typeMappings.put("java.sql.Time", "TimeExpression");
    typeMappings.put("java.sql.Timestamp", "TimestampExpression");
    typeMappings.put("java.sql.Blob", "BlobExpression");
    typeMappings.put("byte[]", "ByteArrayExpression");
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void generate(GeneratorSettings settings, Item pCurrent, OrmAdapter mOrmAdapter, Placeholder holder,
      ExtendedOptions options) {
    // The cast requires the chained item to be a Module2; any other item type throws
    // ClassCastException here.
    Module2 module = (Module2) pCurrent;
    // Modules for which isVisible() returns true produce no file at all, and the detached criteria
    // generator is not run for them.
    if (module.isVisible()) {
      return;
    }
    // For example, a module named "Order" yields the class OrderCriteria.
    String simpleName = module.getName() + "Criteria";
    StringBuffer fileName = new StringBuffer();
    String packageName = module.getPackageName();
    if (packageName != null) {
      // The normalized package is reused for the directory, the package statement and the
      // qualified name, so all three agree.
      packageName = OrmGenerator.normalizeName(settings, packageName);
      // For example, the package "com.shop" becomes the relative path com/shop/OrderCriteria.java
      // on a system whose separator is '/'.
      fileName.append(packageName.replace('.', File.separatorChar));
      fileName.append(File.separatorChar);
    }
    fileName.append(simpleName);
    // With no package, the qualified name is just the simple name, with no leading dot.
    String qualifiedName = (packageName == null ? "" : packageName + ".") + simpleName; 
    fileName.append(".java");
    
    // Only the relative fileName is registered later; the output root is prefixed here just to
    // locate the file on disk.
    File file = new File(options.getOutputRoot() + File.separator + fileName);
    // The mkdirs result is ignored; if the directories cannot be created, the FileOutputStream
    // below throws and the exception is logged.
    if (file.getParentFile().exists() == false) {
      file.getParentFile().mkdirs();
    }
    StringBuffer content = new StringBuffer();
    SourceWriter writer = new SourceWriter(content, 2, true, 1);
    writer.writeGeneratedFileHeader();
    writer.writeLicenseComment();
    if (packageName != null) {
      writer.writeLine("package ", true);
      writer.writeInline(packageName);
      writer.writeLine(";");
      writer.writeNewLine();
    }
    // Imports must follow the package statement and precede the class annotation and declaration,
    // so this order matters.
    writeImports(mOrmAdapter, writer, module);
    addSuppressWarnings(settings, writer);
    writer.writeInline("public class ");
    writer.writeInline(simpleName);
    writer.writeInline(" extends AbstractORMCriteria");
    // Opens the class body; the endBlock call after the list method closes it.
    writer.startBlock();
    // Fields come before the constructors because the first constructor assigns these final
    // fields.
    writeFieldSection(settings, writer, module);
    writeConstructors(settings, writer, module, mOrmAdapter);
    writeFactoryMethods(settings, writer, module, mOrmAdapter);
    writeUniqueResultMethod(writer, module, settings);
    writeListMethod(writer, module, settings);
    writer.endBlock();
    
    try {
      // Creating the stream creates or truncates the file before any bytes are encoded, so a
      // failing encoding lookup leaves an empty file behind.
      FileOutputStream fos = new FileOutputStream(file);
      try {
        // getBytes throws for an unknown encoding name; that exception is caught below like any
        // I/O failure.
        fos.write(content.toString().getBytes(settings.getFileEncoding()));
      } finally {
        // Closing in finally releases the handle even when the write fails. Registration happens
        // only after a successful close.
        fos.close();
      }
      options.registerFile(fileName.toString());
    } catch (Throwable _t) {
      Logger.logException(_t);
      return;
    }
    // Run the DetachedCriteria generator. It references the
    // just generated criteria class.
    DetachedCriteriaGenerator detachedCriteriaGenerator =
      new DetachedCriteriaGenerator(qualifiedName);
    // Runs only when this file was written and registered.
    detachedCriteriaGenerator.generate(settings, pCurrent, mOrmAdapter, holder, options);
  }

  /**
   * The annotation is emitted only when isGenerateTest() is true. It produces SuppressWarnings
   * with the array value "all" and "unchecked".
   */
  protected void addSuppressWarnings(GeneratorSettings settings, SourceWriter writer) {
    if (settings.isGenerateTest()) {
      AnnotationSet annotations = new AnnotationSet();
      AnnotationExpr existing = new AnnotationExpr("SuppressWarnings");
      ArrayInitializer2 values = new ArrayInitializer2();
      values.addElement(new QuotedString("all"));
      values.addElement(new QuotedString("unchecked"));
      existing.setValue(values);
      annotations.addAnnotation(existing);
      writer.writeAnnotations(annotations);
    }
  }

  /**
   * Writes four imports: Criteria from the adapter's Hibernate package, plus PersistentException,
   * PersistentSession and a wildcard criteria package from the adapter's base package.
   */
  protected void writeImports(OrmAdapter mOrmAdapter, SourceWriter writer, Module2 module) {
    writer.writeInline("import ");
    writer.writeInline(mOrmAdapter.getHibernatePackage());
    writer.writeLine(".Criteria;");
    writer.writeInline("import ");
    writer.writeInline(mOrmAdapter.getBasePackage());
    writer.writeLine(".PersistentException;");
    writer.writeInline("import ");
    writer.writeInline(mOrmAdapter.getBasePackage());
    writer.writeLine(".PersistentSession;");
    writer.writeInline("import ");
    writer.writeInline(mOrmAdapter.getBasePackage());
    writer.writeLine(".criteria.*;");
    writer.writeNewLine();
  }
    
  /**
   * Write out the field-section for the criteria class. These fields
   * are used for the creation of criteria expression for the specific
   * module.
   */
  protected void writeFieldSection(GeneratorSettings settings, SourceWriter writer, Module2 module) {
    writeFieldDeclarations(settings, writer, module);
    writer.writeNewLine();
  }
  
  /**
   * Write out the field declaration for the given module.
   */
  private String[] writeFieldDeclarations(GeneratorSettings settings, SourceWriter writer, Module2 module) {
    // Recursing into the parent first emits inherited fields at the top and collects their names.
    // A property that appears again in a subclass is then skipped instead of being declared twice.
    Module2 parentModule = module.getParent2();
    ArrayList references = new ArrayList();
    if (parentModule != null) {
      String[] supers = writeFieldDeclarations(settings, writer, parentModule);
      for (int i = 0; i < supers.length; i++) {
        references.add(supers[i]);
      }
    }
    Iterator it = module.iterator();
    while (it.hasNext()) {
      Item item = (Item) it.next();
      if (item instanceof DocElement) {
        DocElement element = (DocElement) item;
        // Skipping is by plain property name; synthetic id fields are recorded as the name plus
        // "Id".
        if (references.contains(element.getPropertyName())) {
          continue;
        }
        if (element.isAssociation()) {
          // A single-valued association whose first data type maps to an expression also gets a
          // typed id field. For example, association "customer" with data type "long" yields
          // LongExpression customerId alongside AssociationExpression customer.
          if (element.getMultiplicity() == 1) {
            String mDataTypeName=null;
            DataType2 mDataType2=element.getDataType(0);
            if(mDataType2!=null){
            	mDataTypeName=mDataType2.getJavaTypeName();
            }
            if (mDataTypeName!=null && typeMappings.get(mDataTypeName) != null) {
              writer.writeLine("public final ", true);
              writer.writeInline(typeMappings.get(mDataTypeName).toString());
              writer.writeInline(" ");
              writer.writeInline(element.getPropertyName() + "Id");
              writer.writeLine(";");
              references.add(element.getPropertyName() + "Id");
            }
          }
          // Every association gets an AssociationExpression field, whatever its multiplicity.
          writer.writeLine("public final ", true);
          writer.writeInline("AssociationExpression");
          writer.writeInline(" ");
          writer.writeInline(element.getPropertyName());
          writer.writeLine(";");
          references.add(element.getPropertyName());
        } else {
          String mDataTypeName=element.getTypeName();
          // A plain property needs a mapped type and must not be transient. Others are silently
          // left out and not recorded, so the initializer method must apply the same test.
          if (mDataTypeName!=null && !element.isTransient() && typeMappings.get(mDataTypeName) != null) {
            writer.writeLine("public final ", true);
            writer.writeInline(typeMappings.get(mDataTypeName).toString());
            writer.writeInline(" ");
            writer.writeInline(element.getPropertyName());
            writer.writeLine(";");
            references.add(element.getPropertyName());
          }
        }
      } else if (item instanceof TableSpec) {
        TableSpec tableSpec = (TableSpec) item;
        String propertyName = tableSpec.getPropertyName();
        if (references.contains(propertyName)) {
          continue;
        }
        // Each TableSpec becomes a CollectionExpression field named after its property.
        writer.writeLine("public final CollectionExpression ", true);
        writer.writeInline(propertyName);
        writer.writeLine(";");
        references.add(propertyName);
      } 
    }
    // The returned names include inherited ones, which lets the recursive caller skip them in the
    // subclass.
    return (String[]) references.toArray(new String[references.size()]);
  }
  
  /**
   * Write all factory methods for creating a criteria interface.
   */
  protected void writeFactoryMethods(GeneratorSettings settings, SourceWriter writer, Module2 module,
      OrmAdapter mOrmAdapter) {
    // Members are gathered from the module first and then from each ancestor. Because
    // deduplication keeps the first accessor seen, a subclass member wins over an ancestor member
    // with the same accessor name.
    Vector items = new Vector(10);
    Module2 currentModule = module;
    do {
      Item[] members = currentModule.getMembers();
      for (int i = 0; i < members.length; i++) {
        items.add(members[i]);
      }
      currentModule = currentModule.getParent2();
    } while (currentModule != null);
    Item[] members = (Item[]) items.toArray(new Item[items.size()]);
    ArrayList emitted = new ArrayList();
    for (int i = 0; i < members.length; i++) {
      String dataTypeName = null;
      String accessorSuffix = null;
      String propertyName = null;
      // Only associations and TableSpecs set dataTypeName; plain DocElements leave it null and
      // produce no factory method.
      if (members[i] instanceof DocElement) {
        DocElement element = (DocElement) members[i];
        if (element.isAssociation()) {
          dataTypeName = element.getTypeName();
          accessorSuffix = CodeWriter.getAttributeName(settings, element);
          propertyName = accessorSuffix;
          // The prefix is empty when the element is not owned, max depth is 1, it is lazy and
          // inverse under Java version 5, or its cardinality is single. Otherwise it is "ORM_".
          // For example, an owned, eager association "items" with cardinality "*" and max depth 0
          // becomes "ORM_" plus the capitalized name.
          String prefix = (((!element.isOwned()) || (settings.getMaxDepth() == 1) || 
              ((!element.isEager()) && (element.isInverse()) && 
                  (settings.getJavaVersion() == 5)) || 
              (isSingleCardinality(element.getCardinalityName()))) ? "" : "ORM_");
          if (prefix.length() > 0) {
            propertyName = CodeWriter.capitalizeIfNotAcronym(propertyName);
          }
          propertyName = prefix + propertyName;
        }
      } else if (members[i] instanceof TableSpec) {
        TableSpec table = (TableSpec) members[i];
        // For a collection, the criteria target is the qualified key type rather than the property
        // type.
        dataTypeName = OrmGenerator.qualifyTypeName(settings, table.getKeyName());
        accessorSuffix = table.getPropertyName();
        propertyName = accessorSuffix;
        // With max depth 0, the collection path is either converted by the adapter's toJavaType or
        // given the "ORM_" prefix. This must match the TableSpec branch of writeFieldInitializers,
        // which builds the same path.
        if (settings.getMaxDepth() == 0) {
          if ((settings.getSortOrder() == 1) && 
              (settings.getJavaVersion() == 5)) {
            propertyName = mOrmAdapter.toJavaType(table.getPropertyName());
          } else {
            propertyName = "ORM_" + CodeWriter.capitalizeIfNotAcronym(propertyName);
          }
        }
      }
      if (dataTypeName != null && !emitted.contains(accessorSuffix)) {
        emitted.add(accessorSuffix);
        String criteriaClass = SourceWriter.simpleName(dataTypeName);
        String targetPackage = SourceWriter.packageName(dataTypeName);
        // The raw module package is compared here, not the normalized one. A module with a null
        // package never matches, because String.equals(null) is false, so the qualified name is
        // used.
        if (!targetPackage.equals(module.getPackageName())) {
          criteriaClass = OrmGenerator.qualifyTypeName(settings, dataTypeName);
        }
        writer.writeLine("public ", true);
        writer.writeInline(criteriaClass);
        writer.writeInline("Criteria create");
        // The method name uses the unprefixed accessor while createCriteria gets the possibly
        // prefixed path. For example, accessor "lineItems" of type LineItem in the same package
        // gives LineItemCriteria createLineItemsCriteria() returning new
        // LineItemCriteria(createCriteria("ORM_LineItems")) when the prefix applies.
        writer.writeInline(CodeWriter.capitalize(CodeWriter.removePrefix(settings, accessorSuffix)));
        writer.writeInline("Criteria()");
        writer.startBlock();
        writer.writeLine("return new ", true);
       	writer.writeInline(criteriaClass);
        writer.writeInline("Criteria(createCriteria(\"");
        writer.writeInline(propertyName);
        writer.writeLine("\"));");
        writer.endBlock();
      }
    }
  }
  
  /**
   * This helper method evaluates the pass cardinality and returns true, if the passed cardinality
   * is not multiple.
   * 
   * @param cardinality The cardinality to evaluate.
   * @return true, if the cardinality is not multiple, otherwise false.
   */
  protected boolean isSingleCardinality(String cardinality) {
    // The literals call equals, so a null cardinality returns false. Values such as "*" or "1..*"
    // also return false.
    return (("1".equals(cardinality) || "0..1".equals(cardinality) || "Unspecified".equals(cardinality)));
  }
  
  /**
   * Write the constructors for this criteria class.
   */
  private void writeConstructors(GeneratorSettings settings, SourceWriter writer, Module2 module,
      OrmAdapter mOrmAdapter) {
    // Three constructors are produced. The Criteria constructor assigns every field. The session
    // constructor delegates to it with session.createCriteria(Module.class). The no-argument
    // constructor, emitted only when isGenerateJavadoc() is true, gets the session from the
    // adapter class's instance().
    String fullClassName = module.getName() + "Criteria";
    String adapterClass = mOrmAdapter.getAdapter(module.getRegistry());
    writer.writeLine("public ", true);
    writer.writeInline(fullClassName);
    writer.writeInline("(Criteria criteria)");
    writer.startBlock();
    writer.writeInline("super(criteria);", true);
    // The cacheable flag is set only after super(criteria), because a call to super must be the
    // first statement.
    if (JavaClassGenerator.isCacheEnabled(settings, module)) {
      writer.writeInline("super.setCacheable(true);", true);
    }
    // The initializers go only into this constructor. The other constructors reach it through
    // this(...), which satisfies Java's rule that final fields are assigned on every path.
    writeFieldInitializers(settings, mOrmAdapter, writer, module);
    writer.endBlock();
    writer.writeLine("public ", true);
    writer.writeInline(fullClassName);
    writer.writeInline("(PersistentSession session)");
    writer.startBlock();
    writer.writeLine("this(session.createCriteria(", true);
    writer.writeInline(module.getName());
    writer.writeInline(".class");
    writer.writeLine("));");
    writer.endBlock();
    if (settings.isGenerateJavadoc()) {
      writer.writeLine("public ", true);
      writer.writeInline(fullClassName);
      writer.writeInline("() throws PersistentException");
      writer.startBlock();
      writer.writeLine("this(", true);
      writer.writeInline(adapterClass);
      writer.writeLine(".instance().getSession());");
      writer.endBlock();
    } 
  }
  
  /**
   * Write out the field-initializations for this criteria class. The
   * given module can contain inherited classes, as well. In this case
   * the method is called recursively, to compute the fields of the
   * underlying base class(es).
   */ 
  protected String[] writeFieldInitializers(GeneratorSettings settings, OrmAdapter mOrmAdapter, SourceWriter writer, Module2 module) {
    // Mirrors writeFieldDeclarations: parent first, the same inclusion tests and the same
    // skip-by-name rule. Any change to one method must be made in the other.
    Module2 parentModule = module.getParent2();
    ArrayList references = new ArrayList();
    if (parentModule != null) {
      String[] supers = writeFieldInitializers(settings, mOrmAdapter, writer, parentModule);
      for (int i = 0; i < supers.length; i++) {
        references.add(supers[i]);
      }
    }
    Iterator it = module.iterator();
    while (it.hasNext()) {
      Item item = (Item) it.next();
      if (item instanceof DocElement) {
        DocElement element = (DocElement) item;
        if (references.contains(element.getPropertyName())) {
          continue;
        }
        if (element.isAssociation()) {
          // The expression path differs from the field name. Associations use the attribute name
          // with the same "ORM_" prefix rule as writeFactoryMethods.
          String attributeName = CodeWriter.getAttributeName(settings, element);
          String prefix = (((!element.isOwned()) || (settings.getMaxDepth() == 1) || 
              ((!element.isEager()) && (element.isInverse()) && 
                  (settings.getJavaVersion() == 5)) || 
              (isSingleCardinality(element.getCardinalityName()))) ? "" : "ORM_");
          if (prefix.length() > 0) {
            attributeName = CodeWriter.capitalizeIfNotAcronym(attributeName);
          }
          attributeName = prefix + attributeName;
          if (element.getMultiplicity() == 1) {
            String mDataTypeName=null;
            DataType2 mDataType2=element.getDataType(0);
            if(mDataType2!=null){
            	mDataTypeName=mDataType2.getJavaTypeName();
            }
            if (mDataTypeName!=null && typeMappings.get(mDataTypeName) != null) {
              // The id path joins the attribute name and column name with a dot. For example,
              // attribute "customer" and column name "ID" give "customer.ID".
              writer.writeLine(element.getPropertyName() + "Id", true);
              writer.writeInline(" = new ");
              writer.writeInline(typeMappings.get(mDataTypeName).toString());
              writer.writeInline("(\"");
              writer.writeInline(attributeName);
              writer.writeInline(".");
              writer.writeInline(element.getColumnName());
              writer.writeInline("\", ");
              writer.writeInline("this");
              writer.writeLine(");");
              references.add(element.getPropertyName() + "Id");
            }
          }
          writer.writeLine(element.getPropertyName(), true);
          writer.writeInline(" = new ");
          writer.writeInline("AssociationExpression");
          writer.writeInline("(\"");
          writer.writeInline(attributeName);
          writer.writeInline("\", ");
          writer.writeInline("this");
          writer.writeLine(");");
          references.add(element.getPropertyName());
        } else {
          String mDataTypeName=element.getTypeName();
          if (mDataTypeName!=null && !element.isTransient() && typeMappings.get(mDataTypeName) != null) {
            writer.writeLine(element.getPropertyName(), true);
            writer.writeInline(" = new ");
            writer.writeInline(typeMappings.get(mDataTypeName).toString());
            writer.writeInline("(\"");
            // Plain properties pass their path through the writer's name mapper, while their field
            // name stays the raw property name.
            writer.writeInline(writer.getNameMapper().translateName(settings, element.getPropertyName()));
            writer.writeInline("\", ");
            writer.writeInline("this");
            writer.writeLine(");");
            references.add(element.getPropertyName());
          }
        }
      } else if (item instanceof TableSpec) {
        TableSpec table = (TableSpec) item;
        if (references.contains(table.getPropertyName())) {
          continue;
        }
        writer.writeLine(table.getPropertyName(), true);
        writer.writeInline(" = new CollectionExpression(\"");
        String attributeName = table.getPropertyName();
        // Same max-depth rule as in writeFactoryMethods, so the field and the factory method
        // address the same collection path.
        if (settings.getMaxDepth() == 0) {
          if ((settings.getSortOrder() == 1) && 
              (settings.getJavaVersion() == 5)) {
            attributeName = mOrmAdapter.toJavaType(attributeName);
          } else {
            attributeName = "ORM_" + CodeWriter.capitalizeIfNotAcronym(attributeName);
          }
        }
        writer.writeInline(attributeName);
        writer.writeInline("\", ");
        writer.writeInline("this");
        writer.writeLine(");");
        references.add(table.getPropertyName());
      }
    }
    return (String[]) references.toArray(new String[references.size()]);
  }
  
  /**
   * Write the method to return a unique result.
   */
  public void writeUniqueResultMethod(SourceWriter writer, Module2 module,
      GeneratorSettings settings) {
    String returnType = module.getName();
    // With file mode 1 and metadata present, the return type becomes the module's full display
    // name instead of its simple name.
    if ((settings.getFileMode() == 1) &&
        (module.getMeta() != null)) {
      returnType = module.getDisplayFull();
    }
    writer.writeLine("public ", true);
    writer.writeInline(returnType);
    writer.writeInline(" ");
    // Only a module whose capitalized name is "Result" produces uniqueResult. That name would
    // clash with the inherited method this body calls, so it is renamed to uniqueResult2 and a
    // warning is posted.
    String methodName = "unique" + CodeWriter.capitalize(module.getName());
    if (methodName.equals("uniqueResult")) {
      methodName = methodName + "2";
      reportWarning("Method name uniqueResult() is reserved in ORM criteria class." +
          " The method uniqueResult() in class \"" + module.getName() 
          + "\" was renamed to uniqueResult2().");
    }
    writer.writeInline(methodName);
    writer.writeInline("()");
    writer.startBlock();
    // The generated body casts the untyped inherited result to the module type.
    writer.writeLine("return (", true);
    writer.writeInline(returnType);
    writer.writeLine(") super.uniqueResult();");
    writer.endBlock();    
  }
  
  /**
   * Creates the list method of the generated criteria classes.
   */
  public void writeListMethod(SourceWriter writer, Module2 module,
      GeneratorSettings settings) {
    // The return type rule is the same as in writeUniqueResultMethod.
    String returnType = module.getName();
    if ((settings.getFileMode() == 1) &&
        (module.getMeta() != null)) {
      returnType = module.getDisplayFull();
    }
    writer.writeLine("public ", true);
    writer.writeInline(returnType);
    writer.writeInline("[] list");
    // For example, module Order yields Order[] listOrder().
    writer.writeInline(CodeWriter.capitalize(module.getName()));
    writer.writeInline("()");
    writer.startBlock();
    writer.writeInline("java.util.List list = super.list();", true);
    writer.writeLine("return (", true);
    writer.writeInline(returnType);
    // Passing a sized array of returnType makes toArray return that element type, so the cast to
    // returnType[] succeeds at runtime.
    writer.writeInline("[]) list.toArray(");
    writer.writeInline("new ");
    writer.writeInline(returnType);
    writer.writeLine("[list.size()]);");
    writer.endBlockOptional(false);    
  }
  /**
   * Publishes a warning message about the generation.
   */
  public void reportWarning(String text) {
    // The warning goes to the MessageBus singleton rather than the Logger used for exceptions.
    LogMessage message = new LogMessage();
    message.setSeverity(3);
    message.setText(text);
    MessageBus.getInstance().post(message);
  }
}
