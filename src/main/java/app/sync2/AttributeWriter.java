package app.sync2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.ModelItem;
import app.util.Logger;
import app.model.KeyBuilder;

/**
 * Builds a new change list from the index differences and then records the value changes of each
 * element.
 */
public class AttributeWriter implements ModelWriter {

	// Change list the recorded entries are appended to.
	final List<ModelItem> items;
	private ItemRegistry index = new ItemRegistry();
	/**
	 * Members keyed by element name + "." + key, so each member is created only once.
	 */
	Map<String, app.model.ElementMember> byName = new HashMap<>();

	public AttributeWriter(List<ModelItem> items) {
		this.items = items;
	}

	// Records an added entry.
	public void add(NamedFlag flag) {
		app.model.StructElement elem;
		items.add(elem = new app.model.StructElement(flag.value, new String[]{flag.key}));
		index.addItem(elem);
	}

	// Records an entry matched in the other session; it is listed only when
	// its name differs.
	public void replace(NamedFlag from, NamedFlag to) {
		// The first alias is the other side's key, the second this side's key.
		app.model.MergedElement elem = new app.model.MergedElement(from.value, new String[]{to.key, from.key});
		elem.setOriginalName(to.value);
		// Indexed even when not listed, so find still resolves the alias.
		index.addItem(elem);
		if (!from.value.equals(to.value)) items.add(elem);
	}

	// Records a removed entry.
	public void remove(NamedFlag flag) {
		app.model.DeletedElement elem;
		items.add(elem = new app.model.DeletedElement(flag.value, new String[]{flag.key}));
		index.addItem(elem);
	}

	// Looks up the synchronizer view for an element by alias; deleted
	// elements get none.
	public Synchronizer find(String id) {
		app.change.NicknameElement elem = index.findByAlias(id);
		if (elem != null) {
			// A deleted element gets no value changes.
			if (elem instanceof app.model.DeletedElement) return null;
			return new AttributeElementView(this, elem);
		}
		return null;
	}

	// Works out the kind of the element with the given key and, when asked,
	// the current value of the given field. Returns null for automatically
	// created containers.
	public static ResolvedValue resolveValue(app.change.ModelKind kind, app.session.Session session, String key, String field, boolean wholeFill, boolean reset) {
		app.model.ModelDefinition def = null;
		String res = null;
		app.change.ModelKind elementKind = app.change.ModelKind.ELEMENT;
		boolean exists = true;
		// A known kind skips the lookup of the element kind.
		if (kind != null) elementKind = kind;
		else {
			app.diagram.DiagramElement2 entry = session.getElements().get(key);
			if (entry == null) {
				// The key is not an element of its own, so it is looked for inside the content of
				// the elements that contain it.
				app.diagram.DiagramElement2[] entries = session.getElements().findContaining(key);
				if (entries != null) {
					for (app.diagram.DiagramElement2 e : entries) {
						def = app.db.ModelUtils.findElement(e.getContent(), key);
						if (def != null) {
							res = e.getResource();
							break;
						}
					}
				}
			}
			if (entry != null) {
				String clazz = entry.getTypeName();
				// These automatically created containers are not reported.
				if ("AutoAttributeTypeModelContainer".equals(clazz) || "AutoColumnTypeModelContainer".equals(clazz) || "ModelRelationshipContainer".equals(clazz)) return null;
			}
			// Order matters: column, then diagram, then a container under the root; otherwise the
			// element is marked as missing.
			if (entry == null && res == null) {
				if (session.getColumns().get(key) != null) elementKind = app.change.ModelKind.COLUMN;
				else if (session.getDiagrams().get(key) != null) elementKind = app.change.ModelKind.DIAGRAM;
				else {
					app.model.ModelDefinition container = app.db.ModelUtils.findElement(session.getRoot().getContent(), key);
					if (container != null && container.getType().equals("Container")) elementKind = app.change.ModelKind.CONTAINER;
					else exists = false;
				}
			}
		}
		String result = null;
		// The current value is loaded only when one side is missing.
		if (wholeFill || reset) {
			app.model.ModelDefinition tail = def;
			if (tail == null) {
				if (elementKind == app.change.ModelKind.COLUMN) {
					app.db.ColumnInfo hit = session.getColumns().get(key);
					if (hit != null) {
						try {
							tail = app.loader.DefinitionLoader.load(hit.getContent());
						} catch(Exception e) {
							Logger.error(e);
						}
					}
				} else if (elementKind == app.change.ModelKind.DIAGRAM) {
					app.db.ColumnInfo el = session.getDiagrams().get(key);
					if (el != null) {
						try {
							tail = app.loader.DefinitionLoader.load(el.getContent());
						} catch(Exception e) {
							Logger.error(e);
						}
					}
				} else {
					app.diagram.DiagramElement2 el = session.getElements().get(key);
					if (el != null) {
						try {
							tail = app.loader.DefinitionLoader.load(el.getContent());
						} catch(Exception e) {
							Logger.error(e);
						}
					} else {
						app.diagram.DiagramElement2[] entries = session.getElements().findContaining(key);
						if (entries != null) {
							for (app.diagram.DiagramElement2 e : entries) {
								app.model.ModelDefinition candidate = app.db.ModelUtils.findElement(e.getContent(), key);
								if (candidate != null) {
									tail = candidate;
									break;
								}
							}
						}
					}
				}
			}
			if (tail != null) {
				if ("name".equals(field)) result = tail.getName();
				else if (elementKind == app.change.ModelKind.ELEMENT && "Operation".equals(tail.getType()) && "operationReturnTypeHTMLDocumentation".equals(field)) {
					String rtdKey = KeyBuilder.build(tail.getId(), "returnTypeDocumentation");
					app.project.ProjectFile f = session.getFiles().get(rtdKey);
					if (f != null) {
						result = f.getText();
					}
				} else if (elementKind == app.change.ModelKind.DIAGRAM && "TextBox".equals(tail.getType()) && "htmlText".equals(field)) {
					String htmlTextRef = KeyBuilder.build(tail.getId(), "htmlText");
					app.project.ProjectFile f = session.getFiles().get(htmlTextRef);
					if (f != null) {
						result = f.getText();
					}
				} else {
					// Maps the field name to the name of the property that holds it, for example
					// documentation becomes documentation_plain.
					String docField = field;
					if ("htmlDocumentation".equals(field)) docField = "documentation";
					else if ("documentation".equals(field)) docField = "documentation_plain";
					else if (elementKind == app.change.ModelKind.ELEMENT && "Operation".equals(tail.getType()) && "returnTypeDocumentation".equals(field)) docField = "returnTypeDocumentation_plain";
					else if (elementKind == app.change.ModelKind.ELEMENT && "BPTextAnnotation".equals(tail.getType()) && "htmlText".equals(field)) docField = "text";
					else if (elementKind == app.change.ModelKind.ELEMENT && "BPTextAnnotation".equals(tail.getType()) && "plainText".equals(field)) docField = "text_plain";
					app.model.ModelProperty prop = tail.getProperty(docField);
					// Only a set string property counts; anything else leaves the value null.
					if (prop != null && prop.isSet() && prop.getValue() instanceof String) result = prop.getStringValue();
				}
			}
		}
		return new ResolvedValue(result, res, elementKind, exists);
	}
}
