package codegen.statemachine;

import app.bot.GenerateCodeSettings;
import app.core.CommandLine;
import app.model.ModelElement3;
import app.model.NameUtil;

/**
 * Base of the state machine code generators of one language: writes the generated support code,
 * then the fixed runtime templates, in the namespace of the target class's owner.
 */
public abstract class LanguageCodeGenerator {

    /** Writes the support files and then the templates for the settings' target class. */
    public void generate(GenerateCodeSettings settings, CommandLine commandLine) {
        ModelElement3 target = settings.getTargetClass();
        String namespace = target != null && target.getParent() != null
                ? NameUtil.getQualifiedName(target.getParent()) : null;
        writeSupportFiles(settings, commandLine);
        writeTemplates(settings, commandLine, namespace);
    }

    protected abstract void writeSupportFiles(GenerateCodeSettings settings, CommandLine commandLine);

    protected abstract void writeTemplates(GenerateCodeSettings settings, CommandLine commandLine,
            String namespace);
}
