package app.product;

import app.config2.ProductEnvironment;

/**
 * The product's name as the menus show it ("<name> Project..."), and the icons of its project
 * import and export items.
 */
public final class ProjectNameProvider {

	private static final String EXPORT_ICON = "icons/JALTATOR/toolbar/ExportJALTATORProject.png";
	private static final String IMPORT_ICON = "icons/JALTATOR/toolbar/ImportJALTATORProject.png";

	private ProjectNameProvider() {
	}

	public static String getProjectName() {
		return ProductEnvironment.getProductShortName();
	}

	public static String getDefaultName() {
		return getProjectName();
	}

	/** The path of the project export icon. */
	public static String getExportName() {
		return EXPORT_ICON;
	}

	/** The path of the project import icon. */
	public static String getImportName() {
		return IMPORT_ICON;
	}
}
