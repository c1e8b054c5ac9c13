/*
 * Maps a class shape onto a model element in a fixed sequence. After the base mapping, it turns
 * off word wrap on the diagram node and copies the shape's abstract flag. It then adds one
 * attribute child for each line of the "Attributes" list and one operation child for each line of
 * the "Operations" list. Finally it applies each line of the "Parameters" list to the element as a
 * stereotype. The three public static helpers take only the element, shape and repository, and
 * each does nothing when its keyed child or that child's lines are missing.
 */
package app.diagram.archimatebpmn;

import app.model.PackageElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.Operation;
import app.model.AssociationEnd3;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.i18n.LanguageManager;
import app.diagram6.ConnectionPlan;
import app.diagram6.NameHelper;
import v.form.ChoiceList;
import v.form.LineList;
import v.form.TextList;
import v.form.Widget;
import app.base.StereotypeParser;
import app.model.OperationElement;

public class ClassMapper extends BaseMapper {
	
	@Override
	protected String getTypeName() {
		return "Class";
	}
	
	@Override
	protected void applyExtras(Widget shape, ModelRepository2 modelRepo, Diagram2 targetDiagram, DiagramElement targetNode, ModelElement3 modelElement, ConnectionPlan cplan) {
		// The cast requires a PackageElement. Any other element type fails here with a
		// ClassCastException before anything is applied.
		PackageElement model = (PackageElement)modelElement;
			
		// The next line casts targetNode to DiagramNode, so this mapper also requires that node
		// type.
		super.applyExtras(shape, modelRepo, targetDiagram, targetNode, modelElement, cplan);

		((DiagramNode)targetNode).setWordWrap(false);
		
		// add abstract property
		setAbstractProperty(model, shape);
		// add attributes
		addAttributes(model, shape, modelRepo);
		// add operations
		addOperations(model, shape, modelRepo);

		// apply parameters
		ChoiceList parameters = (ChoiceList)shape.getChildByKey("Parameters");
		if (parameters != null) {
			String[] ps = parameters.getLines();
			if (ps != null) {
				// Each parameter line goes through applyType with the false flag. The result is
				// not checked, unlike the attribute and operation helpers, which report a failed
				// parse.
				for (String stereotype : ps) {
					StereotypeParser.getInstance().applyType(stereotype, model, false);
				}
			}
		}
	}

	/**
	 * Creates one "Operation" element per line of the "Operations" text list, parses the line into
	 * it with applyPath, and adds it as a child of model. A line that fails to parse is reported
	 * through NameHelper but the operation is still added. For example, three lines give three
	 * children, whether or not each parsed.
	 */
	public static void addOperations(ModelElement3 model, Widget shape, ModelRepository2 modelRepo) {
		TextList operations = (TextList)shape.getChildByKey("Operations");
		if (operations != null) {
			String[] ops = operations.getLines();
			if (ops != null) {
    			for (String operation : ops) {
    			    OperationElement oper = (OperationElement)modelRepo.createTypedElement("Operation");
    			    boolean res = StereotypeParser.getInstance().applyPath(operation, oper, false);
    			    if (!res) {
    			    	NameHelper.reportError(LanguageManager.getInstance().format("Error in Visio Operation: {0}", new String[] { operation }));
    				}
    				model.addChild(oper);
    			}
			}
		}
	}

	/**
	 * Same pattern as addOperations, but for the "Attributes" line list. Each line becomes an
	 * "Attribute" element parsed with applyStereotypes, and it is added as a child even when
	 * parsing fails and is reported.
	 */
	public static void addAttributes(ModelElement3 model, Widget shape, ModelRepository2 modelRepo) {
		LineList attributes = (LineList)shape.getChildByKey("Attributes");
		if (attributes != null) {
			String[] attr = attributes.getLines();
			if (attr != null) {
				for (String attribute : attr) {
				    AssociationEnd3 attrib = (AssociationEnd3)modelRepo.createTypedElement("Attribute");
				    boolean res = StereotypeParser.getInstance().applyStereotypes(attribute, attrib, false);
				    if (!res) {
				    	NameHelper.reportError(LanguageManager.getInstance().format("Error in Visio Attribute: {0}", new String[] { attribute }));
					}
				    model.addChild(attrib);
			    }
			}
		}
	}

	/**
	 * Always writes the property, so the value returned by isFlag overwrites any earlier
	 * "abstract" setting on the model.
	 */
	public static void setAbstractProperty(ModelElement3 model, Widget shape) {
		final String ANT_ABSTRACT = "abstract";
		model.setModelPropertyAsBoolean(ANT_ABSTRACT, shape.isFlag(ANT_ABSTRACT));
	}

}
