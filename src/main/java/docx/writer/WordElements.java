package docx.writer;

public class WordElements {

    /**
     * Converts a size to English Metric Units.
     * @param points The size to convert.
     * @return The size as an integer EMU value.
     */
    public static int toEmu(double points) {
        // Truncates toward zero; e.g. 10 gives 251343.
        return (int) (points * 25134.352373291);
    }

    /**
     * Converts a size to twips.
     * @param points The size to convert.
     * @return The size as an integer twip value.
     */
    public static int toTwips(double points) {
        // Truncates toward zero; e.g. 10 gives 200.
        return (int) (points * 20.008403361);
    }

    public static TextRun newSpaceRun() {
        // The preserve setting is needed, or a lone space would be dropped.
        TextRun run = newPreservedRun();
        run.setText(" ");
        return run;
    }

    public static TextRun newPreservedRun() {
        TextRun run = new TextRun();
        run.setSpace(TextRun.PRESERVE_VALUE);

        return run;
    }
}
