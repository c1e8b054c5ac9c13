/*
 * Contract for moving description text between a model element and the doc comment before its
 * token. setDocText writes to the source chain and readDocText writes into the model.
 */
package javadoc;

import app.lexer2.NodeInfo;
import codegen.engine.CodeGenerateOptions;
import model.node.Entry;


abstract public interface DocWriter
{

    abstract public void setDocText( Entry rootMdlNode, NodeInfo node,
                                     String docText, CodeGenerateOptions option );


    abstract public void readDocText( Entry rootMdlNode, NodeInfo node,
                                      CodeGenerateOptions option );
}
