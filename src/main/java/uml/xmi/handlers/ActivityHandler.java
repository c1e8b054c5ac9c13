/*
 * Picks a concrete model type from the "activitytype" attribute when the element is accepted, so
 * the base render creates that kind of element. After the figure exists, it copies activity flags
 * and conditions onto it. The type name must be set in accepts, because render later reads it
 * through typeNameFor. onPrepare runs inside render, after setFigure, and branches on the created
 * figure's class.
 */
package uml.xmi.handlers;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.codegen.sync.ActionState;
import app.model.ActivityElement2;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class ActivityHandler extends BaseElementHandler
{
	
	public ActivityHandler()
	{
		super("Activity");
	}

	@Override
	protected boolean accepts(XmlElement xmlNode, ElementLoader parent, VisualUmlImporter importer) 
	{
		// A null default means a missing attribute matches no branch, leaving the current type
		// name unchanged.
		String actType = this.readString(xmlNode, "activitytype", (String)null);
		if("Action".equals(actType))
		{
			this.setTypeName("ActivityAction");
		}
		else if("Structured".equals(actType))
		{
			this.setTypeName("StructuredActivityNode");
		}
		else if("Initial".equals(actType))
		{
			this.setTypeName("InitialNode");
		}
		else if("Final".equals(actType))
		{
			this.setTypeName("ActivityFinalNode");
		}
		else if("FlowFinal".equals(actType))
		{
			this.setTypeName("FlowFinalNode");
		}
		// The base accepts collects the node's tagged-value loaders and returns true.
		return super.accepts(xmlNode, parent, importer);
	}

	@Override
	protected String[][] getChildSpecs(XmlElement node, VisualUmlImporter importer)
	{
		return new String[][] {
				{"diagrams", "diagram"}
		};
	}

	@Override
    protected void onPrepare(VisualUmlImporter importer, ElementLoader source)
	{
    	super.onPrepare(importer, source);
    	
    	XmlElement xmlElement = this.getXmlNode();
    	
    	ModelElement3 figure = this.getFigure();
    	// The figure is null when element creation failed, and then nothing is copied.
    	if(figure != null)
    	{
    		if(figure instanceof ActivityElement2)
    		{
    			ActivityElement2 activity = (ActivityElement2) getFigure();
    			// Each read passes the figure's current value as default, so an absent attribute
    			// leaves that property as it was.
    			activity.setSingleExecution(readBoolean(xmlElement, "singleexecution",  activity.isSingleExecution()));
    			activity.setReadOnly(readBoolean(xmlElement, "readonly",  activity.isReadOnly()));
    			activity.setPrecondition(readString(xmlElement, "precondition",  activity.getPrecondition()));
    			activity.setPostcondition(readString(xmlElement, "postcondition",  activity.getPostcondition()));
    			activity.setDoAction(readBoolean(xmlElement, "doaction",  activity.getDoAction()));
    		}
    		else if(figure instanceof ActionState)
    		{
    			ActionState actionState = (ActionState) getFigure();
    			// Only action-state figures carry this flag, so it is read in this branch alone.
    			actionState.setMustIsolate(readBoolean(xmlElement, "mustisolate", actionState.isMustIsolate()));
    		}
    	}
	}
}
