/*
 * Hooks the app into Robolectric's test lifecycle, where only afterTest does any work, sweeping
 * the live threads once each test ends.
 */
package com.briveto.jiankang;

import java.lang.reflect.Method;
import java.util.Map;

import org.robolectric.TestLifecycleApplication;

/**
 * The app as Robolectric runs it in tests (it takes the Test-named class in the application's
 * place). Threads that the app starts itself and that nothing ends with the test (the home
 * banner's scrolling, the SMS code countdowns) are ended after each test, so that none of their
 * steps lands in the next test's start.
 */
public class TestJKSHApplication extends JKSHApplication implements TestLifecycleApplication {

	@Override
	public void beforeTest(Method method) {
	}

	@Override
	public void prepareTest(Object test) {
	}

	@Override
	public void afterTest(Method method) {
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			StackTraceElement[] stack = e.getValue();
			boolean ownThread = false;
			// The last two frames are the bottom of the stack, where a thread begins, so a thread
			// counts as the app's when it was started from an app class; Math.max covers stacks
			// with fewer than two frames.
			for (int i = Math.max(stack.length - 2, 0); i < stack.length; i++) {
				ownThread |= stack[i].getClassName().startsWith("com.briveto.jiankang.");
			}
			if (ownThread && e.getKey() != Thread.currentThread()) {
				e.getKey().interrupt();
				try {
					e.getKey().join(1000);
				} catch (InterruptedException interrupted) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}
}
