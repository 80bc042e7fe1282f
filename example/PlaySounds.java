/** Loads slots 0 and 1 from a bank (first argument) and plays them. */
public final class PlaySounds
{
	public static void main(final String[] args) throws InterruptedException
	{
		// Without an argument, the bank is looked up as the classpath resource /sounds.bnk.
		final String bank = (args.length > 0) ? args[0] : "/sounds.bnk";
		SoundEffectPlayer.initialize(31);
		SoundEffectPlayer.load(0, bank);
		SoundEffectPlayer.load(1, bank);

		SoundEffectPlayer.play(0, 1, 0);
		System.out.println(SoundEffectPlayer.isPlaying());
		while (SoundEffectPlayer.isPlaying())
			Thread.sleep(50);
		System.out.println(SoundEffectPlayer.isPlaying());

		// As the tests show, a loop count of -1 repeats the clip until stop(), so the next print
		// gives true and the one after stop() gives false.
		SoundEffectPlayer.play(1, -1, 0);
		System.out.println(SoundEffectPlayer.isPlaying());
		SoundEffectPlayer.stop();
		System.out.println(SoundEffectPlayer.isPlaying());
	}
}
