/*
 * Writes a C# source file for the project's target class, unless that file already exists.
 * generate works out the output path and calls generateCSharp only when the file is new.
 * generateCSharp builds the class in one CodeWriter, using CSharpSnippets for each member. The
 * members share the context field through which triggered operations reach the state machine.
 * Write failures are logged rather than thrown.
 */
package app.statemachine;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

import app.bot.GenerateCodeSettings;
import app.core.CommandLine;
import app.util.Logger;
import app.model.ModelElement3;
import app.model.NameUtil;

/**
 * Generates C# code from a boolean state machine. The generated code implements
 * a class that can be used to push the state machine through its states in real
 * time.
 */
public class CSharpGenerator extends CodeGenerator {

    private static final String FSM_FIELD = "_fsm";

    public CSharpGenerator(GenerateCodeSettings settings) {
        super(settings);
    }

    /**
     * @see app.statemachine.CodeGenerator#generate(app.core.CommandLine)
     */
    @Override
    public void generate(CommandLine commandLine) {

        // The writer starts as null so that the finally block closes it only when a file was
        // actually opened.
        PrintWriter out = null;

        try {

            String message;
            File outputFile;
            boolean fileExists;
            String code = null;

            ModelElement3 owner = getProject().getTargetClass();
            File outputFolder = new File(getProject().getOutputPath());
            // Only a model with a parent gets a namespace subfolder. A parent qualified name such
            // as "My App.Core" becomes "My_App.Core" and then the relative folder My_App/Core,
            // matching the namespace declared in the code.
            if (owner.getParent() != null) {
                String namespace = NameUtil.getQualifiedName(owner.getParent())
                        .replace(' ', '_');
                File namespaceFolder = new File(namespace.replace('.',
                        File.separatorChar));
                outputFolder = new File(outputFolder, namespaceFolder.getPath());
            }
            outputFile = new File(outputFolder, IdentifierUtil
                    .toIdentifier(owner.getName())
                    + ".cs");
            fileExists = outputFile.exists();
            // The absolute path is added to the command line whether or not the file is then
            // written, so an existing file is passed on too.
            commandLine.addArgument(outputFile.getAbsolutePath());

            // When the file already exists, code stays null and the file is skipped without an
            // error being logged.
            if (fileExists) {
                // existing source is left unchanged
            } else {
                code = generateCSharp(owner);
            }

            if (code != null) {
                // FileWriter does not create the namespace subfolder, so it is created here first.
                outputFile.getParentFile().mkdirs();
                out = new PrintWriter(new FileWriter(outputFile));
                out.print(code);
            } else if (!fileExists) {
                Logger.logError("Failed to generate state machine code!");
            }

        } catch (IOException e) {
            Logger.logException(e);
        } finally {
            if (out != null) {
                out.close();
            }
        }

    }

    /**
     * The namespace comes from the same underscore substitution used for the output folder, so the
     * declared namespace matches where the file is placed.
     */
    private String generateCSharp(ModelElement3 model) {

        CodeWriter out = new CodeWriter();

        String namespace = null;
        out.appendLine("using System;", true);
        out.appendLine("");
        if (model.getParent() != null) {
            namespace = NameUtil.getQualifiedName(model.getParent()).replace(' ', '_');
            out.append("namespace ", true);
            out.appendLine(namespace);
            out.appendLine("{", true);
            out.indent();
        }

        out.append("public class ", true);
        String className = IdentifierUtil.toIdentifier(model.getName());
        out.appendLine(className);
        out.appendLine("{", true);
        out.indent();

        // For a class named Door this emits "private DoorContext _fsm;", the field that the
        // constructor, GetContext and the delegating methods refer to.
        out.appendLine(CSharpSnippets.fieldDeclaration(className), true);
        out.appendLine("");

        Iterator i = model.childIterator("Attribute");
        if (i != null) {
            while (i.hasNext()) {
                ModelElement3 attribute = (ModelElement3) i.next();
                out.appendLine(CSharpSnippets.attributeDeclaration(attribute), true);
                out.appendLine("");
            }
        }

        // The snippet helpers indent with their own writer at a fixed level of one, so their text
        // is appended without the outer indentation.
        out.appendLine(CSharpSnippets.constructorCode(className));
        out.appendLine("");

        out.appendLine(CSharpSnippets.getContextMethod(className));
        out.appendLine("");

        i = model.childIterator("Operation");
        if (i != null) {
            while (i.hasNext()) {
                ModelElement3 operation = (ModelElement3) i.next();
                // Model constructors are skipped because constructorCode already emitted the
                // constructor that creates the context.
                if (isConstructor(operation)) {
                    continue;
                }
                // An operation named by a call trigger on a transition that does not leave the
                // initial pseudo-state forwards to the context; every other operation gets a
                // throwing stub.
                if (isTriggered(operation)) {
                    out.appendLine(CSharpSnippets.operationCall(operation));
                } else {
                    out.appendLine(CSharpSnippets.methodStub(operation));
                }
            }
        }

        out.outdent();
        out.appendLine("}", true);

        if (namespace != null) {
            out.outdent();
            out.appendLine("}", true);
        }

        return out.toString();

    }

}
