/*
 * Serves two uses, chosen by the constructor. Built with a FileChannel, it maps a read-only region
 * of that file and feeds it into every supplied digest; the region starts at offset plus the given
 * position. Built with only a long, it is a throttle: tryAcquire succeeds at most once per offset
 * milliseconds of elapsed realtime. Both uses guard offset with the same lock field.
 */
package app.ads2;

import android.os.SystemClock;

import com.google.android.gms.internal.ads.q2_2;

import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public final class MappedFileSlice implements q2_2 {
	// a plain lock, or the channel of the mapped file
	public final Object lock;
	public long offset;
	public long lastTimestamp;

	public MappedFileSlice(final FileChannel buffer, final long offset, final long lastTimestamp) {
		this.lock = buffer;
		this.offset = offset;
		this.lastTimestamp = lastTimestamp;
	}
	public MappedFileSlice(final long offset) {
		// With a non-negative offset, MIN_VALUE plus offset stays far below any elapsed time, so
		// the first tryAcquire succeeds.
		this.lastTimestamp = Long.MIN_VALUE;
		this.lock = new Object();
		this.offset = offset;
	}
	public final void setOffset(final long offset) {
		synchronized (lock) {
			this.offset = offset;
		}
	}
	public final boolean tryAcquire() {
		synchronized (lock) {
			final var now = SystemClock.elapsedRealtime();
			// Example: offset 1000, last success at 5000 ms. A call at 5999 fails because 6000 >
			// 5999; a call at 6000 succeeds and stores 6000.
			if (lastTimestamp + offset > now) {
				return false;
			}
			lastTimestamp = now;
			return true;
		}
	}
	@Override
	public final long zza() {
		return lastTimestamp;
	}
	@Override
	public final void a(final MessageDigest[] digests, final long position, final int numBytes) throws IOException {
		// This cast only holds for the FileChannel constructor; with the plain lock object it
		// throws ClassCastException.
		final MappedByteBuffer view = ((FileChannel) lock).map(FileChannel.MapMode.READ_ONLY, offset + position, numBytes);
		view.load();
		for (final var digest : digests) {
			// update consumes the buffer up to its limit, so the shared view is rewound before
			// each digest reads it.
			view.position(0);
			digest.update(view);
		}
	}
}
