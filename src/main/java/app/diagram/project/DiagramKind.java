package app.diagram.project;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.graphics.Image;

import app.diagram.editor.Icons;
import app.registry.DiagramRegistry;
import app.support.DiagramSupport;

/**
 * A kind of diagram that the IDE integration creates and opens: its diagram type, the label of the
 * new diagram wizard, its icons, its category, the editor that opens it and the extension of its
 * diagram file (the type name in lower case, "classdiagram" for a ClassDiagram). The kinds are the
 * diagram types that app.registry.DiagramRegistry offers, each put in the category of its family.
 */
public class DiagramKind {

	public static final String ICON_FOLDER = "icons/sdeec/";
	public static final String EDITOR_ID = "com.vp.vpsde.ec.editors.DiagramEditor";

	public static final String GRID_DIAGRAM_TYPE = "GridDiagram";
	public static final int GRID_DIAGRAM_KIND = 1;
	public static final String GLOSSARY_GRID_KEY = "Glossary";
	public static final String BUSINESS_RULE_GRID_KEY = "BusinessRule";
	public static final String RACI_DIAGRAM_TYPE = "RACIDiagram";
	public static final int RACI_DIAGRAM_KIND = 2;
	public static final String RACI_DIAGRAM_KEY = "RACIChart";

	public static final String DECISION_MODEL_LABEL = "Decision Model Diagram";
	public static final String DECISION_MODEL_ICON = ICON_FOLDER + "DecisionModelDiagram.png";
	public static final String DECISION_MODEL_SMALL_ICON = ICON_FOLDER + "DecisionModelDiagram_small.png";
	public static final DiagramCategory DECISION_MODEL_CATEGORY = DiagramCategory.businessDiagrams;
	public static final String USER_INTERFACE_LABEL = "User Interface Diagram";
	public static final String USER_INTERFACE_ICON = ICON_FOLDER + "UserInterfaceDiagram.png";
	public static final String USER_INTERFACE_SMALL_ICON = ICON_FOLDER + "UserInterfaceDiagram_small.png";
	public static final DiagramCategory USER_INTERFACE_CATEGORY = DiagramCategory.otherDiagrams;

	public static final Image USE_CASE_ICON = Icons.loadImage(ICON_FOLDER + "UseCase.png");
	public static final Image ACTOR_ICON = Icons.loadImage(ICON_FOLDER + "Actor.png");
	public static final Image REQUIREMENT_ICON = Icons.loadImage(ICON_FOLDER + "Requirement.png");
	public static final Image GLOSSARY_ICON = Icons.loadImage(ICON_FOLDER + "Glossary.png");
	public static final Image BUSINESS_RULE_ICON = Icons.loadImage(ICON_FOLDER + "BusinessRule.png");
	public static final Image RACI_CHART_ICON = Icons.loadImage(ICON_FOLDER + "RACIChart.png");

	/** What the lookups answer for a type or extension that no kind has. */
	public static final DiagramKind UNKNOWN = new DiagramKind("Unknown", "Unknown", null, null, null, EDITOR_ID, false);

	/** The category of each diagram family, by the start of its type name; the rest go to Others. */
	private static final String[][] FAMILIES = {
			{ "Requirement", "requirements" }, { "UseCase", "requirements" }, { "ER", "database" },
			{ "ORM", "database" }, { "BusinessProcess", "business" }, { "Conversation", "business" },
			{ "DataFlow", "business" }, { "EPC", "business" }, { "ProcessMap", "business" },
			{ "Organization", "business" }, { "BusinessMotivation", "business" }, { "Fact", "business" },
			{ "DecisionModel", "business" }, { "SoaML", "soaml" }, { "Class", "uml" }, { "Sequence", "uml" },
			{ "Communication", "uml" }, { "State", "uml" }, { "Activity", "uml" }, { "Component", "uml" },
			{ "Deployment", "uml" }, { "Package", "uml" }, { "Object", "uml" }, { "CompositeStructure", "uml" },
			{ "Timing", "uml" }, { "Interaction", "uml" }, { "Profile", "uml" } };

	private static final Map<String, DiagramKind> KINDS = new LinkedHashMap<String, DiagramKind>();
	private static boolean loaded;

	private final String diagramType;
	private final String typeName;
	private final String name;
	private final String iconPath;
	private final String smallIconPath;
	private final String editorId;
	private final String key;
	private final int kindId;
	private final boolean available;
	private DiagramCategory category;
	private Image image;

	public DiagramKind(String diagramType, String name, String iconPath, String smallIconPath,
			DiagramCategory category, String editorId, boolean available) {
		this.diagramType = diagramType;
		this.typeName = name;
		this.name = name;
		this.iconPath = iconPath;
		this.smallIconPath = smallIconPath;
		this.category = category;
		this.editorId = editorId;
		this.available = available;
		this.key = null;
		this.kindId = 0;
	}

	/** A kind that shares its diagram type with others (the grids), told apart by its key. */
	public DiagramKind(String diagramType, String typeName, String name, int kindId, String key,
			String editorId, boolean available) {
		this.diagramType = diagramType;
		this.typeName = typeName;
		this.name = name;
		this.kindId = kindId;
		this.key = key;
		this.editorId = editorId;
		this.available = available;
		this.iconPath = key == null ? null : ICON_FOLDER + key + ".png";
		this.smallIconPath = this.iconPath;
	}

	/** Fills the catalogue and the categories once; the argument is the name of the caller's plug-in, unused. */
	public static synchronized void ensureLoaded(String pluginId) {
		if (loaded) {
			return;
		}
		loaded = true;
		for (String type : DiagramRegistry.getInstance().getDiagramNames()) {
			DiagramKind kind;
			if ("DecisionModelDiagram".equals(type)) {
				kind = new DecisionModelDiagram();
			} else if ("UserInterfaceDiagram".equals(type)) {
				kind = new UserInterfaceDiagram();
			} else if (GRID_DIAGRAM_TYPE.equals(type)) {
				// The grids are offered in their categories by the wizard's own kinds, one a key.
				KINDS.put(type, new DiagramKind(type, DiagramSupport.getDisplayName(type), ICON_FOLDER + type + ".png",
						ICON_FOLDER + type + "_small.png", null, EDITOR_ID, true));
				continue;
			} else {
				kind = new DiagramKind(type, DiagramSupport.getDisplayName(type), ICON_FOLDER + type + ".png",
						ICON_FOLDER + type + "_small.png", null, EDITOR_ID, true);
			}
			KINDS.put(type, kind);
			(kind.category != null ? kind.category : categoryOf(type)).addType(kind);
		}
	}

	private static DiagramCategory categoryOf(String type) {
		for (String[] family : FAMILIES) {
			if (type.startsWith(family[0])) {
				String c = family[1];
				return c.equals("uml") ? DiagramCategory.umlDiagrams
						: c.equals("requirements") ? DiagramCategory.requirementsDiagrams
						: c.equals("database") ? DiagramCategory.databaseDiagrams
						: c.equals("business") ? DiagramCategory.businessDiagrams
						: DiagramCategory.soamlDiagrams;
			}
		}
		return DiagramCategory.otherDiagrams;
	}

	public static DiagramKind[] getKinds() {
		ensureLoaded("");
		List<DiagramKind> kinds = new ArrayList<DiagramKind>(KINDS.values());
		return kinds.toArray(new DiagramKind[kinds.size()]);
	}

	/** The kind of a diagram type; UNKNOWN when there is none. */
	public static DiagramKind forType(Object diagramType) {
		ensureLoaded("");
		DiagramKind kind = diagramType == null ? null : KINDS.get(String.valueOf(diagramType));
		return kind == null ? UNKNOWN : kind;
	}

	public static DiagramKind fromType(Object diagramType) {
		return forType(diagramType);
	}

	/** The kind whose diagram files end in this extension; UNKNOWN when there is none. */
	public static DiagramKind forExtension(String extension) {
		ensureLoaded("");
		if (extension != null) {
			for (DiagramKind kind : KINDS.values()) {
				if (kind.getExtension().equalsIgnoreCase(extension)) {
					return kind;
				}
			}
		}
		return UNKNOWN;
	}

	public static DiagramKind fromFileExtension(String extension) {
		return forExtension(extension);
	}

	public static boolean isDiagramExtension(String extension) {
		return forExtension(extension) != UNKNOWN;
	}

	public String getDiagramType() {
		return diagramType;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getName() {
		return name;
	}

	/** The name a new diagram file of this kind takes when its diagram's name can't be one. */
	public String getDefaultName() {
		return diagramType;
	}

	public String getExtension() {
		return diagramType.toLowerCase();
	}

	public String getEditorId() {
		return editorId;
	}

	public String getKey() {
		return key;
	}

	public int getKindId() {
		return kindId;
	}

	public String getSmallIconPath() {
		return smallIconPath;
	}

	public synchronized Image getImage() {
		if (image == null && iconPath != null) {
			image = Icons.loadImage(iconPath);
		}
		return image;
	}

	public DiagramCategory getCategory() {
		return category;
	}

	void setCategory(DiagramCategory category) {
		this.category = category;
	}

	public boolean isAvailable() {
		return available;
	}

	/** Whether a diagram of this kind can be created here: an available kind that the registry offers. */
	public boolean isSupported() {
		return isAvailable() && DiagramRegistry.getInstance().isSupported(diagramType);
	}
}
