/*
 * Singleton that parses an input stream into a DocumentNode, keeping one Parser object across
 * calls.
 */
package app.refactor;

import java.io.InputStream;
import java.io.InputStreamReader;

import app.util.Logger;
import cpp.settings.GeneratorSettings;
import app.syntax.DocumentNode;
import app.syntax.ParseException;
import syntax.nodes.Parser;
import app.syntax.SourceCharStream;
import app.syntax.SourceTokenManager;

public class ParseService {
	public static synchronized ParseService getInstance() {
	    if (instance == null) {
	        instance = new ParseService();
	    }
	    return instance;
	}
	/**
	 * An encoding that cannot be used is logged and rethrown as ParseException. The first call
	 * builds the parser on the reader; later calls rebind it via reInit with a new char stream and
	 * token manager. The reader is closed whether parsing succeeds or fails.
	 */
	public DocumentNode parse(InputStream is) throws ParseException {
	    InputStreamReader r = null;
	    try {
	        if (GeneratorSettings.getInstance().isTextFileEncodingUseSystemDefault()) {
	            r = new InputStreamReader(is);
	        } else {
	            String encoding = GeneratorSettings.getInstance().getTextFileEncoding();
	            r = new InputStreamReader(is, encoding);
	        }
	    } catch (Throwable th) {
	    	Logger.exception(th);
	    	throw new ParseException(String.valueOf(th));
	    }
	    if (parser == null) {
	        parser = new Parser(r);
	    } else {
	    	SourceCharStream scr = new SourceCharStream(r);
	    	SourceTokenManager dics = new SourceTokenManager(scr);
	        parser.reInit(dics);
	    }
	    try {
	    	// The reader was built above, so parser is bound to the current input here.
	    	return parser.parseDocument();
	    } catch (ParseException exc) {
	        throw exc;
	    } finally {
	        try {
	            r.close();
	        } catch (Throwable th) {
	        	Logger.exception(th);
	        }
	    }
	}
	private ParseService() {
		// singleton
	}
	private static ParseService instance;
	/**
	 * Created lazily in parse and reused for every later document.
	 */
	private Parser parser;
}
