package app.sqlparser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.action2.ActionRunner;
import app.context.Context;
import app.decoding.DecodedStreamFactory;
import app.decoding.EncodedStream;
import app.loader.Loader;
import app.loader.ParseException2;
import app.util.Logger;
import net.sf.jsqlparser.parser.TokenMgrException;

/**
 * The Loader for SQL Server DDL scripts: SqlParser reads the file and the actions it reports are
 * applied to a new context. A script the grammar rejects gives a context that carries the message.
 */
public class SqlServerLoader implements Loader {

    public static final String PRODUCT_NAME = "SQL Server";

    /** The grammar's version of SQL Server (its SPARSE columns and LOCK_ESCALATION are 2008's). */
    public static final int FORMAT_VERSION = 2008;

    @Override
    public String getProductName() {
        return PRODUCT_NAME;
    }

    @Override
    public int getFormatVersion() {
        return FORMAT_VERSION;
    }

    @Override
    public Context load(File file, String encoding) {
        if (!file.exists() || !file.canRead()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            EncodedStream stream = DecodedStreamFactory.open(in, encoding);
            ActionRunner runner = new ActionRunner();
            Context context = new Context(FORMAT_VERSION);
            try {
                new SqlParser(stream.getStream(), stream.getEncoding()).parse(runner);
            } catch (ParseException2 | TokenMgrException e) {
                Logger.warn(e);
                context.setMessage(e.getMessage());
                return context;
            }
            runner.applyAll(context);
            context.setValid(true);
            return context;
        } catch (IOException e) {
            Logger.error(e);
            return null;
        }
    }
}
