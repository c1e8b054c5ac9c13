/*
 * Reads and edits one field declaration in a parsed syntax tree, working directly on node children
 * and the linked token chain. Most modifier, doc-comment, annotation and type-argument work is
 * handed to the DeclarationRewriter in store. The other parts are reached by nthDescendent with a
 * numeric id and index. Token edits follow one pattern: write the new text into the first token,
 * link that token to the token after the old last one, hand the old and new last tokens to
 * TreeEditor.propagateLast, then commit. The second half of the class holds aliases that forward
 * to the methods above.
 */
package app.comment;

import java.util.ArrayList;

import app.ast.VariableInitializer;
import app.ast2.DeclarationPatch;
import app.ast2.MemberNode;
import app.ast2.MethodRef;
import app.ast2.ModifiersNode;
import app.ast2.SimpleNode;
import app.ast2.TargetedAstNode;
import app.ast2.Token;
import app.imports2.ImportManager;
import app.imports2.TreeWriter;
import app.model11.ImportResolver;
import app.model12.AnnotationSet;
import app.signature.TypeReference;
import codegen.style.CodeStyle;
import codegen.style.IndentScope;
import syntax.BeanEntry;
import syntax.BeanRepository;
import syntax.Node2;

public class FieldWriter  {

	/**
	 * The only state a FieldWriter keeps. One rewriter per writer receives every delegated call,
	 * so all calls made through the same writer share it.
	 */
	private DeclarationRewriter store = new DeclarationRewriter();

	/**
	 * Gives the declarator's position among its parent's children, or -1 when it has no parent.
	 */
	public int getOffset(MethodRef in)  {
		SimpleNode parent = (SimpleNode) in.parent();
		return (parent != null ? parent.indexOf(in) : -1);
	}

	/**
	 * Only the image of the first token of the first child is returned. Any further tokens of that
	 * child are what getChangedText returns.
	 */
	public String getText(MethodRef in)  {
		return ((SimpleNode) in.nthChild(0)).getFirstToken().image;
	}
	/** Writes the name the field has in the source into its declarator. */
	public void setSourceName(MethodRef in, String name)  {
		setText(in, name);
	}
	/** Sets the doc comment in front of the field declaration, with the given indent. */
	public void applyKey(SimpleNode in, String doc, String indent)  {
		store.renameNode(in, doc, indent);
	}
	/** The number of variables the declaration of this declarator holds ("int a, b;" holds two). */
	public int countVariables(MethodRef in)  {
		// A declarator without a parent is counted as the only variable of its declaration.
		SimpleNode parent = (SimpleNode) in.parent();
		if (parent == null)
			return 1;
		int count = 0;
		for (int i = 0; i < parent.getChildCount(); i++) {
			// Siblings are matched by node id, so children of another kind are skipped. The
			// declarator itself matches, which gives a count of at least 1. For "int a, b;" the
			// two declarators match, and the count is 2.
			if (((SimpleNode) parent.getChild(i)).getId() == in.getId())
				count++;
		}
		return count;
	}
	/**
	 * Overwrites just the first token of the name child. Tokens after it stay in the chain
	 * unchanged.
	 */
	public void setText(MethodRef in, String text)  {
		((SimpleNode) in.nthChild(0)).getFirstToken().image = text;
	}
	public String getAttribute(SimpleNode in)  {
		return store.getNodeName(in);
	}
	/**
	 * Calls the same rewriter method as applyKey, passing both strings in the order given.
	 */
	public void setAttribute(SimpleNode in, String from, String to)  {
		store.renameNode(in, from, to);
	}
	public int getStartIndex(MemberNode in)  {
		// There is no null check here, unlike in countChildren. The descendant is passed on as it
		// is found.
		ModifiersNode member = (ModifiersNode) in.nthDescendent(3, 0);
		return store.collectModifierFlags(member, false);
	}
	public int countChildren(SimpleNode in)  {
		ModifiersNode member = (ModifiersNode) in.nthDescendent(3, 0);
		int modifiers = 0;
		// When the declaration has no descendant of that kind, the result is 0.
		if (member != null)  {
			modifiers = store.getAbstractStaticFlags(member);
		}
		return modifiers;
	}
	public String getTitle(MemberNode in)  {
		ModifiersNode member = (ModifiersNode) in.nthDescendent(3, 0);
		return store.getAccessLevel(member);
	}
	public int findIndex(String modifier, int flags, int other)  {
		return store.combineModifierFlags(modifier, flags, other);
	}
	public void replaceRange(MemberNode in, int offset, String title, int clzOff, int clzLen)  {
		ModifiersNode member = (ModifiersNode) in.nthDescendent(3, 0);
		store.replaceModifiers(member, offset, title, clzOff, clzLen);
	}

	// Text following the first token of the name node, or null when the name is a single token.
	private String getChangedText(MethodRef in)  {
		SimpleNode type = (SimpleNode) in.nthChild(0);
		String result = null;
		// When the first and last tokens are the same object, the name is one token and the result
		// stays null.
		if (type.getFirstToken() != type.getLastToken())  {
			Token tok = type.getFirstToken().next();
			Token last = type.getLastToken();
			result = CommentEditor.getInstance().concatText(tok, last);
		}
		return result;
	}
	/**
	 * Removes every token of the name child after the first. The token after the old last one is
	 * read before relinking, because after linkNodes it can no longer be reached from the removed
	 * tokens. propagateLast is then given the old last token and the first token that replaces it.
	 */
	private void mergeNodes(MethodRef in)  {
		SimpleNode type = (SimpleNode) in.nthChild(0);
		Token start = type.getFirstToken();
		Token last = type.getLastToken();
		Token post = last.next();
		CommentEditor.getInstance().linkNodes(start, post);
		TreeEditor.getInstance().propagateLast(type, last, start);
	}

	public DeclarationPatch getContainer(MemberNode in)  {
		// Two descents by id, first 16 and then 30. The node found is cast to DeclarationPatch
		// without a check.
		SimpleNode member = in.nthDescendent(16, 0).nthDescendent(30, 0);
		return (DeclarationPatch) member;
	}
	public void replaceContent(DeclarationPatch in, TypeReference from, TypeReference to)  {
		store.renameTypeArguments(in, from, to);
	}
	/**
	 * Joins the trimmed trailing name text and the trimmed qualifier prefix. The trailing name
	 * tokens are dropped only when this joined text is non-empty and differs from the type's
	 * modifier. If the joined text is "X" and getTypeModifier() returns "X", the name is left as
	 * it is. After that, the whole type text is written into the patch's first token.
	 */
	public void updateText(DeclarationPatch patch, MethodRef ref, TypeReference type)  {
		String comment = getChangedText(ref);
		String modifiers = store.getQualifierPrefix(patch);
		String text = "";
		boolean merged = false;
		if (comment != null)  {
			text += comment.trim();
		}
		if (modifiers != null)  {
			text += modifiers.trim();
		}
		if (text.length() > 0)  {
			if (!text.equals(type.getTypeModifier()))  {
				mergeNodes(ref);
			} else  {
				merged = true;
			}
		}
		// When the style option to add imports is false, the fully qualified form is written. When
		// it is true, the short form is written.
		String output = !CodeStyle.getInstance().getAddImportInsteadOfQualifiedName() ? type.toFullString() : type.toShortString();
		Token firstToken = patch.getFirstToken();
		firstToken.image = output;
		Token lastToken = patch.getLastToken();
		// Links the first token straight to the token after the old last one. This drops the rest
		// of the patch's tokens, so the type text now lives in one token.
		CommentEditor.getInstance().linkNodes(firstToken, lastToken.next());
		TreeEditor.getInstance().propagateLast(patch, lastToken, firstToken);
		patch.commit();
	}
	/**
	 * The type comes from the rewriter. The declarator's trailing name text is then appended to
	 * its modifier. A modifier of "X" and trailing text "Y" give "XY". With a null ref, or a
	 * one-token name, the type is returned unchanged.
	 */
	public TypeReference resolveItem(DeclarationPatch patch, MethodRef ref, BeanRepository repository, ImportResolver resolver)  {
		TypeReference result = store.resolveTypeRef(patch, repository, resolver);
		String text = result.getTypeModifier();
		String comment = (ref != null ? getChangedText(ref) : null);
		if (comment != null)  {
			String literal = (text != null ? text + comment : comment);
			result.setTypeModifier(literal);
		}
		return result;
	}
	/**
	 * Builds a TypeReference with arguments when the type node has id 31, its first child has id
	 * 32 with exactly one child, and that child ends on the same token. In that case, the text
	 * before the inner node becomes the base literal. Each child of the inner node becomes one
	 * argument, in source order.
	 */
	public TypeReference resolveGroup(DeclarationPatch patch, MethodRef ref, BeanRepository repository, ImportResolver resolver)  {
		SimpleNode type = (SimpleNode) patch.nthChild(0);
		String literal = null;
		String text = null;
		ArrayList<TypeReference> grouped = new ArrayList();
		if (type.getId() == 31)  {
			SimpleNode kid = (SimpleNode) type.nthChild(0);
			if (kid.getId() == 32 && kid.getChildCount() == 1)  {
				SimpleNode inner = (SimpleNode) kid.nthChild(0);
				if (inner.getLastToken() == kid.getLastToken())  {
					literal = CommentEditor.getInstance().concatText(kid.getFirstToken(), inner.getFirstToken().previous());
					int max = inner.getChildCount();
					for (int i = 0; i < max; i++)  {
						SimpleNode node = (SimpleNode) inner.nthChild(i);
						String key = CommentEditor.getInstance().getNamespace(node);
						// A child the repository resolves is given its symbol's short and full
						// names, and its tree text is rewritten to the full name. A child that
						// does not resolve keeps its raw text as both names.
						BeanEntry en = repository.resolve(key, resolver);
						TypeReference argument = null;
						if (en != null)  {
							String full = en.getSymbol().getFullName();
							argument = new TypeReference(en.getSymbol().getName(), full, null);
							store.applyNameChange(node, en, full);
						} else  {
							argument = new TypeReference(key, key, null);
						}
						grouped.add(argument);
					}
				}
			}
			// No arguments were collected, either because the shape did not match or because the
			// inner node has no children. The whole first child's text is then used as the
			// literal.
			if (grouped.isEmpty())  {
				literal = CommentEditor.getInstance().getNamespace(kid);
			}
			// Tokens after the first child, up to the type's last token, become the reference's
			// trailing text.
			if (kid.getLastToken() != type.getLastToken())  {
				text = CommentEditor.getInstance().concatText(kid.getLastToken().next(), type.getLastToken());
			}
		} else  {
			literal = CommentEditor.getInstance().getNamespace(patch);
		}
		String comment = (ref != null ? getChangedText(ref) : null);
		if (comment != null)  {
			text = (text == null ? comment : text + comment);
		}
		// When the repository finds no entry, the literal is both the short and the full name.
		BeanEntry en = repository.resolve(literal, resolver);
		String name = null;
		String full = null;
		if (en != null)  {
			Node2 symbol = en.getSymbol();
			name = symbol.getName();
			full = symbol.getFullName();
		} else  {
			name = literal;
			full = literal;
		}
		// The patch text is rewritten to the full name only when the literal equals the resolved
		// symbol's short name.
		if (patch != null && en != null && literal.equals(en.getSymbol().getName()))  {
			store.applyPatchNameChange(patch, en, full);
		}
		if (!grouped.isEmpty())  {
			TypeReference result = new TypeReference(name, full, text);
			for (TypeReference argument : grouped)  {
				result.addArgument(argument);
			}
			return result;
		}
		return new TypeReference(name, full, text);
	}
	/**
	 * A null-tolerant inequality check: two nulls count as equal, and null against a non-null
	 * value counts as different.
	 */
	public boolean differs(String first, String second)  {
		if (first == null)  {
			return (second != null);
		}
		return !first.equals(second);
	}
	/**
	 * The initializer is the descendant with id 19. With no initializer and a non-blank value, an
	 * "=" token is appended after the declarator, followed by a new one-token initializer node.
	 * With no initializer and a null or blank value, nothing changes.
	 */
	public void setAttributeValue(MethodRef in, String replace)  {
		SimpleNode member = in.nthDescendent(19, 0);
		if (member == null)  {
			if (replace != null && replace.trim().length() > 0)  {
				Token tok = CommentEditor.getInstance().createNodeWithChild("=", " ");
				TreeEditor.getInstance().replaceLast(in, in.getLastToken(), tok);
				SimpleNode valueNode = new VariableInitializer(19);
				Token content = CommentEditor.getInstance().createNodeWithChild(replace, " ");
				valueNode.setFirstToken(content);
				valueNode.setLastToken(content);
				TreeEditor.getInstance().insertAfter(in, tok, valueNode);
			}
			return;
		}
		String initial = getAttributeValue(in);
		// A value equal to the rendered current initializer leaves the tree untouched.
		if (replace != null && replace.trim().length() > 0 && !initial.equals(replace))  {
			Token current = member.getFirstToken();
			Token prior = current.previous();
			// Collapses the initializer to its last token, links that token after the token that
			// came before the initializer, and writes the new value into it.
			CommentEditor.getInstance().swapSuccessor(member.getFirstToken(), member.getLastToken());
			Token last = member.getLastToken();
			member.setFirstToken(last);
			CommentEditor.getInstance().linkNodes(prior, last);
			last.image = replace;
			member.commit();
		} else if (replace == null || replace.trim().length() == 0)  {
			Token current = member.getFirstToken();
			Token prior = current.previous();
			TreeEditor.getInstance().unlink(in, prior);
			TreeEditor.getInstance().detachPair(in, member);
		}
	}
	public String getAttributeValue(MethodRef in)  {
		String adds = null;
		SimpleNode member = in.nthDescendent(19, 0);
		if (member != null)  {
			// The initializer is rendered back to source text and trimmed. The result is null when
			// there is no initializer.
			adds = TreeWriter.render(member).trim();
		}
		return adds;
	}
	public AnnotationSet getRange(MemberNode in)  {
		ModifiersNode member = (ModifiersNode) in.nthDescendent(3, 0);
		return store.extractMembers(member);
	}
	public void setRange(MemberNode in, AnnotationSet current, AnnotationSet updated, ImportManager imports, IndentScope scope)  {
		ModifiersNode member = (ModifiersNode) in.nthDescendent(3, 0);
		store.updateMembersFromBoth(member, current, updated, imports, scope);
	}
	public boolean hasFirstChild(MethodRef in)  {
		TargetedAstNode target = in.getFirstChild();
		return (target != null);
	}
	public boolean hasLastChild(MethodRef in)  {
		TargetedAstNode target = in.getLastChild();
		return (target != null);
	}
	/**
	 * Reaches the declarator by descending through id 16 and then id 17. The annotations are read
	 * from the member that the declarator's first-child target points to.
	 */
	public AnnotationSet getPreviousRange(MemberNode in)  {
		MethodRef member = (MethodRef) in.nthDescendent(16, 0).nthDescendent(17, 0);
		TargetedAstNode target = member.getFirstChild();
		// Returns null when there is no first child. The target node is cast to MemberNode.
		if (target == null)  {
			return null;
		}
		return getRange((MemberNode) target.getNode());
	}
	// the field's parts under the names the tree builder calls
	public DeclarationPatch getTypeExpression(MemberNode in)  {
		return getContainer(in);
	}
	/**
	 * getAccessFlags goes through countChildren and so gives 0 when modifiers are missing. getSize
	 * goes through getStartIndex, which has no null check.
	 */
	public int getAccessFlags(SimpleNode in)  {
		return countChildren(in);
	}
	public int getSize(MemberNode in)  {
		return getStartIndex(in);
	}
	public String getAccessModifier(MemberNode in)  {
		return getTitle(in);
	}
	public String getDocComment(SimpleNode in)  {
		return getAttribute(in);
	}
	public AnnotationSet getAnnotations(MemberNode in)  {
		return getRange(in);
	}
	public String getVariableName(MethodRef in)  {
		return getText(in);
	}
	public TypeReference getType(DeclarationPatch patch, MethodRef ref, BeanRepository repository, ImportResolver resolver)  {
		return resolveItem(patch, ref, repository, resolver);
	}
	public String getInitializer(MethodRef in)  {
		return getAttributeValue(in);
	}
	/**
	 * Reports only whether getFirstChild is non-null.
	 */
	public boolean getExpressionText(MethodRef in)  {
		return hasFirstChild(in);
	}
	/**
	 * Reports only whether getLastChild is non-null.
	 */
	public boolean getDefaultText(MethodRef in)  {
		return hasLastChild(in);
	}
	public AnnotationSet getPrimaryAnnotations(MemberNode in)  {
		return getPreviousRange(in);
	}
	public AnnotationSet getSecondaryAnnotations(MemberNode in)  {
		return getNextRange(in);
	}
	/**
	 * Mirrors getPreviousRange, but uses the declarator's last-child target.
	 */
	public AnnotationSet getNextRange(MemberNode in)  {
		MethodRef member = (MethodRef) in.nthDescendent(16, 0).nthDescendent(17, 0);
		TargetedAstNode target = member.getLastChild();
		if (target == null)  {
			return null;
		}
		return getRange((MemberNode) target.getNode());
	}


	// the field's parts under the names the change applier sets them by

	/** Writes the doc comment in front of the declaration, at the given indent. */
	public void applyKey(MemberNode in, String doc, String indent)  {
		// Goes through setAttribute to the same renameNode call that the SimpleNode overload makes
		// directly, with doc and indent in the same positions.
		setAttribute(in, doc, indent);
	}
}
