/*
 * Removes one storyboard node from its folder. Once the storyboard model has no "WFScenario"
 * children left, it asks the folder's owner to drop the folder through removeWfNode.
 */
package app.evneren;

class RemoveStoryboardTask implements Runnable {

    final BaseTreeNode node;
    final StoryboardsFolderNode owner;

    RemoveStoryboardTask(StoryboardsFolderNode owner, BaseTreeNode node) {
        this.owner = owner;
        this.node = node;
    }

    public void run() {
        owner.remove(node);

        if (owner.storyboardModel.childrenCount("WFScenario") == 0) {
            owner.owner.removeWfNode();
        }
    }
}
