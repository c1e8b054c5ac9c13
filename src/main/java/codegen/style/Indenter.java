/*
 * Turns CodeStyle blank-line counts into strings of line separators and picks what goes before an
 * opening brace. Most methods compute a line count from one or more settings, often subtract the
 * blank lines CommentEditor counts before a node's first token, and pass the result to the private
 * indent helper. The shared instance keeps the CodeStyle singleton, which the preference listener
 * updates in place, so later changes are seen without rebuilding.
 */
package codegen.style;

import app.ast2.NodeX;
import app.ast2.SimpleNode;
import app.comment.CommentEditor;
import app.model18.ClassDeclaration;

/**
 * Code indenter.
 */
public class Indenter {
	
	private CodeStyle settings;
	
	private Indenter() {
		settings = CodeStyle.getInstance();
	}
	
	private static Indenter instance;
	
	public static Indenter getInstance() {
		if (instance == null) {
			instance = new Indenter();
		}
		return instance;
	}
	
	/**
	 * Appends numLine line separators, so 3 gives three; zero or a negative count, which
	 * subtracting existing blank lines can produce, gives an empty string.
	 */
	private String indent(int numLine) {
		StringBuffer buff = new StringBuffer();
		for (int i=0; i<numLine; i++) {
			buff.append(CodeStyle.LINE_SEPARATOR);
		}
		return buff.toString();
	}
	
	public String getIndent() {
		return indent(settings.getLinesBeforePackageDeclaration());
	}
	
	/**
	 * One more than the lines-after-package setting is the minimum; with a previous node the
	 * lines-before-import setting also counts and blank lines before previous are subtracted,
	 * otherwise those before next, which must then be non-null. Defaults 1 and 1 with one blank
	 * line present give max(2, 1) - 1 = 1 separator.
	 */
	public String indentBetween(SimpleNode previous, SimpleNode next) {
		int after = settings.getLinesAfterPackageDeclaration();
		after++;
		int numLine;
		if (previous != null) {
			int numBlankLine = CommentEditor.getInstance().countBlankLines(previous.getFirstToken());
			int before = settings.getLinesBeforeImportDeclaration();
			numLine = Math.max(after, before) - numBlankLine;
		}
		else {
			int numBlankLine = CommentEditor.getInstance().countBlankLines(next.getFirstToken());
			int before = 1;
			numLine = Math.max(after, before) - numBlankLine;
		}
		return indent(numLine);
	}
	
	/**
	 * Ignores existing blank lines: with next it uses the larger of the import and package
	 * settings plus one (2 with defaults), without it the import setting minus one (0 with
	 * defaults).
	 */
	public String indentForMember(SimpleNode next) {
		int before = settings.getLinesBeforeImportDeclaration();
		int numLine;
		if (next != null) {
			int after = settings.getLinesAfterPackageDeclaration();
			before = Math.max(before, after);
			numLine = before + 1;
		}
		else {
			numLine = before - 1;
		}
		return indent(numLine);
	}
	
	/**
	 * Needs a non-null next; defaults give 1 + 1 = 2 separators, and two blank lines already
	 * before next bring that to none.
	 */
	public String indentForEntity(SimpleNode next) {
		int after = settings.getLinesAfterImportDeclaration();
		after++;
		int before = 1;
		int numBlankLine = CommentEditor.getInstance().countBlankLines(next.getFirstToken());
		int numLine = Math.max(after, before) - numBlankLine;
		return indent(numLine);
	}
	
	/** The separator kept in front of the first type of a unit whose types were appended again. */
	public String getKeptIndent(NodeX unit) {
		// Delegates without the id-4 check the CompilationUnitNode overload makes first.
		return indentForMembers(unit);
	}

	/**
	 * Scans children until the first with id 4, noting whether ids 1 or 2 came before it; without
	 * such a child next stays null and the blank-line count throws. An id-2 child wins, giving
	 * lines-after-import plus one, then id 1 with lines-after-package plus one, else zero, minus
	 * blank lines already before that child.
	 */
	public String indentForMembers(NodeX body) {
		boolean hasPackage = false;
		boolean hasImport = false;
		SimpleNode next = null;
		int size = body.getChildCount();
		for (int i=0; i<size; i++) {
			SimpleNode node = (SimpleNode)body.getChild(i);
			if (node.getId() == 1) {
				hasPackage = true;
			}
			else if (node.getId() == 2) {
				hasImport = true;
			}
			else if (node.getId() == 4) {
				next = node;
				break;
			}
		}
		int numBlankLine = CommentEditor.getInstance().countBlankLines(next.getFirstToken());
		int numLine = 0;
		if (hasImport) {
			numLine = settings.getLinesAfterImportDeclaration() + 1;
		}
		else if (hasPackage) {
			numLine = settings.getLinesAfterPackageDeclaration() + 1;
		}
		numLine = numLine - numBlankLine;
		return indent(numLine);
	}
	
	/**
	 * The field setting is the floor, raised to lines-before-first only when useDefault holds and
	 * to the different-kind setting only when lastAdded holds without useDefault, then one is
	 * added: defaults with lastAdded true and useDefault false give 1, then 2, then 3.
	 */
	public String indentForBody(boolean lastAdded, boolean useDefault) {
		int first = 0;
		if (useDefault) {
			first = settings.getLinesBeforeFirstDeclaration();
		}
		int numLine = Math.max(first, settings.getLinesBeforeFieldDeclaration());
		if (lastAdded && !useDefault) {
			numLine = Math.max(numLine, settings.getLinesBeforeDiffKindDeclaration());
		}
		numLine++;
		return indent(numLine);
	}
	
	/**
	 * Same rule as indentForBody with the method setting as the floor.
	 */
	public String indentForInner(boolean lastAdded, boolean useDefault) {
		int first = 0;
		if (useDefault) {
			first = settings.getLinesBeforeFirstDeclaration();
		}
		int numLine = Math.max(first, settings.getLinesBeforeMethodDeclaration());
		if (lastAdded && !useDefault) {
			numLine = Math.max(numLine, settings.getLinesBeforeDiffKindDeclaration());
		}
		numLine++;
		return indent(numLine);
	}
	
	/**
	 * Same rule with the inner-type setting as the floor; defaults with useDefault true give
	 * max(1, 2) + 1 = 3.
	 */
	public String indentForOther(boolean lastAdded, boolean useDefault) {
		int first = 0;
		if (useDefault) {
			first = settings.getLinesBeforeFirstDeclaration();
		}
		int numLine = Math.max(first, settings.getLinesBeforeInnerTypeDeclaration());
		if (lastAdded && !useDefault) {
			numLine = Math.max(numLine, settings.getLinesBeforeDiffKindDeclaration());
		}
		numLine++;
		return indent(numLine);
	}
	
	/**
	 * One separator, plus linesInEmptyBody when the holder has any annotation, interface or
	 * member.
	 */
	public String indentForAnnotation(ClassDeclaration holder) {
		int numLine = 1;
		if (holder.getAnnotationCount() > 0
				|| holder.getInterfaceCount() > 0
				|| holder.getMemberCount() > 0) {
			numLine += settings.getLinesInEmptyBody();
		}
		return indent(numLine);
	}
	
	public String indentForStatement() {
		int numLine = settings.getLinesInEmptyBody();
		numLine++;
		return indent(numLine);
	}
	
	/**
	 * Reads the class brace setting: NEXT_LINE gives a line break plus the scope's current indent,
	 * any other value a single space.
	 */
	public String beforeAnnotation(IndentScope scope) {
		if (settings.getBraceOnClassDeclaration() == CodeStyle.NEXT_LINE) {
			return CodeStyle.LINE_SEPARATOR + scope.getIndent();
		}
		return " ";
	}
	
	/**
	 * Reads the enum brace setting, with the same choice.
	 */
	public String beforeField(IndentScope scope) {
		if (settings.getBraceOnEnumDeclaration() == CodeStyle.NEXT_LINE) {
			return CodeStyle.LINE_SEPARATOR + scope.getIndent();
		}
		return " ";
	}
	
	/**
	 * Reads the method brace setting.
	 */
	public String beforeConstructor(IndentScope scope) {
		if (settings.getBraceOnMethodDeclaration() == CodeStyle.NEXT_LINE) {
			return CodeStyle.LINE_SEPARATOR + scope.getIndent();
		}
		return " ";
	}
	
	/**
	 * Reads the constructor brace setting.
	 */
	public String beforeMethod(IndentScope scope) {
		if (settings.getBraceOnConstructorDeclaration() == CodeStyle.NEXT_LINE) {
			return CodeStyle.LINE_SEPARATOR + scope.getIndent();
		}
		return " ";
	}
	
	/**
	 * Reads the annotation-type brace setting.
	 */
	public String beforeInnerType(IndentScope scope) {
		if (settings.getBraceOnAnnotationTypeDeclaration() == CodeStyle.NEXT_LINE) {
			return CodeStyle.LINE_SEPARATOR + scope.getIndent();
		}
		return " ";
	}

	/**
	 * The blank lines a unit keeps in front of its first type after its package and imports, as
	 * indentForMembers gives them; empty for a unit without a type.
	 */
	public String getKeptIndent(app.ast2.CompilationUnitNode unit) {
		// This check guards indentForMembers, which needs an id-4 child; without one the result is
		// an empty string.
		if (unit.getNthChildOfType(4, 0) == null) {
			return "";
		}
		return indentForMembers(unit);
	}
}
