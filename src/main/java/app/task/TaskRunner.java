/*
 * Starts a Task through the Swing event queue or through its TaskOptions, then waits until
 * TaskEventLogger reports a finish or a cancel. The lock object and the ended flag form the
 * handshake: the end handlers set ended under the lock and notify. The caller waits on the lock
 * when off the event thread, and behind an invisible modal dialog when on it. Hooks are fired
 * around each run.
 */
package app.task;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import app.config.AppSettings;
import app.progress.DefaultTaskOptions;
import app.task.Task;
import app.progress.TaskListener;
import app.progress.TaskOptions;
import app.util.Logger;

/**
 * 根据是否在事件线程中执行，选择直接执行任务或者通过Swing事件队列执行任务。
 * */

public final class TaskRunner
{
	public static boolean debug = false;
	Task task;private Object lock;private TaskRunner(){}
	/** Set under the lock when the task has finished or was cancelled. */
	private boolean ended;
	
	private TaskListener listener = new TaskEventLogger(this);
	
	final void onBeforeRun(Task p_task)
	{
		
	}
	final void onProgress(Task p_task){}
	final void onStepDone(Task p_task){}
	final void onAfterRun(Task p_task){}
	/**
	 * 任务结束时，唤醒等待的线程或者关闭模态对话框
	 * */
	protected final void onFinished(Task p_task)
	{
		try
		{
			if(lock!=null)
			{
				synchronized (lock)
				{
					ended = true;
					lock.notifyAll();
				}
			}
			closeDialog();
		}
		catch( Exception err ) 
		{
			err.printStackTrace();
		}
	}
	/**
	 * 任务取消时，唤醒等待的线程或者关闭模态对话框
	 * */
	protected final void onCanceled(Task p_task)
	{
		try
		{
			if(lock!=null)
			{
				synchronized (lock)
				{
					ended = true;
					lock.notifyAll();
				}
			}
			closeDialog();
		}
		catch( Exception err ) 
		{
			err.printStackTrace();
		}
	}
	private void closeDialog()
	{
		final JDialog d = dialog;
		if(d!=null)
		{
			// The dialog is hidden and disposed on the event thread, because the end handlers can
			// be called from the task's own thread.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() { d.setVisible(false); d.dispose(); }
			});
		}
	}
	/**
	 * Set while a run started on the event thread is in progress; a nested run during that time
	 * skips the event queue.
	 */
	public static boolean running = false;
	private JDialog dialog;
	
	private void startTask ( Task p_task,Object p_lock,String description, boolean runAsSwing, TaskOptions opt )
	{
		task = p_task;
		lock = p_lock;
		dialog = null;
		// 把消息监听器注册到任务上
		task.addTaskListener(listener);
		// On the event thread, during a nested run, or while a hook is busy, the task is started
		// through opt rather than the event queue.
		if (running || TaskHooks.canRunNow())
		{
			runAsSwing = false;
		}
		
		if( SwingUtilities.isEventDispatchThread() )
		{
			running = true;
		}
		
		try
		{
			Logger.logMessage( "startTask: "+runAsSwing+", "+opt.getClass().getName() +", " +SwingUtilities.isEventDispatchThread()+ ": " + Thread.currentThread().getName());
			
			if(runAsSwing)
			{
				Runnable runner = new TaskStarter(this);
				// In SDE mode the starter runs inline and the task has ended by the time it
				// returns, so lock is cleared and no wait follows.
				if(AppSettings.getInstance().isSdeMode())
				{
					runner.run();
					lock = null;
				}else
				{
					SwingUtilities.invokeLater(runner); 
				}
			}
			else
			{
				opt.setTask(task);	
				opt.start();
			}
		
			if( lock != null && needsWait(runAsSwing) )
			{
				if( SwingUtilities.isEventDispatchThread() )
				{
					// 在事件线程中不能在锁上阻塞，改用一个不可见的模态对话框等待任务结束
					synchronized (lock)
					{
						// Checking ended under the lock keeps a dialog from opening after the task
						// has already ended, when nothing would close it.
						if (!ended)
						{
							dialog = new JDialog();
							// The modal dialog sits off-screen at zero size, so it only holds the
							// caller while events keep being handled, until closeDialog hides it.
							dialog.setBounds(-100, -100, 0, 0);
							dialog.setModal(true);
						}
					}
					if (dialog != null)
						dialog.setVisible(true);
				}
				else
				{
					try {
						synchronized (lock) {
							// The task may end on its own thread before this wait begins.
							while (!ended)
								lock.wait();
						}
					} catch (Exception e) {
						Logger.logWarning(e);
					}
				}
			}
		}
		catch( Throwable err ) 
		{
			Logger.logError( err );
		}
		
		if( SwingUtilities.isEventDispatchThread() )
		{
			running = false;
		}
	}
	private boolean needsWait(boolean runAsSwing)
	{
		// Always returns true, so every run with a non-null lock waits.
		return true;
	}
	
	/**
	 * Runs the task for the window and returns once it has ended, as app.ui.TaskRunner does (on
	 * the event thread the wait is a modal dialog).
	 */
	public static void start(java.awt.Component owner, BackgroundTask task)
	{
		// The owner is not passed on. A fresh lock and runAsSwing true are used, so the task goes
		// through the event queue unless canRunNow applies.
		run(task, new Object(), "", true);
	}

	public static void runTask(java.awt.Component owner, BackgroundTask task)
	{
		start(owner, task);
	}

	public static void runWithProgress(java.awt.Component owner, BackgroundTask task)
	{
		start(owner, task);
	}

	public static void run(java.awt.Component owner, BackgroundTask task)
	{
		start(owner, task);
	}

	/**
	 * 启动一个任务。
	 * @param task 任务
	 * @param lock 一个锁，在任务启动后会在锁上等待。当任务执行结束时，会notify这个锁。
	 * */
	public static void run(Task task, Object lock)
	{
		run(task, lock, new DefaultTaskOptions());
	}
	public static void run(Task task, Object lock, TaskOptions opt)
	{
		// These overloads default runAsSwing to false, so the task starts through opt.
		run(task, lock, "", false, opt);
	}
	public static void run(Task task, Object lock, String description,boolean runAsSwing)
	{
		run( task, lock, description, runAsSwing, new DefaultTaskOptions());
	}
	public static void run(Task task, Object lock, String description,boolean runAsSwing, TaskOptions opt)
	{
		TaskHooks.fireStart(task);
		try
		{
			new TaskRunner().startTask(task, lock, description, runAsSwing,opt);
		}
		catch( Throwable err ) 
		{
			Logger.logException(err);
		}
		TaskHooks.fireEnd(task);
	}
	
}
