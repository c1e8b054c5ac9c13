/*
 * Connects this Java process to a peer over text lines: outgoing lines go to the given
 * PrintStream, while an InputReader thread reads replies and calls back into findCommand,
 * unescape, sendFailedResponse and resumeBuffer. Outgoing messages are the caller's prefix, a type
 * name, ~-separated key=value fields and a letter-plus-counter suffix, with values escaped to hold
 * no ~ or line breaks. Messages over 800 characters go out in chunks, each blocking until the
 * peer's msgBuffer line releases it. A one-shot Swing timer, restarted by every send, writes
 * clearStream after 2.5 quiet seconds. Static log methods target the debug window when open, else
 * DebugLog.
 */
package command;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.io.File;
import java.io.PrintStream;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.Timer;
import app.util.Logger;

/**
 * SDE C# 에서 넘어오는 명령을 처리하는 클래스.
 *
 */
public class NativeHandler {

	// cmd 안의 ~는 구분자. 이를 처리하기 위해.
	private static final String NEWLINE_TOKEN = "vk_nl";
	private static final String NEWLINE2_TOKEN = "vk_nl2";
	private static final String NEWLINE3_TOKEN = "vk_nl3";
	private static final String DELIMITER_TOKEN = "vk_dlm";

	/**
	 * Sent alone on a line by ClearButtonListener; InputReader counts and logs this line instead
	 * of dispatching it.
	 */
	public static final String CLEAR_STREAM_CMD = "clearStream";

	public static final String MSG_BUFFER_CMD = "msgBuffer";

	public static final long INVALID_ID = -1001;

	private Executor processor;

	private InputReader reader;

	private HashMap commands;

	final PrintStream out;

	/**
	 * Per-type sequence numbers appended after the final ~ with a letter: E commands, R responses,
	 * F failures, T cancellations; each starts at 0, so the first command ends in ~E0.
	 */
	private int sendCounter = 0;

	private int responseCounter = 0;

	private int cancelCounter = 0;

	private int failedCounter = 0;

	// 2.5초 동안 전송이 없으면 CLEAR_STREAM 을 보낸다.
	private Timer restartTimer = new Timer(2500, new ClearButtonListener(this));

	public NativeHandler(PrintStream out) {

		// One-shot, so clearStream goes out once per idle spell; send() re-arms it, while
		// ClearButtonListener writes straight to out and so does not restart it.
		restartTimer.setRepeats(false);

		// The file is resolved against the working directory; when it is absent, logging goes
		// through DebugLog instead of the window.
		if (new File("sde.debug2").exists()) {
			showDebugWindow();
		} else {
			DebugLog.start();
		}

		// finally configure it
		this.out = out;

		processor = new Executor(this);

		reader = new InputReader(this, processor);

		commands = new HashMap();

		// The reader thread starts only after out, processor and commands are set, since incoming
		// lines may at once call findCommand, unescape or send failure responses.
		reader.start(); // autostart

		registerCommand(new ExitJavaProcessor());

		logDebug("<<<<<<<<<<<<<<<<<<<<< JavaToCS 20040825 ");
	}

	/**
	 * C# 쪽이 준비가 되었는가?
	 * 
	 */
	public boolean isReady() {
		return processor != null && processor.hasRunningSession();
	}

	public void sendSystemReady() {
		send("system_ready");
	}

	public void sendSystemFailed() {
		send("system_failed");
	}

	public void sendSystemRestart() {
		send("system_restart");
	}

	public void submit(Command command, long timeout, Callback callback) {
		submit(null, command, timeout, callback);
	}

	public void submit(Command command, long timeout) {
		submit(null, command, timeout);
	}

	public void submit(Command command, Callback callback) {
		submit(null, command, callback);
	}

	public void submit(Command command) {
		submit(null, command);
	}

	/** Sends the command as submit(Command) does; callers name the same operation send, dispatch and post. */
	public void send(Command command) {
		submit(command);
	}

	public void dispatch(Command command) {
		submit(command);
	}

	public void post(Command command) {
		submit(command);
	}

	/**
	 * These four overloads pick the Executor method by which of timeout and callback are given;
	 * the public overloads above forward here with a null session.
	 */
	protected void submit(Session session, Command command, long timeout,
			Callback callback) {
		processor.execute(session, command, timeout, callback);
	}

	protected void submit(Session session, Command command, long timeout) {
		processor.executeWithTimeout(session, command, timeout);
	}

	protected void submit(Session session, Command command, Callback callback) {
		processor.executeWithCallback(session, command, callback);
	}

	protected void submit(Session session, Command command) {
		processor.executeDefault(session, command);
	}

	protected void sendFailedResponse(String prefix, String id) {
		sendResponseFailed(prefix, id);
	}

	/**
	 * C# 로 전송하는 명령
	 * 
	 * @param id
	 *            command id
	 */
	protected void sendCommand(String prefix, String key, String id,
			String value) {

		// A null value becomes an empty value= field; escape would return null and the
		// concatenation would otherwise print the text null.
		if (value == null)
			value = "";
		String escapedValue = escape(value);

		// Example: prefix 00001, key k, id 7, value a~b gives
		// 00001cmd_command~key=k~id=7~value=avk_dlmb~ and, on the first call, the suffix E0.
		String msg = prefix + "cmd_command" + "~" + "key=" + key + "~" + "id="
				+ id + "~" + "value=" + escapedValue + "~";

		send(msg + "E" + (sendCounter++));
	}

	protected void sendResponse(String prefix, String id, String value) {

		if (value == null)
			value = "";
		String escapedValue = escape(value);

		String msg = prefix + "cmd_response" + "~" + "id=" + id + "~"
				+ "value=" + escapedValue + "~";

		send(msg + "R" + (responseCounter++));
	}

	private void sendResponseFailed(String prefix, String id) {

		String msg = prefix + "cmd_response_failed" + "~" + "id=" + id + "~";

		send(msg + "F" + (failedCounter++));
	}

	protected void sendCancelled(String prefix, String id) {

		String msg = prefix + "cmd_command_cancelled" + "~" + "id=" + id + "~";

		send(msg + "T" + (cancelCounter++));
	}

	/**
	 * Java 쪽에서 C# 쪽의 명령을 처리할 클래스를 추가한다.
	 * 
	 * @param commandProcessor
	 */
	public void registerCommand(CommandProcessor2 commandProcessor) {
		// The first processor registered for a key stays; later ones with that key are only
		// logged, and a null argument is ignored without a log line.
		if (commandProcessor != null
				&& commands.get(commandProcessor.getKey()) == null) {
			commands.put(commandProcessor.getKey(), commandProcessor);
			logLine("\tregister : " + commandProcessor.getKey() +", " + commandProcessor.getClass().getName());
		} else {
			if (commandProcessor != null) {
				logDebug("INVALID Command Registration (duplicated key) : "
						+ commandProcessor.getKey());
			}
		}
	}

	protected CommandProcessor2 findCommand(String key) {
		return (CommandProcessor2) commands.get(key);
	}

	protected void stopReader() {
		reader.stop();
	}

	private final int MAX_LENGTH = 800;

	/**
	 * C# 쪽으로 값을 전달하자.
	 * 
	 */
	private void send(String msg) {
		// Example for 2000 characters: chunk one is characters 0–799 plus ~, the loop sends ~ plus
		// 800–1599 plus ~, and the last chunk is ~ plus the remaining 400. Each chunk waits in
		// sendAndWait, so the caller blocks until every one is acknowledged.
		if (msg.length() > MAX_LENGTH) {
			// need to be split
			String msg1st = msg.substring(0, MAX_LENGTH) + "~";
			String leftMsg = msg.substring(MAX_LENGTH);

			//// send first part
			sendAndWait(msg1st);

			while (leftMsg.length() > MAX_LENGTH) {
				String msgNth = "~" + leftMsg.substring(0, MAX_LENGTH) + "~";
				leftMsg = leftMsg.substring(MAX_LENGTH);

				sendAndWait(msgNth);
			}

			// send last part
			sendAndWait("~" + leftMsg);
		} else {
			logLine("send : " + msg);
			out.println(msg);
		}

		// Runs after both paths, so the idle countdown starts from the end of the last chunk
		// written.
		restartTimer.restart();
	}

	/**
	 * True while a written chunk awaits the peer's msgBuffer acknowledgement; read and set under
	 * this object's monitor in sendAndWait.
	 */
	private volatile boolean bufferPaused = false;

	/*
	 * TODO 보내다가 막아야 한다. send() 다른 thread 에서 직접 사용하면 안 될 듯.
	 */
	private void sendAndWait(String msg) {
		try {
			// If a chunk is already waiting, this chunk waits until that one is released.
			synchronized (this) {
				while (bufferPaused) {
					wait();
				}
				bufferPaused = true;
				out.println(msg);

				logLine("send : " + msg);
				logLine("pause!");
				// wait() releases the monitor while blocked, which lets resumeBuffer take it to
				// call notifyAll.
				wait();
				logLine("weakup!");
			}
		} catch (Exception e1) {
			logError(e1);
		}
	}

	public void resumeBuffer() {

		logLine("cont for msg buffer " + bufferPaused);

		// With no chunk pending the acknowledgement is only logged. Clearing the flag before
		// notifyAll lets threads looping in sendAndWait pass their check once they wake.
		if (bufferPaused) {
			bufferPaused = false;

			try {
				synchronized (this) {
					notifyAll();
				}

			} catch (Exception e) {
				logError(e);
			}
		}
	}

	/**
	 * ~ 때문에 escape() 를 수행한다. \n \r \r\n 모두 처리해야 한다.
	 */
	private String escape(String value) {
		if (value == null) {
			return null;
		}
		String sValue = value;

		// 먼저 데이터의 형태 변경부터 하자
		if (sValue.indexOf("\r\n") != -1) {
			// Pairs are replaced first, so a Windows line break becomes the single token vk_nl2.
			sValue = sValue.replaceAll("\r\n", NativeHandler.NEWLINE2_TOKEN);
		}

		if (sValue.indexOf("\r") != -1) {
			sValue = sValue.replaceAll("\r", NativeHandler.NEWLINE3_TOKEN);
		}

		if (sValue.indexOf("\n") != -1) {
			sValue = sValue.replaceAll("\n", NativeHandler.NEWLINE_TOKEN);
		}

		if (sValue.indexOf("~") != -1) {
			sValue = sValue.replaceAll("~", NativeHandler.DELIMITER_TOKEN);
		}

		return sValue;

	}

	/**
	 * value 를 unescape한다.
	 * 
	 * @param value
	 */
	protected String unescape(String value) {
		if (value == null) {
			return null;
		}

		// Longer tokens first: vk_nl is a prefix of vk_nl2 and vk_nl3, so replacing it first would
		// turn vk_nl2 into a newline followed by 2.
		value = value.replaceAll(NativeHandler.NEWLINE2_TOKEN, "\r\n");

		value = value.replaceAll(NativeHandler.NEWLINE3_TOKEN, "\r");

		value = value.replaceAll(NativeHandler.NEWLINE_TOKEN, "\n");

		value = value.replaceAll(NativeHandler.DELIMITER_TOKEN, "~");

		return value;
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////
	//// Debug Tools

	/**
	 * Debug 창을 보여줄까요!
	 */
	private static boolean debugShown = false;

	/**
	 * Debug 창
	 */
	private static JFrame debugFrame;

	/**
	 * 터미널 같은 영역. 메시지를 계속 누적해서 보여줌
	 */
	static JTextArea mainArea;

	static JTextArea secondArea;

	static JTextArea thirdArea;

	/**
	 * Debug 메시지 표시하는 영역
	 */
	static JTextArea debugArea;

	/**
	 * Debug 창을 보여주자!
	 */
	private void showDebugWindow() {

		// JFrame 을 생성합니다.
		debugFrame = new JFrame("NativeHandler");

		// 닫기를 선택하면 프로그램 종료
		debugFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		debugFrame.setBounds(screenSize.width - 250, 0, 250, 600);

		mainArea = new JTextArea("");

		secondArea = new JTextArea("");

		thirdArea = new JTextArea("");

		debugArea = new JTextArea("");

		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.BOTTOM);

		tabbedPane.addTab("Main", new JScrollPane(mainArea));

		tabbedPane.addTab("2", new JScrollPane(secondArea));

		tabbedPane.addTab("3", new JScrollPane(thirdArea));

		tabbedPane.addTab("Debug", new JScrollPane(debugArea));

		debugFrame.getContentPane().add(tabbedPane);

		JButton cleanUpButton = new JButton("Clean Up");

		cleanUpButton.addActionListener(new CleanUpListener(this));

		JButton cleanUpAllButton = new JButton("Clean Up All");

		cleanUpAllButton.addActionListener(new CleanUpAllListener(this));

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(cleanUpButton);
		buttonPanel.add(cleanUpAllButton);

		debugFrame.getContentPane().add(buttonPanel, "South");

		debugFrame.show();

		// Set last, so the log methods switch to the text areas only once every area exists.
		debugShown = true;
	}

	// 창
	public static JFrame getDebugFrame() {
		return debugFrame;
	}

	/**
	 * 다른 방식으로 찍을까?
	 * 
	 * @param msg
	 */
	public static void appendMainLog(String msg) {
		// Adds no line break; setText rewrites the whole area with the old text plus msg on each
		// call.
		if (debugShown) {
			// Main text area
			mainArea.setText(mainArea.getText() + msg);
		} else {
			DebugLog.logCommLine(msg);
		}
	}

	/**
	 * 한 줄 찍자.
	 * 
	 * @param msg
	 */
	public static void logLine(String msg) {
		if (debugShown) {
			appendMainLog(msg + "\r\n");
		} else {
			DebugLog.logCommLine(msg);
		}
	}

	/**
	 * Exception overload: its trace goes to the main area via logLine, while the Throwable
	 * overload writes to the debug area; InputReader casts to Throwable and so reaches the latter.
	 */
	public static void logError(Exception e) {
		if (debugShown) {
			String msg = e.toString();

			StackTraceElement[] traces = e.getStackTrace();

			for (int i = 0; i < traces.length; i++) {
				msg += "\n\t" + traces[i].toString();
			}

			logLine(msg);
		} else {
			DebugLog.logException(e);
		}
	}

	public static boolean isDebugShown() {
		return debugShown;
	}

	public static boolean isDebugEnabled() {
		return DebugLog.isDebugEnabled();
	}

	public static void logDebug(String msg) {
		if (debugShown) {
			debugArea.setText(debugArea.getText() + msg + "\n");
		} else {
			DebugLog.log(msg);
		}
	}

	public static void logError(Throwable t) {
		if (debugShown) {
			StringBuffer msg = new StringBuffer(300);

			msg.append(t.toString());

			StackTraceElement[] traces = t.getStackTrace();

			for (int i = 0; i < traces.length; i++) {
				msg.append("\n\t");
				msg.append(traces[i].toString());
			}

			logDebug(msg.toString());
		} else {
			DebugLog.logThrowable(t);
		}
	}

	public static void showTrace() {
		if (debugShown) {
			try {
				// A fresh Throwable records the current stack; element 0 is showTrace itself, so
				// output starts at its caller.
				StackTraceElement[] trace = new Throwable().getStackTrace();
				logDebug("====== Show Trace ============ START");
				StringBuffer logMsg = new StringBuffer(500);

				int cnt = trace.length;

				if (cnt > 1) {
					// 0 은 자기 자신
					logMsg.append(trace[1].toString());

					for (int i = 2; i < cnt; i++) {
						logMsg.append("\r\n\t" + trace[i].toString());
					}
				}
				logDebug(logMsg.toString());
				logDebug("------------ Show Trace ------ END");
			} catch (Exception e) {
				Logger.logException(e);
			}
		} else {
			// With no debug window, the trace is written to the DebugLog log.
			DebugLog.logThrowable(new Throwable("Show Trace"));
		}

	}

	public static void rotateAreas() {
		if (debugShown) {
			// Second moves to third, main to second, the old third text is dropped, and main and
			// debug are cleared; without the debug window nothing changes.
			thirdArea.setText(secondArea.getText());

			secondArea.setText(mainArea.getText());

			mainArea.setText("");

			debugArea.setText("");
		}
	}

}
