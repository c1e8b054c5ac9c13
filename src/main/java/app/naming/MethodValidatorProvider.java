/*
 * Supplies the operation validator for a model's language. It creates at most one instance of each
 * language's validator per provider object, on the first request, and reuses it afterwards.
 */
package app.naming;

import app.mapping3.Resolver;

final class MethodValidatorProvider
	implements LanguageValidatorProvider {

	//~ Instance fields

	private CSharpMethodValidator csharpValidator;
	private VisualBasicMethodValidator visualBasicValidator;
	private CppMethodValidator cppValidator;

	//~ Methods

	public Resolver forLanguage(String language) {
		// Names must match exactly, and a null language throws from equals.
		if (language.equals("C++")) {
			if (cppValidator == null) {
				cppValidator = new CppMethodValidator();
			}
			return cppValidator;
		} else if (language.equals("Visual Basic")) {
			if (visualBasicValidator == null) {
				visualBasicValidator =
					new VisualBasicMethodValidator();
			}
			return visualBasicValidator;
		} else if (language.equals("C#")) {
			if (csharpValidator == null) {
				csharpValidator = new CSharpMethodValidator();
			}
			return csharpValidator;
		}
		// Any other language gives null, which ValidatorRegistry treats as no validation.
		return null;
	}
}
