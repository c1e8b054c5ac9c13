package app.statemachine;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.model.ModelElement3;
import app.model.NameUtil;

/**
 * Contains various static utility methods for generating code related
 * to the context class used by FSMs in C++.
 */
class CppCodeGen {
	
	private CppCodeGen() {
		super();
	}

	/**
	 * Returns the member declaration of the FSM context for C++, e.g. "Foo" gives "FooContext
	 * _fsm;"; the field name must match the one used by the initializer list and the delegates.
	 */
	static String contextDeclaration(String targetName) {
		StringBuffer sb = new StringBuffer();
		sb.append(targetName)
		.append("Context ")
		.append("_fsm")
		.append(";");
		return (sb.toString());
	}

	/**
	 * Builds the default constructor with an initializer list; "_fsm" is always first and receives
	 * *this, then one "name(value)" entry per map entry in the map's iteration order, e.g.
	 * {count=0} gives "Foo() : _fsm(*this), count(0) {".
	 */
	static String initializerList(String targetName, Map m) {
		CodeWriter cw = new CodeWriter();
		cw.setIndentLevel(1);
		cw.append(targetName, true).append("() : ");
		cw.append("_fsm").append("(*this)");
		Set keys = m.keySet();
		Iterator iter = keys.iterator();
		while (iter.hasNext()) {
			String name = (String) iter.next();
			String value = (String) m.get(name);
			cw.append(", ").append(name).append("(").append(value).append(")");
		}
		cw.appendLine(" {");
		cw.append("}", true);
		return (cw.toString());
	}

	/**
	 * The classInterior parameter determines whether this signature is being generated
	 * inside the class for which the operation is a member, or whether the caller
	 * wants the class name included in the signature.
	 *
	 * @param operation the operation whose signature is generated.
	 * @param classInterior true if the signature is generated inside the class.
	 * @param declaration true if a terminating semicolon is appended.
	 * @return the signature text.
	 */
	private static String operationSignature(ModelElement3 operation, boolean classInterior, boolean declaration) {
		StringBuffer sb = new StringBuffer();
		// "static" belongs only on the in-class declaration; an out-of-class definition with the
		// Class:: prefix must not repeat it.
		if (classInterior) {
			String scope = operation.getModelPropertyAsStringSelection("scope");
			if (scope.equals("classifier")) {
				sb.append("static ");
			}
		}
		// An operation named like its parent class is a constructor and gets no return type.
		if (!operation.getName().equals(operation.getParent().getName())) {
			// not constructor
			String returnType = NameUtil.getTypeName(
					operation, "returnType", "typeModifier", true);
			// A missing return type is emitted as void.
			if (returnType == null) {
				returnType = "void";
			}
			sb.append(returnType).append(" ");
		}
		// Outside the class the name is qualified, e.g. "int Foo::run(int n)".
		if (!classInterior) {
			sb.append(operation.getParent().getName()).append("::");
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
				// The separator goes only between parameters, so no comma trails the last one.
				if (parameters.hasNext()) {
					sb.append(", ");
				}
			}
		}
		sb.append(")");
		if (declaration) {
			sb.append(";");
		}
		return (sb.toString());
	}

	static String operationDeclaration(ModelElement3 operation) {
		CodeWriter cw = new CodeWriter();
		cw.setIndentLevel(1);
		cw.appendLine(operationSignature(operation, true, true), true);
		return (cw.toString());
	}

	/**
	 * Emits a body that throws std::runtime_error so the generated code compiles until the
	 * operation is written by hand.
	 */
	static String operationStub(ModelElement3 operation, boolean classInterior) {
		CodeWriter cw = new CodeWriter();
		cw.append(operationSignature(operation, classInterior, false), true);
		cw.appendLine(" {");
		cw.indent();
		cw.appendLine("throw (std::runtime_error(\"Not Implemented!\"));", true);
		cw.outdent();
		cw.appendLine("}", true);
		return (cw.toString());
	}

	static String attributeDeclaration(ModelElement3 attribute) {
		StringBuffer sb = new StringBuffer();
		String type = NameUtil.getDeclaredTypeName(
				attribute, "type", "typeModifier");
		sb.append(type).append(" ").append(attribute.getName()).append(";");
		return (sb.toString());
	}

	/**
	 * Forwards the call to the member of the same name on _fsm, passing parameter names in
	 * declaration order; the context's transitions return nothing, so a non-void operation gets a
	 * throw after the call rather than falling off its end.
	 */
	static String operationDelegate(ModelElement3 operation) {
		CodeWriter cw = new CodeWriter();
		cw.setIndentLevel(1);
		cw.append(operationSignature(operation, true, false), true);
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
		if (returnType != null && !returnType.equals("void")) {
			cw.appendLine("throw (std::runtime_error(\"Not Implemented!\"));", true);
		}
		cw.outdent();
		cw.appendLine("}", true);
		return (cw.toString());
	}

	static String getContextAccessor(String contextName) {
		CodeWriter cw = new CodeWriter();
		cw.setIndentLevel(1);
		cw.append(contextName, true);
		cw.appendLine("Context& getContext() {");
		cw.indent();
		cw.append("return ", true).append("_fsm").appendLine(";");
		cw.outdent();
		cw.append("}", true);
		return (cw.toString());
	}

	/**
	 * Maps a model visibility to a C++ access keyword; any value other than "package" is passed
	 * through unchanged.
	 */
	static String visibilityKeyword(String visibility) {
		String ret;
		if (visibility.equals("package")) {
			// there is no package visibility in C++
			ret = "public";
		}
		else {
			ret = visibility;
		}
		return (ret);
	}

}
