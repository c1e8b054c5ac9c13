/*
 * Converts a byte stream by preprocessing its text and writing the resulting tree back out as
 * bytes. Macro pairs from the round-trip options seed the macro table. The input is decoded, and
 * the output encoded, with the configured text-file encoding or with the platform default when the
 * setting says so. The whole result is buffered in memory before being returned.
 */
package cpp.parser;

import app.codesync4.RoundTripOptions;
import app.util.Logger;
import cpp.settings.GeneratorSettings;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.List;

/**
 * Runs a stream through the Preprocessor and returns the result, written back out
 * with the TreeWriter class, as a new stream.
 */
public class StreamTransformer {

  public static InputStream transform(InputStream s) {

    try {
      HashMap macros = new HashMap();
      List overrides = RoundTripOptions.current().getMacros();
      // the list holds name and value pairs one after the other
      for (int i = 0; i < overrides.size(); i += 2) {
        macros.put(overrides.get(i), overrides.get(i + 1));
      }

      InputStreamReader r;

      boolean useDefaultEncoding = GeneratorSettings.getInstance().isTextFileEncodingUseSystemDefault();
      if (useDefaultEncoding) {
        r = new InputStreamReader(s);
      }
      else {
        String defaultEncoding = GeneratorSettings.getInstance().getTextFileEncoding();
        r = new InputStreamReader(s, defaultEncoding);
      }

      // The disallow-redefine option is passed along with the macro table.
      RootNode rootNode = new Preprocessor(r).preprocess(macros, RoundTripOptions.current().isDisallowRedefine());

      ByteArrayOutputStream ros = new ByteArrayOutputStream();

      OutputStreamWriter w;

      // The output uses the same encoding setting as the input, so the text is re-encoded the way
      // it was read.
      if (GeneratorSettings.getInstance().isTextFileEncodingUseSystemDefault()) {
        w = new OutputStreamWriter(ros);
      }
      else {
        String defaultEncoding = GeneratorSettings.getInstance().getTextFileEncoding();
        w = new OutputStreamWriter(ros, defaultEncoding);
      }

      TreeWriter writer = new TreeWriter(w);
      rootNode.accept(writer, null);
      w.flush();
      return new ByteArrayInputStream(ros.toByteArray());
    }
    catch (Exception e) {
      Logger.log(e);
      return null;
    }
  }
}
