/*
 * Tests five BlockTransform implementations that rewrite the int fields of a shared CipherState.
 * Reflection collects every non-static int field of CipherState, so a state can be read and
 * written as an int array, filled from a seeded Random for repeatable runs. One test checks that
 * each transform changes the state but leaves its input and output byte arrays untouched. The
 * other checks that each bit position of the state is computed on its own: a state holding one
 * lane's bit spread to all 32 bits must end as the full run's result at that lane.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import org.junit.Test;

public class BlockTransformTest {

    /**
     * Lowest, a middle and the highest bit; lane 31 is the sign bit, which spread handles through
     * its unsigned shift.
     */
    private static final int[] LANES = {0, 13, 31};

    /**
     * Used only in failure messages; index t must match the order of allOn.
     */
    private static final String[] NAMES = {
        "BitslicePermutation", "BitslicePermutation2", "BitsliceTransform",
        "CipherStateTransform", "SboxRound"
    };

    /** Builds the five transforms, in NAMES order, on the given state. */
    private static BlockTransform[] allOn(CipherState s) {
        return new BlockTransform[] {
            new BitslicePermutation(s), new BitslicePermutation2(s), new BitsliceTransform(s),
            new CipherStateTransform(s), new SboxRound(s)
        };
    }

    /**
     * Built once; read, stateOf and randomValues all index this one list, so positions in every
     * value array name the same fields.
     */
    private static final List<Field> FIELDS = intFields();

    private static List<Field> intFields() {
        List<Field> result = new ArrayList<>();
        for (Field f : CipherState.class.getDeclaredFields()) {
            if (f.getType() == int.class && !Modifier.isStatic(f.getModifiers())) {
                // Lets getInt and setInt reach private fields.
                f.setAccessible(true);
                result.add(f);
            }
        }
        return result;
    }

    private static int[] read(CipherState s) throws IllegalAccessException {
        int[] values = new int[FIELDS.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = FIELDS.get(i).getInt(s);
        }
        return values;
    }

    private static CipherState stateOf(int[] values) throws IllegalAccessException {
        CipherState s = new CipherState();
        for (int i = 0; i < values.length; i++) {
            FIELDS.get(i).setInt(s, values[i]);
        }
        return s;
    }

    /**
     * A fixed seed gives the same values on every run, so a failure can be repeated.
     */
    private static int[] randomValues(long seed) {
        Random random = new Random(seed);
        int[] values = new int[FIELDS.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = random.nextInt();
        }
        return values;
    }

    /** Each field's bit at lane, spread to all 32 bits (0 or -1). */
    private static int[] spread(int[] values, int lane) {
        int[] result = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            // Example: values[i] = 4 (binary 100), lane 2: 4 >>> 2 = 1, & 1 = 1, negated gives -1
            // (all bits set); at lane 0 the bit is 0 and the result stays 0.
            result[i] = -((values[i] >>> lane) & 1);
        }
        return result;
    }

    @Test
    public void changesTheGivenStateInPlaceAndLeavesBuffersAlone() throws Exception {
        int[] before = randomValues(8L);
        for (int t = 0; t < NAMES.length; t++) {
            // A fresh state from the same values for each transform, so one transform's changes
            // never feed the next.
            CipherState state = stateOf(before);
            byte[] input = {1, 2, 3, 4, 5, 6, 7, 8, -1, -128, 127, 0, 42, 9, 10, 11};
            byte[] output = {16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1};
            byte[] inputCopy = input.clone();
            byte[] outputCopy = output.clone();

            allOn(state)[t].transform(input, output);

            // Random starting values make it unlikely that a working transform happens to leave
            // the state as it was.
            assertFalse(NAMES[t] + " left the state unchanged", Arrays.equals(before, read(state)));
            assertArrayEquals(NAMES[t] + " changed input", inputCopy, input);
            assertArrayEquals(NAMES[t] + " changed output", outputCopy, output);
        }
    }

    @Test
    public void computesEveryBitLaneOnItsOwn() throws Exception {
        int[] before = randomValues(13L);
        for (int t = 0; t < NAMES.length; t++) {
            CipherState full = stateOf(before);
            allOn(full)[t].transform(new byte[] {1, 2, 3}, new byte[3]);
            int[] after = read(full);
            for (int lane : LANES) {
                // Every lane of this state carries the same bit, so a transform that mixes lanes,
                // such as by shifting, rotating or adding with carries, can give a result that
                // differs from the full run.
                CipherState single = stateOf(spread(before, lane));
                allOn(single)[t].transform(new byte[] {1, 2, 3}, new byte[3]);
                // The full run's result at the same lane, spread to all bits, is what each lane of
                // single should have computed.
                int[] expected = spread(after, lane);
                int[] actual = read(single);
                for (int i = 0; i < expected.length; i++) {
                    assertEquals(NAMES[t] + " lane " + lane + " field " + FIELDS.get(i).getName(),
                            expected[i], actual[i]);
                }
            }
        }
    }
}
