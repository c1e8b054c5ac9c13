package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.IdeSession;
import app.core2.MainFrame;
import app.integration.ProjectSyncHandler;
import app.sync4.CodeModelSynchronizer;
import app.view.SdeApplication;
import app.view.SdeCharCodes;
import command.CommandService;
import command.NativeBridge;

/**
 * Stand-in for the native side of the IDE host (the native IDE add-in that loads this JVM and talks
 * to the command layer, not served here): its part of the conversation only. It calls
 * CommandService.initialize with itself as the bridge, starts the UML side as each IDE's start does
 * (SdeApplication.init with the native IDE's key, which starts the workbench whose panel the
 * layer's requests reach) and creates the layer's IDE controller (app.core2.MainFrame, which
 * registers the layer's commands) over the native side's bridge (app.integration.ProjectSyncHandler,
 * whose code model is the IDE project's) and model sync (app.sync4.CodeModelSynchronizer), as each
 * IDE's start sets its own; then it writes each command on the
 * JVM's standard input as a line of the layer's protocol, in a session of its own, and reads the
 * answer from the log stream the layer writes its lines to (standard error), where it also reads the
 * layer's own requests, each of which it answers.
 * Run: java standin.NativeIdeHostStandIn [KEY=VALUE ...]; it prints each command's answer, then
 * sends EXIT_JALTATOR_COMMAND, which stops this bridge and ends the JVM. With no arguments it
 * sends VS_VERSION=c, SAVE_PERSPECTIVE_CONFIG=open;Shop.vpp and LOAD_PERSPECTIVE_CONFIG=.
 */
public class NativeIdeHostStandIn implements NativeBridge {

    private final PipedOutputStream toJava = new PipedOutputStream();
    private final ByteArrayOutputStream fromJava = new ByteArrayOutputStream();
    private volatile boolean running;
    private int session = 100;
    /** The diagram pages the native side has made for the layer's CREATE_DIAGRAM. */
    private int pages;

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            args = new String[] { "VS_VERSION=c", "SAVE_PERSPECTIVE_CONFIG=open;Shop.vpp", "LOAD_PERSPECTIVE_CONFIG=" };
        }
        NativeIdeHostStandIn host = new NativeIdeHostStandIn();
        host.start();
        for (String arg : args) {
            int at = arg.indexOf('=');
            String key = at < 0 ? arg : arg.substring(0, at);
            System.out.println(key + " -> " + host.send(key, at < 0 ? "" : arg.substring(at + 1)));
        }
        host.send("EXIT_JALTATOR_COMMAND", "");
    }

    /** Takes the JVM's standard input and a copy of its standard error, then sets the layer up. */
    public void start() throws IOException {
        System.setIn(new PipedInputStream(toJava));
        final PrintStream err = System.err;
        System.setErr(new PrintStream(new OutputStream() {
            public void write(int b) {
                err.write(b);
                fromJava.write(b);
            }
        }, true));
        running = true;
        Thread answers = new Thread(this::answerRequests, "native side's answers");
        answers.setDaemon(true);
        answers.start();
        CommandService.initialize(this);
        SdeApplication.init(SdeCharCodes.KEY_PRIMARY);
        ProjectSyncHandler bridge = new ProjectSyncHandler();
        IdeSession.getInstance().setBridge(bridge);
        IdeSession.getInstance().setModelSync(new CodeModelSynchronizer());
        MainFrame ide = new MainFrame();
        SdeApplication.getInstance().setIdeController(ide);
        ide.setContext(bridge);
    }

    /** Sends the command in a new session and waits for its answer: the value, "(failed)", or null after 20 seconds. */
    public String send(String key, String value) throws Exception {
        String prefix = String.format("%05d", ++session);
        String id = String.valueOf(session);
        write(prefix + "cmd_command~key=" + key + "~id=" + id + "~value=" + value + "~E0");
        String answer = prefix + "cmd_response~id=" + id + "~value=";
        for (int i = 0; i < 1000; i++) {
            String text = fromJava.toString("UTF-8");
            int at = text.indexOf(answer);
            String rest = at < 0 ? "" : text.substring(at + answer.length());
            if (rest.contains("~R")) {
                return rest.substring(0, rest.indexOf("~R"));
            }
            if (text.contains(prefix + "cmd_response_failed~id=" + id + "~")) {
                return "(failed)";
            }
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Answers each request that the layer sends and waits on, as the native side does: its answer in
     * the request's session (empty: this host keeps no state of its own, but for CREATE_DIAGRAM the
     * new diagram page's id and its place, the top left), and msgBuffer for each part of a long
     * message, which the layer writes part by part.
     */
    private void answerRequests() {
        Pattern request = Pattern.compile("(\\d{5})cmd_command~key=([^~]*)~id=([^~]*)~");
        int read = 0;
        while (true) {
            byte[] text = fromJava.toByteArray();
            int end = text.length;
            while (end > read && text[end - 1] != '\n') {
                end--;
            }
            for (String line : new String(text, read, end - read, StandardCharsets.UTF_8).split("\r?\n")) {
                Matcher each = request.matcher(line);
                String answer = !each.find() ? line.endsWith("~") ? "msgBuffer" : null
                        : each.group(1) + "cmd_response~id=" + each.group(3) + "~value=" + (each.group(2).equals("CREATE_DIAGRAM") ? ++pages + ";0;0" : "") + "~R";
                if (answer != null) {
                    write(answer);
                }
            }
            read = end;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void write(String line) {
        try {
            synchronized (toJava) {
                toJava.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                toJava.flush();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        running = false;
        System.out.println("bridge stopped");
    }

    public boolean isReady() {
        return running;
    }

    public void restart() {
        running = true;
    }

    public String getStatus() {
        return running ? "running" : "stopped";
    }
}
