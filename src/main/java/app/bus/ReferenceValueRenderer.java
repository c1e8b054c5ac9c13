/*
 * Turns string reference values into ModelReference objects and hands them to ValueRenderer for
 * display. accepts first checks that the value is a string or a string-led array. It then asks
 * ReferenceTypeResolver for a ReferenceType using the record's revision, else its kind, else its
 * version. createComponent splits comma lists, resolves two revision-specific properties directly,
 * wraps single strings, or wraps each element of an array.
 */
package app.bus;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import app.sync2.ModelProvider;
import teamwork.ui.ChangeRecord;
import app.config.ReferenceType;
import app.config.ReferenceTypeResolver;
import app.model.ModelReference;

/**
 * A Reference value property renderer which will take a value provider
 *
 */
public class ReferenceValueRenderer extends PropertyRenderer
{
	private ReferenceValueRenderer()
	{

	}

	@Override
	protected Component createComponent(ModelProvider provider,
			String propertyName, ChangeRecord record, Object value,
			boolean rendereiconhere)
	{
		if (value instanceof String)
		{
			// handle list of references i.e. string
			if (record.getKind() != null
					&& ReferenceType.REFERENCE_LIST == resolver.forKind(record.getKind(), propertyName))
			{
				Collection<ModelReference> col = new ArrayList<ModelReference>();
				StringTokenizer token = new StringTokenizer((String) value, ",");
				while (token.hasMoreTokens())
				{
					String tmpval = token.nextToken();
					col.add(new ModelReference(tmpval));
				}
				return ValueRenderer.getInstance().getRendererComponent(provider,
						propertyName, record, col.toArray(), rendereiconhere);
			}
			else if ((record.getRevision() != null
					&& "Reference".equals(record.getRevision())
					&& "url".equals(propertyName))
					|| ("DiagramOverview".equals(record.getRevision()) && "diagramId"
							.equals(propertyName)))
			{
				// A "url" on a "Reference" revision or a "diagramId" on a "DiagramOverview"
				// revision is resolved here; if it resolves to nothing, the raw string is shown as
				// a plain label.
				Object val = ValueRenderer.resolveReference(provider,
						new ModelReference((String) value));
				if (val != null)
				{
					return ValueRenderer.getInstance().getRendererComponent(
							provider, propertyName, record, val,
							rendereiconhere);
				}
				else
				{
					return new JLabel((String) value, SwingConstants.LEFT);
				}
			}
			else
			{
				// handle single reference i.e. string
				ModelReference ref = new ModelReference((String) value);
				return ValueRenderer.getInstance().getRendererComponent(provider,
						propertyName, record, ref, rendereiconhere);
			}
		}
		else
		{
			// handle array of references
			Object[] array = (Object[]) value;
			ModelReference[] modref = new ModelReference[array.length];
			for (int lcv = 0; lcv < modref.length; lcv++)
			{
				modref[lcv] = new ModelReference((String) array[lcv]);
			}
			return ValueRenderer.getInstance().getRendererComponent(provider,
					propertyName, record, modref, rendereiconhere);
		}
	}

	private static ReferenceValueRenderer instance;

	public static ReferenceValueRenderer getInstance()
	{
		if (instance == null)
		{
			instance = new ReferenceValueRenderer();
		}
		return instance;
	}
	/**
	 * Shared by accepts and createComponent to map properties to reference types.
	 */
	private ReferenceTypeResolver resolver  = new ReferenceTypeResolver();
	@Override
	public boolean accepts(ModelProvider provider, String propertyname,
			ChangeRecord record, Object value2)
	{
		// An empty Object[] is rejected; of a non-empty one, only the first element's type is
		// checked.
		boolean flag = (value2 instanceof String || value2 instanceof String[] || (value2 instanceof Object[]
				&& (((Object[]) value2).length > 0) && (((Object[]) value2)[0] instanceof String)));
		if (!flag)
		{
			return false;
		}
		else
		{
			ReferenceType config = ReferenceType.NONE;
			// Revision takes precedence over kind, and kind over version; if all three are null
			// the type stays NONE and the value is refused.
			if (record.getRevision() != null)
			{
				config = resolver.forRevision(record
						.getRevision(), propertyname);
			}
			else if (record.getKind() != null)
			{
				config = resolver.forKind(record.getKind(), propertyname);
			}
			else if (record.getVersion() != null)
			{
				config = resolver.forVersion(record.getVersion(),
						propertyname);
			}

			// NONE and VALUE reject; REFERENCE, REFERENCE_LIST and any other constant accept.
			switch (config)
			{
			case NONE:
				return false;
			case VALUE:
				return false;
			case REFERENCE_LIST:
				return true;
			case REFERENCE:
				return true;
			default:
				return true;
			}
		}
	}

}
