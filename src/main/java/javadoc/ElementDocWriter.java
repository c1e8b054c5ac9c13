/*
 * Keeps a type's description in step with the doc comment that precedes its declaration token, in
 * both directions. setDocText replaces, inserts or removes the comment depending on whether text
 * and a comment exist. readDocText passes over version-control header comments and hands the
 * remaining text to the type's class writer. One lazily created shared instance serves all
 * callers.
 */
package javadoc;

import app.codewriter.ClassCodeWriter;
import app.lexer2.NodeInfo;
import app.tree5.TreeNodes;
import app.tree5.XmlIndenter;
import codegen.engine.CodeGenerateOptions;
import model.node.Entry;
import model.node.TypeNode;
import app.util.Logger;


public class ElementDocWriter extends DocCommentBase implements DocTags
{

    private static ElementDocWriter instance;


    private ElementDocWriter()
    {
        // prevent instantiation
    }


    public static ElementDocWriter getInstance()
    {

        if( instance == null )
        {
            instance = new ElementDocWriter();
        }

        return instance;

    }


    public void setDocText( Entry rootMdlNode, NodeInfo node,
                            String docText, CodeGenerateOptions option )
    {

        // Blank text counts as none, so it removes an existing comment instead of writing an empty
        // one. With no text and no comment, nothing happens.
        if( docText != null && docText.trim().length() == 0 )
        {
            docText = null;
        }

        NodeInfo javadocNd = DocCommentBase.findPrecedingDocComment( node );

        if( javadocNd != null && docText != null )
        {

            docText = XmlIndenter.unindentText( docText, 0, option );

            replaceDocText( javadocNd, docText );

        }
        else if( javadocNd == null && docText != null )
        {

            docText = XmlIndenter.unindentText( docText, 0, option );


            // Only the final newline is dropped, so a text ending in two newlines keeps one.
            if( docText.endsWith( "\n" ) )
            {
                docText = docText.substring( 0, docText.lastIndexOf( "\n" ) );
            }

            // The new node goes after the node that follows the anchor. It starts without a label,
            // so the text is assigned directly.
            NodeInfo comment = insertCommentAfter( node );
            comment.label = docText;

            // The comment is given its own newline node only when the anchor node has a
            // predecessor. The newline node is linked in directly after the comment.
            if( node.faceInfo != null )
            {
                NodeInfo newLine = TreeNodes.createNode( "\n" );
                TreeNodes.prependChild( newLine, comment );
                newLine.parentInfo = comment;
            }

        }
        else if( javadocNd != null && docText == null )
        {

            removeComment( javadocNd );

        }

    }


    public void readDocText( Entry rootMdlNode, NodeInfo node,
                             CodeGenerateOptions option )
    {

        TypeNode typeNode = (TypeNode)rootMdlNode;

        NodeInfo javadocNd = findPrecedingDocComment( node );

        // skip the SCCS comment

        while( javadocNd != null && isSccsComment( javadocNd ) )
        {
            javadocNd = findPrecedingDocComment( javadocNd );
        }

        String docText = null;

        if( javadocNd != null )
        {
            docText = XmlIndenter.extractDocText( javadocNd.label );
        }

        ClassCodeWriter classWriter = typeNode.getClassWriter();

        try
        {
            // A failed write is logged, and the class writer is still detached afterwards.
            classWriter.setDescription( docText );
        }
        catch( Throwable ex )
        {
            Logger.logError( ex );
        }

        classWriter.detach( (TypeNode)null );

    }

}
