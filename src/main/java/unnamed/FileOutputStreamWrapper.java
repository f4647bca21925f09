/*
 * Passes writes and flushes through to a FileOutputStream but ignores close. Code that closes this
 * wrapper leaves the file open, and the owner of out has to close it directly.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileOutputStreamWrapper extends OutputStream {
	public final FileOutputStream out;

	public FileOutputStreamWrapper(FileOutputStream fileOutputStream) {
		this.out = fileOutputStream;
	}

	// Does not close the wrapped stream
	@Override
	public final void close() {
	}

	@Override
	public final void flush() throws IOException {
		this.out.flush();
	}

	@Override
	public final void write(byte[] bytes) throws IOException {
		// Throws a NullPointerException for a null array before delegating.
		bytes.getClass();
		this.out.write(bytes);
	}

	@Override
	public final void write(int b) throws IOException {
		this.out.write(b);
	}

	@Override
	public final void write(byte[] bytes, int offset, int length) throws IOException {
		bytes.getClass();
		this.out.write(bytes, offset, length);
	}
}
