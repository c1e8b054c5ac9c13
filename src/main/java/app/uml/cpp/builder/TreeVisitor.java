/*
 * Provides a default walk over every node kind of the parse tree. The structural visits hand the
 * same argument to each child in order and return it unchanged. Literal, operator, keyword,
 * comment and punctuator nodes stop the walk and return null. A subclass overrides just the kinds
 * it needs. Because every structural visit goes through visitChildren, overriding that one method
 * changes how all of them combine child results, as MatchVisitor does.
 */
package app.uml.cpp.builder;

import app.ast.ActionListNode;
import app.ast.ActionNode;
import app.ast.ArgumentListNode;
import app.ast.ArgumentNode;
import app.ast.ArrayDimensionNode;
import app.ast.AssignmentNode;
import app.ast.AttributeDeclarationNode;
import app.ast.BaseElement;
import app.ast.BlockNode;
import app.ast.CallNode;
import app.ast.CommentNode;
import app.ast.ConditionNode;
import app.ast.ConstQualifierNode;
import app.ast.DeclarationNode;
import app.ast.DeclaratorNode;
import app.ast.DefaultValueNode;
import app.ast.EffectNode;
import app.ast.EventNode;
import app.ast.ExceptionSpecNode;
import app.ast.ExpressionNode;
import app.ast.FunctionSpecifierNode;
import app.ast.GuardNode;
import app.ast.IdentifierNode;
import app.ast.InitializerNode;
import app.ast.KeywordNode;
import app.ast.LiteralNode;
import app.ast.LoopNode;
import app.ast.MemberAccessNode;
import app.ast.ModifierListNode;
import app.ast.ModifierNode;
import app.ast.OperationDeclarationNode;
import app.ast.OperationNameNode;
import app.ast.OperatorNode;
import app.ast.ParameterListNode;
import app.ast.ParameterNode;
import app.ast.ParseVisitor;
import app.ast.PointerNode;
import app.ast.PunctuatorNode;
import app.ast.QualifierNode;
import app.ast.ReferenceNode;
import app.ast.ScopedNode;
import app.ast.StatementNode;
import app.ast.StorageClassNode;
import app.ast.TemplateArgumentNode;
import app.ast.TemplateTypeNode;
import app.ast.TransitionNode;
import app.ast.TranslationUnitNode;
import app.ast.TriggerNode;
import app.ast.TypeNode;
import app.ast.VisibilityNode;

public class TreeVisitor implements ParseVisitor {

	public TreeVisitor() {
	}

	/**
	 * Child results are discarded; the caller always gets back the argument it passed in, null
	 * included.
	 */
	public Object visitChildren(BaseElement node_p, Object argument_p) {
		int count = node_p.getChildCount();
		for(int i = 0; i < count; i++) {
			ScopedNode child = node_p.getChild(i);
			child.accept(this, argument_p);
		}
		return argument_p;  
	}
    
    // Mostly, the visit methods visit their children and return the argument back;
    // leaf nodes return null.
    
    
    // implementation of ParseVisitor interface 

	/** A node of any other kind: its children are visited. */
	public Object visit(BaseElement node_p, Object argument_p) {
		return visitChildren(node_p, argument_p);
	}
    
	/**
	 * The root of a parse gets the same treatment as any inner node, so one call on a translation
	 * unit walks the tree down to the leaf kinds with one shared argument.
	 */
	public Object visit(TranslationUnitNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p);  
	}

	public Object visit(OperationDeclarationNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p);  
	}

	public Object visit(ParameterListNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p);  
	}

	/**
	 * MatchVisitor overrides this visit; its super call lands here and from here goes to its own
	 * visitChildren, not the one above.
	 */
	public Object visit(ParameterNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p);  
	}
    
	public Object visit(VisibilityNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p);  
	}
    
	public Object visit(OperationNameNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p);  
	}
    
    /**
     * Attribute and general declarations share the same pass-through, so the argument given at the
     * declaration reaches every child unchanged.
     */
    public Object visit(AttributeDeclarationNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
    }

	public Object visit(DeclarationNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}

	/**
	 * TypeNode and TemplateTypeNode children are walked with the caller's argument, and the value
	 * returned is that argument, not anything computed from the type.
	 */
	public Object visit(TypeNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}

	public Object visit(DeclaratorNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}

	/**
	 * Initializers and default values are structural here; only MatchVisitor turns a
	 * DefaultValueNode into a text comparison.
	 */
	public Object visit(InitializerNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}

	public Object visit(TemplateTypeNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}

	public Object visit(TemplateArgumentNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}

	public Object visit(DefaultValueNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}

	/**
	 * Expressions, statements and blocks only pass through; nothing here evaluates them.
	 */
	public Object visit(ExpressionNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}

	public Object visit(ExceptionSpecNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}

	public Object visit(StatementNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}

	public Object visit(ActionNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}

	public Object visit(ActionListNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}

	public Object visit(BlockNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}

	public Object visit(IdentifierNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}

	/**
	 * Transition parts (trigger, guard, effect and event) follow the same pass-through rule, so a
	 * subclass sees each part with the argument handed to the transition.
	 */
	public Object visit(TransitionNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}

	public Object visit(TriggerNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}
	
	public Object visit(GuardNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}
	
	public Object visit(EffectNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}

	public Object visit(EventNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}

	public Object visit(ArgumentListNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}

	public Object visit(ArgumentNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}

	/**
	 * Calls, assignments and member accesses are walked child by child like any structural node.
	 */
	public Object visit(CallNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}

	public Object visit(AssignmentNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}

	public Object visit(MemberAccessNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}

	/**
	 * Leaf kinds return null and do not visit their children. Null is not a Boolean, so
	 * MatchVisitor's visitChildren treats these nodes as neither match nor mismatch.
	 */
	public Object visit(LiteralNode node_p, Object argument_p) {
		return null; 
	}

	public Object visit(OperatorNode node_p, Object argument_p) {
		return null; 
	}

	public Object visit(KeywordNode node_p, Object argument_p) {
		return null; 
	}

	/**
	 * Comments are leaves too, so with this default the children of a comment node are not walked.
	 */
	public Object visit(CommentNode node_p, Object argument_p) {
		return null; 
	}

	public Object visit(PunctuatorNode node_p, Object argument_p) {
		return null; 
	}
	
	public Object visit(ConditionNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}
	
	public Object visit(LoopNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}
	
	/**
	 * Modifiers, pointers, references and qualifiers stay structural: their children are still
	 * visited rather than cut off as leaves.
	 */
	public Object visit(ModifierListNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}
	
	public Object visit(ModifierNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}
	
	public Object visit(ArrayDimensionNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}
	
	public Object visit(PointerNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}
	
	public Object visit(ReferenceNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}
	
	public Object visit(QualifierNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}
	
	public Object visit(StorageClassNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}
	
	public Object visit(FunctionSpecifierNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}
	
	/**
	 * Const qualifiers are walked, not matched; checks on const are left to code that reads
	 * tokens, such as MatchVisitor's TypeNode visit.
	 */
	public Object visit(ConstQualifierNode node_p, Object argument_p) {
		return visitChildren((BaseElement)node_p, argument_p); 
	}
	
}
