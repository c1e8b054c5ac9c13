/*
 * Manages printing for the desktop window. It holds one shared page format that is created lazily
 * from the printer default, edited through the page setup dialog and read by the print job and
 * saved settings. It also switches the desktop into and out of the print pane, saving on entry the
 * state that exit restores, so enterPrintPane must run before exitPrintPane.
 */
package app.print;

import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;

import app.startpage.LayoutToggle;
import app.startpage.AltaLix;
import app.startpage.AltaLixFrameFilter;
import app.startpage.AltaLixInternalFrame;
import app.util.Logger;

public class PrintController implements PageFormatSource
{
	private final AltaLix desktop;
	private PageFormat pageFormat;
	private boolean restoreOnExit;

	private String previousPane;

	public PrintController(AltaLix d)
	{
		this.desktop = d;
	}

	public PageFormat getPageFormat()
	{
		return this.getPageFormatOrDefault(true);
	}

	/**
	 * With makeDefault false the result is null until a format has been set or created, so saving
	 * can skip an unset format.
	 */
	PageFormat getPageFormatOrDefault(boolean makeDefault)
	{
		if((this.pageFormat == null) && makeDefault)
		{
			this.pageFormat = PrinterJob.getPrinterJob().defaultPage();
		}
		return this.pageFormat;
	}

	public void setPageFormat(PageFormat pf)
	{
		this.pageFormat = pf;
	}

	public boolean showPageSetup()
	{
		// A null result means the dialog was cancelled and the stored format stays as it was.
		PageFormat f = PrinterJob.getPrinterJob().pageDialog(this.getPageFormat());
		if(f != null)
		{
			this.setPageFormat(f);
			return true;
		}

		return false;
	}

	public void print(Printable printable)
	{
		if(printable == null) return;

		PrinterJob pj = PrinterJob.getPrinterJob();
		// If the user cancels the print dialog, nothing is sent and no format is created.
		boolean go = pj.printDialog();
		if(!go)
		{
			return;
		}
		pj.setPrintable(printable, this.getPageFormat());

		try
		{
			pj.print();
		}
		catch(PrinterException e)
		{
			// Print failures are logged only; callers are not told.
			Logger.error(e);

		}
	}

	public void enterPrintPane()
	{
		String curr = this.desktop.getCurrentPane();
		if(curr == "PrintPane") return;

		JInternalFrame[] frames = this.desktop.getDesktop().getFrames(new AltaLixFrameFilter());
		// Entering requires at least one frame passing the filter; otherwise the current pane
		// stays.
		if(frames == null || frames.length <= 0)
		{
			return;
		}

		this.previousPane = curr;

		this.desktop.getMainMenu().setPrintMode(true);

		LayoutToggle layout = this.desktop.getLockController();
		// The layout's hidden state is remembered, so exit calls hide(false) only in the case
		// where entry called show(false).
		this.restoreOnExit = layout.isHidden();
		if(!this.restoreOnExit)
		{
			layout.show(false);
		}

		// The print pane is prepared before it becomes visible.
		this.desktop.getPrintPane().onShow();

		this.desktop.showPane("PrintPane");
	}

	public void exitPrintPane()
	{
		this.desktop.getMainMenu().setPrintMode(false);

		LayoutToggle layout = this.desktop.getLockController();
		if(!this.restoreOnExit)
		{
			layout.hide(false);
		}

		// If print was the previous pane, exit falls back to the desktop pane instead of reopening
		// print.
		if(this.previousPane == "PrintPane")
		{
			this.previousPane = "DesktopPane";
		}
		this.desktop.getPrintPane().onHide();

		this.desktop.showPane(this.previousPane);
	}

	public AltaLixInternalFrame[] getInternalFrames()
	{
		JInternalFrame[] frames = this.desktop.getDesktop().getFrames(new AltaLixFrameFilter());
		if(frames != null)
		{
			AltaLixInternalFrame[] sFrames = new AltaLixInternalFrame[frames.length];

			// Every frame passing the filter is assumed to be a AltaLixInternalFrame; another
			// type fails the cast.
			int i = 0, k = sFrames.length;
			for(; i < k; ++i)
			{
				sFrames[i] = (AltaLixInternalFrame) frames[i];
			}
			return sFrames;
		}

		// Null comes back only when the desktop returns no frame array.
		return null;
	}

	public void savePrintFormat()
	{
		PrintFormatStore format = new PrintFormatStore(this);
		format.save();
	}

	public void loadPrintFormat()
	{
		PrintFormatStore format = new PrintFormatStore(this);
		format.load();
	}

	public JFrame getFrame()
	{
		return this.desktop;
	}
}
