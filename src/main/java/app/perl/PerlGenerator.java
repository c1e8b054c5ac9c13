/*
 * Generates Perl sources from the selected class and package elements in two passes driven by a
 * Perl template model factory. generate2 builds the model and attaches a factory listener that
 * reports progress, plus a cancel handler. When a model repository is found, it replaces the
 * constructed objects with the converted repository structure. It then calls perform on every
 * object and afterwards generate on every object, each time with a fresh map holding the settings
 * context, result group, template folder and encoding. Both passes run under a permissive,
 * unlimited depth policy in ObjectUtil, which the finally block resets after disposing the model
 * and clearing temporary settings entries.
 */
package app.perl;

import com.vp.instantgenerator.perl.IPerlTemplateConstant;
import com.vp.instantgenerator.perl.PerlModelFactory;
import com.vp.instantgenerator.perl.PerlUtilities;
import com.vp.instantgenerator.templatecodemodel.CanceledException;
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

/**
 * Generator of Perl Language.
 *
 */
public class PerlGenerator implements IPerlTemplateConstant, GeneratorHost {

	/**
	 * @see app.codegen3.GeneratorHost#getTitle()
	 */
	public String getTitle() { return LanguageManager.getInstance().translate("Perl"); }
	
	/**
	 * @see app.codegen3.GeneratorHost#getDescription()
	 */
	public String getDescription() { return "Perl"; }
	
	/**
	 * Returns the title of this generator host.
	 * @return the host name
	 */
	@Override
	public String toString() {
		return getTitle();
	}
	
	public SettingsEditor getPrimaryOptions() {
		return new PerlOptionsPanel();
	}
	/**
	 * @see app.codegen3.GeneratorHost#getSelection()
	 */
	public PartialSettings getSelection() {
		// generate2 reads the linked-project flag and the base context from this singleton.
		return PerlSettings.getInstance();
	}

	/**
	 * @see app.codegen3.GeneratorHost#countItems(ModelElement3[])
	 */
	public int countItems(ModelElement3[] selection) {
		// NOTE: performed twice (processing and generation) by factory
		return ObjectUtil.filterAssignable(selection,new Class[] { ClassElement2.class, PackageElement.class },ModelElement3.class).length*2;
	}
	
	/**
	 * @see app.codegen3.GeneratorHost#generate2(ModelElement3[],NamedPath,ProgressMonitor2)
	 */
	public ResultGroup generate2(ModelElement3[] elements, NamedPath path, final ProgressMonitor2 monitor) {
		// Set when any object overflows the stack, so that the finally block asks the user to
		// select fewer elements.
		boolean warnPolicy = false;
		ResultGroup result = new ResultGroup(this);
		
		// prepare model
		TemplateModelFactory model = null;
		try {
			// The linked-project flag decides whether the factory accepts elements from referenced
			// projects.
			model = new PerlModelFactory(getSelection().isAllowFromLinkedProject());
			// The listener raises progress on both perform and generate events, which is why
			// countItems doubles the element count.
			model.addFactoryListener(new PerlFactoryListener(this,monitor,path));

			// prepare cancel listener
			monitor.addStep(new PerlCancelHandler(this,model));

			// construct model
			if (elements != null) {
				model.prepareConstruct(elements);
				monitor.setStatus(LanguageManager.getInstance().translate("Preparing..."));
				// Construction stops as soon as the monitor reports a cancel, and the passes below
				// also check for a cancel before each object.
				ITemplateObject[] result1 = new ITemplateObject[elements.length];
				for (int i=0; !monitor.isCancelled() && i<result1.length; i++) {
					result1[i] = model.construct(elements[i]);
				}
				if (!monitor.isCancelled()) {
					// If the elements belong to a model repository, the converted structure
					// replaces the constructed array, so the passes may cover a different number
					// of objects than were selected.
					ModelRepository2 r2 = TemplateUtilities.searchModelRepository(elements);
					if (r2 != null) {
						result1 = model.getModelConverter().convertModelsStructureSkip(model,r2);
					}
				}
				
				// patch text to class or data type
				if (!monitor.isCancelled()) {
					model.patchTextToClassOrDataType();
				}

				// This is global ObjectUtil state; the finally block resets it to non-permissive
				// with no policy.
				ObjectUtil.setPermissive(true);
				ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE,true));
				// perform
				monitor.setStatusAndLog(LanguageManager.getInstance().translate("Processing whole models (may require few minutes)..."),false);

				Map context = (Map) getSelection().clone();
				// The label of the selected path supplies the output encoding.
				String encoding = path.getLabel();
				if (ObjectUtil.isBlank(encoding)) {
					// A blank label falls back to UTF-8 in the shared context and each element
					// map below.
					encoding = "UTF-8";
				}
				context = ObjectUtil.putEntry(context, "encoding", encoding).getMap();
				// duplicatedName is computed from the model and the context built so far; the
				// finally block removes an entry of that name from the settings singleton.
				context = ObjectUtil.putEntry(context, "duplicatedName", PerlUtilities.getDuplicatedNameMap(model, context)).getMap();
				
				for (int i=0; !monitor.isCancelled() && i<result1.length; i++) {
					try {
					      // Each object gets a new map: property holds the shared context, result
					      // the group to fill, template-dir the template folder, and encoding the
					      // chosen encoding.
					      Map mapel =ObjectUtil.putEntry(ObjectUtil.putEntry(ObjectUtil.putEntry(ObjectUtil.putEntry(
	                              ObjectUtil.newMap(), "property", context).getMap(), "result",result).getMap(), "template-dir",path.getPath()).getMap(), 
	                              "encoding", encoding).getMap();
					       result1[i].perform(mapel);
					}
					catch (StackOverflowError soerr) {
						// A stack overflow fails only this object and the loop goes on; the
						// message names its kind, for example "Fail to generate class Foo...".
						String messagePre = "Fail to generate ";
						if(result1[i] instanceof TemplateClass)
						{
							messagePre +="class ";
						}
						else if(result1[i] instanceof TemplatePackage)
						{
							messagePre +="package ";
						}
						monitor.logException(LanguageManager.getInstance().translate(messagePre)+result1[i].getName()+LanguageManager.getInstance().translate("..."),soerr);
						warnPolicy = true;
						// Applies the same permissive, unlimited depth policy that was set before
						// the passes.
						ObjectUtil.setPermissive(true);
						ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE,true));
					}
				}
				// generate
				for (int i=0; !monitor.isCancelled() && i<result1.length; i++) {
					try {
                           // Built the same way as the perform map, so generation sees the same
                           // keys.
                           Map mapel =ObjectUtil.putEntry(ObjectUtil.putEntry(ObjectUtil.putEntry(ObjectUtil.putEntry(
                                                                 ObjectUtil.newMap(), "property", context).getMap(), "result",result).getMap(), "template-dir",path.getPath()).getMap(), 
                                                                 "encoding", encoding).getMap();
					       // generate starts only after the perform pass has finished for every
					       // object, or after it stopped on a cancel.
					       result1[i].generate(mapel);
					}
					catch (StackOverflowError soerr) {	
						String messagePre = "Fail to generate ";
						if(result1[i] instanceof TemplateClass)
						{
							messagePre +="class ";
						}
						else if(result1[i] instanceof TemplatePackage)
						{
							messagePre +="package ";
						}
						monitor.logException(LanguageManager.getInstance().translate(messagePre)+result1[i].getName()+LanguageManager.getInstance().translate("..."),soerr);
						warnPolicy = true;
						ObjectUtil.setPermissive(true);
						ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE,true));
					}
				}
			}

			return result;
		}
		catch (CanceledException err) {
			// A cancel raised by the factory returns the partial result, and the finally block
			// still runs.
			return result;
		}
		finally {
			// dispose model
			if (model != null) {
				model.prepareDispose();
			}
			// Removing these entries after every run keeps them out of the next run's cloned
			// context.
			PerlSettings.getInstance().remove("duplicatedName");
			PerlSettings.getInstance().remove("originalDocumentation");
		      
		      // The single | evaluates both operands, so the hint is logged when an overflow
		      // happened or the policy reports its limit reached, unless the user cancelled.
		      if (warnPolicy==true|ObjectUtil.getPolicy().isLimitReached()) {
			           if (!monitor.isCancelled()) {
			        		monitor.logError(LanguageManager.getInstance().translate("Please select less class(s) or package(s) and generate again."));
					   }
		      }

		      // Resets the global ObjectUtil mode and policy set for this run so they do not carry
		      // over to later callers.
		      ObjectUtil.setPermissive(false);
		      ObjectUtil.setPolicy((ExecutionContext)null);
		}
	}
	
	/**
	 * @see app.codegen3.GeneratorHost#getOutputName()
	 */
	public String getOutputName() { return "perl"; }
	
	/**
	 * @see app.codegen3.GeneratorHost#expandFiles(File)
	 */
	public File[] expandFiles(File folder) {
		// PerlClass.vm is the only file listed for the template set.
		return new File[] { 
			new File(folder, "PerlClass.vm")
		};
	}

	@Override
	public SettingsEditor getSecondaryOptions() {
		// The secondary options use a separate settings panel, while getPrimaryOptions returns the
		// PerlOptionsPanel form.
		return new PerlSettingsPanel();
	}
}
