/*
 * Looks up an element held in a model element's property. The choices are the children of the
 * container type mapped from the property name. Names outside the map give no container key, so
 * getChildren returns null.
 */
package model.property;

import java.util.HashMap;
import java.util.Map;

import app.model.ModelElement3;
import app.model.ModelRepository2;

public class ElementContainerLookup extends ElementLookup
{

	private static Map containerTypes = new HashMap();
	static
	{
		containerTypes.put("pmIteration", "PMIterationContainer");
		containerTypes.put("pmPhase", "PMPhaseContainer");
		containerTypes.put("pmDiscipline", "PMDisciplineContainer");
		containerTypes.put("pmVersion", "PMVersionContainer");
		containerTypes.put("pmPriority", "PMPriorityContainer");
		containerTypes.put("pmStatus", "PMStatusContainer");
		containerTypes.put("pmDifficulty", "PMDifficultyContainer");
	}

	private final ModelElement3 element;
	private final String propertyName;

	public ElementContainerLookup(ModelElement3 element, String propertyName)
	{
		this.element = element;
		this.propertyName = propertyName;
	}

	@Override
	public ModelElement3 getElement()
	{
		// The current value is read from the owner on each call, so it follows later edits.
		return element.getModelPropertyAsMetaModelElement(propertyName);
	}

	@Override
	protected String getContainerKey()
	{
		return (String) containerTypes.get(propertyName);
	}

	@Override
	protected ModelRepository2 getRepository()
	{
		return element.getModelRepository();
	}
}
