package v.saimporter;

/**
*	SA XML tag names for object names and link identities.
*/
public class ObjectKeys
{
	/**
	 * Tag name constants for object names and link identities.
	 */
	public static final String objectFqNameTag = "SAObjFQName";
	public static final String linkIdentityTag = "SALinkIdentity";
}
