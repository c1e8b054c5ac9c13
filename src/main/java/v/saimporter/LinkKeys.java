package v.saimporter;

/**
*	SA XML tag name for links.
*/
public class LinkKeys
{
	/**
	 * Tag name constant for links.
	 */
	public static final String linkTag = "SALink";
}
