/*
 * Creates the model element for one imported element record and links it into the model tree.
 * Subclasses register per-key string resolvers and PropertyHandler classes in init, which runs
 * lazily on the first handler lookup. create asks newModel for the element, copies documentation,
 * flags, stereotype and tagged values, queues operations and attributes on the context, and
 * instantiates the PropertyHandler registered for the model type; ElementBuilder uses that handler
 * through getTypeHandler. finish attaches the model under the parent element's builder, applies
 * the name and nickname, and lets the handler unbind before onFinish runs.
 */
package app.diagram.importer;

import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

import app.util.Logger;
import app.model.DocumentationProperty;
import app.model.InstanceSpecElement;
import app.model.Lifeline;
import app.model.ModelElement2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelPropertyReference;
import app.model.Relationship2;
import app.model.ModelView;
import app.model.StereotypeProperty;
import app.model.TaggedValue;
import app.model.TaggedValueContainer;
import app.model14.PackageNode;
import app.model14.ClassNode;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.model14.Operation2;
import app.model14.Tag2;
import app.model14.Taggable;
import app.report.ImportError;
import app.stereotype.ElementStringResolver;
import app.stereotype.ElementValueResolver;
import app.stereotype.PropertyHandler;
import app.text.TextUtils;
import diagram.util.DiagramHelper;
import app.view.DiagramNode;

public abstract class ModelObjectBuilder implements ViewBuilder {
	
	/**
	 * Source record set through release; create and finish dereference it, so it must be set
	 * before they run.
	 */
	private Element2 data;

	private ModelElement3 model;

	/**
	 * Resolvers by key; createElement in ElementBuilder, createModel and applyStereotype look them
	 * up by the element's language or by a stereotype name.
	 */
	private Map<String, ElementStringResolver> handlers;

	/**
	 * PropertyHandler classes keyed by model type; one is instantiated on each create.
	 */
	private Map<String, Class<? extends PropertyHandler>> handlerClasses;

	private PropertyHandler typeHandler;

	/**
	 * Override to fill the tables through putHandler, registerHandler and registerHandlerClass; it
	 * runs once, right after both maps are created.
	 */
	protected void init() {
	}

	protected final void putHandler(String key, String type, String language) {
		registerHandler(key, new ElementValueResolver(type, language));
	}

	/**
	 * Writes straight to the map, so it works only from init, after getHandlers or
	 * getHandlerClasses has created the maps.
	 */
	protected final void registerHandler(String key, ElementStringResolver sh) {
		handlers.put(key, sh);
	}

	protected final void registerHandlerClass(String key, Class<? extends PropertyHandler> clz) {
		handlerClasses.put(key, clz);
	}
	
	/**
	 * Both getters share one lazy set-up keyed on handlers being null, so whichever is called
	 * first creates both maps and runs init once.
	 */
	private final Map<String, ElementStringResolver> getHandlers() {
		if (handlers == null) {
			handlers = new HashMap<String, ElementStringResolver>();
			handlerClasses = new HashMap<String, Class<? extends PropertyHandler>>();

			init();
		}
		return handlers;
	}

	private final Map<String, Class<? extends PropertyHandler>> getHandlerClasses() {
		if (handlers == null) {
			handlers = new HashMap<String, ElementStringResolver>();
			handlerClasses = new HashMap<String, Class<? extends PropertyHandler>>();

			init();
		}
		return handlerClasses;
	}

	public final ElementStringResolver findHandler(String key) {
		Map<String, ElementStringResolver> map = getHandlers();
		if (map != null) {
			return map.get(key);
		} else {
			return null;
		}
	}

	/**
	 * Builds a fresh handler by reflection. A class that cannot be instantiated is logged,
	 * reported to the context and yields null, so create goes on without a type handler.
	 */
	private final PropertyHandler createHandler(String key, ImportContext context) {
		Map<String, Class<? extends PropertyHandler>> map = getHandlerClasses();
		if (map != null) {
			Class<? extends PropertyHandler> clz = (Class<? extends PropertyHandler>)map.get(key);
			if (clz != null) {
				try {
					return (PropertyHandler)clz.newInstance();
				} catch (Exception e) {
					Logger.logException(e);
					context.reportException(e);
				}
			}
		}
		return null;
	}

	public final PropertyHandler getTypeHandler() {
		return typeHandler;
	}
	
	/**
	 * Lets the resolver for the element's language rewrite the description before the context
	 * creates the model element; without a language or a resolver, the base description is used.
	 */
	protected final ModelElement3 createModel(String baseDescription, Element2 e2, ImportContext context) {
		String description = baseDescription;
		if (e2 != null && e2.getLanguage() != null) {
			ElementStringResolver msh = findHandler(e2.getLanguage());
			if (msh != null) {
				description = msh.resolveElement(description, e2, context);
			}
		}
		
		return context.createModelElement(description, e2);
	}
	
	/**
	 * type is dereferenced, so it must be non-null; the result is false when the element or its
	 * language is missing.
	 */
	public static boolean matchesType(String type, Element2 e2) {
		if (e2 != null && e2.getLanguage() != null) {
			return type.equals(e2.getLanguage());
		}
		return false;
	}

	/**
	 * Sets the record that create and finish read.
	 */
	public void release(Element2 pData) {
		data = pData;
	}
	
	public final void build(ImportContext context) {
		onBuild(context);
	}
	
	@Override
	public final boolean create(ImportContext context) {
		ModelElement3 me = newModel(context);
		model = me;
		if (me != null) {
			Element2 e2 = getData();
			applyDocumentation(e2.getNotes(), me, context);
			// Each property is written only when the model defines it, so model types without, for
			// example, a leaf flag are left alone.
			if (me.getModelPropertyByName("visibility") != null) {
				DiagramHelper.setVisibility(me, e2.getVisibility());
			}
			if (me.getModelPropertyByName("root") != null) {
				me.setModelPropertyAsBoolean("root", e2.isRoot());
			}
			if (me.getModelPropertyByName("leaf") != null) {
				me.setModelPropertyAsBoolean("leaf", e2.isLeaf());
			}
			if (me.getModelPropertyByName("active") != null) {
				me.setModelPropertyAsBoolean("active", e2.isActive());
			}
			if (me.getModelPropertyByName("abstract") != null) {
				DiagramHelper.setAbstract(me, e2.isAbstract() ? "1" : "0");
			}
			// The element's language also serves as its stereotype name.
			String stereotype = e2.getLanguage();
			if (stereotype != null && stereotype.length() > 0) {
				applyStereotype(me, stereotype, context);
			}
			// Operations and attributes are not built here; they are handed to the context through
			// queueOperation and addPackage.
			Operation2[] operations = e2.getOperations();
			if (operations != null) {
				for (Operation2 o2 : operations) {
					context.queueOperation(o2);
				}
			}
			PackageNode[] attributes = e2.getAttributes();
			if (attributes != null) {
				for (PackageNode a2 : attributes) {
					context.addPackage(a2);
				}
			}
			applyTaggedValues(me, (Taggable) e2, context);
			// The handler is chosen by the new model's type and kept in typeHandler, both for
			// getTypeHandler and for unbinding in finish.
			PropertyHandler handler = createHandler(me.getModelType(), context);
			if (handler != null) {
				typeHandler = handler;
				handler.bindElement(e2, me, context);
			}
			return true;
		}
		// When there is no model, isBuildable decides the result, which is false by default.
		return isBuildable();
	}
	
	/**
	 * Stores HTML and plain text only after the conversion succeeds. If toPlainText throws,
	 * neither is set, the raw text is logged and an ImportError becomes the context's user object.
	 */
	protected void applyDocumentation(String text, ModelElement3 modelElement, ImportContext context) {
		String html = wrapHtml(text);
		if (html != null && html.length() > 0) {
			ModelProperty mp = modelElement.getModelPropertyByName("documentation");
			if (mp instanceof DocumentationProperty) {
				try {
					String plain = TextUtils.toPlainText(html);
					((DocumentationProperty)mp).setHtml(html);
					((DocumentationProperty)mp).setPlainText(plain);
				} catch (RuntimeException e) {
					Logger.logError("Failed to parse the HTML: " + modelElement.getName() + " : " + modelElement.getModelType() + "\n-----------------\n" + text);
					
					ImportError error = new ImportError(modelElement, context.getProject(), 2, "'s HTML description is failed in parsing", null);
					error.setDetail(text);
					context.setUserObject(error);
				}
			}
		}
	}
    
	@Override
	public final void finish(ImportContext context) {
		// Nothing is linked or named when create produced no model, but onFinish still runs.
		if (getModel() != null) {
			Element2 parentData = getData().getParent();
			if (parentData != null) {
				// The model is attached through the parent builder's addChildModel, which drops
				// the child if that builder has no model.
				ModelObjectBuilder newParent = context.findBuilder(parentData);
				if (newParent != null) {
					newParent.addChildModel(getModel());
				}
			}
			// The record's code becomes the name and its version the nickname, applied after the
			// model is placed under its parent.
			applyCommon(getModel(), getData(), context);
			if (typeHandler != null) {
				typeHandler.unbindElement(getData(), getModel(), context);
			}
		}

		onFinish(context);
	}

	protected abstract ModelElement3 newModel(ImportContext context);
	
	protected abstract void onBuild(ImportContext context);
	protected abstract void onFinish(ImportContext context);
	
	protected boolean isBuildable() {
		return false;
	}

	protected static void applyCommon(ModelElement3 pModel, Element2 pData, ImportContext context) {
		applyNameAndNickname(pModel, pData.getCode(), pData.getVersion(), context);
	}
	
	/**
	 * A non-empty name is set and read back, and numbered variants are tried if the model did not
	 * keep it. For example, if "Order" is not kept, then "Order_2" and then "Order_3" are tried,
	 * stopping at the first one the model keeps. An empty name is set as it is, and a null name
	 * sets an empty name only on lifelines and instance specifications. The alias is applied only
	 * when it is non-empty and the context clears aliases.
	 */
	public static void applyNameAndNickname(ModelElement3 pModel, String pName, String pAlias, ImportContext context) {
		if (pName != null && pName.length() > 0) {
			pModel.setName(pName);
			if (!pName.equals(pModel.getName())) {
				// the name is taken, so try numbered variants of it
				int index = 2;
				String name = pName + "_" + index++;
				pModel.setName(name);
				while (!name.equals(pModel.getName())) {
					name = pName + "_" + index++;
					pModel.setName(name);					
				} 
			}
		} else if (pName != null) {
			pModel.setName(pName);
		} else {
			if (pModel instanceof Lifeline ||
				pModel instanceof InstanceSpecElement) {
				pModel.setName("");
			}
		}
		
		if (context.isAliasCleared()) {
			if (pAlias != null && pAlias.length() > 0) {
				pModel.setNickname(pAlias);
			}
		}
	}

	/**
	 * Any casing of "interface" is normalized before lookup. A resolver found for the name may
	 * rewrite it from the model type and the source record, and a null or empty result means no
	 * stereotype is added.
	 */
	protected void applyStereotype(ModelElement3 modelElement, String typeName, ImportContext context) {
		if (typeName.toLowerCase().equals("interface")) {
			typeName = "Interface";
		}
		ElementStringResolver msh = findHandler(typeName);
		if (msh != null) {
			typeName = msh.resolveElementOrDefault(modelElement.getModelType(), typeName, getData());
			if (typeName == null || typeName.length() == 0) {
				return;
			}
		}

		StereotypeProperty mp = (StereotypeProperty)modelElement.getModelPropertyByName("stereotypes");
		if (mp != null) {
			mp.addStereotype(typeName, context.getProject());
		}
	}
	/**
	 * Runs only when there are tags, and creates the container in the model's repository if the
	 * reference is empty. Each tag is keyed by its value and stores its notes, so a duplicate key
	 * overwrites the earlier value and the last duplicate wins.
	 */
	static void applyTaggedValues(ModelElement3 pModel, Taggable pData, ImportContext context) {
	
		if (pData.getTags().getTags().length > 0) {
			ModelProperty mp = pModel.getModelPropertyByName("taggedValues");
			if (mp != null && mp instanceof ModelPropertyReference) {
				ModelPropertyReference mpr = (ModelPropertyReference)mp;
				TaggedValueContainer rb = (TaggedValueContainer)mpr.getValue();
				if (rb == null) {
					rb = (TaggedValueContainer)pModel.getModelRepository().createElement("TaggedValueContainer");
					mpr.setValue(rb);
				}

				Tag2[] tags = pData.getTags().getTags();
				for (Tag2 t2 : tags) {
					TaggedValue c = (TaggedValue)rb.getChildByName("TaggedValue", t2.getValue());
					if (c == null) {
						c = (TaggedValue)rb.createChild("TaggedValue", t2.getValue());
					}
					c.setValue(t2.getNotes());
				}
			}
		}
	}

	public final ModelElement3 getModel() {
		return model;
	}

	/**
	 * Both this method and createModelFromBase return the model made by create and ignore their
	 * arguments.
	 */
	public ModelElement3 createModelFor(DiagramObject pData) {
		return model;
	}

	public ModelElement3 createModelFromBase(ClassNode pBase, Relationship2 pGen) {
		return model;
	}

	public final Element2 getData() {
		return data;
	}

	/**
	 * Silently drops the child when this builder has no model.
	 */
	protected void addChildModel(ModelElement3 child) {
		if (model != null) {
			model.addChild(child);
		}
	}

	/**
	 * ElementBuilder.finish uses this to nest a node. It applies only when the node has no model
	 * element, or one whose parent is this model. It returns the first view of this model on the
	 * same diagram whose bounds intersect the node's; for example, a node at (10,10,5,5) matches a
	 * view at (0,0,12,12).
	 */
	public DiagramNode findOverlapping(DiagramNode pDN, ImportContext context) {
		ModelElement3 me = model;
		if (me != null && (pDN.getModelElement() == null || pDN.getModelElement().getParent() == me)) {
			Rectangle dnR = new Rectangle(pDN.getX(), pDN.getY(), pDN.getWidth(), pDN.getHeight());
			ModelView[] items = me.toModelViewArray();
			if (items != null) {
				for (ModelView mv : items) {
					ModelElement2 viewElement = mv.getViewElement(); 
					if (viewElement instanceof DiagramNode) {
						DiagramNode e = (DiagramNode)viewElement;
						if (e.getDiagram() == pDN.getDiagram()) {
							Rectangle r = new Rectangle(e.getX(), e.getY(), e.getWidth(), e.getHeight());
							if (r.intersects(dnR)) {
								return e;
							}
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Null, empty text and text already starting with "<html" pass through unchanged. Text lacking
	 * either angle bracket goes into a pre block, so "a\nb" keeps its line break, and text with a
	 * p or pre tag is only wrapped. Any other markup has its newlines turned into br tags, so
	 * "x<b>y</b>\nz" becomes "x<b>y</b><br>z" inside the body.
	 */
	public static String wrapHtml(String content) {
		if (content == null || content.length() == 0 || content.trim().startsWith("<html")) {
			return content;
		} else if (!content.contains("<") || !content.contains(">")) {
			return "<html><body><pre>" + content + "</pre>" + "</body></html>";
		} else if (content.contains("<p>") || content.contains("<pre>")) {
			return "<html><body>" + content + "</body></html>";
		} else {
			content = content.replace("\n", "<br>");
			return "<html><body>" + content + "</body></html>";
		}
	}
}
