// Stand-in for the crash-reporting kit (Crashlytics) as BaseApp calls it (not rebuilt): a plain kit
// that reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
