// Stand-in for the handset's media API (MMAPI): no sound device is driven.
package javax.microedition.media;

import java.io.InputStream;

public final class Manager
{
	public static Player createPlayer(final InputStream stream, final String type)
	{
		return new Player(stream);
	}
}
