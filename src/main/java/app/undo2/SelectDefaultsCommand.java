package app.undo2;

import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.model.ModelReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds one child action for each connector whose name equals the simple name of a selected
 * reference and that is not new and is in group 'D'.
 */
public class SelectDefaultsCommand extends ElementDependencyNode
	{
	public SelectDefaultsCommand(ModelProperty property)
		{
		super(property);

		List<CompositeEditAction> list = new ArrayList<CompositeEditAction>();
		Object object = element.getValue();

		if (object instanceof ModelReference[])
			{
			List<ModelElement2> connectorList = element.getConnectorList();
			ModelReference[] selectedList = (ModelReference[]) object;

			// each time we walk the list of selected values, we walk the complete list of connectors
			for (ModelReference reference : selectedList)
				{
				String simpleName = reference.getSimpleName();

				// Every connector is checked against every reference, so a connector matched by
				// two references gets two child actions.
				for (int count = 0, size = connectorList.size(); count < size; count++)
					{
					ModelElement2 connector = connectorList.get(count);

					// add connectors named like the selected reference that are not new and in group 'D'
					if (connector.getName().equals(simpleName) && !connector.isNew() && (connector.getGroup() == 'D'))
						list.add(new CompositeEditAction(new ElementTree(connector), element.qualifiedName()));
					}
				}
			}

		// Children are only added when at least one connector matched.
		if (!list.isEmpty())
			addChildren(list.toArray(new CompositeEditAction[list.size()]));
		}
	}
