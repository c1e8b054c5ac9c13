package app.naming;

import app.mapping3.Resolver;

/**
 * Interface implemented by objects in the naming module which provide
 * validators for a named language.
 *
 */
public interface LanguageValidatorProvider {

	//~ Methods

	/**
	 * @param language the named language for which a Validator should be
	 * provided.
	 *
	 * @return the resolver instance appropriate for the named language.  May
	 * be null.
	 */
	Resolver forLanguage(String language);
}
