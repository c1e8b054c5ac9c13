package parser.grammar;

import app.action2.ActionRunner;
import app.decoding.DecodedStreamFactory;
import app.decoding.EncodedStream;
import app.context.Context;
import app.loader.Loader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import app.util.Logger;

/**
 * {@code SybaseDriver} is the {@link Loader} for Sybase ASE files. It runs the generated
 * {@link GrammarParser} over a file and returns the collected result as a {@link Context}.
 */
public class SybaseDriver implements Loader
{

   /**
    * Product name reported by {@link #getProductName()}.
    */
   public static final String PRODUCT_NAME = "Sybase ASE";

   /**
    * Value reported by {@link #getMaxSize()} and passed to every {@link Context} this driver
    * creates.
    */
   public static final int MAX_SIZE = 64;

   /**
    * Parser reused across loads; dropped after an unexpected failure.
    */
   private GrammarParser parser;

   /**
    * Gets the supported product name
    */
   @Override
   public String getProductName()
   {
      return PRODUCT_NAME;
   }

   /**
    * @return {@link #MAX_SIZE}
    */
   @Override
   public int getMaxSize()
   {
      return MAX_SIZE;
   }

   /**
    * Returns the cached parser re-initialised for the given stream, creating it on first use.
    *
    * @param stream input to parse
    * @param encoding character encoding of the stream
    * @return parser ready to read the stream
    */
   private GrammarParser getParser(InputStream stream, String encoding)
   {
      // The parser is cached in a field, so one driver instance must not load two files at once.
      if (parser == null) {
         parser = new GrammarParser(stream, encoding);
      }
      else {
         parser.reInit(stream, encoding);
      }
      return parser;
   }

   /**
    * Parses a file and converts the parser output into a {@link Context}.
    *
    * @param file file to parse
    * @param encoding character encoding requested by the caller
    * @return {@code null} when the file does not exist or cannot be read; a context marked valid
    *         when parsing succeeds; a context carrying the error message when the parser rejects
    *         the input; otherwise {@code null} or the incomplete context
    */
   @Override
   public Context load(File file, String encoding) {
      Context response = null;
      if (file.exists() && file.canRead()) {
         String errorMessage = null;
         FileInputStream fileStream = null;
         try {
            // The stream is opened with the requested encoding, but the parser is given the
            // encoding the stream reports.
            fileStream = new FileInputStream(file);
            EncodedStream encodedStream = DecodedStreamFactory.open(fileStream, encoding);
            InputStream inStream = encodedStream.getStream();
            try {
               GrammarParser parser = getParser(inStream, encodedStream.getEncoding());
               ActionRunner actionRunner = new ActionRunner();
               parser.parse( actionRunner);
               // The context is only created after parsing succeeds, so a rejected file never
               // carries partial results.
               response = new Context(MAX_SIZE);
               actionRunner.applyAll(response);
               response.setValid(true);
            } catch(ParseException2 e) {
               Logger.warn(e);
               errorMessage = e.getMessage();
            } catch( CategoriesRenderer e) {
               Logger.warn(e);
               errorMessage = e.getMessage();
            } catch(Throwable th) {
               // the next load starts with a new parser
               parser = null;
               Logger.error(th);
            }
            // When getStream or an earlier step throws, this line is skipped and the file stream
            // is closed in the catch block below.
            inStream.close();
         } catch(Throwable th) {
            Logger.error(th);
            if (fileStream != null) {
               try {
                  fileStream.close();
               } catch(Throwable closeError) {
                  Logger.warn(closeError);
               }
            }
         }
         // Only parse errors produce a context with a message; any other failure returns null or
         // the incomplete context.
         if (errorMessage != null) {
            response = new Context(MAX_SIZE);
            response.setMessage(errorMessage);
         }
      }
      return response;
   }

}
