package app.provider;

import kotlin.internal.PlatformImplementations;
import kotlin.random.Random;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

public class RandomProvider extends PlatformImplementations
{
  @Override
  public Random defaultPlatformRandom()
  {
    // The wrapper asks ThreadLocalRandom.current() on every draw, so each thread uses its own.
    return new PlatformThreadLocalRandom();
  }
}
