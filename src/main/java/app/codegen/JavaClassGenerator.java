/*
 * Generates one Java entity source file for each model module. generate assembles the whole class
 * in a StringBuffer through a single SourceWriter, then writes it to the output directory and
 * registers the file and class name with the options. Helper methods write their parts in a fixed
 * order: imports, annotations, class header, named-query constants, logger, constructor, finders,
 * equals/hashCode, lifecycle and criteria methods. Several helpers return NameAndValues signature
 * records. generate collects these in one list, and hasMatchingMethod checks that list so chained
 * per-item generators skip methods that are already written. Integer settings choose which
 * variants appear and whether generated code returns null/false or throws on failure.
 */
package app.codegen;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import v.annotation.AnnotationExpr;
import v.annotation.AnnotationSet;
import v.annotation.ArrayInitializer2;
import v.annotation.QuotedString;
import app.types.DataTypes;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.ddl2.NoKeywordChecker;
import codegen.JavaGenerator;
import codegen.LanguageTypeMapper;
import app.mapping.annotation.AnnotationWriter;
import app.model.BasicUnit;
import app.model.DocElement;
import app.model.Field2;
import app.model.ForeignKey;
import app.model.Index;
import app.model.Item;
import app.model.ItemContainer;
import app.model.MethodInfo;
import app.model.Module2;
import app.model.NameAlias;
import app.model.RelationDef;
import app.model.TableSpec;
import app.model.TypeInfo;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.ListSource;
import v.orm.NameAndValues;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.util.Logger;
import typemap.TypeMapper;

/**
 * Extends ChainedGenerator so it is called with one item, and for every child item it runs the
 * further generators that the OrmAdapter registers for that child, all writing into the same class
 * body.
 */
public class JavaClassGenerator extends ChainedGenerator {
    /**
     * Must stay in ascending alphabetical order because appendHashTerm looks types up with
     * Arrays.binarySearch; an out-of-order entry could be missed and would then get the
     * null-checked object form instead of an int cast. boolean is absent on purpose and has its
     * own branch.
     */
    private static final String[] primitiveTypes = new String[]{
            "byte", "char", "double", "float",
            "int", "long", "short"
    };

    /**
     * Prefix of every constant written by generateNamedQueryConstants; it is joined to the
     * upper-cased query name with an underscore.
     */
    private final static String namedQueryLabel = "NAMED_QUERY";
    /**
     * One switch for every generated finder, factory and criteria method: true writes them as
     * static, false as instance methods. Subclasses can change it before generate runs, and it
     * affects all of those methods together.
     */
    protected boolean staticMethods = true;

    /**
     * Mapper used in generate to resolve identity fields for equals/hashCode, and in
     * generateFinders to decide whether a single key value must be wrapped in its mapped type.
     */
    public LanguageTypeMapper typeMapper = new JavaGenerator();

    /**
     * Builds and writes the source for one Module2. The item is cast to Module2 without a check.
     * The class text is assembled completely in memory before any file is opened, so a failure
     * during generation leaves no half-written file.
     */
    @Override
    public void generate(GeneratorSettings settings, Item anItem, OrmAdapter context, Placeholder parentPh, ExtendedOptions options) {
        // Collects NameAndValues records (method name plus parameter type strings) for each method
        // this class has already written or will get from other generators. The child loop passes
        // the list to hasMatchingMethod so that a MethodGenerator does not write a second method
        // with the same signature.
        ArrayList lSupportMethods = new ArrayList();

        Module2 entity = (Module2) anItem;
        StringBuffer lFileNameBuff;
        StringBuffer lBuff;
        // The raw module name is used for the file name, the class declaration, the constructor
        // and the registered class name, so all of them agree.
        String className = entity.getName();
        String pkgName;
        lFileNameBuff = new StringBuffer();
        // add the package information if it is specified
        pkgName = entity.getPackageName();

        // Example: package com.example.model becomes com/example/model/ (with the platform
        // separator) in front of the class name and .java. A null package puts the file straight
        // into the output directory and the class into the default package.
        if (pkgName != null) {
            pkgName = OrmGenerator.normalizeName(settings, pkgName);
            lFileNameBuff.append(pkgName.replace('.', File.separatorChar));
            lFileNameBuff.append(File.separator);
        }

        lFileNameBuff.append(className);
        lFileNameBuff.append(".java");

        // make sure that the output directory exists.
        File lOutputFile = new File(options.getOutputDirectory() +
                File.separator +
                lFileNameBuff.toString());

        // Creates any missing parent directories first, because FileOutputStream cannot create
        // them. The result of mkdirs is not checked; if creation fails, opening the stream fails
        // later and the outer catch logs it.
        if (!lOutputFile.getParentFile().exists()) {
            lOutputFile.getParentFile().mkdirs();
        }

        // let us start writing out the file into a string buffer.
        lBuff = new StringBuffer();
        // Every later write goes into lBuff through this writer. Its indentation and open-block
        // state is shared by every helper method, so blocks opened by one call must be closed
        // before the next member starts.
        SourceWriter lWriter = new SourceWriter(lBuff, 2, true, 1);
        lWriter.writeGeneratedFileHeader();
        lWriter.writeLicenseComment();

        // The package line is written only when the module has a package, which matches the
        // directory layout chosen above.
        if (pkgName != null) {
            // write out the package declaration
            lWriter.write("package ", true);
            lWriter.writeInline(OrmGenerator.normalizeName(settings, pkgName));
            lWriter.write(";");
            lWriter.writeNewLine();
        }

        // Imports must come before the header comment and annotations, because the writer appends
        // text strictly in call order.
        generateImports(settings, context, lWriter, entity);

        // Serializable is needed when existing files are overwritten or the entity has a composite
        // key. The same flag controls both the import and the implements entry, so the two always
        // agree.
        boolean serial = settings.isOverwriteExisting() || LanguageTypeMapper.hasCompositeKey(entity);
        if (serial) {
            lWriter.writeLine("import java.io.Serializable;", true);
        }

        // Sort order 1 selects JPA output: this wildcard import here and the full annotation set
        // below. Any other value gets only the base annotations and no javax.persistence import.
        if (settings.getSortOrder() == 1) {
            lWriter.write("import javax.persistence.*;");
        }

        // add the header comment.
        lWriter.emitComment(entity.getHeaderComment());

        // buildAnnotations also receives the adapter context, while the base variant needs only
        // settings and entity.
        if (settings.getSortOrder() == 1) {
            lWriter.writeAnnotations(AnnotationWriter.buildAnnotations(settings, entity, context));
        } else {
            lWriter.writeAnnotations(AnnotationWriter.buildBaseAnnotations(settings, entity));
        }

        // Write the class start tag
        lWriter.write("public ", true);
        // An entity that has a required child is declared abstract.
        if (entity.hasRequiredChild()) {
            lWriter.writeInline("abstract ");
        }

        lWriter.writeInline("class ");
        lWriter.writeInline(className);

        // The superclass comes from the parent module when one exists; otherwise it comes from
        // getVersion. A parent module wins when both are set, and neither gives no extends clause.
        if (entity.getParent2() != null) {
            lWriter.writeInline(" extends ");
            lWriter.writeInline(OrmGenerator.qualifyTypeName(settings, entity.getParent2().getDisplaySummary()));
        } else if (entity.getVersion() != null) {
            lWriter.writeInline(" extends ");
            lWriter.writeInline(OrmGenerator.qualifyTypeName(settings, entity.getVersion()));
        }

        // Interfaces from the alias list come first and Serializable comes last. Example: aliases
        // [Auditable] with serial true give ' implements Auditable, Serializable', with each name
        // passed through qualifyTypeName.
        Vector implementList = new Vector(4);
        String[] imps = entity.getAliasList();
        for (int i = 0; i < imps.length; i++) {
            implementList.add(imps[i]);
        }

        if (serial) {
            implementList.add("Serializable");
        }

        int count = implementList.size();
        if (count > 0) {
            // write out the interfaces
            lWriter.writeInline(" implements ");
            for (int i = 0; i < count; i++) {
                if (i != 0) {
                    // we have already output something
                    lWriter.writeInline(", ");
                }
                // The comma is written before every entry except the first, so no trailing
                // separator appears.
                lWriter.writeInline(OrmGenerator.qualifyTypeName(settings, (String) implementList.get(i)));
            }
        }

        // start the default block of the code.
        lWriter.startDefaultBlock();

        // Named-query constants are the first members in the class body, ahead of the logger field
        // and the constructor.
        generateNamedQueryConstants(entity, lWriter);

        // Checks for a file with this exact name relative to the process working directory. Its
        // presence is the only thing that lets cascade level 5 still get the logger field and the
        // lifecycle methods.
        boolean daoInterface = (new File("daointerface.601")).exists();
        // The logger field is written for every cascade level except 2 and 3, and for level 5 only
        // when the marker file exists. Under cache mode 2, generateExceptionLogging writes calls
        // to _logger, and those compile only if this field was written.
        if (settings.getCascadeLevel() != 2 && settings.getCascadeLevel() != 3 &&
                (settings.getCascadeLevel() != 5 || daoInterface)) {
            // create a logger field and the init.
            generateLoggerField(settings, lWriter, className);
        }

        // A public no-argument constructor is always written, before any other method.
        writeDefaultConstructor(lWriter, entity);

        // When the item array is null, all method generation is skipped. The class then holds only
        // its constants, logger and constructor.
        Item[] items = entity.toArray();
        if (items != null) {
            // Child generators receive this context instead of parentPh, so their output goes into
            // this class body through the same writer.
            GeneratorContext lContext = new GeneratorContext(lWriter);

            // Finders and criteria methods exist only at cascade level 1. Finders are also skipped
            // for marked or visible entities, and criteria methods also need isUseLazy.
            if (settings.getCascadeLevel() == 1) {
                // generate finders.
                if (!entity.isMarked() && !entity.isVisible()) {
                    lSupportMethods.addAll(generateFinders(settings, anItem, lWriter, entity, context));
                }

                if (settings.isUseLazy()) {
                    lSupportMethods.addAll(generateCriteriaMethods(entity, lWriter, true, settings));
                }
            }

            // The identity fields feed equals and hashCode. When extras are present they come from
            // resolveFields unchanged. Otherwise they are kept only for a composite key, an
            // assigned first generator, or a foreign first generator with cardinality above 1. In
            // every other case they are dropped, and the entity gets no equals or hashCode.
            DocElement[] primaryKeys = null;
            if (entity.getExtras() != null) {
                primaryKeys = typeMapper.resolveFields(settings, entity);
            } else {
                primaryKeys = typeMapper.getIdentityFields((ItemContainer) entity);
                if (LanguageTypeMapper.hasCompositeKey(entity) ||
                        (primaryKeys != null && primaryKeys[0].getIdGeneratorName().equals("assigned")) ||
                        (primaryKeys != null && primaryKeys[0].getIdGeneratorName().equals("foreign") && primaryKeys[0].getCardinality() > 1)) {
                    // keep the identity fields
                } else {
                    primaryKeys = null;
                }
            }

            // add the hashCode and equals methods.
            if (primaryKeys != null) {
                int count2 = primaryKeys.length;

                // equals(Object) and hashCode() are recorded before they are written, so child
                // MethodGenerators for those names are suppressed.
                lSupportMethods.add(new NameAndValues("equals",
                        new String[]{"Object"}));
                generateEquals(settings, lWriter, className, primaryKeys, count2);

                lSupportMethods.add(new NameAndValues("hashCode", null));
                generateHashCode(settings, lWriter, primaryKeys, count2);
            }

            // add the lifecycle methods
            if (settings.getCascadeLevel() != 2 &&
                    settings.getCascadeLevel() != 3 &&
                    !entity.isVisible() && (daoInterface || settings.getCascadeLevel() != 5)) {
                // Uses the same cascade and marker-file rule as the logger field, and also
                // requires that the entity is not visible.
                lSupportMethods.addAll(generateLifecycleMethods(context, lWriter, entity, settings));
            }

            // Accessor signatures are only recorded here, not written. This must happen before the
            // child loop so that property MethodGenerators that would duplicate them are skipped.
            collectAccessorMethods(settings, lSupportMethods, entity, context);

            // Each child item may have several generators. A MethodGenerator is skipped when
            // hasMatchingMethod finds its signature already recorded. Other generators, except
            // ListLevelGenerator, always run, and a ListSource then adds its own signatures so
            // later items see them. ListLevelGenerators run only at cascade level 1. Because of
            // this, the order of items and generators decides which duplicates are suppressed.
            for (int idx = 0, size = items.length; idx < size; idx++) {
                Item anItem1 = items[idx];
                ChainedGenerator[] generators = context.getGenerators(anItem1);
                if (generators != null) {
                    for (int i2 = 0; i2 < generators.length; i2++) {
                        ChainedGenerator generator = generators[i2];

                        if (generator != null) {
                            if (generator instanceof MethodGenerator) {
                                if (!hasMatchingMethod(anItem1, lSupportMethods)) {
                                    generator.generate(settings, anItem1, context, lContext, options);
                                }
                            } else if (!(generator instanceof ListLevelGenerator)) {
                                generator.generate(settings, anItem1, context, lContext, options);
                                if (generator instanceof ListSource) {
                                    lSupportMethods.addAll(((ListSource) generator).getItems());
                                }
                            } else if (generator instanceof ListLevelGenerator && settings.getCascadeLevel() == 1) {
                                generator.generate(settings, anItem1, context, lContext, options);
                            }
                        }
                    }
                }

            }
        }

        // write out the end tag
        lWriter.endBlockOptional(false);

        // Any failure while opening, writing or closing the stream is logged. The generated file
        // is then not added to options.
        try {
            FileOutputStream lclFileOut = new FileOutputStream(lOutputFile);

            try {
                // The text is encoded with the configured file encoding. An unsupported encoding
                // name throws here and is logged by the catch below, which returns before
                // registration.
                lclFileOut.write(lBuff.toString().getBytes(settings.getFileEncoding()) );
            } catch (Throwable th) {
                Logger.logThrowable(th);
                return;
            } finally {
                // The close runs whether or not the write succeeded. If the close throws, the
                // exception reaches the outer catch and registration is skipped.
                lclFileOut.close();
            }

            // The recorded file name is the path relative to the output directory, for example
            // com/example/model/Order.java. The class and name records get the dotted form
            // com.example.model.Order.
            options.addGeneratedFile(lFileNameBuff.toString());
            if (pkgName != null) {
                String lQName = new StringBuffer(pkgName).append(".").append(className).toString();
                options.addGeneratedClass(lQName);
                options.addGeneratedName(lQName);
            } else {
                // no package information. use the default package.
                options.addGeneratedClass(className);
                options.addGeneratedName(className);
            }
        } catch (Throwable th) {
            Logger.logThrowable(th);
        }

    }

    /**
     * Writes 'public <Name>()' with an empty body, using the same raw module name as the class
     * declaration.
     */
    protected void writeDefaultConstructor(SourceWriter lWriter, Module2 entity) {
        lWriter.write("public ", true);
        lWriter.writeInline(entity.getName());
        lWriter.writeInline("()");

        lWriter.startDefaultBlock();
        lWriter.endBlock();
    }

    /**
     * Returns true when a recorded signature has the item's name and the same parameter types in
     * the same order. A record whose values are null matches only a parameterless item. Otherwise
     * the lengths must match and each item parameter is turned into a Java type string and
     * compared with the recorded text.
     */
    protected boolean hasMatchingMethod(Item anItem, ArrayList methods) {
        // The item is cast to TypeInfo without a check, so only items of that kind may be passed
        // in.
        TypeInfo type = (TypeInfo) anItem;
        for (Iterator iterator = methods.iterator(); iterator.hasNext();) {
            NameAndValues nameAndValues = (NameAndValues) iterator.next();
            if (type.getName().equals(nameAndValues.getName())) {
                MethodInfo[] args = type.getParameters();

                // Example: the record ('hashCode', null) matches an item hashCode with no
                // parameters. For an item hashCode(int) it is skipped, and the search continues
                // with the next record.
                if (nameAndValues.getValues() == null && args.length == 0) {
                    return true;
                } else if (nameAndValues.getValues() == null && args.length > 0) {
                    continue;
                } else if (nameAndValues.getValues().length == args.length) {
                    boolean same = true;
                    for (int i = 0; i < args.length; i++) {
                        // The TypeMapper lookup is tried first. DataTypes.toJavaType is used only
                        // when the lookup returns null.
                        String jtype = TypeMapper.getInstance().lookupJavaType(args[i].getTypeName());

                        if (jtype == null) jtype = DataTypes.toJavaType(args[i].getTypeName());

                        // A non-blank suffix is appended before comparing. For example, a
                        // parameter that maps to int with suffix [] is compared as int[]. The
                        // comparison is plain string equality, so LockMode and
                        // org.hibernate.LockMode count as different types.
                        if (args[i].getSuffix() != null && !args[i].getSuffix().trim().equals("")) {
                            jtype = jtype + args[i].getSuffix();
                        }

                        if (!nameAndValues.getValues()[i].equals(jtype)) {
                            same = false;
                            break;
                        }
                    }

                    // The first record whose types all match ends the search. A mismatch breaks
                    // out of the inner loop and goes on to the next record.
                    if (same) {
                        return true;
                    }
                } else {
                    continue;
                }
            }
        }

        // Also returns false for an empty list or when no record has the item's name.
        return false;
    }

    /**
     * Writes the lookup methods for an entity and returns their signatures in the order they were
     * written. Key-based load/get ByORMID methods appear only when collectKeyProperties finds key
     * fields. Query, list, load-by-query and iterate methods that take an explicit session are
     * always written. Wrapper variants that get their own session from the adapter are added only
     * when isGenerateJavadoc is true.
     */
    protected ArrayList generateFinders(GeneratorSettings settings, Item anItem, SourceWriter lWriter, Module2 entity, OrmAdapter context) {
        ArrayList methods = new ArrayList(6);

        String lclpClassName = entity.getName();
        // qualifiedName is the capitalized class name used inside method names, for example
        // loadOrderByORMID. elementName is the qualified type used as the class literal in
        // session.load and session.get.
        String qualifiedName = CodeWriter.capitalize(lclpClassName);
        String elementName = OrmGenerator.qualifyTypeName(settings, entity.getDisplayFull());
        String interfaceName = lclpClassName;
        boolean isInterface = false;
        // In file mode 1 with metadata present, return types use getDisplayFull and every returned
        // value is cast to that type.
        if (settings.getFileMode() == 1 && entity.getMeta() != null) {
            interfaceName = entity.getDisplayFull();
            isInterface = true;
        }

        boolean hasOneToOneParents = false;

        // Only under sort order 1: scans the items of the entity's parent for a ForeignKey that
        // references this entity. If one exists, composite keys are built in a separate <Name>PK
        // class and the ORM_ setter prefix is never used.
        if (settings.getSortOrder() == 1) {
            Item[] pitems = entity.getParent().toArray();
            for (int i = 0; i < pitems.length; i++) {
                if (pitems[i] instanceof ForeignKey && ((ForeignKey) pitems[i]).getReferencedTable() == entity) {
                    hasOneToOneParents = true;
                    break;
                }
            }
        }

        // handlesName is the adapter name. Wrapper methods write it as
        // <handlesName>.instance().getSession() to get a session.
        String handlesName = context.getAdapter(anItem.getRegistry());
        // The catch statement is computed once with the finder flag set, so under key mode 0 every
        // finder returns null on failure instead of false.
        String lstrCatchStatement = catchStatement(settings.getKeyMode(), true, settings.getCustomHeader());

        // keyParams collects the declaration text (for example 'int id, String code'), keyValues
        // the argument text ('id, code'), and physicalFields the key DocElements in the same
        // order. keyTypes holds only the type names.
        StringBuffer keyParams = new StringBuffer();
        StringBuffer keyValues = new StringBuffer();
        ArrayList physicalFields = new ArrayList();
        ArrayList keyTypes = collectKeyProperties(settings, entity, keyParams, keyValues, physicalFields);

        // An empty key list, for example for a surrogate key, skips every ByORMID method. Only the
        // query-based methods follow.
        if (keyTypes != null && keyTypes.size() > 0) {
            DocElement[] lfields = (DocElement[]) physicalFields.toArray(new DocElement[physicalFields.size()]);
            String[] keys = (String[]) keyTypes.toArray(new String[keyTypes.size()]);

            // ok we encountered some keys. Now generate the finders
            if (settings.isGenerateJavadoc()) {
                // Each signature is recorded just before its method is written, with the key type
                // names as its parameters.
                methods.add(new NameAndValues("load" + qualifiedName + "ByORMID", keys));
                lWriter.write("public " + (staticMethods ? "static " : ""), true);
                lWriter.writeInline(interfaceName);
                lWriter.writeInline(" load");
                lWriter.writeInline(qualifiedName);
                lWriter.writeInline("ByORMID(" + keyParams.toString() + ")");
                generateThrowsClause(settings, lWriter);
                lWriter.startDefaultBlock();
                lWriter.write("try", true);
                lWriter.startDefaultBlock();
                lWriter.write("PersistentSession session = ", true);
                lWriter.writeInline(handlesName);
                lWriter.write(".instance().getSession();");
                lWriter.write("return ", true);
                // The cast is needed only when the declared return type is the display type
                // instead of the class name.
                if (isInterface) {
                    // cast it properly.
                    lWriter.writeInline("(");
                    lWriter.writeInline(interfaceName);
                    lWriter.writeInline(") ");
                }
                lWriter.writeInline("load");
                lWriter.writeInline(qualifiedName);
                // The wrapper passes the obtained session and the key arguments to the
                // session-taking overload written further down.
                lWriter.write("ByORMID(session, " + keyValues.toString() + ");");
                lWriter.endBlockOptional(false);

                // Each generated catch logs according to the cache mode and then uses the
                // precomputed catch statement, so a failure returns null or rethrows depending on
                // key mode.
                lWriter.write("catch (Exception e)", true);
                lWriter.startDefaultBlock();
                generateExceptionLogging(settings, lWriter, "load" + qualifiedName + "ByORMID(" + keyParams.toString() + ")", "e");
                lWriter.writeLine(lstrCatchStatement, true);
                lWriter.endBlockOptional(false);
                lWriter.endBlock();

                // Same wrapper as above, but it delegates to the get overload and is recorded
                // under the get name with the same key types.
                methods.add(new NameAndValues("get" + qualifiedName + "ByORMID", keys));
                lWriter.write("public " + (staticMethods ? "static " : ""), true);
                lWriter.writeInline(interfaceName);
                lWriter.writeInline(" get");
                lWriter.writeInline(qualifiedName);
                lWriter.writeInline("ByORMID(" + keyParams.toString() + ")");
                generateThrowsClause(settings, lWriter);
                lWriter.startDefaultBlock();
                lWriter.write("try", true);
                lWriter.startDefaultBlock();
                lWriter.write("PersistentSession session = ", true);
                lWriter.writeInline(handlesName);
                lWriter.write(".instance().getSession();");
                lWriter.write("return ", true);
                if (isInterface) {
                    // cast it properly.
                    lWriter.writeInline("(");
                    lWriter.writeInline(interfaceName);
                    lWriter.writeInline(") ");
                }
                lWriter.writeInline("get");
                lWriter.writeInline(qualifiedName);
                lWriter.write("ByORMID(session, " + keyValues.toString() + ");");
                lWriter.endBlockOptional(false);

                lWriter.write("catch (Exception e)", true);
                lWriter.startDefaultBlock();
                generateExceptionLogging(settings, lWriter, "get" + qualifiedName + "ByORMID(" + keyParams.toString() + ")", "e");
                lWriter.writeLine(lstrCatchStatement, true);
                lWriter.endBlockOptional(false);
                lWriter.endBlock();
            }

            // keys2 is the key types plus org.hibernate.LockMode, matching the extra lockMode
            // parameter of the next two variants.
            String keys2[] = new String[keys.length + 1];
            System.arraycopy(keys, 0, keys2, 0, keys.length);
            keys2[keys2.length - 1] = "org.hibernate.LockMode";

            if (settings.isGenerateJavadoc()) {
                // The lock-mode wrappers are also written only when isGenerateJavadoc is true, and
                // they pass lockMode through as the last argument.
                methods.add(new NameAndValues("load" + qualifiedName + "ByORMID", keys2));
                lWriter.write("public " + (staticMethods ? "static " : ""), true);
                lWriter.writeInline(interfaceName);
                lWriter.writeInline(" load");
                lWriter.writeInline(qualifiedName);
                lWriter.writeInline("ByORMID(" + keyParams.toString() + ", org.hibernate.LockMode lockMode)");
                generateThrowsClause(settings, lWriter);
                lWriter.startDefaultBlock();
                lWriter.write("try", true);
                lWriter.startDefaultBlock();
                lWriter.write("PersistentSession session = ", true);
                lWriter.writeInline(handlesName);
                lWriter.write(".instance().getSession();");
                lWriter.write("return ", true);
                if (isInterface) {
                    // cast it properly.
                    lWriter.writeInline("(");
                    lWriter.writeInline(interfaceName);
                    lWriter.writeInline(") ");
                }
                lWriter.writeInline("load");
                lWriter.writeInline(qualifiedName);
                lWriter.write("ByORMID(session, " + keyValues.toString() + ", lockMode);");
                lWriter.endBlockOptional(false);

                lWriter.write("catch (Exception e)", true);
                lWriter.startDefaultBlock();
                generateExceptionLogging(settings, lWriter, "load" + qualifiedName + "ByORMID(" + keyParams.toString() + ", org.hibernate.LockMode lockMode)", "e");
                lWriter.writeLine(lstrCatchStatement, true);
                lWriter.endBlockOptional(false);
                lWriter.endBlock();

                methods.add(new NameAndValues("get" + qualifiedName + "ByORMID", keys2));
                lWriter.write("public " + (staticMethods ? "static " : ""), true);
                lWriter.writeInline(interfaceName);
                lWriter.writeInline(" get");
                lWriter.writeInline(qualifiedName);
                lWriter.writeInline("ByORMID(" + keyParams.toString() + ", org.hibernate.LockMode lockMode)");
                generateThrowsClause(settings, lWriter);
                lWriter.startDefaultBlock();
                lWriter.write("try", true);
                lWriter.startDefaultBlock();
                lWriter.write("PersistentSession session = ", true);
                lWriter.writeInline(handlesName);
                lWriter.write(".instance().getSession();");
                lWriter.write("return ", true);
                if (isInterface) {
                    // cast it properly.
                    lWriter.writeInline("(");
                    lWriter.writeInline(interfaceName);
                    lWriter.writeInline(") ");
                }
                lWriter.writeInline("get");
                lWriter.writeInline(qualifiedName);
                lWriter.write("ByORMID(session, " + keyValues.toString() + ", lockMode);");
                lWriter.endBlockOptional(false);

                lWriter.write("catch (Exception e)", true);
                lWriter.startDefaultBlock();
                generateExceptionLogging(settings, lWriter, "get" + qualifiedName + "ByORMID(" + keyParams.toString() + ", org.hibernate.LockMode lockMode)", "e");
                lWriter.writeLine(lstrCatchStatement, true);
                lWriter.endBlockOptional(false);
                lWriter.endBlock();
            }

            // From here on the methods take an explicit PersistentSession and do the actual
            // lookup. The type is appended to keyTypes, so keys, and keys2 later, include it in
            // every following signature record.
            keyTypes.add("PersistentSession");
            keys = (String[]) keyTypes.toArray(new String[keyTypes.size()]);
            methods.add(new NameAndValues("load" + qualifiedName + "ByORMID", keys));
            lWriter.write("public " + (staticMethods ? "static " : ""), true);
            lWriter.writeInline(interfaceName);
            lWriter.writeInline(" load");
            lWriter.writeInline(qualifiedName);
            lWriter.writeInline("ByORMID(PersistentSession session, " + keyParams.toString() + ")");
            generateThrowsClause(settings, lWriter);
            lWriter.startDefaultBlock();
            lWriter.write("try", true);
            lWriter.startDefaultBlock();

            // write out the load method here
            if (lfields.length == 1) {
                lWriter.write("return (", true);
                lWriter.writeInline(interfaceName);
                lWriter.writeInline(") session.load(");
                lWriter.writeInline(elementName);
                String fieldName = lfields[0].getPropertyName();
                if (!typeMapper.mapTypeName(lfields[0].getTypeName()).equals(lfields[0].getTypeName())) {
                    fieldName = "new " + typeMapper.mapTypeName(lfields[0].getTypeName()) + "(" + lfields[0].getPropertyName() + ")";
                }
                lWriter.write(".class, " + fieldName + ");");
            } else {
                // With several key fields, a key object is built first. Its local name is the
                // lower-cased class name, adjusted by uniqueVariableName so it never equals a key
                // parameter; for example, class Order with a parameter named order gets order2.
                String qname = uniqueVariableName(lclpClassName.toLowerCase(), keyValues.toString());
                lWriter.writeLine(lclpClassName + (hasOneToOneParents ? "PK" : "") + " " + qname + " = new " + elementName + (hasOneToOneParents ? "PK" : "") + "();", true);

                for (int i = 0, lim = lfields.length; i < lim; i++) {
                    String prefix = "";
                    // The ORM_ setter is used only when there are no one-to-one parents, max depth
                    // is 0, and the field is a key-column reference whose multiplicity is not
                    // single-valued. Every other key field goes through its plain setter.
                    if (!hasOneToOneParents && lfields[i].isKeyColumn() && lfields[i].isReference() && settings.getMaxDepth() == 0 && !OrmAdapter.isSingleValued(lfields[i].getMultiplicityName())) {
                        // key references are set through the ORM_ setter
                        prefix = "ORM_";
                    }

                    lWriter.writeLine(qname + ".set" + prefix + CodeWriter.capitalizeIfNotAcronym(CodeWriter.removePrefix(settings, lfields[i].getPropertyName())) + "(" + lfields[i].getPropertyName() + ");", true);
                }
                // A blank line separates the key setup from the return statement in the generated
                // method.
                lWriter.writeNewLine();
                lWriter.write("return (", true);
                lWriter.writeInline(interfaceName);
                lWriter.writeInline(") session.load(");
                lWriter.writeInline(elementName);
                lWriter.write(".class, " + qname + ");");
            }

            // Closes the try block; the catch clause follows it.
            lWriter.endBlockOptional(false);

            lWriter.write("catch (Exception e)", true);
            lWriter.startDefaultBlock();
            generateExceptionLogging(settings, lWriter, "load" + qualifiedName + "ByORMID(PersistentSession session, " + keyParams.toString() + ")", "e");
            lWriter.writeLine(lstrCatchStatement, true);
            lWriter.endBlockOptional(false);
            lWriter.endBlock();

            // Same construction as the load method above but calls session.get, and it is recorded
            // with the same parameter types.
            methods.add(new NameAndValues("get" + qualifiedName + "ByORMID", keys));
            lWriter.write("public " + (staticMethods ? "static " : ""), true);
            lWriter.writeInline(interfaceName);
            lWriter.writeInline(" get");
            lWriter.writeInline(qualifiedName);
            lWriter.writeInline("ByORMID(PersistentSession session, " + keyParams.toString() + ")");
            generateThrowsClause(settings, lWriter);
            lWriter.startDefaultBlock();
            lWriter.write("try", true);
            lWriter.startDefaultBlock();
            // write out the get method here
            if (lfields.length == 1) {
                lWriter.write("return (", true);
                lWriter.writeInline(interfaceName);
                lWriter.writeInline(") session.get(");
                lWriter.writeInline(elementName);
                String fieldName = lfields[0].getPropertyName();
                if (!typeMapper.mapTypeName(lfields[0].getTypeName()).equals(lfields[0].getTypeName())) {
                    fieldName = "new " + typeMapper.mapTypeName(lfields[0].getTypeName()) + "(" + lfields[0].getPropertyName() + ")";
                }
                lWriter.write(".class, " + fieldName + ");");
            } else {
                String qname = uniqueVariableName(lclpClassName.toLowerCase(), keyValues.toString());
                lWriter.writeLine(lclpClassName + (hasOneToOneParents ? "PK" : "") + " " + qname + " = new " + elementName + (hasOneToOneParents ? "PK" : "") + "();", true);

                for (int i = 0, lim = lfields.length; i < lim; i++) {
                    String prefix = "";
                    if (!hasOneToOneParents && lfields[i].isKeyColumn() && lfields[i].isReference() && settings.getMaxDepth() == 0 && !OrmAdapter.isSingleValued(lfields[i].getMultiplicityName())) {
                        // key references are set through the ORM_ setter
                        prefix = "ORM_";
                    }

                    lWriter.writeLine(qname + ".set" + prefix + CodeWriter.capitalizeIfNotAcronym(CodeWriter.removePrefix(settings, lfields[i].getPropertyName())) + "(" + lfields[i].getPropertyName() + ");", true);
                }
                lWriter.writeNewLine();
                lWriter.write("return (", true);
                lWriter.writeInline(interfaceName);
                lWriter.writeInline(") session.get(");
                lWriter.writeInline(elementName);
                lWriter.write(".class, " + qname + ");");
            }
            lWriter.endBlockOptional(false);

            lWriter.write("catch (Exception e)", true);
            lWriter.startDefaultBlock();
            generateExceptionLogging(settings, lWriter, "get" + qualifiedName + "ByORMID(PersistentSession session, " + keyParams.toString() + ")", "e");
            lWriter.writeLine(lstrCatchStatement, true);
            lWriter.endBlockOptional(false);
            lWriter.endBlock();

            // keys already ends with PersistentSession at this point, so keys2 becomes the key
            // types, then PersistentSession, then org.hibernate.LockMode.
            keys2 = new String[keys.length + 1];
            System.arraycopy(keys, 0, keys2, 0, keys.length);
            keys2[keys2.length - 1] = "org.hibernate.LockMode";
            methods.add(new NameAndValues("load" + qualifiedName + "ByORMID", keys2));
            lWriter.write("public " + (staticMethods ? "static " : ""), true);
            lWriter.writeInline(interfaceName);
            lWriter.writeInline(" load");
            lWriter.writeInline(qualifiedName);
            lWriter.writeInline("ByORMID(PersistentSession session, " + keyParams.toString() + ", org.hibernate.LockMode lockMode)");
            generateThrowsClause(settings, lWriter);
            lWriter.startDefaultBlock();
            lWriter.write("try", true);
            lWriter.startDefaultBlock();
            // write out the load method here
            if (lfields.length == 1) {
                lWriter.write("return (", true);
                lWriter.writeInline(interfaceName);
                lWriter.writeInline(") session.load(");
                lWriter.writeInline(elementName);
                String fieldName = lfields[0].getPropertyName();
                if (!typeMapper.mapTypeName(lfields[0].getTypeName()).equals(lfields[0].getTypeName())) {
                    fieldName = "new " + typeMapper.mapTypeName(lfields[0].getTypeName()) + "(" + lfields[0].getPropertyName() + ")";
                }
                lWriter.write(".class, " + fieldName + ", lockMode);");
            } else {
                String qname = uniqueVariableName(lclpClassName.toLowerCase(), keyValues.toString());
                lWriter.writeLine(lclpClassName + (hasOneToOneParents ? "PK" : "") + " " + qname + " = new " + elementName + (hasOneToOneParents ? "PK" : "") + "();", true);

                for (int i = 0, lim = lfields.length; i < lim; i++) {
                    String prefix = "";
                    if (!hasOneToOneParents && lfields[i].isKeyColumn() && lfields[i].isReference() && settings.getMaxDepth() == 0 && !OrmAdapter.isSingleValued(lfields[i].getMultiplicityName())) {
                        // key references are set through the ORM_ setter
                        prefix = "ORM_";
                    }

                    lWriter.writeLine(qname + ".set" + prefix + CodeWriter.capitalizeIfNotAcronym(CodeWriter.removePrefix(settings, lfields[i].getPropertyName())) + "(" + lfields[i].getPropertyName() + ");", true);
                }
                lWriter.writeNewLine();
                lWriter.write("return (", true);
                lWriter.writeInline(interfaceName);
                lWriter.writeInline(") session.load(");
                lWriter.writeInline(elementName);
                lWriter.write(".class, " + qname + ", lockMode);");
            }
            lWriter.endBlockOptional(false);

            lWriter.write("catch (Exception e)", true);
            lWriter.startDefaultBlock();
            generateExceptionLogging(settings, lWriter, "load" + qualifiedName + "ByORMID(PersistentSession session, " + keyParams.toString() + ", org.hibernate.LockMode lockMode)", "e");
            lWriter.writeLine(lstrCatchStatement, true);
            lWriter.endBlockOptional(false);
            lWriter.endBlock();

            // Lock-mode get variant. It mirrors the load variant but uses session.get and the same
            // keys2 record.
            methods.add(new NameAndValues("get" + qualifiedName + "ByORMID", keys2));
            lWriter.write("public " + (staticMethods ? "static " : ""), true);
            lWriter.writeInline(interfaceName);
            lWriter.writeInline(" get");
            lWriter.writeInline(qualifiedName);
            lWriter.writeInline("ByORMID(PersistentSession session, " + keyParams.toString() + ", org.hibernate.LockMode lockMode)");
            generateThrowsClause(settings, lWriter);
            lWriter.startDefaultBlock();
            lWriter.write("try", true);
            lWriter.startDefaultBlock();
            // write out the get method here
            if (lfields.length == 1) {
                lWriter.write("return (", true);
                lWriter.writeInline(interfaceName);
                lWriter.writeInline(") session.get(");
                lWriter.writeInline(elementName);
                String fieldName = lfields[0].getPropertyName();
                if (!typeMapper.mapTypeName(lfields[0].getTypeName()).equals(lfields[0].getTypeName())) {
                    fieldName = "new " + typeMapper.mapTypeName(lfields[0].getTypeName()) + "(" + lfields[0].getPropertyName() + ")";
                }
                lWriter.write(".class, " + fieldName + ", lockMode);");
            } else {
                String qname = uniqueVariableName(lclpClassName.toLowerCase(), keyValues.toString());
                lWriter.writeLine(lclpClassName + (hasOneToOneParents ? "PK" : "") + " " + qname + " = new " + elementName + (hasOneToOneParents ? "PK" : "") + "();", true);

                for (int i = 0, lim = lfields.length; i < lim; i++) {
                    String prefix = "";
                    if (!hasOneToOneParents && lfields[i].isKeyColumn() && lfields[i].isReference() && settings.getMaxDepth() == 0 && !OrmAdapter.isSingleValued(lfields[i].getMultiplicityName())) {
                        // key references are set through the ORM_ setter
                        prefix = "ORM_";
                    }

                    lWriter.writeLine(qname + ".set" + prefix + CodeWriter.capitalizeIfNotAcronym(CodeWriter.removePrefix(settings, lfields[i].getPropertyName())) + "(" + lfields[i].getPropertyName() + ");", true);
                }
                lWriter.writeNewLine();
                lWriter.write("return (", true);
                lWriter.writeInline(interfaceName);
                lWriter.writeInline(") session.get(");
                lWriter.writeInline(elementName);
                lWriter.write(".class, " + qname + ", lockMode);");
            }
            lWriter.endBlockOptional(false);

            lWriter.write("catch (Exception e)", true);
            lWriter.startDefaultBlock();
            generateExceptionLogging(settings, lWriter, "get" + qualifiedName + "ByORMID(PersistentSession session, " + keyParams.toString() + ", org.hibernate.LockMode lockMode)", "e");
            lWriter.writeLine(lstrCatchStatement, true);
            lWriter.endBlockOptional(false);
            lWriter.endBlock();
        }

        // Query and list wrappers that get the session themselves; they are written only when
        // isGenerateJavadoc is true.
        if (settings.isGenerateJavadoc()) {
            methods.add(new NameAndValues("query" + qualifiedName, new String[]{"String", "String"}));
            lWriter.write("public " + (staticMethods ? "static " : ""), true);
            lWriter.writeInline("List query");
            lWriter.writeInline(qualifiedName);
            lWriter.writeInline("(String condition, String orderBy)");
            generateThrowsClause(settings, lWriter);
            lWriter.startDefaultBlock();
            lWriter.write("try", true);
            lWriter.startDefaultBlock();
            lWriter.write("PersistentSession session = ", true);
            lWriter.writeInline(handlesName);
            lWriter.write(".instance().getSession();");
            lWriter.write("return query", true);
            lWriter.writeInline(qualifiedName);
            lWriter.write("(session, condition, orderBy);");
            lWriter.endBlockOptional(false);
            lWriter.write("catch (Exception e)", true);
            lWriter.startDefaultBlock();
            generateExceptionLogging(settings, lWriter, "query" + qualifiedName + "(String condition, String orderBy)", "e");
            lWriter.writeLine(lstrCatchStatement, true);
            lWriter.endBlockOptional(false);
            lWriter.endBlock();

            methods.add(new NameAndValues("query" + qualifiedName, new String[]{"String", "String", "org.hibernate.LockMode"}));
            lWriter.write("public " + (staticMethods ? "static " : ""), true);
            lWriter.writeInline("List query");
            lWriter.writeInline(qualifiedName);
            lWriter.writeInline("(String condition, String orderBy, org.hibernate.LockMode lockMode)");
            generateThrowsClause(settings, lWriter);
            lWriter.startDefaultBlock();
            lWriter.write("try", true);
            lWriter.startDefaultBlock();
            lWriter.write("PersistentSession session = ", true);
            lWriter.writeInline(handlesName);
            lWriter.write(".instance().getSession();");
            lWriter.write("return query", true);
            lWriter.writeInline(qualifiedName);
            lWriter.write("(session, condition, orderBy, lockMode);");
            lWriter.endBlockOptional(false);
            lWriter.write("catch (Exception e)", true);
            lWriter.startDefaultBlock();
            // The logged description is the text given here, not generated from the method's own
            // signature.
            generateExceptionLogging(settings, lWriter, "query" + qualifiedName + "(String condition, String orderBy)", "e");
            lWriter.writeLine(lstrCatchStatement, true);
            lWriter.endBlockOptional(false);
            lWriter.endBlock();

            methods.add(new NameAndValues("list" + qualifiedName + "ByQuery", new String[]{"String", "String"}));
            lWriter.write("public " + (staticMethods ? "static " : ""), true);
            lWriter.writeInline(interfaceName);
            lWriter.writeInline("[] list");
            lWriter.writeInline(qualifiedName);
            lWriter.writeInline("ByQuery(String condition, String orderBy)");
            generateThrowsClause(settings, lWriter);
            lWriter.startDefaultBlock();
            lWriter.write("try", true);
            lWriter.startDefaultBlock();
            lWriter.write("PersistentSession session = ", true);
            lWriter.writeInline(handlesName);
            lWriter.write(".instance().getSession();");
            lWriter.write("return list", true);
            lWriter.writeInline(qualifiedName);
            lWriter.write("ByQuery(session, condition, orderBy);");
            lWriter.endBlockOptional(false);
            lWriter.write("catch (Exception e)", true);
            lWriter.startDefaultBlock();
            generateExceptionLogging(settings, lWriter, "list" + qualifiedName + "ByQuery(String condition, String orderBy)", "e");
            lWriter.writeLine(lstrCatchStatement, true);
            lWriter.endBlockOptional(false);
            lWriter.endBlock();

            methods.add(new NameAndValues("list" + qualifiedName + "ByQuery", new String[]{"String", "String", "org.hibernate.LockMode"}));
            lWriter.write("public " + (staticMethods ? "static " : ""), true);
            lWriter.writeInline(interfaceName);
            lWriter.writeInline("[] list");
            lWriter.writeInline(qualifiedName);
            lWriter.writeInline("ByQuery(String condition, String orderBy, org.hibernate.LockMode lockMode)");
            generateThrowsClause(settings, lWriter);
            lWriter.startDefaultBlock();
            lWriter.write("try", true);
            lWriter.startDefaultBlock();
            lWriter.write("PersistentSession session = ", true);
            lWriter.writeInline(handlesName);
            lWriter.write(".instance().getSession();");
            lWriter.write("return list", true);
            lWriter.writeInline(qualifiedName);
            lWriter.write("ByQuery(session, condition, orderBy, lockMode);");
            lWriter.endBlockOptional(false);
            lWriter.write("catch (Exception e)", true);
            lWriter.startDefaultBlock();
            generateExceptionLogging(settings, lWriter, "list" + qualifiedName + "ByQuery(String condition, String orderBy)", "e");
            lWriter.writeLine(lstrCatchStatement, true);
            lWriter.endBlockOptional(false);
            lWriter.endBlock();
        }

        // Always-written query method. It builds the HQL 'From <Type> as <ClassName>' and appends
        // ' Where <condition>' and ' Order By <orderBy>' only for non-null arguments. Example:
        // condition 'id > 5' and a null orderBy give 'From Order as Order Where id > 5' for a type
        // that qualifies to Order.
        methods.add(new NameAndValues("query" + qualifiedName, new String[]{"PersistentSession", "String", "String"}));
        lWriter.write("public " + (staticMethods ? "static " : ""), true);
        lWriter.writeInline("List query");
        lWriter.writeInline(qualifiedName);
        lWriter.writeInline("(PersistentSession session, String condition, String orderBy)");
        generateThrowsClause(settings, lWriter);
        lWriter.startDefaultBlock();
        lWriter.write("StringBuffer sb = new StringBuffer(\"From ", true);
        lWriter.writeInline(OrmGenerator.qualifyTypeName(settings, entity.getDisplaySummary()));
        lWriter.writeInline(" as ");
        lWriter.writeInline(lclpClassName);
        lWriter.write("\");");
        lWriter.writeLine("if (condition != null)", true);
        lWriter.incrementIndent();
        lWriter.writeLine("sb.append(\" Where \").append(condition);", true);
        lWriter.decrementIndent();
        lWriter.writeLine("if (orderBy != null)", true);
        lWriter.incrementIndent();
        lWriter.writeLine("sb.append(\" Order By \").append(orderBy);", true);
        lWriter.decrementIndent();
        lWriter.write("try", true);
        lWriter.startDefaultBlock();
        lWriter.writeLine("Query query = session.createQuery(sb.toString());", true);
        // setCacheable(true) is written only when isCacheEnabled returns true for this entity.
        if (isCacheEnabled(settings, entity)) {
            lWriter.writeLine("query.setCacheable(true);", true);
        }
        lWriter.writeLine("return query.list();", true);
        lWriter.endBlockOptional(false);
        lWriter.write("catch (Exception e)", true);
        lWriter.startDefaultBlock();
        generateExceptionLogging(settings, lWriter, "list" + qualifiedName + "ByQuery(PersistentSession session, String condition, String orderBy)", "e");
        lWriter.writeLine(lstrCatchStatement, true);
        lWriter.endBlockOptional(false);
        lWriter.endBlock();

        methods.add(new NameAndValues("query" + qualifiedName, new String[]{"PersistentSession", "String", "String", "org.hibernate.LockMode"}));
        lWriter.write("public " + (staticMethods ? "static " : ""), true);
        lWriter.writeInline("List query");
        lWriter.writeInline(qualifiedName);
        lWriter.writeInline("(PersistentSession session, String condition, String orderBy, org.hibernate.LockMode lockMode)");
        generateThrowsClause(settings, lWriter);
        lWriter.startDefaultBlock();
        lWriter.write("StringBuffer sb = new StringBuffer(\"From ", true);
        lWriter.writeInline(OrmGenerator.qualifyTypeName(settings, entity.getDisplaySummary()));
        lWriter.writeInline(" as ");
        // The From-clause alias is reused as the setLockMode alias, so the two must be the same
        // text for the lock to apply.
        String tableName = lclpClassName;
        lWriter.writeInline(tableName);
        lWriter.write("\");");
        lWriter.writeLine("if (condition != null)", true);
        lWriter.incrementIndent();
        lWriter.writeLine("sb.append(\" Where \").append(condition);", true);
        lWriter.decrementIndent();
        lWriter.writeLine("if (orderBy != null)", true);
        lWriter.incrementIndent();
        lWriter.writeLine("sb.append(\" Order By \").append(orderBy);", true);
        lWriter.decrementIndent();
        lWriter.write("try", true);
        lWriter.startDefaultBlock();
        lWriter.writeLine("Query query = session.createQuery(sb.toString());", true);
        lWriter.writeLine("query.setLockMode(\"" + tableName + "\", lockMode);", true);
        if (isCacheEnabled(settings, entity)) {
            lWriter.writeLine("query.setCacheable(true);", true);
        }
        lWriter.writeLine("return query.list();", true);
        lWriter.endBlockOptional(false);
        lWriter.write("catch (Exception e)", true);
        lWriter.startDefaultBlock();
        generateExceptionLogging(settings, lWriter, "list" + qualifiedName + "ByQuery(PersistentSession session, String condition, String orderBy)", "e");
        lWriter.writeLine(lstrCatchStatement, true);
        lWriter.endBlockOptional(false);
        lWriter.endBlock();

        // The list variants call the matching query method and copy the List into a typed array
        // sized from list.size().
        methods.add(new NameAndValues("list" + qualifiedName + "ByQuery", new String[]{"PersistentSession", "String", "String"}));
        lWriter.write("public " + (staticMethods ? "static " : ""), true);
        lWriter.writeInline(interfaceName);
        lWriter.writeInline("[] list");
        lWriter.writeInline(qualifiedName);
        lWriter.writeInline("ByQuery(PersistentSession session, String condition, String orderBy)");
        generateThrowsClause(settings, lWriter);
        lWriter.startDefaultBlock();
        lWriter.write("try", true);
        lWriter.startDefaultBlock();
        lWriter.write("List list = query", true);
        lWriter.writeInline(qualifiedName);
        lWriter.write("(session, condition, orderBy);");
        lWriter.write("return (", true);
        lWriter.writeInline(interfaceName);
        lWriter.writeInline("[]) list.toArray(new ");
        lWriter.writeInline(interfaceName);
        lWriter.write("[list.size()]);");
        lWriter.endBlockOptional(false);
        lWriter.write("catch (Exception e)", true);
        lWriter.startDefaultBlock();
        generateExceptionLogging(settings, lWriter, "list" + qualifiedName + "ByQuery(PersistentSession session, String condition, String orderBy)", "e");
        lWriter.writeLine(lstrCatchStatement, true);
        lWriter.endBlockOptional(false);
        lWriter.endBlock();

        methods.add(new NameAndValues("list" + qualifiedName + "ByQuery", new String[]{"PersistentSession", "String", "String", "org.hibernate.LockMode"}));
        lWriter.write("public " + (staticMethods ? "static " : ""), true);
        lWriter.writeInline(interfaceName);
        lWriter.writeInline("[] list");
        lWriter.writeInline(qualifiedName);
        lWriter.writeInline("ByQuery(PersistentSession session, String condition, String orderBy, org.hibernate.LockMode lockMode)");
        generateThrowsClause(settings, lWriter);
        lWriter.startDefaultBlock();
        lWriter.write("try", true);
        lWriter.startDefaultBlock();
        lWriter.write("List list = query", true);
        lWriter.writeInline(qualifiedName);
        lWriter.write("(session, condition, orderBy, lockMode);");
        lWriter.write("return (", true);
        lWriter.writeInline(interfaceName);
        lWriter.writeInline("[]) list.toArray(new ");
        lWriter.writeInline(interfaceName);
        lWriter.write("[list.size()]);");
        lWriter.endBlockOptional(false);

        lWriter.write("catch (Exception e)", true);
        lWriter.startDefaultBlock();
        generateExceptionLogging(settings, lWriter, "list" + qualifiedName + "ByQuery(PersistentSession session, String condition, String orderBy)", "e");
        lWriter.writeLine(lstrCatchStatement, true);
        lWriter.endBlockOptional(false);
        lWriter.endBlock();

        // load-by-query wrappers, written only when isGenerateJavadoc is true.
        if (settings.isGenerateJavadoc()) {
            methods.add(new NameAndValues("load" + qualifiedName + "ByQuery", new String[]{"String", "String"}));
            lWriter.write("public " + (staticMethods ? "static " : ""), true);
            lWriter.writeInline(interfaceName);
            lWriter.writeInline(" load");
            lWriter.writeInline(qualifiedName);
            lWriter.writeInline("ByQuery(String condition, String orderBy)");
            generateThrowsClause(settings, lWriter);
            lWriter.startDefaultBlock();
            lWriter.write("try", true);
            lWriter.startDefaultBlock();
            lWriter.write("PersistentSession session = ", true);
            lWriter.writeInline(handlesName);
            lWriter.write(".instance().getSession();");
            lWriter.write("return load", true);
            lWriter.writeInline(qualifiedName);
            lWriter.write("ByQuery(session, condition, orderBy);");
            lWriter.endBlockOptional(false);
            lWriter.write("catch (Exception e)", true);
            lWriter.startDefaultBlock();
            generateExceptionLogging(settings, lWriter, "load" + qualifiedName + "ByQuery(String condition, String orderBy)", "e");
            lWriter.writeLine(lstrCatchStatement, true);
            lWriter.endBlockOptional(false);

            lWriter.endBlock();

            methods.add(new NameAndValues("load" + qualifiedName + "ByQuery", new String[]{"String", "String", "org.hibernate.LockMode"}));
            lWriter.write("public " + (staticMethods ? "static " : ""), true);
            lWriter.writeInline(interfaceName);
            lWriter.writeInline(" load");
            lWriter.writeInline(qualifiedName);
            lWriter.writeInline("ByQuery(String condition, String orderBy, org.hibernate.LockMode lockMode)");
            generateThrowsClause(settings, lWriter);
            lWriter.startDefaultBlock();
            lWriter.write("try", true);
            lWriter.startDefaultBlock();
            lWriter.write("PersistentSession session = ", true);
            lWriter.writeInline(handlesName);
            lWriter.write(".instance().getSession();");
            lWriter.write("return load", true);
            lWriter.writeInline(qualifiedName);
            lWriter.write("ByQuery(session, condition, orderBy, lockMode);");
            lWriter.endBlockOptional(false);

            lWriter.write("catch (Exception e)", true);
            lWriter.startDefaultBlock();
            generateExceptionLogging(settings, lWriter, "load" + qualifiedName + "ByQuery(String condition, String orderBy)", "e");
            lWriter.writeLine(lstrCatchStatement, true);
            lWriter.endBlockOptional(false);

            lWriter.endBlock();
        }

        // Returns the first element of the list result, or null when the array is null or empty.
        // The local array name is the class name passed through CodeWriter.safeName with the
        // NoKeywordChecker instance.
        methods.add(new NameAndValues("load" + qualifiedName + "ByQuery", new String[]{"PersistentSession", "String", "String"}));
        lWriter.write("public " + (staticMethods ? "static " : ""), true);
        lWriter.writeInline(interfaceName);
        lWriter.writeInline(" load");
        lWriter.writeInline(qualifiedName);
        lWriter.writeInline("ByQuery(PersistentSession session, String condition, String orderBy)");
        generateThrowsClause(settings, lWriter);
        lWriter.startDefaultBlock();
        lWriter.write(interfaceName, true);
        lWriter.writeInline("[] ");
        String safeName = CodeWriter.safeName(lclpClassName, NoKeywordChecker.getInstance());
        lWriter.writeInline(safeName);
        lWriter.writeInline(" = list");
        lWriter.writeInline(qualifiedName);
        lWriter.write("ByQuery(session, condition, orderBy);");
        lWriter.write("if (", true);
        lWriter.writeInline(safeName);
        lWriter.writeInline(" != null && ");
        lWriter.writeInline(safeName);
        lWriter.write(".length > 0)");
        lWriter.incrementIndent();
        lWriter.write("return ", true);
        lWriter.writeInline(safeName);
        lWriter.write("[0];");
        lWriter.decrementIndent();
        lWriter.writeLine("else", true);
        lWriter.incrementIndent();
        lWriter.writeLine("return null;", true);
        lWriter.decrementIndent();
        lWriter.endBlock();

        // Lock-mode form of the method above; it delegates to the list method that takes lockMode.
        methods.add(new NameAndValues("load" + qualifiedName + "ByQuery", new String[]{"PersistentSession", "String", "String", "org.hibernate.LockMode"}));
        lWriter.write("public " + (staticMethods ? "static " : ""), true);
        lWriter.writeInline(interfaceName);
        lWriter.writeInline(" load");
        lWriter.writeInline(qualifiedName);
        lWriter.writeInline("ByQuery(PersistentSession session, String condition, String orderBy, org.hibernate.LockMode lockMode)");
        generateThrowsClause(settings, lWriter);
        lWriter.startDefaultBlock();
        lWriter.write(interfaceName, true);
        lWriter.writeInline("[] ");
        safeName = CodeWriter.safeName(lclpClassName, NoKeywordChecker.getInstance());
        lWriter.writeInline(safeName);
        lWriter.writeInline(" = list");
        lWriter.writeInline(qualifiedName);
        lWriter.write("ByQuery(session, condition, orderBy, lockMode);");
        lWriter.write("if (", true);
        lWriter.writeInline(safeName);
        lWriter.writeInline(" != null && ");
        lWriter.writeInline(safeName);
        lWriter.write(".length > 0)");
        lWriter.incrementIndent();
        lWriter.write("return ", true);
        lWriter.writeInline(safeName);
        lWriter.write("[0];");
        lWriter.decrementIndent();
        lWriter.writeLine("else", true);
        lWriter.incrementIndent();
        lWriter.writeLine("return null;", true);
        lWriter.decrementIndent();
        lWriter.endBlock();

        // iterate wrappers, again written only when isGenerateJavadoc is true. Their return type
        // comes from iteratorType.
        if (settings.isGenerateJavadoc()) {
            methods.add(new NameAndValues("iterate" + qualifiedName + "ByQuery", new String[]{"String", "String"}));
            lWriter.write("public " + (staticMethods ? "static " : ""), true);
            lWriter.writeInline(iteratorType(settings, interfaceName));
            lWriter.writeInline(" iterate");
            lWriter.writeInline(qualifiedName);
            lWriter.writeInline("ByQuery(String condition, String orderBy)");
            generateThrowsClause(settings, lWriter);
            lWriter.startDefaultBlock();
            lWriter.write("try", true);
            lWriter.startDefaultBlock();
            lWriter.write("PersistentSession session = ", true);
            lWriter.writeInline(handlesName);
            lWriter.write(".instance().getSession();");
            lWriter.write("return iterate", true);
            lWriter.writeInline(qualifiedName);
            lWriter.write("ByQuery(session, condition, orderBy);");
            lWriter.endBlockOptional(false);
            lWriter.write("catch (Exception e)", true);
            lWriter.startDefaultBlock();
            generateExceptionLogging(settings, lWriter, "iterate" + qualifiedName + "ByQuery(String condition, String orderBy)", "e");
            lWriter.writeLine(lstrCatchStatement, true);
            lWriter.endBlockOptional(false);
            lWriter.endBlock();

            methods.add(new NameAndValues("iterate" + qualifiedName + "ByQuery", new String[]{"String", "String", "org.hibernate.LockMode"}));
            lWriter.write("public " + (staticMethods ? "static " : ""), true);
            lWriter.writeInline(iteratorType(settings, interfaceName));
            lWriter.writeInline(" iterate");
            lWriter.writeInline(qualifiedName);
            lWriter.writeInline("ByQuery(String condition, String orderBy, org.hibernate.LockMode lockMode)");
            generateThrowsClause(settings, lWriter);
            lWriter.startDefaultBlock();
            lWriter.write("try", true);
            lWriter.startDefaultBlock();
            lWriter.write("PersistentSession session = ", true);
            lWriter.writeInline(handlesName);
            lWriter.write(".instance().getSession();");
            lWriter.write("return iterate", true);
            lWriter.writeInline(qualifiedName);
            lWriter.write("ByQuery(session, condition, orderBy, lockMode);");
            lWriter.endBlockOptional(false);
            lWriter.write("catch (Exception e)", true);
            lWriter.startDefaultBlock();
            generateExceptionLogging(settings, lWriter, "iterate" + qualifiedName + "ByQuery(String condition, String orderBy)", "e");
            lWriter.writeLine(lstrCatchStatement, true);
            lWriter.endBlockOptional(false);
            lWriter.endBlock();
        }

        // The iterate methods build the same HQL as the query methods but return query.iterate()
        // instead of query.list().
        methods.add(new NameAndValues("iterate" + qualifiedName + "ByQuery", new String[]{"PersistentSession", "String", "String"}));
        lWriter.write("public " + (staticMethods ? "static " : ""), true);
        lWriter.writeInline(iteratorType(settings, interfaceName));
        lWriter.writeInline(" iterate");
        lWriter.writeInline(qualifiedName);
        lWriter.writeInline("ByQuery(PersistentSession session, String condition, String orderBy)");
        generateThrowsClause(settings, lWriter);
        lWriter.startDefaultBlock();
        lWriter.write("StringBuffer sb = new StringBuffer(\"From ", true);
        lWriter.writeInline(OrmGenerator.qualifyTypeName(settings, entity.getDisplaySummary()));
        lWriter.writeInline(" as ");
        lWriter.writeInline(lclpClassName);
        lWriter.write("\");");
        lWriter.writeLine("if (condition != null)", true);
        lWriter.incrementIndent();
        lWriter.writeLine("sb.append(\" Where \").append(condition);", true);
        lWriter.decrementIndent();
        lWriter.writeLine("if (orderBy != null)", true);
        lWriter.incrementIndent();
        lWriter.writeLine("sb.append(\" Order By \").append(orderBy);", true);
        lWriter.decrementIndent();
        lWriter.write("try", true);
        lWriter.startDefaultBlock();
        lWriter.writeLine("Query query = session.createQuery(sb.toString());", true);
        if (isCacheEnabled(settings, entity)) {
            lWriter.writeLine("query.setCacheable(true);", true);
        }
        lWriter.writeLine("return query.iterate();", true);
        lWriter.endBlockOptional(false);
        lWriter.write("catch (Exception e)", true);
        lWriter.startDefaultBlock();
        generateExceptionLogging(settings, lWriter, "iterate" + qualifiedName + "ByQuery(PersistentSession session, String condition, String orderBy)", "e");
        lWriter.writeLine(lstrCatchStatement, true);
        lWriter.endBlockOptional(false);
        lWriter.endBlock();

        methods.add(new NameAndValues("iterate" + qualifiedName + "ByQuery", new String[]{"PersistentSession", "String", "String", "org.hibernate.LockMode"}));
        lWriter.write("public " + (staticMethods ? "static " : ""), true);
        lWriter.writeInline(iteratorType(settings, interfaceName));
        lWriter.writeInline(" iterate");
        lWriter.writeInline(qualifiedName);
        lWriter.writeInline("ByQuery(PersistentSession session, String condition, String orderBy, org.hibernate.LockMode lockMode)");
        generateThrowsClause(settings, lWriter);
        lWriter.startDefaultBlock();
        lWriter.write("StringBuffer sb = new StringBuffer(\"From ", true);
        lWriter.writeInline(OrmGenerator.qualifyTypeName(settings, entity.getDisplaySummary()));
        lWriter.writeInline(" as ");
        // The alias written into the From clause is kept so that setLockMode below uses the same
        // text.
        String query = lclpClassName;
        lWriter.writeInline(query);
        lWriter.write("\");");
        lWriter.writeLine("if (condition != null)", true);
        lWriter.incrementIndent();
        lWriter.writeLine("sb.append(\" Where \").append(condition);", true);
        lWriter.decrementIndent();
        lWriter.writeLine("if (orderBy != null)", true);
        lWriter.incrementIndent();
        lWriter.writeLine("sb.append(\" Order By \").append(orderBy);", true);
        lWriter.decrementIndent();
        lWriter.write("try", true);
        lWriter.startDefaultBlock();
        lWriter.writeLine("Query query = session.createQuery(sb.toString());", true);
        if (isCacheEnabled(settings, entity)) {
            lWriter.writeLine("query.setCacheable(true);", true);
        }
        lWriter.writeLine("query.setLockMode(\"" + query + "\", lockMode);", true);

        lWriter.writeLine("return query.iterate();", true);
        lWriter.endBlockOptional(false);
        lWriter.write("catch (Exception e)", true);
        lWriter.startDefaultBlock();
        generateExceptionLogging(settings, lWriter, "iterate" + qualifiedName + "ByQuery(PersistentSession session, String condition, String orderBy)", "e");
        lWriter.writeLine(lstrCatchStatement, true);
        lWriter.endBlockOptional(false);
        lWriter.endBlock();

        // The returned list holds the signatures in the order the methods were written.
        return methods;
    }

    /**
     * Max depth 2 gives the parameterized java.util.Iterator<Interface>; every other depth gives
     * the raw type.
     */
    private String iteratorType(GeneratorSettings settings, String interfaceName) {
        if (settings.getMaxDepth() == 2) {
            return "java.util.Iterator<" + interfaceName + ">";
        }

        return "java.util.Iterator";
    }

    /**
     * Returns proposed unless it equals one of the comma-separated, trimmed names in keyValues. In
     * that case it tries proposed2, proposed3 and so on until a name is free. The flag named
     * unique is true when a clash was found. Example: proposed 'item' with keyValues 'item, item2'
     * gives 'item3'.
     */
    private String uniqueVariableName(String proposed, String keyValues) {
        boolean unique = false;
        String tocheck = proposed;
        int i = 2;
        do {
            unique = false;
            StringTokenizer tokenizer = new StringTokenizer(keyValues, ",");
            while (tokenizer.hasMoreTokens()) {
                String cand = tokenizer.nextToken().trim();
                if (tocheck.equals(cand)) {
                    unique = true;
                    break;
                }
            }

            if (unique) {
                tocheck = proposed + String.valueOf(i);
                i++;
            }
        } while (unique);
        return tocheck;
    }

    /**
     * Collects the key properties of entity into the caller's buffers and returns their type
     * names. Returns an empty list for a null entity or one with a surrogate key. A field counts
     * when isPublic is true and, under key mapping mode 1, its depth index is at most 0. If the
     * entity has none, the search moves to getParent2 with the same buffers, until an ancestor has
     * key fields, has a surrogate key, or is null.
     */
    protected ArrayList collectKeyProperties(GeneratorSettings lSettings, Module2 entity, StringBuffer lBuff, StringBuffer values,
                                             ArrayList physicalKeyCols) {
        // collect the key properties for this entity.
        ArrayList keyTypes = new ArrayList();

        if (entity != null) {
            // A new JavaGenerator is used for the surrogate check, independent of the typeMapper
            // field.
            JavaGenerator javaTypeMapper = new JavaGenerator();
            if (javaTypeMapper.hasSurrogateKey(entity)) {
                return keyTypes;
            }
            Iterator iter = entity.iterator();
            boolean hasIdProps = false;
            while (iter.hasNext()) {
                Item anItem = (Item) iter.next();
                if (anItem instanceof DocElement) {
                    DocElement fld = (DocElement) anItem;

                    if (fld.isPublic() && (lSettings.getKeyMappingMode() != 1 || fld.getDepthIndex() <= 0)) {
                        hasIdProps = true;
                        // physicalKeyCols gets the fields themselves, in the same order as the
                        // type names, so callers can read property names and types by index.
                        physicalKeyCols.add(fld); // collect the physical field.
                        String typeName = OrmGenerator.qualifyTypeName(lSettings, fld.getTypeName());
                        // A lower-case 'string' returned by qualifyTypeName is written as String.
                        if ("string".equals(typeName)) {
                            typeName = "String";
                        }
                        String fieldName = fld.getPropertyName();

                        // The separator is decided from lBuff alone and appended to both buffers,
                        // which keeps them aligned. Because the buffers are shared with recursive
                        // calls, a parent's fields are appended after any separator logic already
                        // applied.
                        if (lBuff.length() > 0) {
                            lBuff.append(", ");
                            values.append(", ");
                        }

                        // add the type and the field name.
                        lBuff.append(typeName);
                        keyTypes.add(typeName);

                        lBuff.append(" ");
                        lBuff.append(fieldName);

                        values.append(fieldName);
                    }
                }
            }

            // if we did not add any property in this class then we have to search the
            // inheritance hierarchy
            if (!hasIdProps) {
                // The recursion runs only when this class contributed nothing, so a subclass's own
                // key fields hide its ancestors' fields.
                keyTypes.addAll(collectKeyProperties(lSettings, entity.getParent2(), lBuff, values, physicalKeyCols));
            }
        }

        return keyTypes;
    }

    /**
     * Convenience overload that never uses the getORM_ accessor form.
     */
    public static void generateHashCode(GeneratorSettings settings, SourceWriter sourceWriter, DocElement[] keys, int size) {
        generateHashCode(settings, sourceWriter, keys, size, false);
    }

    /**
     * Writes hashCode as a running sum over the first size key fields. Plain fields add one term
     * each through appendHashTerm. Key-column references are wrapped in a null check and add one
     * term per column of the referenced type. Example: keys int id and String code, with getters
     * getId and getCode, give a cast term for getId() and a null-safe getCode().hashCode() term.
     */
    public static void generateHashCode(GeneratorSettings settings, SourceWriter writer, DocElement[] keys, int size,
                                        boolean associations) {
        writer.write("public int hashCode()", true);
        writer.startDefaultBlock();
        writer.writeLine("int hashcode = 0;", true);

        for (int i = 0; i < size; i++) {
            String removedPrefix = CodeWriter.removePrefix(settings, keys[i].getPropertyName());

            if (keys[i].isKeyColumn()) {
                String accessor = "get" + CodeWriter.capitalizeIfNotAcronym(removedPrefix);
                // With associations true at max depth 0, the reference is read through
                // getORM_<Name> instead of the plain getter.
                if (associations && settings.getMaxDepth() == 0) accessor = "getORM_" + CodeWriter.capitalizeIfNotAcronym(removedPrefix);

                writer.writeLine("if (" + accessor + "() != null) {", true);
                writer.incrementIndent();

                // When the referenced type has exactly one column, the term is
                // accessor().getORMID(). With several columns, each column's own getter on the
                // referenced object is hashed.
                DocElement[] columns = JavaGenerator.findColumns(keys[i].getRegistry(), keys[i].getTypeName());
                if (columns.length == 1) {
                    appendHashTerm(writer, columns[0], accessor + "().", "getORMID()");
                } else {
                    for (int j = 0; j < columns.length; j++) {
                        DocElement el = columns[j];
                        String property = "get" + CodeWriter.capitalizeIfNotAcronym(CodeWriter.removePrefix(settings, el.getPropertyName())) + "()";
                        appendHashTerm(writer, el, accessor + "().", property);
                    }
                }

                writer.decrementIndent();
                writer.writeLine("}", true);
            } else {
                String property = "get" + CodeWriter.capitalizeIfNotAcronym(removedPrefix);
                property += "()";
                appendHashTerm(writer, keys[i], "", property);
            }
        }

        writer.writeLine("return hashcode;", true);
        writer.endBlock();
    }

    /**
     * Chooses the term by type name. Types in primitiveTypes are cast to int and added. boolean,
     * in any case, adds 1 or 0. Anything else adds its hashCode, or 0 when null. caller is put
     * before accessor, for example 'getCustomer().' plus 'getORMID()'.
     */
    private static void appendHashTerm(SourceWriter sourceWriter, DocElement ele, String caller, String accessor) {
        // binarySearch gives a non-negative index only for an exact match, so names such as
        // Integer or long[] go to the object branch.
        if (Arrays.binarySearch(primitiveTypes, ele.getTypeName()) >= 0) {
            sourceWriter.writeLine("hashcode = hashcode + (int) " + caller + accessor + ";", true);
        } else if ("boolean".equalsIgnoreCase(ele.getTypeName())) {
            sourceWriter.writeLine("hashcode = hashcode + (" + caller + accessor + " ? 1 : 0);", true);
        } else {
            sourceWriter.writeLine("hashcode = hashcode + (" + caller + accessor + " == null ? 0 : " + caller + accessor + ".hashCode());", true);
        }
    }

    /**
     * Generates the equals method comparing the given key fields.
     */
    protected static void generateEquals(GeneratorSettings lSettings, SourceWriter lWriter, String pstrEntityName, DocElement[] keys, int keyCount) {
        // Delegates with associations set to false, so key references are read through their plain
        // getters.
        generateEquals(lSettings, lWriter, pstrEntityName, keys, keyCount, false);
    }

    /**
     * Writes equals. The same reference returns true and an object that is not an instance returns
     * false. Then each key is compared, and the first difference returns false. The other object
     * is cast into a local named by lower-casing the entity name, for example Order becomes order.
     */
    protected static void generateEquals(GeneratorSettings lSettings,
                                         SourceWriter lWriter,
                                         String pstrEntityName,
                                         DocElement[] keys,
                                         int keyCount,
                                         boolean associations) {
        // generate a equals method.
        lWriter.write("public boolean equals(Object aObj)", true);
        lWriter.startDefaultBlock();
        lWriter.writeLine("if (aObj == this)", true);
        lWriter.incrementIndent();
        lWriter.writeLine("return true;", true);
        lWriter.decrementIndent();
        lWriter.writeLine("if (!(aObj instanceof " + pstrEntityName + "))", true);
        lWriter.incrementIndent();
        lWriter.writeLine("return false;", true);
        lWriter.decrementIndent();
        String lclpName = pstrEntityName.toLowerCase();
        lWriter.writeLine(pstrEntityName + " " + lclpName + " = (" + pstrEntityName + ")aObj;", true);

        for (int i = 0; i < keyCount; i++) {
            String propName = CodeWriter.removePrefix(lSettings, keys[i].getPropertyName());

            // Key-column references get a null-aware test on the accessor result: both null counts
            // as equal, only one null counts as different, and otherwise equals decides.
            if (keys[i].isKeyColumn()) {
                String accessor = "get" + CodeWriter.capitalizeIfNotAcronym(propName);
                // Uses the same getORM_ rule as generateHashCode, so the two methods read the same
                // values.
                if (associations && lSettings.getMaxDepth() == 0) accessor = "getORM_" + CodeWriter.capitalizeIfNotAcronym(propName);

                lWriter.write("if (" + accessor + "() == null)", true);
                lWriter.startDefaultBlock();
                lWriter.writeLine("if (" + lclpName + "." + accessor + "() != null)", true);
                lWriter.incrementIndent();
                lWriter.writeLine("return false;", true);
                lWriter.decrementIndent();
                lWriter.endBlockOptional(false);
                lWriter.writeLine("else if (!" + accessor + "().equals(" + lclpName + "." + accessor + "()))", true);
                lWriter.incrementIndent();
                lWriter.writeLine("return false;", true);
                lWriter.decrementIndent();
            } else {
                // accessor
                String accessor = "get" + CodeWriter.capitalizeIfNotAcronym(propName) + "()";
                String caller = pstrEntityName.toLowerCase() + ".get" + CodeWriter.capitalizeIfNotAcronym(propName) + "()";
                // Non-primitive plain fields get the same null-aware test in a single condition.
                // Types that JavaGenerator.isPrimitive accepts are compared with !=.
                if (!JavaGenerator.isPrimitive(keys[i].getTypeName())) {
                    lWriter.writeLine("if ((" + accessor + " != null && !" + accessor + ".equals(" + caller + ")) || (" + accessor + " == null && " + caller + " != null))", true);
                } else {
                    lWriter.writeLine("if (" + accessor + " != " + caller + ")", true);
                }
                lWriter.incrementIndent();
                lWriter.writeLine("return false;", true);
                lWriter.decrementIndent();
            }
        }

        lWriter.writeLine("return true;", true);
        lWriter.endBlock();
    }

    /**
     * Writes the base package wildcard at cascade level 1, or at level 0 when key mode is 1. The
     * Hibernate Query and LockMode imports and java.util.List, which the generated finders use,
     * are written only at level 1.
     */
    protected void generateImports(GeneratorSettings lSettings, OrmAdapter context, SourceWriter lWriter, Module2 entity) {
        String pkg = context.getBasePackage();
        if (lSettings.getCascadeLevel() == 1 ||
                (lSettings.getCascadeLevel() == 0 && lSettings.getKeyMode() == 1)) {
            lWriter.write("import ", true);
            lWriter.writeInline(pkg);
            lWriter.write(".*;");
        }

        if (lSettings.getCascadeLevel() == 1) {
            lWriter.writeLine("import org.hibernate.Query;", true);
            lWriter.writeLine("import org.hibernate.LockMode;", true);
            lWriter.writeLine("import java.util.List;", true);
            lWriter.writeNewLine();
        }
    }

    /**
     * Writes the instance-level persistence methods and returns their signatures. create<Name>
     * needs cascade level 1, a non-leaf entity, and either no required child or metadata present.
     * save, delete, refresh and evict need isGenerateJavadoc and a top-level class: no parent
     * module and not marked, or a visible parent. save and delete are also skipped for leaves.
     * deleteAndDissociate is attempted for every unmarked entity.
     */
    protected ArrayList generateLifecycleMethods(OrmAdapter context, SourceWriter lWriter, Module2 entity, GeneratorSettings lclSettings) {
        ArrayList methods = new ArrayList(4);

        if (lclSettings.getCascadeLevel() == 1 && (!entity.hasRequiredChild() || entity.getMeta() != null) && !entity.isLeaf()) {
            methods.add(new NameAndValues("create" + CodeWriter.capitalize(entity.getName()), null));
            generateCreateMethod(context, lWriter, entity, lclSettings);
        }

        // The key mode is passed on so that each generated catch gets the matching return or
        // throw.
        int failure = lclSettings.getKeyMode();

        if (lclSettings.isGenerateJavadoc()) {
            // only generate the dynamic methods for the top classes.
            if ((entity.getParent2() == null && !entity.isMarked()) || (entity.getParent2() != null && entity.getParent2().isVisible())) {
                if (!entity.isLeaf()) {
                    methods.add(new NameAndValues("save", null));
                    generateBooleanAction(lclSettings, entity, context, lWriter, "save",
                            "saveObject", failure);
                    methods.add(new NameAndValues("delete", null));
                    generateBooleanAction(lclSettings, entity, context, lWriter, "delete",
                            "deleteObject", failure);
                }
                methods.add(new NameAndValues("refresh", null));
                // refresh and evict chain a session call on the adapter instance, for example
                // <Adapter>.instance().getSession().refresh(this). save and delete call saveObject
                // and deleteObject on the instance directly.
                generateBooleanAction(lclSettings, entity, context, lWriter, "refresh",
                        "getSession().refresh", failure);
                methods.add(new NameAndValues("evict", null));
                generateBooleanAction(lclSettings, entity, context, lWriter, "evict",
                        "getSession().evict", failure);
            }
        }
        if (!entity.isMarked()) {
            generateDeleteAndDissociate(lclSettings, context, entity, lWriter, failure, methods);
        }

        return methods;
    }

    /**
     * Writes 'public boolean <methodName>()'. Its try block calls the adapter with this and
     * returns true. The catch uses the non-finder catch statement, so key mode 0 returns false.
     */
    protected void generateBooleanAction(GeneratorSettings lSettings, Module2 entity, OrmAdapter context, SourceWriter lWriter, String methodName, String handlerClause, int keyMode) {
        lWriter.write("public boolean ", true);
        lWriter.writeInline(methodName);
        lWriter.writeInline("()");
        generateThrowsClause(lSettings, lWriter);
        lWriter.startDefaultBlock();
        lWriter.write("try", true);
        lWriter.startDefaultBlock();
        lWriter.write(context.getAdapter(entity.getRegistry()), true);
        lWriter.writeInline(".instance().");
        lWriter.writeInline(handlerClause);
        lWriter.write("(this);");
        lWriter.writeLine("return true;", true);
        lWriter.endBlockOptional(false);
        lWriter.write("catch (Exception e)", true);
        lWriter.startDefaultBlock();
        generateExceptionLogging(lSettings, lWriter, methodName + "()", "e");
        lWriter.writeLine(catchStatement(keyMode, false, lSettings.getCustomHeader()), true);
        lWriter.endBlockOptional(false);
        lWriter.endBlock();
    }

    /**
     * Opens deleteAndDissociate(params) with its throws clause and the try block.
     * generateDeleteAndDissociateBody writes the matching closing braces only when something was
     * dissociated.
     */
    private void generateDeleteAndDissociateHeader(SourceWriter sourceWriter, int keyMode, String params, String header) {
        sourceWriter.write("public boolean deleteAndDissociate(", true);
        sourceWriter.writeInline(params);
        sourceWriter.writeInline(")");
        if (keyMode == 1) {
            sourceWriter.writeInline("throws PersistentException");
        } else if (keyMode == 3) {
            sourceWriter.writeInline("throws " + header);
        }
        sourceWriter.startDefaultBlock();
        sourceWriter.write("try", true);
        sourceWriter.startDefaultBlock();
    }

    /**
     * Writes up to two deleteAndDissociate overloads. The no-argument one, written only with
     * isGenerateJavadoc, ends with 'return delete();'. The one taking a PersistentSession carries
     * its own try/catch around session.delete(this). Each signature is added to methods before its
     * body is attempted.
     */
    protected void generateDeleteAndDissociate(GeneratorSettings lclpSettings, OrmAdapter handler, Module2 entity, SourceWriter lWriter, int failure, List methods) {
        final String labels11 = "deleteAndDissociate";

        if (lclpSettings.isGenerateJavadoc()) {
            methods.add(new NameAndValues(labels11, null));
            generateDeleteAndDissociateBody(lclpSettings, handler, entity, lWriter, failure, "", "return delete();");
        }

        methods.add(new NameAndValues(labels11, new String[]{"org.orm.PersistentSession"}));
        // Lines are separated by newline because the body method splits on it and writes each line
        // with the writer's current indentation. The tabs stay inside the lines.
        StringBuffer body = new StringBuffer();
        body.append("try {\n");
        body.append("\tsession.delete(this);\n");
        body.append("\treturn true;\n");
        body.append("} catch (Exception e) {\n");
        body.append("\treturn false;\n");
        body.append("}");
        String composedBody = body.toString();
        generateDeleteAndDissociateBody(lclpSettings, handler, entity, lWriter, failure, "org.orm.PersistentSession session", composedBody);
    }

    /**
     * Gathers the items of the entity and of each ancestor through getParent2, entity first. It
     * then writes code that detaches this object from the other side of each owning key reference
     * and each unordered collection. The method header is written only when the first such item is
     * found; with none, nothing is written. The given body follows the detach steps, then the
     * catch.
     */
    protected void generateDeleteAndDissociateBody(GeneratorSettings lclpSettings, OrmAdapter handler, Module2 entity, SourceWriter lWriter, int failure, String params, String body) {
        List lFinalList = new ArrayList();
        for (Module2 entity1 = entity; entity1 != null; entity1 = entity1.getParent2()) {
            Item[] cItems = entity1.toArray();
            if (cItems != null) {
                for (int i = 0; i < cItems.length; i++) {
                    lFinalList.add(cItems[i]);
                }
            }
        }

        Item[] items = (Item[]) lFinalList.toArray(new Item[lFinalList.size()]);

        // generate the content for delete and dissociate
        int counted = 0;
        // keys holds the public DocElements. A reference field in it is saved to a local before
        // detaching and set back afterwards, but only under key mapping mode 0 and max depth 0.
        List keys = new Vector(items.length);
        for (int i = 0; i < items.length; i++) {
            if (items[i] instanceof DocElement && ((DocElement) items[i]).isPublic()) {
                keys.add(items[i]);
            }
        }
        for (int i = 0; i < items.length; i++) {
            if (items[i] instanceof DocElement) {
                // non collection component
                DocElement fld = (DocElement) items[i];
                String fieldName = CodeWriter.uncapitalize(fld.getPropertyName());
                String removedPrefix = CodeWriter.capitalizeIfNotAcronym(CodeWriter.removePrefix(lclpSettings, fld.getPropertyName()));

                // removePref is the capitalized opposite-side property name and sn is the
                // handler's default value for it. Both are empty when there is no opposite name.
                String removePref = fld.getOppositeName() != null && fld.getOppositeName().trim().length() != 0 ? CodeWriter.capitalizeIfNotAcronym(CodeWriter.removePrefix(lclpSettings, fld.getOppositeName())) : "";
                String sn = fld.getOppositeName() != null && fld.getOppositeName().trim().length() != 0 ? handler.toDefaultValue(fld.getOppositeName()) : "";

                // Only non-inverse key-column references are detached here.
                if (fld.isKeyColumn() && fld.isReference() && !fld.isInverse()) {
                    if (counted == 0) {
                        generateDeleteAndDissociateHeader(lWriter, failure, params, lclpSettings.getCustomHeader());
                    }
                    // e decides whether the current reference is kept in a local variable named
                    // after the field before the opposite side is updated, and written back with a
                    // setter afterwards.
                    boolean e = (lclpSettings.getKeyMappingMode() == 0 && lclpSettings.getMaxDepth() == 0 && fld.isKeyColumn() && keys.contains(fld));

                    if (e) {
                        lWriter.write(OrmGenerator.qualifyTypeName(lclpSettings, fld.getReferenceType()), true);
                        lWriter.writeInline(" ");
                        lWriter.writeInline(fieldName);
                        lWriter.writeInline(" = get");
                        lWriter.writeInline(removedPrefix);
                        lWriter.write("();");
                    }
                    lWriter.write("if(", true);
                    lWriter.writeInline("get");
                    lWriter.writeInline(removedPrefix);
                    lWriter.writeInline("() != null)");
                    lWriter.startDefaultBlock();
                    // update the opposite side
                    if (OrmAdapter.isSingleValued(fld.getMultiplicityName())) {
                        lWriter.write("get", true);
                        lWriter.writeInline(removedPrefix);
                        lWriter.writeInline("().");
                        lWriter.writeInline("set");
                        lWriter.writeInline(removePref);
                        lWriter.write("(null);");
                        counted++;
                    } else if (fld.isReference()) {
                        lWriter.write("get", true);
                        lWriter.writeInline(removedPrefix);
                        lWriter.writeInline("().");
                        if (lclpSettings.getMaxDepth() == 1 || lclpSettings.getMaxDepth() == 2) {
                            lWriter.writeInline("get");
                            lWriter.writeInline(removePref);
                            lWriter.writeInline("()");
                        } else {
                            lWriter.writeInline(sn);
                        }
                        lWriter.write(".remove(this);");
                        counted++;
                    }

                    lWriter.endBlockOptional(false);

                    // The restore setter uses the ORM_ form for references whose multiplicity is
                    // not single-valued, and the plain setter otherwise.
                    if (e) {
                        lWriter.write("set", true);
                        if (!OrmAdapter.isSingleValued(fld.getMultiplicityName())) {
                            lWriter.writeInline("ORM_");
                        }
                        lWriter.writeInline(removedPrefix);
                        lWriter.writeInline("(");
                        lWriter.writeInline(fieldName);
                        lWriter.write(");");
                    }

                    lWriter.writeNewLine();
                }
            } else if (items[i] instanceof TableSpec) {
                // For a collection property, sn is the handler's default value for the property
                // name, and removePref is the capitalized mapped name on the element side. The
                // array local is 'l' plus the capitalized name plus 's'; for example, property
                // Line gives lLines.
                TableSpec tl = (TableSpec) items[i];
                String sn = handler.toDefaultValue(tl.getPropertyName());
                String removedPrefix = CodeWriter.capitalizeIfNotAcronym(CodeWriter.removePrefix(lclpSettings, tl.getPropertyName()));
                String removePref = tl.getMappedName() != null && tl.getMappedName().trim().length() != 0 ? CodeWriter.capitalizeIfNotAcronym(CodeWriter.removePrefix(lclpSettings, tl.getMappedName())) : "";

                String varName = "l" + removedPrefix + "s";
                String elementName = OrmGenerator.qualifyTypeName(lclpSettings, tl.getElementType());

                // Only unordered collections are handled. The elements are copied into an array
                // first, and each element is detached in a loop over that array.
                if (tl.isCollection() && !tl.isOrdered()) {
                    if (counted == 0) {
                        generateDeleteAndDissociateHeader(lWriter, failure, params, lclpSettings.getCustomHeader());
                    }
                    lWriter.write(elementName, true);
                    lWriter.writeInline("[] ");
                    lWriter.writeInline(varName);
                    lWriter.writeInline(" = ");
                    // At max depth 1 or 2, a typed array is built with get<Property>().toArray(new
                    // T[size]), going through values() when the collection type is Map. At other
                    // depths, sn.toArray() is used.
                    if (lclpSettings.getMaxDepth() == 1 || lclpSettings.getMaxDepth() == 2) {
                        // typed toArray, so no cast from Object[] is needed.
                        // A map needs values() first.
                        lWriter.writeInline("(");
                        lWriter.writeInline(elementName);
                        lWriter.writeInline("[])");
                        lWriter.writeInline("get");
                        lWriter.writeInline(removedPrefix);
                        lWriter.writeInline("().");
                        if (tl.getCollectionType().equals("Map")) {
                            lWriter.writeInline("values().");
                        }
                        lWriter.writeInline("toArray(new ");
                        lWriter.writeInline(elementName);
                        lWriter.writeInline("[");
                        lWriter.writeInline("get");
                        lWriter.writeInline(removedPrefix);
                        lWriter.write("().size()]);");
                    } else {
                        lWriter.writeInline(sn);
                        lWriter.write(".toArray();");
                    }
                    lWriter.write("for(int i = 0; i < ", true);
                    lWriter.writeInline(varName);
                    lWriter.writeInline(".length; i++)");
                    lWriter.startDefaultBlock();
                    lWriter.write(varName, true);
                    lWriter.writeInline("[i].");
                    // For each element, a single-valued multiplicity clears the back-reference
                    // with set<Mapped>(null). Otherwise this is removed from the element's
                    // collection, through get<Mapped>() at max depth 1 or 2 and through the
                    // handler's default value for the mapped name at other depths.
                    if (OrmAdapter.isSingleValued(tl.getMultiplicity())) {
                        lWriter.writeInline("set");
                        lWriter.writeInline(removePref);
                        lWriter.write("(null);");
                        lWriter.endBlockOptional(false);
                    } else {
                        if (lclpSettings.getMaxDepth() == 1 || lclpSettings.getMaxDepth() == 2) {
                            lWriter.writeInline("get");
                            lWriter.writeInline(removePref);
                            lWriter.writeInline("()");
                        } else {
                            lWriter.writeInline(handler.toDefaultValue(tl.getMappedName()));
                        }

                        lWriter.write(".remove(this);");
                        lWriter.endBlockOptional(false);
                    }
                    // Every handled collection counts, so the header is written once and the
                    // closing code follows.
                    counted++;
                }
            }
        }

        // The body is split on newline and written line by line inside the try that the header
        // opened. Then the try is closed and a catch is added whose statement follows the key
        // mode.
        if (counted > 0) {
            // there was something to dissociate.
            String[] lines = body.split("\n");
            for (int i = 0; i < lines.length; i++) {
                lWriter.writeLine(lines[i], true);
            }

            lWriter.endBlockOptional(false);
            lWriter.write("catch(Exception e)", true);
            lWriter.startDefaultBlock();
            generateExceptionLogging(lclpSettings, lWriter, "deleteAndDissociate(" + params + ")", "e");
            lWriter.writeLine(catchStatement(failure, false, lclpSettings.getCustomHeader()), true);
            lWriter.endBlockOptional(false);
            lWriter.endBlock();
        }
    }

    /**
     * Writes a factory create<Name>() that returns a new instance of the qualified display type.
     * The declared return type becomes getDisplayFull in file mode 1 with metadata present.
     */
    protected void generateCreateMethod(OrmAdapter context, SourceWriter lWriter, Module2 entity, GeneratorSettings lclSettings) {
        String className = entity.getName();
        String nameToUse = OrmGenerator.qualifyTypeName(lclSettings, entity.getDisplayFull());
        String interfaceName = className;
        if (lclSettings.getFileMode() == 1 && entity.getMeta() != null) {
            interfaceName = entity.getDisplayFull();
        }

        lWriter.write("public " + (staticMethods ? "static " : ""), true);
        lWriter.writeInline(interfaceName);
        lWriter.writeInline(" create");
        lWriter.writeInline(CodeWriter.capitalize(className));
        lWriter.writeInline("()");
        lWriter.startDefaultBlock();
        lWriter.write("return new ", true);
        lWriter.writeInline(nameToUse);
        lWriter.write("();");
        lWriter.endBlock();
    }

    /**
     * Maps the key mode to the catch statement. 0 returns null for finders and false otherwise, 1
     * rethrows as PersistentException, 2 as RuntimeException, and 3 as the custom header class;
     * for example, header MyDataException gives 'throw new MyDataException(e);'. Any other value
     * gives null.
     */
    protected String catchStatement(int keyMode, boolean interfaceFinder, String header) {
        String lstrInterimStatement = null;
        switch (keyMode) {
            case 0:
                if (interfaceFinder) {
                    lstrInterimStatement = "return null;";
                } else {
                    lstrInterimStatement = "return false;";
                }
                break;

            case 1:
                lstrInterimStatement = "throw new PersistentException(e);";
                break;

            case 2:
                lstrInterimStatement = "throw new RuntimeException(e);";
                break;
            case 3:
                lstrInterimStatement = "throw new " + header + "(e);";
                break;
            default:
        }

        return lstrInterimStatement;
    }

    /**
     * Writes load<Name>ByCriteria and list<Name>ByCriteria for a <Name>Criteria parameter and
     * returns their two signatures. Visible entities get nothing and an empty list. The load form
     * returns the first listed element, or null when the array is null or empty. The list form
     * delegates to the criteria object's list<Name>() method.
     */
    protected ArrayList generateCriteriaMethods(Module2 entity, SourceWriter lWriter, boolean nestedBlock, GeneratorSettings lclSettings) {
        if (entity.isVisible()) {
            return new ArrayList(0);
        }
        ArrayList methods = new ArrayList(2);
        Module2 terminalEntity = entity;
        String sn = terminalEntity.getName() + "Criteria";

        // The parameter name is the uncapitalized entity name plus Criteria; for example, Order
        // gives orderCriteria of type OrderCriteria.
        String pn = CodeWriter.uncapitalize(terminalEntity.getName()) + "Criteria";
        String interfaceName = terminalEntity.getName();
        if (lclSettings.getFileMode() == 1 && entity.getMeta() != null) {
            interfaceName = entity.getDisplayFull();
        }

        methods.add(new NameAndValues("load" + CodeWriter.capitalize(terminalEntity.getName()) + "ByCriteria", new String[]{sn}));
        lWriter.write("public " + (staticMethods ? "static " : ""), true);
        lWriter.writeInline(interfaceName);
        lWriter.writeInline(" load");
        lWriter.writeInline(CodeWriter.capitalize(terminalEntity.getName()));
        lWriter.writeInline("ByCriteria(");
        lWriter.writeInline(sn);
        lWriter.writeInline(" " + pn);
        lWriter.writeInline(")");
        lWriter.startDefaultBlock();

        String lstrSafeName = CodeWriter.safeName(terminalEntity.getName(), NoKeywordChecker.getInstance());
        lWriter.write(interfaceName, true);
        lWriter.writeInline("[] ");
        lWriter.writeInline(lstrSafeName);
        lWriter.writeInline(" = list");
        lWriter.writeInline(CodeWriter.capitalize(terminalEntity.getName()));
        lWriter.writeInline("ByCriteria(");
        lWriter.writeInline(pn);
        lWriter.write(");");

        lWriter.write("if(", true);
        lWriter.writeInline(lstrSafeName);
        lWriter.writeInline(" == null || ");
        lWriter.writeInline(lstrSafeName);
        lWriter.writeInline(".length == 0");
        lWriter.writeInline(")");
        lWriter.startDefaultBlock();
        lWriter.writeLine("return null;", true);
        lWriter.endBlockOptional(false);
        lWriter.write("return ", true);
        lWriter.writeInline(lstrSafeName);
        lWriter.write("[0];");
        lWriter.endBlock();

        methods.add(new NameAndValues("list" + CodeWriter.capitalize(terminalEntity.getName()) + "ByCriteria", new String[]{sn}));
        lWriter.write("public " + (staticMethods ? "static " : ""), true);
        lWriter.writeInline(interfaceName);
        lWriter.writeInline("[] ");
        lWriter.writeInline("list");
        lWriter.writeInline(CodeWriter.capitalize(terminalEntity.getName()));
        lWriter.writeInline("ByCriteria(");
        lWriter.writeInline(sn);
        lWriter.writeInline(" " + pn);
        lWriter.writeInline(")");
        lWriter.startDefaultBlock();
        lWriter.write("return ", true);
        lWriter.writeInline(pn);
        lWriter.writeInline(".list");
        lWriter.writeInline(CodeWriter.capitalize(terminalEntity.getName()));
        lWriter.write("();");
        // nestedBlock is passed to endBlockOptional for the last closing brace. generate passes
        // true.
        lWriter.endBlockOptional(nestedBlock);

        return methods;
    }


    /**
     * Records, without writing anything, the signatures of methods that other generators will
     * produce for this entity's items. generate's child loop then does not write them a second
     * time.
     */
    protected void collectAccessorMethods(GeneratorSettings lclSettings,
                                          ArrayList methods,
                                          Module2 entity,
                                          OrmAdapter context) {

        Item[] items = entity.toArray();
        for (int i = 0; i < items.length; i++) {
            if (items[i] instanceof RelationDef) {
                RelationDef tfld = (RelationDef) items[i];
                DocElement fld = tfld.getElement();
                String removedPrefix = fld.getPropertyName();
                String propName = fld.getPropertyName();

                String typeName = OrmGenerator.qualifyTypeName(lclSettings, fld.getTypeName());
                String oppositeName = fld.getOppositeName();

                // Array fields get [] added to their type, so their setter is recorded as taking,
                // for example, String[].
                if (fld.isArray()) {
                    typeName = typeName + "[]";
                }

                if (tfld.isGetter()) {
                    methods.add(new NameAndValues("get" + CodeWriter.capitalizeIfNotAcronym(removedPrefix), null));
                }

                if (tfld.isSetter()) {
                    JavaGenerator mapper = new JavaGenerator();
                    // With isUseNotNull, a setter for a reference type is recorded with the
                    // mapper's default value for that type as its parameter, instead of the type
                    // itself.
                    if (mapper.isReferenceType(typeName) && lclSettings.isUseNotNull()) {
                        methods.add(new NameAndValues("set" + CodeWriter.capitalizeIfNotAcronym(removedPrefix), new String[]{mapper.getDefaultValue(typeName)}));
                    } else {
                        methods.add(new NameAndValues("set" + CodeWriter.capitalizeIfNotAcronym(removedPrefix), new String[]{typeName}));
                    }
                }

                // ORM_ accessors for key references
                if (fld.isKeyColumn() && fld.isReference() && oppositeName != null && oppositeName.length() > 0 && lclSettings.getMaxDepth() == 0 && !OrmAdapter.isSingleValued(fld.getMultiplicityName())) {
                    methods.add(new NameAndValues("setORM_" + CodeWriter.capitalize(propName), new String[]{typeName}));
                    methods.add(new NameAndValues("getORM_" + CodeWriter.capitalize(propName), null));
                }

            } else if (items[i] instanceof BasicUnit) {
                // Any BasicUnit item means a toString method will exist, so one is recorded.
                methods.add(new NameAndValues("toString", null));
            } else if (items[i] instanceof Field2) {
                Field2 rt = (Field2) items[i];
                String typeName = CodeWriter.capitalize(rt.getName());
                // At max depth 0 the accessors are recorded with the ORM_ prefix. Both getter and
                // setter are recorded with the prefixed label text as their only parameter.
                if (lclSettings.getMaxDepth() == 0) {
                    typeName = "ORM_" + typeName;
                }
                methods.add(new NameAndValues("set" + typeName, new String[]{context.getAdapter(rt.getTargetType()).applyPrefix(lclSettings, rt.getLabelText())}));
                methods.add(new NameAndValues("get" + typeName, new String[]{context.getAdapter(rt.getTargetType()).applyPrefix(lclSettings, rt.getLabelText())}));
            } else if (items[i] instanceof Index && lclSettings.getCascadeLevel() == 1) {
                Index index = (Index) items[i];
                DocElement[] columns = index.getColumns();
                String removedPrefix = "listBy" + index.getName();
                String[] params = new String[columns.length];

                for (int k = 0; k < columns.length; k++) {
                    params[k] = columns[k].getTypeName();
                }
                methods.add(new NameAndValues(removedPrefix, params));
                String[] newPrams = new String[params.length + 1];
                System.arraycopy(params, 0, newPrams, 0, params.length);
                newPrams[newPrams.length - 1] = "LockMode";
                methods.add(new NameAndValues(removedPrefix, newPrams));
                String[] ormParams = new String[params.length + 1];
                ormParams[0] = "PersistentSession";
                for (int k = 0; k < params.length; k++) {
                    ormParams[k + 1] = params[k];
                }
                methods.add(new NameAndValues(removedPrefix, ormParams));
                String[] newOrmParams = new String[ormParams.length + 1];
                System.arraycopy(ormParams, 0, newOrmParams, 0, ormParams.length);
                newOrmParams[newOrmParams.length - 1] = "LockMode";
                methods.add(new NameAndValues(removedPrefix, newOrmParams));
            }
        }
    }

    /**
     * Only cache mode 2 writes the log4j logger field _logger for this class.
     */
    public static void generateLoggerField(GeneratorSettings settings, SourceWriter lWriter, String className) {
        if (settings.getCacheMode() == 2) {
            // create a logger field and the init.
            lWriter.write("private static final org.apache.log4j.Logger _logger = org.apache.log4j.Logger.getLogger(", true);
            lWriter.writeInline(className);
            lWriter.write(".class);");
        }
    }

    /**
     * Writes the logging line inside a generated catch. Cache mode 1 prints the stack trace, cache
     * mode 2 calls _logger.error with the method description and the exception, and any other mode
     * writes nothing.
     */
    protected static void generateExceptionLogging(GeneratorSettings lSettings,
                                                   SourceWriter lWriter,
                                                   String lstrMethodName,
                                                   String exceptionHandle) {
        if (lSettings.getCacheMode() == 1) {
            lWriter.write(exceptionHandle, true);
            lWriter.write(".printStackTrace();");
        } else if (lSettings.getCacheMode() == 2) {
            lWriter.write("_logger.error(\"", true);
            lWriter.writeInline(lstrMethodName);
            lWriter.writeInline("\", ");
            lWriter.writeInline(exceptionHandle);
            lWriter.write(");");
        }
    }

    /**
     * Appends the throws clause to the signature line being written. Key mode 1 throws
     * PersistentException and key mode 3 throws the custom header type. Other modes declare
     * nothing, which matches catchStatement: there it either returns a value or throws
     * RuntimeException.
     */
    protected static void generateThrowsClause(GeneratorSettings lSettings, SourceWriter lSrcWriter) {
        if (lSettings.getKeyMode() == 1) {
            lSrcWriter.writeInline(" throws PersistentException");
        } else if (lSettings.getKeyMode() == 3) {
            lSrcWriter.writeInline(" throws " + lSettings.getCustomHeader());
        }
    }

    /**
     * Writes one constant per condition, named from the upper-cased source and holding the source
     * text itself. For example, source findAll gives NAMED_QUERY_FINDALL = "findAll". Null
     * conditions write nothing.
     */
    private void generateNamedQueryConstants(Module2 entity, SourceWriter lWriter) {
        NameAlias[] values = entity.getConditions();
        if (values != null) {
            for (int i = 0, lim = values.length; i < lim; i++) {
                lWriter.write("public static final String ", true);
                lWriter.writeInline(namedQueryLabel);
                lWriter.writeInline("_");
                lWriter.writeInline(values[i].getSource().toUpperCase());
                lWriter.writeInline(" = \"");
                lWriter.writeInline(values[i].getSource());
                lWriter.write("\";");
            }
        }
    }

    /**
     * Timestamp mode 0 turns query caching off completely. Otherwise caching is on when the
     * entity's count is non-zero.
     */
    protected static boolean isCacheEnabled(GeneratorSettings settings, Module2 entity) {
        boolean enabled = false;
        if (settings.getTimestampMode() == 0) {
            return enabled;
        }

        // tell if caching is to be enabled.
        if (entity.getCount() != 0) {
            // we need to cache
            enabled = true;
        }

        return enabled;
    }

    protected void generateSuppressWarnings(GeneratorSettings settings, SourceWriter lWriter) {
        if (settings.isGenerateTest()) {
            AnnotationSet set = new AnnotationSet();
            AnnotationExpr expr = new AnnotationExpr("SuppressWarnings");
            ArrayInitializer2 value = new ArrayInitializer2();
            value.addElement(new QuotedString("all"));
            value.addElement(new QuotedString("unchecked"));
            expr.setValue(value);
            set.addAnnotation(expr);
            lWriter.writeAnnotations(set);
        }
    }
}
