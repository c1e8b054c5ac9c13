/*
 * Builds fragments of Java source as strings for a target class that keeps its state machine
 * context in a field named _fsm. Signatures and attribute declarations are assembled in one order:
 * visibility, static, then final/synchronized from the prineVio element, then type and name.
 * Triggered operations become delegates that call the same-named method on _fsm, and other
 * operations become stubs that throw. Fragments meant for a class body start at indent level 1 on
 * a CodeWriter, so callers can place them between the class braces.
 */
package app.statemachine;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.NameUtil;

/**
 * Contains various static utility methods for generating code related
 * to the context class used by FSMs in Java.
 */
class JavaCodeGen {

	/**
	 * Generates the context field declaration that will actually store a reference
	 * to the FSM context.
	 *
	 * @param targetName the unqualified name of the target class into which FSM
	 *                   support is being added.
	 * @return (non-null)
	 */
	static String contextFieldDeclaration(String targetName) {
		StringBuffer sb = new StringBuffer();
		sb.append("private ")
		.append(targetName)
		.append("Context ")
		.append("_fsm")
		.append(";");
		return (sb.toString());
	}

	/**
	 * Emits a public no-argument constructor that creates targetName + "Context" with this as its
	 * argument, so the context exists as soon as the class does. The closing brace gets no line
	 * break; callers add one with appendLine.
	 */
	static String constructorDeclaration(String targetName) {
		CodeWriter cw = new CodeWriter();
		cw.setIndentLevel(1);
		cw.append("public ", true).append(targetName).appendLine("() {");
		cw.indent();
		cw.append("_fsm", true).append(" = new ").append(targetName).appendLine("Context(this);");
		cw.outdent();
		cw.append("}", true);
		return (cw.toString());
	}

	/**
	 * Example: a public instance operation start with no return type and one int parameter count
	 * yields "public void start(int count)". The return type is left out when the operation's name
	 * equals its parent's, which is how constructors are recognised.
	 */
	private static String methodSignature(ModelElement3 operation) {
		StringBuffer sb = new StringBuffer();
		String visibility = operation.getModelPropertyAsStringSelection("visibility");
		sb.append(visibilityPrefix(visibility));
		String scope = operation.getModelPropertyAsStringSelection("scope");
		if (scope.equals("classifier")) {
			sb.append("static ");
		}
		ModelElement3 javaDetails = operation.getModelPropertyAsCompositeMetaModelElement("prineVio");
		sb.append(modifierPrefix(javaDetails));
		if (!operation.getName().equals(operation.getParent().getName())) {
			// not constructor
			String returnType = NameUtil.getTypeName(
					operation, "returnType", "typeModifier", true);
			if (returnType == null) {
				returnType = "void";
			}
			sb.append(returnType).append(" ");
		}
		sb.append(operation.getName()).append("(");
		Iterator parameters = operation.childIterator("Parameter");
		if (parameters != null) {
			while (parameters.hasNext()) {
				ModelElement3 curParameter = (ModelElement3) parameters.next();
				sb.append(NameUtil.getTypeName(
						curParameter, "type", "typeModifier", true))
						.append(" ")
						.append(curParameter.getName());
				// The separator goes only between parameters, so the list never ends with a comma.
				if (parameters.hasNext()) {
					sb.append(", ");
				}
			}
		}
		sb.append(")");
		return (sb.toString());
	}

	/**
	 * The throwing body lets the stub compile whatever the return type, since no return statement
	 * is needed.
	 */
	static String methodStub(ModelElement3 oper) {
		CodeWriter cw = new CodeWriter();
		cw.setIndentLevel(1);
		cw.append(methodSignature(oper), true);
		cw.appendLine(" {");
		cw.indent();
		cw.appendLine("throw new RuntimeException(\"Not Implemented!\");", true);
		cw.outdent();
		cw.appendLine("}", true);
		return (cw.toString());
	}

	/**
	 * Uses the same prefix order as methodSignature but the declared type name. Example: private
	 * attribute count of type int with initial value " 0 " becomes "private int count = 0;"; a
	 * blank initial value drops the initializer.
	 */
	static String attributeDeclaration(ModelElement3 attribute) {
		StringBuffer sb = new StringBuffer();
		String visibility = attribute.getModelPropertyAsStringSelection("visibility");
		sb.append(visibilityPrefix(visibility));
		String scope = attribute.getModelPropertyAsStringSelection("scope");
		if (scope.equals("classifier")) {
			sb.append("static ");
		}
		ModelElement3 javaDetails = attribute.getModelPropertyAsCompositeMetaModelElement("prineVio");
		sb.append(modifierPrefix(javaDetails));
		String type = NameUtil.getDeclaredTypeName(
				attribute, "type", "typeModifier");
		sb.append(type).append(" ").append(attribute.getName());
		// initial value may be omitted
		String initVal = attribute.getModelPropertyAsString("initialValue");
		if (initVal != null && initVal.trim().length() > 0) {
			sb.append(" = ").append(initVal.trim());
		}
		sb.append(";");
		return (sb.toString());
	}

	/**
	 * Forwards the call to the same-named method on _fsm, passing the parameter names in
	 * declaration order; any result of that call is dropped.
	 */
	static String operationDelegate(ModelElement3 operation) {
		CodeWriter cw = new CodeWriter();
		cw.setIndentLevel(1);
		cw.append(methodSignature(operation), true);
		cw.appendLine(" {");
		cw.indent();
		cw.append("_fsm", true);
		cw.append(".").append(operation.getName()).append("(");
		Iterator parameters = operation.childIterator("Parameter");
		if (parameters != null) {
			while (parameters.hasNext()) {
				cw.append(
						((ModelElement3)parameters.next()).getName());
				if (parameters.hasNext()) {
					cw.append(", ");
				}
			}
		}
		cw.appendLine(");");
		String returnType = NameUtil.getTypeName(
				operation, "returnType", "typeModifier", true);
		// A null return type counts as void here, matching methodSignature, so it gets no throw.
		if (returnType != null && !"void".equals(returnType)) {
			cw.appendLine("throw new RuntimeException(\"Not Implemented!\");", true);
		}
		cw.outdent();
		cw.appendLine("}", true);
		return (cw.toString());
	}

	/**
	 * Returns the _fsm field typed as targetName + "Context"; like the constructor, it ends
	 * without a line break.
	 */
	static String getContextMethod(String targetName) {
		CodeWriter cw = new CodeWriter();
		cw.setIndentLevel(1);
		cw.append("public ", true);
		cw.append(targetName).appendLine("Context getContext() {");
		cw.indent();
		cw.append("return ", true).append("_fsm").appendLine(";");
		cw.outdent();
		cw.append("}", true);
		return (cw.toString());
	}

	/**
	 * "package" maps to an empty prefix because Java's package-private access has no keyword; any
	 * other value is used as written plus a space.
	 */
	private static String visibilityPrefix(String value) {
		String ret;
		if (value.equals("package")) {
			ret = "";
		}
		else {
			ret = value + " ";
		}
		return (ret);
	}

	/**
	 * A null prineVio means the element has no final or synchronized modifiers.
	 */
	private static String modifierPrefix(ModelElement3 modifiers) {
		if (modifiers == null) {
			return ("");
		}
		StringBuffer sb = new StringBuffer();
		boolean isFinal = modifiers.getModelPropertyAsBoolean("javaFinal");
		if (isFinal) {
			sb.append("final ");
		}
		boolean isSynchronized = modifiers.getModelPropertyAsBoolean("javaSynchronized");
		if (isSynchronized) {
			sb.append("synchronized ");
		}
		return (sb.toString());
	}
	
	/**
	 * Private constructor: the class only holds static helpers.
	 */
	private JavaCodeGen() {
		super();
	}

}
