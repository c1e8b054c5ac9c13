/*
 * Holds export settings in a mutable bean and persists them as a Java Properties file in a
 * project's file store. save first reads the stored copy through load and compares the fields to
 * report whether anything changed. It then rewrites the file. load builds a new instance, and
 * every absent or unparsable entry keeps the field default. Both methods log any exception and
 * return false or null. A false from save therefore means either "unchanged" or "failed".
 */
package app.melvobex;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import app.util.Logger;
import app.project.Project2;
import app.project.ProjectFile;

public class ExportOptions {

	public ExportOptions() {
	}

	/**
	 * Sets path.
	 * 
	 * @param path the path to set
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * Returns path.
	 * 
	 * @return the path.
	 */
	public String getPath() {
		return path;
	}

	/**
	 * Sets exportAs.
	 * 
	 * @param exportAs the exportAs to set
	 */
	public void setExportAs(char exportAs) {
		this.exportAs = exportAs;
	}

	/**
	 * Returns exportAs.
	 * 
	 * @return the exportAs.
	 */
	public char getExportAs() {
		return exportAs;
	}

	/**
	 * Sets exportDataType.
	 * 
	 * @param exportDataType the exportDataType to set. 1 indicate DataType to
	 *        UMLPrimitiveType, 0 othewise.
	 */
	public void setExportDataType(int exportDataType) {
		this.exportDataType = exportDataType;
	}

	/**
	 * Returns exportDataType.
	 * 
	 * @return the exportDataType. 1 indicate DataType to UMLPrimitiveType, 0
	 *         othewise.
	 */
	public int getExportDataType() {
		return exportDataType;
	}

	/**
	 * Sets javaAnnotation.
	 * 
	 * @param javaAnnotation the javaAnnotation to set
	 */
	public void setJavaAnnotation(boolean javaAnnotation) {
		this.javaAnnotation = javaAnnotation;
	}

	/**
	 * Returns javaAnnotation.
	 * 
	 * @return the javaAnnotation.
	 */
	public boolean isJavaAnnotation() {
		return javaAnnotation;
	}

	/**
	 * Sets interfaceStereotype.
	 * 
	 * @param interfaceSterotype the interfaceSterotype to set
	 */
	public void setInterfaceStereotype(boolean interfaceSterotype) {
		this.interfaceStereotype = interfaceSterotype;
	}

	/**
	 * Returns interfaceStereotype.
	 * 
	 * @return the interfaceStereotype.
	 */
	public boolean isInterfaceStereotype() {
		return interfaceStereotype;
	}

	/**
	 * Sets realization.
	 * 
	 * @param realization the realization to set
	 */
	public void setRealization(boolean realization) {
		this.realization = realization;
	}

	/**
	 * Returns realization.
	 * 
	 * @return the realization.
	 */
	public boolean isRealization() {
		return realization;
	}

	/**
	 * Sets encoding.
	 * 
	 * @param encoding the encoding to set
	 */
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	/**
	 * Returns encoding.
	 * 
	 * @return the encoding.
	 */
	public String getEncoding() {
		return encoding;
	}

	/**
	 * Sets the exportDependentProjectModel status.
	 * 
	 * @param option the exportDependentProjectModel status to set
	 */
	public void setDependentProjectModel(int option) {
		this.dependentProjectModel = option;
	}

	/**
	 * Returns the exportDependentProjectModel status.
	 * 
	 * @return the exportDependentProjectModel.
	 */
	public int getDependentProjectModel() {
		return dependentProjectModel;
	}

	/**
	 * Treats null and "" as equal and otherwise uses equals. For example, (null, "") gives true,
	 * ("", "x") gives false, ("x", null) gives false and ("a", "a") gives true.
	 */
	public static boolean sameOrBothEmpty(String a, String b) {
		return a == null || a.length() == 0 ? b == null || b.length() == 0 : a
				.equals(b);
	}

	/**
	 * Returns true when the file had to be created, could not be read back, or differs from these
	 * options in any of the eight compared fields. The file is rewritten even when nothing
	 * changed.
	 */
	public static boolean save(Project2 diagram,
			ExportOptions options, String propertyPath) {

		try {
			boolean changed = false;
			ProjectFile projectFile = 
					diagram.getFileStore().getFile(propertyPath);
			if (projectFile == null) {
				projectFile = diagram.getFileStore().createFile(propertyPath);
				changed = true;
			} else {
				// Runs before the file is opened for writing below, so the comparison sees the
				// previous content.
				ExportOptions old = load(diagram, propertyPath);
				if (old == null) {
					changed = true;
				} else if (!(sameOrBothEmpty(options.getPath(), old.getPath())
						&& options.getExportAs() == old.getExportAs()
						&& options.getExportDataType() == old
								.getExportDataType()
						&& options.isJavaAnnotation() == old.isJavaAnnotation()
						&& options.isInterfaceStereotype() == old
								.isInterfaceStereotype()
						&& options.isRealization() == old.isRealization()
						&& sameOrBothEmpty(options.getEncoding(), old
								.getEncoding()) && options
						.getDependentProjectModel() == old
						.getDependentProjectModel())) {
					changed = true;
				}
			}

			OutputStream stream = projectFile.openOutputStream();
			try {
				Properties property = new Properties();
				// Properties rejects null values, so a null path or encoding is left out, and load
				// then reads it back as null.
				if (options.getPath() != null) {
					property.setProperty("path", options.getPath());
				}
				// Stored as a single character, because load only accepts a value of exactly
				// length one.
				property.setProperty("exportAs", String.valueOf(options
						.getExportAs()));
				property.setProperty("exportDataTypeToUMLPrimitiveType",
						String.valueOf(options.getExportDataType()));
				property.setProperty("exportJavaAnnotationToEAnnotation", String
						.valueOf(options.isJavaAnnotation()));
				property.setProperty("exportInterfaceStereotypeToInterface",
						String.valueOf(options.isInterfaceStereotype()));
				property.setProperty("exportRealizationToInterfaceRealization",
						String.valueOf(options.isRealization()));
				if (options.getEncoding() != null) {
					property.setProperty("encoding", options.getEncoding());
				}
				property.setProperty("exportDependentProjectModel",
						String.valueOf(options.getDependentProjectModel()));
				// With a null comment, Properties writes its timestamp line and then the entries.
				property.store(stream, null);
			} finally {
				// Closing in finally releases the stream even when store throws. The exception
				// then reaches the outer catch.
				stream.close();
			}

			return changed;
		} catch (Exception e) {
			// Any failure while getting, creating, opening or writing the file ends here and is
			// reported as false.
			Logger.logException(e);
			return false;
		}
	}

	/**
	 * Returns null if the file does not exist or reading fails. Otherwise it returns a fresh
	 * instance.
	 */
	public static ExportOptions load(Project2 diagram, 
			String propertyPath) {

		try {
			ProjectFile projectFile = diagram.getFileStore().getFile(
					propertyPath);
			if (projectFile == null) {
				return null;
			}

			InputStream stream = projectFile.openInputStream();
			try {
				Properties property = new Properties();
				property.load(stream);

				ExportOptions options = new ExportOptions();
				options.setPath(property.getProperty("path"));
				String attribute = property.getProperty("exportAs");
				// A value of any other length is ignored, and exportAs stays at its default 'e'.
				if (attribute != null && attribute.length() == 1) {
					options.setExportAs(attribute.charAt(0));
				}

				attribute = property
						.getProperty("exportDataTypeToUMLPrimitiveType");
				if (attribute != null && attribute.length() > 0) {
					try {
						// Accepts an integer, or a boolean string as a fallback. For example, "2"
						// gives 2, "true" gives 1, and "false" or "x" gives 0.
						options.setExportDataType(Integer.parseInt(attribute));
					} catch (Exception ex) {
						if (Boolean.valueOf(attribute).booleanValue()) {
							options.setExportDataType(1);
						} else {
							options.setExportDataType(0);
						}
					}
				}

				attribute = property
						.getProperty("exportJavaAnnotationToEAnnotation");
				if (attribute != null && attribute.length() > 0) {
					// Boolean.valueOf treats any text other than a case-insensitive "true" as
					// false.
					options.setJavaAnnotation(Boolean.valueOf(attribute)
							.booleanValue());
				}

				attribute = property
						.getProperty("exportInterfaceStereotypeToInterface");
				if (attribute != null && attribute.length() > 0) {
					options.setInterfaceStereotype(Boolean.valueOf(attribute)
							.booleanValue());
				}

				attribute = property
						.getProperty("exportRealizationToInterfaceRealization");
				if (attribute != null && attribute.length() > 0) {
					options.setRealization(Boolean.valueOf(attribute)
							.booleanValue());
				}

				// An absent encoding yields null, which matches save leaving out a null encoding.
				options.setEncoding(property.getProperty("encoding"));

				attribute = property.getProperty("exportDependentProjectModel");
				if (attribute != null && attribute.length() > 0) {
					try {
						// An unparsable value is dropped silently, leaving the default 2.
						options
								.setDependentProjectModel(Integer
										.parseInt(attribute));
					} catch (Exception ex) {
						// ignore
					}
				}

				return options;
			} finally {
				stream.close();
			}
		} catch (Exception e) {
			Logger.logException(e);
			return null;
		}
	}

	/**
	 * Paths in the project's file store that can be passed as propertyPath to save and load.
	 */
	public final static String EXPORT_PROPERTIES_PATH = "xmisupport/export.property";

	public final static String IMPORT_PROPERTIES_PATH = "xmisupport/import.property";

	private String path = null;

	/**
	 * Kept by load unless a one-character value is stored.
	 */
	private char exportAs = 'e'; 

	private int exportDataType = 0; 

	private boolean javaAnnotation = false;

	private boolean interfaceStereotype = false;

	private boolean realization = false;

	private String encoding = null;

	/**
	 * Compared in save and stored as its decimal string. A non-numeric stored value leaves this
	 * default.
	 */
	private int dependentProjectModel = 2;
}
