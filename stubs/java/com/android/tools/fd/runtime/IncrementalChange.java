// Stand-in for the instant-run runtime's IncrementalChange (Android Studio's hot-swap patch hook).
// Only the members that the app's instrumented code calls (it calls the dispatch under two names). No patch is ever installed: every
// `$change` field stays null, so each instrumented method takes its own local path.
package com.android.tools.fd.runtime;

public interface IncrementalChange {
    Object _access$dispatch(String methodName, Object... args);

    default Object access$dispatch(String methodName, Object... args) {
        return _access$dispatch(methodName, args);
    }
}
