package app.exec;

/**
 * Starts outside programs: a command line as a task, or a Java program in a new virtual machine.
 */
public class Compiler {

    private static final Compiler INSTANCE = new Compiler();

    public static Compiler getInstance() {
        return INSTANCE;
    }

    public CompileTask createTask() {
        return new CompileTask();
    }

    public JavaProcessBuilder createJavaProcess() {
        return new JavaProcessBuilder();
    }
}
