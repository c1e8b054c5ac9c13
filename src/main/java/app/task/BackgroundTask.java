package app.task;

import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import app.progress.TaskListener;

/**
 * A task that runs off the event thread: it keeps a progress value between a minimum and a
 * maximum, a status text, a log and a cancel flag that the work reads, and tells its listeners of
 * each change. The end and a cancel reach the listeners on the event thread.
 */
public abstract class BackgroundTask implements Task
{
	private final List<TaskListener> listeners = new CopyOnWriteArrayList<TaskListener>();
	private final StringBuffer output = new StringBuffer();
	private String name;
	private String title;
	private String status;
	private String note;
	private String errorMessage;
	private volatile int minimum;
	private volatile int maximum = 100;
	private volatile int progress;
	private volatile boolean started;
	private volatile boolean completed;
	private volatile boolean cancelled;
	private volatile boolean failed;
	private volatile boolean cancelable = true;
	private volatile boolean indeterminate;
	private volatile boolean closable;
	private volatile boolean active = true;
	private Component parentComponent;
	private int style;
	private int progressMode;
	private int cancelMode;
	private volatile long startTime;
	private volatile long endTime;

	/** Called before execute; the default does nothing. */
	public void prepare()
	{
	}

	private boolean inBody;

	/**
	 * The work. A task writes it here, in run, or in runTask (runImport); execute and run call each
	 * other, and the inner call runs runTask, so each of them starts the same work.
	 */
	public void execute()
	{
		if (inBody)
		{
			runTask();
			return;
		}
		inBody = true;
		try
		{
			run();
		}
		finally
		{
			inBody = false;
		}
	}

	/** Runs the work on the calling thread; see execute. */
	public void run()
	{
		if (inBody)
		{
			runTask();
			return;
		}
		inBody = true;
		try
		{
			prepare();
			execute();
		}
		finally
		{
			inBody = false;
		}
	}

	/** The work of a task that writes it under this name; the default runs runImport. */
	public void runTask()
	{
		runImport();
	}

	/** The work of an import task; the default runs work. */
	public void runImport()
	{
		work();
	}

	/** The work of a task that writes it under this name; the default runs importInBackground. */
	public void work()
	{
		importInBackground();
	}

	/** The work of an import task that writes it under this name; the default runs perform. */
	public void importInBackground()
	{
		perform();
	}

	/** The work of a task that writes it under this name; the default runs runGeneration. */
	public void perform()
	{
		runGeneration();
	}

	/** The work of a generation task that writes it under this name; the default runs runExport. */
	public void runGeneration()
	{
		runExport();
	}

	/** The work of an export task that writes it under this name; the default does nothing. */
	public void runExport()
	{
	}

	/** Runs the task on a worker thread and finishes it there; returns at once. */
	public void start()
	{
		Runnable work = new Runnable()
		{
			public void run()
			{
				setCompleted(false);
				try
				{
					execute();
				}
				catch (RuntimeException e)
				{
					setFailed(true);
					throw e;
				}
				finally
				{
					finish();
				}
			}
		};
		Thread thread = new Thread(work, getName() == null ? "BackgroundTask" : getName());
		thread.setDaemon(true);
		thread.start();
	}

	/** Marks the task started, under the name the import tasks give it; see begin. */
	public void beginTask()
	{
		begin();
	}

	/** Marks the task started, under the name the revision tasks give it; see begin. */
	public void startTask()
	{
		begin();
	}

	/** Marks the task completed, under the name the import tasks give it; see finish. */
	public void endTask()
	{
		finish();
	}

	public void begin()
	{
		startTime = System.currentTimeMillis();
		started = true;
		completed = false;
		onStart();
		for (TaskListener l : listeners)
		{
			l.onStarted(this);
		}
	}

	private final Object finishLock = new Object();

	/** Marks the task completed and tells the listeners on the event thread; only the first call does so. */
	public void finish()
	{
		synchronized (finishLock)
		{
			if (completed)
			{
				return;
			}
			completed = true;
		}
		onFinish();
		onEventThread(new Runnable()
		{
			public void run()
			{
				for (TaskListener l : listeners)
				{
					l.onFinishedLog(BackgroundTask.this);
				}
			}
		});
	}

	/** What a task does itself when it starts, before its listeners hear of it. */
	public void onStart()
	{
	}

	/** What a task does itself when it is finished, before its listeners hear of it. */
	public void onFinish()
	{
		onComplete();
	}

	/** What a task does itself when it is finished, under the name the import tasks give it. */
	public void onComplete()
	{
		onDone();
	}

	/** What a task does itself when it is finished, under the name the Rhapsody import gives it. */
	public void onDone()
	{
	}

	/** Empties the output the task wrote while it ran. */
	public void cleanUp()
	{
		output.setLength(0);
	}

	public void cleanup()
	{
		cleanUp();
	}

	/** What a task does itself when it is cancelled, before its listeners hear of it; the default runs runBefore. */
	public void onCancel()
	{
		runBefore();
	}

	/** What a generation task does when it is cancelled before it writes anything. */
	public void runBefore()
	{
	}

	/** Asks the work to stop: the cancel flag it reads; see cancel. */
	public void cancelWork()
	{
		cancel();
	}

	/** Sets the cancel flag that the work reads; listeners hear of it on the event thread. */
	public void cancel()
	{
		notifyCancel();
	}

	/** What cancel does; a task that overrides cancel calls it once its own work is told to stop. */
	public void notifyCancel()
	{
		if (cancelled || !cancelable)
		{
			return;
		}
		cancelled = true;
		onCancel();
		onEventThread(new Runnable()
		{
			public void run()
			{
				for (TaskListener l : listeners)
				{
					l.onCanceled(BackgroundTask.this);
				}
			}
		});
	}

	public void beginWork()
	{
		begin();
	}

	/** Marks the task started, under the name the state machine reverse gives it; see begin. */
	public void fireStarted()
	{
		begin();
	}

	/** Marks the task completed; see finish. */
	public void fireFinished()
	{
		finish();
	}

	/** Tells the listeners the task was cancelled; see notifyCancel. */
	public void fireCanceled()
	{
		notifyCancel();
	}

	/** A busy task shows no measured progress; see setIndeterminate. */
	public void setBusy(boolean busy)
	{
		setIndeterminate(busy);
	}

	public void finishWork()
	{
		finish();
	}

	/** Marks the task failed and finishes it, under the name the generation task gives it; see failed. */
	public void abortWork()
	{
		failed();
	}

	public void markStarted()
	{
		begin();
	}

	public void taskStarted()
	{
		begin();
	}

	public void started()
	{
		begin();
	}

	public void startProgress()
	{
		begin();
	}

	public void complete()
	{
		finish();
	}

	public void done()
	{
		finish();
	}

	public void beginProgress()
	{
		begin();
	}

	public void endProgress()
	{
		finish();
	}

	/** Runs the work on the calling thread, under the name the round trip tasks give it; see runTask. */
	public void schedule()
	{
		runTask();
	}

	public void markFinished()
	{
		finish();
	}

	public void taskFinished()
	{
		finish();
	}

	public void finished()
	{
		finish();
	}

	public void finishTask()
	{
		finish();
	}

	public void completeTask()
	{
		finish();
	}

	/** Writes a line to the task's output and shows it as the status; see log. */
	public void print(String message)
	{
		log(message);
	}

	public void updateStatus(String status)
	{
		setStatus(status);
	}

	protected void finishProgress()
	{
		finish();
	}

	public void stopProgress()
	{
		finish();
	}

	/** Marks the task failed and finishes it. */
	public void failed()
	{
		setFailed(true);
		finish();
	}

	public void markCancelled()
	{
		cancel();
	}

	public void taskCancelled()
	{
		cancel();
	}

	public void stop()
	{
		cancel();
	}

	public void stopTask()
	{
		cancel();
	}

	public void abort()
	{
		cancel();
	}

	/** Closes the task's progress window, as a failure or a cancel does: the task is finished. */
	public void close()
	{
		finish();
	}

	private static void onEventThread(Runnable r)
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			r.run();
		}
		else
		{
			SwingUtilities.invokeLater(r);
		}
	}

	public void addTaskListener(TaskListener listener)
	{
		listeners.add(listener);
	}

	public void removeTaskListener(TaskListener listener)
	{
		listeners.remove(listener);
	}

	private void fireUpdated()
	{
		for (TaskListener l : listeners)
		{
			l.onUpdated(this);
		}
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public boolean isCanceled()
	{
		return cancelled;
	}

	public boolean isCancelable()
	{
		return cancelable;
	}

	public void setCancelable(boolean cancelable)
	{
		this.cancelable = cancelable;
	}

	public void setCancellable(boolean cancelable)
	{
		setCancelable(cancelable);
	}

	/** Whether the task's progress window may be closed while the task runs on. */
	public boolean isClosable()
	{
		return closable;
	}

	public void setClosable(boolean closable)
	{
		this.closable = closable;
	}

	public boolean isStarted()
	{
		return started;
	}

	public boolean isRunning()
	{
		return started && !completed;
	}

	public boolean isFinished()
	{
		return completed;
	}

	public boolean isCompleted()
	{
		return completed;
	}

	public void setCompleted(boolean completed)
	{
		this.completed = completed;
	}

	public boolean isFailed()
	{
		return failed;
	}

	public void setFailed(boolean failed)
	{
		this.failed = failed;
	}

	public boolean isSucceeded()
	{
		return completed && !failed && !cancelled;
	}

	public boolean isIndeterminate()
	{
		return indeterminate;
	}

	public void setIndeterminate(boolean indeterminate)
	{
		this.indeterminate = indeterminate;
		fireUpdated();
	}

	public int getProgress()
	{
		return progress;
	}

	/** The value is kept between the minimum and the maximum. */
	public void setProgress(int value)
	{
		progress = Math.max(minimum, Math.min(maximum, value));
		fireUpdated();
	}

	public int getMinimum()
	{
		return minimum;
	}

	public void setMinimum(int minimum)
	{
		this.minimum = minimum;
		if (progress < minimum)
		{
			progress = minimum;
		}
		fireUpdated();
	}

	public int getMaximum()
	{
		return maximum;
	}

	/** The progress value that counts as done, as setMaximum sets it. */
	public void setLimit(int limit)
	{
		setMaximum(limit);
	}

	/** The maximum is set: the task shows its progress against it. */
	public void setMaximum()
	{
		setIndeterminate(false);
	}

	/** Whether the task takes part in the workspace while it runs; a task turns it off while it rebuilds the model. */
	public void setActive(boolean value)
	{
		active = value;
	}

	public boolean isActive()
	{
		return active;
	}

	/** The number of steps of the work. */
	public void setSize(int size)
	{
		setMaximum(size);
	}

	public void setMaximum(int maximum)
	{
		this.maximum = maximum;
		if (progress > maximum)
		{
			progress = maximum;
		}
		fireUpdated();
	}

	public void reportProgress(int value)
	{
		setProgress(value);
	}

	/** The step under way, as a progress text: the note under the title. */
	public void reportProgress(String text)
	{
		setNote(text);
	}

	/** Tells the listeners to show the task as it stands. */
	public void update()
	{
		fireUpdated();
	}

	public int getTotal()
	{
		return getMaximum();
	}

	public void setTotal(int total)
	{
		setMaximum(total);
	}

	public void setStepCount(int steps)
	{
		setMaximum(steps);
	}

	public void setTotalSteps(int steps)
	{
		setMaximum(steps);
	}

	public int getValue()
	{
		return getProgress();
	}

	public int getCurrent()
	{
		return getProgress();
	}

	public void setCurrent(int value)
	{
		setProgress(value);
	}

	/** When the task began, in milliseconds; 0 before it began. */
	public long getStartTime()
	{
		return startTime;
	}

	public long getEndTime()
	{
		return endTime;
	}

	public void setEndTime(long endTime)
	{
		this.endTime = endTime;
	}

	public void setValue(int value)
	{
		setProgress(value);
	}

	public void setStep(int step)
	{
		setProgress(step);
	}

	public void setCurrentStep(int step)
	{
		setProgress(step);
	}

	/** Sets a new maximum and puts the progress back to the minimum. */
	public void resetProgress(int maximum)
	{
		setMaximum(maximum);
		setProgress(minimum);
	}

	public int getMaxProgress()
	{
		return getMaximum();
	}

	public void setMaxProgress(int maximum)
	{
		setMaximum(maximum);
	}

	public String getName()
	{
		return name != null ? name : title;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
		fireUpdated();
	}

	public void setTaskTitle(String title)
	{
		setTitle(title);
	}

	/** The product's edition label heads the task's window. */
	public void setEditionLabel(String label)
	{
		setTitle(label);
	}

	public String getStatus()
	{
		return status;
	}

	public String getStatusText()
	{
		return status;
	}

	/** The status line; listeners hear it as a message. */
	public void setStatus(String status)
	{
		showStatus(status);
	}

	private void showStatus(String status)
	{
		this.status = status;
		for (TaskListener l : listeners)
		{
			l.onMessage(this, status);
		}
	}

	public void setStatusText(String status)
	{
		setStatus(status);
	}

	public void postMessage(String message)
	{
		setStatus(message);
	}

	/** Shows the status without going through setStatus, which a task may write as setMessage. */
	public void setMessage(String message)
	{
		showStatus(message);
	}

	public String getNote()
	{
		return note;
	}

	public void setNote(String note)
	{
		this.note = note;
		fireUpdated();
	}

	/** The name of the step the work is in, shown under the title as the note. */
	public void setStepName(String stepName)
	{
		setNote(stepName);
	}

	/** The line shown under the title: the note. */
	public void setDescription(String description)
	{
		setNote(description);
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	/** Keeps the error and tells the listeners of it as a warning. */
	public void setErrorMessage(String message)
	{
		this.errorMessage = message;
		for (TaskListener l : listeners)
		{
			l.onWarning(this, message);
		}
	}

	/** Adds a line to the output and shows it as the status. */
	public void log(String message)
	{
		appendOutput(message + "\n");
		setStatus(message);
	}

	public void appendLog(String message)
	{
		log(message);
	}

	public void appendOutput(String text)
	{
		output.append(text);
	}

	/** The text the task wrote to its output. */
	public String getOutputText()
	{
		return output.toString();
	}

	public Component getParentComponent()
	{
		return parentComponent;
	}

	public Component getComponent()
	{
		return getParentComponent();
	}

	/** The value a phase of the work starts its progress from: the minimum. */
	public int getStartProgress()
	{
		return getMinimum();
	}

	public Component getOwnerComponent()
	{
		return getParentComponent();
	}

	public Component getOwner()
	{
		return getParentComponent();
	}

	public void setParentComponent(Component parentComponent)
	{
		this.parentComponent = parentComponent;
	}

	/** The component that shows the task, and the parent of its dialogs. */
	public Component getWindow()
	{
		return parentComponent;
	}

	public Component getProgressMonitor()
	{
		return parentComponent;
	}

	/** How the progress is shown; kept for the component that shows it. */
	public void setStyle(int style)
	{
		this.style = style;
	}

	public void setProgressMode(int mode)
	{
		this.progressMode = mode;
	}

	public void setCancelMode(int mode)
	{
		this.cancelMode = mode;
	}
}
