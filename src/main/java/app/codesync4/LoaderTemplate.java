package app.codesync4;

import cpp.settings.GeneratorSettings;

/**
 * Shows the current formatting sample for loader-style generated code.
 */
public class LoaderTemplate extends GeneratorSettings {

	/**
	 * Caches the most recently built preview text.
	 */
	private String cachedText;

	/**
	 * Stores the preview text skeleton used by {@link #buildText()}.
	 */
	private static final String TEMPLATE = "/**\n * Indentation and Braces\n */\n"
			+ "// Header \n"
			+ "class ILoader{1}{\n"
			+ "};\n\n"
			+ "enum LoaderType{2}{\n"
			+ "{t}FAST, SAFE, COMPLETE\n"
			+ "};\n\n"
			+ "class ELoader: public ILoader{1}{\n"
			+ "private:\n"
			+ "{t}SomeType *fType;\n\n"
			+ "public:\n"
			+ "{t}void changeType(int t);\n\n"
			+ "{t}ELoader();\n"
			+ "};\n\n"
			+ "// Implementation \n"
			+ "ELoader::ELoader(){4}{\n"
			+ "}\n\n"
			+ "void ELoader::changeType(int t){5}{\n"
			+ "{t}fType->setType(t);\n"
			+ "}\n";

	@Override
	public void setBraceOnClassDeclaration(byte newBraceOnClassDeclaration) {
		super.setBraceOnClassDeclaration(newBraceOnClassDeclaration);
		// Each formatting setter drops the cached preview, so getText reflects the new value.
		invalidate();
	}// method

	@Override
	public void setBraceOnConstructorDeclaration(byte newBraceOnConstructorDeclaration) {
		super.setBraceOnConstructorDeclaration(newBraceOnConstructorDeclaration);
		invalidate();
	}// method

	@Override
	public void setBraceOnEnumDeclaration(byte newBraceOnEnumDeclaration) {
		super.setBraceOnEnumDeclaration(newBraceOnEnumDeclaration);
		invalidate();
	}// setBraceOnEnumDeclaration

	@Override
	public void setBraceOnMethodDeclaration(byte newBraceOnMethodDeclaration) {
		super.setBraceOnMethodDeclaration(newBraceOnMethodDeclaration);
		invalidate();
	}// method

	@Override
	public void setIndentationString(String newIndentationString) {
		super.setIndentationString(newIndentationString);
		invalidate();
	}// method

	/**
	 * Returns the sample source text shown by the preview.
	 *
	 * @return the sample source text
	 */
	public String getText() {
		// Built lazily and reused until some setter calls invalidate().
		if (cachedText == null) {
			cachedText = buildText();
		}// if
		return cachedText;
	}// method

	/**
	 * Clears the cached text so the next preview rebuilds the sample.
	 */
	public void invalidate() {
		cachedText = null;
	}// method

	/**
	 * Returns the separator string for the given brace placement.
	 *
	 * @param separator the brace placement identifier
	 * @return the separator string
	 */
	private String separatorFor(short separator) {
		// Brace placement 0 puts the brace on the same line after a space; 1 puts it on the next
		// line. Any other value yields an empty string, so the brace sits right after the name.
		switch (separator) {
		case 0:
			return " ";
		case 1:
			return "\n";
		}
		return "";
	}// method

	/**
	 * Builds the preview text from the stored template skeleton.
	 *
	 * @return the preview text
	 */
	private String buildText() {
		// Create new string 
		String newText = new String(TEMPLATE);

		// Class Declaration
		newText = newText.replaceAll("\\{1\\}", separatorFor(getBraceOnClassDeclaration()));

		// Enum Declaration
		newText = newText.replaceAll("\\{2\\}", separatorFor(getBraceOnEnumDeclaration()));

		// Constructor Declaration
		newText = newText.replaceAll("\\{4\\}", separatorFor(getBraceOnConstructorDeclaration()));

		// Method Declaration
		newText = newText.replaceAll("\\{5\\}", separatorFor(getBraceOnMethodDeclaration()));

		//Indentation
		newText = newText.replaceAll("\\{t\\}", getIndentationString());

		// Note: replaceAll treats the replacement as a regex replacement, so a backslash or "$" in
		// the indentation string is interpreted, not copied.
		return newText;
	}// buildText

}// class
