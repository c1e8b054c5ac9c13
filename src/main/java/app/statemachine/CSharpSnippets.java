/*
 * Produces C# fragments as strings for the generator to assemble: the context field, the
 * constructor, the GetContext accessor, attributes, and method bodies. Every fragment that touches
 * the state machine uses the same field name, _fsm. The method stub and the delegating method
 * share one signature builder. Indented fragments use a CodeWriter set to level one.
 */
package app.statemachine;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.NameUtil;

/**
 * Provides strings with generated code intended to be incorporated into a
 * C# application.
 */
class CSharpSnippets {

    /**
     * Renaming this field changes the declaration, the constructor, the accessor and the delegate
     * bodies together.
     */
    private static final String FSM_FIELD = "_fsm";

    private CSharpSnippets() {
        // constructor has been made private to prevent this class from being
        // instantiated!
    }

    static String fieldDeclaration(String stateMachineName) {

        StringBuffer sb = new StringBuffer();
        sb.append("private ");
        sb.append(stateMachineName);
        sb.append("Context ");
        sb.append(FSM_FIELD);
        sb.append(";");
        return sb.toString();

    }

    /**
     * Passes this to the context. The closing brace is written with append rather than appendLine,
     * so the caller's appendLine ends that line. For Door the result is public Door() {, _fsm =
     * new DoorContext(this);, }.
     */
    static String constructorCode(String stateMachineName) {

        CodeWriter out = new CodeWriter();
        out.setIndentLevel(1);
        out.append("public ", true);
        out.append(stateMachineName);
        out.appendLine("() {");
        out.indent();
        out.append(FSM_FIELD, true);
        out.append(" = new ");
        out.append(stateMachineName);
        out.appendLine("Context(this);");
        out.outdent();
        out.append("}", true);
        return out.toString();

    }

    /**
     * Shared by methodStub and operationCall. For example, a public operation Open returning bool,
     * with parameters x of type int and y of type string, gives "public bool Open(int x, string
     * y)".
     */
    private static String methodSignature(ModelElement3 operation) {

        StringBuffer sb = new StringBuffer();

        // append visibility modifier
        String visibility = operation
                .getModelPropertyAsStringSelection("visibility");
        sb.append(visibilityKeyword(visibility));

        // append static modifier
        String scope = operation.getModelPropertyAsStringSelection("scope");
        // Only the scope value "classifier" adds static; any other value leaves the method an
        // instance member.
        if (scope.equals("classifier")) {
            sb.append("static ");
        }

        // append return type (if present) or void (if not and operation is not
        // a constructor)
        if (!operation.getName().equals(operation.getParent().getName())) {
            String returnType = NameUtil.getTypeName(operation, "returnType",
                    "typeModifier", true);
            sb.append(returnType == null ? "void" : returnType);
            sb.append(" ");
        }

        // append operation name and parameter list
        sb.append(operation.getName());
        sb.append("(");

        // append signature parameters
        Iterator i = operation.childIterator("Parameter");
        if (i != null) {
            while (i.hasNext()) {
                ModelElement3 parameter = (ModelElement3) i.next();
                sb.append(NameUtil.getTypeName(parameter, "type", "typeModifier", true));
                sb.append(" ");
                sb.append(parameter.getName());
                // The comma is added only while more parameters follow, so a single parameter or
                // none leaves no trailing separator.
                if (i.hasNext()) {
                    sb.append(", ");
                }
            }
        }

        sb.append(")");
        return sb.toString();

    }

    /**
     * Body-only placeholder: every non-triggered operation compiles but throws when called.
     */
    static String methodStub(ModelElement3 operation) {

        CodeWriter out = new CodeWriter();
        out.setIndentLevel(1);
        out.append(methodSignature(operation), true);
        out.appendLine(" {");
        out.indent();
        out.appendLine("throw new Exception(\"Not Implemented!\");", true);
        out.outdent();
        out.appendLine("}", true);
        return out.toString();

    }

    static String attributeDeclaration(ModelElement3 attribute) {

        StringBuffer sb = new StringBuffer();

        // append visibility modifier
        String visibility = attribute
                .getModelPropertyAsStringSelection("visibility");
        sb.append(visibilityKeyword(visibility));

        // append type
        sb.append(NameUtil.getTypeName(attribute, "type", "typeModifier"));
        sb.append(" ");

        // append name
        sb.append(attribute.getName());

        // append default value (if any)
        String initialValue = attribute.getModelPropertyAsString("initialValue");
        // The initial value is trimmed, and an empty or whitespace-only value adds no initializer.
        // For example, " 0 " gives "private int count = 0;".
        if (initialValue != null && initialValue.trim().length() > 0) {
            sb.append(" = ");
            sb.append(initialValue.trim());
        }

        sb.append(";");
        return sb.toString();

    }

    static String operationCall(ModelElement3 operation) {

        CodeWriter out = new CodeWriter();
        out.setIndentLevel(1);

        out.append(methodSignature(operation), true);
        out.appendLine(" {");
        out.indent();
        // Arguments are passed on by parameter name in declared order, so Open(int x, string y)
        // forwards as _fsm.Open(x, y);.
        out.append(FSM_FIELD, true);
        out.append(".");
        out.append(operation.getName());
        out.append("(");

        // get collection of signature parameters
        Iterator i = operation.childIterator("Parameter");
        if (i != null) {
            while (i.hasNext()) {
                ModelElement3 parameter = (ModelElement3) i.next();
                out.append(parameter.getName());
                if (i.hasNext()) {
                    out.append(", ");
                }
            }
        }
        out.appendLine(");");
        // The context's transitions return nothing, so a non-void method throws after the call.
        String returnType = NameUtil.getTypeName(operation, "returnType", "typeModifier", true);
        if (returnType != null && !returnType.equals("void")) {
            out.appendLine("throw new Exception(\"Not Implemented!\");", true);
        }
        out.outdent();
        out.appendLine("}", true);
        return out.toString();

    }

    /**
     * Like constructorCode, it ends with an unterminated brace, leaving the caller to add the line
     * separator.
     */
    static String getContextMethod(String stateMachineName) {

        CodeWriter out = new CodeWriter();
        out.setIndentLevel(1);

        out.append("public ", true);
        out.append(stateMachineName);
        out.appendLine("Context GetContext() {");
        out.indent();
        out.append("return ", true);
        out.append(FSM_FIELD);
        out.appendLine(";");
        out.outdent();
        out.append("}", true);
        return out.toString();

    }

    /**
     * The model value "package" maps to internal; any other value is used as written. The trailing
     * space lets callers append the type or name directly.
     */
    private static String visibilityKeyword(String vuml) {

        if (vuml.equals("package")) {
            return "internal ";
        } else {
            return vuml + " ";
        }

    }

}
