/*
 * On Enter, parses the ratio field and always passes it to setRatio, even when it is unchanged. A
 * parse failure restores the stored percent and applies it again.
 */
package app.print.layout;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Applies the ratio field when Enter is pressed.
 */
class RatioKeyListener extends KeyAdapter
{
    /**
     * @param owner_
     */
    RatioKeyListener(ScaleOptionsPanel owner_)
    {
        super();
        this.owner = owner_;
    }

    /*
     * (非 Javadoc)
     *
     * @see
     * java.awt.event.KeyAdapter#keyPressed(java.awt.event.KeyEvent)
     */
    @Override
    public void keyPressed(KeyEvent a_)
    {
        if(a_.getKeyCode() == KeyEvent.VK_ENTER)
        {
            try
            {
                final float newRatio = new Float(this.owner.ratioField.getText().trim()).floatValue();
                // setRatio clamps the value: typing 2000 gives 20, which is cut to 10, and the
                // field then shows 1000.
                this.owner.setRatio(newRatio);
            }catch(Exception ex)
            {
                this.owner.ratioField.setText("" + this.owner.ratioPercent);
                this.owner.setRatio(this.owner.ratioPercent);
            }
        }
    }

    final ScaleOptionsPanel owner;

}
