package app.commands;

import app.binding.EmptyBinding;
import app.undo.ModelUndoBase;

/**
 * The mark an edit leaves in the undo history at its start (before) or its end: undoing or redoing
 * the edit past it runs the actions of its chain.
 */
public class BindingCommand extends ModelUndoBase {

    private final EmptyBinding binding;
    private final boolean before;
    private ActionChain chain;

    public BindingCommand(EmptyBinding binding, boolean before, ActionChain chain) {
        this.binding = binding;
        this.before = before;
        this.chain = chain;
    }

    public EmptyBinding getBinding() {
        return binding;
    }

    public boolean isBefore() {
        return before;
    }

    /** Runs the chain's actions, as an undo or a redo past this mark does. */
    @Override
    public void apply() {
        if (chain != null) {
            chain.run();
        }
    }

    @Override
    public void clear() {
        chain = null;
    }
}
