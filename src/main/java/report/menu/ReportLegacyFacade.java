/*
 * Deprecated holder of a report context that is set once in the constructor; execute declares
 * PublishException.
 */
package report.menu;

import app.report.export.ReportContext;
import app.publisher.PublishException;

@Deprecated
public class ReportLegacyFacade {
   private final ReportContext context;

   public ReportLegacyFacade(ReportContext context) {
      this.context = context;
   }

   public void execute() throws PublishException {
   }
}
