/*
 * Parses a bank held as a classpath resource: a byte count of UTF MIME strings, then a byte count
 * of clips, each a type byte, an int length and that many bytes. All state is static, so one bank
 * is open at a time. open() must come before readClip(), and readMime() looks up the type that
 * readClip() left in mimeIndex.
 */
import java.io.DataInputStream;
import java.io.InputStream;

/** Reads a sound bank resource, in the format that README.md gives. */
public final class SoundBank
{
	public static int mimeIndex = -1;

	private static DataInputStream input = null;
	private static String[] mimeTypes = null;

	public static void open(final String fileName)
	{
		release();
		final InputStream stream = SoundBank.class.getResourceAsStream(fileName);
		if (stream == null)
			return;

		input = new DataInputStream(stream);
		try
		{
			mimeTypes = new String[input.readUnsignedByte()];
			for (int i = 0; i < mimeTypes.length; ++i)
				mimeTypes[i] = input.readUTF();
		}
		catch (Exception e)
		{
			System.out.println(e);
			release();
		}
	}

	public static byte[] readClip(final int slot)
	{
		mimeIndex = -1;
		if (input == null)
			return null;

		try
		{
			final int count = input.readUnsignedByte();
			for (int i = 0; i < count; ++i)
			{
				final int type = input.readUnsignedByte();
				final byte[] clip = new byte[input.readInt()];
				input.readFully(clip);
				// Clips before the slot are still read in full to move the stream past them, so
				// slot 1 reads and drops clip 0.
				if (i == slot)
				{
					mimeIndex = type;
					return clip;
				}
			}
		}
		catch (Exception e)
		{
			System.out.println(e);
		}
		return null;
	}

	public static String readMime(final int index)
	{
		if ((mimeTypes == null) || (index < 0) || (index >= mimeTypes.length))
			return null;
		return mimeTypes[index];
	}

	public static void release()
	{
		try
		{
			if (input != null)
				input.close();
		}
		catch (Exception e)
		{
			System.out.println(e);
		}
		input = null;
		mimeTypes = null;
	}
}
