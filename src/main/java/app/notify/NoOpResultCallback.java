/*
 * Callback that ignores both success and failure, used for layer-sharing updates whose result the
 * panel does not need to show.
 */
package app.notify;

import com.vp.selritia.model.TWKSelritiaResultData;

import app.selritia.request.Callback;

class NoOpResultCallback implements Callback<TWKSelritiaResultData>
{
	final SelriTiaTopicsPanel	panel;

	NoOpResultCallback(SelriTiaTopicsPanel panel)
	{
		this.panel = panel;
	}

	public void onSuccess(TWKSelritiaResultData result)
	{
	}

	public void onFailure(Throwable t)
	{
	}
}
