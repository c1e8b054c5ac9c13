/*
 * Builds a table of JDT formatter settings. It first copies every option JavaCore currently
 * reports, then overwrites brace positions, indentation and blank-line counts with values from the
 * code sync preferences. The constructor fills the table right away, so a new instance can be
 * passed at once wherever a formatter option map is expected.
 */
package app.imports3;

import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.jdt.core.JavaCore;

import app.preferences.CodeGenPreferences7;
import app.settings2.OptionsRegistry;

public class FormatterOptions extends Hashtable
{
	private static final long serialVersionUID = -8202251429232465705L;

	public FormatterOptions()
	{
		super();
		// Preferences are read only here, so an instance reflects them as they were at
		// construction; later preference changes need a new instance.
		this.configure();
	}
	
	private void configure()
	{
		CodeGenPreferences7 prefs = OptionsRegistry.getInstance().getCodeSyncOptions();

		Hashtable options = JavaCore.getOptions();
		
		// Keys not overwritten below keep whatever values JavaCore reported.
		Iterator i = options.keySet().iterator();
		
		while (i.hasNext())
		{
			Object key = i.next();
			
			this.put(key, options.get(key));
		}
		
		String braceOnAnnotationTypeDeclaration;		
		
		// A preference value of 1 maps to next_line; 0 and any other value, for example 2, fall
		// through to end_of_line. Each brace switch below follows the same rule.
		switch (prefs.getBraceOnAnnotationTypeDeclaration())
		{
			case 1:
				braceOnAnnotationTypeDeclaration = "next_line";
				break;
			default:
			case 0:
				braceOnAnnotationTypeDeclaration = "end_of_line"; 
				break;				
		}		
		
		this.put("org.eclipse.jdt.core.formatter.brace_position_for_annotation_type_declaration", braceOnAnnotationTypeDeclaration);

		String braceOnTypeDeclaration;
		
		switch (prefs.getBraceOnClassDeclaration())
		{
			case 1:
				braceOnTypeDeclaration = "next_line";
				break;
			default:
			case 0:
				braceOnTypeDeclaration = "end_of_line"; 
				break;
				
		}
		
		// The class declaration preference sets the type declaration brace position key.
		this.put("org.eclipse.jdt.core.formatter.brace_position_for_type_declaration", braceOnTypeDeclaration);
		
		String braceOnConstructorDeclaration;		
		
		switch (prefs.getBraceOnConstructorDeclaration())
		{
			case 1:
				braceOnConstructorDeclaration = "next_line";
				break;
			default:
			case 0:
				braceOnConstructorDeclaration = "end_of_line"; 
				break;				
		}		
		
		this.put("org.eclipse.jdt.core.formatter.brace_position_for_constructor_declaration", braceOnConstructorDeclaration);
		
		String braceOnEnumDeclaration;		
		
		switch (prefs.getBraceOnEnumDeclaration())
		{
			case 1:
				braceOnEnumDeclaration = "next_line";
				break;
			default:
			case 0:
				braceOnEnumDeclaration = "end_of_line"; 
				break;
				
		}				
		
		this.put("org.eclipse.jdt.core.formatter.brace_position_for_enum_declaration", braceOnEnumDeclaration);
		
		String braceOnMethodDeclaration;		

		switch (prefs.getBraceOnMethodDeclaration())
		{
			case 1:
				braceOnMethodDeclaration = "next_line";
				break;
			default:
			case 0:
				braceOnMethodDeclaration = "end_of_line"; 
				break;				
		}
	
		
		this.put("org.eclipse.jdt.core.formatter.brace_position_for_method_declaration", braceOnMethodDeclaration);

		String tabulationChar;
		
		// Policy 1 selects tabs; 0 and any other value select spaces.
		switch (prefs.getIndentationPolicy())
		{
			case 1:
				tabulationChar = "tab";
				break;
			default:
			case 0:
				tabulationChar = "space";
				break;
		}		
		
		this.put("org.eclipse.jdt.core.formatter.tabulation.char", tabulationChar);
		// Numeric preferences are stored as their decimal text, for example an indentation size of
		// 4 becomes "4", because the formatter values here are strings.
		this.put("org.eclipse.jdt.core.formatter.tabulation.size", prefs.getIndentationSize()+"");
		
		this.put("org.eclipse.jdt.core.formatter.blank_lines_after_imports", prefs.getLinesAfterImportDeclaration()+"");
		this.put("org.eclipse.jdt.core.formatter.blank_lines_after_package", prefs.getLinesAfterPackageDeclaration()+"");
		// The preference for lines before a different kind of declaration sets the
		// between-type-declarations key, and the inner type count below sets the new-chunk key.
		this.put("org.eclipse.jdt.core.formatter.blank_lines_between_type_declarations", prefs.getLinesBeforeDiffKindDeclaration()+"");
		this.put("org.eclipse.jdt.core.formatter.blank_lines_before_field", prefs.getLinesBeforeFieldDeclaration()+"");
		this.put("org.eclipse.jdt.core.formatter.blank_lines_before_first_class_body_declaration", prefs.getLinesBeforeFirstDeclaration()+"");
		this.put("org.eclipse.jdt.core.formatter.blank_lines_before_imports", prefs.getLinesBeforeImportDeclaration()+"");
		this.put("org.eclipse.jdt.core.formatter.blank_lines_before_new_chunk", prefs.getLinesBeforeInnerTypeDeclaration()+"");
		this.put("org.eclipse.jdt.core.formatter.blank_lines_before_method", prefs.getLinesBeforeMethodDeclaration()+"");
		this.put("org.eclipse.jdt.core.formatter.blank_lines_before_package", prefs.getLinesBeforePackageDeclaration()+"");
	}
}
