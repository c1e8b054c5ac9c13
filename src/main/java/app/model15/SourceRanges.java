package app.model15;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.JavaModelException;

/**
 * The doc comment of a JDT member (type, field or method) in its compilation unit: its range in
 * the unit's source and its text. A member without a doc comment, or outside a compilation unit,
 * has neither (null).
 */
public class SourceRanges {

	/** The range of the member's doc comment, or null. */
	public static ISourceRange getRange(IMember member) throws JavaModelException {
		ISourceRange range = member.getJavadocRange();
		return range == null || range.getOffset() < 0 ? null : range;
	}

	public static ISourceRange rangeOf(IMember member) throws JavaModelException {
		return getRange(member);
	}

	public static ISourceRange getTypeRange(IMember type) throws JavaModelException {
		return getRange(type);
	}

	/** The text of the member's doc comment, or null. */
	public static String getComment(IMember member) throws JavaModelException {
		ISourceRange range = getRange(member);
		ICompilationUnit unit = member.getCompilationUnit();
		if (range == null || unit == null) {
			return null;
		}
		String source = unit.getSource();
		return source == null ? null : source.substring(range.getOffset(), range.getOffset() + range.getLength());
	}

	public static String getCommentSource(IMember member) throws JavaModelException {
		return getComment(member);
	}

	public static String sourceOf(IMember member) throws JavaModelException {
		return getComment(member);
	}

	public static String getTypeName(IMember type) throws JavaModelException {
		return getComment(type);
	}
}
