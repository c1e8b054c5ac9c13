package app.bpmn.shapes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.model.TaggedValueContainer;
import app.model.TaggedValue;
import app.docs.DocumentationUtils;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app.bpmn.importing.BpmnExtensionHelper;
import app.bpmn.importing.BpmnNamespaces;
import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.diagram.props.DiagramExtensionCodec;
import app.diagram.props.KeyPair;
import bpmn.convert.DataObjectReferenceConverter;
import bpmn.convert.DataStoreRefMapper;
import app.xml.XmlSerializer;
import app.xml.XmlElement;

/**
 * Base class for model builders that create model elements
 * from XML nodes, with the child nodes described by ElementFilters.
 *
 * @see                     BpmnExtensionHelper
 */
public abstract class AbstractModelBuilder extends BpmnNamespaces implements Declarable {

	/** Parent builder */
	private AbstractModelBuilder parent; // can be null
	private AbstractModelBuilder counterpart;
	private ModelElement3 model;
	private String elementName;
	private String elementType;
	private XmlElement node;
	/** registered shape handlers */
	private BpmnShapeFactory[] handlers;
	/** builder whose model is used while this one has none */
	private AbstractModelBuilder fallback;

	/** filters for the child elements */
	protected abstract ElementFilter[] getDescriptors();
	public boolean isDeferred() { return false; }

	/** Stores the node data and processes the child elements. */
	public final void init(String eName, String eType, XmlElement xml, AbstractModelBuilder prnt, BpmnImporter importer) {
		this.parent = prnt;
		this.elementName = eName;
		this.elementType = eType;
		this.node = xml;

		// This reads back the node that was just stored, so a subclass that overrides getNode has
		// its node used for the child processing.
		xml = this.getNode();

		ElementFilter[] filters = this.getDescriptors();
		// A null descriptor array is treated as no filters.
		int len = (filters == null ? 0 : filters.length);
		for (int cnt=0; cnt<len; cnt++) {
			importer.processChildren(filters[cnt], xml, this);
		}
		// On a merge import the three generic filters always run after the subclass filters. init,
		// applyMapping, buildModel and attachModel use the same order, so each phase visits the
		// children in the same sequence.
		if (importer.isMergeImport()) {
			importer.processChildren(ElementFilter.createCommonFilter(), xml, this);
			importer.processChildren(ElementFilter.createExtensionsFilter(), xml, this);
			importer.processChildren(ElementFilter.createTrailingFilter(), xml, this);
		}
	}

	/**
	 * @return always	<code>false</code>*/
	public boolean isSkipped() { return false; }

	/** Returns the parent. */
	protected final AbstractModelBuilder getParent() { return this.parent; }
	/** Sets the builder whose model is shared with this one. */
	public final void setCounterpart(AbstractModelBuilder mb) { this.counterpart = mb; }
	/** Returns the name of the XML element. */
	public final String getElementName() { return this.elementName; }
	/** Returns the type of the element. */
	public final String getElementType() { return this.elementType; }
	/** Getter method for the BPMN node. */
	public final XmlElement getNode() { return this.node; }
	/** Sets the builder whose model is used while this one has none. */
	public final void setFallback(AbstractModelBuilder mb) { this.fallback = mb; }
	/** Sets the model element. */
	protected final void setModel(ModelElement3 model) {
		this.model = model;
	}
	/** Returns the model element, or the fallback's one if none is set. */
	public final ModelElement3 getModel() {
		// The fallback is used only while this builder has no model of its own. The lookup is
		// recursive, so fallback chains are followed, and a chain that loops back on itself would
		// never end.
		return ( this.model==null&&this.fallback!=null ? this.fallback.getModel() : this.model);
	}

	/** Returns the builder that owns the children. */
	protected AbstractModelBuilder getEffectiveOwner() {
		return this;
	}

	/** Is a model available.*/
	protected boolean hasModel() { return (this.getModel()!=null); }

	/** Flag whether the BPMN id is stored as user ID.*/
	protected boolean isUserIdEnabled() { return !false; }

	/** Creates the model element for this builder. */
	protected abstract void buildElement(BpmnImporter importer, AbstractModelBuilder owning, ModelElement3 owningModel, ModelProperty mp);
	/** Called with the model elements created for the children. */
	protected void onChildrenCreated(ModelElement3[] children) {
	}

	/**
	 * <p>Applies the BPMN documentation strings on the handed
	 * model element.</p> */
	protected final void applyText(XmlElement xml, ModelElement3 newModel) {
		if (newModel != null) {
			String text = findFormattedText(xml, "text/plain");
			if (text != null && text.length() > 0) {
				DocumentationUtils.setDocumentation(newModel, text);
			}
			// The format "text/html" is preferred. "html" is used only when no non-empty text/html
			// entry exists.
			text = findFormattedText(xml, "text/html");
			if (text == null || text.length() <= 0) {
				text = findFormattedText(xml, "html");
			}
			if (text != null && text.length() > 0) {
				DocumentationUtils.setHtmlDocumentation(newModel, text);
			}
		}
	}
	/**
	 * <p>Helper method to search for documentation with the specified
	 * format (for example <i>text/plain</i> or <i>text/html</i>).
	 * If it finds one, returns its content as Java-String.</p>
	 */
	public static String findFormattedText(XmlElement xml, String format) {
		Iterator it = xml.childrenNamed(elementNames.documentation);
		while (it.hasNext()) {
			XmlElement cxml = (XmlElement)it.next();
			// A documentation element without a textFormat attribute counts as text/plain. Only
			// the first element of the matching format is returned.
			String attr = cxml.getAttribute("textFormat", "text/plain");
			if (attr.equals(format)) {
				return getTextContent(cxml);
			}
		}
		return null;
	}

	/** Links this builder with its counterpart and links the children. */
	public final void applyMapping(BpmnImporter importer) {
		this.onBeforeApply(importer);

		XmlElement xml = this.getNode();
		// resolve the referenced counterpart
		String r = DiagramExtensionCodec.getParentIdref(xml, this);
		if (r != null) {
			AbstractModelBuilder mb = importer.prefixFromAttribute(r);
			if (mb != null) { this.setCounterpart(mb); }
		}

		// link the children
		ElementFilter[] filters = this.getDescriptors();
		int len = (filters == null ? 0 : filters.length);
		for (int cnt=0; cnt<len; cnt++) {
			importer.linkChildren(filters[cnt], xml, this);
		}
		if (importer.isMergeImport()) {
			importer.linkChildren(ElementFilter.createCommonFilter(), xml, this);
			importer.linkChildren(ElementFilter.createExtensionsFilter(), xml, this);
			importer.linkChildren(ElementFilter.createTrailingFilter(), xml, this);
		}
	}
	/** */
	protected void onBeforeApply(BpmnImporter importer) { }

	/** Returns the counterpart's model if it differs from the given one. */
	private ModelElement3 findSharedModel(ModelElement3 orgModel) {
		if (this.counterpart == null) { return null; }
		ModelElement3 me = this.counterpart.getModel();
		// Returns null when the counterpart's model is the given one, so callers change nothing in
		// that case.
		if (me!=null && orgModel!=me) { return me; } else { return null; }
	}

	/**
	 * <p>Builds and fills the model element and creates the children.</p>
	 * <p><b>The building is done by the individual subclasses.</b></p>
	 */
	public final void buildModel(BpmnImporter importer, AbstractModelBuilder owning, ModelElement3 owningModel, ModelProperty mp) {
		boolean applU;
		ModelElement3 me;

		// When the counterpart already holds a different model, that model becomes the owner. The
		// element is then built under the shared model and not under the handed owner.
		me = this.findSharedModel(owningModel);
		if (me != null) { owningModel = me; }

		this.buildElement(importer, owning, owningModel, mp);
		XmlElement xml = this.getNode();

		// getModel may return the fallback's model when buildElement set none. The text, id and
		// tag steps then apply to the fallback's model.
		me = this.getModel();
		if (me!=null) { this.applyText(xml, me); }
		if (me != null) {
			applU = true;
			if (importer.isMergeImport()) {
				// On a merge import the BPMN id is written only if user IDs are enabled and
				// importElementShape returns false.
				applU = (this.isUserIdEnabled() && !importer.importElementShape(me, xml, this));
			}
			// Data object references and data store references never get the BPMN id as user ID.
			if ( applU && !(this instanceof DataObjectReferenceConverter) && !(this instanceof DataStoreRefMapper)) {
				String userID = xml.getAttribute("id", (String)null);
				// The id is written only if the model type has a userID property, so types without
				// one are skipped without error.
				if (userID != null && me.getModelPropertyByName("userID") != null) {
					me.setModelPropertyAsString("userID", userID);
				}
			}
		}

		// tagged values from the extension elements, imported ones are moved to the end
		XmlElement exts;
		if (me != null && (exts = BpmnExtensionHelper.findBpmn(xml)) != null &&
			   me.getModelPropertyByName("taggedValues") != null) {
			TaggedValueContainer values = (TaggedValueContainer)
				me.getModelPropertyAsCompositeMetaModelElement("taggedValues");
			Collection active = new ArrayList();
			Iterator it = exts.children();
			while (it.hasNext()) {
				XmlElement ext = (XmlElement)it.next();
				// Only imported extension tags are kept under numbered names. The counter starts
				// at 1 and climbs past names already taken by a tagged value of another type or by
				// one already claimed in this pass, so two equal tags in one node end up in
				// separate tagged values.
				if (DiagramExtensionCodec.isImportedCamundaTag(ext)) {
					if (values == null) {
						values = (TaggedValueContainer) importer.getProject().getModelFactory().create("TaggedValueContainer", false);
						me.setModelPropertyAsCompositeMetaModelElement("taggedValues", values);
					}
					int counter = 1;
					String tg = DiagramExtensionCodec.buildImportedName(ext, counter);
					TaggedValue  tv = (TaggedValue)values.getChildByName("TaggedValue", tg);
					while (tv!=null && (tv.getType() != 4 ||
										active.contains(tv))) {
						counter ++;
						tg = DiagramExtensionCodec.buildImportedName(ext, counter);
						tv = (TaggedValue)values.getChildByName("TaggedValue", tg);
					}
					// No free slot with a matching name was found, so a new tagged value of type 4
					// is created. Type 4 is the type the loop above accepts for reuse.
					if (tv == null) {
						tv = (TaggedValue)values.createChild("TaggedValue", tg);
						tv.setType(4);
					}
					active.add(tv);
					// The whole extension element is stored as serialized XML, so each import
					// overwrites the value of a reused tagged value.
					tg = new XmlSerializer().serialize(ext.getDomNode());
					tv.setValue(tg);
				}
				else if (!importer.isMergeImport()) {
					// other extension elements with a value attribute become tagged values as well
					if (ext.hasAttribute("value")) {
						String tg = ext.getName();
						String val = ext.getAttribute("value", (String)null);
						if (values == null) {
							values = (TaggedValueContainer) importer.getProject().getModelFactory().create("TaggedValueContainer", false);
							me.setModelPropertyAsCompositeMetaModelElement("taggedValues", values);
						}
						ModelElement3 tv = values.getChildByName(tg);
						// A child with this name that is not a TaggedValue is not reused. A new
						// tagged value is created next to it.
						if (tv == null || !(tv instanceof TaggedValue)) {
							tv = values.createChild("TaggedValue", tg);
						}
						((TaggedValue)tv).setValue(val);
					}
				}
			}
			// Reordering runs only when at least one imported tag was seen. Tags claimed in this
			// pass go last, other tags keep their order, and imported tags that were not claimed
			// are deleted. Example: children [A, old1, B] with active [new1] become [A, B, new1],
			// and old1 is deleted.
			if (active.size() > 0 && values != null) {
				ModelElementCollection reordered = new ModelElementList();
				ModelElement3[] tags = values.toChildrenArray("TaggedValue");
				for (int c=0; c<tags.length; c++) {
					if (active.contains(tags[c])) { continue; }
					if (DiagramExtensionCodec.isImportedCamundaTag(tags[c])) {
						// delete stale imported tagged values
						tags[c].delete(null);
						continue;
					}
					reordered.addMetaModelElement(tags[c]);
				}
				it = active.iterator();
				while (it.hasNext()) {
					reordered.addMetaModelElement((ModelElement3)it.next());
				}
				values.reorderChildren(reordered);
			}
		}

		// Effektiven Owner für Kinder ermitteln
		AbstractModelBuilder eOwn = this.getEffectiveOwner();

		// Kinder laden
		ElementFilter[] filters;
		ElementFilter fil;
		ModelElement3[] mes;
		Collection bag = new ArrayList();
		int len = ((filters = this.getDescriptors()) == null ? 0 : filters.length);
		for (int cnt=0; cnt<len; cnt++) {
			fil = filters[cnt];
			// Children are built under the effective owner's model. A subclass that overrides
			// getEffectiveOwner redirects where the children are attached.
			mes = importer.collectCreatedElements(fil, xml, eOwn, eOwn.getModel(), (ModelProperty)null);
			if (mes != null) {
				for (int c=0; c<mes.length; c++) {
					bag.add(mes[c]);
				}
			}
		}
		// The common, extension and trailing filters run after the subclass filters. Their created
		// elements are not added to the bag, so onChildrenCreated never sees them.
		if (importer.isMergeImport()) {
			importer.collectCreatedElements(ElementFilter.createCommonFilter(), xml, eOwn, eOwn.getModel(), (ModelProperty)null);
			importer.collectCreatedElements(ElementFilter.createExtensionsFilter(), xml, eOwn, eOwn.getModel(), (ModelProperty)null);
			importer.collectCreatedElements(ElementFilter.createTrailingFilter(), xml, eOwn, eOwn.getModel(), (ModelProperty)null);
		}
		// The array is empty, never null, when no filter created anything.
		mes = (ModelElement3[])bag.toArray(new ModelElement3[bag.size()]);
		this.onChildrenCreated(mes);
	}

	/**
	 * <p>Moves the model element under the counterpart's model if needed
	 * and finalizes the children.</p>
	 */
	public final void attachModel(AbstractModelBuilder path, BpmnImporter importer) {
		ModelElement3 me = this.getModel();
		if (me != null) {
			// If the counterpart's model differs from the current parent, the element is moved
			// under it. This must happen before onAttach and before the children are finalized, so
			// they see the final parent.
			ModelElement3 par = me.getParent();
			ModelElement3 my = this.findSharedModel(par);
			if (my != null) {
				my.addChild(me);
			}
		}

		this.onAttach(path, importer);

		XmlElement xml = this.getNode();
		// Effektiven Owner für Children ermitteln
		AbstractModelBuilder eOwn = this.getEffectiveOwner();

		// Kinder laden
		ElementFilter[] filters;
		ElementFilter fil;
		int len = ((filters = this.getDescriptors()) == null ? 0 : filters.length);
		for (int cnt=0; cnt<len; cnt++) {
			fil = filters[cnt];
			importer.finalizeChildren(fil, xml, eOwn);
		}

		if (importer.isMergeImport()) {
			importer.finalizeChildren(ElementFilter.createCommonFilter(), xml, eOwn);
			importer.finalizeChildren(ElementFilter.createExtensionsFilter(), xml, eOwn);
			importer.finalizeChildren(ElementFilter.createTrailingFilter(), xml, eOwn);
		}
	}
	/** Hook called before the children are finalized. */
	protected void onAttach(AbstractModelBuilder  path, BpmnImporter importer) {
	}

	/** Adds the handed shape handler to the list. */
	public final void addHandler(BpmnShapeFactory sh) {
		// The array grows by one entry per handler and keeps the order of registration.
		if (this.handlers == null) {
			this.handlers = new BpmnShapeFactory[1];
			this.handlers[0] = sh;
		}
		else {
			BpmnShapeFactory[] more = this.handlers;
			int len = more.length;
			BpmnShapeFactory[] ex = new BpmnShapeFactory[len+1];
			System.arraycopy(more, 0, ex, 0, len);
			ex[len] = sh;
			this.handlers = ex;
		}
	}
	/** Retrieves the list of the registered shape handlers. */
	protected final BpmnShapeFactory[] getHandlers() {
		return this.handlers;
	}
	/** The shape handlers registered for the element's shapes (getHandlers). */
	protected final BpmnShapeFactory[] getChildShapes() {
		return getHandlers();
	}
	/**
	 * <p>Searches the registered handlers for the diagram element
	 * that belongs to the given diagram.</p>
	 *
	 * @param  dia  the diagram
	 */
	protected final DiagramElement findDiagramElement(Diagram2 dia) {
		BpmnShapeFactory[] handles = this.handlers;
		int len = (handles == null ? 0 : handles.length);
		BpmnShapeFactory sh;
		DiagramElement dx;
		for (int cnt=0; cnt<len; cnt++) {
			sh = handles[cnt];
			// Handlers without a diagram element are skipped. The first match for the diagram
			// wins.
			if ((dx=sh.getCreatedElement())!=null && dx.getDiagram() == dia) {
				return dx;
			}
		}
		return null;
	}

	/**
	 * <p>Reads the named value of the node or returns the default value.</p>
	 *
	 * @param  e  the XML node
	 * @param  name   the name of the value
	 * @param  defValue  value returned if none is found
	 *
	 * @return  The named value or the default
	 */
	protected static final String getStringOrDefault(XmlElement e, String name, String defValue) {
		return readStringOrDefault(e, name, defValue);
	}
	protected static final String readStringOrDefault(XmlElement e, String name, String defValue) {
		String text = BpmnImporter.readChildText(e, name);
		return (text==null ? defValue : text);
	}

	/**
	 * <p>Reads the named value as boolean ("true"/"yes" or "false"/"no").
	 * If the value is missing or not recognized, the default is returned.</p>
	 *
	 * @param  e  the XML node
	 * @param  name   the name of the value
	 * @param  defValue  value returned if none is found
	 *
	 * @return  The named value or the default
	 */
	protected final boolean getBooleanAttribute(XmlElement e, String name, boolean defValue) {
		String text = BpmnImporter.readChildText(e, name);
		if (text == null) { return defValue; }
		// The comparison ignores case, so "TRUE" and "Yes" are recognized. Any other text returns
		// the default.
		if ("true".equals(text.toLowerCase())||"yes".equals(text.toLowerCase())) { return true; }
		if ("false".equals(text.toLowerCase())||"no".equals(text.toLowerCase())) { return false; }
		return defValue;
	}

	/**
	 * <p>Returns the text content of the node.</p>
	 *
	 * @param  e  the XML node
	 */
	protected static final String getTextContent(XmlElement e) {
		return BpmnImporter.readElementText(e);
	}

	/**
	 * <p>Returns the model element held by the named property,
	 * creating it if missing or of another type.</p>
	 *
	 * @param  parentModel  parent model element
	 * @param  propName  Name of the property
	 * @param  subType   model type to be created
	 * @param  importer  current importer
	 *
	 * @return  The model element, or null if the property does not exist
	 */
	protected static ModelElement3 createModelElement(ModelElement3 parentModel, String propName, String subType, BpmnImporter importer) {
		return createOrUpdateElement(parentModel, propName, subType, importer, null);
	}

	/**
	 * <p>Returns the model element held by the named property,
	 * creating it if missing, of another type or with another id.</p>
	 *
	 * @param  parentModel  parent model element
	 * @param  propName  Name of the property
	 * @param  subType   model type to be created
	 * @param  importer  current importer
	 * @param  xml  the XML node
	 * @param  path   the owning builder
	 *
	 * @return  The model element, or null if the property does not exist
	 */
	protected static ModelElement3 createModelElement(ModelElement3 parentModel, String propName, String subType, BpmnImporter importer, XmlElement xml, AbstractModelBuilder path) {
		KeyPair pair = DiagramExtensionCodec.getModelIdentity(xml, path, propName);
		return createOrUpdateElement(parentModel, propName, subType, importer, pair);
	}

	protected static ModelElement3 createModelElement(ModelElement3 parentModel, String propName, String subType, BpmnImporter importer, XmlElement xml, AbstractModelBuilder path, String[] targetPath) {
		KeyPair pair = DiagramExtensionCodec.getModelIdentityByPath(xml, path, targetPath);
		return createOrUpdateElement(parentModel, propName, subType, importer, pair);
	}

	private static ModelElement3 createOrUpdateElement(ModelElement3 parentModel, String propName, String subType, BpmnImporter importer, KeyPair pair) {
		ModelProperty prop;
		ModelElement3 me;
		// Without an identity pair, the key is the parent id joined directly with the property
		// name. For example, parent "P1" with property "data" gives the key "P1data".
		String key = (pair==null ? parentModel.getId()+propName : pair.key);
		String settletKey = (pair==null ? null : pair.value);

		prop = parentModel.getModelPropertyByName(propName);
		// A property that does not exist on the parent returns null and creates nothing.
		if (prop != null) {
			me = parentModel.getModelPropertyAsCompositeMetaModelElement(propName);
			// The element is replaced when it is missing, of another model type, or when an
			// identity is given that differs from its id. Otherwise the existing element is kept
			// and returned unchanged.
			if (me==null || !me.getModelType().equals(subType) ||
				(settletKey!=null&&!settletKey.equals(me.getId()))) {
				me = importer.getOrCreateElement(key, subType, null, null, prop, settletKey);
				parentModel.setModelPropertyAsCompositeMetaModelElement(propName, me);
			}
			return me;
		}
		else {
			return null;
		}
	}

}
