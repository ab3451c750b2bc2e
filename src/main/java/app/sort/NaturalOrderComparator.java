/*
 * Comparator ordering Comparable values ascending by their own compareTo and rejecting null
 * arguments. Its reversed method returns the shared ReverseOrderComparator singleton instead of a
 * new wrapper.
 */
package app.sort;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class NaturalOrderComparator implements Comparator {
   public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

   @Override
   public int compare(Object a, Object b) {
      Comparable first = (Comparable)a;
      Comparable second = (Comparable)b;
      // The null checks run after the casts, so a non-Comparable argument fails with
      // ClassCastException first.
      Intrinsics.checkNotNullParameter(first, "a");
      Intrinsics.checkNotNullParameter(second, "b");
      return first.compareTo(second);
   }

   @Override
   public final Comparator<Comparable<Object>> reversed() {
      return (Comparator<Comparable<Object>>)(Comparator)ReverseOrderComparator.INSTANCE;
   }
}
