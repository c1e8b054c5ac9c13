/*
 * Supplies the attribute, property and event validator for a model's language. It creates at most
 * one instance of each language's validator per provider object, on the first request, and reuses
 * it afterwards.
 */
package app.naming;

import app.mapping3.Resolver;

final class DefaultLanguageValidatorProvider
	implements LanguageValidatorProvider {

	//~ Instance fields

	private CSharpMemberValidator csharpValidator;
	private VisualBasicMemberValidator visualBasicValidator;
	private CppFieldValidator cppValidator;

	//~ Methods

	public Resolver forLanguage(String language) {
		// Names must match exactly, and a null language throws from equals.
		if (language.equals("C++")) {
			if (cppValidator == null) {
				cppValidator = new CppFieldValidator();
			}
			return cppValidator;
		} else if (language.equals("Visual Basic")) {
			if (visualBasicValidator == null) {
				visualBasicValidator =
					new VisualBasicMemberValidator();
			}
			return visualBasicValidator;
		} else if (language.equals("C#")) {
			if (csharpValidator == null) {
				csharpValidator = new CSharpMemberValidator();
			}
			return csharpValidator;
		}
		// Any other language gives null, which ValidatorRegistry treats as no validation.
		return null;
	}
}
