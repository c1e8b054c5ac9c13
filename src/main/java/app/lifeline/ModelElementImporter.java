/*
 * Supplies the import steps shared by XMI model-element importers, called as ElementBuilder hooks.
 * Most steps read an extension element obtained through TypeReferenceHelper.getExtension and merge
 * file values into what the element already holds rather than replacing it. Along the way they
 * fill quality properties, the lists of referencing diagrams and addresses, applied stereotypes,
 * sub-diagrams, tagged values, external references, comments and transition links. loadDiagram and
 * restore walk owned elements and then extension child models, handing each to the repository.
 */
package app.lifeline;

import app.diagram.Diagram2;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram.util.ElementUtil;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.solrotix.TextValueConverter;
import app.xmi.importer.TaggedValueMerger;
import app.xmi.importer.XmiImporter;
import app.xmi2.AbstractXmiHandler;
import app.melvobex.XmiFormatUtils;
import app.project.LinkUtil;
import app.model.DocumentationProperty;
import app.model.ExternalReference;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.report.ImportError;
import app.comment.CommentHelper;
import app2.profile.VersionedProfile;
import app.xml.XmlElement;
import importer.core.NameList;
import model.typeref.TypeReferenceHelper;
import xmi.tags.ExtenderChecker;
import xmi.tags.UmlModelTags;

/**
 * Importer for elements containing comments. 
 */
public abstract class ModelElementImporter extends ElementBuilder implements UmlModelTags {
	
	@Override
	protected boolean isSkipped(XmlElement e) {
		// An element is skipped when its extension contains at least one dependentProjectModel
		// child.
		final XmlElement ext = TypeReferenceHelper.getExtension(e);
		if(ext != null && ext.countChildren("dependentProjectModel") > 0){
			return true;
		} 
			
		return false;
	}
	
	/**
	 * Sets the generic properties of a model element.
	 */
	@Override
	protected void populate(ModelElement3 me, XmlElement e, DiagramContext context) {
		final XmlElement ext = TypeReferenceHelper.getExtension(e);
		if(ext != null) {
			// Quality Score
			final XmlElement qualityScore = ext.getChild("qualityScore", 0);
			if(qualityScore != null) {
				final int existing = me.getModelPropertyAsInt("qualityScore");
				// A missing value attribute falls back to the stored score. Example: stored 5,
				// file 7, element not dirty gives -1; if the element is dirty, 7 is kept; with no
				// attribute, 5 is written back unchanged.
				int score = qualityScore.getIntAttribute("value", existing);
				// A differing score on an element that is not dirty becomes -1.
				if (score != existing && !context.isDirty(me)) {
					score = -1;
				}
				me.setModelPropertyAsInt("qualityScore", score);
			}			
	
			// Quality Reason
			final XmlElement qualityReason = ext.getChild("qualityReason", 0);
			if(qualityReason != null) {
				// A missing value attribute keeps the current reason.
				me.setModelPropertyAsString("qualityReason", 
						qualityReason.getAttribute("value"
								, me.getModelPropertyAsString("qualityReason")));
			}
		}
	}
	
	/**
	 * Adds the referencing diagram ids and model addresses to the element.
	 */
	@Override
	protected void postProcess(ModelElement3 me, XmlElement e, DiagramContext context) {
		final XmlElement ext = TypeReferenceHelper.getExtension(e);
		if(ext != null) {
			// These two arrays are parallel: index i pairs an extension tag with the property it
			// updates.
			final String[] idTags = new String[] {
					"referencedByDiagramIds"
					, "referencedByModelAddresses"
				};
			final String[] properties = new String[] {
					"referencedByDiagramIds"
					, "referencedByModelAddresses"
				};
			for(int i = 0; i < idTags.length; i++) {
				final String idTag = idTags[i];
				final String property = properties[i];
				final XmlElement referencedBy = ext.getChild(idTag, 0);
				if(referencedBy != null) {
					// Existing entries are kept in order and new resolved ids are appended.
					// Example: stored {"d1"} and values d1, d2 give {"d1","d2"}.
					final Collection collection = new ArrayList();
					final String[] existing = me.getModelPropertyAsStringArray(property);
					if (existing != null) {
						for (final String added : existing) {
							collection.add(added);
						}
					}
					boolean changed = false;
					final Iterator iter = referencedBy.getChildren("value");
					while(iter.hasNext()) {
						final XmlElement child = (XmlElement) iter.next();
						final String reference = child.getAttribute("value", (String)null);
						if (reference != null) {
							// Duplicates are judged on the resolved id, not the raw reference
							// text.
							final String id = TextValueConverter.resolveModelValue(me, property, reference, context);
							if (!collection.contains(id)) {
								collection.add(id);
								changed = true;
							}
						}						
					}
					// The property is written only when something was added, so a file that
					// repeats known references leaves it untouched.
					if (changed) {
						me.setModelPropertyAsStringArray(
								property, 
								(String[]) collection.toArray(
									new String[collection.size()]
								)
							);
					}
				}
			}
		} 
		
	}
	
	@Override
	protected void applyElement(XmlElement e, ModelElement3 me, DiagramContext context) {
		importStereotypeIds(e, me, context, this);
	}
	
	protected static void importStereotypeIds(final XmlElement e, final ModelElement3 me, final DiagramContext context, final ModelElementImporter builder) {
		final NameList idList = new NameList();
		if(e.hasAttribute("stereotype")) {
			idList.addName(e.getAttribute("stereotype", (String) null));
		} else if(e.hasAttribute("appliedStereotype")) {
			final String prefix = "[@xmi.id=\"";
			final String suffix = "\"]";
			final String attribute = e.getAttribute("appliedStereotype", (String)null);
			int posA = attribute.indexOf(prefix);
			// Example: x[@xmi.id="s1"] y[@xmi.id="s2"] yields s1 then s2. A prefix with no closing
			// quote and bracket ends the scan.
			while(posA > -1) {
				final int posB = attribute.indexOf(suffix, posA);
				if(posB > -1) {
					idList.addName(attribute.substring(posA+prefix.length(), posB));
					posA = attribute.indexOf(prefix, posB);
				}
				else {
					posA = -1;
				}
			}
		}
		final XmlElement stereotypeContainer = e.getChild("UML:ModelElement.stereotype", 0); 
		if(stereotypeContainer != null) {
			final Iterator iter = stereotypeContainer.getChildren("UML:Stereotype");
			if(iter != null) {
				final XmiImporter repository = context.getRepository();
				while(iter.hasNext()) {
					idList.addName(repository.resolveElementId((XmlElement) iter.next(), context));
				}
			}
		}
		if(idList.getCount() > 0) {
			final String[] array = idList.getNames();
			final int len = array == null ? 0 : array.length;
			final XmiImporter repository = context.getRepository();
			for (int i = 0; i < len; i++) {
				final String id = array[i];
				// Each id is mapped to a stereotype name; an unknown id records an error instead
				// of applying anything.
				final String name = 
					context.getTextOf(id);
				if(name != null) {
					final ModelElement3 stereotype = builder.findStereotype(me, name, context);
					// Applied only when the builder finds a stereotype for that name and the
					// repository permits applying it for this id.
					if (stereotype != null && repository.canApplyStereotype(id, stereotype, context)) {
						builder.applyStereotype(me, name);
						builder.findStereotype(me, name, context);
					}
					final AbstractXmiHandler validator = context.getValidator();
					// Tagged values are merged whenever the name resolved and the validator is a
					// VersionedProfile whose isVersionBefore511 returns true, whether or not the
					// stereotype was applied.
					if ((validator instanceof VersionedProfile)
							&& ((VersionedProfile) validator)
									.isVersionBefore511()) {
						TaggedValueMerger.mergeTaggedValues(me, name);
					}
				}
				else
				{
					context.addError(
							new ImportError(
									me, 
									context.getProject().getErrorSource(), 
									2, 
									"'s stereotype not found. Stereotype id: " + id, 
									e));
				}
			}
		}
	}
	
	@Override
	protected void linkElement(XmlElement e, ModelElement3 me, DiagramContext context) {
		addSubDiagrams(e, me, context);
	}
	
	protected static void addSubDiagrams(final XmlElement e, final ModelElement3 me, final DiagramContext context) {
		// Only extensions accepted by ExtenderChecker.isVisualParadigm are read. Sub-diagram ids
		// that findTypeByName cannot resolve are skipped silently.
		final Iterator iter = e.getChildren("XMI.extension");
		if(iter != null) {
			while(iter.hasNext()) {
				final XmlElement extension = (XmlElement) iter.next();
				if(ExtenderChecker.isVisualParadigm(extension)) {
					final XmlElement subDiagrams = extension.getChild("subDiagrams", 0);
					if(subDiagrams != null) {
						final Iterator iter2 = subDiagrams.getChildren("subDiagram");
						if(iter2 != null) {
							while(iter2.hasNext()) {
								final XmlElement subDiagram = (XmlElement) iter2.next();
								final String idref = subDiagram.getAttribute("xmi.value");
								if(idref != null) {
									final Diagram2 diagram = context.findTypeByName(idref);
									if(diagram != null) {
										me.addSubDiagram(diagram);
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	@Override
	protected void applyStyle(XmlElement e, ModelElement3 me, DiagramContext context) {
		final XmlElement taggedValueContainer = e.getChild("UML:ModelElement.taggedValue", 0);
		if(taggedValueContainer != null) {
			// Each tagged value is resolved by the repository as an owned element of me, with no
			// owning property.
			final Iterator iter = taggedValueContainer.getChildren("UML:TaggedValue");
			if(iter != null && iter.hasNext()) {
				final XmiImporter repository = context.getRepository();
				while (iter.hasNext()) {
					repository.resolveOwnedElement((XmlElement) iter.next(), me, (ModelProperty)null, context);
				}
			}
		}
	}
	
	/**
	 * Imports the references of the element.
	 */
	@Override
	protected void applyTags(final XmlElement e, final ModelElement3 me, final DiagramContext context) {
		// A reference is matched to an existing Reference by xmi.id; otherwise a new one is
		// created, keeping the file id when the repository allows it. Each new element is marked
		// dirty.
		final XmlElement ext = TypeReferenceHelper.getExtension(e);
		if(ext != null) {
			final XmlElement parent = ext.getChild("references", 0);
			if(parent != null) {
				final Iterator iter = parent.getChildren("reference");
				if(iter != null) {
					ModelElement3 meChild;
					ModelElementCollection collection = me.getModelPropertyAsCompositeMetaModelElementCollection("references");
					while(iter.hasNext()) {
						final XmlElement child = (XmlElement) iter.next();
						final String id = child.getAttribute("xmi.id", (String)null);
						// The collection is created only when the first reference arrives, and a
						// freshly created collection needs no lookup because it is empty.
						if(collection == null) {
							collection = new ModelElementList();
							me.setModelPropertyAsCompositeMetaModelElementCollection("references", collection);
							if(id != null && context.getRepository().isAllowedModelName(id, context)) {
								meChild = me.getModelRepository().createElementWithId("Reference", id, (String)null);
							} else {
								meChild = me.getModelRepository().createElement("Reference");
							}
							context.markDirty(meChild);
							collection.addMetaModelElement(meChild);
						}
						else {
							meChild = null;
							if(id != null) {
								meChild = collection.getMetaModelElementById(id);
							}
							if(meChild == null) {
								if(id != null && context.getRepository().isAllowedModelName(id, context)) {
									meChild = me.getModelRepository().createElementWithId("Reference", id, (String)null);
								} else {
									meChild = me.getModelRepository().createElement("Reference");
								}
								context.markDirty(meChild);
								collection.addMetaModelElement(meChild);
							}
						}
						// Only ExternalReference children are filled. Each attribute missing from
						// the file keeps the reference's current value.
						if (meChild instanceof ExternalReference) {
							final ExternalReference ref = (ExternalReference) meChild;
							final String url = child.getAttribute("url", ref.getUrl());
							final int type = child.getIntAttribute("type", ref.getType());
							ElementUtil.renameElement(
									ref, 
									child.getAttribute("name", CommentHelper.getName(ref)), 
									context, 
									child);
							ref.setDescription(child.getAttribute("description", ref.getDescription()));
							ref.setUrl(url);
							ref.setType(type);
							// Resolving the URL is handed to TextValueConverter.deferResolution
							// rather than done here.
							TextValueConverter.deferResolution(ref, url, type, context);
						}						
					}
				}
			}
		}
	}
	
	/**
	 * Imports the comments of the element.
	 */
	@Override
	protected void applyOwnership(final XmlElement e, final ModelElement3 me, final DiagramContext context) {
		final XmlElement ext = TypeReferenceHelper.getExtension(e);
		if(ext != null) {
			final XmlElement parent = ext.getChild("comments", 0);
			if(parent != null) {
				final Iterator iter = parent.getChildren("comment");
				if(iter != null) {
					ModelElement3 meChild;
					ModelElementCollection collection = null;				
					// The inner loop drains the shared iterator, so the outer body runs once per
					// call. Matching and creation of Comment elements follow the same pattern as
					// references.
					while(iter.hasNext()) {
						collection = me.getModelPropertyAsCompositeMetaModelElementCollection("comments");
						while(iter.hasNext()) {
							final XmlElement child = (XmlElement) iter.next();
							final String id = child.getAttribute("xmi.id", (String)null);
							if(collection == null) {
								collection = new ModelElementList();
								me.setModelPropertyAsCompositeMetaModelElementCollection("comments", collection);
								if(id != null && context.getRepository().isAllowedModelName(id, context)) {
									meChild = me.getModelRepository().createElementWithId("Comment", id, (String)null);
								} else {
									meChild = me.getModelRepository().createElement("Comment");
								}
								context.markDirty(meChild);
								collection.addMetaModelElement(meChild);
							}
							else {
								meChild = null;
								if(id != null) {
									meChild = collection.getMetaModelElementById(id);
								}
								if(meChild == null) {
									if(id != null && context.getRepository().isAllowedModelName(id, context)) {
										meChild = me.getModelRepository().createElementWithId("Comment", id, (String)null);
									} else {
										meChild = me.getModelRepository().createElement("Comment");
									}
									context.markDirty(meChild);
									collection.addMetaModelElement(meChild);
								}
							}
							// Comment fields are set straight from getText results, with no
							// fallback to existing values.
							CommentHelper.setName(meChild, child.getText("summary"));
							meChild.setModelPropertyAsString("author", child.getText("author"));
							meChild.setModelPropertyAsString("dateTime", child.getText("date"));
							final DocumentationProperty property = (DocumentationProperty)meChild.getModelPropertyByName("documentation");
							final String documentation = child.getText("documentation");
							CommentHelper.setDocumentation(meChild, property, documentation);
							// The HTML documentation is derived from the same plain text through
							// XmiFormatUtils.toHtml.
							CommentHelper.setHtmlDocumentation(meChild, property, XmiFormatUtils.toHtml(documentation));
						}
					}
				}
			}
		}
	}
	
	@Override
	protected void applyNotes(final XmlElement e, final ModelElement3 me, final DiagramContext context) {
		final XmlElement ext = TypeReferenceHelper.getExtension(e);
		if(ext != null) {
			final XmlElement child = ext.getChild("modelTransition", 0);
			if(child != null) {
				final String[] properties = new String[] {
					"transitFrom"
					, "transitTo"
				};
				final String[] attribs = new String[] {
					"from"
					, "to"
				};
				// transitFrom is merged with the from attribute and transitTo with the to
				// attribute. LinkUtil.merge combines the stored and the file value.
				for(int i = 0; i < properties.length; i++) {
					final String property = properties[i];
					final String attrib = attribs[i];
					final String a = me.getModelPropertyAsString(property);
					final String b = child.getAttribute(attrib, (String)null);
					final String result = LinkUtil.merge(a, b);
					me.setModelPropertyAsString(property, result);
				}
			}
		}
	}
	
	@Override
	public void loadDiagram(final XmlElement e, final DiagramContext context) {
		// Owned elements are resolved first. Then come the entries under the jaltatorChildModels
		// extension, which is read from the owned-elements node, not from e.
		final XmlElement ownedElements = TypeReferenceHelper.getOwnedElements(e);
		if(ownedElements != null) {
			// Owned elements are resolved first, then the children listed under the
			// jaltatorChildModels extension.
			final Iterator iter = ownedElements.getAllChildren();
			if(iter != null) {
				while(iter.hasNext()) {
					final XmlElement owned = (XmlElement) iter.next();
					context.getRepository().resolveElement(owned, context);
				}
			}
			final XmlElement ext = TypeReferenceHelper.getExtension(ownedElements);
			if(ext != null) {
				final XmlElement children = ext.getChild("jaltatorChildModels", 0);
				if(children != null) {
					final Iterator iter2 = children.getAllChildren();
					if(iter2 != null) {
						while(iter2.hasNext()) {
							final XmlElement child = (XmlElement) iter2.next();
							context.getRepository().resolveElement(child, context);
						}
					}
				}
			}
		}
	}
	
	@Override
	public void restore(final XmlElement e, final ModelElement3 target, final DiagramContext context) {
		// Mirrors loadDiagram, but each child is resolved as an owned element of target. Here the
		// owned-elements iterator is used without a null check.
		final XmlElement ownedElements = TypeReferenceHelper.getOwnedElements(e);
		if(ownedElements != null) {
			final Iterator iter = ownedElements.getAllChildren();
			while(iter.hasNext()) {
				final XmlElement owned = (XmlElement) iter.next();
				context.getRepository().resolveOwnedElement(owned, target, (ModelProperty)null, context);
			}
			final XmlElement ext = TypeReferenceHelper.getExtension(ownedElements);
			if(ext != null) {
				final XmlElement children = ext.getChild("jaltatorChildModels", 0);
				if(children != null) {
					final Iterator iter2 = children.getAllChildren();
					if(iter2 != null) {
						while(iter2.hasNext()) {
							final XmlElement child = (XmlElement) iter2.next();
							context.getRepository().resolveOwnedElement(child, target, (ModelProperty)null, context);
						}
					}
				}
			}
		}
	}

	/** The model element this importer made. */
	public ModelElement3 getModel() {
		// Returns null once ConnectorImporter has discarded a rejected connector.
		return getElement();
	}

	/** The XMI element the model element is read from. */
	protected XmlElement getFragment() {
		return getHandle();
	}
}
