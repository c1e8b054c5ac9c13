/*
 * Maps the access text recorded with a parsed base-class reference onto the model's generalization
 * link. When the superclass action creates the link, onLinkCreated hands that text to
 * applyModifierText. It splits the text on whitespace, takes the last access word as the link kind
 * and notes whether "virtual" appears. The virtual flag goes on the link's code detail. getLabel
 * puts the same text in front of the parent.
 */
package v.cppcodesync;

import java.util.StringTokenizer;

import app.codesync5.GeneralizationAction;
import app.mapping4.ClassMapping;
import app.model.DependencyKind;
import app.model.Generalization;
import v.model.GeneralizationCodeDetail;
import app.model.PackageElement;
import app.signature.TypeReference;

/**
 * Roundtrips generalization kind.
 * 
 */
public class AccessModifierGenerator extends GeneralizationAction
{

	public AccessModifierGenerator(PackageElement curr, ClassMapping mapping,
			TypeReference ref)
	{
		super(curr, mapping, ref);
	}

	@Override
	protected void onLinkCreated(Generalization link)
	{
		super.onLinkCreated(link);
		String access = info.getDocumentation2();
		// Absent or empty text leaves the kind the superclass set untouched, whereas
		// applyModifierText itself would reset it to DEFAULT.
		if (access != null && access.length() > 0)
		{
			applyModifierText(link, access);
		}
	}

	public static void applyModifierText(Generalization link, String access)
	{
		boolean virtual = false;
		String dependencyKind = null;
		if (access != null)
		{
			StringTokenizer st = new StringTokenizer(access);
			while (st.hasMoreElements())
			{
				String tok = st.nextToken();
				// Any other token is ignored, and a later access word replaces an earlier one, so
				// "private public" yields PUBLIC and "virtual protected" yields PROTECTED plus
				// virtual.
				if ("virtual".equals(tok))
				{
					virtual = true;
				}
				else if ("public".equals(tok) || "private".equals(tok)
						|| "protected".equals(tok))
				{
					dependencyKind = tok;
				}
			}
		}
		if (dependencyKind == null)
		{
			link.setKind(DependencyKind.DEFAULT);
		}
		else if (dependencyKind.equals("public"))
		{
			link.setKind(DependencyKind.PUBLIC);
		}
		else if (dependencyKind.equals("private"))
		{
			link.setKind(DependencyKind.PRIVATE);
		}
		else if (dependencyKind.equals("protected"))
		{
			link.setKind(DependencyKind.PROTECTED);
		}
		GeneralizationCodeDetail detail = link.getDetail();
		if (detail != null)
		{
			detail.setVirtual(virtual);
		}
		else
		{
			// A detail is created only to hold true, so a non-virtual link that has none stays
			// without one.
			if (virtual)
			{
				detail = (GeneralizationCodeDetail)link.getModelRepository()
						.createElement("DotNetGeneralizationCodeDetail");
				link.setDetail(detail);
				detail.setVirtual(virtual);
			}
		}

	}

	@Override
	protected String getLabel()
	{
		// For text "virtual public" and parent Base the label is "virtual public Base"; with no
		// text it is just the parent.
		StringBuffer buf = new StringBuffer();
		if (info.getDocumentation2() != null
				&& info.getDocumentation2().length() > 0)
		{
			buf.append(info.getDocumentation2()).append(" ");
		}
		buf.append(info.getParent());
		return buf.toString();
	}

}
