// Stand-in for the handset's media API (MMAPI): drives no sound device.
package javax.microedition.media;

import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public class Player
{
	public static final int STARTED = 400;

	private final InputStream stream;
	private long lengthMillis;
	private int loopCount;
	private long endMillis;
	private boolean started;

	Player(final InputStream stream)
	{
		this.stream = stream;
	}

	public void realize() throws Exception
	{
		final AudioInputStream audio = AudioSystem.getAudioInputStream(stream);
		lengthMillis = (long) (audio.getFrameLength() * 1000 / audio.getFormat().getFrameRate());
	}

	public void prefetch()
	{
	}

	public void setLoopCount(final int count)
	{
		if ((count == 0) || (count < -1))
			throw new IllegalArgumentException();
		loopCount = count;
	}

	/**
	 * This stub only records an end time, unlike MMAPI, whose start() plays the media and resumes
	 * a stopped player from its position.
	 */
	public void start()
	{
		endMillis = System.currentTimeMillis() + lengthMillis * loopCount;
		started = true;
	}

	public void stop()
	{
		started = false;
	}

	public void close()
	{
		stop();
	}

	public int getState()
	{
		// 300 is PREFETCHED
		return (started && ((loopCount == -1) || (System.currentTimeMillis() < endMillis))) ? STARTED : 300;
	}
}
