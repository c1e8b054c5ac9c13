/*
 * Writes a model element as an XMI node. exportElement takes the node from its handle, has the
 * subclass fill it through exportProperties, then appends extension data such as quality and
 * references; the model transition follows. The overridden hooks add stereotypes, documentation,
 * tagged values, references, comments, sub-diagrams and template signatures to that node. Nested
 * elements go back through the context's XmiExporter with an owned, no-op or lazy handle, and the
 * handle type decides where the child's node goes. Stereotypes become UML2 stereotype applications
 * under the context's elements node when the writer is a UmlProfileExporter, and extension entries
 * otherwise.
 */
package app.xmi.export2;

import java.util.Iterator;

import app.comment.CommentHelper;
import app.convert2.ElementHandle;
import app.convert2.LazyElementHandle;
import app.convert2.ModelConverter;
import app.convert2.NoOpElementHandle;
import app.convert2.OwnedElementHandle;
import app.convert2.TypedValueParser;
import app.convert2.UmlProfileExporter;
import app.diagram.Diagram2;
import app.xmi.export.ExportContext;
import app.melvobex.XmiExporter;
import app.report.ImportError;
import app.model.ClassDescriptor;
import app.model.DocumentationProperty;
import app.model.InterfaceModel;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.PackageElement;
import app.model.Stereotype2;
import app.model.StereotypeDefinition;
import app.model.TaggedValue;
import app.model.TaggedValueContainer;
import uml.xmi.export2.SkippedNamedElementExporter;
import uml.xmi.export.StereotypeHandler;
import app.solrotix.TextValueConverter;
import io.uml.xmi.UmlXmiTags;
import io.uml.xmi.XmiTagNames;
import xmi.model.XmiPropertyWriter;
import app.xml.XmlElement;

public abstract class ModelElementExporter extends app.xmi.export.ModelElementExporter
		implements XmiTagNames, UmlXmiTags {

	/**
	 * The node of an element is its properties with the extension, followed by its model
	 * transition; the other parts are written into it when the exporter asks for the details.
	 */
	@Override
	protected XmlElement createElementNode(ModelElement3 e, ElementHandle eh, ExportContext context) {
		XmlElement n = exportElement(e, eh, context);
		if (n != null) {
			// Skipped for a null node, since the transition is written into the node's extension.
			exportModelTransition(n, e, context);
		}
		return n;
	}

	/** The properties were written with the node, in exportElement. */
	@Override
	protected void exportProperties(XmlElement n, ModelElement3 e, ExportContext context) {
	}

	protected final XmlElement exportElement(ModelElement3 e,
			ElementHandle eh, ExportContext context) {
		// The node comes from the handle and is recorded with setNode before the subclass fills
		// it, so createNode later returns this same node.
		XmlElement n = eh.getElement();
		setNode(n);
		exportProperties(e, n, context);
		if (n != null) {
			// Element belongs to another project's repository
			if (context.isRegistered(e.getId())
					&& e.getModelRepository() != null
					&& !e.getModelRepository().equals(
							context.getModel().getRepository())) {
				XmlElement ext0 = XmiPropertyWriter
						.getOrCreateExtension(n);
				ext0.addChild("dependentProjectModel");
			}
		}

		if (n == null) {
			return n;
		}
		// Quality
		XmlElement ext = XmiPropertyWriter.getOrCreateExtension(n);
		// qualityScore is written for every non-null node, even when the property is unset, while
		// qualityReason appears only when present.
		XmlElement nq = ext.addChild("qualityScore");
		nq.setIntAttribute("value",
				e.getModelPropertyAsInt("qualityScore"));
		String reason = e
				.getModelPropertyAsString("qualityReason");
		if (reason != null) {
			nq = ext.addChild("qualityReason");
			nq.setAttribute("value", reason);
		}
		// Diagram and model references
		String[] pn = { "referencedByDiagramIds",
				"referencedByModelAddresses" };
		String[] en = { "referencedByDiagramIds",
				"referencedByModelAddresses" };
		// Each property array that exists becomes one extension child of the same name, with one
		// value child per entry. For example, diagram ids {"d1","d2"} give a
		// referencedByDiagramIds child with two value children, each first passed through
		// TextValueConverter.resolveValue.
		for (int i = 0; i < pn.length; i++) {
			String p = pn[i];
			String en0 = en[i];
			String[] ds = e
					.getModelPropertyAsStringArray(p);
			if (ds != null) {
				ext = XmiPropertyWriter
						.getOrCreateExtension(n);
				XmlElement nds = ext.addChild(en0);
				for (String d : ds) {
					d = TextValueConverter.resolveValue(e, p, d,
							context);
					XmlElement nd = nds.addChild("value");
					nd.setAttribute("value", d);
				}
			}
		}
		return n;
	}

	/**
	 * Writes the element-specific attributes, such as xmi:type, xmi:id and name. exportElement
	 * calls it right after taking the node from the handle, before its null check, so the node may
	 * be null here.
	 */
	protected abstract void exportProperties(ModelElement3 e, XmlElement n,
			ExportContext context);

	/**
	 * exportOwnedElement and exportNestedElement both hand the child to the exporter with an
	 * OwnedElementHandle over the given node, so the child is written into that node.
	 */
	public final void exportOwnedElement(ModelElement3 element, XmlElement n,
			ExportContext context) {
		dispatchElement(element, n, context, false);
	}

	public final void dispatchElement(ModelElement3 element, XmlElement n,
			final ExportContext context, boolean isExtension) {
		XmiExporter ee = context.getExporter();
		ee.exportElementOrSkip(element, context, new OwnedElementHandle(n),
				isExtension);
	}

	public final void exportNestedElement(ModelElement3 element, XmlElement n,
			final ExportContext context) {
		dispatchElement(element, n, context, false);
	}

	/**
	 * Wraps the node in a NoOpElementHandle, so the child goes through the exporter without being
	 * given this node as its own.
	 */
	public final void exportLinkedElement(ModelElement3 element, XmlElement n,
			final ExportContext context) {
		XmiExporter ee = context.getExporter();
		ee.exportElementOrSkip(element, context, new NoOpElementHandle(n), false);
	}

	/**
	 * Yields the UML type name without its prefix: xmi:type "uml:Class" gives "Class". With no
	 * xmi:type it falls back to the element's model type, which may be null and then triggers the
	 * unsupported-stereotype message.
	 */
	private String getXmiType(XmlElement n, ModelElement3 ele) {
		String t = n.getAttribute("xmi:type", (String) null);
		if (t == null) {
			return ele.getModelType();
		}
		if (t.startsWith("uml:")) {
			t = t.substring(4);
		}
		return t;
	}

	@Override
	protected final void exportStereotypes(XmlElement n, ModelElement3 e,
			ModelElementCollection stereotypes, ExportContext context) {
		XmiExporter objExporter = context.getExporter();
		ModelConverter exporter = objExporter.getWriter();
		if (exporter instanceof UmlProfileExporter
				&& stereotypes.metaModelElementCount() > 0) {
			boolean isInterfaceSkipped = false;
			// When properties are skipped for packages and interfaces, a stereotype named
			// Interface with no tagged values is not written. If it is the only stereotype, the
			// method returns before writing anything.
			if (context.shouldSkipProperties()
					&& ((e instanceof PackageElement) || e instanceof InterfaceModel)) {
				isInterfaceSkipped = true;
				if (stereotypes.metaModelElementCount() == 1
						&& isInterfaceTagged(e,
								stereotypes.getMetaModelElementAt(0))) {
					return;
				}
			}
			UmlProfileExporter profileExporter = (UmlProfileExporter) exporter;
			String modelTypeStr = getXmiType(n, e);
			if (modelTypeStr == null) {
				context.addMessage(new ImportError(e, context.getModel()
						.getRepository(), 2, " does not"
						+ " support stereotypes in UML2. Its stereotypes will"
						+ " be ignored.", n));
				return;
			}
			TaggedValueContainer tvc = (TaggedValueContainer) e
					.getModelPropertyAsCompositeMetaModelElement("taggedValues");
			XmlElement metaElement = context.getElementsNode();
			for (Iterator i = stereotypes.metaModelElementIterator(); i
					.hasNext();) {
				Stereotype2 st = (Stereotype2) i.next();
				if (isInterfaceSkipped && isInterfaceTagged(e, st)) {
					continue;
				}
				// Each stereotype application is a new child of the context's elements node, not
				// of n. For example, element id "E1" with stereotype compact name "Entity" on a
				// Class gives xmi:id "E1_Entity" and base_Class="E1".
				String stereiotypePrefix = profileExporter.profileNameOf(st);
				profileExporter.exportStereotype(modelTypeStr, st, context);
				String stName = SkippedNamedElementExporter
						.compactName(st);
				XmlElement apn = metaElement.addChild(stereiotypePrefix + ":"
						+ stName);
				apn.setAttribute("xmi:id", context.getElementId(e) + "_"
						+ stName);
				apn.setAttribute("base_" + modelTypeStr,
						context.getElementId(e));

				// Tagged values
				if (tvc != null) {
					StereotypeDefinition sd = st.getDefinition();
					if (sd != null) {
						// Each property definition of the stereotype is matched by descriptor
						// identity against the element's TaggedValue children. A definition with
						// no matching value writes nothing.
						ModelElement3[] defs = context.getAllChildren(sd);
						int tagLen = defs == null ? 0 : defs.length;
						for (int defIndex = 0; defIndex < tagLen; defIndex++) {
							ClassDescriptor pd = (ClassDescriptor) defs[defIndex];
							String pdName = TypedValueParser
									.parseTypedValue(
											CommentHelper.getDisplayName(pd)).valueName;
							// Blank names are skipped. A name equal to base_<type> would clash
							// with the attribute just set, so it is reported and skipped.
							if (pdName != null && pdName.trim().length() > 0) {
								if (pdName.equals("base_" + modelTypeStr)) {
									context.addMessage(new ImportError(st,
											context.getModel()
													.getRepository(),
											2, "'s tagged value"
													+ " \"" + pdName
													+ "\" is duplicated with "
													+ "UML2's reserved "
													+ "property. The tagged value"
													+ " will be ignored on exporting",
											apn));
									continue;
								}
								TaggedValue tvValue = null;
								ModelElement3[] typedTgValues = context
										.getChildrenByType(tvc,
												"TaggedValue");
								int typedTgValueLen = typedTgValues == null ? 0
										: typedTgValues.length;
								for (int index = 0; index < typedTgValueLen; index++) {
									TaggedValue v = (TaggedValue) typedTgValues[index];
									if (v.getDescriptor() == pd) {
										tvValue = v;
										break;
									}
								}
								if (tvValue != null) {
									// Spaces are stripped to form the attribute name, so "max
									// size" becomes "maxsize". A kind-1 value or one with a
									// reference is written only through writeReference, and only
									// when the reference is non-null; any other value becomes a
									// plain attribute.
									pdName = pdName.replaceAll(" ", "");
									if (1 == tvValue.getKind()
											|| tvValue.getReference() != null) {
										if (tvValue.getReference() != null) {
											context.writeReference(tvValue
													.getReference(), apn,
													pdName, tvValue);
										}
									} else {
										apn.setAttribute(pdName,
												tvValue.getValue());
									}
								}
							}
						}
					}
				}
			}
		} else {
			// Applied stereotypes written as extension values
			XmlElement stNode = XmiPropertyWriter
					.getOrCreateExtension(n);
			for (Iterator i = stereotypes
					.metaModelElementIterator(); i.hasNext();) {
				ModelElement3 st = (ModelElement3) i.next();
				XmlElement astNode = stNode.addChild("appliedStereotype");
				astNode.setAttribute("xmi:value",
						StereotypeHandler.buildStereotypeId(st));
			}
		}
	}

	/**
	 * Returns true only when the stereotype is named "Interface" or "interface" and the element
	 * has no tagged values container, or an empty one. Every other case returns false, including
	 * when one of its tagged values belongs to this stereotype.
	 */
	private boolean isInterfaceTagged(ModelElement3 e, ModelElement3 st) {
		String stName = st.getName();
		if ("Interface".equals(stName) || "interface".equals(stName)) {
			TaggedValueContainer tvc = (TaggedValueContainer) e
					.getModelPropertyAsMetaModelElement("taggedValues");
			if (tvc == null || tvc.childrenCount() == 0) {
				return true;
			}
			for (Iterator<?> i = tvc.childIterator("TaggedValue"); i.hasNext();) {
				TaggedValue tv = (TaggedValue) i.next();
				if (tv.getDescriptor() != null
						&& tv.getDescriptor().getStereotype() == st) {
					return false;
				}
			}
		}
		return false;
	}

	@Override
	protected final void exportSubDiagrams(XmlElement n, Iterator sds,
			ExportContext context) {
		// Each sub-diagram becomes a subdiagram extension entry holding its diagram id. The
		// extension is created even when the iterator is empty.
		XmlElement ext = XmiPropertyWriter.getOrCreateExtension(n);
		while (sds.hasNext()) {
			Diagram2 sd = (Diagram2) sds.next();
			XmlElement dn = ext.addChild("subdiagram");
			dn.setAttribute("xmi:value", context.getDiagramIdOf(sd));
		}
	}

	@Override
	protected void exportDocumentation(ModelElement3 e, XmlElement n,
			DocumentationProperty df, final ExportContext context) {
		String doc = CommentHelper.getDocumentationText(e, df);
		String htmlDoc = CommentHelper.getDocumentationHtml(e, df,
				false);
		// Nothing is written when both the plain and HTML texts are null. Elements the exporter
		// reports as valid get a UML ownedComment child with a body element and an htmlValue
		// extension; all others get an extension documentation entry with body and htmlBody
		// attributes.
		if (doc != null || htmlDoc != null) {
			if (context.getExporter().isValidModelElement(e)) {
				XmlElement cn = n.addChild("ownedComment");
				// The comment id and annotatedElement reuse the node's own xmi:id when set, so
				// they match the written node, falling back to the context's id for the element.
				String id = n.getAttribute("xmi:id", (String) null);
				if (id == null) {
					id = context.getElementId(e);
				}
				cn.setAttribute("xmi:id", id + "_documentaiton");
				cn.setAttribute("xmi:type", "uml:Comment");
				cn.setAttribute("annotatedElement", id);
				if (doc != null) {
					XmlElement bnode = cn.addChild("body");
					bnode.setText(doc);
				}
				if (htmlDoc != null) {
					XmlElement hnode = XmiPropertyWriter
							.getOrCreateExtension(cn);
					hnode = hnode.addChild("htmlValue");
					hnode.setAttribute("value", htmlDoc);
				}
			} else {
				XmlElement extn = XmiPropertyWriter
						.getOrCreateExtension(n);
				XmlElement cn = extn.addChild("documentation");
				cn.setAttribute("xmi:type", "uml:Comment");
				cn.setAttribute("xmi:id", context.getElementId(e)
						+ "_documentation");
				if (doc != null) {
					cn.setAttribute("body", doc);
				}
				if (htmlDoc != null) {
					cn.setAttribute("htmlBody", htmlDoc);
				}
			}
		}
	}

	/**
	 * Always uses the extension documentation form, whatever the element's validity, and asks
	 * CommentHelper for the HTML with true where exportDocumentation passes false.
	 */
	protected final void exportDocumentationOnly(XmlElement n,
			ModelElement3 e0, DocumentationProperty docProp,
			ExportContext context) {
		String doc = CommentHelper.getDocumentationText(e0, docProp);
		String htmlDoc = CommentHelper.getDocumentationHtml(e0, docProp,
				true);
		if (doc != null || htmlDoc != null) {
			XmlElement extn = XmiPropertyWriter.getOrCreateExtension(n);
			XmlElement cn = extn.addChild("documentation");
			cn.setAttribute("xmi:type", "uml:Comment");
			cn.setAttribute("xmi:id", context.getElementId(e0)
					+ "_documentation");
			if (doc != null) {
				cn.setAttribute("body", doc);
			}
			if (htmlDoc != null) {
				cn.setAttribute("htmlBody", htmlDoc);
			}
		}
	}

	@Override
	protected final void exportTaggedValues(XmlElement n, Iterator tvs,
			ExportContext context) {
		// Each tagged value gets its own taggedValue extension child and is exported into it as an
		// owned element.
		XmlElement extn = XmiPropertyWriter.getOrCreateExtension(n);
		while (tvs.hasNext()) {
			XmlElement tn = extn.addChild("taggedValue");
			ModelElement3 me = (ModelElement3) tvs.next();
			exportNestedElement(me, tn, context);
		}
	}

	@Override
	protected final void exportReferences(XmlElement n, ModelElement3[] refs,
			ExportContext context) {
		// Null or empty arrays write nothing. For each reference, the url is resolved according to
		// the reference's integer type before writing, and the name comes from CommentHelper's
		// display name.
		if (refs != null && refs.length > 0) {
			XmlElement extn = XmiPropertyWriter.getOrCreateExtension(n);
			XmlElement rn = extn.addChild("references");
			for (ModelElement3 ref : refs) {
				String pn = "url";
				String pv = ref.getModelPropertyAsString(pn);
				int resourceType = ref
						.getModelPropertyAsInt("type");
				pv = TextValueConverter.resolveForType(pv, resourceType,
						context);
				XmlElement ref0 = rn.addChild("reference");
				ref0.setAttribute("xmi:id", context.getElementId(ref));
				ref0.setAttribute("name", CommentHelper.getDisplayName(ref));
				ref0.setAttribute("description",
						ref.getModelPropertyAsString("description"));
				ref0.setAttribute(pn, pv);
				ref0.setIntAttribute("type",
						resourceType);
			}
		}
	}

	@Override
	protected final void exportComments(XmlElement n, ModelElement3[] rs,
			ExportContext context) {
		// Each comment becomes a comment entry with its display name as summary, plus author,
		// dateTime as date, and its documentation text.
		if (rs != null && rs.length > 0) {
			XmlElement extn = XmiPropertyWriter.getOrCreateExtension(n);
			XmlElement rn = extn.addChild("comments");
			for (ModelElement3 ref : rs) {
				XmlElement ref0 = rn.addChild("comment");
				ref0.setAttribute("xmi:id", context.getElementId(ref));
				ref0.setAttribute("summary", CommentHelper.getDisplayName(ref));
				ref0.setAttribute("author",
						ref.getModelPropertyAsString("author"));
				ref0.setAttribute(
						"date",
						ref.getModelPropertyAsString("dateTime"));
				ref0.setAttribute(
						"documentation",
						CommentHelper.getDocumentationText(ref,
								(DocumentationProperty) ref
										.getModelPropertyByName("documentation")));
			}
		}
	}

	protected final void exportModelTransition(XmlElement n, ModelElement3 me,
			ExportContext context) {
		// Model transition
		String pn = "transitFrom";
		String source = me.getModelPropertyAsString(pn);
		pn = "transitTo";
		String target = me.getModelPropertyAsString(pn);
		// A modelTransition entry is written when either end is set, carrying only the ends that
		// exist.
		if (source != null || target != null) {
			XmlElement extn = XmiPropertyWriter.getOrCreateExtension(n);
			XmlElement tn = extn.addChild("modelTransition");
			if (source != null) {
				tn.setAttribute("from", source);
			}
			if (target != null) {
				tn.setAttribute("to", target);
			}
		}
	}

	protected final void exportTemplateSignature(ModelElement3 e0, XmlElement n,
			ExportContext context) {
		String pn = "templateParameters";
		ModelElementCollection pc = e0
				.getModelPropertyAsCompositeMetaModelElementCollection(pn);
		if (pc != null && pc.metaModelElementCount() > 0) {
			// Add the template signature element.
			XmlElement tsn = n.addChild("ownedTemplateSignature");
			tsn.setAttribute("xmi:type", "uml:RedefinableTemplateSignature");
			tsn.setAttribute("xmi:id", context.getElementId(e0) + "_" + pn);
			// Collects the space-separated ids of parameters whose handler exists and is enabled,
			// for example "P1 P2". Parameters with a missing or disabled handler are still
			// exported as children but left out of the list.
			StringBuffer rsp = new StringBuffer();
			for (Iterator i = pc.metaModelElementIterator(); i
					.hasNext();) {
				ModelElement3 parameter = (ModelElement3) i.next();
				exportOwnedElement(parameter, tsn.addChild("ownedParameter"),
						context);
				app.xmi.export.ModelElementExporter ne = context
						.getExporter().getElementHandler(parameter.getId());
				if (ne != null && ne.getEnabled()) {
					if (rsp.length() > 0) {
						rsp.append(" ");
					}
					rsp.append(context.getElementId(parameter));
				}
			}
			// With no enabled parameter, a UML profile writer drops the signature node entirely,
			// while other writers keep it without a parameter attribute.
			if (rsp.length() > 0) {
				tsn.setAttribute("parameter", rsp.toString());
			} else if (context.getExporter().getWriter() instanceof UmlProfileExporter) {
				n.removeChild(tsn);
			}
		}
	}

	@Override
	protected void exportChild(ModelElement3 modelElement, ExportContext context) {
		ModelElement3[] children;
		children = context.getChildren(modelElement);
		if (children != null) {
			for (ModelElement3 child : children) {
				context.getExporter().handleElement(child, context);
			}
		}
	}

	@Override
	protected void exportContents(ModelElement3 parent, XmlElement parentNode,
			ExportContext context) {
		ModelElement3[] children;
		children = context.getChildren(parent);
		if (children == null) {
			return;
		}
		XmiExporter objExporter = context
				.getExporter();
		// First pass: exportable children are written. Accepted model types get a lazily created
		// node named by the writer's tag for the child, and the others get a no-op handle.
		for (ModelElement3 child : children) {
			if (objExporter.isExportable(child)) {
				if (objExporter.acceptsModelType(child)) {
					objExporter.exportElementWithWriter(child, context,
							new LazyElementHandle(parentNode, context
									.getIdOf(child)));
				} else {
					objExporter.exportElementWithWriter(child, context,
							new NoOpElementHandle(parentNode));
				}
			}
		}
		// Second pass: children the exporter still has no handler for after the first pass go
		// through the same dispatch, regardless of exportability.
		for (ModelElement3 child : children) {
			if (!objExporter.hasHandler(child)) {
				if (objExporter.acceptsModelType(child)) {
					objExporter.exportElementWithWriter(child, context,
							new LazyElementHandle(parentNode, context
									.getIdOf(child)));
				} else {
					objExporter.exportElementWithWriter(child, context,
							new NoOpElementHandle(parentNode));
				}
			}
		}
	}

	@Override
	public XmlElement createNode(ModelElement3 e0) {
		// Ignores its argument and returns the node recorded by setNode in exportElement.
		return getNode();
	}
}
