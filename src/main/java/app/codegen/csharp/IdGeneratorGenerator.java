/*
 * Generates a C# class file implementing IIdentifierGenerator for a NamedCollection element. It
 * writes NHibernate usings, an optional namespace block, the source comment and the class
 * declaration. It then runs the generators registered for each member into one shared ModelHolder.
 * A TypeInfo that matches the Java signature generate(SessionImplementor, Object) returning
 * Serializable is renamed in place to its C# form before it is passed on. The buffered text is
 * written with the settings' encoding and then registered as an output file.
 */
package app.codegen.csharp;

import java.io.File;
import java.io.FileOutputStream;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.model.NamedCollection;
import app.model.TypeInfo;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.util.Logger;

/**
 * Generates a C# identifier generator class.
 */
public class IdGeneratorGenerator extends ChainedGenerator
{
    @Override
    public void generate(GeneratorSettings settings, Item element, OrmAdapter config, Placeholder output, ExtendedOptions optionInfo)
    {
        // The cast requires a NamedCollection, whose class name, namespace, comment and members
        // drive the output.
        NamedCollection nc = (NamedCollection) element;

        String className = nc.getClassName();
        
        String packageName = nc.getNamespace();
        
        StringBuffer filePathBuffer = new StringBuffer();
        
        // Namespace folders are added whenever a namespace is present. For example, "a.b" with
        // class "Gen" gives "a/b/Gen.cs".
        if (packageName != null)
        {
            filePathBuffer.append(packageName.replace('.',File.separatorChar)).append(File.separatorChar);            
        }
        
        filePathBuffer.append(className).append(".cs");

        File outputFile = new File(optionInfo.getOutputDirectory() + File.separator + filePathBuffer.toString());

        if (!outputFile.getParentFile().exists())
            outputFile.getParentFile().mkdirs();

        StringBuffer sb = new StringBuffer();
        CSharpWriter writer = new CSharpWriter(sb, 2, true, 1);
        writer.writeLicenseComment();

        // The usings are written before the namespace block so they sit at the top of the file.
        writer.writeln("using NHibernate.Id;");
        writer.writeln("using NHibernate.Engine;");

        if (packageName != null)
        {
            writer.writeln("namespace ", true);
            writer.write(packageName);
            writer.startDefaultBlock();
            
        }

        // write comment for source class
        writer.emitComment(nc.getComment());

        writer.writeln("public ", true);        
        writer.write("class ");
        writer.write(className);
        writer.write(" : IIdentifierGenerator");
        
        
        writer.startDefaultBlock();
        
        Item [] members = nc.getMembers();
        
        if (members != null)
        {            
            ModelHolder moduleWriter = new ModelHolder(writer);

            for (Item item : members)
            {
                ChainedGenerator[] generators = config.getGenerators(item);

                // A member with no generator array is skipped.
                if (generators == null)
                    continue;

                for (int i = 0; i < generators.length; i++)
                {
                    ChainedGenerator generator = generators[i];
                    
                    if (generator == null)
                        continue;                                            

                    // maps the Java generate(SessionImplementor, Object) signature to its NHibernate form
                    if (item instanceof TypeInfo)
                    {
                        // The rename changes the model item itself, so later generators for this
                        // member see the C# form. Once the name is "Generate", the test no longer
                        // matches, so later passes leave the item alone.
                        TypeInfo ti = (TypeInfo) item;

                        // All five checks are exact and case-sensitive; any mismatch leaves the
                        // method as it is.
                        if (ti.getMethodName().equals("generate") && ti.getReturnType().equals("Serializable")
                            && ti.getParameters().length == 2 && ti.getParameters()[0].getTypeName().equals("SessionImplementor")
                            && ti.getParameters()[1].getTypeName().equals("Object"))
                        {
                            ti.setMethodName("Generate");
                            
                            ti.setReturnType("object");

                            // Only the type names change, plus the second parameter's name, which
                            // becomes "obj".
                            ti.getParameters()[0].setTypeName("ISessionImplementor");
                            ti.getParameters()[1].setTypeName("object");
                            ti.getParameters()[1].setName("obj");
                        }
                    }
                    
                    generator.generate(settings, item, config, moduleWriter, optionInfo);
                }
            }

        }

        // The class block is closed before the namespace block.
        writer.endBlockOptional(false);
       
        if (packageName != null)
        {        
            writer.endBlockOptional(false);
        }
        
        FileOutputStream file;
        try
        {
            // As in the other generators of the chain, a failure while opening, encoding or
            // writing is logged and the file is then not registered.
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

            // Registration happens only after the stream opened and the write succeeded.
            optionInfo.addFile(filePathBuffer.toString());

        }
        catch (Throwable t)
        {
            Logger.logException(t);
        }
    }
}
