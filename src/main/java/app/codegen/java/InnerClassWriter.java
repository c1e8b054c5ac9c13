/*
 * Writes the opening of a nested class: a newline, an optional comment from its display type,
 * indentation by nesting depth, access and other modifiers, the name and a brace block at that
 * depth. The depth comes from countOuterClasses, which the attribute and association-end writers
 * also use and add one to.
 */
package app.codegen.java;

import model.node.TypeNode;
import codegen.engine.CodeGenerateOptions;
import codegen.engine.JavaLanguageOption;
import app.tree5.XmlIndenter;

public class InnerClassWriter extends ClassWriter {

	InnerClassWriter() {
	}

	public static StringBuffer qualifiedNameOf(TypeNode classNode) {
		return buildQualifiedName(classNode);
	}

	@Override
	public String toSource(CodeGenerateOptions options) {
		StringBuffer codeText = new StringBuffer("\n");
		JavaLanguageOption java = (JavaLanguageOption) options.getLanguage();

		if (java.isGenerateJavadoc()) {
			codeText.append(getAuthorComment(options));
		}
		
		int indent = getIndent();
		codeText.append(XmlIndenter.getIndentString(indent, options));
		if (isPublic()) {
			codeText.append("public ");
		} else if (isProtected()) {
			codeText.append("protected ");
		} else if (isPrivate()) {
			codeText.append("private ");
		}

		codeText.append((isFinal() ? "final " : ""));
		codeText.append((isAbstract() ? "abstract " : ""));
		codeText.append((isInterface() ? "interface " : "class "));
		codeText.append(getDisplayName().replace(' ', '_').replace('\r', '_').replace('\n', '_'));
		codeText.append(XmlIndenter.wrapBlock(((JavaLanguageOption) options.getLanguage()).getBraceTypeOfClass(), options, indent, null));
		return codeText.toString();
	}



	/**
	 * Returns an empty string when the display type is empty, so no blank comment line is written.
	 */
	@Override
	protected String getAuthorComment(CodeGenerateOptions options) {
		StringBuffer detail = new StringBuffer();
		detail.append(getDisplayType());
		if (detail.length() > 0) {
			return XmlIndenter.unindentText(detail.toString(), getIndent(), options);
		}
		return "";
	}

	@Override
	public int getIndentLevel() {
		return countOuterClasses(getClassNode());
	}

	/**
	 * Walks getEnclosing to the top-level class; a top-level class gives 0 and a class inside one
	 * other gives 1.
	 */
	public static int countOuterClasses(TypeNode model) {
		int indent = 0;
		TypeNode ptr = model;
		while (ptr.getEnclosing() != null) {
			indent++;
			ptr = ptr.getEnclosing();
		}
		return indent;
	}

	@Override
	public int getIndent() {
		return getIndentLevel();
	}

}
