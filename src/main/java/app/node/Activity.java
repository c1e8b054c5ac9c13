/*
 * Wraps one diagram connector as a link from one ProcessNode to another. ModelCache.loadElement
 * calls execute after registering the wrapper, and execute resolves the connector's relevant
 * source and target nodes, creating their wrappers through the cache if needed. Any input or
 * output name set beforehand then overrides those endpoints. The link methods keep both ends in
 * step: with bidi true, the old node is detached and the new one attached through its consumer or
 * producer methods.
 */
package app.node;

import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

public class Activity extends Element2
{
	private ProcessNode input, output;
	private String inputName, outputName;
	
	public Activity(ModelCache model, String identifier)
	{
		super(model, identifier);
	}

	@Override
	public void execute()
	{
		ModelCache model = getModel();
		// ModelCache only creates an Activity for a Connector definition, so this cast holds for
		// wrappers built there. A null result means the id has no relevant definition, and the
		// connector lookup is skipped.
		Connector connector = (Connector)model.findElement(this);
		
		if(connector != null)
		{
			DiagramNode source = model.findSource(connector);
			
			if(source != null)
			{
				setInput((ProcessNode)model.addDefinition((DiagramElement)source));
			}

			DiagramNode target = model.findTarget(connector);
			
			if(target != null)
			{
				setOutput((ProcessNode)model.addDefinition((DiagramElement)target));
			}
		}

		// Names are applied after the connector endpoints and so win over them. An unknown name
		// makes loadElement return null, which clears that side of the link.
		String identifier = getInputName();
		
		if(identifier != null)
		{
			setInput((ProcessNode)model.loadElement(identifier));
		}

		identifier = getOutputName();
		
		if(identifier != null)
		{
			setOutput((ProcessNode)model.loadElement(identifier));
		}
	}
	
	public void setInput(ProcessNode input)
	{
		linkInput(input, true);
	}
	
	public void linkInput(ProcessNode input, boolean bidi)
	{
		// The identity check makes repeated calls with the same node a no-op. With bidi false,
		// only this side changes and the nodes' lists are left alone.
		if(this.input != input)
		{
			if(this.input != null && bidi)
			{
				this.input.removeConsumer(this, bidi);
			}

			this.input = input;

			if(input != null && bidi)
			{
				input.addConsumer(this, bidi);
			}
		}
	}
	
	public ProcessNode getInput()
	{
		return this.input;
	}

	public void setOutput(ProcessNode output)
	{
		linkOutput(output, true);
	}

	public void linkOutput(ProcessNode output, boolean bidi)
	{
		if(this.output != output)
		{
			if(this.output != null && bidi)
			{
				this.output.removeProducer(this, bidi);
			}

			this.output = output;
	
			if(output != null && bidi)
			{
				output.addProducer(this, bidi);
			}
		}
	}
	
	public ProcessNode getOutput()
	{
		return this.output;
	}

	/** The node the flow comes from (its input). */
	public ProcessNode getSource()
	{
		return getInput();
	}

	/** The node the flow goes to (its output). */
	public ProcessNode getTarget()
	{
		return getOutput();
	}
	
	public void setInputName(String inputName)
	{
		this.inputName = inputName;
	}

	private String getInputName()
	{
		return this.inputName;
	}
	
	public void setOutputName(String outputName)
	{
		this.outputName = outputName;
	}

	private String getOutputName()
	{
		return this.outputName;
	}
}
