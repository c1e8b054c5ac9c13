package app.project;

import javax.swing.ImageIcon;

import app.altalix.IconLoader;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.model.ModelElement4;
import app.viewpoint.NameFormatter;

/**
 * The icon and the display name of each model, shape and diagram type, by its type name
 * ("UseCase", "DBColumn", "ClassDiagram"). A type's icon is
 * <code>icons/JALTATOR/diagram/&lt;type&gt;.png</code> on the class path (a blank icon where the
 * class path lacks it), its large icon the one of that name under <code>icons/JALTATOR/toolbar/large</code>;
 * its display name is its type name split into words ("Use Case", "DB Column"), which is also the
 * key the language files translate.
 */
public class IconProvider implements NameFormatter {

	static final String ICON_FOLDER = "icons/JALTATOR/diagram/";
	static final String LARGE_ICON_FOLDER = "icons/JALTATOR/toolbar/large/";

	private static final IconProvider instance = new IconProvider();

	public static IconProvider getInstance() {
		return instance;
	}

	// ----- icons -----

	/** The path of the type's icon on the class path; null for no type. */
	public String getIconPath(String type) {
		return type == null || type.length() == 0 ? null : ICON_FOLDER + type + ".png";
	}

	public String getIconPath(ModelElement4 element) {
		return getIconPath(typeOf(element));
	}

	public String getFallbackIconPath(String type) {
		return getIconPath(type);
	}

	/** The file name of the type's icon, without folder and extension: the type name itself. */
	public String getIconName(String type) {
		return type;
	}

	/** The type's icon, a blank one where the class path lacks it; null for no type. */
	public ImageIcon getIcon(String type) {
		String path = getIconPath(type);
		return path == null ? null : IconLoader.load(path);
	}

	/** The icon of a tree node that may show open or closed: the type's icon either way. */
	public ImageIcon getIcon(String type, boolean open) {
		return getIcon(type);
	}

	/** The icon of the element's type, as the project shows it. */
	public ImageIcon getIcon(ModelElement4 element, Project2 project) {
		return getIcon(element);
	}

	public ImageIcon getIcon(ModelElement4 element) {
		return getIcon(typeOf(element));
	}

	/** The icon of the element a documentation link leads to; null when it leads nowhere. */
	public ImageIcon getTargetIcon(ModelElement4 target) {
		return target == null ? null : getIcon(target);
	}

	public ImageIcon getIcon(DiagramElement element) {
		return getIcon(typeOf(element));
	}

	/** The icon of a type name, a model element or a diagram element; null for anything else. */
	public ImageIcon getIcon(Object value) {
		if (value instanceof ModelElement4)
			return getIcon((ModelElement4) value);
		if (value instanceof DiagramElement)
			return getIcon((DiagramElement) value);
		return value instanceof String ? getIcon((String) value) : null;
	}

	public ImageIcon getIconByCode(Object code) {
		return code == null ? null : getIcon(String.valueOf(code));
	}

	public ImageIcon getLargeIcon(String type) {
		return type == null ? null : IconLoader.load(LARGE_ICON_FOLDER + type + ".png");
	}

	public ImageIcon getIconFor(ModelElement4 element) {
		return getIcon(element);
	}

	public ImageIcon getIconForElement(ModelElement4 element) {
		return getIcon(element);
	}

	public ImageIcon getModelIcon(ModelElement4 element) {
		return getIcon(element);
	}

	public ImageIcon getElementIcon(ModelElement4 element) {
		return getIcon(element);
	}

	public ImageIcon getElementIcon(DiagramElement element) {
		return getIcon(element);
	}

	public ImageIcon iconFor(ModelElement4 element) {
		return getIcon(element);
	}

	public ImageIcon iconFor(DiagramElement element) {
		return getIcon(element);
	}

	public ImageIcon iconFor(String type) {
		return getIcon(type);
	}

	public ImageIcon iconOf(String type) {
		return getIcon(type);
	}

	public ImageIcon load(String type) {
		return getIcon(type);
	}

	public ImageIcon getModelIcon(String type) {
		return getIcon(type);
	}

	public ImageIcon getModelTypeIcon(String type) {
		return getIcon(type);
	}

	public ImageIcon getIconForModelType(String type) {
		return getIcon(type);
	}

	public ImageIcon getTypeIcon(String type) {
		return getIcon(type);
	}

	public ImageIcon getIconForType(String type) {
		return getIcon(type);
	}

	public ImageIcon getIconByName(String type) {
		return getIcon(type);
	}

	public ImageIcon getSmallIcon(String type) {
		return getIcon(type);
	}

	public ImageIcon getDiagramIcon(String diagramType) {
		return getIcon(diagramType);
	}

	public ImageIcon getDiagramIcon(String diagramType, boolean open) {
		return getIcon(diagramType);
	}

	public ImageIcon getShapeIcon(String shapeType) {
		return getIcon(shapeType);
	}

	public ImageIcon getViewIcon(String type) {
		return getIcon(type);
	}

	public ImageIcon getPropertyIcon(String type) {
		return getIcon(type);
	}

	public ImageIcon getRoleIcon(String type) {
		return getIcon(type);
	}

	public ImageIcon getLifeLineIcon(String type) {
		return getIcon(type);
	}

	// ----- names -----

	/**
	 * The type name split into words before each capital that follows a small letter or digit, and
	 * before the last capital of a run that a small letter follows: "UseCase" is "Use Case",
	 * "DBColumn" "DB Column". Null stays null.
	 */
	public String getDisplayName(String type) {
		if (type == null)
			return null;
		StringBuilder sb = new StringBuilder(type.length() + 8);
		for (int i = 0; i < type.length(); i++) {
			char c = type.charAt(i);
			if (i > 0 && Character.isUpperCase(c) && sb.charAt(sb.length() - 1) != ' ') {
				char before = type.charAt(i - 1);
				boolean nextSmall = i + 1 < type.length() && Character.isLowerCase(type.charAt(i + 1));
				if (Character.isLowerCase(before) || Character.isDigit(before) || (Character.isUpperCase(before) && nextSmall))
					sb.append(' ');
			}
			sb.append(c == '_' ? ' ' : c);
		}
		return sb.toString();
	}

	/** The display name, translated into the user's language where translate is set. */
	public String getDisplayName(String type, boolean translate) {
		String name = getDisplayName(type);
		return translate && name != null ? LanguageManager.getInstance().translate(name) : name;
	}

	/** The display name in the user's language. */
	public String translate(String type) {
		return getDisplayName(type, true);
	}

	/** The key the language files translate for the type: its display name. */
	public String getKey(String type) {
		return getDisplayName(type);
	}

	public String getTranslationKey(String type, boolean translate) {
		return getDisplayName(type, translate);
	}

	public String getLabel(String type) {
		return getDisplayName(type);
	}

	public String getLabel(String type, boolean translate) {
		return getDisplayName(type, translate);
	}

	/** The display name of a type name, or of the type of a model or diagram element. */
	public String getLabel(Object value) {
		if (value instanceof ModelElement4)
			return getDisplayName(typeOf((ModelElement4) value));
		if (value instanceof DiagramElement)
			return getDisplayName(typeOf((DiagramElement) value));
		return value == null ? null : getDisplayName(String.valueOf(value));
	}

	public String getTypeName(String type) {
		return getDisplayName(type);
	}

	public String getTypeName(String type, boolean translate) {
		return getDisplayName(type, translate);
	}

	public String getTypeLabel(String type) {
		return getDisplayName(type);
	}

	public String getTypeLabel(String type, boolean translate) {
		return getDisplayName(type, translate);
	}

	public String typeLabel(String type) {
		return getDisplayName(type);
	}

	public String getTypeDisplayName(String type) {
		return getDisplayName(type);
	}

	public String getModelTypeLabel(String type) {
		return getDisplayName(type);
	}

	public String getModelTypeName(String type) {
		return getDisplayName(type);
	}

	public String getName(String type) {
		return getDisplayName(type);
	}

	public String nameOf(String type) {
		return getDisplayName(type);
	}

	public String labelFor(String type) {
		return getDisplayName(type);
	}

	public String getText(String type) {
		return getDisplayName(type);
	}

	public String getTitle(String type) {
		return getDisplayName(type);
	}

	public String describeType(String type) {
		return getDisplayName(type);
	}

	public String describe(String type, boolean translate) {
		return getDisplayName(type, translate);
	}

	public String displayNameOf(String type, boolean translate) {
		return getDisplayName(type, translate);
	}

	public String resolveName(String type) {
		return getDisplayName(type);
	}

	/** The type whose icon file has the name given (its last path part), or null. */
	public String lookupByFileName(String fileName) {
		if (fileName == null)
			return null;
		String name = new java.io.File(fileName).getName();
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}

	public String lookup(String type) {
		return getDisplayName(type);
	}

	/** The display name of a type name or of a diagram's type code. */
	public String format(Object type) {
		return type == null ? null : getDisplayName(String.valueOf(type));
	}

	public String formatName(String type) {
		return getDisplayName(type);
	}

	public String formatType(String type) {
		return getDisplayName(type);
	}

	public String formatTypeName(String type) {
		return getDisplayName(type);
	}

	public String getTypeKey(String type) {
		return getKey(type);
	}

	private static String typeOf(ModelElement4 element) {
		return element == null ? null : element.getModelType();
	}

	private static String typeOf(DiagramElement element) {
		return element == null ? null : element.getShapeType();
	}
}
