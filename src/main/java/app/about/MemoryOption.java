package app.about;

/**
 * A maximum memory choice: the heap value given to the virtual machine (512m) and its label
 * (512 MB).
 */
class MemoryOption {

    final String value;
    final String label;

    MemoryOption(String value, String label) {
        this.value = value;
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
