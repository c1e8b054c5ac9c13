/*
 * Background task that runs an XMI export through an ImportHost, using options captured at
 * construction. runTask opens a trace and starts progress. It calls importFile only if acceptKey
 * approves the owner window and output format; otherwise it marks the task ready. Progress is
 * finished and the trace is closed in both cases.
 */
package app.xmi.ui;

import java.io.File;

import app.i18n.LanguageManager;
import app.melvobex.ImportHost;
import app.melvobex.ImportOptions;
import app.util.Logger;
import app.message.MessageLog;

public class MelvoBexTask extends XmiBaseDialog
{
  public MelvoBexTask(File file, char outputFormat, ImportOptions importoptions, String name, String platform, int pathPolicy, MessageLog messagelog, ImportHost importhost)
  {
    m_file = file;
    m_outputFormat = outputFormat;
    m_importOptions = importoptions;
    m_name = name;
    m_platform = platform;
    m_pathPolicy = pathPolicy;
    m_progressLog = messagelog;
    m_exporter = importhost;
    setTaskTitle(LanguageManager.getInstance().translate("XMI Export"));
    // Progress is a single step, running from 0 to 1.
    setMaximum(1);
    setProgress(0);
  }

  @Override
  public void runTask()
  {
    Object traceState[] = Logger.beginTrace();
    startProgress();
    if(m_exporter.acceptKey(getOwner(), m_outputFormat))
      m_exporter.importFile(m_file, m_outputFormat, m_importOptions, m_name, m_platform, m_pathPolicy, this, m_progressLog);
    else
      setReady(true);
    finishProgress();
    Logger.endTrace("Export XMI", traceState);
  }

  @Override
  public void cancel()
  {
    stopTask();
  }

  private final File m_file;
  private final char m_outputFormat;
  private final ImportOptions m_importOptions;
  private final String m_name;
  private final String m_platform;
  private final int m_pathPolicy;
  private MessageLog m_progressLog;
  private ImportHost m_exporter;
}
