package app.statemachine;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

import app.bot.GenerateCodeSettings;
import app.core.CommandLine;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.util.Logger;

public class VbStateMachineGenerator extends CodeGenerator
{
    private final static String fsmFieldName = "_fsm";

    public VbStateMachineGenerator(GenerateCodeSettings settings)
    {
        super(settings);
    }

	/**
	 * Generates the Visual Basic state machine source file for the target
	 * class, unless that file already exists.
	 */
	@Override
	public void generate(CommandLine commandLine)
	{
        PrintWriter pw = null;
        try
        {
            // Get class packages
            String pkgName = null;
            ModelElement3 classModelElem = this.getProject().getTargetClass();
            String outputPath = this.getProject().getOutputPath();

            File classFileDirectory;
            // A class with a parent goes in a subdirectory built from the parent's qualified name,
            // with dots turned into path separators.
            if (classModelElem.getParent() != null)
            {
            	pkgName = NameUtil.getQualifiedName(classModelElem.getParent());
                File dirPath = new File(outputPath, pkgName
                    .replace('.', File.separatorChar));
                dirPath.mkdirs();
                classFileDirectory = dirPath;
            }
            else
            {
                classFileDirectory = new File(outputPath);
            }

            String javaClassName = classModelElem.getName();
            File javaClassFile = new File(classFileDirectory, 
            		IdentifierUtil.toIdentifier(javaClassName) + ".vb");
            String classSource = null;
            boolean fileExists = javaClassFile.exists();

            // An existing file is never overwritten; in that case nothing is built and the file is
            // skipped without an error being logged.
            if (!fileExists) 
            {
                // The source file doesn't exist, so create it
                classSource = this.buildClassSource(classModelElem);
            }
            if (classSource != null)
            {
                // A valid class to create a source file for, write it out to the
                // output path.
                pw = new PrintWriter(new FileWriter(javaClassFile));
                pw.print(classSource);
            }
            else if (!fileExists)
            {
                Logger.error("Failed to generate state machine code!");
            }
        } 
        catch (IOException e)
        {
        	Logger.error(e);
        } 
        finally
        {
            // The writer exists only if the file was opened, and closing it flushes the printed
            // source.
            if (pw != null)
            {
                pw.close();
            }
        }
    }

    /**
     * Builds the Visual Basic source for the class: the context field, the
     * attributes, the constructor, the context accessor and the operations,
     * which delegate to the state machine when triggered.
     * 
     * @param classElem
     *            the model element corresponding to the class for which a
     *            state machine is required.
     * @return the Visual Basic source code of the class
     */
    private String buildClassSource(ModelElement3 classElem)
    {
        CodeWriter source = new CodeWriter();
        String packageName = null;
        source.appendLine("Imports System", true);
        source.appendLine("");
        
        // A namespace is opened only for a class with a parent, and packageName records that so
        // the matching End Namespace is written.
        if(classElem.getParent() != null)
        {
        	packageName = NameUtil.getQualifiedName(classElem.getParent());
        	source.append("Namespace ", true);
        	source.appendLine(packageName);
        	source.indent();
        }

        source.append("Public Class ", true);
        String className = IdentifierUtil.toIdentifier(classElem.getName());
        source.appendLine(className);
        source.indent();
        
        String contextField = VbSourceBuilder.buildContextField(
        		className);
        source.appendLine(contextField, true);
        source.appendLine("");
        
        Iterator itr = classElem.childIterator("Attribute");
        if (itr != null)
        {
            while (itr.hasNext())
            {
                ModelElement3 modelElem = (ModelElement3)itr
                    .next();
                source
                        .appendLine(VbSourceBuilder
                                .buildAttributeDeclaration(modelElem), true);
                source.appendLine("");
            }
        }

        source.appendLine(VbSourceBuilder.buildConstructor(className));
        source.appendLine("");
        source.appendLine(VbSourceBuilder.buildGetContext(className));
        source.appendLine("");

        itr = classElem.childIterator("Operation");
        if (itr != null)
        {
            while (itr.hasNext())
            {
                ModelElement3 modelElem = (ModelElement3)itr
                    .next();
                // Constructor operations are skipped because buildConstructor already emits the
                // only constructor, which creates the context.
                if (!this.isConstructor(modelElem))
                {
                    // Triggered operations forward to the state machine; the rest get stubs that
                    // throw.
                    if (this.isTriggered(modelElem))
                    {
                        source.appendLine(VbSourceBuilder.buildOperationDelegate(modelElem));
                    }
                    else
                    {
                        source.appendLine(VbSourceBuilder.buildNotImplementedStub(modelElem));
                    }
                }
            }
        }

        // Each outdent undoes one indent above, class first and then namespace, so the closing
        // lines line up with their openers.
        source.outdent();
        source.appendLine("End Class", true);
        if(packageName != null)
        {
        	source.outdent();
        	source.appendLine("End Namespace", true);
        }

        return source.toString();
    }
}
