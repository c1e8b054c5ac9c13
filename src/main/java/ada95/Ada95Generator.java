/*
 * Drives Ada95 code generation. generate2 builds an Ada95CodeModelFactory from the shared
 * Ada95Options and registers a progress listener and a cancel step. It then constructs a template
 * object for each selected element that is its own mirror source and renders it with Velocity
 * templates found under the given path. A top-level class yields an .ads spec and, when it has a
 * body, an .adb file. A package yields one .ads file per qualified name, tracked in
 * generatedPackages. Any failure is logged and reported through the monitor, and whatever the
 * ResultGroup collected so far is still returned.
 */
package ada95;

import com.vp.instantgenerator.ada95.Ada95Class;
import com.vp.instantgenerator.ada95.Ada95CodeModelFactory;
import com.vp.instantgenerator.ada95.Ada95ModelConverter;
import com.vp.instantgenerator.ada95.Ada95Package;
import com.vp.instantgenerator.ada95.DefaultVariableResolver;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;

import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;

import app.codegen3.GeneratorHost;
import app.codegen3.NamedPath;
import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;
import app.codegen4.ObjectUtil;
import app.codegen4.ProgressMonitor2;
import app.codegen4.TemplateLoader;
import app.model.ClassElement2;
import app.model.ModelElement3;
import app.model.PackageElement;
import app.util.Logger;
import template.model.NamedBuffer;
import template.model.ResultGroup;

public class Ada95Generator implements GeneratorHost {

	/**
	 * Lower-cased qualified names of the packages already written in the current run. It is
	 * cleared at the start and end of generate2, so its state never carries over between runs.
	 */
	private List generatedPackages = new ArrayList(); 

	/**
	 * Counts the selected elements accepted as ClassElement2 or PackageElement and doubles the
	 * count, one step for performed and one for generated; for example, three such elements give
	 * 6.
	 */
	public int countItems(ModelElement3[] selection) {
		return ObjectUtil.filterAssignable(selection,
				new Class[] {ClassElement2.class,PackageElement.class},ModelElement3.class).length*2;
	}
	
	public SettingsEditor getPrimaryOptions() {
		return new Ada95OptionsPanel();
	}

	public SettingsEditor getSecondaryOptions() {
		return new PrefixOptionsPanel();
	}
	
	public ResultGroup generate2(ModelElement3[] selection, NamedPath path,
			ProgressMonitor2 monitor) 
	{
		generatedPackages.clear();
		ResultGroup group = new ResultGroup(this);
		Ada95CodeModelFactory factory = null;
		
		try {
			Ada95Options options = Ada95Options.getInstance();
			
			factory = new Ada95CodeModelFactory(options,new DefaultVariableResolver());
			((Ada95ModelConverter)factory.getModelConverter()).initialize();
			
			factory.addFactoryListener(new Ada95FactoryListener(this, monitor,path));
			monitor.addStep(new FactoryCancelListener(this,factory));
			
			factory.prepareConstruct(selection);
			
			monitor.setStatus("Preparing...");
			
			// Works on a clone, so adding "template-path" and "options" for the templates does not
			// put these keys into the shared settings. The cast requires the settings object to be
			// a Map.
			Map selection2 = (Map)getSelection().clone();
			selection2.put("template-path",path.getPath());
			selection2.put("options",getSelection());
			// Checks for cancellation before each element. Elements whose mirror source is a
			// different element are skipped, so each is rendered only through its source.
			for (int i = 0; !monitor.isCancelled() && i < selection.length; i++) {
				if (factory.getMirrorSource(selection[i]) == selection[i]) {
					ITemplateObject mo = factory.construct(selection[i]);
					generateObjectFiles(group,path.getPath(),selection2,mo, monitor);
				}
			}

		} catch (Throwable t) {
			Logger.error("Cannot generate Ada95 code");
			Logger.log(t);
			monitor.logError(ObjectUtil.replaceAll(t.getLocalizedMessage(),path.getPath(),path.getName()));
		} finally {
			if (factory != null) {
				factory.prepareDispose();
			}
			generatedPackages.clear();
		}
		
		return group;
	}
	
	protected void generateObjectFiles(ResultGroup group, String basePath,
			Map selection,ITemplateObject mo, ProgressMonitor2 monitor) 
		throws ResourceNotFoundException,ParseErrorException,Exception 
	{
		// Nested classes, whose parent is also an Ada95Class, get no files of their own here.
		if ((mo instanceof Ada95Class) && !(mo.getParent() instanceof Ada95Class)) {
			Ada95Class adaClass = (Ada95Class)mo;
			String[] warnings = adaClass.getWarnings();
			for (int i = 0; i < warnings.length; i++) {
				monitor.logWarning(warnings[i]);
			}
			
			// Each object fills its own copy of the map, so variables set by perform do not reach
			// objects rendered later.
			HashMap cloneSelection = new HashMap(selection);
			mo.perform(cloneSelection);
				
			// Enumerations use enum.vm and other classes use interface.vm.
			Template template = TemplateLoader.getInstance().loadTemplate(
					basePath + (adaClass.isEnum() ? "/enum.vm" : "/interface.vm")
			);
			VelocityContext context = new VelocityContext(cloneSelection);
			StringWriter nameWriter = new StringWriter();
	        template.merge(context, nameWriter);
	        // The file name is the package name with dots turned into hyphens and lower-cased; for
	        // example, "Shapes.Circle" becomes "shapes-circle.ads".
	        group.add(new NamedBuffer(
	        		adaClass.getPackageName().replace('.','-').toLowerCase()+".ads",
	        		nameWriter.getBuffer()));
			
			if (adaClass.isHasBody()) {
				Template template2 = TemplateLoader.getInstance().loadTemplate(
						basePath + "/implementation.vm"
				);
				// The body template sees the same map that the spec template was rendered from.
				VelocityContext context2 = new VelocityContext(cloneSelection);
				nameWriter = new StringWriter();
		        template2.merge(context2, nameWriter);
		        group.add(new NamedBuffer(
		        		adaClass.getPackageName().replace('.','-').toLowerCase()+".adb",
		        		nameWriter.getBuffer()));
			}
		} else if (mo instanceof Ada95Package) {
			Ada95Package nestedPackage = (Ada95Package) mo;
			// The comparison is case-insensitive, so "Geo.Shapes" and "geo.shapes" produce a
			// single spec file.
			if (!generatedPackages.contains(nestedPackage.getFullQualifier().toLowerCase())) {
				generatedPackages.add(nestedPackage.getFullQualifier().toLowerCase());
					HashMap cloneSelection = new HashMap(selection);
					mo.perform(cloneSelection);
						
					Template template = TemplateLoader.getInstance().loadTemplate(
							basePath + "/package.vm"
					);
					VelocityContext context = new VelocityContext(cloneSelection);
					StringWriter nameWriter = new StringWriter();
			        template.merge(context, nameWriter);
			        group.add(new NamedBuffer(
			        		nestedPackage.getFullQualifier().replace('.','-').toLowerCase()+".ads",
			        		nameWriter.getBuffer()));
			}
		}

		// Marks every non-null object as generated, including those for which no file was written.
		if (mo != null) {
		    mo.getFactory().setGenerated(mo);
		}
	}

	public String getTitle() {
		return "Ada95";
	}

	public String getDescription() {
		return "Ada95";
	}
	
	@Override
	public String toString() {
		return getTitle();
	}
	
	/**
	 * Returns the shared options singleton, which generate2 clones as the starting template
	 * context.
	 */
	public PartialSettings getSelection() {
		return Ada95Options.getInstance();
	}
	
	public String getOutputName() {
		return "ada95";
	}

	/**
	 * Lists three of the template files that generateObjectFiles loads, resolved against basePath.
	 */
	public File[] expandFiles(File basePath) {
		return new File[] {
				new File(basePath,"interface.vm"),
				new File(basePath,"implementation.vm"),
				new File(basePath,"package.vm")
		};
	}

}
