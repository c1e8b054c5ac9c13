/*
 * Writes the process element of the export under the output's root. writeProcess fixes the order:
 * the header and partner links come first because they declare the namespace prefixes that later
 * qualified names, such as message types, port types and partner link types, depend on. Then come
 * the variables and correlation sets of the boundary view, and finally a sequence of the
 * translated activities. The partner link registry hears the process name and each partner link
 * along the way.
 */
package app.bpel;

import app.model.ContainerElement;
import app.model.DefinitionsModel;
import app.model.PartnerLinkTypeModel;
import app.model.PortRoleModel;
import app.xml.XmlElement;
import app.diagram.model.DiagramNode;
import app.diagram.model.ViewElementBase;
import app.diagram.model.ViewRegistry;
import app.ide.ModelUtil;
import listener2.CompositeListener;

public class ProcessWriter extends ModelUtil {

	public static void writeProcess(ActivityWriters activityWriters, ExportContext context) {
		ViewRegistry process = context.getProcess();

		XmlElement child = context.getOutput().getRootElement().addChild("process");

		writeProcessHeader(child, context);
		writePartnerLinks(child, context);
		DeclarationWriter.writeVariables(process.findBoundaryView(), child, context);
		DeclarationWriter.writeCorrelationSets(process.findBoundaryView(), child, context);

		DiagramNode model = process.getModelView();
		DiagramNode end = process.getEndView();

		XmlElement sequence = child.addChild("sequence");
		// Both translate calls write under the same sequence element.
		ActivityTranslator.translate(model, end, sequence, activityWriters, context);
		ActivityTranslator.translate(end, null, sequence, activityWriters, context);
	}

	private static void writeProcessHeader(XmlElement child, ExportContext context) {
		String engine = context.getProcess().getTargetEngine();
		String name = context.getNamespace();
		String namespace = context.getNamespaceUri();
		// The process name is the bare namespace string, while targetNamespace is its URI form
		// from getNamespaceUri.
		context.setName(child, name);
		context.setAttribute(child, "targetNamespace", namespace);
		// ODE gets the WS-BPEL 2.0 executable namespace as the default; Oracle gets the
		// business-process namespace as both the default and the bpws prefix; any other engine
		// gets no default namespace.
		if ("ODE".equals(engine)) {
			String defaultNs = "http://docs.oasis-open.org/wsbpel/2.0/process/executable";
			context.setAttribute(child, "xmlns", defaultNs);
		} else if ("Oracle".equals(engine)) {
			String defaultNs = "http://schemas.xmlsoap.org/ws/2003/03/business-process/";
			context.setAttribute(child, "xmlns", defaultNs);
			context.setAttribute(child, "xmlns:bpws", defaultNs);
		}
		context.declarePrefix(child, "xsd", "http://www.w3.org/2001/XMLSchema");
		// tns binds to the process's own URI, so elements whose target namespace is that URI are
		// written as tns:name.
		context.declarePrefix(child, "tns", namespace);
		if ("ODE".equals(engine)) {
			// Only ODE also gets XPath 2.0 as both its query and its expression language.
			String queryLanguage = "urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0";
			context.setAttribute(child, "queryLanguage", queryLanguage);
			context.setAttribute(child, "expressionLanguage", queryLanguage);
		}
		context.getPartnerLinkRegistry().onMessage(name);
	}

	private static void writePartnerLinks(XmlElement child, ExportContext context) {
		ViewRegistry process = context.getProcess();
		String engine = process.getTargetEngine();
		String namespace = context.getNamespace();
		DiagramNode boundary = process.findBoundaryView();
		DiagramNode[] partnerViews = process.getIntermediateViews();
		for (int i1 = 0; i1 < partnerViews.length; i1++) {
			ContainerElement partner = (ContainerElement) resolveModelElement((ViewElementBase) partnerViews[i1]);
			String name = resolveQualifiedName(partnerViews[i1]);
			DefinitionsModel definitions = (DefinitionsModel) partner.getDefinitions();
			String targetNamespace = definitions.getTargetNamespace();
			// The boundary view imports the process's own WSDL named after the namespace, e.g.
			// shop gives shop.wsdl; other partners use their definitions' location.
			String location = (partnerViews[i1] != boundary) ? definitions.getLocation() : (namespace + ".wsdl");
			// Each partner's prefix is its qualified name, bound to its definitions' target
			// namespace.
			context.declarePrefix(child, name, targetNamespace);
			if ("ODE".equals(engine)) {
				XmlElement importElement = child.addChild("import");
				context.setAttribute(importElement, "location", location);
				context.setAttribute(importElement, "namespace", targetNamespace);
				context.setAttribute(importElement, "importType", "http://schemas.xmlsoap.org/wsdl/");
			}
		}

		CompositeListener collector = context.getPartnerLinkRegistry();
		XmlElement links = null;
		// This second loop runs after every prefix is declared, so partnerLinkType names from any
		// partner can be qualified.
		for (int i = 0; i < partnerViews.length; i++) {
			if (links == null) {
				links = child.addChild("partnerLinks");
			}
			ContainerElement partner = (ContainerElement) resolveModelElement((ViewElementBase) partnerViews[i]);
			PartnerLinkTypeModel partnerLinkType = partner.getPartnerLinkType();
			PortRoleModel myRole = partner.getMyRole();
			PortRoleModel partnerRole = partner.getPartnerRole();

			XmlElement linkElement = links.addChild("partnerLink");
			context.writeRef(linkElement, partnerViews[i]);
			context.writeQualifiedName(linkElement, "partnerLinkType", partnerLinkType);
			context.writeName(linkElement, "myRole", myRole);
			context.writeName(linkElement, "partnerRole", partnerRole);
			// The registry learns whether this partner is the process's own boundary view,
			// compared by identity.
			collector.onStatus(partner, boundary == partnerViews[i]);
		}
	}

}
