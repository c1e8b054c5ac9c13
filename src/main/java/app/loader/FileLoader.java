/*
 * Loads a DDL file into a model context: the file is opened through a decoding stream, parsed into
 * an ActionRunner, and the queued actions are applied to a new context, which is then marked
 * complete. One parser is kept in a field and reinitialised for each later load, unless an
 * unexpected failure discards it. Parse and data errors yield a context carrying only the error
 * message.
 */
package app.loader;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import app.action2.ActionRunner;
import app.decoding.DecodedStreamFactory;
import app.decoding.EncodedStream;
import app.context.Context;
import app.loader.Loader;
import app.util.Logger;

public class FileLoader implements Loader {
   public static final String FORMAT_NAME = "Firebird";
   public static final int BUFFER_SIZE = 16 * 1024;
        
   private DdlParser parser;
   
   public FileLoader() {
   }
        
   public String getName() {
      return FORMAT_NAME;
   }
   
   public int getBufferSize() {
      return BUFFER_SIZE;
   }
   
   /**
    * An unsupported encoding becomes a RuntimeException, which loadDocument's general catch logs
    * while dropping the cached parser.
    */
   private DdlParser createParser(InputStream in, String encoding) {
      try {
         DelimiterTokenManager stream = new DelimiterTokenManager(in, encoding);
         DdlParser parser;
         if(this.parser == null) {
            parser = new DdlParser(stream);
            this.parser = parser;
         } else {
            parser = this.parser;
            parser.reInit(stream);
         }
         return parser;
      } catch(final UnsupportedEncodingException e) {
         throw new RuntimeException(e);
      }
   }
   
   public Context loadDocument(File file, String encoding) {
      // A missing or unreadable file returns null without logging.
      if(!file.exists() || !file.canRead()) {
         return null;
      }
      String errorMessage = null;
      Context context = null;
      FileInputStream fileStream = null;
      try {
         fileStream = new FileInputStream(file);
         EncodedStream es = DecodedStreamFactory.open(fileStream, encoding);
         InputStream in = es.getStream();
         try {
            DdlParser parser = createParser(in, es.getEncoding());
            ActionRunner actionRunner = new ActionRunner();
            parser.parse(actionRunner);
            context = new Context(BUFFER_SIZE);
            actionRunner.applyAll(context);
            context.setComplete(true);
         } catch(final ParseException2 e) {
            Logger.warn(e);
            errorMessage = e.getMessage();
         } catch(final DataException e) {
            Logger.warn(e);
            errorMessage = e.getMessage();
         } catch(final Throwable e) {
            // discard the parser so the next load starts fresh
            parser = null;
            Logger.error(e);
         } finally {
            in.close();
         }
      } catch(final Throwable e) {
         // Reached when opening, decoding or closing the input fails; a close failure after a
         // successful parse still returns the filled context.
         Logger.error(e);
         if(fileStream != null) {
            try {
               fileStream.close();
            } catch(final Throwable closeError) {
               Logger.warn(closeError);
            }
         }
      }
      // Only parse and data errors set a message; other failures return the context as it stood,
      // null if parsing did not finish.
      if(errorMessage != null) {
         context = new Context(BUFFER_SIZE);
         context.setErrorMessage(errorMessage);
      }
      return context;
   }
}
