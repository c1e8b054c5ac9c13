package app.deploy;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.dbsettings.ExtendedOptions;

public class DotNetBuildGeneratorTest {

    /** With a source file to compile, the compiler runs and each line it prints is reported. */
    @Test
    public void compileRunsTheCompilerAndReportsItsOutput() throws Exception {
        final List<String> messages = new ArrayList<String>();
        DotNetBuildGenerator generator = new DotNetBuildGenerator(null, null) {
            protected String[] getCompileCommand() {
                return new String[] {"echo", "Order.cs(1,1): error CS1002"};
            }

            public void logMessage(String message, int level) {
                messages.add(level + " " + message);
            }
        };
        generator.fileList = new ExtendedOptions();
        generator.fileList.setOutputPath(Files.createTempDirectory("csc").toString());
        generator.fileList.addSourceFile("Order.cs");
        generator.compileSources();
        assertEquals("[3 Problem found during compile :Order.cs(1,1): error CS1002]", messages.toString());
    }
}
