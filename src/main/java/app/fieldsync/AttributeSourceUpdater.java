package app.fieldsync;

import app.codegen.java.AttributeWriter;
import app.parser.MethodDecl;
import app.util.Logger;
import codegen.engine.JavaLanguageOption;
import model.node.MethodNode;
import parse.tokens.SourceParser;
import parse.tokens.TokenList;

/**
 * Brings the field declaration of an attribute in step with its model: the modifiers, the type
 * and the name. The attribute's syntax node is its variable declarator; the declarator's parent is
 * the field declaration.
 */
public class AttributeSourceUpdater {

	/** The kinds of the field declaration's type and of the declarator's name. */
	private static final int TYPE = 24;
	private static final int DECLARATOR_ID = 16;

	private final JavaLanguageOption language;

	public AttributeSourceUpdater(JavaLanguageOption language) {
		this.language = language;
	}

	public Object update(MethodNode attribute) {
		MethodDecl declarator = (MethodDecl) attribute.getSyntaxNode();
		MethodDecl field = declarator.getParentNode();
		TokenList modifiers = new TokenList(field.getLeftInfo(), TokenList.FIELD_TAIL, field);
		AttributeWriter writer = attribute.getAttributeWriter();
		try {
			modifiers.setToken(47, writer.isPublic());
			modifiers.setToken(45, writer.isPrivate());
			modifiers.setToken(46, writer.isProtected());
			modifiers.setToken(50, writer.isClassifier());
			modifiers.setToken(29, writer.isFinal());
			modifiers.setToken(57, writer.isTransient());
			modifiers.setToken(61, writer.isVolatile());
			field.setLeftInfo(modifiers.getHead());
			MethodDecl type = field.getChildOfKind(TYPE);
			if (type != null) {
				SourceParser.setNodeText(type, writer.getDocOrDefault(language.getDefaultAttributeType()));
			}
			MethodDecl name = declarator.getChildOfKind(DECLARATOR_ID);
			if (name != null) {
				name.getLeftInfo().label = writer.getDisplayName();
			}
		} catch (Throwable e) {
			Logger.error(e);
		}
		writer.release((MethodNode) null);
		return attribute;
	}
}
