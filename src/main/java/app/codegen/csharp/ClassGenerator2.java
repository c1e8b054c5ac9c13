/*
 * Builds one C# source file for a class element. The relative path comes from the namespace (used
 * only when CSharpOptions.enabled is set) and the class name. The body gets a license comment, a
 * using line, an optional namespace block, a class deriving from the base type and an empty
 * default constructor. Each member is then passed to the generators the adapter returns for it,
 * and they all write into the same writer through one ModelHolder. The buffered text is written in
 * one step using the settings' encoding, and the path and source name are then registered in the
 * options.
 */
package app.codegen.csharp;

import java.io.File;
import java.io.FileOutputStream;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Association2;
import app.model.Item;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.util.Logger;

/**
 * Generates a C# class that derives from its base type.
 */
public class ClassGenerator2 extends ChainedGenerator
{
    /** generates the C# source file for the class */
    @Override
    public void generate(GeneratorSettings settings, Item element, OrmAdapter config, Placeholder output, ExtendedOptions optionInfo)
    {
        // The cast assumes only Association2 elements reach this generator; any other Item throws
        // ClassCastException before anything is written.
        Association2 classInfo = (Association2) element;

        String className = classInfo.getClassName();
        String namespace = classInfo.getNamespace();

        StringBuffer filePathBuffer = new StringBuffer();        
        
        // Namespace folders are added only when CSharpOptions.enabled is true, yet the namespace
        // block below is written either way. For example, namespace "A.B" and class "C" give
        // "A/B/C.cs" on a platform using '/'.
        if (CSharpOptions.enabled && namespace != null)
        {
            filePathBuffer.append(namespace.replace('.',File.separatorChar)).append(File.separatorChar);            
        }
        
        filePathBuffer.append(className).append(".cs");

        File outputFile = new File(optionInfo.getOutputDirectory() + File.separator + filePathBuffer.toString());

        // Missing folders are created so the stream can open; the mkdirs result is not checked, so
        // a failure only shows up when FileOutputStream throws.
        if (!outputFile.getParentFile().exists())
            outputFile.getParentFile().mkdirs();

        // Everything is buffered in sb, and nothing reaches disk until the whole class text is
        // complete.
        StringBuffer sb = new StringBuffer();
        CSharpWriter writer = new CSharpWriter(sb, 2, true, 1);
        writer.writeLicenseComment();

        // writes name imports needed for generated name
        writeUsingHeader(config, writer);

        if (namespace != null)
        {
            writer.writeln("namespace ", true);
            writer.write(namespace);
            writer.startDefaultBlock();
            
        }

        writer.writeln("public class ", true);
        
        writer.write(className);
        
        writer.write(" : ");
        
        // Null namespaces become "" so that two types without a namespace compare equal.
        String ns1 = classInfo.getNamespace() == null ? "" : classInfo.getNamespace();
        
        String ns2 = classInfo.getBaseType().getNamespace() == null ? "" : classInfo.getBaseType().getNamespace();
        
        // The base type is written qualified only when its namespace differs from the class's. For
        // example, class in "A" and base in "B" gives the qualified name, while both null gives
        // the simple name.
        String bs = !ns1.equals(ns2) ?  classInfo.getBaseType().getQualifiedName() : classInfo.getBaseType().getSimpleName();  
        
        writer.write(bs);
        writer.startDefaultBlock();
        
        writer.writeln("public ",true);
        writer.write(className);
        writer.write("() : base()");
        writer.startDefaultBlock();
        writer.endBlock();
                                        
        // A null member array skips member output, leaving just the declaration and constructor.
        Item [] members = classInfo.getMembers();
        
        if (members != null)
        {
            ModelHolder moduleWriter = new ModelHolder(writer);

            for (Item item : members)
            {
                // Each member may have several generators; they run in array order, and null
                // entries are skipped.
                ChainedGenerator[] generators = config.getGenerators(item);

                for (int i = 0; i < generators.length; i++)
                {
                    ChainedGenerator generator = generators[i];
                    if (generator != null)
                        generator.generate(settings, item, config, moduleWriter, optionInfo);
                }
            }

        }

        // The class block is closed before the namespace block because the two are nested in that
        // order.
        writer.endBlockOptional(false);
     
        if (namespace != null)
        {        
            writer.endBlockOptional(false);
        }
        
        FileOutputStream file;
        try
        {
            file = new FileOutputStream(outputFile);

            try
            {
                // An unsupported encoding name throws here; the error is logged, the method
                // returns, and nothing is registered.
                file.write(sb.toString().getBytes(settings.getFileEncoding()));
            }
            catch (Throwable t)
            {
                Logger.logException(t);
                return;
            }
            finally
            {
                // The finally closes the stream even after a failed write; an exception from close
                // goes to the outer catch and skips registration.
                file.close();
            }
            
            optionInfo.addFile(filePathBuffer.toString());
            // The source name is recorded as related only after the stream opened and was written
            // without error.
            optionInfo.addRelated(classInfo.getSourceName());
        }
        catch (Throwable t)
        {
            Logger.logException(t);
        }
    }

    /**
     * Writes the single using directive that opens the generated file.
     */
    private void writeUsingHeader(OrmAdapter config, CSharpWriter writer)
    {
        config.getBasePackage();

        writer.write("using System;",true);
    }
}
