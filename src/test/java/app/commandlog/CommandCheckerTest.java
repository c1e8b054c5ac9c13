package app.commandlog;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

public class CommandCheckerTest {

    @Test
    public void reportsSentButUnansweredAndAnsweredWithoutSend() throws Exception {
        File log = File.createTempFile("commands", ".log");
        log.deleteOnExit();
        Files.writeString(log.toPath(), String.join("\n",
                "send : 10001 open project",
                "receive : 10001 ok",
                "send : 10002 commit",
                "receive : 20003 ok",
                "send : 12a45 skipped",
                ""));
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            CommandChecker.main(new String[] {log.getPath()});
        } finally {
            System.setOut(old);
        }
        String report = out.toString();
        assertTrue(report, report.contains("FINISH ::: 2 commands not finished"));
        assertTrue(report, report.contains(":: 10002"));
        assertTrue(report, report.contains(":: 20003"));
        assertTrue(report, !report.contains(":: 10001"));
    }
}
