/*
 * Holds a mute flag and a volume behind the instance lock. Any negative volume counts as unset,
 * and getVolume then reports 1.0f; for example, after setVolume(-1f), getVolume returns 1.0f.
 */
package app.ads2;

public final class VolumeSettings {
	public boolean muted = false;
	public float volume = 1.0f;

	public final synchronized float getVolume() {
		return hasValidVolume() ? volume : 1.0f;
	}
	public final synchronized boolean isMuted() {
		return muted;
	}
	public final synchronized void setMuted(final boolean muted) {
		this.muted = muted;
	}
	public final synchronized void setVolume(final float volume) {
		this.volume = volume;
	}
	public final boolean hasValidVolume() {
		final float current;
		synchronized (this) {
			current = volume;
		}
		return current >= 0.0f;
	}
}
