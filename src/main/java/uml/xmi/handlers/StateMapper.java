/*
 * Maps an XMI state element to a specific state or activity node type. accepts chooses the type
 * through mapStateType using the owner's type name. When there is no owner, registerNamespace
 * chooses again from the renderer's model name, so an unowned state still gets the kind its
 * diagram needs. Only diagrams are read as children.
 */
package uml.xmi.handlers;

import app.diagram.load.ElementLoader;
import app.diagram.render.ElementRenderer;
import app.diagram.render.ModelBoundRenderer;
import app.diagram.render.StateElement;
import app.model.keys.VisualUmlImporter;
import app.xml.XmlElement;

public class StateMapper extends OwnedElementHandler {
	public StateMapper() {
		super("State2");
	}

	@Override
	protected ModelBoundRenderer newBuilder() {
		return new StateElement();
	}

	/**
	 * An explicit statetype takes precedence over the type attribute, and an unknown value in
	 * either leaves the current type name unchanged.
	 */
	private void mapStateType(XmlElement elem, String ownerDt) {
		// get explicit state type, if it is specified
		String stateType = readString(elem, "statetype", null);
		if (stateType != null) {
			if ("Initial".equals(stateType)) {
				setTypeName("InitialPseudoState");
			} else if ("Final".equals(stateType)) {
				setTypeName("FinalState2");
			} else if ("Terminate".equals(stateType)) {
				setTypeName("Terminate");
			} else if ("Entry".equals(stateType)) {
				setTypeName("EntryPoint");
			} else if ("Exit".equals(stateType)) {
				setTypeName("ExitPoint");
			} else if ("History".equals(stateType)) {
				// deep history or shallow history (default: shallow history)
				if (readBoolean(elem, "deephistory", false)) {
					setTypeName("DeepHistory");
				} else {
					setTypeName("ShallowHistory");
				}
			} else if ("Choice".equals(stateType)) {
				setTypeName("Choice");
			} else if ("Junction".equals(stateType)) {
				setTypeName("Junction");
			} else if ("ForkJoin".equals(stateType)) {
				setTypeName("Fork");
			}

		} else {
			String type = elem.getAttribute("type", null);
			if (type != null) {
				// Only the type attribute depends on the diagram. For example, Start becomes
				// InitialNode in an activity diagram and InitialPseudoState elsewhere, including
				// when ownerDt is null.
				boolean activityDiagram = "ActivityDiagram".equals(ownerDt);
				if ("Start".equals(type)) {
					if (activityDiagram) {
						setTypeName("InitialNode");
					} else {
						setTypeName("InitialPseudoState");
					}
				} else if ("End".equals(type)) {
					if (activityDiagram) {
						setTypeName("ActivityFinalNode");
					} else {
						setTypeName("FinalState2");
					}
				} else if ("Simple".equals(type)) {
					if (activityDiagram) {
						setTypeName("Activity");
					} else {
						setTypeName("State2");
					}
				} else if ("Action".equals(type)) {
					if (activityDiagram) {
						setTypeName("ActivityAction");
					} else {
						setTypeName("State2");
					}
				} else if ("Composite".equals(type)) {
					setTypeName("State2");
				} else if ("History".equals(type)) {
					setTypeName("ShallowHistory");
				}
			}
		}
	}

	@Override
	public void registerNamespace(ElementRenderer figure, ElementLoader parent, VisualUmlImporter importer) {
		super.registerNamespace(figure, parent, importer);

		// With an owner, accepts has already chosen from the owner's type name. Without one,
		// accepts ran with a null owner type, so the choice is redone once the diagram's model
		// name is known.
		if (getOwner() == null) {
			XmlElement elem = getXmlNode();
			String ownerDt = figure.getModelName();
			// A null model name keeps the choice made in accepts.
			if (ownerDt != null) {
				mapStateType(elem, ownerDt);
			}
		}
	}
	
	@Override
	protected boolean accepts(XmlElement xmlNode, ElementLoader parent, VisualUmlImporter importer) {
		String ownerDt = getOwner() == null ? null : getOwner().getTypeName();
		mapStateType(xmlNode, ownerDt);
		return super.accepts(xmlNode, parent, importer);
	}
	
	@Override
	protected String[][] getChildSpecs(XmlElement xmlNode, VisualUmlImporter importer) {
		return new String[][] { new String[] { "diagrams", "diagram" } };
	}
}
