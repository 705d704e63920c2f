// Stand-in for the instant-run runtime's IncrementalChange (Android Studio's hot-swap patch hook).
// Only the member that the app's instrumented code calls. No patch is ever installed: every
// `$change` field stays null, so each instrumented method takes its own local path.
package com.android.tools.fd.runtime;

public interface IncrementalChange {
    Object access$dispatch(String methodName, Object... args);
}
