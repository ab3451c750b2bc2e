package app.provider;

import app.platform.BaseProvider;
import app.random.DefaultRandom;
import kotlin.random.Random;

public class RandomProvider extends BaseProvider
{
  @Override
  public Random createRandom()
  {
    // Each call returns a fresh DefaultRandom, so instances are never shared.
    return new DefaultRandom();
  }
}
