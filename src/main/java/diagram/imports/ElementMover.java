/*
 * Moves one type declaration out of its file into a new source file of its own, rewriting both
 * files' parse trees and text payloads. moveReferences parses a stub of the old file written by
 * ClassStubWriter and puts the real type's parse node in place of the stub declaration. It then
 * removes that node from the old tree, reprints both trees, and registers the new file with the
 * type's generate item. Without a project, or without a generate item for the type, nothing moves
 * and false is returned.
 */
package diagram.imports;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import diagram.elements.CodeElement;
import source.model.SourceFile;
import app.lexer2.AbstractTreeNode;
import app.lexer2.NodeInfo;
import app.util.Logger;
import app.model.ModelParent;
import model.node.CodeFile;
import model.node.TypeNode;
import app.parser.AssignNode;
import app.parser.Parser;
import app.parser.LoopNode2;
import app.parser.MethodDecl;
import app.parser.ScriptNode;
import app.parser.SyntaxNode;
import app.talmeza.ClassCodeInterface;
import app.talmeza.TalmeZaSetBase;
import app.talmeza.GenerateItem;
import app.codesync2.TreePrinter;
import app.tree5.PositionFormatter;
import parse.tokens.SourceParser;

public class ElementMover {
  
    private TalmeZaSetBase project;
    
    public ElementMover(TalmeZaSetBase project) {
        this.project = project;
    }
    
    public TalmeZaSetBase getProject() {
        return project;
    }
    
    /**
     * Returns null when no project is set, and moveReferences then returns false.
     */
    private ClassCodeInterface getRepository() {
        TalmeZaSetBase p = getProject();
        ClassCodeInterface i4 = null;
        if (p != null)
            i4 = getProject().getGenerateItems();
        return i4;
    }
    
    //{{{ -------------------- create | delete interface -----------------
    
    public boolean hasMultipleOwners(TypeNode te) {
        CodeFile item = te.getTypeItemOrNull();
        if (item == null)
            return false;
            
        return hasMultipleOwners(item);
    }

    /**
     * A file counts as having several owners when it declares more than one type. A type with no
     * file has none.
     */
    public boolean hasMultipleOwners(CodeFile item) {
           return item.getTypeCount() > 1;
    }
  
    /** Moves the type out of its file into a new source file of its own. */
    public boolean moveReferences(TypeNode te, SyncOptions props) {
        boolean resultFlag = false;
        
        ScriptNode ts = null;
        ClassCodeInterface i4 = getRepository();
        
        if (i4 == null) 
            return resultFlag;
        
        GenerateItem item0 = 
                 i4.findByCode(te);
        
        if (item0 == null)
            return resultFlag;
        
        // The type's label is the target name the stub writer keeps while dropping the file's
        // other declarations.
        String       newFileName = 
                       te.getLabel();
        CodeFile item  = te.getTypeItemOrNull();
        SourceFile fa = new SourceFile(getProject());
        fa.setOrigin(te);
                                           
        ScriptNode ts1 = (ScriptNode)item.getParseTree();
        
        // parse a stub of the old file as the root of the new one
        {
            // The stub text is parsed into the new file's tree, which keeps the old file's other
            // root children. A parse failure is logged only as a warning.
            ByteArrayOutputStream b5 =
                 new ByteArrayOutputStream();
            
            PrintStream os = new PrintStream(b5);
            ClassStubWriter p4 = new ClassStubWriter(this, os, newFileName);
              
            ts1.accept(p4, null);
              
            String s5 = b5.toString();
              
            Parser parser = new Parser(new StringReader(s5));
            try {
                ts = parser.parseDocument();
            } catch (Throwable tx) { Logger.warn(tx); }
        }    
        
        fa.setParseTree(ts);
        
        int   head  = -1;
        MethodDecl im2  = null;
        
        // Scans the stub's root children up to the first AssignNode and records any LoopNode2
        // before it as the package declaration. head is the index of that AssignNode and im2 the
        // stub declaration to replace.
        for (int j = 0, t = ts.getChildCount(); j < t
                     && null == im2 && head < 0; j ++) 
        {
                SyntaxNode m2 = ts.getChild(j);
                
                if (m2 instanceof LoopNode2) {
                    fa.setPackageDecl((LoopNode2)m2);
                }
                else
                if (m2 instanceof AssignNode) {
                    head = j;
                    im2 = (MethodDecl)m2;
                }
        }
        
        {          
            AbstractTreeNode parentNode = (AbstractTreeNode)te.getParseTree();
            int head2 = ts1.indexOf(parentNode);
            
            NodeInfo      leftInfo1 = null;
            NodeInfo      rightInfo1 = null;
            
            // Before the node leaves the old tree, the root's boundary tokens are updated. If the
            // node is the last child, its left token's faceInfo becomes the root's right info. If
            // it is the first, its right token's parentInfo becomes the root's left info. A middle
            // child changes neither.
            if (head2 + 1 == ts1.getChildCount()) {
                leftInfo1 = parentNode.getLeftInfo().faceInfo;
            } 
            else
            if (head2 == 0) {         
                rightInfo1 =   
                  parentNode.getRightInfo().parentInfo;
            }
            
            SourceParser.detachTokens   (parentNode);
            ts1.removeChild(parentNode);
            
            if (leftInfo1 != null) {
                ts1.setRightInfo(leftInfo1);
            } else
            if (rightInfo1 != null) {
                ts1.setLeftInfo(rightInfo1);
            }

            // In read-only mode, the parent of the type's model element is collected into the old
            // file before that file is reprinted.
            if (props.isReadonly()) {
                ModelCollector p2 = new ModelCollector(
                     (SourceFile)item);
                ModelParent o5 = te.getModelElement().getParent();
                if (o5 != null)
                    p2.collect(o5);
            } //if 
              
            { 
                ByteArrayOutputStream b8 = 
                       new ByteArrayOutputStream();

                PrintStream os = 
                           new PrintStream(b8);
            
                TreePrinter pi3 = 
                           new TreePrinter(os);
                
                // Both files are reprinted with a PositionFormatter, and the printed text becomes
                // each file's payload.
                pi3.getPrinter().setFormatter(new PositionFormatter());
                
                ts1.accept(pi3, null);
                item.setPayload(b8.toString());
               
            } 
            
            // replace the stub in the new file by the moved type
            NodeInfo h2 = im2.getLeftInfo().faceInfo;
                
            ts.removeChild(im2);
            
            SourceParser.detachTokens(im2);
                  
            ts.setRightInfo(h2);
               
            ts.insertChild(parentNode, head);
            parentNode.setParent(ts);
                
            if (h2 != null) {
                SourceParser.insertAfter    (h2, (SyntaxNode) parentNode);
            }
            else
                ts.setLeftInfo
               ( parentNode.getLeftInfo() );                      
                
            // The root's right info becomes the moved node's right info.
            ts.setRightInfo(parentNode.getRightInfo());
           
           // In read-only mode, the model parents of the types still listed in the old file are
           // collected into the new file.
           if (props.isReadonly()) {
                ModelCollector p2 = 
                    new ModelCollector(fa);
                
                TypeNode[]  nodes5 = 
                    item.getTypes();
                for (TypeNode node5 : nodes5) {
                    ModelParent o5 = 
                        node5.getModelElement().getParent();
                    if (o5 != null)
                        p2.collect(o5);
                }
            } //if 
           
           ByteArrayOutputStream b9 = 
                       new ByteArrayOutputStream();

           PrintStream os9 = 
                           new PrintStream(b9);
            
           TreePrinter pi4 = 
                           new TreePrinter(os9);
                
           pi4.getPrinter().setFormatter(new PositionFormatter());
           ts.accept(pi4, null);  
           
           fa.setPayload(b9.toString());
        }
        
        // The type is added to the new file as an element only when visibility is requested.
        // Registration happens either way, and the method then returns true.
        if (props.isVisible()) {
            fa.addElement((CodeElement)te);
        }
        item0.register(fa.getCodeItem());
                    
        return true;
    }
}
