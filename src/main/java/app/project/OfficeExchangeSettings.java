/*
 * Keeps, for one project, a list of hidden model elements and a list giving their stored order,
 * and persists both as a small XML file in the project's file store. save writes the text from
 * toXml. load and readInto rebuild the lists by looking each stored ID up in the repository,
 * skipping IDs that no longer resolve. mergeOrder applies the stored order to elements a caller
 * passes in.
 */
package app.project;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.storage.FileStore;
import app.project.ProjectFile;
import app.project.Project2;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class OfficeExchangeSettings {

	/**
	 * Names both the project file these settings live in and the root element toXml writes.
	 */
	public static final String ROOT_TAG = "officeexchange";
	
	protected ArrayList hidden;
	protected ArrayList ordered;
	
	private final Project2 project;
	
	/**
	 * Constructs a new {@linkplain OfficeExchangeSettings} object for the
	 * specified {@linkplain Project2}.
	 * @param project is the non-null project
	 */
	public OfficeExchangeSettings(Project2 project) {
		this.hidden = new ArrayList();
		this.ordered = new ArrayList();
		this.project = project;
	}
	
	/**
	 * Skips an element already in the list (by equals) and returns false for it.
	 */
	public boolean addHidden(ModelElement3 element) {
		if (!hidden.contains(element)) {
			return hidden.add(element);
		}
		return false;
	}
	
	public void clearHidden() {
		hidden.clear();
	}
	
	public ModelElement3[] getHidden() {
		return (ModelElement3[]) hidden.toArray(new ModelElement3[hidden.size()]);
	}
	
	/**
	 * The stored file is created on first save. The stream is closed even if writing throws.
	 */
	public void save() throws Exception {
		FileStore fs = project.getFileStore();
		ProjectFile pfile = fs.getFile(ROOT_TAG);
		
		if (pfile == null) {
			pfile = fs.createFile(ROOT_TAG);
		}
		
		OutputStream out = pfile.openOutputStream();
		try {
			XmlDocument2 doc = new XmlDocument2();
			
			doc.setContent(toXml().toString());
			doc.write(out);
		} finally {
			out.close();
		}
	}

	public static OfficeExchangeSettings load(Project2 project) throws Exception {
		OfficeExchangeSettings settings = new OfficeExchangeSettings(project);
		ProjectFile pfile = project.getFileStore().getFile(ROOT_TAG);
		if (pfile != null) {
			ModelRepository2 repo = project.getRepository();
			InputStream in = pfile.openInputStream();
			XmlDocument2 doc = new XmlDocument2();
			
			try {
				doc.read(in);
				readInto(doc.getDocument(), repo, settings);
			} finally {
				// Nested finally blocks close the input stream even if closing the document
				// throws.
				try {
					doc.close();
				} finally {
					in.close();
				}
			}
		}
		// With no saved file, the settings come back with both lists empty.
		return settings;
	}
	
	public static void readInto(XmlDocument doc, ModelRepository2 repo, OfficeExchangeSettings settings) {
		XmlElement rootElem = doc.getRootElement();
		ModelElement3 modelElem;
		
		// Clearing first makes reading replace the lists instead of appending to them.
		settings.hidden.clear();
		settings.ordered.clear();
		
		// The text of each hide element's first child is taken as the ID. A null iterator counts
		// as no entries, and IDs that do not resolve are dropped.
		for (Iterator iter = rootElem.getChildrenNamed("hide"); iter != null && iter.hasNext(); ) {
			XmlElement xmlElem = (XmlElement) iter.next();
			String idValue = xmlElem.getChildAt(0).getText();
			modelElem = repo.findById(idValue);
			if (modelElem != null) {
				settings.hidden.add(modelElem);
			}
		}
		
		for (Iterator iter = rootElem.getChildrenNamed("order"); iter != null && iter.hasNext(); ) {
			XmlElement xmlElem = (XmlElement) iter.next();
			String idValue = xmlElem.getChildAt(0).getText();
			modelElem = repo.findById(idValue);
			if (modelElem != null) {
				settings.ordered.add(modelElem);
			}
		}		
	}
	
	public StringBuffer toXml() {
		StringBuffer buffer = new StringBuffer(512);
		
		buffer.append("<officeexchange>");
		
		// Hidden IDs are written from last to first, so reading them back yields the list in
		// reversed order.
		for (int index = hidden.size()-1; index >= 0; index--) {
			buffer.append("<hide>" + ((ModelElement3)hidden.get(index)).getId() + "</hide>");
		}
		
		for (int index = 0; index < ordered.size(); index++) {
			buffer.append("<order>" + ((ModelElement3)ordered.get(index)).getId() + "</order>");
		}
		
		buffer.append("</officeexchange>");
		
		return buffer;
	}
	
	public Project2 getProject() {
		return project;
	}
	
	public ModelElement3[] getOrdered() {
		return (ModelElement3[]) ordered.toArray(new ModelElement3[ordered.size()]);
	}
	
	/**
	 * Returns the elements sorted by the stored order; elements without a
	 * stored position follow in their given order.
	 */
	public ModelElement3[] mergeOrder(ModelElement3[] elements) {
		ModelElement3[] ordered = new ModelElement3[this.ordered.size()];
		ArrayList leftover = new ArrayList();
		
		// Example: stored order [A, B, C] and input [D, C, A] give slots [A, empty, C] and
		// leftover [D], so the result is [A, C, D].
		for (int index = 0; index < elements.length; index++) {
			// An input element listed twice lands in the same slot, so it appears once in the
			// result.
			int ndx = this.ordered.indexOf(elements[index]);
			if (ndx != -1) {
				ordered[ndx] = elements[index];
			} else {
				leftover.add(elements[index]);
			}
		}
		
		ArrayList merged = new ArrayList();
		
		for (int index = 0; index < ordered.length; index++) {
			if (ordered[index] != null) {
				merged.add(ordered[index]);
			}
		}
		
		for (int index = 0; index < leftover.size(); index++) {
			merged.add(leftover.get(index));
		}
		
		return (ModelElement3[]) merged.toArray(new ModelElement3[merged.size()]);
	}

	public void setOrdered(ModelElement3[] elements) {
		// Copies the array's elements in order, replacing any previous order.
		ordered.clear();
		for (int index = 0; index < elements.length; index++) {
			ordered.add(elements[index]);
		}
	}
	
}
