/*
 * Writes the opening of a top-level Java class or interface: an optional header comment, the
 * package line, an optional @author line, modifiers, the name and an opened brace block. The final
 * and interface flags come from the "prineVio" composite of the owning model element, and the
 * static helpers read the same flags straight from a model element. It borrows a PackageWriter and
 * GeneralizationWriters from the nodes it reads and unbinds each after use. It also splits
 * generalizations into extends and implements lists.
 */
package app.codegen.java;

import java.util.Iterator;
import java.util.Vector;

import app.codesync2.CommentHeaderVisitor;
import app.util.Logger;
import app.model.BooleanProperty;
import app.model.CompositeModelProperty2;
import app.model.ModelElement3;
import model.node.ExtendsClause;
import model.node.FolderNode;
import model.node.TypeNode;
import codegen.engine.CodeGenerateOptions;
import codegen.engine.JavaLanguageOption;
import uml.reader.ClassElement;
import app.tree5.XmlIndenter;

public class ClassWriter extends ClassElement implements JavaElementWriter {
	public static final String EXTENDS_KEYWORD = "extends";
	public static final String IMPLEMENTS_KEYWORD = "implements";

	ClassWriter() {
	}

	public StringBuffer getQualifiedName() {
		return buildQualifiedName(getClassNode());
	}

	/**
	 * Starts with the class label, prefixes each enclosing class label with "$", then prefixes
	 * each folder label with "."; e.g. Inner inside Outer in folder b inside a under the root
	 * gives a.b.Outer$Inner. The root folder, having no parent, adds nothing.
	 */
	public static StringBuffer buildQualifiedName(TypeNode classNode) {
		StringBuffer qualified = new StringBuffer();
		TypeNode ptr = classNode;
		qualified.insert(0, ptr.getLabel());
		// The walk climbs to the top-level class, whose label is added before the folder path.
		while (ptr.getEnclosing() != null) {
			ptr = ptr.getEnclosing();
			if (qualified.length() > 0) {
				qualified.insert(0, "$");
			}
			qualified.insert(0, ptr.getLabel());
		}
		FolderNode container = ptr.getDeclaration();
		if (container != null) {
			while (container.getParentFolder() != null) {
				if (qualified.length() > 0) {
					qualified.insert(0, ".");
				}
				qualified.insert(0, container.getLabel());
				container = container.getParentFolder();
			}
		}
		return qualified;
	}

	public ModelElement3 getPrineVio() {
		CompositeModelProperty2 property = (CompositeModelProperty2) getOwnerElement().getModelElement().getModelPropertyByName("prineVio");
		if (property == null) {
			return null;
		}
		return property.getValue();
	}
	
	public boolean isFinal() {
		BooleanProperty property = findProperty(getPrineVio(), "javaFinal");
		if (property != null) {
			return property.booleanValue();
		}
		return false;
	}

	/**
	 * A missing prineVio composite means false, as it does for the instance check.
	 */
	public static boolean isFinalModel(ModelElement3 modelElement) {
		ModelElement3 prineVio = modelElement.getModelPropertyAsCompositeMetaModelElement("prineVio");
		if (prineVio == null) {
			return false;
		}
		return prineVio.getModelPropertyAsBoolean("javaFinal");
	}

	public boolean isInterface() {
		BooleanProperty property = findProperty(getPrineVio(), "javaInterface");
		if (property != null) {
			return property.booleanValue();
		}
		return false;
	}

	public static boolean isInterfaceModel(ModelElement3 modelElement) {
		ModelElement3 prineVio = modelElement.getModelPropertyAsCompositeMetaModelElement("prineVio");
		if (prineVio == null) {
			return false;
		}
		return prineVio.getModelPropertyAsBoolean("javaInterface");
	}

	public String toSource(CodeGenerateOptions options) {
		StringBuffer codeText = new StringBuffer();
		JavaLanguageOption java = (JavaLanguageOption) options.getLanguage();
		if (java.isGenerateJavadoc()) {
			codeText.append(getDocComment(options));
		}
		FolderNode pkg = getClassNode().getDeclaration();
		if (pkg != null) {
			String container = null;
			PackageWriter writer = pkg.getSourceView();
			// The folder writer is unbound after use even when writing failed, which is logged, so
			// the next request for it does not find it still bound; an empty package text, as for
			// the root folder, adds no line.
			try {
				container = writer.toSource(options);
			} catch (Throwable error) {
				Logger.logError(error);
			}
			// clear data
			writer.setFolder(null);
			if (container != null && container.trim().length() > 0) {
				codeText.append(container);
				codeText.append("\n");
			}
		}
		
		if (java.isGenerateJavadoc()) {
			codeText.append(getAuthorComment(options));
		}
	
		codeText.append(isPublic() ? "public " : "");
		codeText.append(isFinal()?"final ":"");
		codeText.append(isAbstract()?"abstract ":"");
		codeText.append(isInterface() ? "interface " : "class ");
		codeText.append(getDisplayName().replace(' ', '_').replace('\r', '_').replace('\n', '_'));
		// The block opens at indent 0 because this is a top-level type; the brace style comes from
		// the Java language options.
		codeText.append(XmlIndenter.wrapBlock(((JavaLanguageOption) options.getLanguage()).getBraceTypeOfClass(), options, 0, null));
		return codeText.toString();
	}

	protected String getDocComment(CodeGenerateOptions options) {
		return CommentHeaderVisitor.buildHeaderText(getDisplayName(), options);
	}



	protected String getAuthorComment(CodeGenerateOptions options) {
		StringBuffer detail = new StringBuffer();
		try {
			detail.append("@author");
			String author = options.getLanguage().getEngine().getSettings().getAuthor();
			if (author != null && author.trim().length() > 0) {
				detail.append(" ");
				detail.append(author);
			}
		} catch (Throwable error) {
			Logger.logError(error);
		}
		return XmlIndenter.unindentText(detail.toString(), 0, options);
	}

	/**
	 * Keeps realizations for "implements" and all other clauses for any other keyword. A clause
	 * whose realization check throws is logged and counts as not a realization, so it goes to the
	 * extends list.
	 */
	public ExtendsClause[] getGeneralizationsByKind(String keyword) {
		boolean implementsRelation = IMPLEMENTS_KEYWORD.equals(keyword);
		Vector result = new Vector();
		for (Iterator iter=getGeneralizations(); iter.hasNext();) {
			ExtendsClause clause = (ExtendsClause) iter.next();
			boolean realization = false;
			GeneralizationWriter writer = clause.getWriter();
			try {
				realization = writer.isRealization();
			} catch (Throwable error) {
				Logger.logError(error);
			}
			// clear data
			writer.setClause(null);
			if (implementsRelation && realization) {
				result.add(clause);
			} else if (!implementsRelation && !realization) {
				result.add(clause);
			}
		}
		return (ExtendsClause[]) result.toArray(new ExtendsClause[result.size()]);
	}
	

	
	/**
	 * Returns the first clause to the given parent whose link is not inverted, or null; a clause
	 * whose inversion check throws is logged as a warning and treated as not inverted.
	 */
	@Override
	public ExtendsClause findGeneralization(ModelElement3 parent) {
		for (Iterator iter=getGeneralizations(); iter.hasNext();) {
			ExtendsClause clause = (ExtendsClause)iter.next();
			if (clause.getModelElement() == parent) {
				boolean invertedLink = false;
				GeneralizationWriter writer = clause.getWriter();
				try {
					invertedLink = writer.isInvertedLink();
				} catch (Throwable error) {
					Logger.logWarning(error);
				}
				// clear data
				writer.setClause(null);
				if (!invertedLink) {
					return clause;
				}
			}
		}
		return null;
	}

	/**
	 * A top-level class sits at indent 0; InnerClassWriter overrides this with its nesting depth.
	 */
	public int getIndentLevel() {
		return 0;
	}

	public int getIndent() {
		return getIndentLevel();
	}
}
