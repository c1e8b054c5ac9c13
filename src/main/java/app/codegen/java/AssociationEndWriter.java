/*
 * Writes an association end as a one-line Java field: a newline, indentation for its nesting
 * depth, an optional access keyword, the participant's name as the type and the display name as
 * the field name.
 */
package app.codegen.java;

import model.node.TypeNode;
import codegen.engine.CodeGenerateOptions;
import uml.reader.AssociationEnd;
import app.tree5.XmlIndenter;

public class AssociationEndWriter extends AssociationEnd implements JavaElementWriter {

	AssociationEndWriter() {
	}

	public String toSource(CodeGenerateOptions options) {
		StringBuffer codeText = new StringBuffer("\n");
		codeText.append(XmlIndenter.getIndentString(getIndent(), options));
		if (isPublic()) {
			codeText.append("public ");
		} else if (isProtected()) {
			codeText.append("protected ");
		} else if (isPrivate()) {
			codeText.append("private ");
		}
	
		codeText.append(getParticipantName());
		codeText.append(" ");
		// Spaces, carriage returns and newlines become underscores so the name stays one token,
		// e.g. "my end" is written as my_end.
		codeText.append(getDisplayName().replace(' ', '_').replace('\r', '_').replace('\n', '_'));
		codeText.append(";");
		return codeText.toString();
	}

	public int getIndent() {
		TypeNode ownerClass = getOwnerClass();
		// One level for the class body plus one per enclosing class, so an end in a class nested
		// inside one other is indented 2.
		return 1 + InnerClassWriter.countOuterClasses(ownerClass);
	}



	/** The type the end's field is declared with: its participant's name. */
	public String getTypeName() {
		return getParticipantName();
	}
}
