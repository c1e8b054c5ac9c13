package app.license4;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PayloadCodecTest {

    @Test
    public void decodeGivesBackWhatEncodeTook() {
        byte[] encoded = PayloadCodec.encode("user=ann;seats=3");
        assertEquals("user=ann;seats=3", PayloadCodec.decode(encoded));
    }
}
