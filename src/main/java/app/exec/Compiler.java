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

    public CompileTask createLauncher() {
        return createTask();
    }

    public CompileTask newTask() {
        return createTask();
    }

    public CompileTask createCompileTask() {
        return createTask();
    }

    /** A task that runs this command line. */
    public CompileTask createTask(String[] command) {
        CompileTask task = createTask();
        task.setCommand(command);
        return task;
    }

    public CompileTask create(String[] command) {
        return createTask(command);
    }

    public JavaProcessBuilder createJavaProcess() {
        return new JavaProcessBuilder();
    }

    public JavaProcessBuilder createJavaProcessBuilder() {
        return createJavaProcess();
    }

    /** A Java program builder; nothing in the tree says what the number callers pass selects. */
    public JavaProcessBuilder createProcessBuilder(int kind) {
        return createJavaProcess();
    }

    public JavaProcessBuilder createBuilder() {
        return createJavaProcess();
    }
}
