/*
 * Hands out ids made of a fixed prefix and a counter that starts at 1.
 */
package app.command;

class IdeActionIdGenerator {

    private int counter = 1;

    public IdeActionIdGenerator() {

    }

    public String newActionId() {
        return "no-ide-action-id-" + counter++;
    }
}
