package javadoc;

import app.lexer2.AbstractTreeNode;
import app.lexer2.NodeInfo;
import app.lexer2.TreeNode2;
import app.parser.MethodDecl;
import app.tree5.XmlIndenter;


/**
 * Shared lookups over the NodeInfo chain plus edits that splice comment nodes in and out of it.
 */
public abstract class DocCommentBase implements DocWriter
{

    /**
     * find SCCS comment before the root of the tree containing the given
     * node, used with file header comment.
     *
     * @param firstLeaf
     *
     * @return the SCCS comment, or null if there is none.
     */

    public static NodeInfo findFileHeaderComment( TreeNode2 firstLeaf )
    {

        // look for file header comment

        TreeNode2 root = null;
        // Walks parent links up to the top, so the lookup always starts from the tree root
        // whatever leaf is passed.
        TreeNode2 parent = firstLeaf;

        while( parent != null )
        {
            root = parent;
            parent = parent.getParent();
        }

        return DocCommentBase.findSccsComment( ( (AbstractTreeNode)root ).
            getLeftInfo() );

    }


    /**
     * Find the SCCS comment the given node, if there is any.
     *
     * @param node
     *
     * @return the SCCS comment, or null if there is none.
     */

    public static NodeInfo findSccsComment( NodeInfo node )
    {

        NodeInfo fileHeaderComment = null;

        // Only the first javadoc comment that looks like SCCS is kept.
        NodeInfo docCommentNd = findPrecedingDocComment( node );
        // Stops at the first comment that is SCCS-like; comments that are not SCCS-like are
        // skipped, and the walk moves on along nextInfo.
        while( docCommentNd != null && fileHeaderComment == null )
        {

            if( isSccsComment( docCommentNd ) )
            {
                fileHeaderComment = docCommentNd;
            }
            else
            {
                docCommentNd = findPrecedingDocComment( docCommentNd );
            }

        }

        return fileHeaderComment;

    }


    /**
     * check whether the given comment looks like SCCS comment
     *
     * @param docCommentNd
     *
     * @return true if the comment looks like SCCS comment.
     */
    public static boolean isSccsComment( NodeInfo docCommentNd )
    {

        boolean sccsFound = false;
        String javaDocComment = XmlIndenter.extractDocText( docCommentNd.label );
        // SCCS-like means "@(#)" followed somewhere later by ".java"; a ".java" that appears only
        // before the marker does not count.
        int prefixIdx = javaDocComment.indexOf( "@(#)" );
        int postfixIdx = -1;

        if( prefixIdx >= 0 )
        {
            postfixIdx = javaDocComment.indexOf( ".java", prefixIdx );
        }

        if( postfixIdx != -1 )
        {
            sccsFound = true;
        }

        return sccsFound;
    }


    /**
     * Find the preceding javadoc comment of the given node.
     *
     * @param node
     *
     * @return the javadoc comment, or null if there is none.
     */

    public static NodeInfo findPrecedingDocComment( NodeInfo node )
    {

        NodeInfo javaDocComment = null;

        NodeInfo precedingSym = node;

        while( precedingSym.nextInfo != null )
        {

            precedingSym = precedingSym.nextInfo;

            String commentWithinNl = precedingSym.label.trim();

            if( commentWithinNl.startsWith( "/**" ) &&
                commentWithinNl.endsWith( "*/" ) )
            {
                javaDocComment = precedingSym;
                break;
            }

        }

        return javaDocComment;

    }


    /**
     * Find the cloest comment to the method declaration if there is one.
     *
     * @param methodDecl
     *
     * @return the comment, or null if there is none.
     */

    public static NodeInfo findOwnerComment( MethodDecl methodDecl )
    {

        // When the declaration itself has no javadoc, the search recurses into the first child
        // only, never the other children.
        NodeInfo javadocNd = DocCommentBase.findPrecedingDocComment(
            methodDecl.getNodeInfo() );

        int childCnt = methodDecl.getChildCount();

        // otherwise search the first child

        if( javadocNd == null && childCnt > 0 )
        {
            javadocNd = DocCommentBase.findOwnerComment( (MethodDecl)methodDecl.
                getChild( 0 ) );
        }

        return javadocNd;

    }


    protected void replaceDocText( NodeInfo javadocNd, String text )
    {

        String oldJavadoc = javadocNd.label;

        // A blank label has no comment delimiters to keep, so the new text replaces the whole
        // label.
        if( oldJavadoc == null || oldJavadoc.trim().length() <= 0 )
        {

            javadocNd.label = text;

        }
        else
        {

            int firstPart = oldJavadoc.indexOf( "/**" );

            int secondPart =
                oldJavadoc.lastIndexOf( "*/" ) + "*/".length();

            javadocNd.label =
                oldJavadoc.substring( 0, firstPart ) +
                text.trim() +
                oldJavadoc.substring( secondPart );

        } // end if

    }


    /**
     * Insert a comment node after the node following the given node and
     * return the newly created item.
     *
     * @param node
     *
     * @return new comment.
     */

    protected NodeInfo insertCommentAfter( NodeInfo node )
    {

        NodeInfo newComment = new NodeInfo();

        // The new node goes after node.nextInfo rather than after node, which means node.nextInfo
        // must be non-null.
        newComment.nextInfo = node.nextInfo.nextInfo;
        newComment.parentInfo = node.nextInfo;

        if( node.nextInfo.nextInfo != null )
        {
            node.nextInfo.nextInfo.parentInfo = newComment;
        }

        node.nextInfo.nextInfo = newComment;

        return newComment;

    }


    protected void removeComment( NodeInfo commentNd )
    {

        // A comment at the end of the chain only needs its predecessor's link cleared; a comment
        // with a successor gets its neighbours linked to each other.
        if( commentNd.nextInfo == null )
        {
            commentNd.parentInfo.nextInfo = null;
            return;
        }

        // Links the neighbours to each other. This needs a non-null parentInfo, otherwise it
        // throws.
        commentNd.nextInfo.parentInfo = commentNd.parentInfo;
        commentNd.parentInfo.nextInfo = commentNd.nextInfo;

    }


    /** The doc comment that stands before the token, or null. */
    public static NodeInfo findOwnerComment( NodeInfo token )
    {
        return DocCommentBase.findPrecedingDocComment( token );
    }
}
