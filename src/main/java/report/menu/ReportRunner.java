/*
 * Drives a report run. processUnits writes each model reference in the report spec that is not yet
 * in aRepositories, and records it there so a repeated call skips it. It then writes every story
 * page and every topic content page.
 */
package report.menu;

import java.util.Collection;
import java.util.Iterator;

import app.docs.ModelRef;
import app.docs.StoryPage;
import app.docs.TopicRef;
import app.report.export.ReportContext;
import app.report.layout.RendererRegistry;
import app.publisher.PublishException;

public class ReportRunner {
   public static void processUnits(ReportContext context, Collection<ModelRef> aRepositories) throws PublishException {
      try {
         Collection repositories = context.getReportSpec().getModelRefs();
         if(repositories != null) {
            // removeAll acts on the collection that getModelRefs returns, dropping references that
            // were already written.
            repositories.removeAll(aRepositories);
            if(!repositories.isEmpty()) {
               // One renderer registry is shared by all references written in this call.
               RendererRegistry registry = new RendererRegistry();
               Iterator iterator = repositories.iterator();

               while(iterator.hasNext()) {
                  ModelRef ref = (ModelRef)iterator.next();
                  ReportBuilder.writeReport(context, ref.getModel(), ref, registry);
                  aRepositories.add(ref);
               }
            }
         }
      } catch (Exception ex) {
         // Any failure while writing, a PublishException included, is wrapped in a new
         // PublishException. Page and topic writing below sits outside this try, so their
         // exceptions propagate as thrown.
         throw new PublishException(ex);
      }

      StoryPage[] pages = context.getReportSpec().getStoryPages();

      for(StoryPage page : pages) {
         ReportPageWriter.writePage(context, page);
      }

      TopicRef[] topics = context.getReportSpec().getTopicRefs();

      for(TopicRef topic : topics) {
         ContentPageWriter.writeContentPage(context, topic);
      }

   }
}
