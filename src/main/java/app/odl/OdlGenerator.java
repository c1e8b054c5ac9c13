/*
 * Generates one ODL file for each selected class. It builds an ODL template model from the
 * selection and registers a cancel handler on the monitor. For each constructed class it runs the
 * template object, then merges the class.vm Velocity template into a buffer with a unique name in
 * the result group. The template context starts from clone() of the ODL settings singleton, with
 * template-path added. A failure is logged with the template folder path replaced by its name, and
 * the model is disposed in finally whenever it was created.
 */
package app.odl;

import com.vp.instantgenerator.odl.ODLModelConvertor;
import com.vp.instantgenerator.odl.ODLModelFactory;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;

import java.io.File;
import java.io.StringWriter;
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
import app.model.ModelElement3;
import template.model.NamedBuffer;
import template.model.ResultGroup;

public class OdlGenerator implements GeneratorHost {
   @Override
   public int countItems(ModelElement3[] array) {
      // Each element counts as one progress step, which matches the setProgress(i+1) call made
      // once per element in generate2.
      return array.length;
   }

   @Override
   public SettingsEditor getPrimaryOptions() {
      return new OdlOptionsPanel();
   }

   /**
    * Returns the title of this generator host.
    * @return the host name
    */
   @Override
   public String toString() {
      return getTitle();
   }

   /**
    * Performs generation of the selection with settings and path in the progress listener.
    * @param path the selected path
    * @param elements the selected elements
    * @param monitor the progress listener
    * @return the result group
    */
   @Override
   public ResultGroup generate2(ModelElement3[] elements, NamedPath path, final ProgressMonitor2 monitor) {
      // This group is returned on success and on failure, so a failed run still hands back the
      // files produced before the error.
      ResultGroup result = new ResultGroup(this);

      ODLModelFactory model = null;
      try {
         // prepare model factory
         model = new ODLModelFactory(OdlSettings.getInstance());
         ((ODLModelConvertor)model.getModelConverter()).initialize();

         // prepare cancel listener
         monitor.addStep(new CancelHandler(this,model));

         // construct model
         model.prepareConstruct(elements);
         monitor.setStatus("Preparing...");
         Map context = (Map) getSelection().clone();
         // template-path gives the templates the folder of the selected template set.
         context.put("template-path",path.getPath());
         for (int i=0; i<elements.length; i++) {
            // construct
            ITemplateObject o = model.construct(elements[i]);
            monitor.setStatus("Processing "+o.getName()+"...");
            // Only class objects produce a file; any other constructed object just advances the
            // progress.
            if (o instanceof TemplateClass) {
               TemplateClass tc = (TemplateClass) o;
               generateClass(result,path.getPath(),tc,context);
            }
            // Progress counts the elements handled so far, so three elements report 1, 2 and 3.
            monitor.setProgress(i+1);
         }
         return result;
      }
      catch (Throwable err) {
         err.printStackTrace();
         // Any Throwable ends the loop, so later elements are not processed.
         String message = ObjectUtil.replaceAll(err.getLocalizedMessage(),path.getPath(),path.getName());
         monitor.logError(message);
         return result;
      }
      finally {
         // dispose of model
         if (model != null) {
            // Runs after both success and failure, but only once the factory constructor has
            // returned.
            model.prepareDispose();
         }
      }
   }

   /**
    * Runs the class's template object with the shared context, merges class.vm from the template
    * folder, and adds the text under a file name not yet used in the group.
    */
   private void generateClass(ResultGroup group, String path, TemplateClass tc, Map context) throws ResourceNotFoundException,ParseErrorException,Exception {
      // execute template model
      tc.perform(context);

      // load template
      Template template = TemplateLoader.getInstance().loadTemplate(path+"/class.vm");
      // Wraps the same map that was passed to perform, so the template sees that map's entries.
      VelocityContext vc = new VelocityContext(context);
      StringWriter text = new StringWriter();
      template.merge(vc,text);
      NamedBuffer file;
      String filename = tc.getName()+".odl";
      if (group.findByName(filename) == null) {
         file = new NamedBuffer(filename, text.getBuffer());
      }
      else {
         // check name
         int n = 2;
         // On a clash the suffix starts at 2: if Foo.odl exists it tries Foo2.odl, then Foo3.odl
         // and so on, with n++ advancing after each try.
         filename = tc.getName()+n+++".odl";
         while (group.findByName(filename) != null) {
            filename = tc.getName()+n+++".odl";
         }
         file = new NamedBuffer(filename, text.getBuffer());
      }
      group.add(file);
   }

   public String getTitle() { return "ODL"; }
   public String getDescription() { return "ODL"; }
   public PartialSettings getSelection() { return OdlSettings.getInstance(); }
   public String getOutputName() { return "odl"; }
   /**
    * class.vm is the only file listed for the template set, and it is the same file that
    * generateClass loads.
    */
   public File[] expandFiles(File folder) { return new File[] { new File(folder, "class.vm") }; }

   @Override
   public SettingsEditor getSecondaryOptions() {
      return new OdlEmptyPanel();
   }

}
