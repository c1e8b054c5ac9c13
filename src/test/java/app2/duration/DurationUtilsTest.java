package app2.duration;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DurationUtilsTest {

    /** Days written with the d suffix count as days, not as that many seconds. */
    @Test
    public void readsDaysAsDays() {
        assertEquals(2 * 86400L, DurationUtils.toSeconds("2d"));
        assertEquals(86400L + 2 * 3600 + 30 * 60 + 10, DurationUtils.toSeconds("1d 2h 30m 10s"));
        assertEquals(90L, DurationUtils.toSeconds("90"));
        assertEquals(5400L, DurationUtils.toSeconds("PT1H30M"));
    }
}
