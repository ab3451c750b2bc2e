/*
 * Comparator ordering Comparable values descending by calling compareTo with the arguments
 * swapped. Its reversed method returns the shared NaturalOrderComparator singleton, so reversing
 * twice gives ascending order again.
 */
package app.sort;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class ReverseOrderComparator implements Comparator {
   public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

   @Override
   public int compare(Object a, Object b) {
      Comparable first = (Comparable)a;
      Comparable second = (Comparable)b;
      Intrinsics.checkNotNullParameter(first, "a");
      Intrinsics.checkNotNullParameter(second, "b");
      // Example: compare(1, 2) returns 2.compareTo(1), which is positive, so 2 sorts before 1.
      return second.compareTo(first);
   }

   @Override
   public final Comparator<Comparable<Object>> reversed() {
      return (Comparator<Comparable<Object>>)(Comparator)NaturalOrderComparator.INSTANCE;
   }
}
