package app2.dialogs;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.model.Stereotype2;
import app.project.Project2;

/**
 * Asks before stereotypes are applied that the project holds more than once: another stereotype
 * of the same name for the same base type. The stereotypes the user declines are handed back, and
 * are not applied; null where none conflicts.
 */
public class StereotypeConflictDialog
{
	public static Stereotype2[] showDialog(Component parent, Stereotype2[] stereotypes, Project2 project)
	{
		List<Stereotype2> declined = new ArrayList<Stereotype2>();
		LanguageManager lm = LanguageManager.getInstance();
		for (Stereotype2 stereotype : stereotypes)
		{
			int alike = 0;
			for (ModelElement3 other : NameUtil.getStereotypes(stereotype.getBaseType(), project == null ? null : project.getRepository(), false))
			{
				alike += other.getName() != null && other.getName().equals(stereotype.getName()) ? 1 : 0;
			}
			if (alike > 1 && Dialogs.confirm(parent, lm.formatOne("The project holds more than one stereotype <<{0}>>. Apply it anyway?",
					stereotype.getName()), lm.translate("Stereotype Conflict"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			{
				declined.add(stereotype);
			}
		}
		return declined.isEmpty() ? null : declined.toArray(new Stereotype2[0]);
	}
}
