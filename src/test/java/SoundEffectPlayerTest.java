/*
 * Checks SoundEffectPlayer's timing, looping, priority and missing-data handling with the sample
 * bank, and checks SoundBank's parsing. Every test starts with slots 0 and 1 loaded and ends with
 * stop(), so a looping sound cannot leak into the next test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Slot 0 holds a 0.3 s clip, slot 1 a 0.5 s clip, from the sample bank. */
public class SoundEffectPlayerTest
{
	@Before
	public void loadSampleBank()
	{
		SoundEffectPlayer.initialize(31);
		SoundEffectPlayer.load(0, "/sounds.bnk");
		SoundEffectPlayer.load(1, "/sounds.bnk");
	}

	@After
	public void stopSound()
	{
		SoundEffectPlayer.stop();
	}

	@Test
	public void playsOnceForTheClipsLength() throws Exception
	{
		SoundEffectPlayer.play(1, -2, 0);
		SoundEffectPlayer.play(1, 0, 0);
		assertTrue(SoundEffectPlayer.isPlaying());
		// 700 ms outlasts the 0.5 s clip in slot 1, so a single play must have finished by then.
		Thread.sleep(700);
		assertFalse(SoundEffectPlayer.isPlaying());
	}

	@Test
	public void endlessLoopStopsOnStop() throws Exception
	{
		SoundEffectPlayer.play(0, -1, 0);
		Thread.sleep(500);
		assertTrue(SoundEffectPlayer.isPlaying());
		SoundEffectPlayer.stop();
		assertFalse(SoundEffectPlayer.isPlaying());
	}

	@Test
	public void onlyPriorityWithinTheLimitTakesOver() throws Exception
	{
		SoundEffectPlayer.play(0, 1, 0);
		SoundEffectPlayer.play(1, -1, 0);
		// 500 ms outlasts slot 0's 0.3 s clip, so false here means the looping slot 1 never took
		// over at priority 0.
		Thread.sleep(500);
		assertFalse(SoundEffectPlayer.isPlaying());

		SoundEffectPlayer.play(0, 1, 0);
		SoundEffectPlayer.play(1, -1, -1);
		Thread.sleep(500);
		assertTrue(SoundEffectPlayer.isPlaying());
	}

	@Test
	public void missingBankOrClipLeavesTheSlotSilent()
	{
		// /missing.bnk gives no resource, and slot 6 lies past the bank's clips, so neither slot
		// has a clip to play.
		SoundEffectPlayer.load(5, "/missing.bnk");
		SoundEffectPlayer.load(6, "/sounds.bnk");
		SoundEffectPlayer.play(5, 1, 0);
		SoundEffectPlayer.play(6, 1, 0);
		assertFalse(SoundEffectPlayer.isPlaying());
	}

	@Test
	public void bankReadsTheSecondClipAndItsType()
	{
		SoundBank.open("/sounds.bnk");
		assertEquals(44 + 4000, SoundBank.readClip(1).length);
		assertEquals("audio/x-wav", SoundBank.readMime(SoundBank.mimeIndex));
		SoundBank.release();
	}
}
