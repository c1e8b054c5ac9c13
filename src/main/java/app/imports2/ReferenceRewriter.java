package app.imports2;

import java.io.StringReader;
import java.util.HashMap;

import app.ast2.ClassTree;
import app.ast2.CompilationUnitNode;
import app.ast2.ImportNode;
import app.ast2.JavaParser;
import app.ast2.ParseException2;
import app.ast2.SimpleNode;
import app.ast2.AstNodeAY;
import app.ast2.ClassOrInterfaceTypeNode;
import app.ast2.CompositeAstNode;
import app.codesync7.MessageLog;
import app.comment.TreeEditor;
import app.util.Logger;

/**
 * This class provides the way to deal with unit level refactoring. 
 */
public class ReferenceRewriter
{
    private CompositeAstNode owner = null;
    private CompositeAstNode currentUnit = null;    
    
    private HashMap _hm = new HashMap();

    private JavaParser parser = null;

    /**
     * One parser is reused through reInit for every snippet within a single rewrite call, and it
     * is discarded when the call ends.
     */
    private JavaParser parse(String source) 
    {
        StringReader _reader = new StringReader(source);

        if (parser == null)
        {
            parser = new JavaParser(_reader);
        }
        else
        {
            parser.reInit(_reader);
        }

        return parser;
    } 
    
    /**
     * Builds a new unit from copies of the type declaration and the imports of
     * the given unit, followed by the class tree. Type references in the class
     * tree are pointed to the copied imports.
     */    
    public CompilationUnitNode rewrite(CompilationUnitNode unit, ClassTree classTree)   
    {
        CompilationUnitNode _preserveUnit = new CompilationUnitNode(0);        
        TreeEditor _codeEditor = TreeEditor.getInstance();
        SimpleNode _node;
        int _nLen = unit.getChildCount();
        for (int _i = 0; _i < _nLen; _i++)
        {
            _node = (SimpleNode)unit.getChild(_i);
            try
            {
                // Id 1 is treated as a type declaration and id 2 as an import. All other children
                // of the unit, the class tree included, are skipped here.
                switch(_node.getId())
                {
                    case 1:
                    {
                        // With several type declarations, the last one processed becomes the
                        // owner, and only that owner is used in remapTree.
                        currentUnit = resolveUnit((CompositeAstNode) _node);
                        owner = (CompositeAstNode) _node;

                        _codeEditor.concatChain(_preserveUnit, currentUnit);
                        break;
                    }           
                    case 2:
                    {
                        ImportNode _import = (ImportNode)_node;
                        ImportNode _newImport = resolveRef(_import);
                        _codeEditor.concatChain(_preserveUnit, _newImport);
                        // Each old import is mapped to its reparsed copy so that type references
                        // can be redirected. A failed parse is logged, reported to the user and
                        // leaves that import out, so references to it keep the old import.
                        _hm.put(_import, _newImport); 
                        break;                        
                    }
                    default: break;
                }
            }
            catch(Throwable thr)
            {
                Logger.warn(thr);
                MessageLog.getInstance().addMessage(2, "Unable to copy into the new file: ", TreeWriter.render(_node).trim());
            }
        }
        
        //Append the class tree after the copied declarations.
        _codeEditor.concatChain(_preserveUnit, classTree);
        
        //Point the type references to the copied imports.
        remapTree(classTree);

        // The parser and the import map are reset, so that a later rewrite on the same instance
        // does not see stale nodes.
        parser = null;
        _hm.clear();
        
        return _preserveUnit;
    }
    
    private void remapTree(SimpleNode node)
    {
        // Id 32 is a type reference. Such a reference moves from the old owner to the copied
        // declaration only if the old owner actually held it.
        if (node.getId() == 32)
        {
            ClassOrInterfaceTypeNode _typeref = (ClassOrInterfaceTypeNode) node;
            if (owner != null && currentUnit != null)
            {
                if (owner.removeChild(_typeref))
                {
                    currentUnit.addChild(_typeref);
                }
            }
            AstNodeAY _refNode = _typeref.getNode();
            if (_refNode != null && _hm.get(_refNode) instanceof AstNodeAY)
            {
                _typeref.setNode((AstNodeAY) _hm.get(_refNode));
            }
        }
        
        int _nChildNum =node.getChildCount();
        for (int _j=0; _j < _nChildNum; _j++)
        {
            remapTree((SimpleNode)node.getChild(_j));
        }        
    }
    
    private CompositeAstNode resolveUnit(CompositeAstNode declaration) 
        throws ParseException2
    {
        return parse(TreeWriter.render(declaration)).parseTypeDeclaration();
    }
    
    private ImportNode resolveRef(ImportNode importNode) throws ParseException2
    {
        return parse(TreeWriter.render(importNode)).parseImport();    
    }
}
