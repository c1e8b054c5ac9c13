/*
 * Writes four PHP scripts covering the tables in the given class list. Each script holds one
 * generated class with one method and ends by instantiating that class and calling the method, so
 * running the script runs the test. Every generator builds the text in a StringBuffer through
 * SourceBuffer and derives the class and file name from the registry name of p_ClassType. It then
 * creates the output directory if needed, writes the bytes in the configured encoding and
 * registers the file name with p_Options. The scripts create and save one object per table, delete
 * the first stored object, save the first object again unchanged, and print all stored objects
 * with their count.
 */
package v.phpgen;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.List;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.codegen.php.AbstractOrmGenerator;
import app.codegen.php.OrmClassInfo;
import app.codegen.php.SourceBuffer;
import app.model.Item;
import app.util.Logger;

public class PhpTestDataWriter extends AbstractOrmGenerator {

	@Override
	protected void generateCreateTest( GeneratorSettings p_Settings, Item p_ClassType, OrmAdapter p_Accessor, Placeholder p_Writer, ExtendedOptions p_Options, List classes ) {
		StringBuffer sourceBuffer = new StringBuffer();
		SourceBuffer code = new SourceBuffer( sourceBuffer, 2, true, 1 );

		// Runs of punctuation are stripped before the registry name becomes part of a PHP class
		// name. For example, "shop.db" becomes "shopdb", and the class name is "Create" plus the
		// capitalized prefix plus "Data".
		String prefix = p_ClassType.getRegistry().normalizedName().replaceAll( "\\p{Punct}+", "" );
		String className = "Create" + CodeWriter.capitalize( prefix ) + "Data";

		StringBuffer fileName = new StringBuffer();
		fileName.append( className );
		fileName.append( ".php" );

		File file = new File( p_Options.getOutputDirectory() + File.separator + fileName.toString() );

		// Missing parent directories are created up front, so the stream opened at the end can
		// create the file.
		if( !file.getParentFile().exists() ) {
			file.getParentFile().mkdirs();
		}

		code.endLine( "<?php" );
		// The generated script loads orm.php from its own directory, so that file has to sit
		// beside every script written here.
		code.appendLine( "require_once( realpath(dirname(__FILE__)).'/orm.php');", true );
		code.writeSeparator();

		code.writeHeader();

		code.beginLine( "class ", true );
		code.append( className );
		code.openBlock();

		code.beginLine( "public function createTestData()", true );
		code.openBlock();

		// Every statement emitted in the loop below goes through this one manager variable $m.
		code.appendLine( "$m = epManager :: instance();", true );

		// Each element of classes is cast to OrmClassInfo. A different element type throws
		// ClassCastException, which nothing here catches, because only the file write sits inside
		// the try.
		for( Iterator iterator = classes.iterator(); iterator.hasNext(); ) {
			OrmClassInfo classInfo = (OrmClassInfo) iterator.next();

			// The PHP variable is "$" plus the uncapitalized table name, while the table name
			// itself goes to create() as a quoted string.
			String lowerName = "$" + CodeWriter.uncapitalize( classInfo.getTableName() );
			code.beginLine( lowerName, true );
			code.append( " = " );
			code.append( "$m->create('" );
			code.append( classInfo.getTableName() );
			code.endLine( "');" );
			code.appendLine( "// Initialize the properties of the persistent object", true );
			code.beginLine( "$m->save(", true );
			code.append( lowerName );
			code.endLine( ");" );

			// A blank line separates the blocks of consecutive tables, but none follows the last
			// one. An empty class list leaves the method with only the $m line.
			if( iterator.hasNext() ) {
				code.newLine();
			}
		}
		code.closeBlock( false );
		code.endBlock();

		// The instance variable here is "$" plus the uncapitalized class name, whereas the other
		// three scripts use the class name unchanged.
		String testName = "$" + CodeWriter.uncapitalize( className );
		code.beginLine( testName, true );
		code.append( " = new " );
		code.append( className );
		code.endLine( "();" );

		code.beginLine( testName, true );
		code.endLine( "->createTestData();" );
		code.endLine( "?>" );

		// If the encoding name is unsupported, getBytes throws after the stream has already
		// truncated the file. An empty file then remains on disk, the error is logged and the name
		// is not registered.
		try {
			FileOutputStream fout = new FileOutputStream( file );

			try {
				fout.write( sourceBuffer.toString().getBytes( p_Settings.getFileEncoding() ) );
			} finally {
				fout.close();
			}

			// Reached only when the write succeeded; a write error goes to the outer handler,
			// which logs it.
			p_Options.addGeneratedFile( file.getName() );

		} catch( Throwable t ) {
			Logger.error( t );
		}
	}

	@Override
	protected void generateUpdateTest( GeneratorSettings p_Settings, Item p_ClassType, OrmAdapter p_Accessor, Placeholder p_Writer, ExtendedOptions p_Options, List classes ) {
		StringBuffer sourceBuffer = new StringBuffer();
		SourceBuffer code = new SourceBuffer( sourceBuffer, 2, true, 1 );

		String prefix = p_ClassType.getRegistry().normalizedName().replaceAll( "\\p{Punct}+", "" );
		// This method writes the script whose method fetches the stored objects of each table and
		// deletes one of them.
		String className = "Delete" + CodeWriter.capitalize( prefix ) + "Data";

		StringBuffer fileName = new StringBuffer();
		fileName.append( className );
		fileName.append( ".php" );

		File file = new File( p_Options.getOutputDirectory() + File.separator + fileName.toString() );

		if( !file.getParentFile().exists() ) {
			file.getParentFile().mkdirs();
		}

		code.endLine( "<?php" );
		code.appendLine( "require_once( realpath(dirname(__FILE__)).'/orm.php');", true );
		code.writeSeparator();

		code.writeHeader();

		code.newLine();
		code.beginLine( "class ", true );
		code.endLine( className );
		code.openBlock();

		code.beginLine( "public function deleteTestData()", true );
		code.openBlock();

		code.appendLine( "$m = epManager :: instance();", true );

		for( Iterator iterator = classes.iterator(); iterator.hasNext(); ) {
			OrmClassInfo classInfo = (OrmClassInfo) iterator.next();

			String lowerName = "$" + CodeWriter.uncapitalize( classInfo.getTableName() );
			// Three variables are used per table: the collection from get(), its values reindexed
			// from 0 by array_values, and element [0] of that array. That element is the only
			// object passed to delete().
			String names = lowerName + "s";
			String values = lowerName + "Values";
			code.beginLine( names, true );
			code.append( " = " );
			code.append( "$m->get('" );
			code.append( classInfo.getTableName() );
			code.endLine( "');" );
			code.beginLine( values, true );
			code.append( " = array_values(" );
			code.append( names );
			code.endLine( ");" );
			code.appendLine( "// Delete the properties of the persistent object", true );
			code.beginLine( "$m->delete(", true );
			code.append( values );
			code.endLine( "[0]);" );

			if( iterator.hasNext() ) {
				code.newLine();
			}
		}
		code.closeBlock( false );
		code.endBlock();

		String testName = "$" + className;
		code.beginLine( testName, true );
		code.append( " = new " );
		code.append( className );
		code.endLine( "();" );

		code.beginLine( testName, true );
		code.endLine( "->deleteTestData();" );
		code.newLine();
		code.endLine( "?>" );

		try {
			FileOutputStream fout = new FileOutputStream( file );

			try {
				fout.write( sourceBuffer.toString().getBytes( p_Settings.getFileEncoding() ) );
			} finally {
				fout.close();
			}

			p_Options.addGeneratedFile( file.getName() );

		} catch( Throwable t ) {
			Logger.error( t );
		}
	}

	@Override
	protected void generateDeleteTest( GeneratorSettings p_Settings, Item p_ClassType, OrmAdapter p_Accessor, Placeholder p_Writer, ExtendedOptions p_Options, List classes ) {
		StringBuffer sourceBuffer = new StringBuffer();
		SourceBuffer code = new SourceBuffer( sourceBuffer, 2, true, 1 );

		String prefix = p_ClassType.getRegistry().normalizedName().replaceAll( "\\p{Punct}+", "" );
		// This method writes the script whose method fetches each table's objects and passes the
		// first one back to save() without changing any property.
		String className = "RetrieveAndUpdate" + CodeWriter.capitalize( prefix ) + "Data";

		StringBuffer fileName = new StringBuffer();
		fileName.append( className );
		fileName.append( ".php" );

		File file = new File( p_Options.getOutputDirectory() + File.separator + fileName.toString() );

		if( !file.getParentFile().exists() ) {
			file.getParentFile().mkdirs();
		}

		code.endLine( "<?php" );
		code.appendLine( "require_once( realpath(dirname(__FILE__)).'/orm.php');", true );
		code.writeSeparator();

		code.writeHeader();
		code.beginLine( "class ", true );
		code.endLine( className );
		code.openBlock();

		code.beginLine( "public function retrieveAndUpdateTestData()", true );
		code.openBlock();

		code.appendLine( "$m = epManager :: instance();", true );

		for( Iterator iterator = classes.iterator(); iterator.hasNext(); ) {
			OrmClassInfo classInfo = (OrmClassInfo) iterator.next();

			String lowerName = "$" + CodeWriter.uncapitalize( classInfo.getTableName() );
			String names = lowerName + "s";
			String values = lowerName + "Values";
			code.beginLine( names, true );
			code.append( " = " );
			code.append( "$m->get('" );
			code.append( classInfo.getTableName() );
			code.endLine( "');" );
			code.beginLine( values, true );
			code.append( " = array_values(" );
			code.append( names );
			code.endLine( ");" );
			code.appendLine( "// Delete the properties of the persistent object", true );
			code.beginLine( "$m->save(", true );
			code.append( values );
			code.endLine( "[0]);" );

			if( iterator.hasNext() ) {
				code.newLine();
			}
		}
		code.closeBlock( false );
		code.endBlock();

		String testName = "$" + className;
		code.beginLine( testName, true );
		code.append( " = new " );
		code.append( className );
		code.endLine( "();" );

		code.beginLine( testName, true );
		code.endLine( "->retrieveAndUpdateTestData();" );
		code.newLine();
		code.endLine( "?>" );

		try {
			FileOutputStream fout = new FileOutputStream( file );

			try {
				fout.write( sourceBuffer.toString().getBytes( p_Settings.getFileEncoding() ) );
			} finally {
				fout.close();
			}

			p_Options.addGeneratedFile( file.getName() );

		} catch( Throwable t ) {
			Logger.error( t );
		}
	}

	@Override
	protected void generateListTest( GeneratorSettings p_Settings, Item p_ClassType, OrmAdapter p_Accessor, Placeholder p_Writer, ExtendedOptions p_Options, List classes ) {
		StringBuffer sourceBuffer = new StringBuffer();
		SourceBuffer code = new SourceBuffer( sourceBuffer, 2, true, 1 );

		String prefix = p_ClassType.getRegistry().normalizedName().replaceAll( "\\p{Punct}+", "" );
		// This method writes the script that prints every stored object of each table.
		String className = "List" + CodeWriter.capitalize( prefix ) + "Data";

		StringBuffer fileName = new StringBuffer();
		fileName.append( className );
		fileName.append( ".php" );

		File file = new File( p_Options.getOutputDirectory() + File.separator + fileName.toString() );

		if( !file.getParentFile().exists() ) {
			file.getParentFile().mkdirs();
		}

		code.endLine( "<?php" );
		code.appendLine( "require_once( realpath(dirname(__FILE__)).'/orm.php');", true );
		code.writeSeparator();

		code.writeHeader();
		code.beginLine( "class ", true );
		code.endLine( className );
		code.openBlock();

		code.beginLine( "public function listTestData()", true );
		code.openBlock();

		code.appendLine( "$m = epManager :: instance();", true );

		for( Iterator iterator = classes.iterator(); iterator.hasNext(); ) {
			OrmClassInfo classInfo = (OrmClassInfo) iterator.next();

			String lowerName = "$" + CodeWriter.uncapitalize( classInfo.getTableName() );
			String names = lowerName + "s";
			code.beginLine( names, true );
			code.append( " = " );
			code.append( "$m->get('" );
			code.append( classInfo.getTableName() );
			code.endLine( "');" );

			// A table for which get() returns null is skipped silently, with neither loop output
			// nor a count line.
			code.beginLine( "if (!is_null(", true );
			code.append( names );
			code.append( "))" );
			code.openBlock();

			// Each object is echoed followed by a <br> tag, so the printed text depends on how the
			// PHP object converts to a string.
			code.beginLine( "foreach(", true );
			code.append( names );
			code.append( " as " );
			code.append( lowerName );
			code.append( ")" );
			code.openBlock();
			code.beginLine( "echo ", true );
			code.append( lowerName );
			code.endLine( ";" );
			code.appendLine( "echo '<br>';", true );
			code.closeBlock( false );

			// count runs inside the null guard, so a null result never reaches it.
			code.beginLine( "echo count(", true );
			code.append( names );
			code.endLine( "). ' record(s) retrieved. <br>';" );

			code.closeBlock( false );

			if( iterator.hasNext() ) {
				code.newLine();
			}
		}
		code.closeBlock( false );
		code.endBlock();

		String testName = "$" + className;
		code.beginLine( testName, true );
		code.append( " = new " );
		code.append( className );
		code.endLine( "();" );

		code.beginLine( testName, true );
		code.endLine( "->listTestData();" );
		code.newLine();
		code.endLine( "?>" );

		// Write errors are handled as in the other generators: they are logged, and the file name
		// stays unregistered.
		try {
			FileOutputStream fout = new FileOutputStream( file );

			try {
				fout.write( sourceBuffer.toString().getBytes( p_Settings.getFileEncoding() ) );
			} finally {
				fout.close();
			}

			p_Options.addGeneratedFile( file.getName() );

		} catch( Throwable t ) {
			Logger.error( t );
		}
	}
}
