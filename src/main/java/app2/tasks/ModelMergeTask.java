package app2.tasks;

import java.awt.BorderLayout;

import javax.swing.JLabel;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.diff.XmlFileItem;
import app.i18n.LanguageManager;
import app.items.DeletedItem;
import app.items.ModifiedItem;
import app.loader.DefinitionLoader;
import app.model.ModelDefinition;
import app.model.ModelElement3;
import app.model.MemoryModelRepository;
import app.model.ModelItem;
import app.model.ModelRepository2;
import app.project.Project2;

/**
 * Merges the model changes of a commit into the server's copy of the project, in the dialog that
 * shows it: the items are applied and the dialog closes once it is open. An added element
 * or changed element takes in its definition (MemoryModelRepository.applyDefinition), a deleted
 * one is deleted, and a moved one is put under its new parent.
 */
public class ModelMergeTask extends BaseDialog2 {

	/** An element that a definition names by its id. */
	private static final java.util.regex.Pattern REFERENCE = java.util.regex.Pattern.compile("ref=\"([^\"]*)\"");

	private final Project2 project;
	private final ModelItem[] items;

	public ModelMergeTask(Project2 project, ModelItem[] items) {
		this.project = project;
		this.items = items;
		setDialogTitle(LanguageManager.getInstance().translate("Merge models..."));
		setLayout(new BorderLayout());
		add(new JLabel(LanguageManager.getInstance().translate("Merge models...")), BorderLayout.CENTER);
	}

	/**
	 * The items are applied before the window shows; a timer closes it once it is showing, so a
	 * close cannot come before the window's modal wait has begun.
	 */
	@Override
	protected void prepareShow() {
		super.prepareShow();
		run();
		final javax.swing.Timer timer = new javax.swing.Timer(100, null);
		timer.addActionListener(e -> {
			if (isShowing()) {
				timer.stop();
				close(DialogWindow.OK);
			}
		});
		timer.start();
	}

	public void run() {
		ModelRepository2 repository = project.getRepository();
		if (repository == null || items == null) {
			return;
		}
		java.util.List<String> forward = new java.util.ArrayList<String>();
		for (ModelItem item : items) {
			String xml = item instanceof XmlFileItem ? ((XmlFileItem) item).getXml()
					: item instanceof ModifiedItem ? ((ModifiedItem) item).getValue() : null;
			if (xml != null && xml.startsWith("<") && repository instanceof MemoryModelRepository) {
				try {
					for (java.util.regex.Matcher ref = REFERENCE.matcher(xml); ref.find();) {
						if (repository.findById(ref.group(1)) == null) {
							forward.add(xml);
							break;
						}
					}
					((MemoryModelRepository) repository).applyDefinition(xml);
				} catch (java.io.IOException e) {
					app.util.Logger.error(e);
				}
			} else if (item instanceof XmlFileItem) {
				ModelDefinition definition = DefinitionLoader.parse(((XmlFileItem) item).getXml());
				if (definition != null) {
					repository.findOrCreate(definition.getType(), definition.getName(), definition.getId());
				}
			} else if (item instanceof DeletedItem) {
				ModelElement3 element = repository.findById(((DeletedItem) item).getName());
				if (element != null) {
					element.delete(null);
				}
			} else if (item instanceof ModifiedItem) {
				ModelElement3 element = repository.findById(((ModifiedItem) item).getName());
				ModelElement3 parent = repository.findById(((ModifiedItem) item).getValue());
				if (element != null && parent != null) {
					parent.addChild(element);
				}
			}
		}
		// a definition that named an element a later item adds (an attribute typed by a new class) takes it now
		for (String xml : forward) {
			try {
				((MemoryModelRepository) repository).applyDefinition(xml);
			} catch (java.io.IOException e) {
				app.util.Logger.error(e);
			}
		}
	}
}
