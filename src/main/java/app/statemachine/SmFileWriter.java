/*
 * Turns the settings' state diagram into the text of an .sm file and writes it as <class>.sm
 * directly in the output path. The text starts with directives: %start naming the initial state,
 * %header for C++, %class, and %package when the class sits in a package, followed by a %map block
 * between %% lines. Inside that block each State2 or FinalState2 node with a non-empty name
 * becomes an entry listing its entry and exit actions and one line per transition with trigger,
 * optional guard, target and effect. Fork, join, entry and exit points and history states abort
 * generation with a translated CodeGenException, as does a missing initial state.
 */
package app.statemachine;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

import app.bot.GenerateCodeSettings;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.i18n.LanguageManager;
import app.project.IconProvider;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.model.PackageElement2;
import app.model.StereotypeProperty;
import app.util.Logger;

public class SmFileWriter {

	/**
	 * Every line ends with the host platform's separator, so the file's line endings depend on the
	 * system that generates it.
	 */
	private static final String lineSeparator = System.getProperty("line.separator");

	/**
	 * Generates an SM text file from the provided target class and state diagram.
	 *
	 * @param settings the settings holding the target class, state diagram and output path.
	 * @return the SM file generated.
	 * @throws CodeGenException if the SM text cannot be built or written.
	 */
	public static File writeSmFile(GenerateCodeSettings settings) throws CodeGenException {
		String str = buildSmText(settings);
		if (str != null) {
			File targetFile = null;
			ModelElement3 target = null;
			String outputPath = settings.getOutputPath();
			target = settings.getTargetClass();
			// Unlike the Java source, the .sm file is not placed in a package subdirectory.
			targetFile = new File(
					outputPath,
					IdentifierUtil.toIdentifier(target.getName()) + ".sm");
			PrintWriter pw = null;
			try {
				pw = new PrintWriter(new FileWriter(targetFile));
				pw.print(str);
			}
			catch (IOException ioe) {
				Logger.logException(ioe);
				// The failure is logged and also rethrown wrapped, so callers see it as a
				// CodeGenException.
				throw new CodeGenException(ioe);
			}
			finally {
				if (pw != null) {
					pw.close();
				}
			}
			return (targetFile);
		}
		else {
			return (null);
		}
	}

	private static String buildSmText(GenerateCodeSettings settings) throws CodeGenException {
		ModelElement3 target = null;
		Diagram2 stateDiagram = null;
		target = settings.getTargetClass();
		stateDiagram = settings.getStateDiagram();
		String className = IdentifierUtil.toIdentifier(target.getName());
		// Example: target "Traffic Light" gives className Traffic_Light and map name
		// Traffic_LightFSM, and an initial state Red yields "%start Traffic_LightFSM::Red".
		String fsmName = className + "FSM";
		DiagramNode initAction = findInitialState(stateDiagram);
		if (initAction != null) {
			StringBuffer sb = new StringBuffer();
			sb.append("%start ").append(fsmName).append("::")
			.append(sanitizeName(
					initAction.getModelElement()))
					.append(lineSeparator);
			String lang = settings.getLanguage();
			// Only the exact language string "C++" adds the header directive, naming
			// <className>.h.
			if (lang.equals("C++")) {
				sb.append("%header ").append(className).append(".h").append(lineSeparator);
			}
			sb.append("%class ").append(className).append(lineSeparator);
			if ((target.getParent() != null) &&
					(!target.getParent().getModelType().equals("Model"))) {
				// target is in a package
				StringBuffer pkgBuff = new StringBuffer();
				ModelElement3 pkg = target.getParent();
				// Walks up parents until a Model element or no parent, inserting each name at the
				// front so the outermost package comes first. Example: package "my pkg" inside org
				// inside the model gives "org.my_pkg".
				while (pkg != null && (!pkg.getModelType().equals("Model"))) {
					if (pkgBuff.length() > 0) {
						pkgBuff.insert(0, ".");
					}
					pkgBuff.insert(0, pkg.getName().replace(' ', '_'));
					pkg = pkg.getParent();
				}
				String packageStr = pkgBuff.toString();
				sb.append("%package ").append(packageStr).append(lineSeparator);
			}
			sb.append(lineSeparator);
			sb.append("%map ").append(fsmName).append(lineSeparator);
			sb.append("%%").append(lineSeparator);
			appendStates(sb, stateDiagram);
			sb.append("%%").append(lineSeparator);
			return (sb.toString());
		}
		else {
			// Initial state not found!
			throw new CodeGenException(
					LanguageManager
					.getInstance()
					.translate("Initial state not found!"));
		}
	}

	/**
	 * Appends one state to the SM text for each state that is contained in the provided
	 * Diagram2.
	 * @param sb the 'in progress' SM text.
	 * @param stateDiagram the UML diagram from which states are generated.
	 * @throws CodeGenException if the diagram contains an unsupported element.
	 */
	private static void appendStates(StringBuffer sb, Diagram2
			stateDiagram) throws CodeGenException {
		// contains initial pseudostate and its state
		DiagramNode[] nodes = stateDiagram.getNodes();
		// Nodes are written in the order getNodes returns them; nodes of other types, such as
		// initial pseudostates or choices, produce no entry.
		for (int i = 0; i < nodes.length; i++) {
			DiagramNode node = nodes[i];
			if (node.getNodeType().equals("State2") ||
				node.getNodeType().equals("FinalState2")) {
				ModelElement3 state = node.getModelElement();
				Connector[] outbound = node.getOutgoingConnectors();
				// A state whose only outgoing connector reaches a Choice takes the choice's
				// outgoing connectors as its own transitions; a Choice among several outgoing
				// connectors is rejected.
				if (outbound.length == 1 &&
					outbound[0].getTarget().getNodeType().equals("Choice")) {
					// we have a choice
					outbound = outbound[0].getTarget().getOutgoingConnectors();
				}
				else if (outbound.length > 1) {
					// determine whether it is one of the outbound states
					for (Connector connector : outbound) {
						if (connector.getTarget().getNodeType().equals("Choice")) {
							// throw error
							throw new CodeGenException(
									LanguageManager.getInstance().translate(
											"Choice not supported!"));
						}
					}
				}
				String stateName = sanitizeName(state);
				// A state stereotyped Default is written under the name Default instead of its
				// own.
				if (isDefaultState(node)) {
					stateName = "Default";
				}
				// A state whose name is empty is left out entirely, along with its transitions.
				if (!stateName.equals("")) {
					sb.append(stateName).append(lineSeparator);
					ModelElement3 entryAction = state.getModelPropertyAsMetaModelElement("entry");
					if (entryAction != null) {
						String body = entryAction.getModelPropertyAsString("body");
						// Entry and Exit blocks appear only for actions with a non-empty body.
						if (body != null && body.length() > 0) {
							sb.append("Entry {");
							sb.append(body);
							sb.append("}").append(lineSeparator);
						}
					}
					ModelElement3 exitAction = state.getModelPropertyAsMetaModelElement("exit");
					if (exitAction != null) {
						String body = exitAction.getModelPropertyAsString("body");
						if (body != null && body.length() > 0) {
							sb.append("Exit {");
							sb.append(body);
							sb.append("}").append(lineSeparator);
						}
					}
					sb.append("{").append(lineSeparator);
					for (int j = 0; j < outbound.length; j++) {
						Connector transition = outbound[j];
						ModelElement3 jtransition = transition.getModelElement();
						String transName;
						if (isDefaultTransition(transition)) {
							transName = "Default";
						}
						else {
							StringBuffer transNameBuff = new StringBuffer();
							ModelElement3 operation = null;
							Iterator triggerIter = jtransition.getModelPropertyAsMetaModelElementCollection("triggers").metaModelElementIterator();
							// Takes the operation of the first CallTrigger; a transition with none
							// is skipped before any of it is written.
							while (operation == null && triggerIter.hasNext()) {
								ModelElement3 curTrigger = (ModelElement3) triggerIter.next();
								if (curTrigger.getModelType().equals("CallTrigger")) {
									operation = curTrigger.getModelPropertyAsMetaModelElement("operation");
								}
							}
							if (operation == null) {
								continue;
							}
							transNameBuff.append(operation.getName());
							Iterator opParamIter = operation.childIterator("Parameter");
							// Parameters are written as name:type separated by commas, e.g.
							// go(speed:int,mode:String); an operation without parameters gets no
							// parentheses at all.
							if (opParamIter != null && opParamIter.hasNext()) {
								transNameBuff.append("(");
								while (opParamIter.hasNext()) {
									ModelElement3 parameter = (ModelElement3) opParamIter.next();
									transNameBuff.append(parameter.getName()).append(":");
									transNameBuff.append(NameUtil.getTypeName(parameter,
											"type", "typeModifier", true));
									if (opParamIter.hasNext()) {
										transNameBuff.append(",");
									}
								}
								transNameBuff.append(")");
							}
							transName = transNameBuff.toString();
						}
						sb.append("\t").append(transName);
						ModelElement3 guard = jtransition.getModelPropertyAsMetaModelElement("guard");
						// The guard is written in brackets only when it is a PackageElement2 with
						// non-empty text.
						if (guard instanceof PackageElement2) {
							PackageElement2 packGuard = (PackageElement2) guard;
							String guardText = packGuard.getText(false);
							if (guardText != null && guardText.length() > 0) {
								sb.append("[").append(guardText).append("]");
							}
						}
						sb.append("\t");
						if (jtransition.getModelPropertyAsInt("kind") == 1) {
							// no target state
							sb.append("nil");
						}
						else {
							// The target is the destination element's sanitized name.
							ModelElement3 dstNode = transition.getTarget().getModelElement();
							sb.append(sanitizeName(dstNode));
						}
						sb.append("\t{");
						// The effect braces are always written, empty when there is no effect or
						// body.
						ModelElement3 effect = jtransition.getModelPropertyAsCompositeMetaModelElement("effect");
						if (effect != null) {
							String body = effect.getModelPropertyAsString("body");
							if (body != null) {
								sb.append(body);
							}
						}
						sb.append("}").append(lineSeparator);
					}
					sb.append("}").append(lineSeparator);
					sb.append(lineSeparator);
				}
			}
			else if (node.getNodeType().equals("Fork") ||
					node.getNodeType().equals("Join")) {
				// Fork and Join stop generation; the exception leaves buildSmText before any text
				// is returned, so no file is created.
				throw new CodeGenException(LanguageManager.getInstance().translate("Fork/Join not supported!"));
			}
			else if (node.getNodeType().equals("EntryPoint") ||
					node.getNodeType().equals("ExitPoint") ||
					node.getNodeType().equals("DeepHistory") ||
					node.getNodeType().equals("ShallowHistory")) {
				throw new CodeGenException(LanguageManager.getInstance().formatOne("{0} not supported!", IconProvider.getInstance().getLabel(node.getNodeType())));
			}
		}
	}

	/**
	 * Uses only the first InitialPseudoState element and its first outgoing connector; returns
	 * null when either is missing, which buildSmText reports as a missing initial state.
	 */
	private static DiagramNode findInitialState(Diagram2 stateDiagram) {
		DiagramElement[] initNodes = stateDiagram.getElementsByType("InitialPseudoState");
		if (initNodes != null && initNodes.length != 0) {
			Connector[] outbound = initNodes[0].getOutgoingConnectors();
			if (outbound != null && outbound.length != 0) {
				return (outbound[0].getTarget());
			}
		}
		return (null);
	}

	private static boolean isDefaultState(DiagramNode stateNode) {
		StereotypeProperty sp = (StereotypeProperty) stateNode.getModelElement().getModelPropertyByName("stereotypes");
		if (sp.contains("Default")) {
			return (true);
		}
		return (false);
	}

	/**
	 * Determines whether the provided transition is a 'default' transition.
	 *
	 * @param transition a valid Connector for a state transition.
	 * @return true if the provided transition is considered to be the default for
	 *         its parent state.
	 */
	private static boolean isDefaultTransition(Connector transition) {
		ModelElement3 transitionEl = transition.getModelElement();
		StereotypeProperty stl = (StereotypeProperty) transitionEl.getModelPropertyByName("stereotypes");
		// A transition with no stereotypes property counts as not default.
		if (stl != null && stl.contains("Default")) {
			return (true);
		}
		else {
			return (false);
		}
	}

	public static String sanitizeName(ModelElement3 jnode) {
		// Spaces, double quotes and single quotes each become underscores. Example: Door "Open"
		// becomes Door__Open_.
		return (jnode.getName().replaceAll(" ", "_").replaceAll("\"", "_").replaceAll("'", "_"));
	}

}
