/*
 * Tag names that OperationDocWriter looks for and writes in method comments.
 */
package javadoc;


public interface DocTags
{

    public static final String AUTHOR_TAG = "@author";

    public static final String PARAM_TAG = "@param";

    public static final String RETURN_TAG = "@return";
}
