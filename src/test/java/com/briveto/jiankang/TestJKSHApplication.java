package com.briveto.jiankang;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

/**
 * The app as Robolectric runs it in tests (it takes the Test-named class in the application's
 * place). The home page's banner scrolls from a thread of its own that nothing stops; after each
 * test those threads are ended, so that no page step of one test lands in the next test's start.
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
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if ("AutoScrollViewPager AutoScroll thread".equals(t.getName())) {
				t.interrupt();
				try {
					t.join(1000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}
}
