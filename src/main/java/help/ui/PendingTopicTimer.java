/*
 * Debounces search input. Each onSearch call stores the text and starts or restarts a single-shot
 * 500 ms Swing timer, so the tree filter is applied only once typing pauses. Example: keys at 0,
 * 200 and 400 ms filter once at 900 ms, using the text from 400 ms.
 */
package help.ui;

import javax.swing.Timer;

import app.help.ui.HintListener;

class PendingTopicTimer implements HintListener
{
    Timer timer;
    String pendingTopic;
    final HelpPanel owner;

    PendingTopicTimer(HelpPanel owner)
    {
        this.owner = owner;
    }

	public void onSearch(String topic)
	{
        pendingTopic = topic;
        startTimer();
	}

    private void startTimer()
    {
        if (timer == null)
        { /* start the timer */
            timer = new Timer(500, new PendingTopicListener(this));
            timer.setRepeats(false);
            timer.start();
        }
        else
        { /* restart the timer */
            timer.restart();
        }
    }
}
