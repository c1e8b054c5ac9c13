package codegen.swing;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import app.bot.GenerateCodeSettings;
import app.core.CommandLine;
import app.statemachine.CodeWriter;
import app.statemachine.IdentifierUtil;
import app.statemachine.ModelElementHelper;
import app.model.CompositeElement2;
import app.model.ModelElement3;
import app.model.ModelOperation;
import app.model.NameUtil;
import app.util.Logger;

/**
 * Generates a Swing sample class for the <code>State Machine Model</code>.
 */
public class JavaSampleGenerator extends ModelElementHelper {

	/**
	 * Constructor.
	 * @param settings GenerateCodeSettings
	 */
	public JavaSampleGenerator(GenerateCodeSettings settings) {
		super(settings);
	}

	/** The operation that the transition's call trigger names, or null. */
	static ModelOperation getOperation(CompositeElement2 transition) {
		return (ModelOperation) getElementBounds(transition);
	}

	/** The text that the sample shows for the transition: its name, else its trigger's. */
	static String getTransitionName(CompositeElement2 transition) {
		return getElementName(transition);
	}


    @Override
    public void generate(CommandLine evt) {
        PrintWriter writer = null;
        try {
            File file = null;
            ModelElement3 targetClass = getSettings().getTargetClass();

            String path = getSettings().getOutputPath();
            File direc;
            if (targetClass.getParent() != null) {     //是包则进入相应的子目录
                String namespace = NameUtil.getQualifiedName(targetClass.getParent()).replace(' ', '_');
                direc = new File(path, namespace.replace('.', File.separatorChar));
            } else {
                direc = new File(path);
            }
            file = new File(direc, IdentifierUtil.toIdentifier(targetClass.getName()) + "Sample.java");

            String code = null;
            code = buildSource(targetClass);

            if(code != null){
                direc.mkdirs();
                writer = new PrintWriter(new FileWriter(file));
                writer.print(code);
            } else {
                Logger.error("Failed to generate state machine code!");
            }
        }
        catch (IOException io) {
            Logger.logException(io);
        }
        finally {
            if (writer != null) { writer.close(); }
        }
    }


    private String buildSource(ModelElement3 model) {
		TransitionAnalyzer analyzer = new TransitionAnalyzer(getSettings().getStateDiagram());

        //primary class name
        String pcn = IdentifierUtil.toIdentifier(model.getName());
		String fcn = SwingUiGenerator.toFieldName(pcn);
		String scn = SwingUiGenerator.toSampleName(pcn);
        CodeWriter line2 = new CodeWriter();
        line2.appendLine("/*********************************/");
        line2.appendLine("/* Please do not edit this class */");
        line2.appendLine("/* Content change without notify */");
        line2.appendLine("/*********************************/");
        line2.appendLine("");

        if (model.getParent() != null) {
            String pkg = NameUtil.getQualifiedName(model.getParent()).replace(' ', '_');
            line2.append("package ").append(pkg).appendLine(";");
            line2.appendLine("");
        }

        line2.append("public class ").append(scn).appendLine(" extends javax.swing.JFrame {");
		line2.indent();
		line2.appendLine(SwingUiGenerator.generateClassFields(pcn, fcn, analyzer));
		line2.appendLine("");
		line2.appendLine(SwingUiGenerator.generateConstructor(model, scn, analyzer));
		line2.appendLine("");
		line2.appendLine(SwingUiGenerator.generateInitUI(pcn));
		line2.appendLine("");
		line2.appendLine(SwingUiGenerator.generateSetter(pcn, fcn));
		line2.appendLine("");
		line2.appendLine(SwingUiGenerator.generateGetter(pcn, fcn));
		line2.appendLine("");
		line2.appendLine(SwingUiGenerator.generateSetter("Transition", "_selectedTransition"));
		line2.appendLine("");
		line2.appendLine(SwingUiGenerator.generateGetter("Transition", "_selectedTransition"));
		line2.appendLine("");
		line2.appendLine(SwingUiGenerator.generateShowState(pcn));
		line2.appendLine("");
		line2.appendLine(SwingUiGenerator.generateUpdateOptions(pcn));
		line2.appendLine("");
		line2.appendLine(SwingUiGenerator.generateClearLog());
		line2.appendLine("");
		line2.appendLine(SwingUiGenerator.generateAddLog());
		line2.appendLine("");
		line2.appendLine(SwingUiGenerator.generateProcessTransition(pcn));
		line2.appendLine("");
		line2.appendLine(SwingUiGenerator.generateReset(pcn));
		line2.appendLine("");
		line2.appendLine(SwingUiGenerator.generateMain(scn));
		line2.appendLine("");
		line2.appendLine(SwingUiGenerator.generateOptionLayout());
		line2.appendLine("");
		line2.append(SwingUiGenerator.generateTransitionBase(pcn));
		line2.appendLine(SwingUiGenerator.generateTransitionClasses(this, model));
		line2.outdent();
		line2.append("}");
        return line2.toString();
    }
}
