/*
 * Edits a token-linked Java syntax tree in place, keeping each node's first and last token in step
 * with the doubly linked token chain through the TreeEditor and CommentEditor singletons.
 * Annotations move both ways: parseMember and parseExpression read annotation nodes into
 * Annotation2 objects built with their node, and applyMemberList, applyMember and applyValue write
 * a model back by updating those nodes or building new token runs. Modifier keywords are read into
 * java.lang.reflect.Modifier bits by collectModifierFlags and rewritten from bits by setModifiers
 * or setModifierKeyword. The resolve methods turn type syntax into TypeReference or EnumLiteralRef
 * values through a BeanRepository, and the rename methods compare such values to decide when a
 * type node is dropped.
 */
package app.comment;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import app.model.CompositeElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.ast2.AstNodeAY;
import app.ast2.MarkerAnnotationNode;
import app.ast2.MemberValueNode;
import app.ast2.MemberValueArrayNode;
import app.ast2.MemberValuePairNode;
import app.ast2.MemberValuePairsNode;
import app.ast2.ModifiersNode;
import app.ast2.LabeledAstNode;
import app.ast2.NormalAnnotationNode;
import app.ast2.CompositeAstNode;
import app.ast2.ReferenceTypeNode;
import app.ast2.SingleMemberAnnotationNode;
import app.ast2.DeclarationPatch;
import app.ast2.TypeArgumentNode;
import app.ast2.AnnotationNode;
import app.ast2.SimpleNode;
import app.ast2.Token;
import app.ast2.ClassOrInterfaceTypeNode;
import app.ast2.ExpressionNode;
import app.model12.Annotation2;
import app.model12.AnnotationSet;
import app.model12.AnnotationEntry;
import app.model12.ArrayAnnotation;
import app.model12.AttributeList;
import app.model12.ElementGroup;
import app.model12.NameValuePair;
import app.model12.ValueExpression;
import app.model12.Resettable;
import app.signature.EnumLiteralRef;
import app.signature.TypeSpec;
import app.signature.TypeReference;
import app.mapping4.MappingFlags;
import model.convert.ModelUtils;
import app.imports2.ImportManager;
import app.imports2.TreeWriter;
import app.model11.ImportResolver;
import codegen.style.IndentScope;
import codegen.style.CodeStyle;
import syntax.BeanRepository;
import syntax.BeanEntry;
import syntax.Node2;

/**
 * Has no fields; every method works only on its arguments and on the CommentEditor, TreeEditor and
 * CodeStyle singletons, so the same instance can be used on any tree.
 */
public final class DeclarationRewriter {
    /**
     * Reads through the node's first token only, via extractTrailingComment; getSourceText is a
     * second entry point to this same read, and renameNode is the matching write through
     * setComment.
     */
    public final String getNodeName(final SimpleNode node) {
        final Token token = node.getFirstToken();
        return CommentEditor.getInstance().extractTrailingComment(token);
    }

    /** Writes the annotations into the modifiers, under the name the accessor generator calls. */
    public void writeModifiers(final ModifiersNode parent, final AnnotationSet members, final ImportManager imports, final IndentScope indent) {
        // Every existing annotation child becomes a candidate for removal, because updateMembers
        // collects all of them before applying the set.
        updateMembers(parent, members, imports, indent);
    }

    /** Sets the doc comment before the node, under the name the accessor generator calls. */
    public void writeJavadoc(final SimpleNode node, final String doc, final String indent) {
        // The doc string and indent arrive at renameNode as its second and third arguments, which
        // it passes unchanged to setComment on the node's first token.
        renameNode(node, doc, indent);
    }

    /** Renames the type in a declaration's type, under the name the field editor calls. */
    public boolean renameTypeArguments(final DeclarationPatch patch, final TypeReference oldType, final TypeReference newType) {
        // Returns true when any type node, at the top level or inside type arguments, was dropped
        // by removeUnusedImport.
        return renameGenericTypes(patch, oldType, newType);
    }

    public void applyPatchNameChange(final DeclarationPatch patch, final BeanEntry oldEntry, final String newName) {
        // The patch is handled as the declaration node: only a first child with id 31 whose own
        // first child has id 32 is relabelled.
        applyNameChange(patch, oldEntry, newName);
    }

    public final String getSourceText(final SimpleNode node) {
        return getNodeName(node);
    }

    public final void replaceSourceText(final SimpleNode node, final String oldText, final String newText) {
        // Both strings reach setComment on the node's first token without change; nothing else in
        // the tree is touched.
        renameNode(node, oldText, newText);
    }

    public final void renameNode(final SimpleNode node, final String oldName, final String newName) {
        final Token token = node.getFirstToken();
        CommentEditor.getInstance().setComment(token, oldName, newName);
    }

    /**
     * Orders the existing annotation nodes by the old and then the new annotation
     * set and applies the new set to them.
     */
    public void updateMembersFromBoth(final ModifiersNode parent, final AnnotationSet oldAnnots, final AnnotationSet newAnnots, final ImportManager imports, final IndentScope indent) {
        // Maps each annotation's simple name to its node; when two annotations share a name, the
        // later one overwrites the earlier in the map, so only the last of them can be reordered
        // or removed here. parseMember must return non-null for each child, since getKey is called
        // on its result.
        final Map out = new HashMap();
        final Iterator iter = parent.childrenOfType(99);
        while (iter.hasNext()) {
            final AnnotationNode member = (AnnotationNode) iter.next();
            final Annotation2 annotation = parseMember(member);
            out.put(annotation.getKey().getName(), member);
        }
        // The list holds the candidates for removal in applyMemberList. A node whose name is in
        // neither the old nor the new set never enters it, so it stays in the tree untouched.
        // Example: existing @A @B @C @X, old set [B, A], new set [C, A, D] gives [B, A, C]; @X is
        // kept whatever happens.
        final List<AnnotationNode> orderedList = new ArrayList<AnnotationNode>();
        if (oldAnnots != null) {
            final Annotation2[] array = oldAnnots.toArray();
            for (final Annotation2 elem : array) {
                final AnnotationNode nodeToKeep = (AnnotationNode) out.get(elem.getKey().getName());
                if (nodeToKeep != null) {
                    orderedList.add(nodeToKeep);
                }
            }
        }
        if (newAnnots != null) {
            final Annotation2[] array = newAnnots.toArray();
            for (final Annotation2 elem : array) {
                final AnnotationNode nodeToKeep = (AnnotationNode) out.get(elem.getKey().getName());
                // The contains check stops a name present in both sets from being listed twice,
                // which would make the removal loop try to remove the same node again.
                if (nodeToKeep != null && !orderedList.contains(nodeToKeep)) {
                    orderedList.add(nodeToKeep);
                }
            }
        }
        applyMemberList(parent, orderedList, newAnnots, imports, indent);
    }

    /**
     * A null members set removes every annotation child, since no entry claims any node before the
     * removal loop.
     */
    public void updateMembers(final ModifiersNode parent, final AnnotationSet members, final ImportManager imports, final IndentScope indent) {
        final List<AnnotationNode> list = new ArrayList<AnnotationNode>();
        final Iterator iter = parent.childrenOfType(99);
        while (iter.hasNext()) {
            final AnnotationNode annotationNode = (AnnotationNode) iter.next();
            list.add(annotationNode);
        }
        applyMemberList(parent, list, members, imports, indent);
    }

    /**
     * Each annotation in members either claims its existing node, which takes it off the removal
     * list and updates it in place, or gets a new node inserted into the modifiers; whatever is
     * left on orderedList afterwards is removed from the tree and its tokens from the chain.
     */
    public void applyMemberList(final ModifiersNode parent, final List<AnnotationNode> orderedList, final AnnotationSet members, final ImportManager imports, final IndentScope indent) {
        if (members != null) {
            final Iterator it = members.iterator();
            while (it.hasNext()) {
                final Annotation2 ua = (Annotation2) it.next();
                if (ua.getNode() != null) {
                    orderedList.remove(ua.getNode());
                    applyMember(ua, (AnnotationNode) ua.getNode(), imports, indent);
                } else {
                    final AnnotationNode node = new AnnotationNode(99);
                    applyMember(ua, node, imports, indent);
                    // New annotations are positioned relative to the current last child; when the
                    // modifiers have no children, the new node is spliced at the modifiers' first
                    // token, or, with no tokens at all, into the parent's token chain by hand.
                    final SimpleNode last = (parent.getChildCount() > 0) ? ((SimpleNode) parent.getChild(parent.getChildCount() - 1)) : null;
                    if (last == null) {
                        final Token firstToken = parent.getFirstToken();
                        if (firstToken != null) {
                            TreeEditor.getInstance().insertIntoList(parent, firstToken, node, 0);
                        } else {
                            // With an empty modifiers node there is no token to insert at, so the
                            // node is appended and its tokens are linked between the token before
                            // the next sibling and that sibling's first token. This expects the
                            // modifiers to have a following sibling with a first token.
                            TreeEditor.getInstance().appendNode(parent, node);
                            final SimpleNode superParent = (SimpleNode) parent.getParent();
                            if (superParent != null) {
                                final SimpleNode sib = (SimpleNode) superParent.getChild(superParent.indexOf(parent) + 1);
                                final Token sibToken = sib.getFirstToken();
                                final Token sibPrevious = sibToken.getPrevious();
                                CommentEditor.getInstance().linkNodes(node.getLastToken(), sibToken);
                                if (sibPrevious != null) {
                                    CommentEditor.getInstance().linkNodes(sibPrevious, node.getFirstToken());
                                }
                                CommentEditor.getInstance().swapSuccessor(node.getFirstToken(), sib.getFirstToken());
                                // The enclosing node's first token moves to the new annotation's
                                // first token, because the annotation now starts the enclosing
                                // declaration's text.
                                TreeEditor.getInstance().propagateFirst(superParent, superParent.getFirstToken(), node.getFirstToken());
                            }
                        }
                    } else {
                        // Each new annotation goes in through insertBefore with the last child, so
                        // the parent's last child stays last.
                        TreeEditor.getInstance().insertBefore(parent, last, node);
                    }
                }
            }
        }
        for (final AnnotationNode node2 : orderedList) {
            // isFirst and isLast are taken before removeChildNode runs, since removing the node
            // can move the parent's first and last tokens.
            CommentEditor.getInstance().swapSuccessor(node2.getFirstToken(), node2.getLastToken().getNext());
            final boolean isFirst = parent.getFirstToken() == node2.getFirstToken();
            final boolean isLast = parent.getLastToken() == node2.getLastToken();
            TreeEditor.getInstance().removeChildNode(parent, node2);
            // When the removed annotation spanned the whole modifiers node, both bounds are
            // cleared to null, the same way setModifiers marks a modifiers node that has become
            // empty.
            if (isFirst && isLast) {
                parent.setFirstToken((Token) null);
                parent.setLastToken((Token) null);
            }
        }
    }

    /**
     * Rewrites only when the written name matches neither the qualified nor the simple name of the
     * type. Example: written "a.Old" with type x.y.New sets the first token to "x.y.New", makes it
     * the node's only token by linking it straight to the token after the old last one, and asks
     * imports for x.y.New; written "New" or "x.y.New" leaves everything as it is.
     */
    private void renameTypeNode(final LabeledAstNode typeNode, final TypeSpec type, final ImportManager imports) {
        final CommentEditor editor = CommentEditor.getInstance();
        final String name = editor.getText(typeNode);
        if (!type.getQualifiedName().equals(name) && !type.getName().equals(name)) {
            typeNode.getFirstToken().image = type.getQualifiedName();
            final Token next = typeNode.getLastToken().getNext();
            typeNode.setLastToken(typeNode.getFirstToken());
            editor.linkNodes(typeNode.getLastToken(), next);
            imports.importType(type);
        }
    }

    /**
     * Picks the annotation shape from the model subtype: AnnotationEntry as a marker,
     * AttributeList as a normal annotation with name=value pairs, ArrayAnnotation as a
     * single-member annotation. An existing child is reused and only its type name is renamed, so
     * its cast must match the model subtype; otherwise a new token run starting with "@" is built
     * and appended.
     */
    private void applyMember(final Annotation2 ua, final AnnotationNode node, final ImportManager imports, final IndentScope indent) {
        // vegNeeded records that a newly built pair holds a brace group, magicNeeded that the
        // whole annotation was built here; only both together switch the pairs to one per line.
        boolean vegNeeded = false;
        boolean magicNeeded = false;
        if (ua instanceof AnnotationEntry) {
            MarkerAnnotationNode annot = (node.getChildCount() > 0) ? ((MarkerAnnotationNode) node.getChild(0)) : null;
            if (annot == null) {
                annot = new MarkerAnnotationNode(101);
                // The "@" token is created paired with a line separator plus the current indent,
                // while the name token is linked right after it.
                final Token atToken = CommentEditor.getInstance().createNodeWithChild("@", CodeStyle.LINE_SEPARATOR + indent.getIndent());
                final Token nameToken = CommentEditor.getInstance().createNode(ua.getKey().getName());
                CommentEditor.getInstance().linkNodes(atToken, nameToken);
                annot.setFirstToken(atToken);
                annot.setLastToken(nameToken);
                TreeEditor.getInstance().appendNode(node, annot);
            } else {
                renameTypeNode((LabeledAstNode) annot.getChild(0), ua.getKey(), imports);
            }
        } else if (ua instanceof AttributeList) {
            NormalAnnotationNode annot = (node.getChildCount() > 0) ? ((NormalAnnotationNode) node.getChild(0)) : null;
            if (annot == null) {
                annot = new NormalAnnotationNode(100);
                // Builds the token run "@", name, "(", ")" in that order and keeps "(" and ")"
                // adjacent, so the pair list can later be inserted after the token before ")".
                final Token atToken = CommentEditor.getInstance().createNodeWithChild("@", CodeStyle.LINE_SEPARATOR + indent.getIndent());
                final Token nameToken = CommentEditor.getInstance().createNode(ua.getKey().getName());
                CommentEditor.getInstance().linkNodes(atToken, nameToken);
                final Token openParen = CommentEditor.getInstance().createNode("(");
                final Token closeParen = CommentEditor.getInstance().createNode(")");
                CommentEditor.getInstance().linkNodes(openParen, closeParen);
                CommentEditor.getInstance().linkNodes(nameToken, openParen);
                annot.setFirstToken(atToken);
                annot.setLastToken(closeParen);
                TreeEditor.getInstance().appendNode(node, annot);
                magicNeeded = true;
            } else {
                renameTypeNode((LabeledAstNode) annot.getChild(0), ua.getKey(), imports);
            }
            SimpleNode list = annot.getNthChildOfType(103, 0);
            final AttributeList attributeList = (AttributeList) ua;
            boolean separatorNeeded = false;
            // Three cases: an empty model with an existing pair list removes that list; a
            // non-empty model without one creates a list that is only inserted at the end of this
            // branch; otherwise the existing list is updated in place.
            if (attributeList.isEmpty() && list != null) {
                TreeEditor.getInstance().removeChildNode(annot, list);
            } else if (!attributeList.isEmpty() && list == null) {
                list = new MemberValuePairsNode(103);
                separatorNeeded = true;
            }
            if (!attributeList.isEmpty()) {
                int index = 0;
                MemberValueArrayNode attributeArray = null;
                SimpleNode prev = null;
                final Iterator it = attributeList.itemIterator();
                while (it.hasNext()) {
                    final NameValuePair namevalue = (NameValuePair) it.next();
                    // Pairs are matched by position, not by name. Example: existing (a=1, b=2) and
                    // model [b=3] rename the first pair's label to b, set its value to 3, and the
                    // trailing loop removes the second pair.
                    SimpleNode aitem = (list.getChildCount() > index) ? ((SimpleNode) list.getChild(index)) : null;
                    if (aitem == null) {
                        // A new pair starts as the tokens name and "="; its value node is inserted
                        // after "=" once applyValue has filled it.
                        aitem = new MemberValuePairNode(104);
                        final Token labelToken = CommentEditor.getInstance().createNode(namevalue.getName());
                        final Token assToken = CommentEditor.getInstance().createNode("=");
                        CommentEditor.getInstance().linkNodes(labelToken, assToken);
                        aitem.setFirstToken(labelToken);
                        aitem.setLastToken(assToken);
                        final MemberValueNode aval = new MemberValueNode(105);
                        final Resettable value = namevalue.getValue();
                        if (value instanceof ElementGroup) {
                            vegNeeded = true;
                        }
                        applyValue(value, aval, imports, indent);
                        // Clears the special token on the value's first token so no text sits
                        // between "=" and the value.
                        aval.getFirstToken().specialToken = null;
                        // For a brace group, each element's preceding special token gets the
                        // current indent appended, and the special token before the closing brace
                        // is cleared.
                        attributeArray = (MemberValueArrayNode) aval.getNthChildOfType(106, 0);
                        if (attributeArray != null) {
                            for (int i = 0, _sz = attributeArray.getChildCount(); i < _sz; ++i) {
                                final SimpleNode c = (SimpleNode) attributeArray.getChild(i);
                                final Token alphaToken = c.getFirstToken().specialToken;
                                if (alphaToken != null) {
                                    alphaToken.image += indent.getIndent();
                                }
                            }
                            attributeArray.getLastToken().specialToken = null;
                        }
                        TreeEditor.getInstance().insertAfter(aitem, assToken, aval);
                        // The first new pair is appended; each later one gets a ", " token handed
                        // to replaceLast with the previous pair's last token, and the pair is
                        // inserted after that comma.
                        if (index == 0) {
                            TreeEditor.getInstance().appendNode(list, aitem);
                        } else {
                            final Token comma = CommentEditor.getInstance().createNode(", ");
                            TreeEditor.getInstance().replaceLast(list, prev.getLastToken(), comma);
                            TreeEditor.getInstance().insertAfter(list, comma, aitem);
                        }
                    } else {
                        // A reused pair keeps its node and only has its label token and value
                        // rewritten, so formatting around it survives.
                        aitem.getFirstToken().image = namevalue.getName();
                        final MemberValueNode aval2 = (MemberValueNode) aitem.getChild(0);
                        applyValue(namevalue.getValue(), aval2, imports, indent);
                    }
                    prev = aitem;
                    ++index;
                }
                // Each pair's first token gets a special token of line separator plus the indent
                // one level deeper, and ")" gets one at the outer level, so a new annotation with
                // a group value is written with one pair per line. enter and leave must stay
                // paired so later indents are not shifted.
                if (vegNeeded && magicNeeded) {
                    final int _sz = list.getChildCount();
                    indent.enter();
                    for (int i = 0; i < _sz; ++i) {
                        final SimpleNode c = (SimpleNode) list.getChild(i);
                        c.getFirstToken().specialToken = CommentEditor.getInstance().createNode(CodeStyle.LINE_SEPARATOR + indent.getIndent());
                    }
                    indent.leave();
                    annot.getLastToken().specialToken = CommentEditor.getInstance().createNode(CodeStyle.LINE_SEPARATOR + indent.getIndent());
                }
            }
            if (separatorNeeded) {
                // The new pair list goes after the token before the annotation's last token; for
                // an annotation built above that is "(", so the list lands between the
                // parentheses.
                TreeEditor.getInstance().insertAfter(annot, annot.getLastToken().getPrevious(), list);
            } else {
                final NameValuePair[] items = attributeList.getItems();
                // When the model is empty k starts at -1, so the loop never touches the list that
                // was just detached. Example: three pairs and a one-item model give k = 2 and then
                // 1, removing the last two pairs from the end.
                for (int k = attributeList.isEmpty() ? -1 : list.getChildCount() - 1; k >= items.length; --k) {
                    // Pairs past the new item count are stale and removed from the end; the comma
                    // after the pair is preferred, else the one before it.
                    final SimpleNode e = (SimpleNode) list.getChild(k);
                    // A null child is skipped, so the loop still finishes when the list holds
                    // fewer pairs than k suggests.
                    if (e != null) {
                        Token comma2 = e.getLastToken().getNext();
                        if (!",".equals(comma2.image)) {
                            comma2 = e.getFirstToken().getPrevious();
                        }
                        TreeEditor.getInstance().removeChildNode(list, e);
                        if (",".equals(comma2.image)) {
                            TreeEditor.getInstance().removeToken(list, comma2);
                        }
                    }
                }
            }
        } else if (ua instanceof ArrayAnnotation) {
            // For a reused single-member annotation, child 1 is taken as the existing value node
            // and updated in place.
            SingleMemberAnnotationNode annot2 = (node.getChildCount() > 0) ? ((SingleMemberAnnotationNode) node.getChild(0)) : null;
            MemberValueNode avalNode = null;
            if (annot2 == null) {
                annot2 = new SingleMemberAnnotationNode(102);
                final Token atToken = CommentEditor.getInstance().createNodeWithChild("@", CodeStyle.LINE_SEPARATOR + indent.getIndent());
                final Token nameToken = CommentEditor.getInstance().createNode(ua.getKey().getName());
                CommentEditor.getInstance().linkNodes(atToken, nameToken);
                final Token openParen = CommentEditor.getInstance().createNode("(");
                final Token closeParen = CommentEditor.getInstance().createNode(")");
                CommentEditor.getInstance().linkNodes(openParen, closeParen);
                CommentEditor.getInstance().linkNodes(nameToken, openParen);
                annot2.setFirstToken(atToken);
                annot2.setLastToken(closeParen);
                TreeEditor.getInstance().appendNode(node, annot2);
            } else {
                renameTypeNode((LabeledAstNode) annot2.getChild(0), ua.getKey(), imports);
                avalNode = (MemberValueNode) annot2.getChild(1);
            }
            final ArrayAnnotation aa = (ArrayAnnotation) ua;
            final Resettable value2 = aa.getValue();
            // A null value leaves any existing value node as it stands. insertNeeded is true only
            // for an annotation built here, whose value must be placed before ")".
            if (value2 != null) {
                final boolean insertNeeded = avalNode == null;
                if (insertNeeded) {
                    avalNode = new MemberValueNode(105);
                }
                applyValue(value2, avalNode, imports, indent);
                if (insertNeeded) {
                    TreeEditor.getInstance().insertAfter(annot2, annot2.getLastToken().getPrevious(), avalNode);
                }
            }
        }
    }

    /**
     * Writes one value into a value node by its model type: a plain expression becomes or updates
     * a single-token expression node, a group becomes a brace list filled element by element, and
     * a nested annotation goes back to applyMember. Groups and nested annotations recurse, so any
     * depth of nesting is handled.
     */
    private void applyValue(final Resettable value, final MemberValueNode avalue, final ImportManager imports, final IndentScope indent) {
        if (value instanceof ValueExpression) {
            SimpleNode exprNode = (avalue.getChildCount() > 0) ? ((SimpleNode) avalue.getChild(0)) : null;
            final ValueExpression expr = (ValueExpression) value;
            String code = null;
            // CodeStyle decides between the short text and the qualified text; the owner type is
            // passed to importType in both cases.
            if (CodeStyle.getInstance().getAddImportInsteadOfQualifiedName()) {
                code = expr.getText();
            } else {
                code = expr.getQualifiedText();
            }
            imports.importType(expr.getOwner());
            // Id 42 is the id given to new ExpressionNode objects. An existing expression whose
            // rendered text differs is collapsed to its first token holding the whole new text;
            // that token is linked to the token after the old last one and becomes the node's last
            // token. Example: rendered "Kind.A" with code "Kind.B" leaves one token "Kind.B".
            if (exprNode != null && exprNode.getId() == 42) {
                final String oldCode = TreeWriter.render(exprNode);
                if (!oldCode.equals(code)) {
                    final Token newRoot = exprNode.getFirstToken();
                    newRoot.image = code;
                    exprNode.clearChildren();
                    CommentEditor.getInstance().linkNodes(newRoot, exprNode.getLastToken().getNext());
                    TreeEditor.getInstance().propagateLast(exprNode, exprNode.getLastToken(), newRoot);
                }
            } else {
                // Any other existing child is kept, and the new single-token expression node goes
                // after it; with no child the node is appended.
                final ExpressionNode newNode = new ExpressionNode(42);
                final Token exprToken = CommentEditor.getInstance().createNode(code);
                newNode.setFirstToken(exprToken);
                newNode.setLastToken(exprToken);
                if (exprNode != null) {
                    TreeEditor.getInstance().insertAfterNode(avalue, exprNode, newNode);
                } else {
                    TreeEditor.getInstance().appendNode(avalue, newNode);
                }
            }
        } else if (value instanceof ElementGroup) {
            SimpleNode children = (avalue.getChildCount() > 0) ? ((SimpleNode) avalue.getChild(0)) : null;
            // Id 106 is the id given to new MemberValueArrayNode objects. Without such a child a
            // new "{" "}" node is built, with "}" paired with a line separator and the indent of
            // the current, outer level.
            if (children == null || children.getId() != 106) {
                final MemberValueArrayNode newGroup = new MemberValueArrayNode(106);
                final Token beg = CommentEditor.getInstance().createNode("{");
                final Token end = CommentEditor.getInstance().createNodeWithChild("}", CodeStyle.LINE_SEPARATOR + indent.getIndent());
                CommentEditor.getInstance().linkNodes(beg, end);
                newGroup.setFirstToken(beg);
                newGroup.setLastToken(end);
                if (children != null) {
                    TreeEditor.getInstance().insertAfterNode(avalue, children, newGroup);
                } else {
                    TreeEditor.getInstance().appendNode(avalue, newGroup);
                }
                children = newGroup;
            }
            final ElementGroup gel = (ElementGroup) value;
            SimpleNode prev2 = null;
            int index2 = 0;
            // Elements are written one indent level deeper, so nested groups and annotations built
            // inside take the deeper indent; leave restores it after the last element.
            indent.enter();
            final Iterator it = gel.iterator();
            while (it.hasNext()) {
                final Resettable v = (Resettable) it.next();
                // Elements are matched by position: an existing child is updated, a missing one is
                // built, put after "{" when first and otherwise after a new ", " token following
                // the previous element.
                SimpleNode child2 = (children.getChildCount() > index2) ? ((SimpleNode) children.getChild(index2)) : null;
                if (child2 == null) {
                    child2 = new MemberValueNode(105);
                    applyValue(v, (MemberValueNode) child2, imports, indent);
                    if (index2 == 0) {
                        TreeEditor.getInstance().insertAfter(children, children.getFirstToken(), child2);
                    } else {
                        final Token comma = CommentEditor.getInstance().createNode(", ");
                        TreeEditor.getInstance().replaceLast(children, prev2.getLastToken(), comma);
                        TreeEditor.getInstance().insertAfter(children, comma, child2);
                    }
                } else {
                    applyValue(v, (MemberValueNode) child2, imports, indent);
                }
                prev2 = child2;
                ++index2;
            }
            indent.leave();
            // Surplus children are removed from the end. Example: three children and a group of
            // size one remove child 2 and then child 1.
            for (int i2 = children.getChildCount(); i2 > gel.size(); --i2) {
                children.removeChild(children.getChild(i2 - 1));
            }
        } else if (value instanceof Annotation2) {
            final SimpleNode anode = (avalue.getChildCount() > 0) ? ((SimpleNode) avalue.getChild(0)) : null;
            // Id 99 is the id given to new AnnotationNode objects; a child with that id is updated
            // in place, anything else gets a new annotation node after it.
            if (anode != null && anode.getId() == 99) {
                applyMember((Annotation2) value, (AnnotationNode) anode, imports, indent);
            } else {
                final AnnotationNode member = new AnnotationNode(99);
                applyMember((Annotation2) value, member, imports, indent);
                if (anode != null) {
                    TreeEditor.getInstance().insertAfterNode(avalue, anode, member);
                } else {
                    TreeEditor.getInstance().appendNode(avalue, member);
                }
            }
        }
    }

    /**
     * A flags value of -1 accepts every word. Otherwise the word is searched in
     * Modifier.toString(flags). Example: flags 0x11 gives "public final", so "final" and "public"
     * count and "static" does not.
     */
    private boolean isModifierOf(final int flags, final String modifier) {
        if (flags == -1) {
            return true;
        }
        final String s = Modifier.toString(flags);
        return s.indexOf(modifier) >= 0;
    }

    private boolean hasModifierFlags(final Token t) {
        // True exactly when the token's image is one of the modifier keywords addModifierFlag
        // knows, access words included.
        return addModifierFlag(t, 0, true) != 0;
    }

    /**
     * Turns the bits into keyword words in Modifier.toString order, keeps each existing token that
     * spells a wanted word, removes other tokens that isModifierOf(flags) covers, and appends the
     * words still wanted. Example: tokens "public static", access "private", newflags 0, neither
     * MappingFlags test true and flags -1 want only "private"; "public" and "static" are removed
     * and "private" is appended.
     */
    public void setModifiers(final ModifiersNode mods, final int flags, final String access, final int origflags, int newflags) {
        if ("public".equals(access)) {
            newflags |= 0x1;
        } else if ("private".equals(access)) {
            newflags |= 0x2;
        } else if ("protected".equals(access)) {
            newflags |= 0x4;
        }
        if (MappingFlags.isStatic(origflags)) {
            newflags |= 0x400;
        }
        if (MappingFlags.isPublic(origflags)) {
            newflags |= 0x8;
        }
        final String modstring = Modifier.toString(newflags);
        final StringTokenizer st = new StringTokenizer(modstring, " ");
        final ArrayList<String> _newWords = new ArrayList<String>(st.countTokens());
        while (st.hasMoreTokens()) {
            _newWords.add(st.nextToken());
        }
        final ArrayList<Token> _wordsToRemove = new ArrayList<Token>();
        if (!mods.hasNoTokens()) {
            // A fresh token whose next is the first modifiers token acts as a starting point, so
            // the first getNext lands on the first real token.
            Token t = new Token();
            t.setNext(mods.getFirstToken());
            // Tokens inside child nodes, such as annotations, are skipped: the walk covers only
            // the gaps between children and jumps to each child's last token.
            for (int i = 0, _isz = mods.getChildCount(); i < _isz; ++i) {
                final SimpleNode arg = (SimpleNode) mods.getChild(i);
                if (!arg.hasNoTokens()) {
                    t = t.getNext();
                    while (t != arg.getFirstToken()) {
                        // Removing the word from the wanted list both marks the token as kept and
                        // makes a second copy of the same word count as unwanted.
                        if (!_newWords.remove(t.image)) {
                            if (isModifierOf(flags, t.image)) {
                                _wordsToRemove.add(t);
                            }
                        }
                        t = t.getNext();
                    }
                    t = arg.getLastToken();
                }
            }
            // Handles the tokens after the last child up to the modifiers' last token; with no
            // children this covers the whole span starting from the helper token.
            while (t != mods.getLastToken()) {
                t = t.getNext();
                if (!_newWords.remove(t.image)) {
                    if (isModifierOf(flags, t.image)) {
                        _wordsToRemove.add(t);
                    }
                }
            }
        }
        for (final Token tr : _wordsToRemove) {
            // The condition reduces to the token being the first one or its previous token not
            // being a modifier keyword; in those cases the token and its next token are passed to
            // swapSuccessor before the token is removed.
            if (tr == mods.getFirstToken() || (tr != mods.getFirstToken() && !hasModifierFlags(tr.getPrevious()))) {
                CommentEditor.getInstance().swapSuccessor(tr, tr.getNext());
            }
            // When the modifiers hold a single token, which must be the one being removed, the
            // chain is bridged over it and both bounds are set to null to mark the node empty.
            if (mods.getFirstToken() == mods.getLastToken()) {
                CommentEditor.getInstance().linkNodes(mods.getFirstToken().getPrevious(), mods.getLastToken().getNext());
                mods.setFirstToken((Token) null);
                mods.setLastToken((Token) null);
            } else {
                TreeEditor.getInstance().removeToken(mods, tr);
            }
        }
        // The enclosing node's first token is reset to the modifiers' first token, or, when the
        // modifiers became empty, to the first token of the following sibling, which must exist.
        SimpleNode sn = (SimpleNode) mods.getParent();
        if (sn != null) {
            Token t = mods.getFirstToken();
            if (mods.hasNoTokens()) {
                t = ((SimpleNode) sn.getChild(sn.indexOf(mods) + 1)).getFirstToken();
            }
            TreeEditor.getInstance().propagateFirst(sn, sn.getFirstToken(), t);
        }
        // Each remaining word becomes a token paired with " ". The first added to an empty node is
        // spliced in front of the parent's first token; the rest are passed to replaceLast with
        // the current last token, so they follow in Modifier.toString order.
        for (final String acctok : _newWords) {
            final Token at = CommentEditor.getInstance().createNodeWithChild(acctok, " ");
            if (mods.hasNoTokens()) {
                sn = (SimpleNode) mods.getParent();
                if (sn != null) {
                    final Token previous = sn.getFirstToken().getPrevious();
                    // The parent's first token is captured before propagateFirst makes the new
                    // token the parent's first, so the new token can still be linked to the old
                    // start afterwards.
                    final Token parentFirst = sn.getFirstToken();
                    CommentEditor.getInstance().swapSuccessor(at, sn.getFirstToken());
                    CommentEditor.getInstance().linkNodes(previous, at);
                    mods.setFirstToken(at);
                    TreeEditor.getInstance().propagateFirst(sn, sn.getFirstToken(), at);
                    CommentEditor.getInstance().linkNodes(at, parentFirst);
                    mods.setLastToken(at);
                } else {
                    mods.setFirstToken(at);
                    mods.setLastToken(at);
                }
            } else {
                TreeEditor.getInstance().replaceLast(mods, mods.getLastToken(), at);
            }
        }
    }

    /**
     * Keeps, in source order, only the tokens that spell a wanted word, adds tokens for the words
     * not found, and relinks the chain through just these tokens. Every other token in the span
     * drops out of the chain, whatever it is. Example: span "static public final" with wanted
     * words public and static keeps "static public" and drops "final".
     */
    public void setModifierKeyword(final ModifiersNode sn, final String access, final int origflags, int newflags) {
        if ("public".equals(access)) {
            newflags |= 0x1;
        } else if ("private".equals(access)) {
            newflags |= 0x2;
        } else if ("protected".equals(access)) {
            newflags |= 0x4;
        }
        if (MappingFlags.isStatic(origflags)) {
            newflags |= 0x400;
        }
        if (MappingFlags.isPublic(origflags)) {
            newflags |= 0x8;
        }
        final String modstring = Modifier.toString(newflags);
        final StringTokenizer st = new StringTokenizer(modstring, " ");
        final ArrayList<String> _newWords = new ArrayList<String>(st.countTokens());
        while (st.hasMoreTokens()) {
            _newWords.add(st.nextToken());
        }
        final List<Token> tokenList = new ArrayList<Token>();
        if (!sn.hasNoTokens()) {
            Token start = sn.getFirstToken();
            final Token end = sn.getLastToken().getNext();
            while (start != end) {
                final String acc = start.image;
                if (_newWords.contains(acc)) {
                    _newWords.remove(acc);
                    tokenList.add(start);
                }
                start = start.getNext();
            }
            // When the first token is dropped, it and the token taking its place, either the first
            // kept token or the one after the span, are passed to swapSuccessor before the
            // relinking.
            if (!tokenList.contains(sn.getFirstToken())) {
                if (!tokenList.isEmpty()) {
                    CommentEditor.getInstance().swapSuccessor(sn.getFirstToken(), tokenList.get(0));
                } else {
                    CommentEditor.getInstance().swapSuccessor(sn.getFirstToken(), sn.getLastToken().getNext());
                }
            }
        }
        for (final String acctok : _newWords) {
            final Token at = CommentEditor.getInstance().createNodeWithChild(acctok, " ");
            // tokenList is empty only before the first addition, so this splice applies to the
            // first new word when no existing token was kept.
            if (tokenList.isEmpty()) {
                if (!sn.hasNoTokens()) {
                    CommentEditor.getInstance().swapSuccessor(at, sn.getLastToken().getNext());
                } else {
                    final SimpleNode parent = (SimpleNode) sn.getParent();
                    if (parent != null) {
                        CommentEditor.getInstance().swapSuccessor(at, parent.getFirstToken());
                    }
                }
            }
            tokenList.add(at);
        }
        // prev and next are taken from the span as it stands now; when the node has no tokens both
        // start null, so the new tokens are linked to each other but not to the surrounding chain
        // here.
        Token prev = sn.hasNoTokens() ? null : sn.getFirstToken().getPrevious();
        final Token next = sn.hasNoTokens() ? null : sn.getLastToken().getNext();
        for (int sz = tokenList.size(), i = 0; i < sz; ++i) {
            final Token t = tokenList.get(i);
            if (prev != null) {
                CommentEditor.getInstance().linkNodes(prev, t);
            }
            prev = t;
        }
        if (next != null && prev != null) {
            CommentEditor.getInstance().linkNodes(prev, next);
        }
        // The node's bounds follow the kept and new tokens; with no token left both are set to
        // null.
        if (tokenList.size() > 0) {
            Token t = tokenList.get(0);
            if (sn.getFirstToken() != t) {
                TreeEditor.getInstance().propagateFirst(sn, sn.getFirstToken(), t);
            }
            t = tokenList.get(tokenList.size() - 1);
            if (sn.getLastToken() != t) {
                TreeEditor.getInstance().propagateLast(sn, sn.getLastToken(), t);
            }
        } else {
            sn.setFirstToken((Token) null);
            sn.setLastToken((Token) null);
        }
    }

    /**
     * Combines bits the same way as setModifiers and setModifierKeyword but returns them. Example:
     * access "protected" with newflags 0x10 gives 0x14 before the MappingFlags bits are added.
     */
    protected int combineModifierFlags(final String newAccess, final int origflags, int newflags) {
        if ("public".equals(newAccess)) {
            newflags |= 0x1;
        } else if ("private".equals(newAccess)) {
            newflags |= 0x2;
        } else if ("protected".equals(newAccess)) {
            newflags |= 0x4;
        }
        if (MappingFlags.isStatic(origflags)) {
            newflags |= 0x400;
        }
        if (MappingFlags.isPublic(origflags)) {
            newflags |= 0x8;
        }
        return newflags;
    }

    /**
     * The token after the modifiers, or the parent's first token when they are empty, is captured
     * before setModifiers changes the chain, so the declaration can be relinked to it afterwards.
     * The parent is dereferenced on every path, so the node must be attached.
     */
    protected void replaceModifiers(final ModifiersNode sn, final int flags, final String access, final int origflags, final int newflags) {
        final SimpleNode parent = (SimpleNode) sn.getParent();
        final Token prev = null;
        Token next;
        if (sn.getLastToken() != null) {
            next = sn.getLastToken().getNext();
        } else {
            next = parent.getFirstToken();
        }
        setModifiers(sn, flags, access, origflags, newflags);
        if (sn.hasNoTokens()) {
            TreeEditor.getInstance().propagateFirst(parent, parent.getFirstToken(), next);
        } else {
            if (sn.getFirstToken() != parent.getFirstToken()) {
            }
            CommentEditor.getInstance().linkNodes(parent.getFirstToken().getPrevious(), sn.getFirstToken());
            TreeEditor.getInstance().propagateFirst(parent, parent.getFirstToken(), sn.getFirstToken());
            CommentEditor.getInstance().linkNodes(sn.getLastToken(), next);
        }
    }

    /**
     * Returns "package" for a null node or when no access word is present; if several access words
     * are written, public wins over private and private over protected.
     */
    protected String getAccessLevel(final ModifiersNode sn) {
        String access = "package";
        if (sn != null) {
            final int flags = getModifierFlags(sn);
            if (Modifier.isPublic(flags)) {
                access = "public";
            } else if (Modifier.isPrivate(flags)) {
                access = "private";
            } else if (Modifier.isProtected(flags)) {
                access = "protected";
            }
        }
        return access;
    }

    /**
     * Uses its own encoding, not Modifier bits: 0x1 for abstract and 0x2 for static, read with
     * access words ignored.
     */
    protected int getAbstractStaticFlags(final ModifiersNode sn) {
        int flags = 0;
        if (sn != null) {
            final int oflags = collectModifierFlags(sn, false);
            if (Modifier.isAbstract(oflags)) {
                flags |= 0x1;
            }
            if (Modifier.isStatic(oflags)) {
                flags |= 0x2;
            }
        }
        return flags;
    }

    protected int getModifierFlags(final ModifiersNode sn) {
        return collectModifierFlags(sn, true);
    }

    /**
     * Walks only the tokens outside child nodes, like setModifiers, and ORs each word's bit. The
     * bits match java.lang.reflect.Modifier. Example: "public static final" gives 0x19 with access
     * words and 0x18 without.
     */
    protected int collectModifierFlags(final ModifiersNode sn, final boolean includeAccess) {
        int flags = 0;
        if (!sn.hasNoTokens()) {
            Token tok = sn.getFirstToken();
            for (int i = 0, _asz = sn.getChildCount(); i < _asz; ++i) {
                final SimpleNode ca = (SimpleNode) sn.getChild(i);
                for (Token ct = ca.getFirstToken(); tok != ct; tok = tok.getNext()) {
                    flags = addModifierFlag(tok, flags, includeAccess);
                }
                tok = ca.getLastToken().getNext();
            }
            for (Token end = sn.getLastToken().getNext(); tok != end; tok = tok.getNext()) {
                flags = addModifierFlag(tok, flags, includeAccess);
            }
        }
        return flags;
    }

    /**
     * Words that are not modifier keywords leave flags unchanged, so stray tokens add nothing.
     */
    private int addModifierFlag(final Token tok, int flags, final boolean includeAccess) {
        final String acc = tok.image;
        if ("public".equals(acc)) {
            if (includeAccess) {
                flags |= 0x1;
            }
        } else if ("private".equals(acc)) {
            if (includeAccess) {
                flags |= 0x2;
            }
        } else if ("protected".equals(acc)) {
            if (includeAccess) {
                flags |= 0x4;
            }
        } else if ("static".equals(acc)) {
            flags |= 0x8;
        } else if ("final".equals(acc)) {
            flags |= 0x10;
        } else if ("abstract".equals(acc)) {
            flags |= 0x400;
        } else if ("synchronized".equals(acc)) {
            flags |= 0x20;
        } else if ("native".equals(acc)) {
            flags |= 0x100;
        } else if ("transient".equals(acc)) {
            flags |= 0x80;
        } else if ("volatile".equals(acc)) {
            flags |= 0x40;
        } else if ("strictfp".equals(acc)) {
            flags |= 0x800;
        }
        return flags;
    }

    /**
     * Returns null rather than an empty set when there are no annotation children; each parsed
     * annotation is built with its node, which applyMemberList uses to update it in place.
     */
    public AnnotationSet extractMembers(final ModifiersNode parent) {
        AnnotationSet annotations = null;
        final Iterator it = parent.childrenOfType(99);
        if (it != null && it.hasNext()) {
            annotations = new AnnotationSet();
            while (it.hasNext()) {
                final AnnotationNode child = (AnnotationNode) it.next();
                annotations.add(parseMember(child));
            }
        }
        return annotations;
    }

    /**
     * Switches on the child's id: 99 is parsed as a nested annotation, 106 as a group parsed
     * element by element, anything else as expression text. Unquoted text with a dot after the
     * first character and not ending in ".class" is split at the last dot. Example: "Kind.ACTIVE"
     * gives owner "Kind" and member "ACTIVE" with the text cleared; "String.class" stays plain
     * text.
     */
    private Resettable parseExpression(final MemberValueNode avalue) {
        final SimpleNode child = (SimpleNode) avalue.getChild(0);
        switch (child.getId()) {
            default: {
                String expr = TreeWriter.render(child);
                if (expr != null) {
                    expr = expr.trim();
                }
                final ValueExpression ve = new ValueExpression(expr);
                if (!ve.isQuoted()) {
                    final int index = expr.lastIndexOf(".");
                    if (index > 0 && !expr.endsWith(".class")) {
                        final String path = expr.substring(0, index);
                        final TypeSpec type = new TypeSpec(path);
                        final String name = expr.substring(index + 1);
                        ve.setText((String) null);
                        ve.setOwner(type);
                        ve.setMember(name);
                    }
                }
                return ve;
            }
            case 99: {
                return parseMember((AnnotationNode) child);
            }
            case 106: {
                final ElementGroup g = new ElementGroup();
                for (int i = 0, _sz = child.getChildCount(); i < _sz; ++i) {
                    final MemberValueNode av = (MemberValueNode) child.getChild(i);
                    g.add(parseExpression(av));
                }
                return g;
            }
        }
    }

    /**
     * The annotation's first child is the shape node and its first child the type name. Id 101
     * gives a marker, 100 a pair list read from the first token as label and child 0 as value, and
     * 102 a single value taken from child 1; any other id yields null.
     */
    private Annotation2 parseMember(final AnnotationNode child) {
        final SimpleNode entry = (SimpleNode) child.getChild(0);
        final SimpleNode typeNode = (SimpleNode) entry.getChild(0);
        final String path2 = CommentEditor.getInstance().getText(typeNode);
        switch (entry.getId()) {
            case 101: {
                return new AnnotationEntry(new TypeSpec(path2), child);
            }
            case 100: {
                final AttributeList attributes = new AttributeList(new TypeSpec(path2), child);
                final SimpleNode aitems = entry.getNthChildOfType(103, 0);
                for (int count = (aitems != null) ? aitems.getChildCount() : 0, j = 0; j < count; ++j) {
                    final SimpleNode item = (SimpleNode) aitems.getChild(j);
                    final String label = item.getFirstToken().image;
                    final MemberValueNode value = (MemberValueNode) item.getChild(0);
                    final Resettable v = parseExpression(value);
                    attributes.addItem(new NameValuePair(label, v));
                }
                return attributes;
            }
            case 102: {
                final ArrayAnnotation aa = new ArrayAnnotation(new TypeSpec(path2), child);
                final MemberValueNode avalue2 = (MemberValueNode) entry.getChild(1);
                aa.setValue(parseExpression(avalue2));
                return aa;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Returns null unless the first child has id 31 and its own first child id 32; callers treat
     * null as no type arguments.
     */
    private TypeArgumentNode[] getGenericArgs(final SimpleNode dnode) {
        TypeArgumentNode[] targ = null;
        final SimpleNode arg = (SimpleNode) dnode.getChild(0);
        if (arg.getId() == 31) {
            final SimpleNode label = (SimpleNode) arg.getChild(0);
            if (label.getId() == 32) {
                targ = extractTypeArgs((ClassOrInterfaceTypeNode) label);
            }
        }
        return targ;
    }

    /**
     * Takes the last child as the argument list and casts each of its children to
     * TypeArgumentNode; a node with no children gives null.
     */
    private TypeArgumentNode[] extractTypeArgs(final ClassOrInterfaceTypeNode expr2) {
        TypeArgumentNode[] args = null;
        final int sz2 = expr2.getChildCount();
        if (sz2 > 0) {
            final SimpleNode args2 = (SimpleNode) expr2.getChild(sz2 - 1);
            int asz = args2.getChildCount();
            args = new TypeArgumentNode[asz];
            for (int j = 0; j < asz; ++j) {
                final TypeArgumentNode node = (TypeArgumentNode) args2.getChild(j);
                args[j] = node;
            }
        }
        return args;
    }

    /**
     * Id 38 is the id buildTypeName gives new LabeledAstNode objects; such a node yields its
     * referenced node directly, the 31/32 shape yields the referenced node of the
     * class-or-interface type, and anything else yields null.
     */
    private AstNodeAY findTypeNode(final SimpleNode arg) {
        if (arg.getId() == 38) {
            return ((LabeledAstNode) arg).getNode();
        }
        final SimpleNode class_or_interface_type = (SimpleNode) arg.getChild(0);
        if (class_or_interface_type.getId() == 31) {
            final SimpleNode child = (SimpleNode) class_or_interface_type.getChild(0);
            if (child.getId() == 32) {
                final ClassOrInterfaceTypeNode nl = (ClassOrInterfaceTypeNode) child;
                return nl.getNode();
            }
        }
        return null;
    }

    /**
     * Does nothing when the entry has neither a node reference nor a group. The reference is
     * preferred over the group, and the label is set to newName only for the 31/32 shape.
     */
    public void applyNameChange(final SimpleNode dnode, final BeanEntry oldEntry, final String newName) {
        final AstNodeAY oldNode = oldEntry.getNodeRef();
        final CompositeAstNode ag = oldEntry.getGroup();
        if (oldNode == null && ag == null) {
            return;
        }
        final SimpleNode arg = (SimpleNode) dnode.getChild(0);
        if (arg.getId() == 31) {
            final SimpleNode label = (SimpleNode) arg.getChild(0);
            if (label.getId() == 32) {
                final ClassOrInterfaceTypeNode nl = (ClassOrInterfaceTypeNode) label;
                if (oldNode != null) {
                    nl.setNode(oldNode);
                } else {
                    ag.applyTo(nl);
                }
                nl.setLabel(newName);
            }
        }
    }

    /**
     * Unlike applyNameChange, the label is set even when the entry has neither a node reference
     * nor a group.
     */
    public void applyTypeNameChange(final LabeledAstNode target, final BeanEntry oldEntry, final String newName) {
        final AstNodeAY oldNode = oldEntry.getNodeRef();
        final CompositeAstNode ag = oldEntry.getGroup();
        if (oldNode != null) {
            target.setNode(oldNode);
        } else if (ag != null) {
            ag.applyTo(target);
        }
        target.setLabel(newName);
    }

    public void applyHeaderNameChange(final ClassOrInterfaceTypeNode target, final BeanEntry oldEntry, final String newName) {
        final AstNodeAY oldNode = oldEntry.getNodeRef();
        final CompositeAstNode ag = oldEntry.getGroup();
        if (oldNode != null) {
            target.setNode(oldNode);
        } else if (ag != null) {
            ag.applyTo(target);
        }
        target.setLabel(newName);
    }

    /**
     * Null on either side means no rename. With a wildcard, both refs must point to the same model
     * element; the rename is needed when the element's parent path differs from the written
     * qualifier and that qualifier does not resolve. Example: written "a.b.Kind" with parent path
     * "c.d" compares "a.b" and asks resolveQualifiedName for "a.b". Without a wildcard, same
     * element with a different path name, or no element but a target, means rename.
     */
    private boolean isRenameNeeded(final EnumLiteralRef ref, final EnumLiteralRef newRef, final boolean usesWildcard) {
        if (ref != null && newRef != null) {
            boolean changeNeeded = false;
            if (usesWildcard) {
                final ModelElement3 meta = newRef.getReference();
                if (ref.getReference() != null && ref.getReference() == meta) {
                    final String pathName = ModelUtils.getPathName(meta.getParent());
                    String stringNode = ref.getFullName();
                    final int lpos = stringNode.lastIndexOf(".");
                    if (lpos > 0) {
                        stringNode = stringNode.substring(0, lpos);
                    }
                    if (!pathName.equals(stringNode) && resolveQualifiedName(meta.getModelRepository(), stringNode, false) == null) {
                        changeNeeded = true;
                    }
                }
            } else {
                final ModelElement3 meta = newRef.getReference();
                if (ref.getReference() != null) {
                    if (ref.getReference() == meta) {
                        final String pathName2 = ModelUtils.getPathName(meta);
                        if (!pathName2.equals(ref.getFullName())) {
                            changeNeeded = true;
                        }
                    }
                } else if (ref.getTarget() != null) {
                    changeNeeded = true;
                }
            }
            return changeNeeded;
        }
        return false;
    }

    /**
     * Resolves one dot-separated segment at a time under the previous result and returns the
     * element for the last one; an empty name has no segments and returns null.
     */
    public static CompositeElement resolveQualifiedName(final ModelRepository2 mr, final String fqname, final boolean findOnly) {
        CompositeElement element = null;
        CompositeElement pkg = null;
        final StringTokenizer partq = new StringTokenizer(fqname, ".");
        while (partq.hasMoreTokens()) {
            element = ModelUtils.resolvePackageStep(mr, pkg, partq.nextToken(), findOnly);
            pkg = element;
        }
        return element;
    }

    public boolean renameTypeIfNeeded(final LabeledAstNode target, final EnumLiteralRef oldRef, final EnumLiteralRef newRef) {
        boolean change = false;
        final AstNodeAY typeNode = target.getNode();
        if (typeNode != null) {
            // The node counts as a wildcard when the token just before its last token is "*", as
            // in a name ending ".*" followed by one closing token.
            final boolean wildcard = "*".equals(typeNode.getLastToken().getPrevious().image);
            if (isRenameNeeded(oldRef, newRef, wildcard)) {
                removeUnusedImport(typeNode);
                change = true;
            }
        }
        return change;
    }

    public boolean renameHeaderTypes(final ClassOrInterfaceTypeNode tnode, final TypeReference oldType, final TypeReference newType) {
        boolean change = false;
        final AstNodeAY typeNode = tnode.getNode();
        if (typeNode != null) {
            final boolean wildcard = "*".equals(typeNode.getLastToken().getPrevious().image);
            if (isRenameNeeded(oldType, newType, wildcard)) {
                removeUnusedImport(typeNode);
                change = true;
            }
        }
        // Type arguments are compared pairwise and recursively, stopping at the shortest of the
        // old list, the new list and the written arguments; any nested drop makes the result true.
        final Iterator imt1 = oldType.typeArguments();
        final Iterator imt2 = newType.typeArguments();
        final TypeArgumentNode[] tl = extractTypeArgs(tnode);
        for (int tlen = (tl != null) ? tl.length : 0, i = 0; imt1.hasNext() && imt2.hasNext() && i < tlen; ++i) {
            final TypeReference oldArg = (TypeReference) imt1.next();
            final TypeReference newArg = (TypeReference) imt2.next();
            change |= renameGenericTypes(tl[i], oldArg, newArg);
        }
        return change;
    }

    public boolean renameGenericTypes(final SimpleNode dnode, final TypeReference oldType, final TypeReference newType) {
        // A node with no children cannot hold a type, so it reports no change.
        if (dnode.getChildCount() == 0) {
            return false;
        }
        boolean change = false;
        final AstNodeAY typeNode = findTypeNode(dnode);
        if (typeNode != null) {
            final boolean wildcard = "*".equals(typeNode.getLastToken().getPrevious().image);
            if (isRenameNeeded(oldType, newType, wildcard)) {
                removeUnusedImport(typeNode);
                change = true;
            }
        }
        final Iterator imt1 = oldType.typeArguments();
        final Iterator imt2 = newType.typeArguments();
        final TypeArgumentNode[] tl = getGenericArgs(dnode);
        for (int tlen = (tl != null) ? tl.length : 0, i = 0; imt1.hasNext() && imt2.hasNext() && i < tlen; ++i) {
            final TypeReference oldArg = (TypeReference) imt1.next();
            final TypeReference newArg = (TypeReference) imt2.next();
            change |= renameGenericTypes(tl[i], oldArg, newArg);
        }
        return change;
    }

    private void removeUnusedImport(final AstNodeAY typeNode) {
        final SimpleNode parent = (SimpleNode) typeNode.getParent();
        if (parent != null) {
            // When this node is the first of several children of type 2, it and the second one's
            // first token are passed to swapSuccessor before removal, so the second one becomes
            // the first.
            if (parent.countChildrenOfType(2) > 1 && parent.getNthChildOfType(2, 0) == typeNode) {
                final SimpleNode child = parent.getNthChildOfType(2, 1);
                CommentEditor.getInstance().swapSuccessor(typeNode.getFirstToken(), child.getFirstToken());
            }
            TreeEditor.getInstance().removeChildNode(parent, typeNode);
        }
    }

    public EnumLiteralRef resolveTypeName(final LabeledAstNode target, final BeanRepository repository, final ImportResolver iman) {
        final String name = CommentEditor.getInstance().getText(target);
        final BeanEntry bean = repository.lookup(name, iman);
        String path = null;
        String altPath = null;
        if (bean != null) {
            final Node2 meta = bean.getSymbol();
            path = meta.getName();
            altPath = meta.getAlternateName();
        } else {
            path = name;
            altPath = name;
        }
        // The node is re-pointed and relabelled with the alternate name only when the written name
        // equals the symbol's name or its alternate name; an unresolved name gives a ref with the
        // written name twice.
        if (bean != null && (name.equals(path) || name.equals(altPath))) {
            applyTypeNameChange(target, bean, altPath);
        }
        return new EnumLiteralRef(path, altPath);
    }

    public TypeReference resolveQualifiedType(final ClassOrInterfaceTypeNode expr, final BeanRepository repository, final ImportResolver iman) {
        final StringBuffer sb = new StringBuffer();
        final int sz = expr.getChildCount();
        if (sz > 0) {
            // Collects the text before each child, from the node's start or the end of the
            // previous child, so child nodes such as the type argument list are left out of the
            // name.
            for (int i = 0; i < sz; ++i) {
                final Token begin = (i == 0) ? expr.getFirstToken() : ((SimpleNode) expr.getChild(i - 1)).getLastToken().getNext();
                final Token end = ((SimpleNode) expr.getChild(i)).getFirstToken().getPrevious();
                sb.append(CommentEditor.getInstance().concatText(begin, end));
            }
        } else {
            sb.append(CommentEditor.getInstance().getText(expr));
        }
        final String path = sb.toString();
        final BeanEntry bean = repository.lookup(path, iman);
        String clazz = null;
        String altName = null;
        if (bean != null) {
            final Node2 meta = bean.getSymbol();
            clazz = meta.getName();
            altName = meta.getAlternateName();
        } else {
            clazz = path;
            altName = path;
        }
        if (bean != null && (path.equals(clazz) || path.equals(altName))) {
            applyHeaderNameChange(expr, bean, altName);
        }
        final TypeReference raw = new TypeReference(clazz, altName);
        // The last child is taken as the argument list and each argument is resolved through
        // resolveWildcard, so nested generics resolve recursively.
        final SimpleNode typeArgs = (sz > 0) ? ((SimpleNode) expr.getChild(sz - 1)) : null;
        if (typeArgs != null) {
            for (int asz = typeArgs.getChildCount(), j = 0; j < asz; ++j) {
                final TypeArgumentNode targ = (TypeArgumentNode) typeArgs.getChild(j);
                raw.addTypeArgument(resolveWildcard(targ, repository, iman));
            }
        }
        return raw;
    }

    private TypeReference resolveWildcard(final TypeArgumentNode targ, final BeanRepository repository, final ImportResolver iman) {
        final String name = targ.getFirstToken().image;
        // A "?" with one child is a bounded wildcard: kind 2 for extends, 3 for super, 0 for any
        // other word, with the bound resolved as a type. A bare "?" gets kind 1 and a null name.
        if ("?".equals(name)) {
            TypeReference twc = null;
            if (targ.getChildCount() == 1) {
                short kind = 0;
                final SimpleNode bounds = (SimpleNode) targ.getChild(0);
                final String op = bounds.getFirstToken().image;
                if ("extends".equals(op)) {
                    kind = 2;
                } else if ("super".equals(op)) {
                    kind = 3;
                }
                final ReferenceTypeNode targ2 = (ReferenceTypeNode) bounds.getChild(0);
                twc = resolveTypeArgument(targ2, repository, iman);
                twc.setKind(kind);
            } else {
                twc = new TypeReference((String) null);
                twc.setKind((short) 1);
            }
            return twc;
        }
        final ReferenceTypeNode targ3 = (ReferenceTypeNode) targ.getChild(0);
        return resolveTypeArgument(targ3, repository, iman);
    }

    private TypeReference resolveTypeArgument(final ReferenceTypeNode targ, final BeanRepository repository, final ImportResolver iman) {
        String decor = null;
        final SimpleNode object = (SimpleNode) targ.getChild(0);
        final SimpleNode otype = (SimpleNode) targ.getParent();
        // decor is the text after the type node up to the end of its parent. Example: if the type
        // covers "String" and the parent ends with "[]", decor is "[]".
        if (object.getLastToken() != otype.getLastToken()) {
            final Token t1 = object.getLastToken().getNext();
            final Token t2 = otype.getLastToken();
            decor = CommentEditor.getInstance().concatText(t1, t2);
        }
        TypeReference result = null;
        if (object.getId() == 32) {
            result = resolveQualifiedType((ClassOrInterfaceTypeNode) object, repository, iman);
            result.setTypeModifier(decor);
        } else {
            // A node without id 32 uses its first token as both names, with no repository lookup.
            final String path = object.getFirstToken().image;
            result = new TypeReference(path, path, decor);
        }
        return result;
    }

    public TypeReference resolveTypeRef(final DeclarationPatch arg, final BeanRepository repository, final ImportResolver iman) {
        TypeReference result = null;
        final SimpleNode target = (SimpleNode) arg.getChild(0);
        if (target.getId() == 31) {
            result = resolveTypeArgument((ReferenceTypeNode) target, repository, iman);
        } else {
            final String path = CommentEditor.getInstance().getText(target);
            result = new TypeReference(path);
        }
        return result;
    }

    public String getQualifierPrefix(final DeclarationPatch dp) {
        String decor = null;
        final SimpleNode target = (SimpleNode) dp.getChild(0);
        // Returns the text after the reference type's first child up to the end of the
        // declaration, or null when there is none or the first child's id is not 31.
        if (target.getId() == 31) {
            final Token t1 = ((SimpleNode) target.getChild(0)).getLastToken();
            final Token t2 = dp.getLastToken();
            if (t1 != t2) {
                final Token tt1 = t1.getNext();
                decor = CommentEditor.getInstance().concatText(tt1, t2);
            }
        }
        return decor;
    }

    public LabeledAstNode findNamedChild(final SimpleNode syn, final EnumLiteralRef ref) {
        if (syn == null) {
            return null;
        }
        // The first child whose label, or text when it has no label, equals the short name wins;
        // each child is cast to LabeledAstNode.
        final String shortName = ref.getShortName();
        for (int i = 0, sz = syn.getChildCount(); i < sz; ++i) {
            final LabeledAstNode n = (LabeledAstNode) syn.getChild(i);
            String label = n.getLabel();
            if (label == null) {
                label = CommentEditor.getInstance().getText(n);
            }
            if (shortName.equals(label)) {
                return n;
            }
        }
        return null;
    }

    public Map.Entry findEntryByType(final HashMap frateList, final EnumLiteralRef key) {
        final ModelElement3 other = key.getReference();
        if (other != null) {
            // With a model element the match is by identity of the reference, otherwise by equals.
            // HashMap iteration order is unspecified, so with several matches it is not fixed
            // which entry is returned.
            for (final Map.Entry me : (Set<Map.Entry>) frateList.entrySet()) {
                final EnumLiteralRef current = (EnumLiteralRef) me.getKey();
                if (other == current.getReference()) {
                    return me;
                }
            }
        } else {
            for (final Map.Entry me : (Set<Map.Entry>) frateList.entrySet()) {
                if (me.getKey().equals(key)) {
                    return me;
                }
            }
        }
        return null;
    }

    public ArrayAnnotation findFieldByName(final Annotation2[] remainingFields, final String fieldName) {
        // Only single-member annotations whose value is a plain expression are checked, against
        // resolveText(true); the first match in array order wins.
        for (int i = 0, asz = remainingFields.length; i < asz; ++i) {
            final Annotation2 res = remainingFields[i];
            if (res instanceof ArrayAnnotation) {
                final ArrayAnnotation aa = (ArrayAnnotation) res;
                final Resettable value = aa.getValue();
                if (value instanceof ValueExpression) {
                    final ValueExpression ve = (ValueExpression) value;
                    if (fieldName.equals(ve.resolveText(true))) {
                        return aa;
                    }
                }
            }
        }
        return null;
    }

    public TypeReference resolveDeclaredType(final DeclarationPatch tnode, final BeanRepository repository, final ImportResolver iman) {
        final SimpleNode object = (SimpleNode) tnode.getChild(0);
        String clazz = null;
        String decor = null;
        final List<TypeReference> typeArgs = new ArrayList<TypeReference>();
        if (object.getId() == 31) {
            final SimpleNode qname = (SimpleNode) object.getChild(0);
            // The argument list is read on its own only when the type has exactly one child ending
            // where the type ends. Example: for "List<Foo>", if the list starts at "<", clazz is
            // "List" and "Foo" is looked up separately, re-pointing its node when found.
            if (qname.getId() == 32 && qname.getChildCount() == 1) {
                final SimpleNode tlist = (SimpleNode) qname.getChild(0);
                if (tlist.getLastToken() == qname.getLastToken()) {
                    clazz = CommentEditor.getInstance().concatText(qname.getFirstToken(), tlist.getFirstToken().getPrevious());
                    for (int i = 0, asz = tlist.getChildCount(); i < asz; ++i) {
                        final SimpleNode targ = (SimpleNode) tlist.getChild(i);
                        final String path2 = CommentEditor.getInstance().getText(targ);
                        final BeanEntry bean2 = repository.lookup(path2, iman);
                        TypeReference tref = null;
                        if (bean2 != null) {
                            final String altName = bean2.getSymbol().getAlternateName();
                            tref = new TypeReference(bean2.getSymbol().getName(), altName, null);
                            applyNameChange(targ, bean2, altName);
                        } else {
                            tref = new TypeReference(path2, path2, null);
                        }
                        typeArgs.add(tref);
                    }
                }
            }
            // Without parsed arguments, including an empty list, the whole type text is used as
            // the class name.
            if (typeArgs.isEmpty()) {
                clazz = CommentEditor.getInstance().getText(qname);
            }
            if (qname.getLastToken() != object.getLastToken()) {
                final Token t1 = qname.getLastToken().getNext();
                final Token t2 = object.getLastToken();
                decor = CommentEditor.getInstance().concatText(t1, t2);
            }
        } else {
            final String path3 = CommentEditor.getInstance().getText(tnode);
            clazz = path3;
        }
        final BeanEntry bean3 = repository.lookup(clazz, iman);
        String alias = null;
        String simpleName = null;
        if (bean3 != null) {
            final Node2 meta = bean3.getSymbol();
            alias = meta.getName();
            simpleName = meta.getAlternateName();
        } else {
            alias = clazz;
            simpleName = clazz;
        }
        // Unlike resolveTypeName, the node is renamed only when the written name equals the
        // symbol's full name, not its alternate name.
        if (tnode != null && bean3 != null && clazz.equals(bean3.getSymbol().getName())) {
            applyNameChange(tnode, bean3, simpleName);
        }
        if (!typeArgs.isEmpty()) {
            final TypeReference tref2 = new TypeReference(alias, simpleName, decor);
            for (final TypeReference aref : typeArgs) {
                tref2.addTypeArgument(aref);
            }
            return tref2;
        }
        return new TypeReference(alias, simpleName, decor);
    }

    ClassOrInterfaceTypeNode buildTypeHeader(final TypeReference ref, final boolean alias) {
        final ClassOrInterfaceTypeNode header = new ClassOrInterfaceTypeNode(32);
        // The alias flag forces the short name regardless of CodeStyle; the single name token is
        // paired with " ".
        String name = CodeStyle.getInstance().getAddImportInsteadOfQualifiedName() ? ref.getShortName() : ref.getQualifiedName();
        if (alias) {
            name = ref.getShortName();
        }
        final Token hfield = CommentEditor.getInstance().createNodeWithChild(name, " ");
        header.setFirstToken(hfield);
        header.setLastToken(hfield);
        return header;
    }

    ClassOrInterfaceTypeNode buildClassHeader(final TypeReference ref) {
        final ClassOrInterfaceTypeNode header = new ClassOrInterfaceTypeNode(32);
        String name = CodeStyle.getInstance().getAddImportInsteadOfQualifiedName() ? ref.getShortName() : ref.getQualifiedName();
        final String suffix = ref.getTypeModifier();
        // A trailing type modifier is cut off when the chosen name ends with it. Example: "a.B[]"
        // with modifier "[]" gives "a.B".
        if (suffix != null && name.endsWith(suffix)) {
            name = name.substring(0, name.length() - suffix.length());
        }
        final Token hfield = CommentEditor.getInstance().createNodeWithChild(name, " ");
        header.setFirstToken(hfield);
        header.setLastToken(hfield);
        return header;
    }

    LabeledAstNode buildTypeName(final EnumLiteralRef type, final boolean alias) {
        // Id 38 is what findTypeNode checks to read the referenced node of a labeled type name.
        final LabeledAstNode header = new LabeledAstNode(38);
        String name = CodeStyle.getInstance().getAddImportInsteadOfQualifiedName() ? type.getShortName() : type.getFullName();
        if (alias) {
            name = type.getShortName();
        }
        final Token hfield = CommentEditor.getInstance().createNodeWithChild(name, " ");
        header.setFirstToken(hfield);
        header.setLastToken(hfield);
        return header;
    }
}
