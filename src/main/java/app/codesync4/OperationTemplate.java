package app.codesync4;

import cpp.settings.GeneratorSettings;

/**
 * Shows the current formatting sample for operation-style generated code.
 */
public class OperationTemplate extends GeneratorSettings {

	/**
	 * Caches the most recently built preview text.
	 */
	private String cachedText;

	/**
	 * Stores the preview text skeleton used by {@link #buildText()}.
	 */
	private static final String TEMPLATE = "void ClassX::operation() {\n"
			+ "\t{1}\n"
			+ "}\n\n"
			+ "int ClassX::getAttribute() {\n"
			+ "\t{2}\n"
			+ "}\n\n"
			+ "void ClassX::setAttribute(int attribute) {\n"
			+ "\t{3}\n"
			+ "}";

	/**
	 * Returns the sample source text shown by the preview.
	 *
	 * @return the sample source text
	 */
	public String getText() {
		// Cached until a template setter calls invalidate().
		if (cachedText == null) {
			cachedText = buildText();
		}// if
		return cachedText;
	}// method

	@Override
	public void setGetterTemplate(String newGetterTemplate) {
		super.setGetterTemplate(newGetterTemplate);
		invalidate();
	}// method

	@Override
	public void setOperationTemplate(String newOperationTemplate) {
		super.setOperationTemplate(newOperationTemplate);
		invalidate();
	}// method

	@Override
	public void setSetterTemplate(String newSetterTemplate) {
		super.setSetterTemplate(newSetterTemplate);
		invalidate();
	}// method

	/**
	 * Clears the cached text so the next preview rebuilds the sample.
	 */
	public void invalidate() {
		cachedText = null;
	}// method

	/**
	 * Builds the preview text from the stored template skeleton.
	 *
	 * @return the preview text
	 */
	private String buildText() {
		// Create new string 
		String newText = new String(TEMPLATE);

		// Do replacements
		String code;

		// Operation method
		code = getOperationTemplate();
		// The user template's placeholders are filled with sample names before insertion.
		code = code.replaceAll("\\{class\\}", "ClassX");
		code = code.replaceAll("\\{operation\\}", "operation");
		// Each following template line is indented two tabs to sit inside the sample body.
		code = code.replaceAll("\n", "\n\t\t");
		// The filled template is inserted literally, so "$" or "\" in it is kept
		// as written.
		newText = newText.replace("{1}", code);

		// Getter method
		code = getGetterTemplate();
		code = code.replaceAll("\\{class\\}", "ClassX");
		code = code.replaceAll("\\{attribute\\}", "attribute");
		code = code.replaceAll("\n", "\n\t\t");
		newText = newText.replace("{2}", code);

		// Setter method
		code = getSetterTemplate();
		code = code.replaceAll("\\{class\\}", "ClassX");
		code = code.replaceAll("\\{attribute\\}", "attribute");
		code = code.replaceAll("\\{parameter\\}", "attribute");
		code = code.replaceAll("\n", "\n\t\t");
		newText = newText.replace("{3}", code);

		return newText;
	}// buildText
}// class
