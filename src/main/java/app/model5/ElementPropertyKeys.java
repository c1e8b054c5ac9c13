/*
 * Constant keys that ModelElement2's accessors pass to its property list for ID, name, plain and
 * HTML documentation, stereotype and visibility.
 */
package app.model5;

/**
 * Property keys used by model elements.
 */
public interface ElementPropertyKeys {
	
	public static final String MODEL_ID_KEY         = "MODEL_ID";
	public static final String NAME_KEY             = "NAME";
	public static final String DOCUMENTATION_KEY    = "DOCUMENTATION";
	public static final String HTML_DOCUMENTATION_KEY = "HTML_DOCUMENTATION";	
	public static final String STEREOTYPE_KEY       = "STEREOTYPE";
	public static final String VISIBILITY_KEY       = "VISIBILITY";
	
}
