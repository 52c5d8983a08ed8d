// Stand-in for Minecraft's net.minecraft.util.RandomSource.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    // create: a new source with a random seed
    static RandomSource m_216327_() {
        return wrap(new Random());
    }

    private static RandomSource wrap(Random random) {
        return new RandomSource() {
            @Override
            public int m_188503_(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public double m_188500_() {
                return random.nextDouble();
            }

            @Override
            public float m_188501_() {
                return random.nextFloat();
            }

            @Override
            public long m_188505_() {
                return random.nextLong();
            }

            @Override
            public boolean m_188499_() {
                return random.nextBoolean();
            }
        };
    }

    // nextInt(bound): 0 inclusive to bound exclusive
    int m_188503_(int bound);

    // nextDouble: 0 to 1
    double m_188500_();

    // nextFloat: 0 to 1
    float m_188501_();

    // nextLong
    long m_188505_();

    // nextBoolean
    boolean m_188499_();
}
