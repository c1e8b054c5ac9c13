/*
 * Parses a SQL script file into a Context in two stages: the decoded file is parsed by a
 * ScriptParser fed by MySqlTokenManager, then an AstActionBuilder walks the tree and queues
 * actions on an ActionRunner, which applies them to a new Context. The parser field is kept across
 * calls and reset to null after an unexpected parse failure. A missing or unreadable file, or an
 * unexpected parse failure, yields null.
 */
package app.parser2;

import app.action2.ActionRunner;
import app.decoding.DecodedStreamFactory;
import app.decoding.EncodedStream;
import app.context.Context;
import app.loader.Loader;
import app.util.Logger;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class MySqlFileParser implements Loader {

	private static final String VERSION_NAME = "MySQL 5.0.4 or lower";
	private static final int FORMAT_VERSION = 2;

	private ScriptParser parser;

	public String getVersionName() {
		return VERSION_NAME;
	}

	public int getFormatVersion() {
		return FORMAT_VERSION;
	}

	/**
	 * Reinitialises the cached parser instead of building a new one; an unsupported encoding
	 * becomes a RuntimeException, caught by parseFile's generic Throwable handler.
	 */
	private ScriptParser parseStream(InputStream stream, String encoding) {
		try {
			MySqlTokenManager tokenManager = new MySqlTokenManager(stream, encoding);
			if (parser == null) {
				parser = new ScriptParser(tokenManager);
			} else {
				parser.reInit(tokenManager);
			}
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		return parser;
	}

	public Context parseFile(File file, String encoding) {
		if (file.exists() && file.canRead()) {
			// stage 1 - syntactic parsing
			String message = null;
			CompilationUnitNode node = null;
			FileInputStream fileStream = null;
			try {
				fileStream = new FileInputStream(file);
				EncodedStream es = DecodedStreamFactory.open(fileStream, encoding);
				InputStream in = es.getStream();
				try {
					node = parseStream(in, es.getEncoding()).parseCompilationUnit();
				} catch (ParseException2 e) {
					Logger.warn(e);
					message = e.getMessage();
				} catch (ParseException e) {
					Logger.warn(e);
					message = e.getMessage();
				} catch (Throwable e) {
					// Dropping the parser makes the next parseStream call construct a new one
					// instead of calling reInit.
					parser = null;
					Logger.error(e);
				}
				in.close();
			} catch (Throwable e) {
				Logger.error(e);
				if (fileStream != null) {
					try {
						fileStream.close();
					} catch (Throwable closeError) {
						Logger.warn(closeError);
					}
				}
			}
			// stage 2 - action tree building
			Context context = null;
			if (node != null) {
				ActionRunner runner = new ActionRunner();
				AstActionBuilder builder = new AstActionBuilder(runner, getFormatVersion());
				try {
					node.accept(builder, null);
					// The Context is created only after the tree walk succeeds, so a failure in
					// accept returns null, while a failure in applyAll returns a Context whose
					// success flag was never set.
					context = new Context(getFormatVersion());
					runner.applyAll(context);
					context.setSuccess(true);
				} catch (Throwable e) {
					Logger.fatal(e);
				}
			} else if (message != null) {
				context = new Context(getFormatVersion());
				context.setMessage(message);
			}
			// result
			return context;
		}
		return null;
	}
}
