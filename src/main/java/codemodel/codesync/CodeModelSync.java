package codemodel.codesync;

import java.util.Iterator;

import app.codesync.CodeElementHolder;
import app.model.ModelRepository2;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.util.Logger;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Writes a project's code model (the packages, classes, members and parameters below its root) to
 * an XML document and reads it back, making each element through the code element holder that the
 * root's owner gives as its sync context. Each element is kept with its kind (the element's type
 * character), its name and its code signature.
 */
public class CodeModelSync {

	private static final String MODEL_TAG = "CodeModel";
	private static final String ELEMENT_TAG = "CodeElement";

	private CodeElementHolder context;
	private boolean enabled = true;

	public CodeModelSync(CodeElementHolder context) {
		this.context = context;
	}

	/**
	 * Whether the stored code signatures are taken back on load: they are kept only when the code
	 * model was last saved together with the UML model, else the elements are left to be synchronized
	 * again.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public XmlDocument2 saveCodeModel(DefaultRoot root) {
		XmlDocument2 doc = new XmlDocument2();
		XmlElement model = doc.getRoot().addElement(MODEL_TAG);
		for (ModelElement2 child : root.getChildren()) {
			write(model, child);
		}
		return doc;
	}

	private void write(XmlElement parent, ModelElement2 element) {
		XmlElement node = parent.addElement(ELEMENT_TAG);
		node.setAttribute("kind", String.valueOf(element.getTypeChar()));
		node.setAttribute("name", element.getName());
		if (element.getCodeSignature() != null) {
			node.setAttribute("signature", element.getCodeSignature());
		}
		for (ModelElement2 child : element.getChildren()) {
			write(node, child);
		}
	}

	/** Adds the stored elements below the root; the repository is the UML model the code model belongs to. */
	public void loadCodeModel(XmlDocument2 doc, DefaultRoot root, ModelRepository2 repository) {
		XmlElement model = doc.getRoot().getFirstElement();
		if (model != null) {
			read(model, root);
		}
	}

	private void read(XmlElement parent, ModelElement2 owner) {
		Iterator<XmlElement> nodes = parent.getElements();
		while (nodes.hasNext()) {
			XmlElement node = nodes.next();
			String kind = node.getAttribute("kind");
			ModelElement2 element = kind == null || kind.length() != 1 ? null : create(kind.charAt(0));
			if (element == null) {
				Logger.debug("[code model] skipped an element of kind " + kind);
				continue;
			}
			element.setName(node.getAttribute("name"));
			if (enabled) {
				element.setCodeSignature(node.getAttribute("signature"));
			}
			owner.addChild(element);
			read(node, element);
		}
	}

	/** A new element of the kind that getTypeChar gives, or null for a kind the holder does not make. */
	private ModelElement2 create(char kind) {
		switch (kind) {
		case 'p':
			return context.createRootElement();
		case 'c':
			return context.createClassElement();
		case 'm':
			return context.createPackageElement();
		case 'f':
			return context.createFieldElement();
		case 'a':
			return context.createEnumConstElement();
		case 't':
			return context.createImportElement();
		case 'y':
			return context.createModuleElement();
		default:
			return null;
		}
	}

	/** Lets go of the holder once the save or load is over. */
	public void clear() {
		context = null;
	}
}
