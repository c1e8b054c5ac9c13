/*
 * Exports a project to XMI, writing its stereotypes into separate profile documents: one per
 * profile node, plus an unbound one for stereotypes outside any profile. importModel gathers the
 * entries, builds each profile document in memory and stores them in the profiles field.
 * resolveNode then adds profile applications to the main model, createElementFor fills the profile
 * documents with diagrams, children and stereotypes, and registerElement writes each profile file
 * to disk. These steps share the profiles and modelId fields, so they rely on importModel having
 * run first. exportedKeys is never cleared, so a stereotype exported once stays skipped for this
 * instance.
 */
package app.convert2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram.Diagram2;
import app.xmi.export.ExportContext;
import app.xmi.export.ModelElementExporter;
import app.util.Logger;
import app.model.ClassDescriptor;
import app.model.Classifier;
import app.model.Interaction;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.NoteElement;
import app.model.PackageElement2;
import app.model.ProfileNode;
import app.model.Relationship2;
import app.model.Stereotype2;
import app.model.StereotypeDefinition;
import uml.xmi.export2.SkippedNamedElementExporter;
import app.project.Project2;
import app.link.Relation;
import app.link.RelationSet;
import app.comment.CommentHelper;
import io.uml.xmi.UmlXmiTags;
import app.report.ImportError;
import app.xmi.XmiUmlTags;
import xmi.model.XmiPropertyWriter;
import app.melvobex.ImportOptions;
import app.melvobex.XmiExporter;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.xml.XmlNode;
import app.xmlio.EncodedXmlWriter;

public class UmlProfileExporter extends UmlModelExporter implements XmiUmlTags, UmlXmiTags {
	/**
	 * Stays null when importModel finds no profile entries; later methods test this to fall back
	 * to a plain model.
	 */
	private ModelEntry[] profiles;
	/**
	 * Project id used as the prefix of the profile application ids written by resolveNode.
	 */
	private String modelId;
	/**
	 * Keys of the form "baseType;name" already exported, so a stereotype reached twice is written
	 * only once.
	 */
	private Collection<String> exportedKeys = new ArrayList<String>();
	/**
	 * The event element created on the first defaultEventId call and reused afterwards.
	 */
	private XmlElement defaultEvent;
	
	public UmlProfileExporter(final NameCache nc, final ImportOptions imp) {
		super(nc, imp);
	}
	
	@Override
	public String getViewType(final ModelElement3 aElement) {
		if (aElement instanceof NoteElement)
			return "ownedComment";
		
		if (aElement instanceof PackageElement2)
			return "ownedRule";
		
		if (aElement instanceof Interaction)
			return "ownedBehavior";
		
		return "packagedElement";
	}
	
	@Override
	public XmlElement importModel(final XmlDocument xd, final Project2 project, final File baseFile, final String nickname, final int scope) {
		// The visible option is passed as f to isExportableStereotype, where it decides whether
		// Interface stereotypes on classes or components without tagged values are left out.
		final ModelEntry[] mes = collectAllProfiles(project, scope, getOptions().visible);
		
		final XmlElement root;
		// With no profiles the root is a plain uml:Model. Otherwise it is an xmi:XMI wrapper, so
		// that resolveNode can place a uml:Model beside the profile namespaces and schema
		// locations.
		if (mes == null || mes.length == 0) {
			root = xd.createRootElement("uml:Model");
		} else {
			int unboundCount = 0;
			for (final ModelEntry me : mes) {
				final String filename;
				if (me.isUnbound()) {
					// Unbound entries take the base file's name, so "model.uml" gives
					// "model.profile.uml" and "model" gives "model.profile.uml"; the four removed
					// characters are ".uml", and the test ignores case. A later unbound entry (of a
					// related project) gets its number, as in "model.2.profile.uml".
					final String suffix = unboundCount++ == 0 ? ".profile.uml" : "." + unboundCount + ".profile.uml";
					if (baseFile.getName().toLowerCase().endsWith(".uml")) {
						filename = baseFile.getName().substring(0, baseFile.getName().length() - 4) + suffix;
					} else {
						filename = baseFile.getName() + suffix;
					}
				} else {
					filename = me.nickname + ".profile.uml";
				}
				// This only builds the profile document and binds it to the file; nothing reaches
				// disk until registerElement.
				writeProfileFile(me, new File(baseFile.getParentFile(), filename));
			}
			
			// These are assigned only in this branch, so resolveNode and createElementFor see null
			// profiles for a project without stereotypes.
			modelId = project.getId();
			profiles = mes;
			
			root = xd.createRootElement("xmi:XMI");
			root.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
			root.setAttribute("xmlns:ecore", "http://www.eclipse.org/emf/2002/Ecore");
			
			final StringBuffer sb = new StringBuffer();
			for (final ModelEntry me : mes) {
				final String pxName = me.nickname;
				// getFile returns the file bound by writeProfileFile, so this loop must come after
				// the file loop above.
				final String filename = me.getFile().getName();
				final String name = me.contentName;
				root.setAttribute("xmlns:" + pxName, "http:///schemas/" + pxName + "/0");
				if (sb.length() > 0)
					sb.append(" ");
				sb.append("http:///schemas/" + pxName + "/0 " + filename + "#" + name);
			}
			root.setAttribute("xsi:schemaLocation", sb.toString());
		}
		
		// These attributes are set on either form of the root.
		root.setAttribute("xmi:version", getXmiVersion());
		root.setAttribute("xmlns:uml", "http://www.eclipse.org/uml2/2.0.0/UML");
		root.setAttribute("xmlns:xmi", "http://schema.omg.org/spec/XMI/2.1");
		
		return root;
	}
	
	@Override
	public XmlElement resolveNode(final XmlElement root, final Project2 project, final String nickname) {
		final XmlElement core;
		// Model content goes into the root itself when there are no profiles, or into a uml:Model
		// child of the xmi:XMI wrapper otherwise.
		if (profiles == null || profiles.length <= 0) {
			core = root;
		} else {
			core = root.addElement("uml:Model");
		}
		writeDocumentation(core, project, nickname);
		
		if (profiles != null) {
			for (final ModelEntry me : profiles) {
				// The references href points at the EPackage contents node, whose id is
				// contentName in writeProfileFile. The appliedProfile href points at the
				// uml:Profile root, whose id is elementId.
				final XmlElement profileApplicationElement = core.addElement("profileApplication");
				profileApplicationElement.setAttribute("xmi:id", modelId + "_" + me.contentName + "_profileApplication");
				
				final XmlElement eAnnotationsElement = profileApplicationElement.addElement("eAnnotations");
				eAnnotationsElement.setAttribute("xmi:id", modelId + "_" + me.contentName + "_annotations");
				eAnnotationsElement.setAttribute("source", "http://www.eclipse.org/uml2/2.0.0/UML");
				
				final XmlElement referenceElement = eAnnotationsElement.addElement("references");
				referenceElement.setAttribute("xmi:type", "ecore:EPackage");
				referenceElement.setAttribute("href", me.getFile().getName() + "#" + me.contentName);
				
				final XmlElement appliedProfileElement = profileApplicationElement.addElement("appliedProfile");
				appliedProfileElement.setAttribute("href", me.getFile().getName() + "#" + me.elementId);
			}
		}
		
		return core;
	}

	private void writeDocumentation(final XmlElement core, final Project2 project, final String nickname) {
		final XmlElement documentationElement = core.addElement("xmi:Documentation");
		documentationElement.setAttribute("exporter", "Visual Paradigm");
		documentationElement.setAttribute("exporterVersion", "7.0.2");
		
		final XmlElement extNode = XmiPropertyWriter.getOrCreateExtension(documentationElement);
		final XmlElement nicknameNode = extNode.addElement("nickname");
		// exportedFromDifferentName is true when the nickname differs from the repository's
		// project name. Without a nickname it is true for any non-null project name other than
		// "Realname".
		if (nickname != null) {
			nicknameNode.setAttribute("nickname",  nickname);
			nicknameNode.setAttribute("exportedFromDifferentName", !nickname.equals(project.getRepository().getProjectName()));
		} else {
			final String name = project.getRepository().getProjectName();
			nicknameNode.setAttribute("exportedFromDifferentName", name != null && !name.equals("Realname"));
		}
	}
	
	@Override
	public ExportContext createElementFor(final XmiExporter ec, final Project2 project, int scope) {
		// Profile content is added to the context returned by the superclass, so its element and
		// diagram ids come from the same context as the main model.
		final ExportContext result = super.createElementFor(ec, project, scope);
		
		if (profiles != null) {
			for (final ModelEntry me : profiles) {
				// Entries with an element get their sub-diagrams and non-stereotype children
				// copied into the profile document's root element.
				if (me.element != null) {
					final XmlElement core = me.getWriter().getContent().getRootElement();
					{
						// diagrams
						final Iterator it = me.element.subDiagramIterator();
						if (it.hasNext()) {
							// The extension node is created only when at least one sub-diagram
							// exists, so a profile without diagrams gets none.
							final XmlElement extNode = XmiPropertyWriter.getOrCreateExtension(core);
							while (it.hasNext()) {
								final Diagram2 dd = (Diagram2)it.next();
								final XmlElement sdNode = extNode.addElement("subdiagram");
								sdNode.setAttribute("xmi:value", result.getDiagramId(dd));
							}
						}
					}
					
					final ModelElement3[] childElements = me.element.toChildrenArray();
					if (childElements != null) {
						for (final ModelElement3 me2 : childElements) {
							// Stereotypes are skipped here because the loop below exports them
							// together with their extension and Ecore parts.
							if (me2 instanceof Stereotype2)
								continue;
							
							final XmlElement packagedElement = core.addElement("packagedElement");
							result.getExporter().exportElementOrSkip(me2, result, new OwnedElementHandle(packagedElement), false);
						}
					}
				}
				
				// A stereotype named Interface or interface on a Class or Component is exported
				// with base type Interface. exportStereotype still names the extension from the
				// stored base type, so such a stereotype gives the extension "Class_Interface"
				// with the attribute "base_Interface".
				for (final Stereotype2 st : me.getChildren()) {
					String baseType = st.getBaseType();
					if (("Interface".equals(st.getName()) || "interface".equals(st.getName()))
							&& ("Class".equals(baseType) || "Component".equals(baseType))) {
						
						baseType = "Interface";
					}
					exportStereotype(baseType, st, result);
				}
			}
		}
		return result;
	}
	
	/**
	 * The first call creates the AnyReceiveEvent under the context's extra node. Every call
	 * returns the same fixed id, and later calls reuse that first element even when given another
	 * context.
	 */
	public String defaultEventId(final ExportContext ec) {
		final String id = "defaultEventOfMessageOccurrency";
		if (defaultEvent == null) {
			final XmlElement core = ec.getExtraNode().addElement("packagedElement");
			core.setAttribute("xmi:id", id);
			core.setAttribute("xmi:type", "uml:AnyReceiveEvent");
			defaultEvent = core;
		}
		return id;
	}
	
	@Override
	public XmlElement attachRoot(final Project2 project, final XmlElement root) {
		final XmlElement e = root;
		e.setAttribute("xmi:id", project.getId());
		e.setAttribute("name", project.getName());
		return e;
	}
	
	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public boolean usesFullMultiplicity() {
		return true;
	}

	@Override
	public boolean isSaveEnabled() {
		return false;
	}

	@Override
	public boolean isLoadEnabled() {
		return true;
	}
	
	/**
	 * Builds the profile document of the entry; it is written out later.
	 */
	private void writeProfileFile(final ModelEntry me, final File file) {
		// The profile root takes elementId and the EPackage contents node takes contentName;
		// resolveNode's hrefs point at these two ids. The nsURI must match the namespace that
		// importModel puts into xsi:schemaLocation.
		final String profileId = me.elementId;
		final String nickname = me.nickname;
		final String sId = me.contentName;
		
		final XmlDocument2 xd = new XmlDocument2();
		final XmlElement profileNode = xd.getDocument().createRootElement("uml:Profile");
		profileNode.setAttribute("xmi:version", getXmiVersion());
		profileNode.setAttribute("xmlns:xmi", "http://schema.omg.org/spec/XMI/2.1");
		profileNode.setAttribute("xmlns:uml", "http://www.eclipse.org/uml2/2.0.0/UML");
		profileNode.setAttribute("xmlns:ecore", "http://www.eclipse.org/emf/2002/Ecore");
		profileNode.setAttribute("xmi:id", profileId);
		profileNode.setAttribute("name", nickname);
		
		final XmlElement packageImportNode = profileNode.addElement("packageImport");
		packageImportNode.setAttribute("xmi:id", profileId + "_UMLMetaModel");
		
		final XmlElement importedPackageNode = packageImportNode.addElement("importedPackage");
		importedPackageNode.setAttribute("xmi:type", "uml:Model");
		importedPackageNode.setAttribute("href", "pathmap://UML_METAMODELS/UML.metamodel.uml#_0");
		
		final XmlElement eAnnotationsNode = profileNode.addElement("eAnnotations");
		eAnnotationsNode.setAttribute("xmi:id", profileId + "_definition");
		eAnnotationsNode.setAttribute("source", "http://www.eclipse.org/uml2/2.0.0/UML");
		
		final XmlElement contentNode = eAnnotationsNode.addElement("contents");
		contentNode.setAttribute("xmi:type", "ecore:EPackage");
		contentNode.setAttribute("xmi:id", sId);
		contentNode.setAttribute("name", nickname);
		contentNode.setAttribute("nsURI", "http:///schemas/" + nickname + "/0");
		contentNode.setAttribute("nsPrefix", nickname);
		
		// The document stays in memory in the entry until registerElement writes it to the bound
		// file.
		me.setOutput(file, xd, contentNode);
	}
	
	/**
	 * This is a linear search that returns null when no entry holds the stereotype. profileNameOf,
	 * findParentElement and profileRootOf use the result directly, so they need the stereotype to
	 * belong to an entry, and profiles must be non-null.
	 */
	private ModelEntry findProfile(final Stereotype2 st) {
		for (final ModelEntry me : profiles) {
			if (me.hasChild(st))
				return me;
		}
		return null;
	}
	
	public String profileNameOf(final Stereotype2 st) {
		final ModelEntry me = findProfile(st);
		return me.nickname;
	}
	
	private XmlElement findParentElement(final Stereotype2 st, final ExportContext ec) {
		final ModelEntry me = findProfile(st);
		final XmlElement root = me.getWriter().getContent().getRootElement();
		
		// Walks up the stereotype's owners and returns the node of the nearest one that was
		// exported inside this profile's document. If none was, the stereotype goes directly under
		// the profile root.
		ModelElement3 pr = st.getParent();
		while (pr != null) {
			final ModelElementExporter mee = ec.getExporter().getElementHandler(pr.getId());
			if (mee != null) {
				XmlElement parent = mee.getNode();
				{
					// The ancestor walk checks that the owner's node sits in this profile document
					// and not in the main model or another profile.
					for (XmlNode parent2 = parent.getParentNode(); parent2 != null; parent2 = parent2.getParentNode()) {
						if (parent2.equals(root))
							return parent;
					}
				}
			}
			pr = pr.getParent();
		}
		
		return root;
	}
	
	private XmlElement profileRootOf(final Stereotype2 st) {
		final ModelEntry me = findProfile(st);
		return me.getRootElement();
	}
	
	public void exportStereotype(final String baseType, final Stereotype2 st, final ExportContext ec) {
		
		final String stereotypeName = SkippedNamedElementExporter.compactName(st);
		// The key combines base type and compact name. The same stereotype reached again with the
		// same base type is skipped, while the same name with another base type is exported again.
		final String key = baseType + ";" + stereotypeName;
		if (this.exportedKeys.contains(key))
			return;
		this.exportedKeys.add(key);
		
		final String sId = ec.getElementId(st);
		final XmlElement parent = findParentElement(st, ec);
		
		final XmlElement stereotypeElement = parent.addElement("packagedElement");
		stereotypeElement.setAttribute("xmi:type", "uml:Stereotype");
		stereotypeElement.setAttribute("xmi:id", sId);
		stereotypeElement.setAttribute("name", CommentHelper.displayNameOf(st));
		
		// The null test and the extension name use the stereotype's own base type. The base_
		// attribute and its type use the baseType argument, which createElementFor may have
		// changed to Interface.
		final String bt = st.getBaseType();
		// Without a base type only the stereotype element is written and an error is recorded; no
		// extension, generalization or Ecore classifier follows.
		if (bt == null) {
			ec.addError(new ImportError(st, ec.getModel().getRepository(), 2, " has no base type. It is invalid in UML2.", stereotypeElement));
		} else {
			// The ids derive from the stereotype id: "s1" gives "s1_extension", "s1_from" and
			// "s1_to". memberEnd lists the composite end owned by the extension and the base_
			// attribute owned by the stereotype.
			final String eId = sId + "_extension";
			final String fId = sId + "_from";
			final String tId = sId + "_to";
			
			final XmlElement extensionElement = parent.addElement("packagedElement");
			extensionElement.setAttribute("xmi:type", "uml:Extension");
			extensionElement.setAttribute("xmi:id", eId);
			extensionElement.setAttribute("name", bt + "_" + stereotypeName);
			extensionElement.setAttribute("memberEnd", fId + " " + tId);
			//source aggregation="composite" association
			
			final XmlElement fromEndElement = extensionElement.addElement("ownedEnd");
			fromEndElement.setAttribute("xmi:type", "uml:ExtensionEnd");
			fromEndElement.setAttribute("xmi:id", fId);
			fromEndElement.setAttribute("type", sId);
			fromEndElement.setAttribute("aggregation", "composite");
			fromEndElement.setAttribute("association", eId);
			
			//target type="uml:Class" association aggregation
			{
				final XmlElement ownedAttributeElement = stereotypeElement.addElement("ownedAttribute");
				ownedAttributeElement.setAttribute("xmi:id", tId);
				ownedAttributeElement.setAttribute("name", "base_" + baseType);
				ownedAttributeElement.setAttribute("association", eId);
				
				{
					final XmlElement typeElement = ownedAttributeElement.addElement("type");
					typeElement.setAttribute("xmi:type", "uml:Class");
					final String etype;
					// The UML metaclass for attributes is Property, so base type Attribute points
					// at "#Property" while the attribute name stays "base_Attribute".
					if ("Attribute".equals(baseType)) {
						etype = "Property";
					} else {
						etype = baseType;
					}
					typeElement.setAttribute("href", "pathmap://UML_METAMODELS/UML.metamodel.uml#" + etype);
				}
			}
			
			// Only Generalization relationships are copied into the stereotype. The cast requires
			// every stereotype to be a Classifier.
			final Relationship2[] rol = ((Classifier)st).toToRelationshipArray();
			if (rol != null) {
				for (final ModelElement3 me2 : rol) {
					if (me2.getModelType().equals("Generalization")) {
						final XmlElement generalization = stereotypeElement.addElement("generalization");
						ec.getExporter().exportElementOrSkip(me2, ec, new OwnedElementHandle(generalization), false);
					}
				}
			}
			
			/**
			 * <eClassifiers xmi:id="_SZV1UKdvED-JS-LWy6fb9A" name="special">
			 * <eAnnotations xmi:id="_SZV1U6dvED-JS-LWy6fb9A" source="http://www.eclipse.org/uml2/2.0.0/UML" 
			 * references="_SZFwMKdvED-JS-LWy6fb9A"/>
			 * <eStructuralFeatures xmi:type="ecore:EReference" xmi:id="_SZV1VKdvED-JS-LWy6fb9A" name="base_Package" 
			 * ordered="false" lowerBound="1">
			 * <eType xmi:type="ecore:EClass" href="http://www.eclipse.org/uml2/2.0.0/UML#//Package"/>
			 * </eStructuralFeatures>
			 * </eClassifiers>
			 */
			final XmlElement eClassifier = profileRootOf(st).addElement("eClassifiers");
			// The Ecore classifier goes under the entry's root element rather than under the
			// parent found above. Its annotation references the stereotype id sId.
			eClassifier.setAttribute("xmi:type", "ecore:EClass");
			eClassifier.setAttribute("xmi:id", sId + "_classifier");
			eClassifier.setAttribute("name", stereotypeName);
			
			final XmlElement eAnnotation = eClassifier.addElement("eAnnotations");
			eAnnotation.setAttribute("xmi:id", sId + "_annotation");
			eAnnotation.setAttribute("references", sId);
			eAnnotation.setAttribute("source", "http://www.eclipse.org/uml2/2.0.0/UML");
			
			final XmlElement eReference = eClassifier.addElement("eStructuralFeatures");
			eReference.setAttribute("xmi:type", "ecore:EReference");
			eReference.setAttribute("xmi:id", sId + "_structuralFeature");
			eReference.setAttribute("name", "base_" + baseType);
			eReference.setAttribute("ordered", "false");
			eReference.setAttribute("lowerBound", "1");
			
			{
				final XmlElement eType = eReference.addElement("eType");
				eType.setAttribute("xmi:type", "ecore:EClass");
				final String etype;
				if ("Attribute".equals(baseType)) {
					etype = "Property";
				} else {
					etype = baseType;
				}
				eType.setAttribute("href", "http://www.eclipse.org/uml2/2.0.0/UML#//" + etype);
			}
			
			final StereotypeDefinition definition = st.getDefinition();
			
			if (definition != null) {
				final ModelElement3[] l = ec.getTaggedValues(definition);
				if (l != null) {
					for (final ModelElement3 element : l) {
						final ClassDescriptor tv = (ClassDescriptor)element;
						final String rawValueName = CommentHelper.displayNameOf(tv);
						// Each tagged value's display name is split here; for example, "count:int"
						// gives the attribute "count" with LiteralInteger.
						final ParsedLiteral literal = TypedValueParser.parseTypedValue(rawValueName);
						final String valueName = literal.valueName;
						final String literalType = literal.literalType;
						
						// Blank names are skipped, including the null name that parseTypedValue
						// passes through.
						if (valueName == null || valueName.trim().length() <= 0)
							continue;
						
						// A tagged value named like the base_ attribute would share its name with
						// the extension end, so it is reported and left out.
						if (baseType != null && valueName.equals("base_" + baseType)) {
							ec.addError(new ImportError(st, ec.getModel().getRepository(), 2, "'s tagged value \"" + valueName + "\" is duplicated with UML2's reserved property. The tagged value will be ignored on exporting", stereotypeElement));
						} else {
							final XmlElement ownedAttributeElement = stereotypeElement.addElement("ownedAttribute");
							ownedAttributeElement.setAttribute("xmi:id", ec.getElementId(tv));
							ownedAttributeElement.setAttribute("name", valueName);
							// Value type 1 is written as a reference to a UML Element backed by an
							// EReference. Every other value type becomes a primitive-typed
							// property backed by an EAttribute. Both branches store the number in
							// the extension node.
							if (1 == tv.getValueType()) {
								final XmlElement extensionNode = XmiPropertyWriter.getOrCreateExtension(ownedAttributeElement);
								final XmlElement typeNode = extensionNode.addElement("type");
								typeNode.setIntAttribute("value", tv.getValueType());
								
								final XmlElement typeNode2 = ownedAttributeElement.addElement("type");
								typeNode2.setAttribute("xmi:type", "uml:Class");
								typeNode2.setAttribute("href", "pathmap://UML_METAMODELS/UML.metamodel.uml#Element");
								
								//<eType xmi:type="ecore:EClass" href="http://www.eclipse.org/uml2/2.0.0/UML#//Element"/>
								final XmlElement eFeature = eClassifier.addElement("eStructuralFeatures");
								eFeature.setAttribute("xmi:type", "ecore:EReference");
								eFeature.setAttribute("xmi:id", ec.getElementId(tv) + "_structuralFeature");
								eFeature.setAttribute("name", valueName);
								eFeature.setAttribute("ordered", "false");
								eFeature.setAttribute("lowerBound", "1");
								
								final XmlElement eType = eFeature.addElement("eType");
								eType.setAttribute("xmi:type", "ecore:EClass");
								eType.setAttribute("href", "http://www.eclipse.org/uml2/2.0.0/UML#//Element");
								
							} else {
								//<type xmi:type="uml:PrimitiveType" href="pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml#String"/>
								final XmlElement typeNode2 = ownedAttributeElement.addElement("type");
								typeNode2.setAttribute("xmi:type", "uml:PrimitiveType");
								// The library and Ecore URIs come from the same literal type,
								// which is always one of the six known constants, so both lookups
								// return a URI.
								final String libraryTypeUri = LiteralTypes.getLibraryTypeUri(literalType);
								typeNode2.setAttribute("href", libraryTypeUri);
								
								final XmlElement extensionNode = XmiPropertyWriter.getOrCreateExtension(ownedAttributeElement);
								final XmlElement typeNode = extensionNode.addElement("type");
								typeNode.setIntAttribute("value", tv.getValueType());
								
								final String defaultValue = tv.getDefaultValue();
								// A default value is written only when it is non-empty, and it
								// takes the parsed literal type; for example, "5" on "count:int"
								// becomes a uml:LiteralInteger with value "5".
								if (defaultValue != null && defaultValue.length() > 0) {
									final XmlElement defaultValueElement = ownedAttributeElement.addElement("defaultValue");
									
									//<rawDefault xsi:type="uml:LiteralString" xmi:id="_9PI0AOdwED-u3tXQaLqQtQ" value="xxx"/>
									defaultValueElement.setAttribute("xmi:type", literalType);
									defaultValueElement.setAttribute("xmi:id", ec.getElementId(tv) + "_defaultValue");
									defaultValueElement.setAttribute("value", defaultValue);
								}
								
								//<eStructuralFeatures xmi:type="ecore:EAttribute" xmi:id="_eFCJEOdwED-u3tXQaLqQtQ" 
								//name="testStringField" ordered="false" lowerBound="1">
		                        //<eType xmi:type="ecore:EDataType" href="http://www.eclipse.org/emf/2002/Ecore#//EString"/>
		                    	//</eStructuralFeatures>
								final XmlElement eFeature = eClassifier.addElement("eStructuralFeatures");
								eFeature.setAttribute("xmi:type", "ecore:EAttribute");
								eFeature.setAttribute("xmi:id", ec.getElementId(tv) + "_structuralFeature");
								eFeature.setAttribute("name", valueName);
								eFeature.setAttribute("ordered", "false");
								eFeature.setAttribute("lowerBound", "1");
								
								final XmlElement eType = eFeature.addElement("eType");
								eType.setAttribute("xmi:type", "ecore:EDataType");
								final String ecoreTypeUri = LiteralTypes.getEcoreTypeUri(literalType);
								eType.setAttribute("href", ecoreTypeUri);
							}
						}
					}
				}
			}
		}
	}
	
	@Override
	public void registerElement(final String encoding, final ExportContext ec) {
		if (profiles != null) {
			for (final ModelEntry me : profiles) {
				// Each profile has its own try, so a failure on one file is logged and the
				// remaining profiles are still written.
				try {
					final XmlDocument2 xd = me.getWriter();
					final OutputStream os = new FileOutputStream(me.getFile());
					try {
						// A null encoding uses the document's own writer; otherwise
						// EncodedXmlWriter writes with the given encoding.
						if (encoding == null) {
							xd.write(os, true);
						} else {
							EncodedXmlWriter.write(xd, os, true, encoding);
						}
						if (me.isUnbound()) {
							ec.getExporter().logInfo("Default Profile is generated into \"" + me.getFile().getAbsolutePath() + "\"");
						} else {
							ec.getExporter().logInfo("Profile \"" + me.nickname + "\" is generated into \"" + me.getFile().getAbsolutePath() + "\"");
						}
					} finally {
						os.close();
					}
				} catch (final Exception e) {
					Logger.logException(e);
					ec.getExporter().logError("Failed to generate .profile.uml \"" + me.getFile().getAbsolutePath() + "\"");
				}
			}
		}
	}
	
	private static ModelEntry[] collectAllProfiles(final Project2 project, final int scope, final boolean f) {
		final Collection<ModelEntry> c = new ArrayList<ModelEntry>();
		
		// The project's own entries come first. For project scope, the entries of each related
		// project follow in relation order, and each related project may add its own unbound
		// entry, which importModel numbers.
		final ModelEntry[] mes = collectProfiles(project, f);
		for (final ModelEntry me : mes) {
			c.add(me);
		}
		
		if (XmiExporter.isProjectScope(scope)) {
			final RelationSet rs = project.getRelationSet(false);
			if (rs != null) {
				final Relation[] rl = rs.getRelations();
				if (rl != null) {
					for (final Relation r : rl) {
						final ModelEntry[] mes2 = collectProfiles(r.resolveProject(project), f);
						for (final ModelEntry me : mes2) {
							c.add(me);
						}
					}
				}
			}
		}
		
		return c.toArray(new ModelEntry[c.size()]);
	}
	
	private static ModelEntry[] collectProfiles(final Project2 project, final boolean f) {
		ModelEntry noProfileME = null;
		final Collection<ModelEntry> c = new ArrayList<ModelEntry>();
		
		// Every profile node becomes an entry before the stereotypes are placed, so the loop below
		// can match any ancestor profile against them.
		final ModelElement3[] pns = project.getRepository().findElementsOfType("Profile");
		if (pns != null) {
			for (final ModelElement3 me : pns) {
				c.add(new ModelEntry((ProfileNode)me));
			}
		}
		
		final ModelElement3[] sts = project.getRepository().findElementsOfType("Stereotype");
		if (sts != null) {
			for (final ModelElement3 me : sts) {
				// A true result drops the stereotype from every entry.
				if (isExportableStereotype((Stereotype2)me, project.getRepository(), f)) {
					continue;
				}
				boolean set = false;
				
				// Walks up the owners to the nearest profile node that has an entry; for example,
				// a stereotype in package P inside profile X joins X's entry. A profile node with
				// no matching entry is passed over, and the walk goes on upward.
				ModelElement3 parent = me.getParent();
				while (parent != null) {
					if (parent instanceof ProfileNode) {
						for (final ModelEntry me2 : c) {
							if (me2.elementId.equals(parent.getId())) {
								me2.addChild((Stereotype2)me);
								set = true;
								break;
							}
						}
					}
					if (set)
						break;
					
					parent = parent.getParent();
				}
				
				// Stereotypes with no profile ancestor collect in one unbound entry, created on
				// first need and added after all profile entries.
				if (!set) {
					if (noProfileME == null) {
						noProfileME = new ModelEntry(project);
					}
					noProfileME.addChild((Stereotype2)me);
				}
			}
		}
		if (noProfileME != null) {
			c.add(noProfileME);
		}
		
		return c.toArray(new ModelEntry[c.size()]);
	}
	
    private static boolean isExportableStereotype(final Stereotype2 st, final ModelRepository2 repos,
    		final boolean f) {
		// Returns true, which drops the stereotype, in three cases. The first is a UseCase,
		// Context or Case Story stereotype on UseCase when the repository has no use cases. The
		// second is a requirement stereotype on Requirement when there are no requirements. The
		// third, when f is set, is an Interface or interface stereotype on Class or Component
		// whose definition is missing or has no children.
		if (("UseCase".equals(st.getName()) || "Context".equals(st.getName()) || "Case Story".equals(st.getName()))
				&& "UseCase".equals(st.getBaseType())) {
			if (repos.getElementCount("UseCase") == 0) {
				return true;
			}
		} else if (("requirement".equals(st.getName()) && "Requirement".equals(st.getBaseType()))) {
			if (repos.getElementCount("Requirement") == 0) {
				return true;
			}
		} else if (f && (st.getDefinition() == null || st.getDefinition().childrenCount() == 0)
				&& ("Interface".equals(st.getName()) || "interface".equals(st.getName()))
				&& ("Class".equals(st.getBaseType())
						|| "Component".equals(st.getBaseType()))) {
			return true;
		}
		
		return false;
	}
}
