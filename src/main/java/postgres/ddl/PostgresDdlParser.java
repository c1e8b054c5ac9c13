/*
 * Reads a PostgreSQL DDL file through a decoding stream and runs a cached StatementParser that
 * records actions into an ActionRunner. Those actions are then replayed onto a new Context.
 * openParser keeps one parser per instance and resets it on each later call, so one instance must
 * not serve two parseFile calls at once. Syntax and parse failures return a Context that holds
 * only the message. Any other failure is logged and yields no valid Context.
 */
package postgres.ddl;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import app.action2.ActionRunner;
import app.decoding.DecodedStreamFactory;
import app.decoding.EncodedStream;
import app.context.Context;
import app.loader.Loader;
import app.util.Logger;

public class PostgresDdlParser implements Loader
{
    public static final String DATABASE_NAME = "PostgreSQL";
    public static final int BUFFER_SIZE = 256;

    private StatementParser parser;
    
    public PostgresDdlParser()
    {
    }

    @Override
    public String getDatabaseName()
    {
        return DATABASE_NAME;
    }

    @Override
    public int getBufferSize()
    {
        return BUFFER_SIZE;
    }

    @Override
    public Context parseFile(final File file, final String encoding)
    {
        // A missing or unreadable file skips all work, and the method returns null at the end.
        if (file.exists() && file.canRead()) {
            String errorText = null;
            Context context = null;
            FileInputStream fileStream = null;
            try {
                fileStream = new FileInputStream(file);
                final EncodedStream eStream = 
                	DecodedStreamFactory.open(fileStream, encoding);
                final InputStream stream = eStream.getStream();

                try {
                    final StatementParser sp = openParser(stream, eStream.getEncoding());
                    ActionRunner actionRunner = new ActionRunner();
                    sp.parse(actionRunner);
                    // The Context is built only after parse returns, so a failed parse leaves no
                    // partly filled Context. setValid runs last, only once applyAll has returned.
                    context = new Context(BUFFER_SIZE);
                    actionRunner.applyAll(context);
                    context.setValid(true);
                }
                catch (final SqlSyntaxException sqlException) {
                	Logger.warn(sqlException);
                	errorText = sqlException.getMessage();
                }
                catch (final ParseFailure pf) {
                    Logger.warn(pf);
                    errorText = pf.getMessage();
                }
                catch (final Throwable t) {
                    // drop the cached parser so the next call starts from a fresh instance
                    parser = null;
                    Logger.error(t);
                }
                // This line runs after every inner outcome because the inner catch takes any
                // Throwable. The outer catch therefore sees only failures to open, decode or close
                // the stream.
                stream.close();
            } catch (final Throwable t) {
                Logger.error(t);
                if (fileStream != null) {
                    try {
                        fileStream.close();
                    } catch (final Throwable closeError) {
                        Logger.warn(closeError);
                    }
                }
            }
            // After a syntax or parse failure, any Context is replaced by a fresh one that holds
            // only the message and is never marked valid.
            if (errorText != null) {
            	context = new Context(BUFFER_SIZE);
            	context.setMessage(errorText);
            }
            return context;
        }
        return null;
    }


    private StatementParser openParser(final InputStream stream, final String encoding)
    {
        // The first call builds the parser. Later calls reuse it through reset, unless an
        // unexpected failure has set the field back to null.
        if (parser == null) {
            parser = new StatementParser(stream, encoding);
        } else {
            parser.reset(stream, encoding);
        }
        return parser;
    }

    public static void main(final String[] args)
    {
        Logger.setEnabled(true);
        
        File file = new File("D:/temp/4112/postgresql.ddl");
        new PostgresDdlParser().parseFile(file, null);
    }
}
