/*
 * Keeps an operation's doc comment and its model in step, including the @return and @param tags.
 * setDocText takes the description and adds or removes an @return tag to match the method's return
 * type. It stores that in the method node, appends one @param line per model parameter and writes
 * the result to the comment before the token. readDocText splits the comment into the method
 * description and per-parameter descriptions matched by name, or clears them all when no comment
 * exists. Each model accessor is detached after use, even when the call in between failed and was
 * only logged.
 */
package javadoc;

import app.codegen.java.JavaMethod;
import app.codewriter.FieldNode;
import app.codewriter.MethodNode;
import app.lexer2.NodeInfo;
import app.tree5.XmlIndenter;
import codegen.engine.CodeGenerateOptions;
import codegen.engine.JavaLanguageOption;
import model.node.Entry;
import model.node.ImplementsClause;
import model.node.JavaParameterDetail;
import app.util.Logger;
import uml.reader.Operation2;
import uml.reader.Parameter2;
import app.model.ModelElement3;


public class OperationDocWriter extends DocCommentBase implements DocTags
{

    private static OperationDocWriter instance;


    private OperationDocWriter()
    {
        // prevent instantiation
    }


    public static OperationDocWriter getInstance()
    {

        if( instance == null )
        {
            instance = new OperationDocWriter();
        }

        return instance;

    }


    public void setDocText( Entry rootMdlNode, NodeInfo node,
                            String docText, CodeGenerateOptions option )
    {

        StringBuffer docBuff = null;

        // Blank text leaves docBuff null, which later means no comment is written unless tags are
        // added.
        if( docText != null && docText.trim().length() > 0 )
        {
            docBuff = new StringBuffer( docText.trim() );
        }

        ImplementsClause implementsClause = (ImplementsClause)rootMdlNode;

        // determine return type

        ModelElement3 operationMdl = implementsClause.getModelElement();

        // Starts from the language default, which is kept when the method code yields nothing or
        // fails to prepare.
        String returnType = ( (JavaLanguageOption)option.getLanguage() ).
            getDefaultOperationReturnType();

        int childCount = 0;

        JavaMethod methodCode = implementsClause.getJavaMethod();

        try
        {

            methodCode.prepare();
            returnType = methodCode.firstNonBlank( returnType );

        }
        catch( Throwable ex )
        {

            Logger.logError( ex );
        }

        methodCode.detach( (ImplementsClause)null );

        NodeInfo javadocNd = findPrecedingDocComment( node );

        // Any return type other than void, after trimming, requires an @return tag.
        boolean returnTag = !"void".equals( returnType.trim() );

        int returnIdx = -1;

        if( docBuff != null )
        {
            returnIdx = docBuff.indexOf( RETURN_TAG );
        }

        // Example: for a non-void method, "Adds two numbers" becomes "Adds two numbers\n@return",
        // and blank text becomes just "@return". An existing @return, with or without text after
        // it, is left alone.
        if( returnTag && returnIdx == -1 )
        {

            String tag = RETURN_TAG;

            if( docBuff == null )
            {

                docBuff = new StringBuffer( tag );

            }
            else
            {

                docBuff.append( "\n" );
                docBuff.append( tag );

            }

        }
        else if( returnTag == false && returnIdx > -1 )
        {
            // Deletes @return up to the next "@", or to the end if @return is the last tag.
            int tmpIdx = docBuff.indexOf( "@", returnIdx + 1 );
            // Find the next tag position
            if( tmpIdx > 0 )
            {
                // Example: for a void method, "Runs it\n@return int\n@param a" becomes "Runs
                // it\n@param a".
                docBuff.delete( returnIdx, tmpIdx );
            }
            else
            {
                docBuff.delete( returnIdx, docBuff.length() );
            }
        }

        // refer to the method header

        MethodNode methodNode = implementsClause.getMethodNode();

        try
        {

            // The method description stored here includes the @return tag but not the @param
            // lines, which are appended afterwards.
            if( docBuff != null )
            {
                methodNode.setDescription( docBuff.toString() );
            }
            else
            {
                methodNode.setDescription( null );
            }

        }
        catch( Throwable ex )
        {
            Logger.logError( ex );
        }

        methodNode.detach( (ImplementsClause)null );

        // Parameters are counted from the model's Parameter children, and each index is then read
        // through the operation. Parameters without a model element add no line.
        childCount = operationMdl.childrenCount( "Parameter" );

        // iterate through the children parameter nodes and reconstruct
        // javadoc

        for( int i = 0; i < childCount; ++i )
        {

            StringBuffer paraBuffer = new StringBuffer();

            JavaParameterDetail parameterAttrib = null;

            Operation2 operationAttrib = implementsClause.getOperation();

            try
            {
                parameterAttrib = operationAttrib.getParameterDetail( i, true );
            }
            catch( Throwable ex )
            {
                Logger.logError( ex );
            }

            operationAttrib.detach( (ImplementsClause)null );

            ModelElement3 parameterMdl = parameterAttrib.getModelElement();

            if( parameterMdl == null )
            {
                continue;
            }

            String param = parameterAttrib.getName();
            String paramDoc = null;

            // grab the parameter attributes

            Parameter2 parameter = parameterAttrib.getParameter();

            try
            {
                // The parameter's display type becomes the text after its name; when it is blank,
                // the line holds only @param and the name.
                paramDoc = parameter.getDisplayType();

                if( paramDoc != null && paramDoc.trim().length() == 0 )
                {
                    paramDoc = null;
                }
            }
            catch( Throwable ex )
            {
                Logger.logError( ex );
            }

            parameter.detach( (JavaParameterDetail)null );

            // Example: a parameter named count with display type int gives "@param count int".
            paraBuffer.append( PARAM_TAG ).append( " " ).append( param );

            if( paramDoc != null )
            {
                paraBuffer.append( " " ).append( paramDoc );

            }

            // While docBuff is still null, the first line starts a new buffer with no leading
            // newline.
            if( docBuff == null )
            {
                docBuff = new StringBuffer();
            }
            else
            {
                docBuff.append( "\n" );
            }

            docBuff.append( paraBuffer );

        } // end for (childCount)

        if( docBuff != null && javadocNd != null )
        {

            docText = docBuff.toString();

            docText = XmlIndenter.unindentText( docText, 1, option );

            replaceDocText( javadocNd, docText );

        }
        else if( docBuff == null && javadocNd != null )
        {

            // Nothing left to write removes the old comment; with neither text nor a comment,
            // nothing changes.
            removeComment( javadocNd );

        }
        else if( docBuff != null && javadocNd == null )
        {

            // insertCommentAfter returns a node with no label, so replaceDocText simply sets its
            // label to the text instead of splicing it between comment delimiters.
            javadocNd = insertCommentAfter( node );

            docText = docBuff.toString();
            docText = XmlIndenter.unindentText( docText, 1, option );

            replaceDocText( javadocNd, docText );

        } // end if

    }


    public void readDocText( Entry rootMdlNode, NodeInfo node,
                             CodeGenerateOptions option )
    {

        // When a comment is found, the model is filled from it; when none is found, the method
        // description and every parameter description are cleared.
        NodeInfo commentNd = findPrecedingDocComment( node );

        if( commentNd != null )
        {

            ImplementsClause methodDecl = (ImplementsClause)rootMdlNode;

            String content = XmlIndenter.extractDocText(
                commentNd.label );

            String description = null;
            int firstParaValIdx = 0;

            // Text before the first @param becomes the method description. With no @param it is
            // the whole text, and with @param at index 0 it stays null.
            firstParaValIdx = content.indexOf( PARAM_TAG );
            if( firstParaValIdx == -1 )
            {
                description = content;
            }
            else if( firstParaValIdx > 0 )
            {
                description = content.substring( 0, firstParaValIdx );
            }

            int paraValIdx = firstParaValIdx;

            // find the next parameter tag, or end of parameter tag

            while( paraValIdx >= 0 )
            {

                int nextParaValIdx = content.indexOf( PARAM_TAG,
                    paraValIdx + 1 );

                // The value text ends at the next @param, or at the end for the last one, so every
                // @param reaches the model.
                int paraValEnd = ( nextParaValIdx > 0 ) ? nextParaValIdx : content.length();
                // Example: "Sum.\n@param a first\n@param b" gives the segment " a first\n" for a
                // and " b" for b, and "Sum.\n" as the method description.
                String paraValue = content.substring( paraValIdx +
                    PARAM_TAG.length(), paraValEnd );

                String paramName = null;
                String description1 = null;
                paraValue = paraValue.trim();

                // The first space splits the name from the description: "a first" gives name a and
                // description first. "b" has no space, so b's description is set to null.
                int standardIdx = paraValue.indexOf( " " );
                if( standardIdx > 0 )
                {
                    paramName = paraValue.substring( 0, standardIdx );
                    description1 = paraValue.substring( standardIdx + 1 );
                }
                else
                {
                    paramName = paraValue;
                }

                JavaParameterDetail parameterAttrib = null;

                Operation2 operationAttrib = methodDecl.getOperation();

                try
                {
                    // A name not found in the operation leaves the model untouched; lookup
                    // failures are logged.
                    parameterAttrib =
                        operationAttrib.findParameterByName( paramName );
                }
                catch( Throwable ex )
                {
                    Logger.logError( ex );
                }

                operationAttrib.detach( (ImplementsClause)null );

                if( parameterAttrib != null )
                {

                    FieldNode parameterField = parameterAttrib.
                        getFieldNode();

                    try
                    {
                        parameterField.setDescription( description1 );
                    }
                    catch( Throwable ex )
                    {
                        Logger.logError( ex );
                    }

                    parameterField.detach( null );

                }

                // nextParaValIdx is never 0 here, because the search starts past the current tag,
                // so a positive value means another @param follows.
                if( nextParaValIdx > 0 )
                {
                    paraValIdx = nextParaValIdx;
                }
                else
                {
                    break;
                }

            }

            MethodNode methodNode = methodDecl.getMethodNode();

            try
            {
                // Set after the parameters, using the text before the first @param.
                methodNode.setDescription( description );
            }
            catch( Throwable ex )
            {
                Logger.logError( ex );
            }

            methodNode.detach( (ImplementsClause)null );

        }
        else
        {

            // clear the description

            ImplementsClause methodDecl = (ImplementsClause)rootMdlNode;

            JavaParameterDetail[] parameters = null;

            MethodNode methodNode = methodDecl.getMethodNode();

            try
            {
                methodNode.setDescription( null );
                // The parameters are taken from the method node before it is detached.
                parameters = (JavaParameterDetail[]) methodNode.getParameters().toArray(new JavaParameterDetail[0]);
            }
            catch( Throwable ex )
            {
                Logger.logError( ex );
            }

            methodNode.detach( (ImplementsClause)null );

            // Walks the parameters from last to first, clearing each description and detaching its
            // field node.
            for (int i = parameters.length - 1; i >= 0; --i )
            {
                FieldNode parameter = parameters[ i ].getFieldNode();
                try
                {
                    parameter.setDescription( null );
                }
                catch( Throwable ex )
                {
                    Logger.logError( ex );
                }

                parameter.detach( null );
            }

        }

    }
}
