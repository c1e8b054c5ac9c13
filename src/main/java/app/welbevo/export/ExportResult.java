/*
 * Outcome of one export: an id fixed at construction and the problem log, which importPackage
 * attaches through the package-private setResult.
 */
package app.welbevo.export;

import app.message.MessageLog;

/**
 * Result returned by
 * {@link ExportContext#importPackage(ExportRequest)}.
 *
 * @see ExportContext
 */
public class ExportResult
{
	private final String id;
	private MessageLog result;

	public ExportResult( String diagramId)
	{
		this.id = diagramId;
	}

	public String getId()
	{
		return id;
	}

	void setResult( MessageLog result)
	{
		this.result = result;
	}

	public MessageLog getResult()
	{
		return result;
	}
}
