/*
 * Performs the same three-way write and plain read as ElementDocWriter, for a method-level model
 * node whose description lives in its source view. It unindents at level 1, keeps any trailing
 * newline and adds no separate newline node. When reading, it does not pass over header comments.
 * writeDocText only delegates to setDocText.
 */
package javadoc;

import app.codewriter.AttributeEditor;
import app.lexer2.NodeInfo;
import app.tree5.XmlIndenter;
import codegen.engine.CodeGenerateOptions;
import model.node.Entry;
import model.node.MethodNode;
import app.util.Logger;


public class ModelDocWriter extends DocCommentBase implements DocTags
{

    private static ModelDocWriter instance;


    private ModelDocWriter()
    {
        // prevent instantiation
    }


    public static ModelDocWriter getInstance()
    {

        if( instance == null )
        {
            instance = new ModelDocWriter();
        }

        return instance;

    }


    public void setDocText( Entry rootMdlNode, NodeInfo node,
                            String docText, CodeGenerateOptions option )
    {

        // Blank text counts as none: an existing comment is removed and nothing is created.
        if( docText != null && docText.trim().length() == 0 )
        {
            docText = null;
        }

        NodeInfo javadocNd = DocCommentBase.findPrecedingDocComment( node );

        if( javadocNd != null && docText != null )
        {

            docText = XmlIndenter.unindentText( docText, 1, option );

            replaceDocText( javadocNd, docText );

        }
        else if( javadocNd == null && docText != null )
        {

            docText = XmlIndenter.unindentText( docText, 1, option );

            // The fresh node gets the unindented text as its label directly, with no splicing.
            NodeInfo comment = insertCommentAfter( node );

            comment.label = docText;

        }
        else if( javadocNd != null && docText == null )
        {

            removeComment( javadocNd );

        }

    }


    public void writeDocText( Entry rootMdlNode, NodeInfo node,
                              String docText, CodeGenerateOptions option )
    {
        setDocText( rootMdlNode, node, docText, option );
    }


    public void readDocText( Entry rootMdlNode, NodeInfo node,
                             CodeGenerateOptions option )
    {

        MethodNode methodNode = (MethodNode)rootMdlNode;

        // The nearest doc comment is taken as it is; when there is none, the description is set to
        // null.
        NodeInfo javadocNd = findPrecedingDocComment( node );

        String docText = null;

        if( javadocNd != null )
        {
            docText = XmlIndenter.extractDocText( javadocNd.label );
        }

        AttributeEditor attribEditor = methodNode.getSourceView();

        try
        {
            attribEditor.setDescription( docText );
        }
        catch( Throwable ex )
        {
            Logger.logError( ex );
        }

        // Detaching follows the write even when the write failed and was logged.
        attribEditor.detach( null );

    }

}
