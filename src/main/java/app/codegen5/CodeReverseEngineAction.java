/*
 * Runs a background pass that reverses a set of model elements or diagram elements through the
 * host generator and collects the classes that succeed. Call one of the reverse* setup methods
 * first: it stores the sources, options and monitor and sizes the progress bar. execute then locks
 * the workspace and stops the monitor. It has the host prepare, reverses each entry, has the host
 * finish, and then restores the lock and monitor states it found. A class that fails is published
 * as a level-3 message and the loop moves on. cancel sets a volatile flag that the loop checks
 * between entries.
 */
package app.codegen5;

import java.util.Vector;

import app.diagram.DiagramElement;
import app.feature.ReversibleClassList;
import app.report.LogMessage;
import app.util.Logger;
import app.ast.session.ExtendedBop;
import app.model.ModelElement3;
import app.naming.ElementNames;
import codegen.engine.CodeReverseOptions;
import v.callback.ViewHandler;
import app.workspace.ModelSupport;

public class CodeReverseEngineAction extends ReversibleClassList {
	private final GeneratorBase host;

	private Object[] sources;
	private CodeReverseOptions context;
	private ViewHandler monitor;

	private volatile boolean cancelled = false;
	private Vector reversedClasses;

	/**
	 * Turns sources into the array handed to prepareReport. A model array is returned as is, and a
	 * diagram array is mapped element by element through getModelElement. Any other content gives
	 * null.
	 */
	private ModelElement3[] toModels() {
		if (sources instanceof ModelElement3[]) {
			return (ModelElement3[])sources;
		} else if (sources instanceof DiagramElement[]) {
			DiagramElement[] eps = (DiagramElement[])sources;
			Vector v = new Vector();
			for (DiagramElement ep : eps) {
				v.add(ep.getModelElement());
			}
			return (ModelElement3[])v.toArray(new ModelElement3[v.size()]);
		}
		return null;
	}

	public CodeReverseEngineAction(GeneratorBase host) {
		this.host = host;
		setTitle("Code Reverse Engineering");
		reversedClasses = new Vector();
	}

	public ModelElement3[] getReversedClasses() {
		return (ModelElement3[])reversedClasses.toArray(
			new ModelElement3[reversedClasses.size()]);
	}

	public void reverseModels(ModelElement3[] models, ViewHandler v,
		CodeReverseOptions e) {
		context = e;
		sources = models;
		monitor = v;
		resetProgress();
	}

	public void reverseSource(DiagramElement ep, ViewHandler v,
		CodeReverseOptions e) {
		context = e;
		sources = new DiagramElement[] { ep };
		monitor = v;
		resetProgress();
	}

	public void reverseSources(DiagramElement[] caches, ViewHandler v,
		CodeReverseOptions e) {
		context = e;
		sources = caches;
		monitor = v;
		resetProgress();
	}

	/**
	 * The maximum is the entry count plus 3, one step each for prepare, finish report and the
	 * "Finish." status; for example, 4 sources give a maximum of 7.
	 */
	private void resetProgress() {
		setMaximum(sources.length + 3);
		setProgress(0);
	}

	@Override
	public void execute() {
		// If no setup method supplied a monitor, nothing runs, not even finish().
		if (monitor == null) {
			return;
		}

		setMaximum();

		ModelSupport mv = host.getWorkspace();
		// The previous lock state is remembered so the workspace is unlocked at the end only when
		// it was not locked before.
		boolean was = mv.isLocked();
		mv.lock();

		// The monitor is paused for the run and restarted at the end only if it was active before.
		boolean actived = monitor.isActive();
		monitor.stop();
		setActive(false);

		ModelElement3[] models = toModels();
		try {
			String s = "Prepare code reverse engine...";
			setStatus(s);
			appendLog(s + "\n");
			host.prepareReport(models, context);
			setProgress(getProgress() + 1);

			int cr = sources.length;
			ModelElement3 mep;
			// On abort, abortCleanup runs and progress is set to -1. Because isAborted stays true,
			// the forced completion after the try block is also skipped.
			for (int i = 0; i < cr && !cancelled && !isInterrupted(); i++) {
				if (isAborted()) {
					abortCleanup();
					setProgress(-1);
					break;
				}

				DiagramElement dep = null;
				Object entry = sources[i];
				if (entry instanceof DiagramElement) {
					dep = (DiagramElement)entry;
					mep = dep.getModelElement();
				} else if (entry instanceof ModelElement3) {
					mep = (ModelElement3)entry;
				} else {
					Logger.warn("unexpected type in reverse="
						+ entry.getClass().getName());
					continue;
				}

				// Each entry is reversed, then counted.
				reverseClass(mep, dep);
				addResult(mep, false);

				setProgress(getProgress() + 1);

				skip();
			}

			s = "Clear up temporarily model...";
			setStatus(s);
			appendLog(s + "\n");
			host.finishReport();
			setProgress(getProgress() + 1);

			s = "Finish.";
			setStatus(s);
			appendLog(s + "\n");
			setProgress(getProgress() + 1);
		} catch (Throwable e) {
			Logger.error("model reverse: " + e);
			Logger.trace(e);

			String s = "Error occured.";
			setStatus(s);
			appendLog(s + "\n");
		}

		// the counted steps may not match the maximum exactly, so force it
		if (!isAborted()) {
			if (getProgress() != getMaximum()) {
				Logger.error("[CodeMpdelReverseEngineAction] progress count not match: "
					+ getProgress() + "==" + getMaximum());
			}
			setProgress(getMaximum());
		}

		setActive(true);

		int ack = getClassCount();
		// The summary is published only when at least one class was counted.
		if (ack > 0) {
			LogMessage msg = new LogMessage();
			msg.setText(ack + " class(es) is reversed as Java source code");
			msg.setLevel(2);
			logger.publish(msg);
		}

		if (actived) {
			monitor.start();
		}

		if (!was) {
			mv.unlock();
		}

		finish();
	}

	@Override
	public void cancel() {
		// Cancelling an action that is not running has no effect.
		if (!isRunning()) {
			return;
		}

		cancelled = true;

		notifyCancel();
	}

	/**
	 * Diagram entries go through doGenerateReport and bare models through generateNodeReport. The
	 * element is added to reversedClasses only when that call returns normally; otherwise a
	 * level-3 message bound to the element is published.
	 */
	private void reverseClass(ModelElement3 mep, DiagramElement dep) {
		ExtendedBop msg = null;
		try {
			String s = "Reverse the source code of class: "
				+ ElementNames.getQualifiedName(mep);
			setStatus(s);
			appendLog(s + "\n");
			if (dep != null) {
				host.doGenerateReport(dep, monitor, context);
			} else {
				host.generateNodeReport(mep, monitor, context);
			}
			reversedClasses.add(mep);
		} catch (Throwable e) {
			Logger.exception(e);
			msg = new ExtendedBop();
			msg.setLevel(3);
			msg.setText("Java Code Reverse Engineering of " + mep.getName()
				+ ": Fail.");
		}
		if (msg != null) {
			msg.setElement(mep);
			logger.publish(msg);
		}
	}
}
