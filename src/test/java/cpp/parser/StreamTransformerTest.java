package cpp.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;

import app.codesync4.RoundTripOptions;
import app.project.Project2;

public class StreamTransformerTest {

    private static String transform(String source) throws Exception {
        InputStream out = StreamTransformer.transform(new ByteArrayInputStream(source.getBytes()));
        return new String(out.readAllBytes());
    }

    @Test
    public void macrosAndConditionsOfTheRoundTripOptionsApply() throws Exception {
        RoundTripOptions.getInstance(new Project2()).setMacros(Arrays.asList("API", "extern"));
        String source = "#define SIZE 16\n"
                + "#ifdef API\n"
                + "API int sizes[SIZE];\n"
                + "#else\n"
                + "int other;\n"
                + "#endif\n"
                + "// end\n";
        assertEquals("#define SIZE 16\n"
                + "#ifdef API\n"
                + "/* @@VP_C_PP_BEGIN API */extern/* @@VP_C_PP_END API */ int sizes["
                + "/* @@VP_C_PP_BEGIN SIZE */ 16/* @@VP_C_PP_END SIZE */];\n"
                + "#else\n"
                + "/* @@VP_C_PP_BEGIN_SKIP\n"
                + "int other;\n"
                + "@@VP_C_PP_END_SKIP */\n"
                + "#endif\n"
                + "// end\n", transform(source));
    }

    @Test
    public void aDefineWithoutANameGivesNoStream() throws Exception {
        RoundTripOptions.getInstance(new Project2()).setMacros(Arrays.asList());
        assertNull(StreamTransformer.transform(new ByteArrayInputStream("#define\n".getBytes())));
    }
}
