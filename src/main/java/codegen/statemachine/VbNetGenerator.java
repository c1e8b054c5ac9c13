package codegen.statemachine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

import app.bot.GenerateCodeSettings;
import app.core.CommandLine;
import app.statemachine.VbStateMachineGenerator;
import app.util.Logger;

/**
 * Writes the VB.NET state machine support code and copies the fixed runtime classes it depends on
 * into the output folder.
 */
public class VbNetGenerator extends LanguageCodeGenerator {

    private static final String TEMPLATE_PATH = "/statemachinecodeengine/templates/vbnet/";

    /**
     * @see app.codegen.LanguageCodeGenerator#writeSupportFiles(app.bot.GenerateCodeSettings,
     *      app.core.CommandLine)
     */
    @Override
    protected void writeSupportFiles(GenerateCodeSettings settings,
            CommandLine commandLine) {
        // The support files come from the separate VB state machine generator, which receives the
        // same settings and command line.
        VbStateMachineGenerator generator = new VbStateMachineGenerator(settings);
        generator.generate(commandLine);
    }

    /**
     * 
     * TODO - fix -- this code is a little risky because it edits code based on
     * the presence of ${BEGIN... and ${END... in the template -- don't mess with
     * 'em ; )
     * 
     */
    @Override
    protected void writeTemplates(GenerateCodeSettings settings,
            CommandLine commandLine, String namespace) {

        File outputFolder = new File(settings.getOutputPath());

        // A null or empty namespace keeps every template directly in the output path; otherwise
        // "A.B" becomes the subfolder A/B.
        if (namespace != null && namespace.length() > 0) {
            // output into a subfolder for the namespace
            File namespaceFolder = new File(namespace.replace('.',
                    File.separatorChar));
            outputFolder = new File(outputFolder, namespaceFolder.getPath());
        }

        // write out template files
        copyTemplate(TEMPLATE_PATH + "FSMContext.vb.template", new File(
                outputFolder, "FSMContext.vb"), namespace);
        // Every template is copied using the same namespace that decides the folder, so the
        // declared namespace matches the directory.
        copyTemplate(TEMPLATE_PATH + "State.vb.template", new File(
                outputFolder, "State.vb"), namespace);
        copyTemplate(
                TEMPLATE_PATH + "StateUndefinedException.vb.template",
                new File(outputFolder, "StateUndefinedException.vb"), namespace);
        copyTemplate(TEMPLATE_PATH
                + "TransitionUndefinedException.vb.template", new File(
                outputFolder, "TransitionUndefinedException.vb"), namespace);

    }

    /**
     * Copies a resource to the specified target file. Expects the resource to
     * contain a 'continuation marker' of the form ${BEGIN_NAMESPACE} or
     * ${END_NAMESPACE}.
     */
    private void copyTemplate(String resourcePath, File target, String namespace) {
        PrintWriter out = null;
        BufferedReader in = null;

        // The markers are matched literally by indexOf, while replaceFirst below needs them as
        // regexes, so the "$", "{" and "}" characters are escaped there.
        String beginMarker = "${BEGIN_NAMESPACE}";
        String endMarker = "${END_NAMESPACE}";

        String beginText;
        String endText;
        // Without a namespace both markers become empty strings, which leaves a blank line where
        // each marker stood.
        if (namespace != null && namespace.length() > 0) {
            beginText = "Namespace " + namespace;
            endText = "End Namespace";
        } else {
            beginText = "";
            endText = "";
        }

        try {
            // FileWriter does not create missing directories, so the target's folder is created
            // first when it does not exist yet.
            target.getParentFile().mkdirs();
            out = new PrintWriter(new FileWriter(target));
            in = new BufferedReader(new InputStreamReader(getClass()
                    .getResourceAsStream(resourcePath)));
            String s;
            while ((s = in.readLine()) != null) {

                // replace namespace markers with the namespace declaration
                if (s.indexOf(beginMarker) >= 0) {
                    // Only the first begin marker on a line is replaced, and a line holding both
                    // markers gets only the begin one replaced.
                    s = s.replaceFirst("\\$\\{BEGIN_NAMESPACE\\}", beginText);
                } else if (s.indexOf(endMarker) >= 0) {
                    s = s.replaceFirst("\\$\\{END_NAMESPACE\\}", endText);
                }

                out.println(s);
            }
        } catch (IOException e) {
            // Errors are logged and not rethrown, so the caller cannot tell whether a template was
            // partly written or not written at all.
            Logger.logException(e);
        } finally {

            if (in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                    Logger.logException(e1);
                }
            }
            if (out != null) {
                // PrintWriter.close does not throw IOException, so unlike the reader it needs no
                // try block of its own.
                out.close();
            }
        }

    }

}
