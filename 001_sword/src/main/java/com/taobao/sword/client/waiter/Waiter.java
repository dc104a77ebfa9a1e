/*
 * Polls a condition until it yields a non-null value other than Boolean.FALSE, or until a time
 * limit passes. until fixes an end time from the timeout, then alternates between calling the
 * condition and sleeping a fixed interval (100 ms by default). A NotFoundException from the
 * condition counts as "not yet", while any other exception ends the wait at once. The timeout
 * defaults to 1000 ms and can be changed between calls with setTimeoutInMillis.
 */
package com.taobao.sword.client.waiter;

import com.taobao.sword.ios.exception.NotFoundException;
import com.taobao.sword.ios.exception.SwordIOSException;
import com.taobao.sword.ios.exception.SwordTimeoutException;

import java.util.concurrent.TimeUnit;

public class Waiter {

	private static final long	DEFAULT_SLEEP_INTERVAL	= 100;
	private static final long	DEFAULT_TIMEOUT			= 1000;
	private final SystemClock	clock					= new SystemClock();
	private final long			sleepIntervalInMillis;
	private long				timeoutInMillis;

	public Waiter() {
		this(DEFAULT_SLEEP_INTERVAL, DEFAULT_TIMEOUT);
	}

	public Waiter(long timeoutInMillis) {
		this(DEFAULT_SLEEP_INTERVAL, timeoutInMillis);
	}

	protected Waiter(long sleepIntervalInMillis, long timeoutInMillis) {
		this.sleepIntervalInMillis = sleepIntervalInMillis;
		this.timeoutInMillis = timeoutInMillis;
	}

	/**
	 * The interrupt flag is set again before wrapping, so code further up can still see that the
	 * thread was interrupted.
	 */
	protected void sleep() {
		try {
			Thread.sleep(sleepIntervalInMillis);
		}
		catch (InterruptedException exception) {
			Thread.currentThread().interrupt();
			throw new SwordIOSException(exception);
		}
	}

	public void setTimeoutInMillis(long timeoutInMillis) {
		this.timeoutInMillis = timeoutInMillis;
	}

	public long getTimeoutInMillis() {
		return this.timeoutInMillis;
	}
	public <T> T until(Function<? super Void, T> isTrue) {
		// The deadline is fixed once per call. With the defaults, roughly ten attempts fit before
		// the loop exits. A timeout of zero or less never calls the condition and throws at once.
		long end = clock.laterBy(timeoutInMillis);
		NotFoundException lastException = null;

		while (clock.isNowBefore(end)) {
			try {
				T value = isTrue.apply(null);
				// Boolean.TRUE or any non-Boolean object ends the wait, while null and FALSE keep
				// it polling.
				if ((value != null) && (!Boolean.FALSE.equals(value))) {
					return value;
				}
			}
			catch (NotFoundException exception) {
				lastException = exception;
			}
			sleep();
		}
		// The message rounds down to whole seconds, so 1500 ms reads as 1 and 500 ms as 0. The
		// last NotFoundException, if any, is the cause.
		throw new SwordTimeoutException(String.format("Timed out after %d seconds",
				TimeUnit.SECONDS.convert(timeoutInMillis, TimeUnit.MILLISECONDS)), lastException);
	}

	private class SystemClock {
		private SystemClock() {
		}

		public long laterBy(long durationInMillis) {
			return System.currentTimeMillis() + durationInMillis;
		}

		public boolean isNowBefore(long endInMillis) {
			return now() < endInMillis;
		}

		public long now() {
			return System.currentTimeMillis();
		}
	}
}
