package app.checklist;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.i18n.Translator;
import app.model.ModelElement3;
import app.model.ReferenceItem;
import app.model.ReferenceUtils;
import app.project.Project2;
import app.usecase.ElementInfo;
import app.views.ReferenceListenerBase;

/**
 * The menu of tags that a user story may take: the project's stereotypes that the story does not
 * hold yet. The tag chosen goes to the listener (addReference).
 */
public class TagPopup extends JPopupMenu {

	public TagPopup(ElementInfo story, final ReferenceListenerBase listener, Project2 project) {
		Set<String> held = new HashSet<String>();
		for (ReferenceItem tag : ReferenceUtils.getTags(story, project.getContextSpec())) {
			held.add(tag.getName());
		}
		for (Iterator it = project.getStereotypeRepository().findElements("Stereotype"); it.hasNext();) {
			ModelElement3 stereotype = (ModelElement3) it.next();
			if (held.contains(stereotype.getName())) {
				continue;
			}
			final ReferenceItem tag = new ReferenceItem(stereotype.getName(),
					stereotype.getModelPropertyAsString("documentation"), ReferenceUtils.DEFAULT_TAG_BACKGROUND,
					ReferenceUtils.DEFAULT_TAG_FOREGROUND);
			JMenuItem item = new JMenuItem(tag.getName());
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					listener.addReference(tag);
				}
			});
			add(item);
		}
		if (getComponentCount() == 0) {
			JMenuItem none = new JMenuItem(Translator.translate("No tags"));
			none.setEnabled(false);
			add(none);
		}
	}
}
