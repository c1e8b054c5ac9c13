package v.format;

/**
 * Rewrites a text on its way into an export, such as escaping it for the output format.
 */
public interface TextTransformer {

	String transform(String text);
}
