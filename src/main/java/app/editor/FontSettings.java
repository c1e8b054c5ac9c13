package app.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractAction;

/**
 * The font and tool settings of a step editor: its panels (the targets its button actions reach),
 * whether its tools are enabled and shown, and who is told of a change of the editor's context.
 */
public class FontSettings {

    /** The panels of the editor. */
    public final Panels panels = new Panels();

    /** The step tools: add and delete a step. */
    public final ToolAction firstToolAction = new ToolAction("Add Step");
    public final ToolAction secondToolAction = new ToolAction("Delete Step");
    /** The font styles of the steps' text. */
    public final ToolAction firstStyleAction = new ToolAction("Plain");
    public final ToolAction secondStyleAction = new ToolAction("Bold");
    public final ToolAction thirdStyleAction = new ToolAction("Italic");
    /** Move up, move down, cut, copy, paste, undo and redo. */
    public final ToolAction firstFormatAction = new ToolAction("Move Up");
    public final ToolAction secondFormatAction = new ToolAction("Move Down");
    public final ToolAction thirdFormatAction = new ToolAction("Cut");
    public final ToolAction fourthFormatAction = new ToolAction("Copy");
    public final ToolAction fifthFormatAction = new ToolAction("Paste");
    public final ToolAction sixthFormatAction = new ToolAction("Undo");
    public final ToolAction seventhFormatAction = new ToolAction("Redo");
    /** The font sizes: larger, smaller and the default size (sizeAction binds them). */
    public final ToolAction firstSizeAction = new ToolAction("Larger");
    public final ToolAction secondSizeAction = new ToolAction("Smaller");
    public final ToolAction thirdSizeAction = new ToolAction("Default Size");

    /** The same tools under the names the procedure editor's toolbar reads. */
    public final ToolAction firstItem = firstToolAction, secondItem = secondToolAction;
    public final ToolAction styleBoldItem = firstStyleAction, styleItalicItem = secondStyleAction,
            styleUnderlineItem = thirdStyleAction;
    public final ToolAction sizeOneItem = firstSizeAction, sizeTwoItem = secondSizeAction, sizeThreeItem = thirdSizeAction;
    public final ToolAction boldItem = firstFormatAction, italicItem = secondFormatAction, underlineItem = thirdFormatAction,
            strikeItem = fourthFormatAction, colorItem = fifthFormatAction, alignItem = sixthFormatAction,
            listItem = seventhFormatAction;

    /** The same tools under the names the test case steps' toolbar reads. */
    public final ToolAction firstAction = firstToolAction, secondAction = secondToolAction;
    public final ToolAction boldAction = firstFormatAction, italicAction = secondFormatAction,
            underlineAction = thirdFormatAction, strikeAction = fourthFormatAction, colorAction = fifthFormatAction,
            alignAction = sixthFormatAction, listAction = seventhFormatAction;

    private boolean enabled = true;
    private boolean visible = true;
    private ContextListener contextListener;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Takes the editor's editable state: the tools act only on an editable editor. */
    public void update(Controller controller) {
        setEnabled(controller.isEditable());
    }

    /**
     * The size tool changing the size of the font model by delta steps (1 the first, -1 the second);
     * 0 puts the default size back (the third).
     */
    public ToolAction sizeAction(final FontHolder fonts, String name, final int delta) {
        ToolAction action = delta > 0 ? firstSizeAction : delta < 0 ? secondSizeAction : thirdSizeAction;
        action.putValue(javax.swing.Action.NAME, name);
        action.bind(() -> fonts.setSize(delta == 0 ? fonts.getDefaultSize() : fonts.getSize() + delta), () -> true);
        return action;
    }

    /** The one listener told of a context change; null for none. */
    public void setContextListener(ContextListener listener) {
        this.contextListener = listener;
    }

    /** Tells the context listener, where there is one, that the context changed. */
    public void fireContextChanged(EditorContext context) {
        ContextListener listener = contextListener;
        if (listener != null) {
            listener.onContextChanged(context);
        }
    }

    /** The panels of an editor; an action performed on them is performed by each. */
    public static class Panels implements ActionListener {

        private final List<FontTarget> entries = new ArrayList<FontTarget>();

        public void add(FontTarget target) {
            entries.add(target);
        }

        public FontTarget[] getEntries() {
            return entries.toArray(new FontTarget[entries.size()]);
        }

        public void actionPerformed(ActionEvent event) {
            for (FontTarget target : getEntries()) {
                target.actionPerformed(event);
            }
        }
    }

    /**
     * A tool of the editor: shown while the settings are visible, enabled while they are enabled
     * and the editor it is bound to can run it.
     */
    public class ToolAction extends AbstractAction {

        private Runnable body;
        private BooleanSupplier condition;

        ToolAction(String name) {
            super(name);
            putValue(SHORT_DESCRIPTION, name);
        }

        /** What the tool does, and when it can. */
        public void bind(Runnable body, BooleanSupplier condition) {
            this.body = body;
            this.condition = condition;
        }

        public boolean shouldShow() {
            return visible;
        }

        public boolean isVisible() {
            return shouldShow();
        }

        /** Whether the editor offers the tool (shouldShow). */
        public boolean isSupported() {
            return shouldShow();
        }

        public boolean canExecute() {
            return shouldEnable();
        }

        public boolean shouldEnable() {
            return enabled && body != null && condition.getAsBoolean();
        }

        @Override
        public boolean isEnabled() {
            return shouldEnable();
        }

        @Override
        public Object getValue(String key) {
            return "visible".equals(key) ? Boolean.valueOf(shouldShow()) : super.getValue(key);
        }

        public void actionPerformed(ActionEvent event) {
            if (shouldEnable()) {
                body.run();
            }
        }
    }
}
