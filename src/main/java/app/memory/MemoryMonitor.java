package app.memory;

/**
 * The memory figures of the running virtual machine.
 */
public final class MemoryMonitor {

    private MemoryMonitor() {
    }

    /** The heap in use: what the virtual machine holds less what is free in it. */
    public static long getUsedMemory() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.totalMemory() - runtime.freeMemory();
    }
}
