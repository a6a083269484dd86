package app.util;

import java.util.Arrays;
import java.util.Collections;

public class ArrayUtils {

    /** Shuffles the array in place. */
    public static void shuffle(String[] array) {
        // The list is backed by the array, so shuffling it reorders the array itself.
        Collections.shuffle(Arrays.asList(array));
    }
}
