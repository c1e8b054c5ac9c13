package app.codesync4;

import cpp.settings.GeneratorSettings;

/**
 * Shows the current formatting sample for class-style generated code.
 */
public class ClassTemplate extends GeneratorSettings {

	/**
	 * Caches the most recently built preview text.
	 */
	private String cachedText;

	/**
	 * Stores the preview text skeleton used by {@link #buildText()}.
	 */
	private static final String TEMPLATE = "{1}#include <stdio.h>\n"
			+ "{3}class ClassX {\n"
			+ "{4}{5}private:\n"
			+ "\tLinkedList *fList;\n"
			+ "{5}\tint counter;\n"
			+ "{67}public:\n"
			+ "\tClassX(LinkedList *list) : fList(list), counter(0) { }\n"
			+ "{7}\tvoid push(InnerClassA a);\n"
			+ "{7}\tObject pop();\n"
			+ "{7}\tvoid clearUp();\n"
			+ "};\n"
			+ "\n"
			+ "ClassX::clearUp() {\n"
			+ "{8}"
			+ "}\n";

	@Override
	public void setLinesBeforeIncludeDirective(short newLinesBeforeIncludeDirective) {
		super.setLinesBeforeIncludeDirective(newLinesBeforeIncludeDirective);
		// Every spacing setter drops the cached preview so the sample is rebuilt on next read.
		invalidate();
	}// method

	@Override
	public void setLinesAfterIncludeDirective(short newLinesAfterIncludeDirective) {
		super.setLinesAfterIncludeDirective(newLinesAfterIncludeDirective);
		invalidate();
	}// method

	@Override
	public void setLinesBeforeFirstDeclaration(short newLinesBeforeFirstDeclaration) {
		super.setLinesBeforeFirstDeclaration(newLinesBeforeFirstDeclaration);
		invalidate();
	}// method

	@Override
	public void setLinesBeforeDiffKindDeclaration(short newLinesBeforeDiffKindDeclaration) {
		super.setLinesBeforeDiffKindDeclaration(newLinesBeforeDiffKindDeclaration);
		invalidate();
	}// method

	@Override
	public void setLinesBeforeFieldDeclaration(short newLinesBeforeFieldDeclaration) {
		super.setLinesBeforeFieldDeclaration(newLinesBeforeFieldDeclaration);
		invalidate();
	}// method

	@Override
	public void setLinesBeforeMethodDeclaration(short newLinesBeforeMethodDeclaration) {
		super.setLinesBeforeMethodDeclaration(newLinesBeforeMethodDeclaration);
		invalidate();
	}// method

	@Override
	public void setLinesInEmptyBody(short newLinesInEmptyBody) {
		super.setLinesInEmptyBody(newLinesInEmptyBody);
		invalidate();
	}// method

	/**
	 * Returns the sample source text shown by the preview.
	 *
	 * @return the sample source text
	 */
	public String getText() {
		if (cachedText == null) {
			// Cached until a setter calls invalidate().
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
	 * Returns the newline string for the given repetition count.
	 *
	 * @param iterations the repetition count
	 * @return the newline string
	 */
	private String newlines(int iterations) {

		StringBuffer result = new StringBuffer();

		// A count of zero or below yields an empty string, e.g. 2 gives "\n\n".
		for (int i = 0; i < iterations; i++) {
			result.append("\n");
		}// for
		return result.toString();
	}// method

	/**
	 * Builds the preview text from the stored template skeleton.
	 *
	 * @return the preview text
	 */
	private String buildText() {
		// Create new string 
		String newText = new String(TEMPLATE);

		// Lines before #include
		newText = newText.replaceAll("\\{1\\}", newlines(getLinesBeforeIncludeDirective()));

		// Lines after #include
		newText = newText.replaceAll("\\{3\\}", newlines(getLinesAfterIncludeDirective()));

		// Lines before the first declaration
		newText = newText.replaceAll("\\{4\\}", newlines(getLinesBeforeFirstDeclaration()));

		// Lines before field declarations
		newText = newText.replaceAll("\\{5\\}", newlines(getLinesBeforeFieldDeclaration()));

		// Lines before method declarations after fields
		newText = newText.replaceAll("\\{67\\}", newlines(Math.max(getLinesBeforeDiffKindDeclaration(),
				getLinesBeforeMethodDeclaration())));

		// Lines before method declarations
		newText = newText.replaceAll("\\{7\\}", newlines(getLinesBeforeMethodDeclaration()));

		// Lines in empty body
		newText = newText.replaceAll("\\{8\\}", newlines(getLinesInEmptyBody()));

		// The {67} gap uses the larger of the two settings; e.g. 1 and 2 give two blank lines. It
		// is replaced before {7}, whose pattern does not match "{67}" anyway.
		return newText;
	}// buildText

}// class
