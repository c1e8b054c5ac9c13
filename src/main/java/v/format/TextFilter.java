package v.format;

/**
 * A step of a report's text options that rewrites a text before it is written out.
 */
public interface TextFilter {

	String filter(String text);
}
