package codegen.swing;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.bot.GenerateCodeSettings;
import app.core.CommandLine;
import app.statemachine.CodeWriter;
import app.statemachine.IdentifierUtil;
import app.statemachine.ModelElementHelper;
import app.model.Classifier3;
import app.model.CompositeElement2;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.model.NamedElement;
import app.connector.Transition2Connector;
import app.shapes.CompartmentNode;
import app.shapes.ContainerNode;
import app.diagram.Connector;
import app.view.DiagramNode;
import app.util.Logger;

public class CppSampleGenerator extends ModelElementHelper {

	/**
	 * Constructor.
	 * @param settings GenerateCodeSettings
	 */
	public CppSampleGenerator(GenerateCodeSettings settings) {
		super(settings);
	}


    @Override
    public void generate(CommandLine evt) {
		collectTransitions();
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
            direc.mkdirs();
            file = new File(direc, IdentifierUtil.toIdentifier(targetClass.getName()) + "Sample.cpp");

            String code = null;
            code = buildSource(targetClass);

            if(code != null){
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



    /**
     * 收集状态图中的所有transition，同时也包含initial transition
     */
    private void collectTransitions(){
        initialStates = new HashSet();
        transitionsByState = new HashMap();
        transitions = new ArrayList();
        states = new ArrayList();

        Connector[] connectors = getSettings().getStateDiagram().getConnectors();
        for (int i = 0; i < connectors.length; i++) {
            Connector connector = connectors[i];
            if(connector instanceof Transition2Connector){
                Transition2Connector t2c = (Transition2Connector)connector;
                DiagramNode node = t2c.getSourceNode();
                //处理在compartmen内的transition的code generation
                if(node instanceof CompartmentNode){
                    DiagramNode[] cons = node.getChildren();
                    if(cons != null && cons.length == 1){
                        node = cons[0];
                    }
                }
                if(node instanceof ContainerNode){
                    Classifier3 sourceState = (Classifier3)((ContainerNode)node).getModelElement();
                    CompositeElement2 transition = (CompositeElement2)t2c.getModelElement();
                    NamedElement event = getElementBounds(transition);
                    boolean isInitialState = ClosePanelListener.isInitial(t2c);
                    // non-initial transitions need both a label and a named event
                    if(!isInitialState){
                        if(event == null) continue;
                        String label = getElementName(transition);
                        String eventName = event.getName();
                        if(label == null || eventName == null) continue;
                        if(label.trim().length() == 0 || eventName.trim().length() == 0) continue;
                    }
                    if(isInitialState) initialStates.add(sourceState);
                    else{
                        List list = (List)transitionsByState.get(sourceState);
                        if(list == null) {
                            list = new ArrayList();
                            transitionsByState.put(sourceState, list);
                        }
                        list.add(transition);
                    }
                    transitions.add(transition);

                    if(!states.contains(sourceState)) states.add(sourceState);
                }

                node = t2c.getTargetNode();
                if(node instanceof ContainerNode){
                    Classifier3 sourceState = (Classifier3)((ContainerNode)node).getModelElement();
                    if(!states.contains(sourceState)) states.add(sourceState);
                }
            }
        }
    }

    private String buildSource(ModelElement3 model){
        CodeWriter line2 = new CodeWriter();
        line2.appendLine("/*********************************/");
        line2.appendLine("/* Please do not edit this class */");
        line2.appendLine("/* Content change without notify */");
        line2.appendLine("/*********************************/");
        line2.appendLine("");

        //primary class name
        String pcn = IdentifierUtil.toIdentifier(model.getName());

        line2.appendLine("#include \""+pcn+".h\"");
        line2.appendLine("");

        writeStateFunctions(model, line2);

        line2.appendLine("int main(int argc, char **argv) {");
        line2.indent();
            line2.append(pcn, true).append(" l").append(pcn).appendLine(";");
            line2.appendLine("while (true) {", true);
            line2.indent(); {
                line2.append("printf(\"Current state: %s\\n\", l", true).append(pcn).appendLine(".getContext().getState().getName());");
                Classifier3[] states = (Classifier3[])this.states.toArray(new Classifier3[this.states.size()]);
                for (int i = 0; i < states.length; i++) {
                    if(i > 0) line2.append("else if ", true);
                        else line2.append("if ", true);
                    line2.append("(&l").append(pcn).append(".getContext().getState() == &").append(pcn).append("FSM::").append(states[i].getName()).appendLine(") {");
                    line2.indent(); {
                        line2.append("state_", true).append(states[i].getName()).append("(&l").append(pcn).appendLine(");");
                    } line2.outdent();
                    line2.appendLine("}", true);
                }
            } line2.outdent();
            line2.appendLine("}", true);
        line2.outdent();
        line2.appendLine("}");
        return line2.toString();
    }

    private void writeStateFunctions(ModelElement3 model, CodeWriter writer) {
        Classifier3[] states = (Classifier3[])this.states.toArray(new Classifier3[this.states.size()]);

        //primary class name
        String pcn = IdentifierUtil.toIdentifier(model.getName());
        for(int i = 0; i < states.length; i++){
            Classifier3 current = states[i];
            String ident = states[i].getName();
            writer.append("void state_", true).append(ident).append("(").append(pcn).append(" *a").append(pcn).appendLine(") {");
            writer.indent(); {
                writer.appendLine("printf(\"Please select transition:\\n\");", true);
                List list;
                if(initialStates.contains(current)) list = transitions;
                    else list = (List)transitionsByState.get(current);
                if(list != null) for(int j = 0; j < list.size(); j++){
                    CompositeElement2 transition = (CompositeElement2)list.get(j);
                    writer.append("printf(\"", true).append(String.valueOf(j + 1)).append(". ").append(getElementName(transition)).appendLine("\\n\");");
                }
                writer.appendLine("printf(\"0. quit\\n\");", true);
                writer.appendLine("int choice;", true);
                writer.appendLine("scanf(\"%d\", &choice);", true);
                writer.appendLine("switch (choice) {", true);
                writer.indent(); {
                    if(list != null) for(int j = 0; j < list.size(); j++){
                        CompositeElement2 transition = (CompositeElement2)list.get(j);
                        NamedElement event = getElementBounds(transition);
                        if(event == null) continue;
                        writer.append("case ", true).append(String.valueOf(j + 1)).appendLine(":");
                        writer.indent(); {
                            writer.append("a", true).append(pcn).append("->").append(event.getName()).appendLine("();");
                            writer.appendLine("break;", true);
                        } writer.outdent();
                    }
                    writer.appendLine("case 0:", true);
                    writer.indent();
                        writer.appendLine("exit(0);", true);
                    writer.outdent();
                } writer.outdent();
                writer.appendLine("}", true);
            } writer.outdent();
            writer.appendLine("}", true);
            writer.appendLine("");
        }
    }

    private Map transitionsByState;
    private Set initialStates;
    private List transitions;           // all transitions of the state machine
    private List states;                // all states of the state machine
}
