package command;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * System.in 에서 읽어들이는 클래스
 */
public class InputReader {

	private NativeHandler owner;

	private Executor dispatcher;

	private Thread readerThread;

	private volatile boolean running;

	public static String lastLine = null;

	private String lastMessage = null;

	public InputReader(NativeHandler owner, Executor dispatcher) {

		this.owner = owner;

		this.dispatcher = dispatcher;

		readerThread = new ReaderThread(this);

		// Runs below normal thread priority.
		readerThread.setPriority(3);
	}

	public void readLoop() {

		InputStreamReader isReader = null;

		try {
			isReader = new InputStreamReader(System.in);
		} catch (Exception e1) {
			NativeHandler.logError((Throwable) e1);
		}

		BufferedReader reader = new BufferedReader(isReader);

		int clearCnt = 0;

		int nullCnt = 0;

		// running is volatile, so this thread sees stop() on its next check.
		main_loop: while (running) {
			try {
				// 한 라인을 읽는다.
				String msg = reader.readLine();

				lastLine = msg;


				// readLine returns null at end of stream. Each null adds a growing sleep; after
				// 100 of them the JVM exits with status 1.
				if (msg == null) {
					try {
						/*
							명령 받는 것을 잠깐 쉬어야 한다.
						*/

						if (nullCnt < 100) { // 걍 한 번 죽여
							NativeHandler.logLine("(NULL)");

						} else {
							System.exit(1);
						}
						nullCnt++;

						Thread.sleep(1 + nullCnt);
					} catch (Exception e1) {
					}

					continue main_loop;
				}

				if (msg.length() == 0) {
					continue main_loop;
				}

				// Flow-control and keep-alive lines are handled before the duplicate check, so
				// repeats of them are never dropped.
				if (msg.equals(NativeHandler.MSG_BUFFER_CMD)) {
					// 다음 명령을 줘도 됩니다.
					owner.resumeBuffer();

				} else if (msg.equals(NativeHandler.CLEAR_STREAM_CMD)) {
					try {
						clearCnt++;

						NativeHandler.logLine("<<<<< receive CLEAR_STREAM : "
								+ clearCnt);

					} catch (Exception e1) {
					}

					continue main_loop;

				} else if (msg.equals(lastMessage)) {
					NativeHandler.logLine("same Msg : " + msg);

					continue main_loop;
				}

				lastMessage = msg;

				NativeHandler.logLine("receive : " + msg);

				String cmd = extractType(msg);

				if (cmd != null) {
					// The first five characters are the session id, e.g. "00012cmd_response~..."
					// gives id 12 and type cmd_response.
					String prefix = msg.substring(0, 5);

					int dispId = Integer.parseInt(prefix);

					if (cmd.equals("cmd_command")) {

						String paramKeys[] = { "key=", "id=", "value=" };

						String arr[] = ValueParser.parseValues(msg, paramKeys,
								"~");

						String key = arr[0];
						String id = arr[1];
						String value = arr[2];

						value = owner.unescape(value);

						// 새로 명령이 오는 session 이 전송될 수도 있다. 이땐 queue를 사용해야 한다.
						if (dispId == Session.NATIVE_SESSION_ID) {
							try {
								final CommandSender sender = new CommandSender(
										owner, dispatcher.getQueueSession(), dispatcher);

								sender.startSending(key, value, id);
							} catch (Throwable t) {
								NativeHandler.logError(t);

								owner.sendFailedResponse(prefix, id);
							}

						} else {
							// session id를 찾는다.
							if (dispatcher.hasSession(dispId)) { // 기존 명령어 처리
								// Task 관련 session 이 있을 경우, 각각의 session 명령을
								// 관리할 수 있게 한다.
								try {
									// 기존의 MacroProcessor를 찾는다.
									CommandProcessor2 proc = owner
											.findCommand(key);

									if (proc == null) {
										NativeHandler
												.logDebug("ERROR : Command Processor = null, key : "
														+ key);

										owner.sendFailedResponse(prefix, id);

										// Skips this line and goes on reading further input.
										continue main_loop;
									}

									Session sess = dispatcher
											.getSessions()
											.findSession(dispId);

									PendingExecution item = new PendingExecution(
											sess, proc, value, id);

									// Hands the new work to the command the session is currently
									// waiting on, then releases it.
									Command cmdLast = sess.peekCommand();

									if (cmdLast instanceof AbstractCommand) {
										((AbstractCommand) cmdLast)
												.setTask(item);

										((AbstractCommand) cmdLast)
												.release();
									}
								} catch (Exception e) {
									NativeHandler.logError((Throwable) e);

									// throw exception 되면 가짜 id 로 응답.
									owner.sendFailedResponse(prefix, id);
								}

							} else { // 새로운 session 사용.
								try {
									Session sess = new Session(owner, dispId);

									final CommandSender sender = new CommandSender(
											owner, sess, dispatcher);
									sender.startSending(key, value, id);

								} catch (Exception e) {
									NativeHandler.logError((Throwable) e);

									// throw exception 되면 가짜 id 로 응답.
									owner.sendFailedResponse(prefix, id);
								}
							}

						}

					} else if (cmd.equals("cmd_response")) {
						String paramKeys[] = { "id=", "value=" };

						String arr[] = ValueParser.parseValues(msg, paramKeys,
								"~");

						String id = arr[0];
						String value = arr[1];

						value = owner.unescape(value);

						dispatcher.handleReturn(dispId, id, value);

					} else if (cmd.equals("cmd_response_failed")) {
						String paramKeys[] = { "id=" };

						String arr[] = ValueParser.parseValues(msg, paramKeys,
								"~");

						String id = arr[0];

						dispatcher.handleFailure(dispId, id);

					} else if (cmd.equals("cmd_command_cancelled")) {

						// NYI
					}
				}

				// 메모리 깨끗이!
				msg = null;

			} catch (Exception e1) {
				NativeHandler.logError((Throwable) e1);
			}

		}
	}

	/**
	 * message C# 에서 올 때는 항상 앞은 숫자, ~ 다음은 command 이다.
	 * 
	 * @param msg
	 * @return
	 */
	private String extractType(String msg) {
		int pos = msg.indexOf("~");

		if (pos == -1) {
			return null;
		} else {
			// Assumes at least 5 characters before the first "~"; shorter lines throw, and the
			// main loop catches and logs it.
			return msg.substring(5, pos);
		}
	}

	protected void start() {

		this.running = true;

		readerThread.start();
	}

	protected void stop() {
		this.running = false;
	}

}
