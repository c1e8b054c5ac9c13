package app.viewer;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;

import app.model.ModelElement3;
import app.project.Project2;

/**
 * A window that shows a project file read-only: its model elements, by type and name.
 */
public class ViewerFrame extends JFrame {

	private Project2 project;
	private File file;
	private final DefaultListModel<String> elements = new DefaultListModel<String>();

	public ViewerFrame() {
		getContentPane().add(new JScrollPane(new JList<String>(elements)), BorderLayout.CENTER);
		setSize(600, 500);
	}

	/** Loads the project of the file and lists its elements; the title names the file. */
	public void open(File file) {
		this.file = file;
		this.project = new Project2(true, true);
		this.project.load(file, true);
		setTitle(file.getName());
		elements.clear();
		ModelElement3[] all = project.getModel().getAllElements();
		if (all != null) {
			for (ModelElement3 element : all) {
				elements.addElement(element.getModelType() + " " + element.getName() + " (" + element.getId() + ")");
			}
		}
	}

	public Project2 getProject() {
		return project;
	}

	public File getFile() {
		return file;
	}
}
