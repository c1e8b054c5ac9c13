/*
 * Generates one C# source file for a package-level item and writes it below the output root. A
 * path is built from the namespace and simple name, and a header, an optional namespace block and
 * the type declaration are written into an in-memory buffer through a CSharpWriter. Enumeration
 * members are written directly as names. Every other member is passed to the generators that the
 * OrmAdapter returns for it, and all of them share one ModelHolder that wraps the same writer, so
 * their output lands inside the type's block in member order. The buffer is then encoded and
 * saved, and the path is recorded only if the write succeeds.
 */
package app.codegen.csharp;

import java.io.File;
import java.io.FileOutputStream;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.ClassInfo;
import app.model.Item;
import app.model.PackageInfo;
import app.util.Logger;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

/*
 * Writes one C# source file (.cs) for a class, interface or enumeration.
 */

public class ClassFileWriter extends ChainedGenerator {

	/**
	 * Builds the source text for the given item, runs the member generators
	 * over its members and writes the result below the output root.
	 */
	@Override
	public void generate(GeneratorSettings project, Item item,
			OrmAdapter translator, Placeholder context,
			ExtendedOptions extOpts) {
		
		PackageInfo temp = (PackageInfo)item;

		String className = temp.getSimpleName();
		String packagePath = temp.getNamespace();

		// Dots in the namespace become directory separators, so namespace "a.b" and class "Foo"
		// give "a/b/Foo.cs" on Unix-like systems. With no namespace the file goes directly in the
		// output root. This relative path is also what gets recorded.
		StringBuffer fileName = new StringBuffer();
		if(packagePath != null) {
			fileName.append(packagePath.replace('.', File.separatorChar));
			fileName.append(File.separatorChar);
		}
		
		fileName.append(className);
		fileName.append(".cs");

		File codeFile = new File(extOpts.getOutputRoot()+
				File.separator+fileName.toString());
		
		// Make sure the directory exists
		if(!codeFile.getParentFile().exists())
			codeFile.getParentFile().mkdirs();
	
		// All text is collected in memory first, so nothing reaches the disk until the whole type
		// has been generated.
		StringBuffer rawOutput = new StringBuffer();
		
		CSharpWriter orsWriter = new CSharpWriter(rawOutput, 2, true, 1);
		orsWriter.writeLicenseComment();
		orsWriter.writeLine("using System;", true);
		
		// The same null test opens the namespace block here and closes it at the end, which keeps
		// the braces balanced.
		boolean useNamespace = packagePath != null;
		
		if(useNamespace) {
			orsWriter.write("namespace ", true);
			orsWriter.writeInline(packagePath);
			orsWriter.startDefaultBlock();
		}
		orsWriter.emitComment(temp.getCaption());
		
		// The attribute depends only on the project's overwrite-existing setting, not on the item.
		if(project.isOverwriteExisting())
			orsWriter.writeLine("[Serializable]", true);
		
		orsWriter.write("public ", true);
		
		// Kind 1 is an enumeration, kind 2 an interface, anything else a class.
		if(temp.getKind() == 1) {
			orsWriter.writeInline("enum ");
		} else if(temp.getKind() == 2) {
			orsWriter.writeInline("interface ");
		} else {
			orsWriter.writeInline("class ");
		}
		
		orsWriter.writeInline(className);
		orsWriter.startDefaultBlock();
		
		Item[] classItems = temp.getMembers();
		
		// A null member array leaves the type with an empty body.
		if(classItems != null) {
			
			if(temp.getKind() == 1) {
				
				for(int ind1=0; ind1<classItems.length; ind1++) {				
		
					Item element = classItems[ind1];			
					
					// Only ClassInfo members become enumeration values, each followed by a comma;
					// for example, members A and B give "A," and "B,". Other members are skipped.
					if(element instanceof ClassInfo) {
						
						ClassInfo decl = (ClassInfo)element;
						orsWriter.write(decl.getName(), true);
						orsWriter.writeLineRaw(",");
					}
				}
			} else {
			
				// One holder is shared by every member generator, so all of them write through
				// this writer at its current indentation.
				ModelHolder newCtx = new ModelHolder(orsWriter);
		
				for(int ind2=0; ind2<classItems.length; ind2++) {				
		
					Item element = classItems[ind2];			
					
					ChainedGenerator[] properties = translator.getGenerators(element);
					if(properties != null)
					{
						for(int ind21 = 0; ind21 < properties.length; ind21++)
						{
							ChainedGenerator gen2 = properties[ind21];
		
							if(gen2 != null) {
								gen2.generate(project,element,translator,newCtx,extOpts);
							}
						}
					}
				}
			}
		}
		// This closes the type block, and the namespace block is closed after it.
		orsWriter.endBlockOptional(false);
		
		if(useNamespace) {
			orsWriter.endBlockOptional(false);
		}
				
		try {
			
			FileOutputStream javaOut = new FileOutputStream(codeFile);
			boolean written = false;
			
			try
			{
				// Encoding with the project's file encoding can throw, for example on an unknown
				// encoding name, and the catch below handles that.
				byte codeChars[] = rawOutput.toString().getBytes(project.getFileEncoding());
				javaOut.write(codeChars);				
				written = true;
			}
			catch(Throwable ex)
			{
				// An encoding or write failure is logged; the file is still closed, then removed
				// and not recorded as generated.
				Logger.logError(ex);	
			}
			finally
			{
				// The stream is closed even after a failure, so that the file can then be deleted.
				javaOut.close();
			}
			
			if(written)
				extOpts.recordGeneratedFile(fileName.toString());
			else
				codeFile.delete();
		} catch(Throwable th) {
			// Failures from opening or closing the stream end up here, and in that case the file
			// is neither recorded nor deleted.
			Logger.logError(th);
		}		
	}
}
