/*
 * Report configuration type adding nothing to ReportConfig.
 */
package document.bit;

import pdf.config.ReportConfig;

public class ReportNode extends ReportConfig {
}
