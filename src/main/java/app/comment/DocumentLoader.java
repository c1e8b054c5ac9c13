/*
 * Parses Java source from a file or an input stream into a CompilationUnitNode. A single shared
 * instance holds one JavaParser, which is created on the first read and pointed at each later
 * reader instead of being rebuilt. Both read methods build a reader with the encoding chosen in
 * CodeStyle, hand it to setInput, parse, and close the reader whether the parse succeeds or
 * throws. Failures while opening or building the reader are logged and rethrown as
 * RuntimeException, while ParseException reaches the caller unchanged.
 */
package app.comment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.ast2.CompilationUnitNode;
import app.ast2.JavaParser;
import app.ast.ModelContext;
import app.ast.ParseException;
import app.ast.SelectionInfo;
import app.util.Logger;
import codegen.style.CodeStyle;

public class DocumentLoader {

    /**
     * Lazily created by getInstance, so every caller shares one loader and its parser.
     */
    private static DocumentLoader instance;
    /**
     * Null until the first read, then kept and given each new input by setInput.
     */
    private JavaParser parser;

    private DocumentLoader() {
    }


    public static synchronized DocumentLoader getInstance() {
        if( instance == null ) {
            instance = new DocumentLoader();
        }
        return instance;
    }

    /**
     *
     * @param file source file
     *
     * @return read document
     * @throws ParseException
     */
    public CompilationUnitNode readDocument( File file ) throws ParseException {
        InputStreamReader reader = null;
        FileInputStream stream = null;
        try {
            stream = new FileInputStream( file );
            // With the system-default flag set the platform charset is used; otherwise the name
            // from CodeStyle is passed, and an unknown name throws here and is wrapped below.
            if( CodeStyle.getInstance().getTextFileEncodingUseSystemDefault() ) {
                reader = new InputStreamReader( stream );
            }
            else {
                String encoding = CodeStyle.getInstance().getTextFileEncoding();
                reader = new InputStreamReader( stream, encoding );
            }
        }
        catch( Throwable e ) {
            Logger.logException( e );
            // No reader owns the stream yet, so it is closed here before rethrowing.
            if( stream != null ) {
                try {
                    stream.close();
                }
                catch( Throwable closeError ) {
                    Logger.logException( closeError );
                }
            }
            throw new RuntimeException( e );
        }
        setInput( reader );
        CompilationUnitNode document;
        try {
            // The reader is always set here, since a failure to create it is thrown above.
            document = parser.parse();
        }
        finally {
            // Closing the InputStreamReader also closes the underlying FileInputStream, so no
            // separate stream close is needed.
            try {
                reader.close();
            }
            catch( Throwable e ) {
                Logger.logException( e );
            }

        }
        return document;
    }

    public CompilationUnitNode readDocument( InputStream stream ) throws ParseException {
        InputStreamReader reader = null;
        try {
            if( CodeStyle.getInstance().getTextFileEncodingUseSystemDefault() ) {
                reader = new InputStreamReader( stream );
            }
            else {
                String encoding = CodeStyle.getInstance().getTextFileEncoding();
                reader = new InputStreamReader( stream, encoding );
            }
        }
        catch( Throwable e ) {
            Logger.logException( e );
            // The caller's stream is left open here, since no reader wraps it.
            throw new RuntimeException( e );
        }
        setInput( reader );
        CompilationUnitNode document;
        try {
            document = parser.parse();
        }
        catch( ParseException e ) {

            // Rethrown unchanged; the finally block still closes the reader, and with it the
            // caller's stream.
            throw e;
        }
        finally {
            try {
                reader.close();
            }
            catch( Throwable e ) {
                Logger.logException( e );
            }

        }
        return document;
    }

    private void setInput( InputStreamReader reader ) {
        // The first call builds the parser from the reader; later calls wrap the reader in a new
        // ModelContext and SelectionInfo and swap that into the existing parser.
        if( parser == null ) {

            parser = new JavaParser( reader );
        }
        else {
            // reuse the parser with a new input
            ModelContext context = new ModelContext( reader );
            SelectionInfo tokenSource = new SelectionInfo( context );
            parser.setContext( tokenSource );
        }
    }
}
