package drareno.batterycharger.fastcharger.free;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
