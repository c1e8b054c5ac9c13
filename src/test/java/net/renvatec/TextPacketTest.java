package net.renvatec;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class TextPacketTest {

	private static byte[] packet(boolean rawLength) {
		TextPacket packet = new TextPacket();
		packet.setText("hi");
		packet.setRawLength(rawLength);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		packet.writeTo(out);
		return out.toByteArray();
	}

	@Test
	public void aPacketIsTheLengthThe64ReservedBytesTheTagAndTheText() {
		byte[] big = packet(false);
		byte[] little = packet(true);
		// 2 characters, the tag and the reserved block: 67, big-endian unless the length is raw.
		assertArrayEquals(new byte[] { 0, 0, 0, 67 }, Arrays.copyOf(big, 4));
		assertArrayEquals(new byte[] { 67, 0, 0, 0 }, Arrays.copyOf(little, 4));
		byte[] reserved = new byte[64];
		Arrays.fill(reserved, (byte) 64);
		assertArrayEquals(reserved, Arrays.copyOfRange(big, 4, 68));
		assertArrayEquals("5hi".getBytes(), Arrays.copyOfRange(little, 68, little.length));
	}
}
