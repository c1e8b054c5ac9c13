/*
 * Generates the Java source of a DAO class for one module and writes it to a file under the output
 * directory, then registers both the file path and the class name with the options. generate
 * builds the target path and the header, emits imports and the class declaration, runs the
 * adapter's list-level generators for each item, then adds finders, a create method, lifecycle
 * methods and optionally criteria methods. The lifecycle step produces save, delete, refresh and
 * evict wrappers plus deleteAndDissociate methods, which writeDissociateRelations opens lazily
 * through writeDeleteAndDissociate and closes only when it emitted something. The inherited
 * staticMethods flag is cleared by generate at cascade level 5 before any method is written, and
 * it decides whether the generated methods carry the static modifier.
 */
package v.daoimpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import app.codegen.GeneratorContext;
import app.codegen.JavaClassGenerator;
import app.codegen.ListLevelGenerator;
import app.codegen.OrmGenerator;
import app.codegen.SourceWriter;
import codegen.factory.DaoFactoryGenerator;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import codegen.JavaGenerator;
import app.model.Container3;
import app.model.DocElement;
import app.model.Item;
import app.model.Module2;
import app.model.TableSpec;
import app.model.Workspace2;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.NameScope;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.util.Logger;

public class DaoGenerator extends JavaClassGenerator {


    @Override
    public void generate(GeneratorSettings settings, Item source,
                         OrmAdapter adapt, Placeholder ctx,
                         ExtendedOptions options) {

        Module2 module = (Module2) source;

        // A module for which isVisible() is true gets no DAO file at all, and nothing is
        // registered for it.
        if (module.isVisible()) return;

        // For a module named Order the class is OrderDAO; at cascade level 5 it becomes
        // OrderDAOImpl implementing OrderDAO.
        String className = module.getName() + "DAO";
        // interface implemented by the generated class, if any
        String superClass = null;

        // Cascade level 5 switches to an interface-plus-implementation layout: the Impl suffix is
        // added, methods are generated as instance methods, and the interface name is qualified
        // with the package from daoPackage, or left unqualified when that returns null.
        if (settings.getCascadeLevel() == 5) {
            className += "Impl";
            staticMethods = false;
            String interfacePkg = codegen.factory.DaoGenerator.daoPackage(module.getPackageName(), settings);
            if (interfacePkg != null) {
                superClass = interfacePkg + "." + module.getName() + "DAO";
            } else {
                superClass = module.getName() + "DAO";
            }
        }

        // qualifiedName is the path relative to the output directory; with package com.shop at
        // cascade level 5 it becomes com/shop/impl/OrderDAOImpl.java (separator depending on the
        // platform).
        StringBuffer qualifiedName = new StringBuffer();
        String pkg = module.getPackageName();
        if (pkg != null) {
            // The normalized package, including any .impl suffix, is reused below for the package
            // declaration and for the registered class name, so all three stay consistent.
            pkg = OrmGenerator.normalizeName(settings, pkg);
            if (settings.getCascadeLevel() == 5) {
                pkg += ".impl";
            }
            qualifiedName.append(pkg.replace('.', File.separatorChar))
                    .append(File.separatorChar);
        }

        qualifiedName.append(className).append(".java");
        File f = new File(options.getOutputDirectory() + File.separator + qualifiedName.toString());
        // Missing package directories are created before the file is opened, since
        // FileOutputStream does not create them.
        if (!f.getParentFile().exists()) f.getParentFile().mkdirs();

        // The whole class is assembled in memory; the target file is not opened until generation
        // has finished.
        StringBuffer classBuffer = new StringBuffer();
        SourceWriter wr = new SourceWriter(classBuffer,
                2, true, 1);
        wr.writeGeneratedFileHeader();

        wr.writeLicenseComment();

        // Without a package the class is written into the default package and the file lands
        // directly in the output directory.
        if (pkg != null) {
            wr.write("package ", true);
            wr.writeInline(pkg);
            wr.writeLineRaw(";");
            wr.writeNewLine();
        }

        generateImports(settings, adapt, wr, module);

        generateSuppressWarnings(settings, wr);

        wr.write("public ", true);
        wr.writeInline("class ");
        wr.writeInline(className);

        // The name held in superClass is emitted after implements, so it must name an interface.
        if (superClass != null) {
            wr.writeInline(" implements ");
            wr.writeInline(superClass);
        }

        // Opens the class body; it is closed by the endBlockOptional call after all members have
        // been written.
        wr.startDefaultBlock();
        JavaClassGenerator.generateLoggerField(settings, wr, className);

        // When the module yields no item array, the class body contains only the logger field.
        Item[] items = module.toArray();
        if (items != null) {
            GeneratorContext ctxx = new GeneratorContext(wr);
            for (int j = 0; j < items.length; j++) {

                // Of each item's generator chain, null entries are skipped and only
                // ListLevelGenerator instances run here, all writing through a context wrapping
                // the same writer.
                ChainedGenerator[] chain = adapt.getGenerators(items[j]);
                if (chain != null) {
                    for (int k = 0; k < chain.length; k++) {
                        ChainedGenerator localGen = chain[k];
                        if (localGen == null) continue;
                        if (localGen instanceof ListLevelGenerator) {
                            localGen.generate
                                    (settings, items[j], adapt, ctxx, options);
                        }
                    }
                }
            }
            // Finder methods are emitted only for modules that are neither marked nor visible.
            boolean finible = !module.isMarked() && !module.isVisible();

            if (finible) {
                generateFinders(settings, source, wr, module, adapt);
            }
            // The create method is skipped, with only a log entry, when the module has a required
            // child but no meta; otherwise it is emitted only for non-leaf modules.
            if ((module.hasRequiredChild() && module.getMeta() == null)) {
                Logger.log("don't generate create");
            } else if (!module.isLeaf()) {
                generateCreateMethod(adapt, wr, module, settings);
            }
            generateLifecycleMethods(adapt, wr, module, settings);

            // Criteria methods are added only when the lazy setting is enabled.
            if (settings.isUseLazy()) {
                generateCriteriaMethods(module, wr, false, settings);
            }
        }

        wr.endBlockOptional(false);

        try {
            FileOutputStream fos = new FileOutputStream(f);
            try {
                // If the write fails, the error is logged and the file is not registered below.
                fos.write(classBuffer.toString().getBytes(settings.getFileEncoding()));
            } catch (Throwable t) {
                Logger.log(t);
                return;
            } finally {
                // The stream is closed even after a failed write; a failure while closing falls
                // through to the outer catch, which also skips registration.
                fos.close();
            }
            // The file is registered by its relative path, the class by its dotted name, e.g.
            // com.shop.impl.OrderDAOImpl.
            options.registerFile(qualifiedName.toString());
            if (pkg != null) {
                options.registerClass(
                        new StringBuffer(pkg).append(".").append(className).toString());
            } else {
                options.registerClass(className);
            }
        } catch (Throwable t) {
            Logger.log(t);
        }
    }

    /**
     * Generate instance lifecycle methods for given class
     *
     * @param adapt    the generator to resolve types
     * @param wr       writer to emit the source code
     * @param module   the class using given generator
     * @param settings settings source
     */
    @Override
    protected ArrayList generateLifecycleMethods(OrmAdapter adapt, SourceWriter wr,
                                                 Module2 module, GeneratorSettings settings) {

        // Non-leaf modules get save and delete wrappers when isGenerateJavadoc() is set and always
        // get the deleteAndDissociate methods; refresh and evict wrappers depend on the same
        // setting for every module. The method always returns null.
        if (!module.isLeaf()) {
            if (settings.isGenerateJavadoc()) {
                writeInstanceMethod(settings, module, adapt, wr, "save", "saveObject");
                writeInstanceMethod(settings, module, adapt, wr, "delete", "deleteObject");
            }
            writeDeleteMethod(settings, adapt, module, wr);
        }
        if (settings.isGenerateJavadoc()) {
            writeInstanceMethod(settings, module, adapt, wr, "refresh", "getSession().refresh");
            writeInstanceMethod(settings, module, adapt, wr, "evict", "getSession().evict");
        }

        return null;
    }

    /**
     * Emits a wrapper of the form public boolean save(Type p) { try {
     * Template.instance().saveObject(p); return true; } catch (Exception e) { logging; catch-all
     * statement } }, with method and call supplied by the caller.
     */
    protected void writeInstanceMethod(GeneratorSettings settings, Module2 module,
                                       OrmAdapter adapt, SourceWriter wr,
                                       String method, String call) {

        String templateName = adapt.getQualifiedTemplateName(module.getWorkspace());
        NameScope nameScope = new NameScope();

        // The catch-all statement is built from the key mode and custom header and placed after
        // the exception logging in the catch block.
        String catchAll = catchStatement(settings.getKeyMode(), false, settings.getCustomHeader());

        wr.write("public " + (staticMethods ? "static " : "")
                + "boolean ", true);
        wr.writeInline(method);
        wr.writeInline("(");
        wr.writeInline(OrmGenerator.qualifyTypeName(settings, module.getQualifiedName()));
        wr.writeInline(" ");
        // The parameter name is reserved in the method's own NameScope before the exception
        // variable is reserved, so the scope holds both names.
        String paramName = wr.safeName(module.getName(), module.getQualifiedName());
        wr.writeInline(nameScope.reserveName(paramName));
        wr.writeInline(")");
        generateThrowsClause(settings, wr);
        // qualBuff only describes the method for the exception log, e.g. save(com.shop.Order
        // order); it is not written as code.
        StringBuffer qualBuff = new StringBuffer();
        qualBuff.append(method);
        qualBuff.append("(");
        qualBuff.append(module.getQualifiedName());
        qualBuff.append(" ");
        qualBuff.append(paramName);
        qualBuff.append(")");

        // The method body, try block and catch block are each opened here and closed in reverse
        // order below; endBlock at the end closes the method.
        wr.startDefaultBlock();

        wr.write("try", true);
        wr.startDefaultBlock();

        wr.write(templateName, true);
        wr.writeInline(".instance().");
        wr.writeInline(call);
        wr.writeInline("(");
        wr.writeInline(paramName);
        wr.writeLineRaw(");");

        wr.writeLine("return true;", true);

        wr.endBlockOptional(false);

        wr.write("catch (Exception ", true);
        String e = nameScope.reserveName("e");
        wr.writeInline(e);
        wr.writeInline(")");
        wr.startDefaultBlock();

        JavaClassGenerator.generateExceptionLogging(settings, wr, qualBuff.toString(), e);

        wr.writeLine(catchAll, true);

        wr.endBlockOptional(false);

        wr.endBlock();
    }


    /**
     * Writes the signature of a deleteAndDissociate overload, dispatches subclasses to their own
     * DAOs, and opens a try block that it deliberately leaves open; writeDissociateRelations must
     * write the body, close the try, add the catch and close the method.
     */
    private void writeDeleteAndDissociate(OrmAdapter adapt, SourceWriter wr,
                                          GeneratorSettings settings,
                                          Module2 module,
                                          String argName, String excClause,
                                          String sessionClass, String sessionName) {
        wr.write("public "
                + (staticMethods ? "static " : "")
                + "boolean deleteAndDissociate(", true);
        wr.writeInline(OrmGenerator.qualifyTypeName(settings, module.getQualifiedName()));
        wr.writeInline(" ");
        wr.writeInline(argName);
        // A session parameter is added only when sessionClass is non-blank; the overload generated
        // with an empty class takes the entity alone.
        if (sessionClass != null && !"".equals(sessionClass.trim())) {
            wr.writeInline(", ");
            wr.writeInline(sessionClass);
            wr.writeInline(" ");
            wr.writeInline(sessionName);
        }
        wr.writeInline(")");

        wr.writeInline(excClause);

        wr.startDefaultBlock();

        // For each child module an instanceof check returns the child DAO's deleteAndDissociate
        // result for the cast argument, passing the session along when one is named, so subclasses
        // are handled before the parent's own dissociation code.
        Module2[] mm = module.getChildren();
        if (mm != null && mm.length > 0) {

            for (int i = 0; i < mm.length; i++) {
                wr.write("if (", true);
                wr.writeInline(argName);
                wr.writeInline(" instanceof ");

                wr.writeInline(mm[i].getQualifiedName());
                wr.writeInline(")");
                wr.startDefaultBlock();
                wr.write("return ", true);

                // At cascade level 5 the child DAO is obtained through the factory, e.g.
                // Factory.getDAOFactory().getItemDAO(), prefixed by the adapter's package prefix
                // when present; otherwise the static qualified ItemDAO class is called.
                if (settings.getCascadeLevel() == 5) {
                    String instancePrefix = DaoFactoryGenerator.FACTORY_CLASS_NAME;
                    if (adapt.getPackagePrefix() != null) {
                        instancePrefix = adapt.getPackagePrefix() + "." + instancePrefix;
                    }
                    wr.writeInline(instancePrefix);

                    wr.writeInline(".getDAOFactory().get");
                    wr.writeInline(mm[i].getName());
                    wr.writeInline("DAO()");
                } else {
                    wr.writeInline(mm[i].getQualifiedName());
                    wr.writeInline("DAO");
                }
                wr.writeInline(".deleteAndDissociate(");
                wr.writeInline("(");
                wr.writeInline(mm[i].getQualifiedName());
                wr.writeInline(") ");
                wr.writeInline(argName);
                if (sessionName != null && sessionName.length() != 0) {
                    wr.writeInline(", ");
                    wr.writeInline(sessionName);
                }
                wr.writeLineRaw(");");

                wr.endBlock();
            }
        }

        wr.write("try", true);
        wr.startDefaultBlock();
    }

    /**
     * Generate a delete method
     */
    protected void writeDeleteMethod(GeneratorSettings settings,
                                     OrmAdapter adapt, Module2 module, SourceWriter wr) {

        // The same argument name is used by both overloads and by the statements passed in as
        // text.
        String argName = wr.safeName(module.getName(), module.getQualifiedName());

        // The session-less overload is emitted only when isGenerateJavadoc() is set, and it ends
        // by delegating to delete(arg).
        if (settings.isGenerateJavadoc()) {
            StringBuffer qualBuff = new StringBuffer();
            qualBuff.append("return delete(" + argName + ");");

            writeDissociateRelations(settings, adapt, module, wr, argName,
                    "", "", qualBuff.toString());
        }

        // The session overload always exists; its closing statements delete through the session
        // and turn any exception into false.
        StringBuffer qualBuff = new StringBuffer();
        qualBuff.append("try {\n");
        qualBuff.append("\tsession.delete(" + argName + ");\n");
        qualBuff.append("\treturn true;\n");
        qualBuff.append("} catch (Exception e) {\n");
        qualBuff.append("\treturn false;\n");
        qualBuff.append("}");
        writeDissociateRelations(settings, adapt, module, wr, argName,
                "org.orm.PersistentSession", "session", qualBuff.toString()
        );
    }

    /**
     * Generate a deleteAndDissociate method
     */
    protected void writeDissociateRelations(GeneratorSettings settings, OrmAdapter adapt, Module2 module,
                                            SourceWriter wr, String argName,
                                            String sessionClass, String sessionName,
                                            String remainingStatements) {

        // Items of the module and of every ancestor reached through getParent2 are gathered, own
        // items first, so relations declared in superclasses are dissociated as well.
        List itemList = new ArrayList();
        Module2 iter = module;
        while (iter != null) {
            Item[] itms = iter.toArray();
            if (itms != null) {
                for (int i = 0; i < itms.length; i++) {
                    itemList.add(itms[i]);
                }
            }
            iter = iter.getParent2();
        }

        // add inherited items as well
        Item[] items = (Item[]) itemList.toArray(new Item[itemList.size()]);

        // Reserving the argument name keeps the exception variable reserved later from colliding
        // with it.
        NameScope nameScope = new NameScope();
        nameScope.reserveName(argName);

        adapt.getQualifiedTemplateName(module.getWorkspace());
        int keyMode = settings.getKeyMode();

        String catchAll = catchStatement(keyMode, false, settings.getCustomHeader());
        String excClause = "";
        // Key mode 1 yields a throws PersistentException clause and key mode 3 a throws clause
        // naming the custom header; any other mode adds no clause.
        if (keyMode == 1) {
            excClause = "throws PersistentException";
        } else if (keyMode == 3) {
            excClause = " throws " + settings.getCustomHeader();
        }

        // statementsAdded doubles as a flag: zero means the method was never opened, so when no
        // item qualifies nothing at all is emitted for this overload.
        int statementsAdded = 0;

        // collect identifier elements
        List idCols = new Vector(items.length);
        // Identifier elements are collected first because only they may qualify for caching below.
        for (int i = 0; i < items.length; i++) {
            if (items[i] instanceof DocElement
                    && ((DocElement) items[i]).isIdentifier()) {
                idCols.add(items[i]);
            }
        }

        for (int i = 0; i < items.length; i++) {
            if (items[i] instanceof DocElement) {
                DocElement de = (DocElement) items[i];
                // colName is the local variable for a cached value, capColName the getter suffix
                // on the argument, and colCapName the property on the related object, empty when
                // no property name is set.
                String colName = CodeWriter.uncapitalize(de.getColumnName());
                String capColName = CodeWriter.capitalizeIfNotAcronym(
                        CodeWriter.removePrefix(settings, de.getColumnName()));
                String colCapName;
                if (de.getPropertyName() != null
                        && de.getPropertyName().trim().length() != 0) {
                    colCapName = CodeWriter.capitalizeIfNotAcronym(
                            CodeWriter.removePrefix(settings, de.getPropertyName()));
                } else {
                    colCapName = "";
                }
                String defaultValue;
                if (de.getPropertyName() != null
                        && de.getPropertyName().trim().length() != 0) {
                    defaultValue = adapt.toDefaultValue(de.getPropertyName());
                } else {
                    defaultValue = "";
                }

                // Only elements that are required, multi-valued and not optional get dissociation
                // code; the first such element triggers writing the method header.
                if (de.isRequired()
                        && de.isMultiValued()
                        && !de.isOptional()) {

                    if (statementsAdded == 0) {
                        writeDeleteAndDissociate(adapt, wr, settings, module, argName, excClause, sessionClass, sessionName);
                    }
                    // Caching applies only with lock mode 0, max depth 0 and an identifier
                    // element: its value is read into a local before dissociating and written back
                    // afterwards.
                    boolean canCache = settings.getLockMode() == 0
                            && settings.getMaxDepth() == 0
                            && de.isRequired()
                            && idCols.contains(de);


                    if (canCache) {
                        wr.write(OrmGenerator.qualifyTypeName(settings, de.getTypeName()), true);
                        wr.writeInline(" ");
                        wr.writeInline(colName);
                        wr.writeInline(" = ");
                        wr.writeInline(argName);
                        wr.writeInline(".");
                        wr.writeInline("get");
                        wr.writeInline(capColName);
                        wr.writeLineRaw("();");
                    }

                    wr.write("if (", true);
                    wr.writeInline(argName);
                    wr.writeInline(".get");
                    wr.writeInline(capColName);
                    wr.writeInline("() != null)");
                    wr.startDefaultBlock();

                    // A single-valued back reference is simply set to null on the related object.
                    if (OrmAdapter.isSingleValued(de.getMultiplicityName())) {
                        wr.write(argName, true);
                        wr.writeInline(".get");
                        wr.writeInline(capColName);
                        wr.writeInline("().");
                        wr.writeInline("set");
                        wr.writeInline(colCapName);
                        wr.writeLineRaw("(null);");
                        statementsAdded++;
                    } else {
                        boolean array = false;
                        // The opposite property is looked up on the target entity; only a
                        // TableSpec whose collection type is Array selects the array branch.
                        Container3 cnt = findPropertyType(module.getWorkspace(), de.getTypeName(), de.getPropertyName());
                        if (cnt instanceof TableSpec) {
                            array = ((TableSpec) cnt).getCollectionType().equals("Array");
                        }
                        if (array) {
                            // remove via a list, convert back to an array
                            wr.write("List list = new java.util.ArrayList(java.util.Arrays.asList(", true);
                            wr.writeInline(argName);
                            wr.writeInline(".get");
                            wr.writeInline(capColName);
                            wr.writeInline("().get");
                            wr.writeInline(colCapName);
                            wr.writeLineRaw("()));");
                            wr.write("list.remove(", true);
                            wr.writeInline(argName);
                            wr.writeLineRaw(");");
                            wr.write(argName, true);
                            wr.writeInline(".get");
                            wr.writeInline(capColName);
                            wr.writeInline("().set");
                            wr.writeInline(colCapName);
                            wr.writeInline("((");

                            wr.writeInline(OrmGenerator.qualifyTypeName(settings, module.getQualifiedName()));
                            wr.writeInline("[]) list.toArray(new ");
                            wr.writeInline(OrmGenerator.qualifyTypeName(settings, module.getQualifiedName()));
                            wr.writeLineRaw("[list.size()]));");
                        } else {
                            // sets, maps, collection types
                            wr.write(argName, true);
                            wr.writeInline(".get");
                            wr.writeInline(capColName);
                            wr.writeInline("().");
                            // With max depth 1 or 2 the related collection is reached through its
                            // getter, otherwise through the adapter's default-value expression.
                            if (settings.getMaxDepth() == 1 ||
                                    settings.getMaxDepth() == 2) {
                                wr.writeInline("get");
                                wr.writeInline(colCapName);
                                wr.writeInline("()");
                            } else {
                                wr.writeInline(defaultValue);
                            }
                            wr.writeInline(".remove(");
                            wr.writeInline(argName);
                            wr.writeLineRaw(");");
                        }
                        statementsAdded++;
                    }
                    wr.endBlockOptional(false);

                    if (canCache) {
                        // restore the value read before dissociating
                        wr.write(argName, true);
                        wr.writeInline(".");
                        wr.writeInline("set");
                        // The restoring setter is named setORM_ plus the column for multi-valued
                        // elements and plain set plus the column otherwise.
                        if (!OrmAdapter.isSingleValued(de.getMultiplicityName())) {
                            wr.writeInline("ORM_");
                            wr.writeInline(CodeWriter.capitalizeIfNotAcronym(capColName));
                        } else wr.writeInline(capColName);

                        wr.writeInline("(");
                        wr.writeInline(colName);
                        wr.writeLineRaw(");");
                    }

                    wr.writeNewLine();
                } // de.isRequired()
            } else if (items[i] instanceof TableSpec) {
                TableSpec ts = (TableSpec) items[i];
                String field = adapt.toDefaultValue(ts.getColumnName());
                String capColName = CodeWriter.capitalizeIfNotAcronym(
                        CodeWriter.removePrefix(settings, ts.getColumnName()));

                String colCapName;
                if (ts.getPropertyName() != null
                        && ts.getPropertyName().trim().length() != 0) {
                    colCapName = CodeWriter.capitalizeIfNotAcronym(
                            CodeWriter.removePrefix(settings, ts.getPropertyName()));
                } else {
                    colCapName = "";
                }

                // For a capColName of Items the local array is named lItemss.
                String listName = "l" + capColName + "s";
                String type = OrmGenerator.qualifyTypeName(settings, ts.getTypeName());

                // Only owning collection relations (not inverse) are processed; each related
                // element is visited in a generated loop.
                if (ts.isCollection() && !ts.isInverse()) {

                    if (statementsAdded == 0) {
                        writeDeleteAndDissociate(adapt, wr, settings, module, argName, excClause, sessionClass, sessionName);
                    }

                    wr.write(type, true);
                    wr.writeInline("[] ");
                    wr.writeInline(listName);
                    wr.writeInline(" = ");
                    // With max depth 1 or 2 an Array is read directly, while other collections, or
                    // a Map's values, are converted with toArray into a typed array sized by the
                    // collection; otherwise the field's toArray() is used.
                    if (settings.getMaxDepth() == 1 ||
                            settings.getMaxDepth() == 2) {
                        if (ts.getCollectionType().equals("Array")) {
                            wr.writeInline(argName);
                            wr.writeInline(".");
                            wr.writeInline("get");
                            wr.writeInline(CodeWriter.capitalize(ts.getColumnName()));
                            wr.writeLineRaw("();");
                        } else {
                            wr.writeInline("(");
                            wr.writeInline(type);
                            wr.writeInline("[])");
                            wr.writeInline(argName);
                            wr.writeInline(".");
                            wr.writeInline("get");
                            wr.writeInline(capColName);
                            wr.writeInline("().");

                            if (ts.getCollectionType().equals("Map")) {
                                wr.writeInline("values().");
                            }

                            wr.writeInline("toArray(new ");
                            wr.writeInline(type);
                            wr.writeInline("[");
                            wr.writeInline(argName);
                            wr.writeInline(".");
                            wr.writeInline("get");
                            wr.writeInline(capColName);
                            wr.writeLineRaw("().size()]);");
                        }
                    } else {
                        wr.writeInline(argName);
                        wr.writeInline(".");
                        wr.writeInline(field);
                        wr.writeLineRaw(".toArray();");
                    }

                    wr.write("for(int i = 0; i < ", true);
                    wr.writeInline(listName);
                    wr.writeInline(".length; i++)");
                    wr.startDefaultBlock();

                    // Inside the loop each related element either has its single-valued back
                    // reference cleared or has the argument removed from its collection; each
                    // branch closes the loop itself.
                    if (OrmAdapter.isSingleValued(ts.getMultiplicity())) {
                        wr.write(listName, true);
                        wr.writeInline("[i].");
                        wr.writeInline("set");
                        wr.writeInline(colCapName);
                        wr.writeLineRaw("(null);");

                        wr.endBlockOptional(false);
                    } else {
                        boolean array = false;
                        Container3 cnt = findPropertyType(
                                module.getWorkspace(), ts.getTargetName(), ts.getPropertyName());
                        if (cnt instanceof TableSpec) {
                            array = ((TableSpec) cnt).getCollectionType().equals("Array");
                        }

                        if (array) {
                            // remove via a list, convert back to an array
                            wr.write("List list = new java.util.ArrayList(java.util.Arrays.asList(", true);
                            wr.writeInline(listName);
                            wr.writeInline("[i].get");
                            wr.writeInline(colCapName);
                            wr.writeLineRaw("()));");
                            wr.write("list.remove(", true);
                            wr.writeInline(argName);
                            wr.writeLineRaw(");");

                            wr.write(listName, true);
                            wr.writeInline("[i].set");
                            wr.writeInline(colCapName);
                            wr.writeInline("((");

                            wr.writeInline(OrmGenerator.qualifyTypeName(settings, module.getQualifiedName()));
                            wr.writeInline("[]) list.toArray(new ");
                            wr.writeInline(OrmGenerator.qualifyTypeName(settings, module.getQualifiedName()));
                            wr.writeLineRaw("[list.size()]));");

                            wr.endBlockOptional(false);
                        } else {
                            wr.write(listName, true);
                            wr.writeInline("[i].");
                            if (settings.getMaxDepth() == 1 ||
                                    settings.getMaxDepth() == 2) {
                                wr.writeInline("get");
                                wr.writeInline(colCapName);
                                wr.writeInline("()");
                            } else {
                                wr.writeInline(adapt.toDefaultValue(ts.getPropertyName()));
                            }
                            wr.writeInline(".remove(");
                            wr.writeInline(argName);
                            wr.writeLineRaw(");");

                            wr.endBlockOptional(false);
                        }
                    }

                    statementsAdded++;
                } // collection
            } // TableSpec
        } // for over items

        // The passed statements are split on newlines and written one per line inside the open
        // try, after which the try, a catch with logging and the catch-all, and the method are
        // closed.
        if (statementsAdded > 0) {
            String[] emb = remainingStatements.split("\n");
            for (int i = 0; i < emb.length; i++) {
                wr.writeLine(emb[i], true);
            }

            wr.endBlockOptional(false);

            String e = nameScope.reserveName("e");
            wr.write("catch(Exception ", true);
            wr.writeInline(e);
            wr.writeInline(")");
            wr.startDefaultBlock();

            JavaClassGenerator.generateExceptionLogging(settings, wr, "deleteAndDissociate()", e);
            wr.writeLine(catchAll, true);

            wr.endBlockOptional(false);

            wr.endBlock();
        }
    }

    @Override
    protected void generateImports(GeneratorSettings settings, OrmAdapter adapt, SourceWriter wr, Module2 module) {
        // Imports are the adapter's base package, Hibernate Query and LockMode, and
        // java.util.List; the module package is imported only at cascade levels 2 and 5, where at
        // level 5 the generated class itself sits in the .impl subpackage.
        String templateBase = adapt.getBasePackage();
        wr.write("import ", true);
        wr.writeInline(templateBase);
        wr.writeLineRaw(".*;");

        wr.writeLine("import org.hibernate.Query;", true);
        wr.writeLine("import org.hibernate.LockMode;", true);
        wr.writeLine("import java.util.List;", true);
        if ((settings.getCascadeLevel() == 2
                || settings.getCascadeLevel() == 5) &&
                module.getPackageName() != null) {
            wr.write("import ", true);
            wr.writeInline(OrmGenerator.normalizeName(settings,
                    module.getPackageName()));
            wr.writeLineRaw(".*;");
        }
        wr.writeNewLine();
    }

    /**
     * Returns the first Container3 item of the entity named typeName whose name equals propName,
     * or null when either the entity or the property is not found.
     */
    private Container3 findPropertyType(Workspace2 workspace, String typeName, String propName) {
        Module2 entity = JavaGenerator.findEntity(workspace, typeName);
        if (entity != null) {
            Item[] items = entity.toArray();
            for (int i = 0; i < items.length; i++) {
                if (items[i] instanceof Container3) {
                    if (((Container3) items[i]).getName().equals(propName)) {
                        return (Container3) items[i];
                    }
                }
            }
        }
        return null;
    }
}
