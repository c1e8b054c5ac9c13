/*
 * Generates a separate "<Class>Criteria.cs" file for a persistent class, unless the class is
 * excluded. After the header, license, usings and optional namespace, it declares a class deriving
 * from AbstractORMCriteria. The body is filled in a fixed order: typed expression fields with
 * getters, three chained constructors, Create...Criteria methods for associations, and typed
 * unique and list result methods. typeMap, filled once in the constructor, decides which attribute
 * types get an expression and which expression class they get. Fields and their initializers use
 * the same filter and the same parent-first recursion, so they stay in step. The finished buffer
 * is written with the settings' encoding and registered as a criteria file.
 */
package app.codegen.csharp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import codegen.LanguageTypeMapper;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import app.model.Item;
import app.model.Module2;
import app.model.TableSpec;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.util.Logger;

/**
 * Generates the C# criteria class of a persistent class.
 */
public class CriteriaGenerator extends ChainedGenerator
{
    /**
     * Maps both Java-style and C# spellings of a type name to an expression class. Lookups are
     * exact and case-sensitive: "Int32" and "int" both give Int32Expression, while a name absent
     * from the map, such as "Integer", makes the attribute be skipped.
     */
    Hashtable typeMap = new Hashtable();

    /**
     * The constructor fills typeMap, which is the only state this generator keeps across calls.
     */
    public CriteriaGenerator()
    {
        typeMap.put("Decimal" , "DecimalExpression");
        typeMap.put("decimal" , "DecimalExpression");
        typeMap.put("Boolean" , "BooleanExpression");
        typeMap.put("boolean" , "BooleanExpression");
        typeMap.put("bool" , "BooleanExpression");
        typeMap.put("Byte" , "ByteExpression");
        typeMap.put("byte" , "ByteExpression");
        typeMap.put("Char" , "CharExpression");
        typeMap.put("char" , "CharExpression");
        typeMap.put("DateTime" , "DateTimeExpression");
        typeMap.put("Double" , "DoubleExpression");
        typeMap.put("double" , "DoubleExpression");
        typeMap.put("Single" , "SingleExpression");
        typeMap.put("single" , "SingleExpression");
        typeMap.put("float" , "SingleExpression");
        typeMap.put("Int32" , "Int32Expression");
        typeMap.put("int" , "Int32Expression");
        typeMap.put("Int64" , "Int64Expression");
        typeMap.put("long" , "Int64Expression");
        typeMap.put("Int16" , "Int16Expression");
        typeMap.put("short" , "Int16Expression");
        typeMap.put("string" , "StringExpression");
        typeMap.put("String" , "StringExpression");
        typeMap.put("Timestamp" , "DateTimeExpression");
        typeMap.put("byte[]" , "ByteArrayExpression");

    }

    @Override
    public void generate(GeneratorSettings settings, Item element, OrmAdapter config, Placeholder output, ExtendedOptions optionInfo)
    {
        Module2 module2 = (Module2) element;

        // An excluded class produces no file and no registration.
        if (module2.isExcluded())
            return;

        // For example, class "Order" in namespace "a.b" gives "OrderCriteria" and the path
        // "a/b/OrderCriteria.cs". Here namespace folders are used whenever a namespace is present.
        String className = module2.getSimpleName() + "Criteria";

        StringBuffer filePathBuffer = new StringBuffer();
        String packageName = module2.getNamespace();
        if (packageName != null)
        {
            filePathBuffer.append(packageName.replace('.', File.separatorChar)).append(File.separatorChar);
        }
        filePathBuffer.append(className).append(".cs");

        File outputFile = new File(optionInfo.getOutputDirectory() + File.separator + filePathBuffer.toString());

        if (!outputFile.getParentFile().exists())
            outputFile.getParentFile().mkdirs();

        StringBuffer sb = new StringBuffer();
        CSharpWriter writer = new CSharpWriter(sb, 2, true, 1);
        writer.writeGeneratedFileHeader();
        writer.writeLicenseComment();

        writeUsings(settings, writer, module2);

        // With a namespace, the declaration starts on a new indented line inside the namespace
        // block; without one it is written directly after the usings.
        if (packageName != null)
        {
            writer.writeln("namespace ", true);
            writer.write(packageName);
            writer.startDefaultBlock();
            writer.writeln("public class ", true);
        }
        else
        {
            writer.write("public class ");
        }
        writer.write(className); 
        writer.write(" : AbstractORMCriteria");
        writer.startDefaultBlock();

        // The order of these calls is the order of the members in the generated class body.
        writeProperties(writer, module2);
        writeConstructors(settings, writer, module2, config);
        writeCreateMethods(settings, writer, module2, config);
        writeUniqueResult(writer, module2);
        writeListResult(writer, module2);

        // The class block is closed first, then the namespace block when one was opened.
        writer.endBlock();
        
        if (packageName != null )
        {
            writer.endBlock();
        }
       
        FileOutputStream file;
        try
        {
            // An exception from opening the stream or from the write skips addCriteriaFile, so a
            // file that failed to open or to be written is never registered.
            file = new FileOutputStream(outputFile);

            try
            {
                file.write(sb.toString().getBytes(settings.getFileEncoding()));
            }
            catch (Throwable t)
            {
                Logger.logException(t);
                return;
            }
            finally
            {
                file.close();
            }

            optionInfo.addCriteriaFile(filePathBuffer.toString());

        }
        catch (Throwable t)
        {
            Logger.logException(t);
        }

    }

    /**
     * Writes the fixed usings. The class's own namespace is added when the cascade level is 2 and
     * a namespace exists, which is the same condition under which writeConstructors prefixes the
     * adapter name with "orm.".
     */
    private void writeUsings(GeneratorSettings settings, CSharpWriter writer, Module2 module)
    {
        writer.writeln("using System;");
        writer.writeln("using System.Collections;");
        writer.writeln("using Orm.Criteria;");
        writer.writeln("using Orm;");
        writer.writeln("using NHibernate;");
        
        if (settings.getCascadeLevel() == 2 && module.getNamespace() != null)
        {
            writer.writeln("using ", true);
            writer.write(module.getNamespace());
            writer.writeln(";");
        }
        
        writer.writeln();
    }

    /**
     * Only simple attribute properties are written.
     */
    private void writeProperties(CSharpWriter writer, Module2 module2)
    {
        writeSimpleProperties(writer, module2);        
    }

    // writes an expression field and its getter for every mapped attribute, parents first
    private void writeSimpleProperties(CSharpWriter writer, Module2 module2)
    {
        // Recursing before the class's own members puts ancestors' fields first; the recursion
        // depth equals the inheritance depth.
        Module2 parent2 = module2.getParent2();

        if (parent2 != null)
        {
            writeSimpleProperties(writer, parent2);
        }

        Iterator it = module2.iterator();
        while (it.hasNext())
        {
            Item element = (Item) it.next();

            if (!(element instanceof DocElement)) continue;

            DocElement docElement = (DocElement) element;

            String javaType = docElement.getFieldType();

            // Attributes with no type, transient attributes and types missing from typeMap get no
            // expression.
            if (javaType == null || docElement.isTransient() || typeMap.get(javaType) == null) {
                
                continue;
            }

            // For example, attribute "price" of type "decimal" gives a private DecimalExpression
            // _price and a public Price property whose getter returns _price.
            writer.writeln("private ", true);            
            writer.write(typeMap.get(javaType).toString());            
            writer.write(" _");
            writer.write(docElement.getName());
            writer.writeln(";");
            
            writer.writeln("public ", true);            
            writer.write(typeMap.get(javaType).toString());
            writer.write(" ");
            writer.write(CodeWriter.capitalize(docElement.getName()));
            
            writer.startDefaultBlock();
            
            writer.writeln("get",true);
            writer.startDefaultBlock();
                        
            writer.writeln("return ",true);
            writer.write(" _");
            writer.write(docElement.getName());
            writer.writeln(";");
            
            writer.endBlock();
            writer.endBlock();        
       }
    }

    // writes a Create...Criteria() method for every association, including inherited ones
    private void writeCreateMethods(GeneratorSettings settings, CSharpWriter writer, Module2 module2, OrmAdapter config)
    {          
        // Collects the items of the class followed by those of each ancestor, so the class's own
        // items come first here, unlike in the property sections.
        Vector vec = new Vector(10);
        
        Module2 current = module2;
        
        // The loop stops when there is no further parent, so after it current holds the topmost
        // ancestor.
        do
        {
            Item[] items = current.toArray();
            
            for (int i = 0; i < items.length; i++)
            {
                vec.add(items[i]);
            }
            
            if (current.getParent2() == null)
                break;
            
            current = current.getParent2();
        }
        while (true);
        
        Item[] items = (Item []) vec.toArray(new Item[vec.size()]);            
                
        for (int i = 0; i < items.length; i++)
        {
            String targetName = null;
            String name = null;
            String createCriteriaName = null;

            // Each branch sets createCriteriaName, the string passed to CreateCriteria in the
            // generated method.
            if (items[i] instanceof DocElement)
            {
                DocElement docElement = (DocElement) items[i];
                
                if (docElement.isIncluded())
                {            
                    targetName = docElement.getTargetName();            
                    name = docElement.getName();

                    String itemName = name;

                    // The composite-key test is made on current, which at this point is the
                    // topmost ancestor reached by the loop above.
                    if (LanguageTypeMapper.hasCompositeKey(current))
                    {
                        // The "ORM_" prefix is used only for a reference at max depth 0 whose
                        // multiplicity is not single-valued. For example, multiplicity "*" gives
                        // "ORM_" plus the name, and "0..1" gives the capitalized name.
                        boolean evaluateLeaf = (docElement.isReference() && settings.getMaxDepth() == 0) && !isSingleValued(docElement.getMultiplicityName());
                        
                        if (evaluateLeaf)
                        {
                            createCriteriaName = "ORM_" + CodeWriter.capitalizeIfNotAcronym(itemName);
                        }
                        else
                        {
                            createCriteriaName = CodeWriter.capitalize(itemName);
                        }
                    }
                    else
                    {
                        // Max depth 1 or 2 counts as the simple model for the key test and for the
                        // prefix rule below.
                        boolean simpleModel = (settings.getMaxDepth() == 1 || settings
                        .getMaxDepth() == 2);

                        if (!CodeWriter.isKeyAttribute(docElement, settings, simpleModel))
                        {
                            // The prefix applies to a non-inverse, multi-valued reference outside
                            // the simple model; all other attributes get the plain capitalized
                            // name.
                            String prefix = (docElement.isReference() && !simpleModel && !docElement.isInverse() && !isSingleValued(docElement.getMultiplicityName())) ? "ORM_"
                            : "";
                            if (prefix.length() > 0)
                            {
                                createCriteriaName = prefix + CodeWriter.capitalizeIfNotAcronym(itemName);
                            }
                            else
                            {
                                createCriteriaName = CodeWriter.capitalize(itemName);
                            }
                        }
                        else
                        {
                            // A key attribute's criteria name is formatted by an OrmGenerator
                            // instead of being capitalized.
                            OrmGenerator tx = new OrmGenerator();
                            createCriteriaName = tx.formatName(itemName);
                        }
                    }
                }                
            }
            else if (items[i] instanceof TableSpec)
            {
                // A TableSpec uses its key name as the target, with the "ORM_" prefix only at max
                // depth 0.
                TableSpec tableSpec = (TableSpec) items[i];            
                targetName = tableSpec.getKeyName();            
                name = tableSpec.getName();

                String itemName = name;

                if (settings.getMaxDepth() == 0)
                {
                    createCriteriaName = "ORM_" + CodeWriter.capitalizeIfNotAcronym(itemName);
                }
                else
                {
                    createCriteriaName = CodeWriter.capitalize(itemName);
                }
            }                
            
            // Items that are neither kind, and DocElements that are not included, leave targetName
            // null and produce no method.
            if (targetName != null)
            {
                String sName = CSharpWriter.simpleName(targetName);            
                String packageName = CSharpWriter.packageName(targetName);            
                // A target outside this class's namespace gets its type name from the name
                // translator, applied to the full target name. For example, target "a.b.Line" in
                // namespace "a.b" keeps "Line".
                if (!packageName.equals(module2.getNamespace()))
                {
                    sName = writer.getNameTranslator().formatName(targetName, settings);
                }
            
                // The output has the shape "public LineCriteria CreateLinesCriteria() { return new
                // LineCriteria(CreateCriteria(\"...\")); }", using the capitalized attribute name
                // for the method and createCriteriaName for the string.
                writer.writeln("public ", true);            
                writer.write(sName);
                writer.write("Criteria Create");
                writer.write(CodeWriter.capitalize(name));
                writer.write("Criteria()");
            
                writer.startDefaultBlock();
            
                writer.writeln("return new ",true);
                writer.write(sName);
                writer.write("Criteria(CreateCriteria(\"");
                writer.write(createCriteriaName);
                writer.writeln("\"));");
                writer.endBlock();                    
            }
        }
    }

    /**
     * returns true if a single valued association
     */
    protected boolean isSingleValued(String we)
    {
        // Only these three exact strings count as single-valued; any other value, including null,
        // is treated as multi-valued.
        return ("1".equals(we) || "0..1".equals(we) || "Unspecified".equals(we));
    }

    private void writeConstructors(GeneratorSettings settings, CSharpWriter writer, Module2 module2, OrmAdapter config)
    {
        String className = module2.getSimpleName() + "Criteria";

        // The adapter name used by the parameterless constructor is replaced by "orm." plus the
        // created adapter name when the cascade level is 2 and a namespace exists.
        String adapterName = config.getAdapter(module2.getRegistry());
        
        if (settings.getCascadeLevel() == 2 && module2.getNamespace() != null)
        {
            adapterName = "orm." + config.createAdapter(module2.getRegistry());
        }

        // The ICriteria constructor is the one every other constructor chains to, so the field
        // initializers and the cacheable flag run on each construction path.
        writer.writeln("public ", true);
        writer.write(className);
        writer.write("(ICriteria criteria) : base(criteria)");
        
        writer.startDefaultBlock();        
        
        writeFieldInitializers(writer,module2);        
        
        // SetCacheable(true) is emitted only when ClassFileGenerator.isCacheable says the class is
        // cacheable.
        if (ClassFileGenerator.isCacheable(settings, module2))
        {        
            writer.write("this.SetCacheable(true);", true);
        }
        
        writer.endBlock();
        
        writer.writeln("public ", true);
        writer.write(className);

        // The session constructor builds criteria for typeof(the class) and chains to the
        // ICriteria constructor.
        writer.write("(PersistentSession session) : this(session.CreateCriteria(typeof(");
        writer.write(module2.getSimpleName());
        writer.write(")))");
        
        writer.startDefaultBlock();
        writer.endBlock();
        
        
        // The parameterless constructor gets a session through the adapter's
        // Instance().GetSession() and chains to the session constructor.
        writer.writeln("public ", true);
        writer.write(className);
        writer.write("() : this(");
        
        writer.write(writer.getNameTranslator().formatName(adapterName,settings));
        
        writer.write(".Instance().GetSession())");
        writer.startDefaultBlock();
        
        writer.endBlock();
        
        
    }
    
    /**
     * Uses the same parent-first recursion and typeMap filter as writeSimpleProperties, so every
     * declared field is initialized. For example, it writes _price = new
     * DecimalExpression("Price", this);.
     */
    private void writeFieldInitializers(CSharpWriter writer, Module2 module2)
    {
        Module2 parent2 = module2.getParent2();

        if (parent2 != null)
        {
            writeFieldInitializers(writer, parent2);
        }
        
        Iterator it = module2.iterator();
      
        while (it.hasNext())
        {
            Item element = (Item) it.next();

            if (!(element instanceof DocElement)) continue;

            DocElement docElement = (DocElement) element;

            String javaType = docElement.getFieldType();

            if (javaType == null || docElement.isTransient() || typeMap.get(docElement.getFieldType()) == null) {
                
                continue;
            }

            writer.writeln("_", true);
            writer.write(docElement.getName());
            writer.write(" = ");            
            
            writer.write(" new ");
            
            writer.write(typeMap.get(docElement.getFieldType()).toString());                                                          
            
            writer.write("(\"");
            
            writer.write(CodeWriter.capitalize(docElement.getName()));
                                    
            writer.writeln("\", this);");
        }
    }

    /**
     * For class "Order" this writes "public Order UniqueOrder()", which casts base.UniqueResult()
     * to Order.
     */
    private void writeUniqueResult(CSharpWriter writer, Module2 module2)
    {
        writer.writeln("public ", true);
        writer.write(module2.getSimpleName());
        writer.write(" Unique");
        writer.write(CodeWriter.capitalize(module2.getSimpleName()));
        writer.write("()");
        writer.startDefaultBlock();
        writer.writeln("return (",true);
        writer.write(module2.getSimpleName());
        writer.writeln(")base.UniqueResult();");
        writer.endBlock();        
    }

    /**
     * Copies the untyped IList from base.List() into a typed array sized to lList.Count, so an
     * empty result gives an empty array.
     */
    private void writeListResult(CSharpWriter writer, Module2 module2)
    {
        writer.writeln("public ", true);
        writer.write(module2.getSimpleName());
        writer.write("[]");
        writer.write(" List");
        writer.write(CodeWriter.capitalize(module2.getSimpleName()));
        writer.write("()");
        writer.startDefaultBlock();
        writer.write("IList lList = base.List();",true);
        writer.writeln(module2.getSimpleName(),true);
        writer.write("[] lValues = new ");
        writer.write(module2.getSimpleName());
        writer.writeln("[lList.Count];");
        writer.write("lList.CopyTo(lValues, 0);",true);
        writer.write("return lValues;",true);
        writer.endBlock();
    }
}
