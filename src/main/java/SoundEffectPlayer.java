/*
 * Keeps a fixed table of audio clips in static arrays and plays them through one shared MIDP
 * Player. initialize must run first, since the arrays start null. load fills a slot once from
 * SoundBank, and play builds a new Player through prepare only when the slot changes or the player
 * was dropped. A failure while starting, stopping or preparing clears the player, so the next play
 * rebuilds it.
 */
import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundEffectPlayer
{
	private static byte[][] clips = null;
	private static String[] mimeTypes = null;
	private static boolean[] loaded = null;
	private static boolean[] noPrefetch = null;
	private static int slotCount;

	private static boolean ready = false;

	private static int currentSlot = -1;

	private static Player player;

	private static boolean enabled = true;
	/**
	 * A priority must be at or below this to play while a sound is running, so with -1 any
	 * priority of 0 or more is refused.
	 */
	private static int priorityLimit = -1;

	private static boolean logEnabled = true;


	public static void initialize(int audioSlots)
	{
		if (ready)
			return;

		// Every table is sized by this count of 31.
		slotCount = 31;

		loaded = new boolean[slotCount];
		noPrefetch = new boolean[slotCount];
		for (int i = 0; i < slotCount; ++i)
		{
			loaded[i] = false;
			noPrefetch[i] = false;
		}

		clips = new byte[slotCount][];
		mimeTypes = new String[slotCount];

		ready = true;
	}

	public static void play(final int slot, final int loopCount, final int priority)
	{
		// Nothing happens while a sound is playing and the priority exceeds the limit
		if (isPlaying() && (priority > priorityLimit))
			return;

		// Bounds check
		if ((slot < 0) || (slot >= slotCount))
			return;

		if ((!loaded[slot]) || (!enabled))
			return;

		// Startup
		if ((slot != currentSlot) || (player == null))
			prepare(slot);
		else
			if (isPlaying())
				return;

		int realCount = loopCount;
		// Player.setLoopCount rejects 0, so 0 is played once, and -1 loops forever.
		if (loopCount == 0) realCount = 1;

		try
		{
			player.setLoopCount(realCount);
			player.start();
		}
		catch (Exception e)
		{
			logError(e);
			player = null;
		}
	}

	public static boolean isPlaying()
	{
		return ((currentSlot >= 0) && (currentSlot < slotCount)
				&& (loaded[currentSlot]) && (player != null)
				&& (player.getState() == Player.STARTED));
	}

	public static void stop()
	{
		if ((enabled) && (isPlaying()) && (player != null) && (player.getState() == Player.STARTED))
		{
			try
			{
				player.stop();
			}
			catch (Exception e)
			{
				logError(e);
				player = null;
			}
		}
	}

	private static void prepare(final int slot)
	{
		if ((slot < 0) || (slot >= slotCount))
			return;

		// The previous Player is stopped before another one is created
		stop();
		// The old Player is closed before a new one replaces it.
		if (player != null)
			player.close();

		if (!noPrefetch[slot])
		{
			try
			{
				player = Manager.createPlayer(new ByteArrayInputStream(clips[slot]), mimeTypes[slot]);
				player.realize();
				player.prefetch();

				currentSlot = slot;
			}
			catch (Exception e)
			{
				logError(e);
				player = null;
			}
		}
	}

	public static void load(final int slot, String fileName)
	{
		if ((slot < 0) || (slot >= slotCount))
			return;

		// Open load file reader
		SoundBank.open(fileName);

		final byte[] audioBuffer = SoundBank.readClip(slot);
		final String audioType = SoundBank.readMime(SoundBank.mimeIndex);

		// Don't overwrite something already there
		if ((audioBuffer != null) && (slot >= 0) && (slot < slotCount) && (!loaded[slot]))
		{
			loaded[slot] = true;

			try
			{
				clips[slot] = audioBuffer;
				mimeTypes[slot] = audioType;
			}
			catch (Exception e)
			{
				logError(e);
			}
		}

		// The bank is released even when nothing was stored.
		SoundBank.release();
	}

	private static void logError(final Exception e)
	{
		if (logEnabled)
		{
			final String stringError = e.toString();
			System.out.println(stringError);

			new StringBuffer().append(currentSlot).append(stringError);
		}
	}

}
