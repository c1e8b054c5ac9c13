/*
 * Looks up an element named by a project property, with choices drawn from the container type
 * mapped from the property id. The repository is reached through the project's owner. Ids outside
 * the map give a null container key, so getChildren returns null.
 */
package model.property;

import java.util.HashMap;
import java.util.Map;

import app.diagram.Diagram2;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public class ProjectContainerLookup extends ElementLookup
{

	private static Map containerTypes = new HashMap();
	static
	{
		containerTypes.put("pmIterationId", "PMIterationContainer");
		containerTypes.put("pmPhaseId", "PMPhaseContainer");
		containerTypes.put("pmDisciplineId", "PMDisciplineContainer");
		containerTypes.put("pmVersionId", "PMVersionContainer");
		containerTypes.put("pmPriorityId", "PMPriorityContainer");
		containerTypes.put("pmStatusId", "PMStatusContainer");
		containerTypes.put("pmDifficultyId", "PMDifficultyContainer");
	}

	private final Diagram2 project;
	private final String propertyId;

	public ProjectContainerLookup(Diagram2 project, String propertyId)
	{
		this.project = project;
		this.propertyId = propertyId;
	}

	@Override
	public ModelElement3 getElement()
	{
		ModelElement3 theElement = null;
		// The stored property value is a label, resolved through getModelElement. A missing value
		// yields null, and the nickname then falls back to the unspecified label.
		String elementLabel = project.getPropertyValue(propertyId);

		if (elementLabel != null)
		{
			theElement = getRepository().getModelElement(elementLabel);
		}

		return theElement;
	}

	@Override
	protected String getContainerKey()
	{
		return (String) containerTypes.get(propertyId);
	}

	@Override
	protected ModelRepository2 getRepository()
	{
		return project.getOwner().getProject().getModelRepository();
	}
}
