/*
 * Pins down Waiter.until. A null or FALSE result or a NotFoundException means try again, and any
 * other value is returned. Other exceptions escape at once, and a SwordTimeoutException is thrown
 * when the limit passes.
 */
package com.taobao.sword.client.waiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.taobao.sword.ios.exception.NotFoundException;
import com.taobao.sword.ios.exception.SwordTimeoutException;

import org.junit.Test;

public class WaiterTest {

	@Test
	public void retriesUntilTheConditionHoldsAndSkipsNotFound() {
		// A one-element array lets the anonymous function count its calls.
		final int[] calls = { 0 };
		String value = new Waiter(2000).until(new Function<Void, String>() {
			public String apply(Void v) {
				calls[0]++;
				if (calls[0] == 1) {
					throw new NotFoundException("not yet");
				}
				// Call 1 throws NotFoundException, call 2 returns null and call 3 returns "found",
				// so until returns on the third call.
				return calls[0] < 3 ? null : "found";
			}
		});
		assertEquals("found", value);
		assertEquals(3, calls[0]);
	}

	@Test
	public void falseMeansNotYetUntilTheTimeOut() {
		long start = System.currentTimeMillis();
		try {
			new Waiter(300).until(new Function<Void, Boolean>() {
				public Boolean apply(Void v) {
					return Boolean.FALSE;
				}
			});
			fail("a condition that stays false should time out");
		} catch (SwordTimeoutException e) {
			// The limit was 300 ms, yet the message reads 0 seconds.
			assertEquals("Timed out after 0 seconds", e.getMessage());
		}
		assertTrue(System.currentTimeMillis() - start >= 300);
	}

	@Test
	public void otherExceptionsEscapeAtOnce() {
		final int[] calls = { 0 };
		try {
			new Waiter(5000).until(new Function<Void, Object>() {
				public Object apply(Void v) {
					calls[0]++;
					throw new IllegalStateException("broken");
				}
			});
			fail("the exception should escape");
		} catch (IllegalStateException e) {
			assertEquals(1, calls[0]);
		}
	}
}
