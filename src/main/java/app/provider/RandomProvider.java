package app.provider;

import java.util.concurrent.ThreadLocalRandom;

import kotlin.internal.PlatformImplementations;
import kotlin.random.PlatformRandomKt;
import kotlin.random.Random;

public class RandomProvider extends PlatformImplementations
{
  @Override
  public Random defaultPlatformRandom()
  {
    // Each call returns a fresh wrapper over ThreadLocalRandom, so instances are never shared.
    return PlatformRandomKt.asKotlinRandom(ThreadLocalRandom.current());
  }
}
