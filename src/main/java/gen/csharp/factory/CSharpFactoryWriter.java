/*
 * Writes one C# factory class file per non-visible module, named after the module plus Factory and
 * placed in a directory tree that mirrors its namespace. The text is built in a buffer: header and
 * usings, an optional namespace block, then the class. The class holds a logger field, finder
 * methods from child generators, query and create methods as the module allows, and lazy criteria
 * methods. Only after the buffer is encoded and written are the file path and class name recorded
 * in the extended options.
 */
package gen.csharp.factory;

import java.io.File;
import java.io.FileOutputStream;

import app.codegen.csharp.ClassFileGenerator;
import app.codegen.csharp.FinderGenerator;
import app.codegen.csharp.CSharpWriter;
import app.codegen.csharp.ModelHolder;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.model.Module2;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.util.Logger;

/**
 * This class is used to generate C# Factory class files.
 */
public class CSharpFactoryWriter extends ClassFileGenerator {

    @Override
    public void generate(GeneratorSettings s, Item aNode, OrmAdapter c, Placeholder aSite, ExtendedOptions ctx) {
        
        Module2 aModule = (Module2)aNode;
        
        if (aModule.isVisible())
            return;
            
        String factoryName = aModule.getName() + "Factory";
        StringBuffer relativeFilePath = new StringBuffer();
        
        String packageName = aModule.getNamespace();
        
        if (packageName != null)
        {
            // Dots in the namespace become path separators, so namespace Shop.Data and module
            // Order give Shop/Data/OrderFactory.cs on a Unix-like system. With no namespace, the
            // file sits directly in the output directory.
            relativeFilePath.append(packageName.replace('.', File.separatorChar));
            relativeFilePath.append(File.separatorChar);
        }
        
        relativeFilePath.append(factoryName);
        relativeFilePath.append(".cs");
        
        File file = new File(ctx.getOutputDirectory()
                + File.separator + relativeFilePath.toString());
        
        // Missing parent directories are created first, so opening the output stream later does
        // not fail for a new namespace path.
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        
        StringBuffer faBuffer = new StringBuffer();
        
        CSharpWriter writer = new CSharpWriter(faBuffer, 
                2, true, 1);
        
        writer.writeGeneratedFileHeader();
        
        writeUsings(s, c, writer, aModule);
        
        // The namespace block is opened only when a namespace exists and is closed under the same
        // condition at the end, keeping the braces balanced.
        if (packageName != null)
        {
            writer.write("namespace ", true);
            writer.writeInline(packageName);
            writer.startDefaultBlock();
        }
        
        writer.writeClassDescription();
        writer.write("public ",true);
        writer.writeInline("class ");
        writer.writeInline(factoryName);
        writer.startDefaultBlock();
        
        writeLoggerField(s,writer,factoryName);

        Item moduleContents[] = aModule.toArray();

        if (moduleContents != null) {
            ChainedGenerator gens[];
            ChainedGenerator aFg;
            ModelHolder h = new ModelHolder(writer);
            
            for (Item child:moduleContents)
            {
                gens = c.getGenerators(child);
                
                if (gens != null)
                {
                    for (int i = 0; i < gens.length; i++)
                    {
                        aFg = gens[i];
                        
                        // Of each child's registered generators, only FinderGenerator instances
                        // run. They write through a ModelHolder built on the same writer, so their
                        // output lands inside this class body.
                        if (aFg != null && aFg instanceof FinderGenerator)
                            aFg.generate(s, child, c, h, ctx);                        
                    }
                }
            }
            
            if (!aModule.isMarked())
            {
                writeQueryMethods(s, aNode, writer, aModule, c);
            }
            
            // A module with a required child but no meta gets only a log message and no Create
            // method. Otherwise, any non-leaf module gets one.
            if (aModule.hasRequiredChild() && aModule.getMeta() == null)
            {
                Logger.logMessage("don't generate create");
            }
            else if (!aModule.isLeaf()) {
                writeCreateFactory(c, writer, aModule, s);
            }
        }

        // Lazy criteria methods depend only on the settings, so they are written even when the
        // module has no contents array.
        if (s.isUseLazy()) 
        {
            writeCriteriaMethods(aModule, writer, false);
        }
        
        writer.endBlock();
        
        if (packageName != null)
            writer.endBlockOptional(false);
        
        try {
            FileOutputStream out = new FileOutputStream(file);
    
            try {
                // Encoding failures are logged and the stream is still closed, and the file is
                // then not recorded as generated.
                out.write(faBuffer.toString().getBytes(s.getFileEncoding()));
            } catch (Throwable t) {
                Logger.logMessage(t);
                return;
            } finally {
                out.close();
            }
    
     
            // Reached only after a successful write. The class is recorded fully qualified, e.g.
            // Shop.Data.OrderFactory, or bare when there is no namespace.
            ctx.addGeneratedFile(relativeFilePath.toString());
            
            if (packageName != null)
                ctx.addGeneratedClass(new StringBuffer(packageName).append(".").append(factoryName).toString());
            else
                ctx.addGeneratedClass(factoryName);
        } catch (Throwable t) {
            // Failures opening or closing the stream are logged here, and then neither the file
            // nor the class is recorded.
            Logger.logMessage(t);
        }
    }

    @Override
    protected void writeCreateFactory(OrmAdapter c, CSharpWriter writer, Module2 aModule, GeneratorSettings s) {
        
        String name = aModule.getName();
        String displayName = aModule.getDisplayFull();
        
        // Emits a static method returning the module type, named Create plus the capitalized
        // module name. Its body constructs the class whose name the translator derives from the
        // full display name under the given settings.
        writer.write("public static ", true);
        writer.writeInline(name);
        writer.writeInline(" Create");
        writer.writeInline(CodeWriter.capitalize(name));
        writer.writeInline("()");
        writer.startDefaultBlock();
        
        writer.write("return new ", true);
        writer.writeInline(writer.getNameTranslator().translate(displayName, s));
        writer.write("();");
                
        writer.endBlock();
    }

    @Override
    protected boolean isLoadable(GeneratorSettings s)
    {
        // Always true, whatever the settings.
        return true;
    }
    
    @Override
    protected boolean usesNHibernate(GeneratorSettings s)
    {
        return true;
    }
}
