/*
 * Runs Java code generation for the selected model elements and reports on it through a
 * ProgressMonitor2. generate2 builds a JavaModelFactory, attaches GenerationProgressListener and
 * FactoryCancelListener, and constructs one template object per model. It then runs four passes:
 * perform on every object, perform on the Ant build, generate on every object, and generate on the
 * Ant build. Each pass stops once the monitor reports cancellation. A depth-limit policy and
 * permissive mode are set on ObjectUtil for the run and cleared in the finally block.
 */
package torvavel.ui;

import com.vp.instantgenerator.java.IJavaTemplateConstant;
import com.vp.instantgenerator.java.JavaAntBuild;
import com.vp.instantgenerator.java.JavaModelFactory;
import com.vp.instantgenerator.java.JavaUtilities;
import com.vp.instantgenerator.templatecodemodel.CanceledException;
import com.vp.instantgenerator.templatecodemodel.IFactoryListener;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;
import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

import java.io.File;
import java.util.Map;

import app.codegen3.GeneratorHost;
import app.codegen3.NamedPath;
import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;
import app.codegen4.CancelListener;
import app.codegen4.DepthLimitPolicy;
import app.codegen4.ExecutionContext;
import app.codegen4.ObjectUtil;
import app.codegen4.ProgressMonitor2;
import app.i18n.LanguageManager;
import app.model.ClassElement2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.PackageElement;
import template.model.ResultGroup;

public class JavaTemplateGenerator implements IJavaTemplateConstant,
		GeneratorHost {

	public String getTitle() {
		return LanguageManager.getInstance().translate("Java");
	}

	public String getDescription() {
		return "Java";
	}

	@Override
	public String toString() {
		return getTitle();
	}

	public SettingsEditor getPrimaryOptions() {
		return new JavaTemplateOptionsPanel();
	}

	public PartialSettings getSelection() {
		return JavaTemplateSettings.getInstance();
	}

	/**
	 * With three classes, one package and two other elements, four elements pass the filter and
	 * the count is 2 * 4 = 8.
	 */
	public int countItems(ModelElement3[] models) {
		ModelElement3[] elements = ObjectUtil.filterAssignable(models,
				new Class[] { ClassElement2.class, PackageElement.class },
				ModelElement3.class);
		return (2 * elements.length); // One step when processed, one when
										// generated
	}

	public ResultGroup generate2(ModelElement3[] models, NamedPath params,
			ProgressMonitor2 progressMonitor) {
		// Set when any pass catches a StackOverflowError; in finally it is combined with the
		// policy's exhausted state to decide whether to log the advice to select fewer elements.
		boolean hasPolicyExhausted = false;
		ResultGroup result = new ResultGroup(this);
		TemplateModelFactory modelFactory = null;
		try {
			modelFactory = new JavaModelFactory(getSelection()
					.isAllowFromLinkedProject());
			IFactoryListener fl = new GenerationProgressListener(this,
					progressMonitor, params);
			modelFactory.addFactoryListener(fl);

			// Registered as a monitor step so that a user cancel sets the factory's canceled flag;
			// a CanceledException reaching the outer catch ends the run quietly and returns what
			// was collected.
			CancelListener cl = new FactoryCancelListener(this, modelFactory);
			progressMonitor.addStep(cl);
			if (models != null) {
				modelFactory.prepareConstruct(models);
				progressMonitor.setStatus(LanguageManager.getInstance()
						.translate("Preparing..."));
				ITemplateObject[] results = new ITemplateObject[models.length];
				// On cancellation this loop stops early and leaves later slots null; the later
				// passes check the same flag before using them.
				for (int i = 0; !progressMonitor.isCancelled()
						&& i < results.length; i++) {
					ModelElement3 model = models[i];
					ITemplateObject object = modelFactory.construct(model);
					results[i] = object;
				}

				if(!progressMonitor.isCancelled()){
					// When the models belong to a repository, the converter's output replaces the
					// constructed array, so later passes iterate over its length rather than
					// models.length.
					ModelRepository2 model = TemplateUtilities.searchModelRepository(models);
					if(model != null){
						results = modelFactory.getModelConverter().convertModelsStructureSkip(modelFactory, model);
					}
				}
				
				if (!progressMonitor.isCancelled()) {
					modelFactory.patchTextToClassOrDataType();
				}

				// Set through static ObjectUtil calls with Integer.MAX_VALUE as the limit, so
				// these settings stay in effect until the finally block clears them.
				ObjectUtil.setPermissive(true);
				ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE,
						true));

				// Works on a clone of the settings map, so the encoding and duplicatedName entries
				// added here go into the copy.
				Map properties = (Map) JavaTemplateSettings.getInstance()
						.clone();
				String encoding = params.getLabel();
				// A blank label falls back to UTF-8 for the properties and for each context's
				// encoding.
				if (ObjectUtil.isBlank(encoding)) {
					encoding = "UTF-8"; //$NON-NLS-1$
				}
				properties = ObjectUtil.putEntry(properties,
						"encoding", encoding).build();
				// Computed after encoding is added, so getDuplicatedNameMap receives properties
				// that already hold the encoding.
				properties = ObjectUtil.putEntry(properties,
						"duplicatedName", JavaUtilities
								.getDuplicatedNameMap(modelFactory, properties))
						.build();

				JavaAntBuild antBuild = null;
				for (int i = 0; !progressMonitor.isCancelled()
						&& i < results.length; i++) {
					try {
						// Each object gets a new context holding the same four entries: the shared
						// properties, the result group, the template directory and the encoding.
						Map context = ObjectUtil.newMap();
						context = ObjectUtil.putEntry(context,
								"property", properties).build();
						context = ObjectUtil.putEntry(context,
								"result", result).build();
						context = ObjectUtil.putEntry(context,
								"template-dir", params.getPath())
								.build();
						context = ObjectUtil.putEntry(context,
								"encoding", encoding)
								.build();
						results[i].perform(context);
					} catch (StackOverflowError e) {
						String errMsg = "Fail to generate ";
						if (results[i] instanceof TemplateClass) {
							errMsg += "class ";
						} else if (results[i] instanceof TemplatePackage) {
							errMsg += "package ";
						}
						progressMonitor.logException(
								LanguageManager.getInstance().translate(errMsg)
										+ results[i].getName()
										+ LanguageManager.getInstance().translate("..."), e);
						hasPolicyExhausted = true;
						ObjectUtil.setPermissive(true);
						ObjectUtil.setPolicy(new DepthLimitPolicy(
								Integer.MAX_VALUE, true));
					}
				}

				if (!progressMonitor.isCancelled()) {
					try{
						Map context = ObjectUtil.newMap();
						context = ObjectUtil.putEntry(context,
								"property", properties).build();
						context = ObjectUtil.putEntry(context,
								"result", result).build();
						context = ObjectUtil.putEntry(context,
								"template-dir", params.getPath())
								.build();
						context = ObjectUtil.putEntry(context,
								"encoding", encoding)
								.build();
						progressMonitor
						.setStatus(LanguageManager.getInstance()
								.translate("Processing build.xml ..."));
						// The Ant build object is created in this perform pass and reused by the
						// generate pass below.
						antBuild = new JavaAntBuild(modelFactory);
						antBuild.perform(context);
					} catch (StackOverflowError e) {
						progressMonitor.logException(
								LanguageManager.getInstance().translate("Fail to generate ") + "build.xml"
								+ LanguageManager.getInstance().translate("..."), e);
						hasPolicyExhausted = true;
						ObjectUtil.setPermissive(true);
						ObjectUtil.setPolicy(new DepthLimitPolicy(
								Integer.MAX_VALUE, true));
					}
					
				}
				
				// Generation starts only after every object and the Ant build have been performed,
				// matching the listener's order of performed steps, then generated steps.
				for (int i = 0; !progressMonitor.isCancelled()
						&& i < results.length; i++) {
					try {
						Map context = ObjectUtil.newMap();
						context = ObjectUtil.putEntry(context,
								"property", properties).build();
						context = ObjectUtil.putEntry(context,
								"result", result).build();
						context = ObjectUtil.putEntry(context,
								"template-dir", params.getPath())
								.build();
						context = ObjectUtil.putEntry(context,
								"encoding", encoding)
								.build();
						results[i].generate(context);
					} catch (StackOverflowError e) {
						String errMsg = "Fail to generate ";
						if (results[i] instanceof TemplateClass) {
							errMsg += "class ";
						} else if (results[i] instanceof TemplatePackage) {
							errMsg += "package ";
						}
						progressMonitor.logException(
								LanguageManager.getInstance().translate(errMsg)
										+ results[i].getName()
										+ LanguageManager.getInstance().translate("..."), e);
						hasPolicyExhausted = true;
						ObjectUtil.setPermissive(true);
						ObjectUtil.setPolicy(new DepthLimitPolicy(
								Integer.MAX_VALUE, true));
					}
				}

				if (!progressMonitor.isCancelled()) {
					try{
						Map context = ObjectUtil.newMap();
						context = ObjectUtil.putEntry(context,
								"property", properties).build();
						context = ObjectUtil.putEntry(context,
								"result", result).build();
						context = ObjectUtil.putEntry(context,
								"template-dir", params.getPath())
								.build();
						context = ObjectUtil.putEntry(context,
								"encoding", encoding)
								.build();
						progressMonitor
						.setStatus(LanguageManager.getInstance()
								.translate("Generating build.xml ..."));
						antBuild.generate(context);
					} catch (StackOverflowError e) {
						progressMonitor.logException(
								LanguageManager.getInstance().translate("Fail to generate ") + "build.xml"
								+ LanguageManager.getInstance().translate("..."), e);
						hasPolicyExhausted = true;
						ObjectUtil.setPermissive(true);
						ObjectUtil.setPolicy(new DepthLimitPolicy(
								Integer.MAX_VALUE, true));
					}
				}					
			}

		} catch (CanceledException e) {
			// Ignore
		} finally {
			// Runs after cancellation or an error as well, so a factory that was created is always
			// told to dispose.
			if (modelFactory != null) {
				modelFactory.prepareDispose();
			}
			// Clears the originalDocumentation entry from the shared settings at the end of each
			// run.
			JavaTemplateSettings.getInstance().remove("originalDocumentation");
			// Also picks up exhaustion recorded by the current policy even when no pass caught an
			// error.
			hasPolicyExhausted |= ObjectUtil.getPolicy().isExhausted();
			// No advice is logged for a cancelled run.
			if (hasPolicyExhausted && !progressMonitor.isCancelled()) {
				progressMonitor.logError(LanguageManager.getInstance().translate("Please select less class(s) or package(s) and generate again."));
			}
			// Resets ObjectUtil's static state to non-permissive with no policy, so code run after
			// generate2 does not inherit this run's settings.
			ObjectUtil.setPermissive(false);
			ObjectUtil.setPolicy((ExecutionContext) null);
		}

		return result;
	}

	public String getOutputName() {
		return "java";
	}

	/**
	 * Template file names expected inside the model directory: the Ant build, class and enum
	 * templates.
	 */
	public File[] expandFiles(File modelDir) {
		return new File[] { new File(modelDir, "JavaAntBuild.vm"),
				new File(modelDir, "JavaClass.vm"),
				new File(modelDir, "JavaEnum.vm") };
	}

	public SettingsEditor getSecondaryOptions() {
		return new JavaOptionsPanel();
	}
}
