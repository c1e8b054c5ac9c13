/*
 * Renders the two id-list properties as a vertical panel of labels, one per id that can be shown.
 * For "referenceMappingReferencedElementIds", each id goes through createItemLabel, which resolves
 * it with lookupValue and picks a name and icon by the kind of object found. For
 * "referenceMappingElementIds", each id is looked up as an owned diagram element first, then as an
 * owning diagram. Entries that are not strings are skipped. Callers share one lazily created
 * instance.
 */
package app.bus;

import java.awt.Component;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileSystemView;

import app.lookup.ModelLookup;
import app.sync2.ModelProvider;
import teamwork.ui.ChangeRecord;
import app.refs.IdResolver;
import app.refs.UnresolvedItem;
import app.refs.ResolvedItem;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;

/**
 * a renderer for a reference who references only its id's
 * so that one have to perform a lookup
 *
 */
public class ReferenceIdRenderer extends PropertyRenderer
{
	private ReferenceIdRenderer()
	{

	}

	@Override
	protected Component createComponent(ModelProvider provider,
			String propertyname, ChangeRecord record, Object value,
			boolean rendereiconhere)
	{
		if ("referenceMappingReferencedElementIds".equals(propertyname))
		{

			if (value instanceof Object[])
			{
				JPanel panel = new JPanel();
				panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

				Object[] values = (Object[]) value;
				for (Object tmp : values)
				{
					if (tmp instanceof String)
					{
						Component c = createItemLabel(provider, propertyname,
								record, rendereiconhere, (String) tmp);
						if (c != null)
						{
							panel.add(c);
						}
					}
				}
				return panel;
			}
		}
		else if ("referenceMappingElementIds".equals(propertyname))
		{

			if (value instanceof Object[])
			{
				JPanel panel = new JPanel();
				panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

				Object[] values = (Object[]) value;
				for (Object tmp : values)
				{
					if (tmp instanceof String)
					{
						String id = (String) tmp;

						// The owned-element lookup depends on the record's status; an id that
						// matches neither an element nor a diagram adds no row, so the panel can
						// hold fewer labels than ids.
						DiagramElement element = ValueRenderer.findOwnedElement(
								provider, id, record.getStatus());
						if (element != null)
						{
							JLabel l = new JLabel(element.getModelElement().getNickname(),
									ValueRenderer.iconFor(provider, propertyname, record,
											element, rendereiconhere),
									SwingConstants.LEFT);
							panel.add(l);
						}
						else
						{
							Diagram2 di = ValueRenderer.findOwnerById(provider,
									id);
							if (di != null)
							{
								JLabel l = new JLabel(di.getName(),
										ValueRenderer.iconFor(provider, propertyname, record,
												di, rendereiconhere),
										SwingConstants.LEFT);
								panel.add(l);
							}

						}
					}
				}
				return panel;
			}
		}
		// Reached for any other property, or when the value is not an Object[].
		return null;
	}

	protected Component createItemLabel(ModelProvider provider,
			String propertyname, ChangeRecord record, boolean rendereiconhere,
			String id)
	{
		// The name defaults to toString(). A File shows only its file name, with the system icon
		// if it exists and the missing icon if not. Resolved and unresolved items get fixed icons,
		// and other objects are delegated to ValueRenderer. An id that resolves nowhere is shown
		// as itself with no icon.
		Object tmp = lookupValue(provider, id);
		if (tmp != null)
		{
			Icon icon = null;
			String name = tmp.toString();
			if (tmp instanceof File)
			{
				File f = (File) tmp;
				name = f.getName();
				if (f.exists())
				{
					FileSystemView view = FileSystemView.getFileSystemView();
					icon = view.getSystemIcon(f);
				}
				else
				{
					icon = ModelLookup.missingIcon();
				}

			}
			else if (tmp instanceof ResolvedItem)
			{
				name = ((ResolvedItem) tmp).getName();
				icon = ModelLookup.itemIcon();
			}
			else if (tmp instanceof UnresolvedItem)
			{
				name = ((UnresolvedItem) tmp).getName();
				icon = ModelLookup.missingIcon();
			}
			else
			{
				icon = ValueRenderer.iconFor(provider, propertyname, record, tmp,
						rendereiconhere);
				name = ValueRenderer.nameOf(provider, propertyname, record, tmp);
			}
			return new JLabel(name, icon, SwingConstants.LEFT);
		}
		else
		{
			return new JLabel(id);
		}
	}

	protected Object lookupValue(ModelProvider provider, String id)
	{
		// The first non-null result wins, so an id present in both the result model and the base
		// model shows the result model's object.
		Object value = IdResolver.resolve(id, provider.getResultModel());
		if (value == null)
			value = IdResolver.resolve(id, provider.getModel());
		if (value == null)
			value = IdResolver.resolve(id, provider.getBaseModel());
		return value;
	}

	private static ReferenceIdRenderer instance;

	/**
	 * The private constructor makes this the only way to obtain the renderer.
	 */
	public static ReferenceIdRenderer getInstance()
	{
		if (instance == null)
		{
			instance = new ReferenceIdRenderer();
		}
		return instance;
	}

	@Override
	public boolean accepts(ModelProvider provider, String propertyname,
			ChangeRecord record, Object value2)
	{
		// Acceptance depends only on the property name, so createComponent can still return null
		// for a value that is not an array.
		return "referenceMappingReferencedElementIds".equals(propertyname)
				|| "referenceMappingElementIds".equals(propertyname);
	}
}
