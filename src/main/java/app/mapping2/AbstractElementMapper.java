/*
 * Imports vendor data from a node's XMI extension element into a ModelElement3 through the
 * ElementBuilder hooks. The hooks cover quality score and reason, reference-id lists, stereotype
 * applications, subdiagrams, tagged values and documentation, external references, comments and
 * model transitions. Helpers resolve template parameters and child elements. Two pieces of state
 * live on the instance: addedStereotypes records each stereotype name added through addStereotype,
 * and pendingElements holds the ElementContext handles that onDocument collects under a
 * ProfileImporter. applyElement consumes those handles later, so profiles only reach elements
 * built after their handles were recorded.
 */
package app.mapping2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.comment.CommentHelper;
import importer.core.NameList;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.diagram.Diagram2;
import app.diagram.util.ElementUtil;
import app.report.ImportError;
import app.uml.mapping2.TemplateParameterHandler;
import app.xmi.importer.TaggedValueMerger;
import app.xmi.importer.XmiImporter;
import app.model.ChildFilter;
import app.model.DocumentationProperty;
import app.model.ExternalReference;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.model.Stereotype2;
import app.model.StereotypeProperty;
import app.uml.diagram.ElementContext;
import app.uml.diagram.ProfileImporter;
import uml.xmi.profiles.Uml2FullProfile;
import diagram.stereotypes.StereotypeUtil;
import xmi.tags.ExtenderChecker;
import io.uml.xmi.UmlXmiTags;
import io.uml.xmi.XmiTagNames;
import app.project.LinkUtil;
import app.solrotix.TextValueConverter;
import app2.profile.VersionedProfile;
import app.xmi.util.XmiUtil;
import app.xmi2.AbstractXmiHandler;
import app.melvobex.XmiFormatUtils;
import app.xml.XmlElement;

/** Abstract base class for element mappers. */
public abstract class AbstractElementMapper extends ElementBuilder  implements XmiTagNames, UmlXmiTags {

	/** Determines if the specified node should be skipped. 
	 * Override this method to filter unnecessary elements */
	@Override
	protected boolean isSkipped(XmlElement node) {
		// A node is skipped when its extension has at least one dependentProjectModel child; nodes
		// without an extension are never skipped here.
		XmlElement extension = XmiUtil.getExtension(node);
		if ( extension != null ) {
			if ( extension.countChildren("dependentProjectModel") > 0 ) {
				return true;
			}
		}
		return false;
	}

	/** Performs common element processing. 
	 * Inherited method is overrided. */
	@Override
	protected void populate(ModelElement3 modelElement, XmlElement node,  DiagramContext context) {
		XmlElement extension = XmiUtil.getExtension(node);
		if ( extension != null ) {
			XmlElement qualityScore = extension.getChild("qualityScore", 0);
			if ( qualityScore != null ) {
				int currentScore = modelElement.getModelPropertyAsInt("qualityScore");
				// The current property value is the default, so a qualityScore child without a
				// value attribute leaves the score unchanged.
				int score = qualityScore.getIntAttribute("value", currentScore); 
				// clear score if modified
				if ( score != currentScore ) {
					// Example: stored score 5, XML value 7. A dirty element keeps 7; any other
					// element gets -1. Equal values are written back as they are.
					if ( !context.isDirty(modelElement) ) {
						score = -1;	
					}
				}
				modelElement.setModelPropertyAsInt("qualityScore", score);
			}
			
			XmlElement qualityReason = extension.getChild("qualityReason", 0);
			if ( qualityReason != null ) {
				String s = modelElement.getModelPropertyAsString("qualityReason");
				// A qualityReason child without a value attribute writes the existing reason back
				// unchanged.
				s = qualityReason.getAttribute("value", s);
				modelElement.setModelPropertyAsString("qualityReason", s);
			}
		}
	}
	
	@Override
	protected void postProcess(ModelElement3 modelElement, XmlElement node,  DiagramContext context) {
		XmlElement extension = XmiUtil.getExtension(node);
		if ( extension != null ) {
			//
			// extract foreign keys
			//
			String[] keys = new String[] { "referencedByDiagramIds", "referencedByModelAddresses" };
			// keys and properties are parallel arrays paired by index, so each extension child
			// name maps to the model property at the same position.
			String[] properties = new String[] { "referencedByDiagramIds", "referencedByModelAddresses" };
			
			for ( int i = 0; i < keys.length; i++ ) {
				String key = keys[ i ];
				String property = properties[ i ];
				
				XmlElement idContainer = extension.getChild(key, 0);
				if ( idContainer != null ) {
					Collection values = new ArrayList();
					// Existing entries are kept first, so the merge only appends. Example: stored
					// ["a"] and XML values "a" and "b" give ["a","b"].
					String[] current = modelElement.getModelPropertyAsStringArray(property);
					if ( current != null ) {
						for ( String s: current ) {
							values.add(s);			
						}
					}
					
					boolean changed = false;
					
					Iterator i1 = idContainer.getChildren("value");
					while ( i1.hasNext() ) {
						XmlElement e = (XmlElement)i1.next();
						String id = e.getAttribute("value", null);
						if ( id != null ) {
							// The raw id is converted before the duplicate check, so duplicates
							// are judged on the resolved value.
							id = TextValueConverter.resolveModelValue(modelElement, property, id, context);
							if ( !values.contains(id) ) {
								values.add(id);
								changed = true;
							}
						}	
					}
					
					// The property is rewritten only when at least one new id was appended. A
					// container holding only known or missing values leaves it untouched.
					if ( changed ) {
						current = (String[])values.toArray(new String[values.size()]);
						modelElement.setModelPropertyAsStringArray(property, current);
					}
				}
			}
		}
	}
	
	/**
	 * Holds each stereotype name this instance added, in order, across every element it handles;
	 * nothing shown removes entries.
	 */
	private Collection addedStereotypes = new ArrayList();
	
	/**
	 * Precondition: the stereotypes property must be a StereotypeProperty or absent, or the cast
	 * fails. Names the element already carries are neither added nor recorded.
	 */
	protected final void addStereotype(String stereotype, ModelElement3 modelElement, DiagramContext context) {
		StereotypeProperty property = (StereotypeProperty)modelElement.getModelPropertyByName("stereotypes");
		if ( property != null ) {
			if ( !property.hasStereotype(stereotype) ) {
				addedStereotypes.add(stereotype);
				property.addStereotype(stereotype, context.getProject().getFactory());
			}	
		}
	}

	/**
	 * Copies the recorded names into a new array, so callers cannot change the internal collection
	 * through the result.
	 */
	public final String[] getAddedStereotypes() {
		String[] result = new String[ addedStereotypes.size() ]; 
		addedStereotypes.toArray(result);
		return result;
	}
	
	/** ElementContext objects recorded for later profile application. */
	private Collection pendingElements;
	 
	@Override
	public void onDocument(ElementContext handle, DiagramContext context) {
		// Handles are queued only when the context's bindings object is a ProfileImporter; the
		// list is created lazily on the first one.
		super.onDocument(handle, context);
		//
		// record profile to apply later for ProfileImporter
		//
		if ( context.getBindings() instanceof ProfileImporter ) {
			if ( pendingElements == null ) {
				pendingElements = new ArrayList();
			}
			pendingElements.add(handle);
		}
	}	
	
	/** Applies the recorded profiles to the specified model element. */
	private final void applyScheduledProfiles(ModelElement3 modelElement, DiagramContext context) {
		if ( pendingElements != null ) {
			ProfileImporter importer = null;
			if ( context.getBindings() instanceof ProfileImporter ) {
				importer = (ProfileImporter)context.getBindings();
			}
			if ( importer == null ) 
				return;

			// Profiles are applied only to elements whose stereotypes property is a
			// StereotypeProperty; other elements return without using the queued handles.
			boolean useStereotypes = false;
			ModelProperty property = modelElement.getModelPropertyByName("stereotypes");
			if ( property instanceof StereotypeProperty ) {
				useStereotypes = true;
			}
			
			if ( useStereotypes ) {
				// The list is copied to an array and not cleared, so each call processes every
				// handle recorded so far.
				ElementContext[] handles = new ElementContext[ pendingElements.size() ];
				pendingElements.toArray(handles);
				
				for ( ElementContext handle : handles ) {
					// Each handle's profile is read first, then a stereotype is looked up by the
					// handle's name. An apply is scheduled only when that lookup yields a
					// Stereotype2.
					importer.readProfile(handle, context);
					String id = handle.getName();
					ModelElement3 st = findStereotype(modelElement, id, context);
					
					if ( importer != null ) {
						if ( st instanceof Stereotype2 ) {
							Stereotype2 s = (Stereotype2)st;
							importer.scheduleProfileApply(handle, modelElement, s, this, context);
						}
					}
				}

			}
		}
	}
	
	@Override
	protected void applyElement(XmlElement node, ModelElement3 modelElement, DiagramContext context) {
		// apply profiles at the beginning
		applyScheduledProfiles(modelElement, context);
		
		// Under a Uml2FullProfile validator, stereotype application is left entirely to
		// StereotypeUtil and the extension-based path below is bypassed.
		if ( context.getValidator() instanceof Uml2FullProfile ) {
			StereotypeUtil.applyStereotypes(node, this, modelElement, context);
			return;
		}
		
		// Gathers the xmi:value of each appliedStereotype child as references to resolve below.
		NameList applications = new NameList();
		XmlElement extension = XmiUtil.getExtension(node);
		
		if ( extension != null ) {
			Iterator i = extension.getChildren("appliedStereotype"); 
			if ( i != null ) {
				if ( i != null && i.hasNext() ) {
					while ( i.hasNext() ) {
						XmlElement e = (XmlElement)i.next();
						String id = e.getAttributeValue("xmi:value");
						applications.addName(id);
					}
				}	
			}
		}
		
		if ( applications.getCount() > 0 ) {
			String[] references = applications.getNames();
			int count = references == null ? 0 : references.length;
			XmiImporter importer = context.getRepository();
			
			for ( int i = 0; i < count; i++ ) {
				// The reference is mapped to a stereotype id through the context. A null result
				// takes the error branch, which passes an ImportError with level 2 and the raw
				// reference to context.findElement.
				String stereotypeId = context.getTextOf(references[i]);
				if ( stereotypeId != null ) {
					ModelElement3 stereotype = findStereotype(modelElement, stereotypeId, context);
					if ( stereotype != null ) {
						// The stereotype is applied and recorded only when the repository reports
						// that it processed the referenced element.
						if (importer.processElement(references[i], stereotype, context) ) {
							applyStereotype(modelElement, stereotypeId);
							addStereotype(stereotypeId, modelElement, context);
						}
					}
					
					AbstractXmiHandler profile = context.getValidator();
					// Tagged values are merged for the id whenever the validator is a
					// VersionedProfile reporting isVersionBefore511, even when no stereotype
					// element was found.
					if ( profile instanceof VersionedProfile ) {
						VersionedProfile p = (VersionedProfile)profile;
						if ( p.isVersionBefore511() ) {
							TaggedValueMerger.mergeTaggedValues(modelElement, stereotypeId);	
						}	
					}
				}
				else {
					context.findElement(
							new ImportError(
									modelElement, 
									context.getProject().getFactory(), 
									2, 
									"'s stereotype not found. Stereotype id: " + references[i],
									node));
				}
			}
		}
	}

	@Override
	protected void linkElement(XmlElement node, ModelElement3 modelElement, DiagramContext context) {
		XmlElement extension = XmiUtil.getExtension(node);
		if ( extension != null ) {
			// Subdiagram links are read only from native extensions. Ids that name no diagram are
			// ignored.
			boolean isNative = ExtenderChecker.isNativeExtension(extension);
			if ( isNative ) {
				Iterator i = extension.getChildren("subdiagram"); 
				if ( i != null ) {
					while ( i.hasNext() ) {
						XmlElement e = (XmlElement)i.next();
						String id = e.getAttributeValue("xmi:value");
						if ( id != null ) {
							Diagram2 subDiagram = context.findTypeByName(id);
							if ( subDiagram != null ) {
								modelElement.addSubDiagram(subDiagram);
							}
						}
					}
				}
			}
		}
	}

	@Override
	protected void applyStyle(XmlElement node, ModelElement3 modelElement, DiagramContext context) {
		XmlElement extension = XmiUtil.getExtension(node);
		if ( extension != null ) {
			Iterator i = extension.getChildren("taggedValue");  		
			if ( i != null ) {
				if ( i != null && i.hasNext() ) {
					// Each taggedValue child is resolved as an owned element of this model
					// element, with no target property.
					XmiImporter importer = context.getRepository();
					while ( i.hasNext() ) {
						XmlElement e = (XmlElement)i.next();
						importer.resolveOwnedElement(e, modelElement, null, context);
					}
				}	
			}
			
			XmlElement doc = extension.getChild("documentation", 0);
			if ( doc != null ) {
				String text = doc.getAttribute("body", null);
				String html = doc.getAttribute("htmlBody", null);
				
				// Plain and HTML bodies are set independently; a missing attribute leaves that
				// part of the documentation as it was.
				if ( text != null || html != null ) {
					DocumentationProperty property = (DocumentationProperty)modelElement.getModelPropertyByName("documentation");
					if ( text != null ) {
						CommentHelper.setBody(modelElement, property, text);
					}
					if ( html != null ) {
						CommentHelper.setHtmlBody(modelElement, property, html);
					}
				}
			}
		}
	}

	@Override
	protected final void applyTags(XmlElement node, ModelElement3 modelElement, DiagramContext context) {
		XmlElement extension = XmiUtil.getExtension(node);
		if ( extension != null ) {
			XmlElement references = extension.getChild("references", 0);
			if ( references != null ) {
				ModelProperty property = modelElement.getModelPropertyByName("references");
				// References are read only when the element's references property is a
				// ChildFilter.
				if ( property instanceof ChildFilter ) {
					Iterator i = references.getChildren("reference");
					while ( i.hasNext() ) {
						XmlElement e = (XmlElement)i.next();
						// Each reference child is built as a Reference through this mapper and
						// added to the collection only if it is not already there.
						ModelElement3 ref = createForHandle(e, 
								"Reference", null, context, null, property, this);
						
						if ( ref != null ) {
							ChildFilter cf = (ChildFilter)property;
							
							ModelElementCollection collection = cf.getValue();
							if ( !collection.containsMetaModelElement(ref) ) {
								collection.addMetaModelElement(ref);
							}	
						}
						
						if ( ref instanceof ExternalReference ) {
							ExternalReference r = (ExternalReference)ref;

							// The reference's current values serve as defaults, so attributes
							// absent from the XML keep what the element already has.
							String url = e.getAttribute("url", r.getUrl());  
							int type = e.getIntAttribute("type", r.getType());  
							String textTemp = CommentHelper.getName(r);  
							String name = e.getAttribute("name", textTemp); 
							ElementUtil.renameElement(r, name, context, e);
							
							textTemp = r.getDescription();  
							textTemp = e.getAttribute("description", textTemp);
							r.setDescription(textTemp);
							r.setUrl(url);
							r.setType(type);
							
							// The url and type are passed on for resolution later, after the
							// fields above are set.
							TextValueConverter.deferResolution(r, url, type, context);
						}
					}
				}
			}
		}
	}
	
	@Override
	protected final void applyOwnership(XmlElement node, ModelElement3 modelElement, DiagramContext context) {
		XmlElement extension = XmiUtil.getExtension(node);
		if ( extension != null ) {
			XmlElement comments = extension.getChild("comments", 0);
			if ( comments != null ) {
				Iterator i = comments.getChildren("comment");
				if ( i != null ) {
					ModelElementCollection collection = modelElement.getModelPropertyAsCompositeMetaModelElementCollection("comments");
					while ( i.hasNext() ) {
						XmlElement e = (XmlElement)i.next();
						String id = context.getBindingId(e);
						ModelElement3 comment = null;
							
						// The first comment of an element with no comments collection creates and
						// stores a new list. That comment is created fresh when its id is null or
						// the repository rejects the id as a model name, and found or created by
						// id otherwise.
						if ( collection == null ) {
							collection = new ModelElementList();
							modelElement.setModelPropertyAsCompositeMetaModelElementCollection("comments", collection);
							if ( id == null || !context.getRepository().isAllowedModelName(id, context) ) {
								comment = context.getProject().getFactory().create("Comment");
							}
							else {
								comment = context.getProject().getFactory().findOrCreate("Comment", id, null);
							}
							context.markDirty(comment);
							collection.addMetaModelElement(comment);
						}
						else {
							//
							// look up an existing comment by its id
							//
							if ( id != null ) {
								// A comment already in the collection with this id is reused as is
								// and not marked dirty. Only newly added comments are marked.
								comment = collection.getMetaModelElementById(id);
								if ( comment == null ) {
									comment = context.getProject().getFactory().findOrCreate("Comment", id, null);
									context.markDirty(comment);
									collection.addMetaModelElement(comment);
								}	
							}
							else {
								comment = context.getProject().getFactory().create("Comment");
								context.markDirty(comment);
								collection.addMetaModelElement(comment);
							}
						}
						
						//
						// set comment's data
						//
						CommentHelper.setSummary(comment, e.getChildText("summary"));
						// Every comment, new or reused, has its summary, author and date
						// overwritten from the child texts.
						comment.setModelPropertyAsString("author", e.getChildText("author"));
						comment.setModelPropertyAsString("dateTime", e.getChildText("date"));
						// Precondition: a Comment's documentation property is a
						// DocumentationProperty. The plain text is stored as the body, and an HTML
						// form converted by XmiFormatUtils is stored beside it.
						DocumentationProperty prop = (DocumentationProperty)comment.getModelPropertyByName("documentation");
						String text = e.getChildText("documentation");
						prop.setBody(text);
						prop.setHtmlBody(XmiFormatUtils.toHtml(text));
					}
				}
			}
		}
	}
	
	/** Merges the model transition's from and to values into the element. */
	@Override
	protected void applyNotes(XmlElement node, ModelElement3 modelElement, DiagramContext context) {
		XmlElement extension = XmiUtil.getExtension(node);
		if ( extension != null ) {
			XmlElement tr = extension.getChild("modelTransition", 0);
			if ( tr != null ) {
				String[] properties = new String[] { "transitFrom", "transitTo" };
				String[] attributes = new String[] { "from", "to" };
				
				// transitFrom is merged with the from attribute and transitTo with the to
				// attribute. An absent attribute passes null to LinkUtil.merge.
				for ( int i = 0;i < properties.length; i++ ) {
					String property = properties[ i ];
					String attribute = attributes[ i ];
					
					String currentValue = modelElement.getModelPropertyAsString(property);
					currentValue = LinkUtil.merge(currentValue, tr.getAttribute(attribute, null));
					modelElement.setModelPropertyAsString(property, currentValue);
				}
			}
		}
	}

	protected final void processTemplateParameters(XmlElement node, DiagramContext manager) {
		// Each ownedParameter is resolved with its own new TemplateParameterHandler and without an
		// owner element.
		XmlElement tempSig = node.getChild("ownedTemplateSignature", 0);
		if ( tempSig != null ) {
			Iterator i = tempSig.getChildren("ownedParameter");
			XmiImporter importer = manager.getRepository();
			while ( i.hasNext() ) {
				importer.resolveElementWith((XmlElement)i.next(), manager, new TemplateParameterHandler());
			}
		}
	}

	protected final void processTemplateParametersWith(XmlElement node, DiagramContext context, ModelProperty property) {
		// Like processTemplateParameters, but each ownedParameter is resolved into the given
		// property instead of through a handler.
		XmlElement tempSig = node.getChild("ownedTemplateSignature", 0);
		if ( tempSig != null ) {
			Iterator i = tempSig.getChildren("ownedParameter");
			XmiImporter importer = context.getRepository();
			while ( i.hasNext() ) {
				importer.resolveOwnedElement((XmlElement)i.next(), null, property, context);
			}
		}
	}
	
	/**
	 * Collects the template parameters of the handle's owned template
	 * signature into the element's templateParameters property.
	 */
	protected final void collectTemplateParameters(DiagramContext manager) {
		// Relies on getHandle and getElement already being set for the element in progress.
		XmlElement handle = getHandle();
		ModelElement3 modelElement = getElement(); 
		
		XmlElement templateSignature = handle.getChild("ownedTemplateSignature", 0); 
		if ( templateSignature != null ) {
			Iterator i = templateSignature.getChildren("ownedParameter");
			// The property is replaced only when at least one ownedParameter child exists. Ids
			// that resolve to no model are skipped, so the stored list can be empty.
			if ( i != null && i.hasNext() ) {
				ModelElementCollection parameters = new ModelElementList();
				while ( i.hasNext() ) {
					XmlElement e = (XmlElement)i.next();
					String id = manager.getBindingId(e);
					if ( id != null ) {
						ModelElement3 parameter = manager.findModel(id);
						if ( parameter != null ) {
							parameters.addMetaModelElement(parameter);
						}
					}
				}
			
				modelElement.setModelPropertyAsCompositeMetaModelElementCollection(
						"templateParameters",
						parameters);
			}
		}
	}
	
	protected boolean isNotExtension(XmlElement element) {
		// The match is on the exact tag name xmi:Extension; only such children are excluded.
		return !element.getTagName().equals("xmi:Extension");
	}
	
	@Override
	public final void loadDiagram(XmlElement e, DiagramContext context) {
		// Every direct child except the extension is resolved first. Then each child under the
		// extension's jaltatorChildModels element is resolved.
		Iterator i = e.getChildElements();
		if ( i != null ) {
			while ( i.hasNext() ) {
				XmlElement child = (XmlElement)i.next();
				if ( isNotExtension(child) ) {
					context.getRepository().resolveElement(child, context);
				}
			}
		}
		
		XmlElement ext = XmiUtil.getExtension(e);
		if ( ext != null ) {
			XmlElement children = ext.getChild("jaltatorChildModels", 0);
			if ( children != null ) {
				i = children.getChildElements();
				if ( i != null ) {
					while ( i.hasNext() ) {
						XmlElement child = (XmlElement)i.next();
						context.getRepository().resolveElement(child, context);
					}
				}	
			}
		}
	}
	
	@Override
	public void restore(XmlElement e, ModelElement3 modelElement, DiagramContext context) {
		// Follows the same two passes as loadDiagram, but resolves each child as an owned element
		// of modelElement.
		Iterator i = e.getChildElements();
		if ( i != null ) {
			while ( i.hasNext() ) {
				XmlElement child = (XmlElement)i.next();
				if ( isNotExtension(child) ) {
					context.getRepository().resolveOwnedElement(child, modelElement, null, context);
				}
			}
		}
		
		XmlElement ext = XmiUtil.getExtension(e);
		if ( ext != null ) {
			XmlElement children = ext.getChild("jaltatorChildModels", 0);
			if ( children != null ) {
				i = children.getChildElements();
				if ( i != null ) {
					while ( i.hasNext() ) {
						XmlElement child = (XmlElement)i.next();
						context.getRepository().resolveOwnedElement(child, modelElement, null, context);
					}
				}	
			}
		}
	}
}
