package app.codegen.java;

import app.model.BooleanProperty;
import app.model.CompositeModelProperty2;
import app.model.ModelElement3;
import model.node.TypeNode;
import codegen.engine.CodeGenerateOptions;
import codegen.engine.JavaLanguageOption;
import uml.reader.Attribute2;
import app.tree5.XmlIndenter;

public class AttributeWriter extends Attribute2 implements JavaElementWriter {

	AttributeWriter() {
	}

	/**
	 * Despite its name this returns the full type name, falling back to the default when it is
	 * null or blank.
	 */
	public String getDocOrDefault(String defaultValue) {
		String result = super.getFullTypeName();
		if (result == null || result.trim().length() <= 0) {
			result = defaultValue;
		}
		return result;
	}

	/** The attribute's type name, or the default type when it has none. */
	public String toTypeName(String defaultType) {
		return getDocOrDefault(defaultType);
	}

	/** The attribute's description ("documentation"), or null. */
	public String getDocText() {
		app.model.ExpressionProperty property = getExpressionProperty("documentation");
		return property == null ? null : property.getExpression();
	}

	public boolean isStatic() {
		return isClassifier();
	}

	/** The whole field declaration the attribute is written as. */
	public String generateDeclaration(CodeGenerateOptions options) {
		return toSource(options);
	}

	public boolean isFinal() {
		// Each flag is read from the prineVio composite; a missing detail or property means
		// false.
		BooleanProperty property = findProperty(getPrineVio(), "javaFinal");
		if (property != null) {
			return property.booleanValue();
		}
		return false;
	}
	
	public boolean isTransient() {
		BooleanProperty property = findProperty(getPrineVio(), "javaTransient");
		if (property != null) {
			return property.booleanValue();
		}
		return false;
	}
	public boolean isVolatile() {
		BooleanProperty property = findProperty(getPrineVio(), "javaVolatile");
		if (property != null) {
			return property.booleanValue();
		}
		return false;
	}
	public boolean isClassifier() {
		// Only the kind value "classifier" makes the field static; any other kind is an instance
		// field.
		return "classifier".equals(getKindProperty().getValueAsString());
	}
	
	protected ModelElement3 getPrineVio() {
		// The prineVio property is cast to a composite, so it must hold one when present.
		CompositeModelProperty2 property = (CompositeModelProperty2)getOwnerElement()
		.getModelElement().getModelPropertyByName("prineVio");
		if (property == null) {
			return null;
		}
		return property.getValue();
	}



	public String toSource(CodeGenerateOptions options) {
		StringBuffer codeText = new StringBuffer("\n");
		JavaLanguageOption java = (JavaLanguageOption) options.getLanguage();
		String docText = getDocText();
		// A blank documentation text is treated like none, so no empty doc comment is written.
		if (docText != null && docText.trim().length() == 0) {
			docText = null;
		}
		if (java.isGenerateJavadoc() && docText != null) {
			codeText.append(formatDoc(docText, options));
		}
		codeText.append(XmlIndenter.getIndentString((getIndent()), options));
		if (isPublic()) {
			codeText.append("public ");
		} else if (isProtected()) {
			codeText.append("protected ");
		} else if (isPrivate()) {
			codeText.append("private ");
		}
	
		// Modifier order is final, static, volatile, transient, after the visibility word.
		codeText.append(isFinal()?"final ":"");
		codeText.append(isClassifier()?"static ":"");
		codeText.append(isVolatile()?"volatile ":"");
		codeText.append(isTransient()?"transient ":"");
		// Falls back to the language's default attribute type when the attribute has no type name.
		codeText.append(getDocOrDefault(java.getDefaultAttributeType()));
		codeText.append(" ");
		codeText.append(getDisplayName().replace(' ', '_').replace('\r', '_').replace('\n', '_'));
		String initialValue = getInitialValue();
		// An initializer is written only when it has non-blank text.
		if (initialValue != null && initialValue.trim().length() > 0) {
			codeText.append(" = ");
			codeText.append(initialValue);
		}
		codeText.append(";");
		return codeText.toString();
	}

	/**
	 * Format the documentation comment for this attribute.
	 * 
	 * @param display the documentation text
	 * @param options the generation options
	 * @return the indented comment text
	 */
	protected String formatDoc(String display, CodeGenerateOptions options) {
		return XmlIndenter.unindentText(display, getIndent(), options);
	}

	public int getIndent() {
		TypeNode ownerClass = getOwnerClass();
		return 1 + InnerClassWriter.countOuterClasses(ownerClass);
	}


}
