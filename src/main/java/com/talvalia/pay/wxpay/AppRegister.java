/*
 * Broadcast receiver that registers the app with the WeChat SDK each time it receives a broadcast:
 * onReceive builds an IWXAPI from the incoming Context and passes Constants.APP_ID to registerApp.
 * Each entry point first reads the shared static $change, and when a replacement implementation is
 * installed there the call is forwarded to it instead of running the local body. access$super lets
 * that replacement reach the inherited BroadcastReceiver and Object methods through the private
 * super$ wrappers, and the constructors do work only through init$0 when $change is set.
 */
package com.talvalia.pay.wxpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	/**
	 * Holds the replacement implementation for hot-swapped code; null means every method runs its
	 * own body. Each method copies it into a local once so the null check and the dispatch use the
	 * same instance.
	 */
	public static transient volatile IncrementalChange $change;
	public static final long serialVersionUID = 0L;

	public AppRegister() {
		init$0();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		IncrementalChange change = $change;
		// With a replacement installed, the signature string, this receiver and both arguments are
		// handed over and the local registration is skipped.
		if (change != null)
			change.access$dispatch("onReceive.(Landroid/content/Context;Landroid/content/Intent;)V",
				this, context, intent);

		else {
			// The handle is created with a null app id; the id comes only from the registerApp
			// call below, and a new handle is made on every broadcast rather than kept in a field.
			final IWXAPI api = WXAPIFactory.createWXAPI(context, null);

			// 将该app注册到微信
			api.registerApp(Constants.APP_ID);
		}

	}

	AppRegister(Object[] os, InstantReloadException e) {
		init$1(os, e);
	}

	// Routes hot-swapped code back to the superclass implementations
	public static Object access$super(AppRegister register, String s, Object... os) {
		try {
			Object o;
			// The branch is picked by the hash of the requested signature alone; arguments are
			// cast out of os in order, primitive results are boxed and void methods return null.
			switch (s.hashCode()) {
				case -2128160755:
					o = register.super$toString();
					break;
				case -1866448526:
					{
						boolean abortBroadcast = register.super$getAbortBroadcast();
						o = new Boolean(abortBroadcast);
						break;
					}
				case -1750265552:
					register.super$setResultCode(((Number) os[0]).intValue());
					o = null;
					break;
				case -1708376663:
					{
						boolean orderedBroadcast = register.super$isOrderedBroadcast();
						o = new Boolean(orderedBroadcast);
						break;
					}
				case -1554832987:
					register.super$finalize();
					o = null;
					break;
				case -1370181318:
					register.super$setResultData((String) os[0]);
					o = null;
					break;
				case -1354024795:
					register.super$clearAbortBroadcast();
					o = null;
					break;
				case -1021472056:
					register.super$wait(((Number) os[0]).longValue());
					o = null;
					break;
				case -676630455:
					{
						boolean initialStickyBroadcast = register.super$isInitialStickyBroadcast();
						o = new Boolean(initialStickyBroadcast);
						break;
					}
				case -600167525:
					register.super$setOrderedHint((Boolean) os[0]);
					o = null;
					break;
				case -44124851:
					register.super$setResult(((Number) os[0]).intValue(), (String) os[1], (Bundle) os[2]);
					o = null;
					break;
				case -16892261:
					o = register.super$getResultExtras((Boolean) os[0]);
					break;
				case 86865995:
					register.super$setResultExtras((Bundle) os[0]);
					o = null;
					break;
				case 244142972:
					register.super$wait();
					o = null;
					break;
				case 745144346:
					{
						int resultCode = register.super$getResultCode();
						o = new Integer(resultCode);
						break;
					}
				case 875801888:
					register.super$setDebugUnregister((Boolean) os[0]);
					o = null;
					break;
				case 1450842402:
					o = register.super$goAsync();
					break;
				case 1779869689:
					o = register.super$peekService((Context) os[0], (Intent) os[1]);
					break;
				case 1814730534:
					{
						boolean equals = register.super$equals(os[0]);
						o = new Boolean(equals);
						break;
					}
				case 1901710532:
					{
						boolean debugUnregister = register.super$getDebugUnregister();
						o = new Boolean(debugUnregister);
						break;
					}
				case 1969655228:
					o = register.super$getResultData();
					break;
				case 2025021518:
					o = register.super$clone();
					break;
				case 2103697272:
					register.super$abortBroadcast();
					o = null;
					break;
				default:
					// An unknown signature ends in InstantReloadException naming the string, its
					// hash and this class, rather than returning null.
					throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
							s, Integer.valueOf(s.hashCode()), "com/talvalia/pay/wxpay/AppRegister"));
			}
			return o;
		} catch (Throwable undeclared$) {
			// Checked exceptions from finalize, wait or clone leave unchanged through rethrow$, so
			// this public method needs no throws clause.
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Asks the replacement for constructor arguments, passes that array to init$1, then puts this
	 * into slot 0 of the inner array and hands it to init$body so the replacement can run the
	 * constructor body on this instance.
	 */
	private void init$0() {
		IncrementalChange change = $change;
		if (change != null) {
			Object[] os = (Object[]) change.access$dispatch("init$args.([Lcom/talvalia/pay/wxpay/AppRegister;[Ljava/lang/Object;)Ljava/lang/Object;",
					null, new Object[0]);
			Object[] os1 = (Object[]) os[0];
			init$1(os, null);
			os1[0] = this;
			change.access$dispatch("init$body.(Lcom/talvalia/pay/wxpay/AppRegister;[Ljava/lang/Object;)V", os1);
		}
	}

	/**
	 * Branches on the hash of the selector string at os[1]: one value reruns init$0, another
	 * returns at once, any other throws.
	 */
	private void init$1(Object[] os, InstantReloadException e) {
		try {
			String s = (String) os[1];
			switch (s.hashCode()) {
				case -2045814694:
					init$0();
					break;
				case 1550206337:
					break;
				default:
					throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
							s, Integer.valueOf(s.hashCode()), "com/talvalia/pay/wxpay/AppRegister"));
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable propagates as is; the
		// RuntimeException return type only lets callers write throw rethrow$(...).
		throw (T) thrown;
	}

	private String super$toString() {
		return super.toString();
	}

	private boolean super$getAbortBroadcast() {
		return super.getAbortBroadcast();
	}

	private void super$setResultCode(int p0) {
		super.setResultCode(p0);
	}

	private boolean super$isOrderedBroadcast() {
		return super.isOrderedBroadcast();
	}

	private void super$finalize() throws Throwable {
		super.finalize();
	}

	private void super$setResultData(String p0) {
		super.setResultData(p0);
	}

	private void super$clearAbortBroadcast() {
		super.clearAbortBroadcast();
	}

	private void super$wait(long p0) throws InterruptedException {
		super.wait(p0);
	}

	private boolean super$isInitialStickyBroadcast() {
		return super.isInitialStickyBroadcast();
	}

	private void super$setOrderedHint(boolean p0) {
		super.setOrderedHint(p0);
	}

	private void super$setResult(int p0, String p1, Bundle p2) {
		super.setResult(p0, p1, p2);
	}

	private Bundle super$getResultExtras(boolean p0) {
		return super.getResultExtras(p0);
	}

	private void super$setResultExtras(Bundle p0) {
		super.setResultExtras(p0);
	}

	private void super$wait() throws InterruptedException {
		super.wait();
	}

	private int super$getResultCode() {
		return super.getResultCode();
	}

	private void super$setDebugUnregister(boolean p0) {
		super.setDebugUnregister(p0);
	}

	private BroadcastReceiver.PendingResult super$goAsync() {
		return super.goAsync();
	}

	private IBinder super$peekService(Context p0, Intent p1) {
		return super.peekService(p0, p1);
	}

	private boolean super$equals(Object p0) {
		return super.equals(p0);
	}

	private boolean super$getDebugUnregister() {
		return super.getDebugUnregister();
	}

	private String super$getResultData() {
		return super.getResultData();
	}

	private Object super$clone() throws CloneNotSupportedException {
		return super.clone();
	}

	private void super$abortBroadcast() {
		super.abortBroadcast();
	}
}
