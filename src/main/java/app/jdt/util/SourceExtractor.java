/*
 * Reads source information from Eclipse compilation units and members for the model.
 * getHeaderComment returns the text of a unit's leading comment, falling back to the text of the
 * range SourceRanges gives for the unit's first type. The key getters for types, fields and
 * methods all delegate to JdtUtil.describeMember, so keys have one format across member kinds. A
 * single instance is created lazily by getInstance.
 */
package app.jdt.util;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.compiler.IScanner;
import org.eclipse.jdt.core.compiler.InvalidInputException;
import org.eclipse.jdt.internal.corext.SourceRange;
import org.eclipse.jdt.internal.corext.dom.TokenScanner;

import app.model15.JdtUtil;
import app.model15.SourceRanges;
import app.util.Logger;

/**
 * This class provides the mechanism through which Eclipse code
 * is examined to locate source code.
 */
public class SourceExtractor {
	private static SourceExtractor instance;

	//~ Constructors...............................................................

	private SourceExtractor() {
		super();
	}

	//~ Methods....................................................................

	static public SourceExtractor getInstance() {
		if (instance == null) {
			instance = new SourceExtractor();
		}

		return instance;
	}

    /**
     * Returns the source range of the unit's first token if that token
     * is a comment, else null.
     */
    private ISourceRange findLeadingComment(ICompilationUnit icu) throws
		    JavaModelException,
		    InvalidInputException {
        // Comments are returned as tokens while whitespace is not, so the first token read is the
        // first non-blank text of the unit.
        IScanner scanner = ToolFactory.createScanner(true, false, false,
                                                     false);
        scanner.setSource(icu.getSource().toCharArray());

        // first token of the unit
        int token = scanner.getNextToken();

        if (!TokenScanner.isComment(token)) {
            return null;
        }

        // The end position is inclusive, hence the added one. For example, with a unit range
        // offset of 0 and a comment spanning positions 2 to 40, the range is offset 2, length 39.
        int offset = icu.getSourceRange().getOffset() +
                     scanner.getCurrentTokenStartPosition();
        int length = scanner.getCurrentTokenEndPosition() -
                     scanner.getCurrentTokenStartPosition() + 1;

        return new SourceRange(offset, length);
    }

	/**
	 * Returns the leading comment of the unit, or else the text of the
	 * range given for its first type, or null.
	 */
	public String getHeaderComment(ICompilationUnit icu) {
        String src = null;

        try {
            ISourceRange xrange = findLeadingComment(icu);

            if (xrange == null) {
                // getAllTypes also lists nested types; only the first entry is used.
                IType[] qtypes = icu.getAllTypes();
                int ntypes = (qtypes != null) ? qtypes.length : 0;

                if (ntypes > 0) {
                    xrange = SourceRanges.getTypeRange(qtypes[0]);
                }
            }

            if (xrange != null) {
                src = icu.getBuffer().getText(xrange.getOffset(), xrange.getLength());
            }
        } catch (Throwable e) {
			Logger.log(e);
        }

        return src;	
	}

	public String getPackageDoc(IPackageFragment ipkg) {
		String src = null;
		
		return src;
	}

	public String getTypeKey(IType iType) {
		return JdtUtil.getInstance().describeMember((IMember) iType);
	}

	public String getFieldKey(IField iField) {
        return JdtUtil.getInstance().describeMember((IMember) iField);
	}

	public String getMethodKey(IMethod iMeth) {
		return JdtUtil.getInstance().describeMember((IMember) iMeth);
	}

	public String getMethodDoc(IMethod iMeth, String javadoc) {
		String src = null;
	
		return src;
	}
}
