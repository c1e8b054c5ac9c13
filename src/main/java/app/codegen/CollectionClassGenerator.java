/*
 * Generates one Java source file for each collection kind that a link reports (bag, list, map,
 * set); each file holds a class that extends a collection base class from the adapter's util
 * package. generate casts the item to Link3 and calls writeCollectionFile once for each flag that
 * is set. writeCollectionFile builds the whole class in a StringBuffer through a SourceWriter,
 * then writes the buffer to disk and records the path in opts. The add, remove, contains and
 * association members come from the PersistenceAdapter that ormAdapter returns for the collection
 * kind. The helper writers only work between the class block opened after the extends clause and
 * its final endBlock.
 */
package app.codegen;

import java.io.File;
import java.io.FileOutputStream;

import v.annotation.AnnotationExpr;
import v.annotation.AnnotationSet;
import v.annotation.ArrayInitializer2;
import v.annotation.QuotedString;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.model.Item;
import app.model.Link3;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.util.Logger;

public class CollectionClassGenerator extends ChainedGenerator
{
	@Override
	public void generate(GeneratorSettings settings, Item item,
            OrmAdapter ormAdapter, Placeholder ph, ExtendedOptions opts) {

		// The chain must pass only Link3 items to this generator; any other Item throws
		// ClassCastException here.
		Link3 link = (Link3) item;

		// The four checks are separate ifs, not else-if, so a link with several flags set gets one
		// file per flag.
		if (link.isBag()) {
			writeCollectionFile(ormAdapter, opts, link, settings,
					"Bag"); //$NON-NLS-1$
		}
		if (link.isList()) {
			writeCollectionFile(ormAdapter, opts, link, settings,
					"List"); //$NON-NLS-1$
		}
		if (link.isMap()) {
			writeCollectionFile(ormAdapter, opts, link, settings,
					"Map"); //$NON-NLS-1$
		}
		if (link.isSet()) {
			writeCollectionFile(ormAdapter, opts, link, settings,
                    "Set"); //$NON-NLS-1$
		}
	}

	/**
	 * Writes the source file of the collection class of the given type for the link.
	 */
    private void writeCollectionFile(OrmAdapter ormAdapter, ExtendedOptions opts,
                                     Link3 link, GeneratorSettings settings,
                                     String collectionType) {

        // The same name is used for the file, the class and both constructors, so javac accepts
        // the file; RelationFieldTemplate calls collectionName in the same way when it declares
        // fields of this type.
        String fileName = ormAdapter.collectionName(link.getElementType(), collectionType);
		StringBuffer fileNameBuf = new StringBuffer();
		String packageName = link.getPackage();
		// With a null package the file goes straight into the output directory and no package
		// statement is written; for example, package "a.b" and name "FooList" give
		// "a/b/FooList.java" where the separator is '/'.
		if (packageName != null) {
			// The normalized name is stored back, so the package statement below matches the
			// directory path.
			packageName = OrmGenerator.normalizeName(settings, packageName);
			fileNameBuf.append(packageName.replace('.', File.separatorChar));
			fileNameBuf.append(File.separatorChar);
		}
		fileNameBuf.append(fileName);
		fileNameBuf.append(".java"); //$NON-NLS-1$

        File file = new File(opts.getOutputDir() + File.separator
                + fileNameBuf.toString());

        // The result of mkdirs is not checked; if the directory cannot be made, the
        // FileOutputStream below throws and the error goes to the log.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

		StringBuffer buf = new StringBuffer();
    	
        SourceWriter writer = new SourceWriter(buf, 2, true, 1);

		writer.writeGeneratedFileHeader();
		writer.writeLicenseComment();

		if (packageName != null) {
			writer.write("package ", true); //$NON-NLS-1$
			writer.writeInline(packageName);
			writer.writeLineRaw(";"); //$NON-NLS-1$
			writer.writeNewLine();
		}

		// The wildcard import lets the generated class name types from the adapter's base package
		// without qualifying them.
		writer.writeInline("import ");
		writer.writeInline(ormAdapter.getBasePackage()); //$NON-NLS-1$
		writer.writeLineRaw(".*;"); //$NON-NLS-1$
		writer.writeNewLine();

        String collType = ormAdapter.getUtilPackage();

        // The SuppressWarnings({"all", "unchecked"}) annotation goes on the class only when test
        // generation is enabled.
        if (settings.isGenerateTest()) 
        {
            AnnotationSet classAnnotations = new AnnotationSet();
            AnnotationExpr expr = new AnnotationExpr("SuppressWarnings"); //$NON-NLS-1$
            ArrayInitializer2 values = new ArrayInitializer2();
            values.addElement(new QuotedString("all")); //$NON-NLS-1$
            values.addElement(new QuotedString("unchecked")); //$NON-NLS-1$
            expr.setValue(values);
            classAnnotations.addAnnotation(expr); 
            writer.writeAnnotations(classAnnotations);
        }        
        
        // write the class header

		writer.write("public class ", true); //$NON-NLS-1$
		writer.writeInline(fileName);

        // write collection class header

		writer.writeInline(" extends "); //$NON-NLS-1$
        // The superclass is the util package plus the adapter's package name; with
        // CollectionMethodsTemplate it is "<util>.ORMCollection".
        writer.writeInline(collType); //$NON-NLS-1$
		writer.writeInline("."); //$NON-NLS-1$
        writer.writeInline(ormAdapter.getAdapter(collectionType).getPackageName());

		writer.startDefaultBlock();

		// This constructor passes the caller's targetKey and true to super, while the second one
		// passes -1 and false; the field initializers in RelationFieldTemplate choose between them
		// by argument count.
		writer.write("public ", true); //$NON-NLS-1$
		writer.writeInline(fileName);
		writer.writeInline("(Object owner, "); //$NON-NLS-1$
        writer.writeInline(collType);
		writer.writeInline("."); //$NON-NLS-1$
		writer.writeInline(ormAdapter.getAdapterName());
		writer.writeInline(" adapter, int ownerKey, int targetKey, int collType)");

		writer.startDefaultBlock();
		writer.writeLine("super(owner, adapter, ownerKey, targetKey, true, collType);", true); //$NON-NLS-1$
		writer.endBlock();

		writer.write("public ", true); //$NON-NLS-1$
		writer.writeInline(fileName);
		writer.writeInline("(Object owner, "); //$NON-NLS-1$
        writer.writeInline(collType);
		writer.writeInline("."); //$NON-NLS-1$
		writer.writeInline(ormAdapter.getAdapterName());
		writer.writeInline(" adapter, int ownerKey, int collType)");

		writer.startDefaultBlock();
		writer.writeLine("super(owner, adapter, ownerKey, -1, false, collType);", true); //$NON-NLS-1$
		writer.endBlock();

		// These calls set the order of members in the generated class; each helper opens and
		// closes its own method block.
		writeIteratorMethod(writer, link, "_ownerAdapter"); //$NON-NLS-1$
		writeAddOverride(writer, ormAdapter, link, collectionType);
		writeRemoveOverride(writer, link, "_ownerAdapter", ormAdapter, collectionType); //$NON-NLS-1$
		writeContainsOverride(writer, link, "_ownerAdapter", ormAdapter, collectionType); //$NON-NLS-1$

        // The association writer adds the typed toArray variants; the file extension is passed as
        // its first argument.
        ormAdapter.getAdapter(collectionType).writeAssociation(
                ormAdapter.getFileExtension(), link.isSorted(), writer, ormAdapter, link);

        // The generated method returns instance() of the persistent manager named for the link's
        // registry.
        writer.write("protected PersistentManager getPersistentManager() throws PersistentException", true); //$NON-NLS-1$
		writer.startDefaultBlock();
		writer.write("return ", true); //$NON-NLS-1$
		writer.writeInline(ormAdapter.getPersistentManagerName(link.getRegistry()));
		writer.writeLineRaw(".instance();"); //$NON-NLS-1$
		writer.endBlock();

		// Closes the class block opened after the extends clause.
		writer.endBlock();

        // Write failures are logged; the file is recorded only if the write and close succeed.
        try {
            // The inner finally closes the stream even when the write fails; an encoding name from
            // settings that is not supported also throws, and that error is logged.
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(buf.toString().getBytes(settings.getFileEncoding()));
            } finally {
                out.close();
            }

			// record the generated file
			opts.recordGeneratedFile(fileNameBuf.toString());

		} catch (Throwable t) {
			// Any Throwable is caught, so a failed file does not stop generate from writing the
			// remaining collection kinds.
			Logger.error(t);
		}

	}

	/**
	 * The adapter's writeHeader emits the add signature, and writeField emits its body inside the
	 * block opened here.
	 */
	private void writeAddOverride(CodeWriter writer, OrmAdapter oa,
			Link3 link, String collectionType) {
		// Add Override Begin
		oa.getAdapter(collectionType).writeHeader(link.getElementType(), writer);
		writer.startDefaultBlock();
		oa.getAdapter(collectionType).writeField(link.getElementType(), oa.getFileExtension(), link.isSorted(), writer, oa);		
		writer.endBlock();
	}

	/**
	 * The adapter's writeFooter emits the remove signature, and writeAccessors emits its body.
	 */
	private void writeRemoveOverride(CodeWriter writer, Link3 link,
            String instanceVal, OrmAdapter oa, String collectionType) {
		oa.getAdapter(collectionType).writeFooter(link.getElementType(), writer);
		writer.startDefaultBlock();
        oa.getAdapter(collectionType).writeAccessors(link.getElementType(), oa.getFileExtension(), link.isSorted(), writer, oa);		
		writer.endBlock();
	}

	/**
	 * The adapter's writeImports emits the contains signature, and writeClassBody emits its body.
	 */
	private void writeContainsOverride(CodeWriter writer, Link3 link,
			String instanceVal, OrmAdapter oa, String collectionType) {
		oa.getAdapter(collectionType).writeImports(link.getElementType(), writer);
		writer.startDefaultBlock();
		oa.getAdapter(collectionType).writeClassBody(link.getElementType(), writer);
		writer.endBlock();
	}

	/**
	 * instanceVal is written verbatim as the argument expression, so with "_ownerAdapter" the body
	 * becomes return super.getIterator(_ownerAdapter);.
	 */
	private void writeIteratorMethod(CodeWriter writer, Link3 link,
			String instanceVal) {
		writer.writeLine("/**", true); //$NON-NLS-1$
		writer.writeLine("* Return an iterator over the persistent objects", //$NON-NLS-1$
				true);
		writer.writeLine("* @return The persistent objects iterator", true); //$NON-NLS-1$
		writer.writeLine("*/", true); //$NON-NLS-1$
		writer.write("public java.util.Iterator getIterator()", true); //$NON-NLS-1$
		writer.startDefaultBlock();
		writer.write("return super.getIterator(", true); //$NON-NLS-1$
		writer.writeInline(instanceVal);
		writer.writeLineRaw(");"); //$NON-NLS-1$
		writer.endBlock();
	}
}
