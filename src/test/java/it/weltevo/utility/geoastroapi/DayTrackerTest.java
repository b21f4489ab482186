/*
 * Checks how DayTracker turns five offsets, in seconds since midnight, into a phase and a level.
 * Each case writes offsets around the current wall-clock time straight into the tracker's fields,
 * calls update and reads back phase and the sunrise or sunset level. It also checks that the fixed
 * types override the clock, and that move steps a level by 0.005 and wraps between sunrise and
 * sunset.
 */
package it.weltevo.utility.geoastroapi;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;

public class DayTrackerTest {

	private final DayTracker tracker = new DayTracker();
	private int now;

	/** Offsets of a long day, around whatever time it is now; each case moves now into one phase. */
	@Before
	public void setUp() {
		Calendar calendar = Calendar.getInstance();
		// Seconds since local midnight, the unit the offsets use; 14:30:15 gives 52215.
		now = calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND);
	}

	/**
	 * Arguments go in the day's order, each relative to now; update runs last so the assertions
	 * see a phase computed from these offsets.
	 */
	private void day(int twilightBegin, int sunrise, int sunsetBegin, int sunsetEnd, int twilightEnd) {
		tracker.twilightBeginOffset = now + twilightBegin;
		tracker.sunriseOffset = now + sunrise;
		tracker.sunsetBeginOffset = now + sunsetBegin;
		tracker.sunsetEndOffset = now + sunsetEnd;
		tracker.twilightEndOffset = now + twilightEnd;
		tracker.update();
	}

	@Test
	public void theCurrentTimeGivesThePhaseAndItsLevel() {
		// now lies halfway between twilight begin and sunrise, so the sunrise level is 0.5.
		day(-1000, 1000, 20000, 22000, 24000);
		assertEquals(DayTracker.DAYPHASE_SUNRISE, tracker.phase);
		assertEquals(0.5f, tracker.sunriseLevel, 0.01f);

		day(-20000, -10000, -1000, 1000, 4000);
		assertEquals(DayTracker.DAYPHASE_SUNSET, tracker.phase);
		assertEquals(0.5f, tracker.sunsetLevel, 0.01f);

		// Halfway from sunset end to twilight end gives 1.5: the sunset level runs 0 to 1 up to
		// sunset end, then 1 to 2 up to twilight end.
		day(-20000, -10000, -3000, -1000, 1000);
		assertEquals(DayTracker.DAYPHASE_SUNSET, tracker.phase);
		assertEquals(1.5f, tracker.sunsetLevel, 0.01f);

		day(-20000, -10000, 10000, 12000, 14000);
		assertEquals(DayTracker.DAYPHASE_DAY, tracker.phase);

		day(-30000, -20000, -6000, -4000, -2000);
		assertEquals(DayTracker.DAYPHASE_NIGHT, tracker.phase);
	}

	@Test
	public void theFixedTypesIgnoreTheTime() {
		day(-1000, 1000, 20000, 22000, 24000);
		tracker.type = DayTracker.DAY_TRACKER_DAY_ALWAIS;
		tracker.update();
		assertEquals(DayTracker.DAYPHASE_DAY, tracker.phase);
		tracker.type = DayTracker.DAY_TRACKER_SUNSET_ALWAIS;
		tracker.update();
		assertEquals(DayTracker.DAYPHASE_SUNSET, tracker.phase);
		assertEquals(1.0f, tracker.sunsetLevel, 0f);
		tracker.type = DayTracker.DAY_TRACKER_NIGHT_ALWAIS;
		tracker.update();
		assertEquals(DayTracker.DAYPHASE_NIGHT, tracker.phase);
	}

	@Test
	public void moveWrapsSunriseIntoSunsetAndSunsetIntoSunrise() {
		tracker.phase = DayTracker.DAYPHASE_SUNRISE;
		tracker.sunriseLevel = 0.5f;
		tracker.move();
		assertEquals(0.505f, tracker.sunriseLevel, 1e-6f);
		tracker.sunriseLevel = 0.999f;
		tracker.move();
		assertEquals(DayTracker.DAYPHASE_SUNSET, tracker.phase);
		assertEquals(0f, tracker.sunriseLevel, 0f);

		// 1.995 plus one 0.005 step reaches 2.0, the top of the sunset range, and wraps to
		// sunrise.
		tracker.sunsetLevel = 1.995f;
		tracker.move();
		assertEquals(DayTracker.DAYPHASE_SUNRISE, tracker.phase);
		assertEquals(0f, tracker.sunsetLevel, 0f);
	}
}
