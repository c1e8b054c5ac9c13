/*
 * Generates one Java source file per Module2: a class named after the module plus DetachedCriteria
 * that extends AbstractORMDetachedCriteria. It exposes typed criteria fields, nested criteria
 * factories and typed query methods. generate fixes the output path from the package and name,
 * then fills a StringBuffer through a single SourceWriter in a fixed order: header, package,
 * imports, class opening, fields, constructors, factory methods, then the unique and list methods.
 * Only after that is the buffer written to disk. Field initializers and factory methods walk the
 * module's ancestor chain and skip names already handled, so an item in a subclass shadows an
 * inherited one with the same property name.
 */
package app.codegen;

import v.orm.CodeWriter;
import app.model.DataType2;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import app.model.Item;
import app.model.Module2;
import app.model.TableSpec;
import app.orm.NameUtils;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.util.Logger;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class builds a source code for a single particular DetachedCriteria facade class.
 */public class DetachedCriteriaGenerator extends CriteriaGenerator {

    /**
     * Name emitted before .class as the second super argument in each generated constructor; it is
     * set once per instance.
     */
    private final String persistentClassName;

    public DetachedCriteriaGenerator(final String persistentClassName) {
        this.persistentClassName = persistentClassName;
    }


    /**
     * Writes a Detached Criteria class with all association getter methods.
     * <p/>
     * So the view will have such structure:
     * <pre>
     * public class ####DetachedCriteria
     *    extends AbstractORMDetachedCriteria {
     *
     *   ### constructors
     * }
     * </pre>
     */
    @Override
    public void generate(GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder placeholder, ExtendedOptions options) {

        Module2 module = (Module2) item;

        String className = module.getName() + "DetachedCriteria";

        StringBuffer filenamebuffer = new StringBuffer();
        String packageName = module.getPackageName();
        if (packageName != null) {
            packageName = OrmGenerator.normalizeName(settings, packageName);
            // Package dots become directory separators, so package a.b places the file at
            // a/b/NameDetachedCriteria.java under the output directory; with a null package the
            // file sits directly there.
            filenamebuffer.append(packageName.replace('.', File.separatorChar));
            filenamebuffer.append(File.separatorChar);
        }
        filenamebuffer.append(className);
        filenamebuffer.append(".java");

        File f = new File(options.getOutputDirectory() + File.separator + filenamebuffer.toString());
        // Missing parent directories are created before the buffer is built, so the later
        // FileOutputStream can open the file.
        if (!f.getParentFile().exists()) {
            f.getParentFile().mkdirs();
        }

        StringBuffer buf = new StringBuffer();

        SourceWriter writer = new SourceWriter(buf, 2, true, 1);
        writer.writeGeneratedFileHeader();
        writer.writeLicenseComment();

        if (packageName != null) {
            writer.write("package ", true);
            writer.writeInline(packageName);
            writer.writeLineRaw(";");
            writer.writeNewLine();
        }

        writeImports(adapter, writer, module);
        addSuppressWarnings(settings, writer);
        writer.writeInline("public class ");
        writer.writeInline(className);
        writer.writeInline(" extends AbstractORMDetachedCriteria");

        writer.startDefaultBlock();

        writeFieldSection(settings, writer, module);

        writeConstructors(settings, writer, module, adapter);

        writeFactoryMethods(settings, writer, module, adapter);

        writeUniqueResultMethod(writer, module, settings);
        writeListMethod(writer, module, settings);

        writer.endBlock();

        // Write failures are logged by the outer catch, which also skips registerSourceFile, so a
        // file that could not be opened or written is never registered.
        try {

            FileOutputStream fos = new FileOutputStream(f);
            try {
                // Bytes use the configured file encoding rather than the platform default.
                fos.write(buf.toString().getBytes(settings.getFileEncoding()));
            } finally {
                fos.close();
            }

            options.registerSourceFile(filenamebuffer.toString());
        } catch (Throwable e) {
            Logger.error(e);
        }

    }

    public void writeConstructors(GeneratorSettings settings, SourceWriter writer, Module2 module, OrmAdapter adapter) {

        // Both generated constructors run the same field initializer pass, so an instance built
        // either way gets the same expression fields. The no-argument constructor passes the
        // module's qualified display type, while the other wraps an existing DetachedCriteria.
        String className = module.getName() + "DetachedCriteria";


        writer.write("public ", true);
        writer.writeInline(className);
        writer.writeInline("()");

        writer.startDefaultBlock();
        writer.write("super(", true);
        writer.write(OrmGenerator.qualifyTypeName(settings, module.getDisplayFull()), false);
        writer.writeInline(".class, ");
        writer.writeInline(persistentClassName);
        writer.writeLineRaw(".class);");

        // Initializers are written after the super call, because Java requires the super call to
        // come first and the expressions use this.getDetachedCriteria().
        writeFieldInitializers(settings, adapter, writer, module);

        writer.endBlock();

        writer.write("public ", true);
        writer.writeInline(className);
        writer.writeInline("(DetachedCriteria aDetachedCriteria)");

        writer.startDefaultBlock();
        writer.write("super(aDetachedCriteria, ", true);
        writer.writeInline(persistentClassName);
        writer.writeLineRaw(".class);");

        writeFieldInitializers(settings, adapter, writer, module);

        writer.endBlock();

    }

    /**
     * Returns every property name it wrote, including the extra name-plus-Id entries, so a
     * recursive caller can skip them. The parent module is handled first, so inherited fields are
     * initialized before the module's own. A child item whose property name the parent already
     * wrote produces no second assignment.
     */
    @Override
    protected String[] writeFieldInitializers(GeneratorSettings settings, OrmAdapter adapter, SourceWriter writer, Module2 module) {

        Module2 parent = module.getParent2();
        ArrayList<String> processedElements = new ArrayList<String>();

        if (parent != null) {
            String[] ids = writeFieldInitializers(settings, adapter, writer, parent);
            for (int i = 0; i < ids.length; i++) {
                processedElements.add(ids[i]);
            }
        }

        for (Iterator i = module.iterator(); i.hasNext();) {
            Item item = (Item) i.next();
            if (item instanceof DocElement) {

                DocElement element = (DocElement) item;

                if (processedElements.contains(element.getPropertyName())) {
                    continue;
                }

                if (element.isAssociation()) {

                    String fieldName = NameUtils.getAttributeName(settings, element);

                    String prefix = "";

                    // ORM_ is added only for an owned association for which isSingleCardinality is
                    // false, when getMaxDepth() is not 1 and the association is mandatory, is not
                    // an identity, or getJavaVersion() is not 5. The name is then capitalized, so
                    // a field orders becomes ORM_Orders.
                    if (element.isOwned() && settings.getMaxDepth() != 1 && (element.isMandatory() || (!element.isIdentity()) || settings.getJavaVersion() != 5) && !isSingleCardinality(element.getCardinalityName())) {
                        prefix += "ORM_";
                    }
                    if (prefix.length() > 0) {
                        fieldName = NameUtils.capitalizeIfNotAcronym(fieldName);
                    }

                    fieldName = prefix + fieldName;

                    DataType2 dt;

                    // A single-valued association whose referenced type has a type mapping also
                    // gets a property-plus-Id expression on the path fieldName.columnName. For
                    // example, with property and field customer and column id, customerId is built
                    // on the path customer.id.
                    if (element.getCardinality() == 1) {

                        String typeName = null;
                        dt = element.getTypeReference(0);

                        if (dt != null) {
                            typeName = dt.getTypeName();
                        }

                        if (typeName != null && typeMappings.get(typeName) != null) {

                            writer.write(element.getPropertyName() + "Id", true);
                            writer.writeInline(" = new ");
                            writer.writeInline(typeMappings.get(typeName).toString());
                            writer.writeInline("(\"");
                            writer.writeInline(fieldName);
                            writer.writeInline(".");
                            writer.writeInline(element.getColumnName());
                            writer.writeInline("\", ");
                            writer.writeInline("this.getDetachedCriteria()");
                            writer.writeLineRaw(");");

                            processedElements.add(element.getPropertyName() + "Id");
                        }
                    }
                    // Every association gets an AssociationExpression keyed by the possibly
                    // prefixed field name, whether or not the Id expression was written.
                    writer.write(element.getPropertyName(), true);
                    writer.writeInline(" = new ");
                    writer.writeInline("AssociationExpression");
                    writer.writeInline("(\"");
                    writer.writeInline(fieldName);
                    writer.writeInline("\", ");
                    writer.writeInline("this.getDetachedCriteria()");
                    writer.writeLineRaw(");");

                    processedElements.add(element.getPropertyName());

                } else {

                    String typeName = element.getTypeName();
                    // A plain property gets an expression only when it has a type name, is not
                    // read-only and its type has an entry in typeMappings. Otherwise nothing is
                    // written and the name is not recorded.
                    if (typeName != null && !element.isReadOnly()) {

                        if (typeMappings.get(typeName) != null) {

                            writer.write(element.getPropertyName(), true);
                            writer.writeInline(" = new ");
                            writer.writeInline(typeMappings.get(typeName).toString());
                            writer.writeInline("(\"");
                            writer.writeInline(writer.getNameTranslator().parseName(settings, element.getPropertyName()));
                            writer.writeInline("\", ");
                            writer.writeInline("this.getDetachedCriteria()");
                            writer.writeLineRaw(");");

                            processedElements.add(element.getPropertyName());
                        }
                    }
                }
            } else if (item instanceof TableSpec) {

                TableSpec t = (TableSpec) item;

                if (processedElements.contains(t.getPropertyName())) {
                    continue;
                }

                writer.write(t.getPropertyName(), true);
                writer.writeInline(" = new CollectionExpression(\"");

                String tableName = t.getPropertyName();

                // When getMaxDepth() is 0 the collection path is rewritten: through toJavaType
                // when getSortOrder() is 1 and getJavaVersion() is 5, otherwise as ORM_ plus the
                // capitalized name. At any other depth the property name is used as is.
                if (settings.getMaxDepth() == 0) {

                    if (settings.getSortOrder() == 1 && settings.getJavaVersion() == 5) {
                        tableName = adapter.toJavaType(tableName);
                    } else {
                        tableName = "ORM_" + NameUtils.capitalizeIfNotAcronym(tableName);
                    }

                }

                writer.writeInline(tableName);
                writer.writeInline("\", ");
                writer.writeInline("this.getDetachedCriteria()");
                writer.writeLineRaw(");");

                processedElements.add(t.getPropertyName());
            }
        }

        return processedElements.toArray(new String[processedElements.size()]);
    }


    @Override
    protected void writeFactoryMethods(GeneratorSettings settings, SourceWriter writer, Module2 module, OrmAdapter adapter) {

        // The module's own items are collected first and then each ancestor's in turn, so the
        // emitted list keeps the nearest declaration of each key name and drops inherited
        // duplicates.
        Vector<Item> v = new Vector<Item>(10);
        Module2 cur = module;

        do {
            Item[] items = cur.toArray();
            for (int i = 0; i < items.length; i++) {
                v.add(items[i]);
            }
            cur = cur.getParent2();
        } while (cur != null);

        Item[] elements = v.toArray(new Item[v.size()]);
        ArrayList<String> emitted = new ArrayList<String>();

        for (int i = 0; i < elements.length; i++) {
            String type = null;
            String keyname = null;
            String columnname = null;
            if (elements[i] instanceof DocElement) {
                DocElement element = (DocElement) elements[i];
                if (element.isAssociation()) {
                    type = element.getTypeName();
                    keyname = element.getPropertyName();
                    columnname = keyname;

                    // Unlike the rule for field initializers, this path prefix requires the
                    // association to be both mandatory and owned, and getMaxDepth() to be 0.
                    if (element.isMandatory() && element.isOwned() && settings.getMaxDepth() == 0 && !isSingleCardinality(element.getCardinalityName())) {
                        columnname = "ORM_" + NameUtils.capitalize(columnname);
                    }
                }
            } else if (elements[i] instanceof TableSpec) {
                TableSpec t = (TableSpec) elements[i];
                // A collection uses its key name's qualified type as the criteria type and the
                // same path rewrite as in writeFieldInitializers, so factory paths match the
                // CollectionExpression paths.
                type = OrmGenerator.qualifyTypeName(settings, t.getKeyName());
                keyname = t.getPropertyName();
                columnname = keyname;

                if (settings.getMaxDepth() == 0) {

                    if (settings.getSortOrder() == 1 && settings.getJavaVersion() == 5) {
                        columnname = adapter.toJavaType(t.getPropertyName());
                    } else {
                        columnname = "ORM_" + NameUtils.capitalizeIfNotAcronym(columnname);
                    }

                }

            }

            // Items that are neither associations nor collections leave type null and produce no
            // method.
            if (type != null && !emitted.contains(keyname)) {
                emitted.add(keyname);
                String className = CodeWriter.simpleName(type);
                // A target type in the module's own package is referenced by its simple name; any
                // other type keeps its qualified name.
                if (!CodeWriter.packageName(type).equals(OrmGenerator.qualifyTypeName(settings, module.getPackageName()))) {
                    className = OrmGenerator.qualifyTypeName(settings, type);
                }

                // For key name customer of type Customer the output is public
                // CustomerDetachedCriteria createCustomerCriteria(), returning new
                // CustomerDetachedCriteria(createCriteria(path)), where path is the possibly
                // rewritten column name.
                writer.write("public ", true);
                writer.writeInline(className);
                writer.writeInline("DetachedCriteria create");
                writer.writeInline(NameUtils.capitalize(keyname));
                writer.writeInline("Criteria()");

                writer.startDefaultBlock();
                writer.write("return new ", true);
                writer.writeInline(className);
                writer.writeInline("DetachedCriteria(createCriteria(\"");

                writer.writeInline(columnname);
                writer.writeLineRaw("\"));");
                writer.endBlock();
            }
        }
    }

    @Override
    public void writeUniqueResultMethod(SourceWriter writer, Module2 module, GeneratorSettings settings) {

        String className = module.getName();

        // With getFileMode() 1 and module metadata present, the display name replaces the simple
        // name as the result type; the list method applies the same rule.
        if (settings.getFileMode() == 1 && module.getMeta() != null) {
            className = module.getDisplayFull();
        }

        writer.write("public ", true);
        writer.writeInline(className);
        writer.writeInline(" ");
        String uqname = "unique" + NameUtils.capitalize(module.getName());
        // A module named Result would produce uniqueResult, which clashes with the inherited
        // criteria method, so the name gets a 2 suffix and a warning is reported.
        if (uqname.equals("uniqueResult")) {
            uqname = uqname + "2";
            reportWarning("Method name uniqueResult() is reserved in ORM criteria class. The method uniqueResult() in class \"" + module.getName() + "\" was renamed to uniqueResult2().");
        }

        writer.writeInline(uqname);
        writer.writeInline("(PersistentSession session)");

        writer.startDefaultBlock();
        writer.write("return (", true);
        writer.writeInline(className);
        writer.writeLineRaw(") super.createExecutableCriteria(session).uniqueResult();");
        writer.endBlock();
    }


    @Override
    public void writeListMethod(SourceWriter writer, Module2 module, GeneratorSettings settings) {

        String className = module.getName();

        if (settings.getFileMode() == 1 && module.getMeta() != null) {
            className = module.getDisplayFull();
        }

        writer.write("public ", true);
        writer.writeInline(className);
        writer.writeInline("[] list");
        writer.writeInline(NameUtils.capitalize(module.getName()));
        writer.writeInline("(PersistentSession session)");

        writer.startDefaultBlock();
        // The raw List result is copied into a typed array sized from list.size(), so an empty
        // result yields a zero-length array.
        writer.writeLine("List list = super.createExecutableCriteria(session).list();", true);
        writer.write("return (", true);
        writer.writeInline(className);
        writer.writeInline("[]) list.toArray(");
        writer.writeInline("new ");
        writer.writeInline(className);
        writer.writeLineRaw("[list.size()]);");
        writer.endBlockOptional(false);
    }


    /**
     * Write a list of necessary imports.
     */
    @Override
    protected void writeImports(OrmAdapter adapter, SourceWriter writer, Module2 module) {

        // List serves the generated list method, DetachedCriteria the wrapping constructor,
        // PersistentSession both query methods, and the criteria package the expression classes.
        writer.writeLineRaw("import java.util.List;");

        writer.writeLineRaw("import org.hibernate.criterion.DetachedCriteria;");
        writer.writeInline("import ");
        writer.writeInline(adapter.getBasePackage());
        writer.writeLineRaw(".PersistentSession;");

        writer.writeInline("import ");
        writer.writeInline(adapter.getBasePackage());
        writer.writeLineRaw(".criteria.*;");
        writer.writeNewLine();
    }

}
