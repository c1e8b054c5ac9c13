/*
 * Turns the source element of a GenerationContext into text. A fresh XmlDocument and a
 * NamespaceManager wired to the callback are set up, and the registry's handler serializes the
 * element. Namespaces are then declared, and the document's text is wrapped in a GeneratedText.
 */
package v.codegen;

import v.xsd.writer.HandlerRegistry;
import app.model.ModelElement3;
import v.xmldoc.XmlDocument;
import app.xmlnamespace.NamespaceManager;

public class CodeGenerator {
	public CodeGenerator() {
	}

	public GeneratedText generate(GenerationContext context, TextCallback callback) {
		XmlDocument doc = new XmlDocument();
		doc.reset();
		NamespaceManager nsManager = new NamespaceManager(callback);
		nsManager.initialize(doc, context);
		ModelElement3 element = context.getSource();
		HandlerRegistry.getInstance().createHandler(element).serialize(element, null, nsManager);
        nsManager.declareNamespaces();
		String text = doc.toText(true);
		doc.close();
		GeneratedText result = new GeneratedText();
		result.setText(text);
		return result;
	}
}
