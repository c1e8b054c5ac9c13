/*
 * Builds an "InteractionLifeLine" or "InteractionActor" model element from a lifeline XMI element
 * in three overridden steps. prepare hands the concurrent, activation and attributeLink children
 * of the handle's extension to the importer. createCore creates the element, imports those
 * children as owned elements, and copies name and multiplicity, either from the handle or from the
 * element named by "represents". It then reads the extension flags. resolveReferences works from
 * the handle and element kept by the base class: it sets "baseClassifier" from the "represents"
 * target and refills the three collections with the model elements found by xmi:id.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.xmi.importer.XmiImporter;
import xmi.model2.XmiPropertyIo;
import app.mapping2.AbstractElementMapper;
import app.model.ActorElement;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelLink;
import app.model.ModelProperty;
import app.report.ImportError;
import app2.profile.VersionedProfile;
import app.xmi.util.XmiUtil;
import app.xmi2.AbstractXmiHandler;
import app.xml.XmlElement;

public class LifelineHandler extends AbstractElementMapper implements ModelLink {
	/**
	 * Each concurrent, activation and attributeLink child of the extension goes to
	 * importer.resolveElement. A handle without an extension does nothing, and a null iterator
	 * from getChildren is skipped.
	 */
	@Override
	protected void prepare(final XmlElement handle, final DiagramContext ctx) {
		final XmiImporter importer = ctx.getRepository();
		final XmlElement extension = XmiUtil.getExtension(handle);
		if (extension != null) {
			final Iterator extensionIterator = extension.getChildren("concurrent");
			if ((extensionIterator != null) && extensionIterator.hasNext()) {
				while (extensionIterator.hasNext()) {
					importer.resolveElement((XmlElement) extensionIterator.next(), ctx);
				}
			}
			final Iterator activationIterator = extension.getChildren("activation");
			if ((activationIterator != null) && activationIterator.hasNext()) {
				while (activationIterator.hasNext()) {
					importer.resolveElement((XmlElement) activationIterator.next(), ctx);
				}
			}
			final Iterator attributeLinkIterator = extension.getChildren("attributeLink");
			if ((attributeLinkIterator != null) && attributeLinkIterator.hasNext()) {
				while (attributeLinkIterator.hasNext()) {
					importer.resolveElement((XmlElement) attributeLinkIterator.next(), ctx);
				}
			}
		}
	}

	@Override
	protected ModelElement3 createCore(final XmlElement handle, final ModelElement3 parent, final ModelProperty mpe, final DiagramContext ctx) {
		// types and mmeTypes are parallel arrays. Extension type "lifeline" maps to
		// "InteractionLifeLine" and "actor" maps to "InteractionActor".
		final String[] types = { "lifeline", "actor" };
		final String[] mmeTypes = { "InteractionLifeLine", "InteractionActor" };
		// Default type when there is no extension or neither extension type matches.
		String type = "InteractionLifeLine";
		final XmlElement extension = XmiUtil.getExtension(handle);
		if (extension != null) {
			// "lifeline" is tested first, so an extension carrying both types yields
			// "InteractionLifeLine".
			if (extension.hasType(types[0])) {
				type = mmeTypes[0];
			} else
			if (extension.hasType(types[1])) {
				type = mmeTypes[1];
			}
		}
		// The element has to exist before the children below, because they are attached through
		// its named properties.
		final ModelElement3 element = this.createForHandle(handle, type, XmiPropertyIo.readAnchorName(handle, ctx), ctx, parent, mpe, this);
		final XmiImporter importer = ctx.getRepository();
		XmlElement nameSource = handle;
		String anchor = XmiUtil.readString(handle, "represents", null, ctx);
		if (anchor != null) {
			final ElementBuilder anchorBuilder = ctx.findElementByName(anchor);
			if ((anchorBuilder != null) && (anchorBuilder instanceof ElementMapper)) {
				((ElementMapper) anchorBuilder).setOwner(this);
				nameSource = anchorBuilder.getHandle();
			}
		}
		if (extension != null) {
			final Iterator extensionIterator = extension.getChildren("concurrent");
			if ((extensionIterator != null) && extensionIterator.hasNext()) {
				// Each child is created as owned by element through the "concurrents" property;
				// activations and attributeLinks below follow the same pattern with their own
				// properties.
				final ModelProperty mpe2 = element.getModelPropertyByName("concurrents");
				while (extensionIterator.hasNext()) {
					importer.resolveOwnedElement((XmlElement) extensionIterator.next(), null, mpe2, ctx);
				}
			}
			final Iterator activationIterator = extension.getChildren("activation");
			if ((activationIterator != null) && activationIterator.hasNext()) {
				final ModelProperty mpe2 = element.getModelPropertyByName("activations");
				while (activationIterator.hasNext()) {
					importer.resolveOwnedElement((XmlElement) activationIterator.next(), null, mpe2, ctx);
				}
			}
			final Iterator attributeLinkIterator = extension.getChildren("attributeLink");
			if ((attributeLinkIterator != null) && attributeLinkIterator.hasNext()) {
				final ModelProperty mpe2 = element.getModelPropertyByName("attributeLinks");
				while (attributeLinkIterator.hasNext()) {
					importer.resolveOwnedElement((XmlElement) attributeLinkIterator.next(), null, mpe2, ctx);
				}
			}
		}
		XmiPropertyIo.importName(nameSource, element, ctx);
		XmiPropertyIo.importMultiplicity(nameSource, element, ctx);
		if (extension != null) {
			// Each flag is set only when its child exists, taking the boolean from that child's
			// xmi:value. A missing child leaves the property as it was.
			XmlElement selection = extension.getChild("active", 0);
			if (selection != null) {
				element.setModelPropertyAsBoolean("active", selection.getBooleanAttribute("xmi:value"));
			}
			selection = extension.getChild("stopped", 0);
			if (selection != null) {
				element.setModelPropertyAsBoolean("stopped", selection.getBooleanAttribute("xmi:value"));
			}
			selection = extension.getChild("multiObject", 0);
			if (selection != null) {
				element.setModelPropertyAsBoolean("multiObject", selection.getBooleanAttribute("xmi:value"));
			}
			// multiplicityDetail is created here as an owned element, and the reference to it is
			// set in resolveReferences.
			selection = extension.getChild("multiplicityDetail", 0);
			if (selection != null) {
				importer.resolveOwnedElement(selection, null, element.getModelPropertyByName("multiplicityDetail"), ctx);
			}
			// Only for "InteractionActor": visibility, the abstract and leaf flags and the root
			// setting come from the extension's "actor" child.
			if (type.equals(mmeTypes[1])) {
				selection = extension.getChild("actor", 0);
				XmiPropertyIo.importVisibility(selection, element, ctx);
				XmiPropertyIo.importBoolean(selection, element, "isAbstract", "abstract");
				XmiUtil.setRoot(selection, element);
				XmiPropertyIo.importBoolean(selection, element, "isLeaf", "leaf");
			}
			// Decided by the created element's class rather than the requested type. The current
			// business model is the default, so a missing xmi:value keeps it unchanged.
			if (element instanceof ActorElement) {
				final ActorElement actor = (ActorElement) element;
				selection = extension.getChild("businessModel", 0);
				if (selection != null) {
					actor.setBusinessModel(selection.getAttributeOr("xmi:value", actor.getBusinessModel()));
				}
			}
		}
		return element;
	}

	@Override
	protected void resolveReferences(final DiagramContext ctx) {
		final XmlElement handle = super.getHandle();
		final ModelElement3 element = super.getElement();
		final AbstractXmiHandler validator = ctx.getValidator();
		String anchor = XmiUtil.readString(handle, "represents", null, ctx);
		XmlElement classElement = null;
		// A missing or empty "represents" skips the classifier lookup entirely.
		if ((anchor != null) && (anchor.length() > 0)) {
			// Under a VersionedProfile validator that reports a version before 512, the
			// "represents" id itself names the classifier. The found model element is stored if
			// there is one, otherwise the raw id string. Any other validator takes the else
			// branch, where "represents" points at an ownedAttribute whose "type" is the
			// classifier.
			if ((validator instanceof VersionedProfile) && ((VersionedProfile) validator).isVersionBefore512()) {
				final ModelElement3 classMe = ctx.findModel(anchor);
				if (classMe != null) {
					// A ClassCastException from the setter is recorded through ctx.registerItem as
					// an ImportError naming the rejected model type, and the import continues.
					try {
						element.setModelPropertyAsTextMetaModelElement("baseClassifier", classMe);
					} catch (final ClassCastException e) {
						ctx.registerItem(new ImportError(element, ctx.getProject().getProfile(), 2, "'s base classifier does not accept \"" + classMe.getModelType() + "\"", handle));
					}
				} else {
					element.setModelPropertyAsTextMetaModelElement("baseClassifier", anchor);
				}
			} else {
				final String anchor2 = XmiUtil.readString(handle, "represents", null, ctx);
				if (anchor2 != null) {
					final ElementBuilder represents = ctx.findElementByName(anchor2);
					if (represents != null) {
						final XmlElement handle2 = represents.getHandle();
						// The found element is used only when its XML name is "ownedAttribute".
						if (handle2.getName().equals("ownedAttribute")) {
							classElement = handle2;
						}
					}
				}
				// Fallback that scans the parent's ownedAttribute children for one whose xmi:id
				// equals the anchor. The loop does not stop early, so the last match wins.
				if (classElement == null) {
					final Iterator ownedIterator = handle.getParent().getChildren("ownedAttribute");
					while (ownedIterator.hasNext()) {
						final XmlElement owned = (XmlElement) ownedIterator.next();
						if (anchor.equals(owned.getAttributeOr("xmi:id", (String) null))) {
							classElement = owned;
						}
					}
				}
				// baseClassifier is first set to the text in the extension's "type" value
				// attribute. It is then overwritten when the attribute's "type" reference resolves
				// to a model element, so the model element takes precedence.
				if (classElement != null) {
					final XmlElement classExtension = XmiUtil.getExtension(classElement);
					if (classExtension != null) {
						final XmlElement classType = classExtension.getChild("type", 0);
						if (classType != null) {
							element.setModelPropertyAsTextMetaModelElement("baseClassifier", classType.getAttributeOr("value", (String) null));
						}
					}
					anchor = XmiUtil.readString(classElement, "type", null, ctx);
					if (anchor != null) {
						final ModelElement3 classMe = ctx.findModel(anchor);
						if (classMe != null) {
							try {
								element.setModelPropertyAsTextMetaModelElement("baseClassifier", classMe);
							} catch (final ClassCastException e) {
								ctx.registerItem(new ImportError(element, ctx.getProject().getProfile(), 2, "'s base classifier does not accept \"" + classMe.getModelType() + "\"", handle));
							}
						}
					}
				}
			}
		}
		final XmlElement extension = XmiUtil.getExtension(handle);
		if (extension != null) {
			// Activations, concurrents and attributeLinks each start from the existing collection,
			// or a new ModelElementList when it is null. The model found for each child's xmi:id
			// is appended, and the collection is stored back.
			final Iterator activationIterator = extension.getChildren("activation");
			if ((activationIterator != null) && activationIterator.hasNext()) {
				ModelElementCollection elements = element.getModelPropertyAsCompositeMetaModelElementCollection("activations");
				if (elements == null) {
					elements = new ModelElementList();
				}
				while (activationIterator.hasNext()) {
					elements.addMetaModelElement(ctx.findModel(((XmlElement) activationIterator.next()).getAttributeValue("xmi:id")));
				}
				element.setModelPropertyAsCompositeMetaModelElementCollection("activations", elements);
			}
			final Iterator concurrentIterator = extension.getChildren("concurrent");
			if ((concurrentIterator != null) && concurrentIterator.hasNext()) {
				ModelElementCollection elements = element.getModelPropertyAsCompositeMetaModelElementCollection("concurrents");
				if (elements == null) {
					elements = new ModelElementList();
				}
				while (concurrentIterator.hasNext()) {
					elements.addMetaModelElement(ctx.findModel(((XmlElement) concurrentIterator.next()).getAttributeValue("xmi:id")));
				}
				element.setModelPropertyAsCompositeMetaModelElementCollection("concurrents", elements);
			}
			final Iterator attributeLinkIterator = extension.getChildren("attributeLink");
			if ((attributeLinkIterator != null) && attributeLinkIterator.hasNext()) {
				ModelElementCollection elements = element.getModelPropertyAsCompositeMetaModelElementCollection("attributeLinks");
				if (elements == null) {
					elements = new ModelElementList();
				}
				while (attributeLinkIterator.hasNext()) {
					elements.addMetaModelElement(ctx.findModel(((XmlElement) attributeLinkIterator.next()).getAttributeValue("xmi:id")));
				}
				element.setModelPropertyAsCompositeMetaModelElementCollection("attributeLinks", elements);
			}
		}
		// This reads the extension, as createCore does. The link is made
		// only when that id resolves.
		final XmlElement imported = (extension != null) ? extension.getChild("multiplicityDetail", 0) : null;
		if (imported != null) {
			final ModelElement3 imported3 = ctx.findModel(imported.getAttributeValue("xmi:id"));
			// Left unset when the xmi:id resolves to no model element.
			if (imported3 != null) {
				element.setModelPropertyAsCompositeMetaModelElement("multiplicityDetail", imported3);
			}
		}
	}
}
