/*
 * Background task that holds the import options chosen in XmiImportDialog. When run, it passes
 * them to the context's exportModel together with the file, the mappings, itself as the task and
 * the progress log. The run is wrapped in a trace and a one-step progress range.
 */
package app.xmi.ui;

import java.io.File;
import java.util.Map;

import app.i18n.LanguageManager;
import app.xmi.importer.MelvoBexContext;
import app.util.Logger;
import app.message.MessageLog;

public class XmiImportTask extends XmiBaseDialog
{
  public XmiImportTask(File file, boolean importComments, boolean generateNewIds, boolean autoLayout, boolean suppressSuperStereotype, boolean matchByName, boolean fullFollow, Map<String, String> mappings, MessageLog messagelog, MelvoBexContext xmiexportcontext, String title)
  {
    // A null title falls back to the translated "XMI Import"; the call in XmiImportDialog passes
    // null.
    if(title == null)
      title = LanguageManager.getInstance().translate("XMI Import");
    m_file = file;
    m_importComments = importComments;
    m_generateNewIds = generateNewIds;
    m_autoLayout = autoLayout;
    m_suppressSuperStereotype = suppressSuperStereotype;
    m_matchByName = matchByName;
    m_fullFollow = fullFollow;
    // May be null, as XmiImportDialog passes it; it is passed as it stands to exportModel.
    platformMappings = mappings;
    progressLog = messagelog;
    model = xmiexportcontext;
    setTaskTitle(title);
    setMaximum(1);
    setProgress(0);
  }

  @Override
  public void runTask()
  {
    Object traceState[] = Logger.beginTrace();
    startProgress();
    model.exportModel(m_file, m_importComments, m_generateNewIds, m_autoLayout, m_suppressSuperStereotype, m_matchByName, m_fullFollow, platformMappings, this, progressLog);
    finishProgress();
    Logger.endTrace("Import XMI", traceState);
  }

  @Override
  public void cancel()
  {
    stopTask();
  }

  private final File m_file;
  private final boolean m_importComments;
  private final boolean m_generateNewIds;
  private final boolean m_autoLayout;
  private final boolean m_suppressSuperStereotype;
  private final boolean m_matchByName;
  private final boolean m_fullFollow;
  private final Map<String, String> platformMappings;
  private MessageLog progressLog;
  private MelvoBexContext model;
}
