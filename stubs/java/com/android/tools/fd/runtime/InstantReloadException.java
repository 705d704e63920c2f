// Stand-in for the instant-run runtime's InstantReloadException: thrown by instrumented code when a
// patch names a method or constructor that the class doesn't have. Only the constructor is called.
package com.android.tools.fd.runtime;

public class InstantReloadException extends RuntimeException {
    public InstantReloadException(String message) {
        super(message);
    }
}
