/*
 * Runs the import work: a new DiagramLayoutApplier applies the sheets to the repository and
 * reports through the progress sink, and then the progress dialog is finished.
 */
package app.diagram6;

import java.util.Map;

import v.form.Flags;
import v.form.Sheet;
import app.model.ModelRepository2;
import app.tree3.ProgressDialog;
import app.tree3.ProgressSink;

class ImportRunnable implements Runnable
{
	final Sheet[] models;
	final ModelRepository2 context;
	final Flags settings;
	final ProgressSink wrapper;
	final Map idMap;
	final ProgressDialog dialog;
	final ImportAction owner;

	ImportRunnable(ImportAction owner, Sheet[] models, ModelRepository2 context, Flags settings, ProgressSink wrapper, Map idMap, ProgressDialog dialog)
	{
		this.owner = owner;
		this.models = models;
		this.context = context;
		this.settings = settings;
		this.wrapper = wrapper;
		this.idMap = idMap;
		this.dialog = dialog;
	}

	public void run()
	{
		long time = System.currentTimeMillis();

		DiagramLayoutApplier model = new DiagramLayoutApplier();

		model.apply(models, context, settings, wrapper, idMap);

		time = System.currentTimeMillis() - time;

		// keep the progress dialog visible for at least one second
		if(time < 1000)
		{
			try
			{
				// For example, if applying took 300 ms, the thread sleeps another 700 ms; an
				// interrupt ends the wait early and is ignored.
				Thread.sleep(1000 - time);
			}
			catch(Exception e)
			{
				// nop
			}
		}

		dialog.finish();
	}
}
