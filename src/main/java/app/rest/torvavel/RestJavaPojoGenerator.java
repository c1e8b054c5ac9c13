/*
 * Generates one Java class source per collected model class by filling a Velocity template, then
 * optionally writes a README into a lib folder. For each class, generate fills a context with the
 * class description, indentation values, licensee and license label. It resolves the target file
 * from the class's package path and asks before overwriting existing files. buildPojo turns the
 * class's attributes and the named far ends of its relationships into attribute descriptions. Any
 * failure is logged and rethrown as a RestGenerationException, which stops the remaining classes.
 */
package app.rest.torvavel;

import com.vp.instantgenerator.rest.java.RestJavaPojoAttribute;
import com.vp.instantgenerator.rest.java.RestJavaPojoClass;
import com.vp.instantgenerator.rest.java.RestJavaUtilities;

import java.awt.Component;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.regex.Matcher;

import javax.swing.JOptionPane;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;

import app.codegen4.TemplateLoader;
import app.generator2.RestGenerationException;
import app.generator2.RestGeneratorBase;
import app.generator2.RestOptions;
import app.i18n.LanguageManager;
import app.license3.LicenseManager;
import app.util.Logger;
import app.model.AnnotationContainer;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.DependencyKind;
import app.model.PackageElement;
import app.model.RestOperation;
import app.dialog.Dialogs;

public class RestJavaPojoGenerator extends RestGeneratorBase {

	/**
	 * While true, each existing target file triggers an overwrite question. generate seeds it from
	 * the options' include-docs setting, and answering "Yes to All" clears it.
	 */
	private boolean overwriteAll;

	public RestJavaPojoGenerator(RestOperation restOperations[], RestOptions options, Component component) {
		super(restOperations, options, component);
	}

	@Override
	protected String getServiceName() {
		// Templates are looked up in a "java" folder under the base class's service directory.
		return new File(super.getServiceName(), "java").getAbsolutePath();
	}

	@Override
	public void generate() throws RestGenerationException {
		PackageElement pojos[] = collectModels();
		RestJavaUtilities utilities = new RestJavaUtilities();
		String pojoTemplateName = new File(getServiceName(), "RestJavaPojoClass.vm").getAbsolutePath();
		File sourcePath = new File(options.getOutputPath(), "src");
		sourcePath.mkdirs();
		overwriteAll = options.isIncludeDocs();
		for (PackageElement resource : pojos) {
			try {
				VelocityContext context = new VelocityContext();
				context.put("class", buildPojo(resource));
				context.put("indentation", "  ");
				context.put("indentationLevel", "0");
				context.put("licensee", LicenseManager.getInstance().getLicensee());
				String s;
				// License type codes 1 to 4 become the labels below; any other code reaches the
				// template as "Unknown".
				switch (LicenseManager.getInstance().getLicenseType()) {
				case 1:
					s = "Purchased";
					break;
				case 2:
					s = "Evaluation";
					break;
				case 3:
					s = "Academic";
					break;
				case 4:
					s = "Test";
					break;
				default:
					s = "Unknown";
				}
				context.put("licenseType", s);
				context.put("utilities", utilities);
				// The template is loaded again for each class rather than once before the loop.
				Template template = TemplateLoader.getInstance().loadTemplate(pojoTemplateName);
				File pojoFile = pojoFile(sourcePath, resource);
				// Package folders are created before the overwrite check, so they exist even when
				// the user declines to overwrite.
				pojoFile.getParentFile().mkdirs();
				if (confirmOverwrite(pojoFile)) {
					writeTemplate(template, context, pojoFile);
				}
			} catch (Exception e) {
				Logger.logException(e);
				throw new RestGenerationException(e);
			}
		}
		// The README is written only when server generation is requested, and it goes through the
		// same overwrite question as the class files.
		if (options.isGenerateServer()) {
			File libDir = new File(options.getOutputPath(), "lib");
			libDir.mkdirs();
			try {
				File readme = new File(libDir, "README");
				if (confirmOverwrite(readme)) {
					FileWriter writer = new FileWriter(readme);
					try {
						writer.write("Please download Gson and HttpClient at:\n"+
									 "https://code.google.com/p/google-gson/\n"+
								     "http://hc.apache.org/downloads.cgi");
					} finally {
						writer.close();
					}
				}
			} catch (IOException e) {
				Logger.logException(e);
				throw new RestGenerationException(e);				
			}
		}
	}

	private boolean confirmOverwrite(File file) {
		boolean answer = true;
		// Files that do not exist yet, and every file once the flag is cleared, are written
		// without asking.
		if (file.exists() && overwriteAll) {
			// options: 0 = Yes, 1 = No, 2 = Yes to All
			int result =
					Dialogs.showOptionDialog(
							component,
							LanguageManager.getInstance().formatOne("Do you want to overwrite \"{0}\"?", file.getAbsolutePath()),
							LanguageManager.getInstance().translate("REST API"),
							JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
							new String[] {
								LanguageManager.getInstance().translate("Yes"),
								LanguageManager.getInstance().translate("No"),
								LanguageManager.getInstance().translate("Yes to All") },
							LanguageManager.getInstance().translate("No"));
			// Yes keeps the answer true, No returns false, and Yes to All clears the flag so later
			// files are not asked about. Any other result falls to the default, which leaves the
			// answer true.
			switch (result)	{
			case 0:
				break;
			case 1:
				answer = false;
				break;
			case 2:
				overwriteAll = false;
				break;
			default:
				break;
			}
		}
		return answer;
	}

	private File pojoFile(File sourcePath, PackageElement pojo) {
		String packagePath = getPackagePath(pojo);
		File dir = sourcePath;
		if (packagePath != null && packagePath.length() > 0)
			dir = new File(sourcePath, packagePath.replaceAll("\\.", Matcher.quoteReplacement(File.separator)));
		return new File(dir ,pojo.getName()+".java");
	}

	private Object buildPojo(PackageElement resource) {
		RestJavaPojoClass pojo = new RestJavaPojoClass(getPackagePath(resource),
				resource.getName(), getDocumentation(resource, false),
				getSupertypeNames(resource), getSubtypeNames(resource));
		// Each child of kind "Attribute" becomes an attribute entry before any entry derived from
		// a relationship.
		Iterator attributes = resource.childIterator("Attribute");
		while (attributes.hasNext()) {
			AssociationEnd3 attribute = (AssociationEnd3) attributes.next();
			pojo.getAttributes().add(propertyAttribute(attribute));
		}
		AssociationEnd2[] ends = getRelationshipEnds(resource);
		if (ends != null) {
			for (AssociationEnd2 end : ends) {
				AssociationEnd2 other = (AssociationEnd2) end.getOtherEnd();
				// A far end is added only when its kind is not 2, its name is non-blank after
				// trimming and its participant is a package element. The last condition is what
				// keeps the cast in associationAttribute valid.
				if (other.getKind() != 2 && other.getName() != null
					&& other.getName().trim().length() > 0 && other.getParticipant() instanceof PackageElement)
					pojo.getAttributes().add(associationAttribute(other));
			}
		}
		return pojo;
	}

	private RestJavaPojoAttribute associationAttribute(AssociationEnd2 end) {
		PackageElement participant = (PackageElement) end.getParticipant();
		String typeName = getTypeName(participant, end.getOwnerElement());
		// The type text is the participant's type name as seen from the end's owner, followed by
		// the end's multiplicity suffix; the last argument is null.
		RestJavaPojoAttribute attribute = new RestJavaPojoAttribute(end.getName(), getDocumentation(end, false),
				(typeName+getMultiplicitySuffix(end)), null);
		return attribute;
	}
	
	private RestJavaPojoAttribute propertyAttribute(AssociationEnd3 end) {
		RestJavaPojoAttribute attribute = new RestJavaPojoAttribute(end.getName(), getDocumentation(end, false),
				getPropertyTypeNameFor(end, null) + getPropertyDocumentation(end), getPropertyTypeName(end));
		attribute.setVisibility(visibilityOf(end));
		attribute.setStatic(end.isStatic());
		AnnotationContainer modifiers = end.getModifiers();
		if (modifiers != null)
			attribute.setFinal(modifiers.isFinal());
		return attribute;
	}

	private String visibilityOf(AssociationEnd3 end) {
		// Package visibility yields an empty modifier, and any value other than public, package or
		// protected yields private.
		if (end.getVisibility() == DependencyKind.VISIBILITY_PUBLIC)
			return "public";
		else if (end.getVisibility() == DependencyKind.VISIBILITY_PACKAGE)
			return "";
		else if (end.getVisibility() == DependencyKind.VISIBILITY_PROTECTED)
			return "protected";
		else
			return "private";
	}
	
}
