package app.statemachine;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.bot.GenerateCodeSettings;
import app.core.CommandLine;
import app.util.Logger;
import app.parser.HeaderParser;
import app.model.ModelElement3;
import app.model.NameUtil;
import v.model2.ClassDecl;
import v.model2.MethodDecl;

/**
 * Generates C++ code from a boolean state machine. The generated code implements
 * a class that can be used to move the state machine through its states in real
 * time. If files in the target source directory already implement an owner with
 * the same name as the targeted state machine, execution continues to
 * synchronize the code with the state machine's logic.
 */
public class CppGenerator extends CodeGenerator {

    private static final String FSM_FIELD = "_fsm";

    /**
     * Inserted blocks join the access label and the code with this separator.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public CppGenerator(GenerateCodeSettings settings) {
        super(settings);
    }

    /**
     * @see app.statemachine.CodeGenerator#generate(app.core.CommandLine)
     */
    @Override
    public void generate(CommandLine commandLine) {

        PrintWriter headerOut = null;
        PrintWriter sourceOut = null;

        try {

            String message;

            File headerFile;
            File sourceFile;

            ModelElement3 owner = getProject().getTargetClass();
            File outputFolder = new File(getProject().getOutputPath());
            if (owner.getParent() != null) {
                String namespace = NameUtil.getQualifiedName(owner.getParent());
                File namespaceFolder = new File(namespace.replace('.',
                        File.separatorChar));
                outputFolder = new File(outputFolder, namespaceFolder.getPath());
            }
            outputFolder.mkdirs();
            headerFile = new File(outputFolder, IdentifierUtil.toIdentifier(owner.getName())
                    + ".h");
            sourceFile = new File(outputFolder, IdentifierUtil.toIdentifier(owner.getName())
                    + ".cpp");

            String header = null;
            String source = null;

            // When a header exists, it is merged with the model and no .cpp file is produced; only
            // a new class gets both files.
            if (headerFile.exists()) {

                HeaderParser parser = new HeaderParser();
                ClassDecl[] declarations = parser.parse(headerFile);
                for (int i = 0; i < declarations.length; i++) {
                    ClassDecl decl = declarations[i];
                    // Matching uses the raw model name, but the file name uses toIdentifier, so a
                    // name that needs changing will not match and an error is logged.
                    if (decl.getName().equals(owner.getName())) {
                        header = updateExistingSource(owner, decl, headerFile);
                        break;
                    }
                }

            } else {
                header = generateHeader(owner);
                source = generateSource(owner);
            }

            if (header != null) {
                headerOut = new PrintWriter(new FileWriter(headerFile));
                headerOut.print(header);
            } else {
                Logger.logError("Failed to generate state machine code!");
            }

            if (source != null) {
                sourceOut = new PrintWriter(new FileWriter(sourceFile));
                sourceOut.print(source);
            }

        } catch (IOException e) {
            Logger.logException(e);
        } finally {
            if (headerOut != null) {
                headerOut.close();
            }
            if (sourceOut != null) {
                sourceOut.close();
            }
        }

    }

    /**
     * Incorporates code generated from the specified state machine into the
     * specified header file.
     * 
     * @param fsm
     *            The state machine describing the desired class.
     * @param fsmClassDecl
     *            A parsed version of the header file's class definition.
     * @param headerFile
     *            The header file to be updated.
     */
    private String updateExistingSource(ModelElement3 fsm,
            ClassDecl fsmClassDecl, File headerFile) throws IOException {

        // The whole header is held in memory and edited line by line, so parsed positions have to
        // be shifted after every insertion.
        LineBuffer buffer = new LineBuffer();
        buffer.loadFile(headerFile);

        int start;
        int insertedLines;

        // If a field for the FSM context isn't found, add it to the class def.
        if (fsmClassDecl.findAttribute(FSM_FIELD) == null) {
            // Insertions go just before the closing brace of the class body (getBodyX2 is 1-based
            // and the buffer is 0-based).
            start = fsmClassDecl.getBodyX2() - 1;
            String op = CppCodeGen.contextDeclaration(fsm.getName());
            insertedLines = buffer.insertLines(fsmClassDecl.getBodyX2() - 1,
                    "private:" + LINE_SEPARATOR + op, 1);
            // start moves past the new field, so later additions come after it.
            start += insertedLines;
            // The parsed declaration positions are shifted so that later lookups of X1/X2 still
            // point at the right buffer lines.
            fsmClassDecl.shiftPositions(fsmClassDecl.getBodyX2() - 1,
                    insertedLines);
        } else {
            start = fsmClassDecl.getBodyX2() - 1;
        }

        // If constructor was not found, add public constructor
        MethodDecl ctorDecl = fsmClassDecl.findMethod(fsm.getName() + "()",
                true);
        if (ctorDecl == null) {

            // get a map of initial attribute values to use when initializing
            // class members
            Map initialValues = new HashMap();
            Iterator attributes = fsm.childIterator("Attribute");
            if (attributes != null) {
                while (attributes.hasNext()) {
                    ModelElement3 attribute = (ModelElement3) attributes.next();
                    String defaultValue = attribute.getModelPropertyAsString(
                            "initialValue");
                    // Initial values that are empty or only whitespace are left out of the
                    // initializer list.
                    if (defaultValue != null && defaultValue.trim().length() > 0) {
                        initialValues.put(attribute.getName(),
                                defaultValue.trim());
                    }
                }
            }

            // generate constructor code
            String op = CppCodeGen.initializerList(fsm.getName(), initialValues);

            // insert code into class def
            insertedLines = buffer.insertLines(start, "public:"
                    + LINE_SEPARATOR + op, 1);
            // The order here is the reverse of the field block, but only positions at or after
            // start move, so the result is the same.
            fsmClassDecl.shiftPositions(start, insertedLines);
            start += insertedLines;

        }

        // If getContext method wasn't found, add it
        MethodDecl getContext = fsmClassDecl.findMethod("getContext()", false);
        if (getContext == null) {
            String op = CppCodeGen.getContextAccessor(fsm.getName());
            insertedLines = buffer
                    .insertLines(start, "public:" + LINE_SEPARATOR + op, 1);
            fsmClassDecl.shiftPositions(start, insertedLines);
            start += insertedLines;
        }

        // add missing attribute declarations
        Iterator attributes = fsm.childIterator("Attribute");
        if (attributes != null) {
            while (attributes.hasNext()) {
                ModelElement3 attribute = (ModelElement3) attributes.next();
                String visibility = attribute
                        .getModelPropertyAsStringSelection("visibility");
                String op = CppCodeGen.attributeDeclaration(attribute);
                if (fsmClassDecl.findAttribute(attribute.getName()) == null) {
                    // Each added attribute gets its own access label, so the existing access
                    // section is never relied on.
                    op = CppCodeGen.visibilityKeyword(visibility) + ":"
                            + LINE_SEPARATOR + op;
                    // start is not advanced, so each later insertion lands above the ones already
                    // made; attributes therefore end up in reverse order.
                    insertedLines = buffer.insertLines(start, op, 1);
                    fsmClassDecl.shiftPositions(start, insertedLines);
                }
            }
        }

        // check existing methods against associated model operations
        Iterator operations = fsm.childIterator("Operation");
        if (operations != null) {
            while (operations.hasNext()) {

                ModelElement3 operation = (ModelElement3) operations.next();
                if (isConstructor(operation)) {
                    // a new constructor was generated earlier
                    continue;
                }

                String visibility = operation
                        .getModelPropertyAsStringSelection("visibility");
                boolean transition = isTriggered(operation);

                String op;
                if (transition) {
                    op = CppCodeGen.operationDelegate(operation);
                } else {
                    op = CppCodeGen.operationStub(operation, true);
                }

                // if method isn't found, add to class body
                MethodDecl opDecl = fsmClassDecl.findMethod(
                        operationSignature(operation), false);
                if (opDecl == null) {
                    op = CppCodeGen.visibilityKeyword(visibility) + ":"
                            + LINE_SEPARATOR + op;
                    // As with attributes, start stays where it is, so each missing method is
                    // inserted above the methods added before it.
                    insertedLines = buffer.insertLines(start, op, 1);
                    fsmClassDecl.shiftPositions(start, insertedLines);
                } else if (transition
                        && getProject().isRegenerateTransitionMethods()) {
                    // if option is checked and method exists and it is a
                    // transition method, then overwrite method, changing
                    // visibility if necessary

                    if (!opDecl.getVisibility().toString().equals(visibility)) {

                        // visibility has been changed -- we need to insert or
                        // extend the correct access block

                        op = CppCodeGen.visibilityKeyword(visibility)
                                + ":" + LINE_SEPARATOR + op;

                        // close this block
                        op = op + opDecl.getVisibility().toString() + ":" + LINE_SEPARATOR;
                    }

                    // The old method's span is replaced with op, and everything after its start is
                    // shifted by the returned line delta.
                    insertedLines = buffer.replaceLines(opDecl.getX1() - 1,
                            opDecl.getY1() - 1, opDecl.getX2() - 1,
                            opDecl.getY2() - 1, op);
                    fsmClassDecl.shiftPositions(opDecl.getX1() - 1, insertedLines);
                    start += insertedLines;

                }

            }
        }

        return buffer.toString();

    }

    /**
     * Creates source code for the specified state machine class.
     */
    private String generateHeader(ModelElement3 owner) {

        CodeWriter out = new CodeWriter();

        // The include below refers to "<name>_sm.h", which is expected to declare the
        // <name>Context class used by the field.
        String className = IdentifierUtil.toIdentifier(owner.getName());

        out.append("#include \"", true);
        out.append(className);
        out.appendLine("_sm.h\"");
        out.appendLine("");

        // add namespace declaration(s) from the owner's parent hierarchy
        List ns = null;
        int nsCount = 0;
        if (owner.getParent() != null) {
            ns = new ArrayList();
            ModelElement3 parent = owner.getParent();
            // Names are added at the front, so the outermost namespace is opened first.
            while (parent != null) {
                ns.add(0, parent.getName());
                parent = parent.getParent();
            }
            nsCount = ns.size();
            Iterator i = ns.iterator();
            while (i.hasNext()) {
                out.append("namespace ", true);
                out.appendLine((String) i.next());
                out.appendLine("{", true);
                out.indent();
            }
        }

        // add class declaration
        out.append("class ", true);
        out.appendLine(className);
        out.appendLine("{", true);
        out.indent();

        // add field declaration that will hold context
        out.appendLine("private:", true);
        // The declaration is indented once by indentLines and then again by the CodeWriter level.
        out.appendLine(indentLines(
                CppCodeGen.contextDeclaration(className), "    ")
        , true);
        out.appendLine("");

        Map initialValues = new HashMap();
        // Tracks the current access label, starting at private because of the context field, so a
        // label is only written when visibility changes.
        String currentVisibility = "private";
        Iterator attributes = owner.childIterator("Attribute");
        if (attributes != null) {
            while (attributes.hasNext()) {
                ModelElement3 attribute = (ModelElement3) attributes.next();
                String visibility = attribute
                        .getModelPropertyAsStringSelection("visibility");
                if (!visibility.equals(currentVisibility)) {
                    out.append(CppCodeGen.visibilityKeyword(visibility), true);
                    out.appendLine(":");
                    currentVisibility = visibility;
                }
                out.appendLines(CppCodeGen.attributeDeclaration(attribute));
                out.appendLine("");

                String defaultValue = attribute.getModelPropertyAsString(
                        "initialValue");
                if (defaultValue != null && defaultValue.trim().length() > 0) {
                    initialValues.put(attribute.getName(), defaultValue.trim());
                }

            }
        }

        // add public constructor
        out.appendLine("public:", true);
        out.appendLines(CppCodeGen.initializerList(className, initialValues));
        out.appendLine("");

        // add accessor for state machine context
        out.appendLines(CppCodeGen.getContextAccessor(className));
        out.appendLine("");

        // The constructor and accessor leave the section public, so operations start with public
        // as the current visibility.
        String currentOperationVisibility = "public";
        Iterator operations = owner.childIterator("Operation");
        if (operations != null) {

            while (operations.hasNext()) {

                ModelElement3 operation = (ModelElement3) operations.next();

                if (isConstructor(operation)) {
                    // we've already created our own constructor
                    continue;
                }

                String visibility = operation
                        .getModelPropertyAsStringSelection("visibility");
                if (!visibility.equals(currentOperationVisibility)) {
                    out.append(CppCodeGen.visibilityKeyword(visibility), true);
                    out.appendLine(":");
                    currentOperationVisibility = visibility;
                }

                if (isTriggered(operation)) {
                    out.appendLines(CppCodeGen.operationDelegate(operation));
                } else {
                    out.appendLines(CppCodeGen.operationDeclaration(operation));
                }

                out.appendLine("");

            }

        }

        out.outdent();
        out.appendLine("};", true);

        // Each nested namespace is closed with "};", one for each name that was opened.
        for (int i = 0; i < nsCount; i++) {
            out.outdent();
            out.appendLine("};", true);
        }

        return out.toString();

    }

    /**
     * Creates secondary code for the specified state machine class.
     */
    private String generateSource(ModelElement3 owner) {

        CodeWriter out = new CodeWriter();

        // add include directive
        out.append("#include \"", true);
        out.append(IdentifierUtil.toIdentifier(owner.getName()));
        out.appendLine(".h\"");
        out.appendLine("");

        // add namespace of the owner's parent
        String namespace = null;
        // As in the header, one namespace is opened for each part of the qualified name.
        String[] nsNames = new String[0];
        if (owner.getParent() != null) {
            namespace = NameUtil.getQualifiedName(owner.getParent());
            nsNames = namespace.split("\\.");
            for (int i = 0; i < nsNames.length; i++) {
                out.append("namespace ", true);
                out.appendLine(nsNames[i]);
                out.appendLine("{", true);
                out.indent();
            }
        }

        // define methods
        Iterator operations = owner.childIterator("Operation");
        if (operations != null) {
            while (operations.hasNext()) {
                ModelElement3 operation = (ModelElement3) operations.next();
                // Only non-transition, non-constructor operations get definitions here, because
                // transition methods are delegates in the header.
                if (isConstructor(operation) || isTriggered(operation)) {
                    // FSM has own constructor; transition methods are delegates
                    continue;
                }
                out.appendLine(CppCodeGen.operationStub(operation, false));
            }
        }

        for (int i = 0; i < nsNames.length; i++) {
            out.outdent();
            out.appendLine("};", true);
        }

        return out.toString();

    }

}
