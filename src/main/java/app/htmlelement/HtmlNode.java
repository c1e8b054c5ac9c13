package app.htmlelement;

/**
 * This interface needs to be implemented by all classes that are inserted
 * directly into HTML pages or containers e.g. HtmlText and HtmlLink.
 */
public interface HtmlNode
{

	// no method - only a name is used.

}
