package app.codegen;

import v.annotation.AnnotationExpr;
import v.annotation.AnnotationSet;
import v.orm.CodeWriter;
import v.orm.NameTranslator;
import app.model.DocElement;
import app.model.Item;
import app.model.Module2;
import app.model.Parameter2;
import app.model.ParameterList;
import app.ddl2.NameCheckerFactory;

public class SourceWriter extends CodeWriter 
{
	private IdentityNameMapper nameMapper;
	
	public SourceWriter(StringBuffer output, int indentSpaces, 
	                    boolean tabs, int bracePlacement) 
	{
		super(output, indentSpaces, tabs, bracePlacement);		
		nameMapper = new IdentityNameMapper();
	}

	/**
	 * Write the comment section to output buffer
	 * 
	 * @param comment
	 */
	@Override
	public void emitComment(String comment) {
		if ((comment != null) && (comment.trim().length() > 0)) {
			writeLine("/**", true); //$NON-NLS-1$

			int offset = 0;
			String lineDelim = System.getProperty("line.separator"); //$NON-NLS-1$
			int idx = comment.indexOf(lineDelim, offset);

			// If the platform line separator is not found, the comment is split on "\n" instead.
			if ((idx < 0) && !lineDelim.equals("\n")) //$NON-NLS-1$
			{
				lineDelim = "\n"; //$NON-NLS-1$
				idx = comment.indexOf(lineDelim, offset);
			}

			while (idx >= 0) {
				write(" * ", true); //$NON-NLS-1$
				writeLineRaw(comment.substring(offset, idx));
				offset = idx + lineDelim.length();
				idx = comment.indexOf(lineDelim, offset);
			}
			// The text after the last separator is always written, even when it is empty.
			write(" * ", true); //$NON-NLS-1$
			writeLineRaw(comment.substring(offset));

			writeLine(" */", true); //$NON-NLS-1$
		}
	}

	public void writeAnnotations(AnnotationSet annotations) {
		writeAnnotations(annotations, true);
	}

	/** Writes the annotations, each on its own indented line, ahead of the declaration. */
	public void writeInline(AnnotationSet annotations) {
		writeAnnotations(annotations);
	}
	
	public void writeAnnotations(AnnotationSet annotations, boolean alignIndent) {
		writeAnnotations(annotations, alignIndent, true);
	}

	/**
     * Write an AnnotationSet to the source file
     * 
	 * @param annotations
     * @param alignIndent if true then write the current indent before each annotation
	 * @param newLine if true then end each annotation with a new line, else with a space
	 */
    public void writeAnnotations(AnnotationSet annotations, boolean alignIndent,
            boolean newLine) {
		if (annotations != null) {
			AnnotationExpr[] annos = annotations.getAnnotations();
			for (int i = 0; i < annos.length; i++) {
				if (alignIndent) {
					writeCurrentIndent();
				}
				writeInline(annos[i].format());
				if (newLine) {
					writeNewLine();
				} else {
					writeInline(" "); //$NON-NLS-1$
				}
			}
		}
	}

	/**
	 * Format a simple statement name
	 * 
	 * @param entityName
	 * @param declaredType
	 * @return String the formated name
	 */
	@Override
	public String safeName(String entityName, String declaredType) 
	{
		String ret = super.safeName(entityName, declaredType);
		
		// avoid a name that hides the package of the declared type
		
		if (declaredType != null && declaredType.startsWith(ret + ".")) //$NON-NLS-1$
			ret = ret + "1"; //$NON-NLS-1$
		
		if (NameCheckerFactory.getChecker(5).isKeyword(ret))
			ret = ret + "1"; //$NON-NLS-1$
		
		return ret;
	}
		
	/**
	 * Lists only fields that are neither static nor arrays, as javadoc items.
	 */
	public void writeFieldListItems(Module2 list) {
		Item[] items = list.toArray();
		for (int i = 0; i < items.length; i++) {
			Item item = items[i];
			if (item instanceof DocElement) {
				DocElement de = (DocElement) item;
				if (!de.isStatic() && !de.isArray()) {
					write(" * <li>", true); //$NON-NLS-1$
					writeInline(de.getName());
					writeLineRaw("</li>"); //$NON-NLS-1$
				}				
			}
		}
				
	}
	
    public String toLowerCasePackage(String s) {
        if (s == null) {
            return null;
        }
        int i = s.lastIndexOf('.');
        // Only the package part is lowercased, for example "A.B.Foo" becomes "a.b.Foo". A name
        // with no dot, or a dot at index 0, is returned unchanged.
        if (i > 0) {
            return s.substring(0, i).toLowerCase() + s.substring(i);
        }

        return s;
    }
    
    /**
     * Appends type arguments recursively, for example Map<K, List<V>>, and then the description.
     */
    /** Ends the current line with s: the Java generators close each statement or header this way. */
    @Override
    public void write(String s) {
        writeLineRaw(s);
    }

    /** Ends the current line with s, as write does: the test data generator's statements. */
    public void writeRaw(String s) {
        writeLineRaw(s);
    }

    /** The array part of a declared type, such as "[]", as it stands. */
    public static String qualifiedTypeName(String arrayInfo) {
        return arrayInfo;
    }

    public static String qualifiedTypeName(Parameter2 p) {
        StringBuffer buf = new StringBuffer(p.getName());
        if (p.getType() != null) {
            buf.append(typeArgumentsString(p.getType()));
        }

        buf.append(p.getDescription());
        return buf.toString();
    }

    public static String typeArgumentsString(ParameterList paramList) {
        StringBuffer buf = new StringBuffer();
        buf.append("<");
        Parameter2[] pats = paramList.getParameters();

        for (int i = 0; i < pats.length; i++) {
            if (i != 0) {
                buf.append(", ");
            }
            buf.append(qualifiedTypeName(pats[i]));
        }

        buf.append(">");

        return buf.toString();
    }
    
    @Override
    public NameTranslator getNameTranslator() {
        return nameMapper;
    }
    
}
