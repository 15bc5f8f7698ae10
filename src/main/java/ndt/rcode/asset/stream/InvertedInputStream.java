package ndt.rcode.asset.stream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a stream and inverts every byte read from it.
 */
public class InvertedInputStream extends InputStream {
	private InputStream source;

	public InvertedInputStream(InputStream stream) {
		source = stream;
	}

	@Override
	public int available() throws IOException {
		return source.available();
	}

	@Override
	public void close() throws IOException {
		source.close();
	}

	@Override
	public synchronized void mark(int readlimit) {
		source.mark(readlimit);
	}

	@Override
	public boolean markSupported() {
		return source.markSupported();
	}

	@Override
	public int read() throws IOException {
		// ~(-1) is 0, so end of stream maps to -1; ~0xFF is -256, not 0, so only real EOF hits the
		// zero check.
		int out = ~source.read();
		// The low 8 bits are the inverted byte, as the bulk read stores, e.g. 0x41 -> 0xBE.
		return (out == 0 ? -1 : out & 0xFF);
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		return read(buffer, 0, buffer.length);
	}

	@Override
	public int read(byte[] buffer, int offset, int len) throws IOException {

		if (buffer == null) {
			throw new NullPointerException();
		}

		if (offset < 0 || len < 0 || len > buffer.length - offset) {
			throw new IndexOutOfBoundsException();
		}

		if (len == 0) {
			return 0;
		}

		// The first byte's I/O errors propagate; later ones end the read early with a partial
		// count.
		int c = ~source.read();

		if (c == 0) {
			return -1;
		}

		// The cast keeps the low 8 bits of ~c's inverse pattern, so this stores the bitwise
		// complement of the source byte.
		buffer[offset] = (byte) c;

		int i = 1;
		try {
			for (; i < len; i++) {
				c = ~source.read();
				if (c == 0) {
					break;
				}
				buffer[offset + i] = (byte) c;
			}
		} catch (IOException ee) {
		}
		// The count of bytes stored; it is always at least 1 here.
		return i;
	}

	@Override
	public synchronized void reset() throws IOException {
		source.reset();
	}

	@Override
	public long skip(long count) throws IOException {
		return source.skip(count);
	}
}
